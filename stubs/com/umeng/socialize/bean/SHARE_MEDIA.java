/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. The platforms the app
 * offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only four of the SDK's many platforms.
     */
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), SINA("新浪微博"), QZONE("QQ空间");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    @Override
    public String toString() {
        return showWord;
    }
}
