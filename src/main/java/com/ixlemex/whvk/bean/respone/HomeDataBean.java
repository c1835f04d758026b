/*
 * Gson fills this tree from the getHomeSrc reply: each nested class mirrors one JSON object and
 * each field one key of the same spelling, so renaming a field silently stops that key from being
 * read. Keys the reply omits keep their defaults: null for objects and lists, 0 or false for
 * numbers and flags. Only IsFollowed has a setter, so the follow state is the one value that can
 * change after parsing.
 */
package com.ixlemex.whvk.bean.respone;

import java.io.Serializable;
import java.util.List;

/**
 * The home page: banner heros, the two menus, the account's current life circle and the shops of
 * that circle grouped by position.
 */
public class HomeDataBean {

    /**
     * Null, not empty, when the reply lacks the key; check for null before iterating any of these
     * lists.
     */
    private List<HerosBean> Heros;
    private List<DomainsBean> Domains;
    private List<DomainsBean> SecDomains;
    /**
     * Null when the reply has no current circle.
     */
    private CurrentLifeCircleBean CurrentLifeCircle;
    private List<LifeCircleShopsBean> LifeCircleShops;

    public List<HerosBean> getHeros() {
        return Heros;
    }

    public List<DomainsBean> getDomains() {
        return Domains;
    }

    public List<DomainsBean> getSecDomains() {
        return SecDomains;
    }

    public CurrentLifeCircleBean getCurrentLifeCircle() {
        return CurrentLifeCircle;
    }

    public List<LifeCircleShopsBean> getLifeCircleShops() {
        return LifeCircleShops;
    }

    /**
     * One banner slide: the image address, its caption and the page it links to.
     */
    public static class HerosBean {
        private String IMG;
        private String Title;
        private String Url;

        public String getIMG() {
            return IMG;
        }

        public String getTitle() {
            return Title;
        }

        public String getUrl() {
            return Url;
        }
    }

    /**
     * A menu entry: one with a Tab switches the home tab, the others open their Url.
     */
    public static class DomainsBean {
        private String Name;
        private String Icon;
        private String Url;
        private String Tab;

        public String getName() {
            return Name;
        }

        public String getIcon() {
            return Icon;
        }

        public String getUrl() {
            return Url;
        }

        public String getTab() {
            return Tab;
        }
    }

    /**
     * Serializable so it can be put into an Intent or Bundle as a whole.
     */
    public static class CurrentLifeCircleBean implements Serializable {
        private int ID;
        private String Name;
        /**
         * Coordinates arrive as strings and must be parsed before any arithmetic.
         */
        private String Latitude;
        private String Longitude;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }
    }

    public static class LifeCircleShopsBean {
        /**
         * One group of shops; the outer list holds one group per position.
         */
        private List<SamePositionShopsBean> SamePositionShops;

        public List<SamePositionShopsBean> getSamePositionShops() {
            return SamePositionShops;
        }

        public static class SamePositionShopsBean {
            /**
             * Shop IDs are strings, unlike the int IDs of life circles.
             */
            private String ID;
            private String Name;
            private String FlagName;
            private String FlagIcon;
            private String Latitude;
            private String Longitude;
            /**
             * Plain int from the reply; 0 when the key is missing.
             */
            private int ShopType;
            private List<String> ShopTags;
            /**
             * Metres from the centre of the current life circle.
             */
            private double Distance;
            private String Url;
            private boolean IsBlueMark;
            private boolean IsFollowed;
            private boolean IsCollected;

            public String getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }

            public String getFlagName() {
                return FlagName;
            }

            public String getFlagIcon() {
                return FlagIcon;
            }

            public String getLatitude() {
                return Latitude;
            }

            public String getLongitude() {
                return Longitude;
            }

            public int getShopType() {
                return ShopType;
            }

            public List<String> getShopTags() {
                return ShopTags;
            }

            public double getDistance() {
                return Distance;
            }

            public String getUrl() {
                return Url;
            }

            /**
             * Gson reads and writes fields directly, so these getter names, with or without the Is
             * prefix, don't affect parsing.
             */
            public boolean isBlueMark() {
                return IsBlueMark;
            }

            public boolean isIsFollowed() {
                return IsFollowed;
            }

            /**
             * Changes the flag in place, so a shop's follow state can be updated without reloading
             * the page.
             */
            public void setIsFollowed(boolean IsFollowed) {
                this.IsFollowed = IsFollowed;
            }

            public boolean isIsCollected() {
                return IsCollected;
            }
        }
    }
}
