/*
 * Lists the app's tabs, each paired with a lower-case key, and maps a key back to its constant.
 */
package com.ixlemex.whvk.bean;

public enum TabEnum {
    HOME("home"), SOCIAL("social"), POINTMALL("pointmall"), MESSAGE("message"), CENTER("center");

    private String displayName;

    TabEnum(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name();
    }

    /**
     * Matches on the lower-case display name, not the constant name, so "home" gives HOME while
     * "HOME", an unknown key or null gives null.
     */
    public static TabEnum getTabEnum(String name) {
        for (TabEnum t : TabEnum.values()) {
            if (t.getDisplayName().equals(name))
                return t;
        }
        return null;
    }
}
