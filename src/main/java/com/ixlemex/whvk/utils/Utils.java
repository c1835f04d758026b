/*
 * init stores the application and registers lifecycle callbacks that add each created activity to
 * ACTIVITY_LIST and remove it once it is destroyed. The list therefore holds the live activities
 * in creation order, and ActivityUtils reads it to finish them all. init clears the list first, so
 * only activities created after init are tracked, and getApp returns null before init.
 */
package com.ixlemex.whvk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the application for the other utils and the list of live activities.
 */
public final class Utils {

    private static Application sApplication;
    /**
     * Package-private so ActivityUtils can read it; the lifecycle callbacks change it on the main
     * thread.
     */
    static final List<Activity> ACTIVITY_LIST = new LinkedList<>();

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
        ACTIVITY_LIST.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITY_LIST.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITY_LIST.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApplication;
    }
}
