/*
 * One life circle from the list reply: its int ID and its name.
 */
package com.ixlemex.whvk.bean.respone;

public class LifeCircleListBean {
    private int ID;
    private String Name;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }
}
