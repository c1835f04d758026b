/*
 * Mutable holder for a shop's profile and summary figures: name, images, level as a raw value and
 * as a display string, points, a validity time stored as text, and counts of activities, exchanges
 * and report metrics. Every field has a plain getter and setter with no checks, so any int value,
 * including a negative one, is accepted. Unset ints read as 0 and unset strings as null.
 */
package com.ixlemex.whvk.bean.respone;

public class ShopPersonalDataBean {

    private String ShopName;
    private String HeadImage;
    private String ShopMarkImage;
    /**
     * ShopLevel and ShopLevelString are set independently, and nothing keeps the two consistent.
     */
    private String ShopLevel;
    private String ShopLevelString;
    /**
     * Point is an int, so it cannot hold a value above 2,147,483,647.
     */
    private int Point;
    /**
     * The validity time is plain text, not a date type, so any parsing or formatting happens
     * outside this class.
     */
    private String ValidateTimeString;
    /**
     * ActivitiesNum is stored separately from ReportActivitiesNum, and the two are never compared
     * or synchronised here.
     */
    private int ActivitiesNum;
    private int PointExchangeNum;
    /**
     * ReportUserViewNum and ReportYesterdayUserViewNum are separate values; neither is derived
     * from the other, and nothing checks how they relate.
     */
    private int ReportUserViewNum;
    private int ReportYesterdayUserViewNum;
    /**
     * The appointment counts are paired the same way as the view counts, again without any link
     * between the two.
     */
    private int ReportAppointmentNum;
    private int ReportYesterdayAppointmentNum;
    /**
     * ReportFansNum and ReportActivitiesNum have no yesterday counterpart.
     */
    private int ReportFansNum;
    private int ReportActivitiesNum;

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getShopMarkImage() {
        return ShopMarkImage;
    }

    public void setShopMarkImage(String ShopMarkImage) {
        this.ShopMarkImage = ShopMarkImage;
    }

    public String getShopLevel() {
        return ShopLevel;
    }

    public void setShopLevel(String ShopLevel) {
        this.ShopLevel = ShopLevel;
    }

    public String getShopLevelString() {
        return ShopLevelString;
    }

    public void setShopLevelString(String ShopLevelString) {
        this.ShopLevelString = ShopLevelString;
    }

    public int getPoint() {
        return Point;
    }

    public void setPoint(int Point) {
        this.Point = Point;
    }

    public String getValidateTimeString() {
        return ValidateTimeString;
    }

    public void setValidateTimeString(String ValidateTimeString) {
        this.ValidateTimeString = ValidateTimeString;
    }

    public int getActivitiesNum() {
        return ActivitiesNum;
    }

    public void setActivitiesNum(int ActivitiesNum) {
        this.ActivitiesNum = ActivitiesNum;
    }

    public int getPointExchangeNum() {
        return PointExchangeNum;
    }

    public void setPointExchangeNum(int PointExchangeNum) {
        this.PointExchangeNum = PointExchangeNum;
    }

    public int getReportUserViewNum() {
        return ReportUserViewNum;
    }

    public void setReportUserViewNum(int ReportUserViewNum) {
        this.ReportUserViewNum = ReportUserViewNum;
    }

    public int getReportYesterdayUserViewNum() {
        return ReportYesterdayUserViewNum;
    }

    public void setReportYesterdayUserViewNum(int ReportYesterdayUserViewNum) {
        this.ReportYesterdayUserViewNum = ReportYesterdayUserViewNum;
    }

    public int getReportAppointmentNum() {
        return ReportAppointmentNum;
    }

    public void setReportAppointmentNum(int ReportAppointmentNum) {
        this.ReportAppointmentNum = ReportAppointmentNum;
    }

    public int getReportYesterdayAppointmentNum() {
        return ReportYesterdayAppointmentNum;
    }

    public void setReportYesterdayAppointmentNum(int ReportYesterdayAppointmentNum) {
        this.ReportYesterdayAppointmentNum = ReportYesterdayAppointmentNum;
    }

    public int getReportFansNum() {
        return ReportFansNum;
    }

    public void setReportFansNum(int ReportFansNum) {
        this.ReportFansNum = ReportFansNum;
    }

    public int getReportActivitiesNum() {
        return ReportActivitiesNum;
    }

    public void setReportActivitiesNum(int ReportActivitiesNum) {
        this.ReportActivitiesNum = ReportActivitiesNum;
    }
}
