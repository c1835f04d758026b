/*
 * Holds a user's profile: name and image, VIP level and points, growth level and progress, several
 * activity counts, and a list of houses. Only private fields with plain getters and setters, and
 * no values are computed. Unset ints read as 0 and unset references as null.
 */
package com.ixlemex.whvk.bean.respone;

import java.util.List;

public class UserBean {

    private String UserName;
    private String HeadImage;
    private int VIPLevel;
    private int VIPPoint;
    /**
     * The spelling "Ugrade" appears in both the field and the accessors, and it differs from
     * UpgradeGrowthNum in UserPersonalDataBean, so the two classes do not share property names.
     */
    private int UgradeVIPPoint;
    /**
     * The VIP validity time is kept as a string and is never parsed here.
     */
    private String VIPValidateTime;
    private int GrowthLevel;
    /**
     * GrowthNum and UgradeGrowthNum are stored independently and no remaining amount is computed,
     * so a caller wanting 30 left from 70 and 100 must subtract the values itself.
     */
    private int GrowthNum;
    private int UgradeGrowthNum;
    private int CollectedShopNum;
    private int FollowedShopNum;
    /**
     * The spelling "Cupon" carries through the field and both accessors.
     */
    private int CuponNum;
    private int OrderNum;
    private int PointChangeNum;
    private int RecommendNum;
    /**
     * HouseList is null until it is set. The getter returns the stored list itself, so changes a
     * caller makes to that list show up in this bean.
     */
    private List<HouseListBean> HouseList;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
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

    public int getVIPPoint() {
        return VIPPoint;
    }

    public void setVIPPoint(int VIPPoint) {
        this.VIPPoint = VIPPoint;
    }

    public int getUgradeVIPPoint() {
        return UgradeVIPPoint;
    }

    public void setUgradeVIPPoint(int UgradeVIPPoint) {
        this.UgradeVIPPoint = UgradeVIPPoint;
    }

    public String getVIPValidateTime() {
        return VIPValidateTime;
    }

    public void setVIPValidateTime(String VIPValidateTime) {
        this.VIPValidateTime = VIPValidateTime;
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

    public int getUgradeGrowthNum() {
        return UgradeGrowthNum;
    }

    public void setUgradeGrowthNum(int UgradeGrowthNum) {
        this.UgradeGrowthNum = UgradeGrowthNum;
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

    public int getPointChangeNum() {
        return PointChangeNum;
    }

    public void setPointChangeNum(int PointChangeNum) {
        this.PointChangeNum = PointChangeNum;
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
     * Static nested class, so houses can be created without a UserBean. It has the same fields as
     * UserPersonalDataBean.HouseListBean but is a separate type, so a list of one cannot be
     * assigned where the other is expected.
     */
    public static class HouseListBean {

        private int Id;
        private String Name;
        private String UnitType;
        /**
         * Area is an int, so it cannot hold fractional areas.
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
