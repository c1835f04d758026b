/*
 * Holds one shop entry: display fields, coordinates, a type code, a link and three per-user flags.
 * It has getters and setters only, with no validation or derived values, so unset strings read as
 * null and unset flags read as false.
 */
package com.ixlemex.whvk.bean.respone;

public class CollectShopBean {

    private String ID;
    private String FlagIcon;
    private String FlagName;
    /**
     * Longitude and Latitude are strings, so callers must parse them before any numeric use.
     */
    private String Longitude;
    private String Latitude;
    private String Name;
    /**
     * ShopType is a bare int code whose possible values are not defined in this class.
     */
    private int ShopType;
    private String Url;
    private boolean IsCollected;
    private boolean IsFollowed;
    private boolean IsBlueMark;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFlagIcon() {
        return FlagIcon;
    }

    public void setFlagIcon(String FlagIcon) {
        this.FlagIcon = FlagIcon;
    }

    public String getFlagName() {
        return FlagName;
    }

    public void setFlagName(String FlagName) {
        this.FlagName = FlagName;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int ShopType) {
        this.ShopType = ShopType;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * The accessor name comes from prefixing the field name IsCollected with is, and isIsFollowed
     * and isIsBlueMark follow the same pattern.
     */
    public boolean isIsCollected() {
        return IsCollected;
    }

    public void setIsCollected(boolean IsCollected) {
        this.IsCollected = IsCollected;
    }

    public boolean isIsFollowed() {
        return IsFollowed;
    }

    public void setIsFollowed(boolean IsFollowed) {
        this.IsFollowed = IsFollowed;
    }

    public boolean isIsBlueMark() {
        return IsBlueMark;
    }

    public void setIsBlueMark(boolean IsBlueMark) {
        this.IsBlueMark = IsBlueMark;
    }
}
