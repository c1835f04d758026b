/*
 * Exposes the app's custom push-message permission name as a compile-time string constant.
 */
package com.ixlemex.whvk;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixlemex.whvk.permission.JPUSH_MESSAGE";
    }
}
