/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves. It reports
 * whether the app holds the asked permissions; granting them is left to the system's settings.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * One Permission for the whole set, granted only when the app holds every one of them.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        // An empty list yields a granted Permission with an empty name, where RxPermissions throws
        // IllegalArgumentException.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(new Permission(TextUtils.join(", ", permissions), granted));
    }
}
