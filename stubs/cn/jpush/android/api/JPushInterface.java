/*
 * Stand-in for the push SDK (cn.jpush.android), which no registry serves. The push server is
 * outside: init and setAlias keep their values on the device, and addLocalNotification posts a real
 * notification with its title, content and extras at its broadcast time.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.data.JPushLocalNotification;

public class JPushInterface {

    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String CHANNEL = "jpush_local";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("inited", true).putBoolean("debug", debugMode).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putInt("sequence", sequence).putString("alias", alias).apply();
    }

    public static void addLocalNotification(Context context, final JPushLocalNotification notification) {
        final Context app = context.getApplicationContext();
        long delay = Math.max(0, notification.getBroadcastTime() - System.currentTimeMillis());
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                Notification.Builder builder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Push", NotificationManager.IMPORTANCE_DEFAULT));
                    builder = new Notification.Builder(app, CHANNEL);
                } else {
                    builder = new Notification.Builder(app);
                }
                int icon = app.getApplicationInfo().icon;
                // No content intent is set, so tapping the notification does nothing, where JPush
                // opens the app and reports the tap.
                builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                        .setContentTitle(notification.getTitle())
                        .setContentText(notification.getContent())
                        .getExtras().putString(EXTRA_EXTRA, notification.getExtras());
                manager.notify((int) notification.getNotificationId(), builder.build());
            }
        }, delay);
    }
}
