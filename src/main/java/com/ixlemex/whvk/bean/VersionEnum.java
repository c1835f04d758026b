/*
 * Names the build environments and looks a constant up by its name.
 */
package com.ixlemex.whvk.bean;

public enum VersionEnum {
    Test("Test"), UAT("UAT"), Production("Production");

    private String displayName;

    VersionEnum(String name) {
        displayName = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getName() {
        return name();
    }

    /**
     * Compares against name(), which equals the display name here, so "UAT" gives UAT while "uat"
     * or null gives null.
     */
    public static VersionEnum getVersionEnum(String name) {
        for (VersionEnum t : VersionEnum.values()) {
            if (t.name().equals(name))
                return t;
        }
        return null;
    }
}
