/*
 * Gson target of the start ad reply: a list of banners, each holding the full image address and
 * the link attached to it.
 */
package com.ixlemex.whvk.bean.respone;

import java.util.List;

public class StartAdDataBean {
    /**
     * Null when the reply has no BannerList key.
     */
    private List<BannerListBean> BannerList;

    public List<BannerListBean> getBannerList() {
        return BannerList;
    }

    public static class BannerListBean {
        private String ImageUrlFull;
        private String LinkUrl;

        public String getImageUrlFull() {
            return ImageUrlFull;
        }

        public String getLinkUrl() {
            return LinkUrl;
        }
    }
}
