/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: the answer
 * for a set of permissions.
 */
package com.tbruyelle.rxpermissions2;

public class Permission {
    /**
     * The asked names, joined with ", ".
     */
    public final String name;
    /**
     * Lacks the library's shouldShowRequestPermissionRationale field.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
