/*
 * Reports whether the app runs as a debug build and which server environment it targets, by
 * matching the saved host against the three addresses in UrlPaths.
 */
package com.ixlemex.whvk.utils;

import android.text.TextUtils;

import com.ixlemex.whvk.bean.VersionEnum;
import com.ixlemex.whvk.net.UrlPaths;

public class VersionUtils {
    private static final String DEBUG = "debug";

    /**
     * The constant holds exactly the compared literal, so this returns true, and UrlPaths and
     * getCurrentVersion take their debug branches.
     */
    public static boolean isDebug() {
        return DEBUG.equals("debug");
    }

    /**
     * 判断当前版本
     */
    public static VersionEnum getCurrentVersion() {
        VersionEnum ve;
        if (!VersionUtils.isDebug()) {
            ve = VersionEnum.Production;
        } else {
            String tempHost = SPUtils.getInstance().getHost();
            if (TextUtils.isEmpty(tempHost)) {
                ve = VersionEnum.Test;
            } else {
                // A String switch compares with equals. A saved host matching none of the three (a
                // custom one) reports Test, although UrlPaths still uses that custom host as is.
                switch (tempHost) {
                    case UrlPaths.TEST_BASE_URL:
                        ve = VersionEnum.Test;
                        break;
                    case UrlPaths.UAT_BASE_URL:
                        ve = VersionEnum.UAT;
                        break;
                    case UrlPaths.PRODUCTION_BASE_URL:
                        ve = VersionEnum.Production;
                        break;
                    default:
                        ve = VersionEnum.Test;
                        break;
                }
            }
        }
        return ve;
    }
}
