/*
 * Update check reply, Serializable so the whole object can travel in an Intent or Bundle.
 */
package com.ixlemex.whvk.bean.respone;

import java.io.Serializable;

public class UpdateDataBean implements Serializable {
    private int VersionCode;
    private String VersionName;
    private String UpdateContent;
    /**
     * False when the key is missing, so an update counts as optional unless the reply says
     * otherwise.
     */
    private boolean MandatoryUpgrade;
    private String AndroidLink;

    public int getVersionCode() {
        return VersionCode;
    }

    public String getVersionName() {
        return VersionName;
    }

    public String getUpdateContent() {
        return UpdateContent;
    }

    public boolean isMandatoryUpgrade() {
        return MandatoryUpgrade;
    }

    public String getAndroidLink() {
        return AndroidLink;
    }
}
