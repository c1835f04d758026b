/*
 * Plain holder for navigation call parameters: string fields with getters and setters and no
 * validation or defaults. It does not extend RequestBean, so it has no toRequestBody and must be
 * turned into a request some other way.
 */
package com.ixlemex.whvk.bean.request;

/**
 * 高德地图导航参数
 */
public class GaoDeNavParamBean {

    private String navi;

    /** 调用方应用名称 */
    private String sourceApplication;

    /** POI名称 */
    private String poiname;

    /** 纬度 */
    private String lat;  //用String接收

    /** 经度 */
    private String lon;

    private String dev;

    private String style;

    public String getNavi() {
        return navi;
    }

    public void setNavi(String navi) {
        this.navi = navi;
    }

    public String getSourceApplication() {
        return sourceApplication;
    }

    public void setSourceApplication(String sourceApplication) {
        this.sourceApplication = sourceApplication;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    /**
     * Coordinates stay strings, so any numeric check or parsing is left to the caller.
     */
    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
