/*
 * Holds the personal data behind a user profile view. Like UserBean it has name, image, VIP data,
 * growth progress, shop and activity counts and a house list. It also has a shop flag, a VIP
 * display string and image, and an invitation code, but no VIP upgrade target or point-change
 * count. Only plain getters and setters, with no computed or checked values.
 */
package com.ixlemex.whvk.bean.respone;

import java.util.List;

public class UserPersonalDataBean {

    private String UserName;
    /**
     * False until set; the accessors are isHasShop and setHasShop because the field name already
     * starts with Has.
     */
    private boolean HasShop;
    private String HeadImage;
    private int VIPLevel;
    /**
     * VIPLevelString is stored beside the int VIPLevel with nothing linking them, so setting one
     * leaves the other unchanged.
     */
    private String VIPLevelString;
    private int VIPPoint;
    private String VIPValidateTime;
    private String VIPImage;
    private int GrowthLevel;
    private int GrowthNum;
    /**
     * Spelled "Upgrade" here but "Ugrade" in UserBean, so code moving values between the two beans
     * must map this property by hand.
     */
    private int UpgradeGrowthNum;
    private int CollectedShopNum;
    private int FollowedShopNum;
    private int CuponNum;
    private int OrderNum;
    private int RecommendNum;
    /**
     * Null until set, and the getter returns the stored list itself rather than a copy.
     */
    private List<HouseListBean> HouseList;
    /**
     * InvitationCode is declared last, but its accessors come first in the class; the order has no
     * effect on behaviour.
     */
    private String InvitationCode;

    public String getInvitationCode() {
        return InvitationCode;
    }

    /**
     * The parameter name differs from the field name only in case, so the assignment needs no this
     * qualifier.
     */
    public void setInvitationCode(String invitationCode) {
        InvitationCode = invitationCode;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public boolean isHasShop() {
        return HasShop;
    }

    public void setHasShop(boolean HasShop) {
        this.HasShop = HasShop;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public int getVIPLevel() {
        return VIPLevel;
    }

    public void setVIPLevel(int VIPLevel) {
        this.VIPLevel = VIPLevel;
    }

    public String getVIPLevelString() {
        return VIPLevelString;
    }

    public void setVIPLevelString(String VIPLevelString) {
        this.VIPLevelString = VIPLevelString;
    }

    public int getVIPPoint() {
        return VIPPoint;
    }

    public void setVIPPoint(int VIPPoint) {
        this.VIPPoint = VIPPoint;
    }

    public String getVIPValidateTime() {
        return VIPValidateTime;
    }

    public void setVIPValidateTime(String VIPValidateTime) {
        this.VIPValidateTime = VIPValidateTime;
    }

    public String getVIPImage() {
        return VIPImage;
    }

    public void setVIPImage(String VIPImage) {
        this.VIPImage = VIPImage;
    }

    public int getGrowthLevel() {
        return GrowthLevel;
    }

    public void setGrowthLevel(int GrowthLevel) {
        this.GrowthLevel = GrowthLevel;
    }

    public int getGrowthNum() {
        return GrowthNum;
    }

    public void setGrowthNum(int GrowthNum) {
        this.GrowthNum = GrowthNum;
    }

    public int getUpgradeGrowthNum() {
        return UpgradeGrowthNum;
    }

    public void setUpgradeGrowthNum(int UpgradeGrowthNum) {
        this.UpgradeGrowthNum = UpgradeGrowthNum;
    }

    public int getCollectedShopNum() {
        return CollectedShopNum;
    }

    public void setCollectedShopNum(int CollectedShopNum) {
        this.CollectedShopNum = CollectedShopNum;
    }

    public int getFollowedShopNum() {
        return FollowedShopNum;
    }

    public void setFollowedShopNum(int FollowedShopNum) {
        this.FollowedShopNum = FollowedShopNum;
    }

    public int getCuponNum() {
        return CuponNum;
    }

    public void setCuponNum(int CuponNum) {
        this.CuponNum = CuponNum;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(int OrderNum) {
        this.OrderNum = OrderNum;
    }

    public int getRecommendNum() {
        return RecommendNum;
    }

    public void setRecommendNum(int RecommendNum) {
        this.RecommendNum = RecommendNum;
    }

    public List<HouseListBean> getHouseList() {
        return HouseList;
    }

    public void setHouseList(List<HouseListBean> HouseList) {
        this.HouseList = HouseList;
    }

    /**
     * A separate type from UserBean.HouseListBean even though the fields match, so the two house
     * lists cannot be assigned to each other.
     */
    public static class HouseListBean {

        private int Id;
        private String Name;
        private String UnitType;
        /**
         * Area is an int here as well, so it cannot hold fractional values.
         */
        private int Area;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getUnitType() {
            return UnitType;
        }

        public void setUnitType(String UnitType) {
            this.UnitType = UnitType;
        }

        public int getArea() {
            return Area;
        }

        public void setArea(int Area) {
            this.Area = Area;
        }
    }
}
