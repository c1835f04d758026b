/*
 * Tests each native handler of the bridge. A SecondaryActivity, or HomeActivity for the home
 * handlers, is opened on a page from ApiServer. A handler call is sent with callFromPage, and the
 * result is checked as a started intent, a toast, stored preferences, a notification, a dialog or
 * the answer sent back to the page. Intents are read with nextStarted, which consumes them, so
 * each check sees only the last call's intent.
 */
package com.ixlemex.whvk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.start.FingerActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each handler WebCallbackUtils registers, reached by a message from the page. */
public class BridgeTest extends AppTest {

    /**
     * openPage sets this field and web. HomeActivity's test sets web itself.
     */
    private SecondaryActivity screen;
    private BridgeWebView web;

    private void openPage() {
        // The targetUrl extra points the screen at a page on this test's server port.
        Intent intent = new Intent().putExtra("targetUrl", "http://127.0.0.1:" + server.getPort() + "/web/a");
        screen = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
        web = screen.findViewById(R.id.webView);
    }

    /**
     * Checks that the reply is addressed to callbackId page1, the id callFromPage sends, then
     * returns its data string.
     */
    private String answer() throws Exception {
        JSONObject message = toPage(web);
        assertEquals("page1", message.getString("answerId"));
        return message.getString("data");
    }

    @Test
    public void navigationHandlersOpenPagesDialAndReturn() {
        openPage();
        callFromPage(web, "pushUrlCallback", "{\"url\":\"http://127.0.0.1/web/b\"}");
        Intent next = nextStarted();
        assertEquals(SecondaryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/web/b", next.getStringExtra("targetUrl"));
        callFromPage(web, "dailCallback", "{\"phoneNum\":\"10086\"}");
        next = nextStarted();
        assertEquals(Intent.ACTION_DIAL, next.getAction());
        assertEquals("tel:10086", next.getDataString());
        callFromPage(web, "outWebCallback", "{\"url\":\"https://elsewhere.example/x\"}");
        next = nextStarted();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://elsewhere.example/x", next.getDataString());
        // An empty data string is enough for this handler. The screen finishes with RESULT_OK.
        callFromPage(web, "jumpNativeCallback", "");
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scanCallbackAnswersThePageWithTheScannedText() throws Exception {
        openPage();
        callFromPage(web, "scanCallback", "");
        // The scan is started for a result with request code 3000. The scanned text comes back in
        // the QrResult extra and is passed on as the answer to the page.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("scanFragment", scan.intent.getStringExtra("targetUrl"));
        assertEquals(3000, scan.requestCode);
        Bundle result = new Bundle();
        result.putString("QrResult", "http://127.0.0.1/web/coupon/7");
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtras(result));
        assertEquals("http://127.0.0.1/web/coupon/7", answer());
    }

    @Test
    public void fingerCallbackAsksForTheFingerOnlyWhenOneIsEnrolled() {
        openPage();
        callFromPage(web, "fingerCallback", "");
        // Without an enrolled finger, only the toast appears. After enrolFingerprint, the same
        // call starts FingerActivity.
        assertEquals("请开启指纹识别权限", ShadowToast.getTextOfLatestToast());
        enrolFingerprint();
        callFromPage(web, "fingerCallback", "");
        assertEquals(FingerActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Picks an item on the latest dialog. The chooser wraps the share intent in EXTRA_INTENT, and
     * that intent's text is returned.
     */
    private String shareBoardChoice(int item) {
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(item);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareCallbackSharesAMiniProgramOrAWebPage() {
        openPage();
        callFromPage(web, "shareCallback", "{\"shareType\":1,\"title\":\"好店\",\"descr\":\"快来\","
                + "\"webpageUrl\":\"http://127.0.0.1/mini\",\"webShareUrl\":\"http://127.0.0.1/share\",\"path\":\"pages/a\"}");
        // A shareType of 1 offers two choices. Item 1 joins title, descr and webShareUrl with
        // newlines. A shareType of 0 offers four, and item 0 joins title and webpageUrl.
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        assertEquals("好店\n快来\nhttp://127.0.0.1/share", shareBoardChoice(1));
        assertEquals("分享结束", ShadowToast.getTextOfLatestToast());

        callFromPage(web, "shareCallback", "{\"shareType\":0,\"title\":\"活动\",\"webpageUrl\":\"http://127.0.0.1/act\"}");
        assertEquals(4, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        assertEquals("活动\nhttp://127.0.0.1/act", shareBoardChoice(0));
        assertEquals("分享结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushCallbackPostsALocalNotificationTwoSecondsLater() {
        openPage();
        callFromPage(web, "pushCallback", "{\"message\":\"今日特惠\"}");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Nothing is posted after one second and the notification exists after two, so the delay
        // is over one second and at most two.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, shadowOf(notifications).size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Notification notification = shadowOf(notifications).getNotification(11111111);
        assertEquals("测试", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("跳百度", notification.extras.getString(Notification.EXTRA_TEXT));
        assertTrue(notification.extras.getString("cn.jpush.android.EXTRA").contains("今日特惠"));
    }

    @Test
    public void logoutCallbackForgetsTheTokenAndReturnsToSignIn() throws Exception {
        // Signing in first stores a token and account id for the logout to clear.
        signIn("13800000001", "123456");
        openPage();
        callFromPage(web, "logoutCallback", "");
        // After logout the token is gone and the account id reads -1.
        assertEquals(null, SPUtils.getInstance().getString("Authorization", null));
        assertEquals(-1, SPUtils.getInstance().getInt("AccountId"));
        assertTrue(screen.isFinishing());
        assertEquals(LoginControlActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theHomePagesBridgeSelectsTabsKnowsTheLocationAndVersionAndRetries() throws Exception {
        signIn("13800000001", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        web = home.findViewById(R.id.main_webView);
        // The position arrives as the string "3" and selects tab index 3.
        callFromPage(web, "selectTabCallback", "{\"position\":\"3\"}");
        assertEquals(3, home.bottomNavigationBar.getCurrentSelectedPosition());

        Location location = new Location("gps");
        location.setLatitude(31.2);
        location.setLongitude(121.4);
        AMap map = ((TextureMapView) home.findViewById(R.id.map)).getMap();
        // The map reports no location here. The app's own listener is found on the map and given
        // one, and the page then gets it as "lat,lon".
        onMap(map, AMap.OnMyLocationChangeListener.class).get(0).onMyLocationChange(location);
        callFromPage(web, "locationCallback", "");
        assertEquals("31.2,121.4", answer());

        callFromPage(web, "versionCallback", "");
        assertEquals("1.0.6", answer());

        // A failed resource (not main frame) keeps the page. The older error callback for the page
        // URL switches to the offline asset, and refreshFailedCallback loads WEB_HOME_AD again.
        loadError(web, UrlPaths.WEB_HOME_AD + ".png", false, WebViewClient.ERROR_CONNECT);
        assertNotEquals("file:///android_asset/networkbreak.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_TIMEOUT, "timeout", UrlPaths.WEB_HOME_AD);
        assertEquals("file:///android_asset/networkbreak.html", shadowOf(web).getLastLoadedUrl());
        callFromPage(web, "refreshFailedCallback", "");
        assertEquals(UrlPaths.WEB_HOME_AD, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mapNavCallbackOpensTheNavigationAppOnlyWhenInstalled() {
        openPage();
        // These fields reappear as query parameters of the navigation URI in this order, with
        // poiname encoded.
        String place = "{\"sourceApplication\":\"whvk\",\"poiname\":\"港汇\",\"lat\":\"31.19\",\"lon\":\"121.43\",\"dev\":\"0\",\"style\":\"2\"}";
        callFromPage(web, "mapNavCallback", place);
        assertEquals("您未安装高德导航", ShadowToast.getTextOfLatestToast());
        PackageInfo navigation = new PackageInfo();
        navigation.packageName = "com.autonavi.minimap";
        // Until the package is installed the handler only toasts. After installation it starts an
        // intent addressed to that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(navigation);
        callFromPage(web, "mapNavCallback", place);
        Intent nav = nextStarted();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertEquals("androidamap://navi?sourceApplication=whvk&poiname=" + Uri.encode("港汇") + "&lat=31.19&lon=121.43&dev=0&style=2",
                nav.getDataString());
    }

    @Test
    public void payBridgeNeedsItsPermissionsAndAnswersUnpaid() throws Exception {
        openPage();
        // The payment string is passed through unchanged. The first call is made without
        // phone-state and storage permissions.
        callFromPage(web, "PayBridge", "app_id=1&biz_content=%7B%7D");
        assertEquals("请打开支付相关权限", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        callFromPage(web, "PayBridge", "app_id=1&biz_content=%7B%7D");
        // The payment result arrives later, so the looper runs until the toast appears. The
        // answer's resultStatus is then 4000.
        waitForToast("支付失败");
        assertEquals("4000", new JSONObject(answer()).getString("resultStatus"));
    }
}
