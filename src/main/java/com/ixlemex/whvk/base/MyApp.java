/*
 * Application subclass that keeps a static reference to itself and, when the process starts, sets
 * up the shared utilities, the push, analytics and social-share libraries and the logger.
 * attachBaseContext runs before onCreate, so getApp already returns this instance while the
 * libraries initialise. Before attachBaseContext it returns null.
 */
package com.ixlemex.whvk.base;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.ixlemex.whvk.utils.Utils;
import com.ixlemex.whvk.utils.VersionUtils;

public class MyApp extends Application {
    /**
     * Null until attachBaseContext runs; after that it holds the process's Application instance.
     */
    private static MyApp gDefault;

    public static MyApp getApp() {
        return gDefault;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        gDefault = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Utils receives the Application before any library below is initialised.
        Utils.init(this);
        //极光，true显示日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Analytics is configured with an app key, a channel name and the phone device type.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE
                , "");
        //微信 AppID 和 AppSecret
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //新浪微博(第三个参数为回调地址)
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns" +
                ".whalecloud.com/sina2/callback");
        //QQ和Qzone appid appkey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Logger prints only while VersionUtils.isDebug() returns true, and that check is made on
        // every log call rather than once at startup.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return VersionUtils.isDebug();
            }
        });
    }
}
