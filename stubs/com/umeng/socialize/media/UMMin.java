/*
 * Stand-in for the share SDK (com.umeng.socialize), which no registry serves. A mini program to share;
 * where it can't be opened, its web page stands for it.
 */
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
    private String path;
    private String userName;

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
