/*
 * Finishes every activity Utils has recorded; looping over a copy means removals from
 * ACTIVITY_LIST can't disturb the loop.
 */
package com.ixlemex.whvk.utils;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(Utils.ACTIVITY_LIST)) {
            activity.finish();
        }
    }
}
