/*
 * Share request read by Gson, with getters only; toString lists every field except hdImageData.
 */
package com.ixlemex.whvk.bean.request;

/**
 * What a page hands to shareCallback, read by Gson from the page's JSON. shareType 1 is a
 * mini-program share; any other value is a web share.
 */
public class ShareParamBean {
    /**
     * Stays 0 when the JSON omits the key, so a page that sends no type gets a web share.
     */
    private int shareType;
    private String webpageUrl;
    private String webShareUrl;
    /**
     * Left out of toString, unlike every other field.
     */
    private String hdImageData;
    private String title;
    private String descr;
    private String path;
    private String userName;

    public int getShareType() {
        return shareType;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getWebShareUrl() {
        return webShareUrl;
    }

    public String getHdImageData() {
        return hdImageData;
    }

    public String getTitle() {
        return title;
    }

    public String getDescr() {
        return descr;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // Built by concatenation, so null fields print as null inside the quotes.
        return "ShareParamBean{shareType=" + shareType + ", webpageUrl='" + webpageUrl + "', webShareUrl='"
                + webShareUrl + "', title='" + title + "', descr='" + descr + "', path='" + path
                + "', userName='" + userName + "'}";
    }
}
