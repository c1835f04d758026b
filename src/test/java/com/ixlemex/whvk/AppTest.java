/*
 * Base class for Robolectric app tests. Each test gets a new ApiServer on a free port, stored as
 * the app's host. Rx computation timers run on a TestScheduler. The app's DownloadService is bound
 * through the shadow application. The helpers drive the UI and wait on the real clock for server
 * answers that arrive on other threads. They read back what the app sent to its WebView bridge,
 * its map or the activity queue. startServer and stopServer bracket every test, and stopServer
 * undoes the global Rx hook and both servers.
 */
package com.ixlemex.whvk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.ixlemex.whvk.bean.request.LoginParam;
import com.ixlemex.whvk.bean.respone.TokenBean;
import com.ixlemex.whvk.net.DownloadService;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in, started fresh for each test and chosen
 * as the host the way HostSelectDialogFragment stores it. Rx 2 timers run on rxTime.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    /**
     * Computation timers advance only when a test calls advanceTimeBy or triggerActions on this
     * scheduler, not with real time or the looper.
     */
    protected final TestScheduler rxTime = new TestScheduler();
    /**
     * Set only by useOtherHost. It is stopped both when it is replaced and in stopServer.
     */
    private HttpServer otherHost;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port. getPort returns the port actually bound, which
        // useHost stores.
        server = new ApiServer(0);
        useHost(server.getPort());
        // Every computation scheduler the app asks for after this point is rxTime.
        // RxJavaPlugins.reset in stopServer removes the hook, so the next test starts clean.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxTime);
        // The system binds the app's DownloadService when the app asks.
        Application app = RuntimeEnvironment.getApplication();
        // The service is created directly and its binder registered under its component. A
        // bindService call from the app then connects to this instance without a real system.
        DownloadService downloadService = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                downloadService.onBind(null));
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
        if (otherHost != null) {
            otherHost.stop(0);
        }
    }

    protected static void useHost(int port) {
        // The host is written under the same key the dialog uses. UrlPaths.reset follows, so URLs
        // built from an earlier host are rebuilt.
        SPUtils.getInstance().put("TEMP_HOST", "http://127.0.0.1:" + port);
        UrlPaths.reset();
    }

    /**
     * Points the app at another host, which answers each API call named in the pairs with its JSON
     * and anything else with an HTTP error and no body.
     */
    protected void useOtherHost(String... callsAndAnswers) throws IOException {
        // A second call replaces the earlier server, so only the latest pairs answer.
        if (otherHost != null) {
            otherHost.stop(0);
        }
        // The server binds to loopback on a free port. A backlog of 0 leaves the queue length to
        // the system default.
        otherHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        otherHost.createContext("/", exchange -> {
            // The leading /api/ is removed before the lookup. With pairs ("login", "{}"), a
            // request for /api/login finds index 0 and answers with entry 1.
            int i = Arrays.asList(callsAndAnswers).indexOf(exchange.getRequestURI().getPath().replaceFirst("^/api/", ""));
            byte[] body = i < 0 ? new byte[0] : callsAndAnswers[i + 1].getBytes(StandardCharsets.UTF_8);
            // Under HttpExchange's convention, -1 declares no body. An unmatched call gets 500
            // with nothing after it, and a matched one gets 200 and its exact byte length.
            exchange.sendResponseHeaders(i < 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        otherHost.start();
        useHost(otherHost.getAddress().getPort());
    }

    /** The "User" or "Shop" that the stand-in keeps for a seeded account, to edit as its operators would. */
    protected JsonObject seeded(String phone, String part) throws ReflectiveOperationException {
        // Reads ApiServer's private accounts map keyed by phone. The part name is lowercased to
        // find the field, so "User" reads the user field. The returned JsonObject is the live one,
        // so edits change what the server serves.
        Field accounts = ApiServer.class.getDeclaredField("accounts");
        accounts.setAccessible(true);
        Object account = ((Map<?, ?>) accounts.get(server)).get(phone);
        Field field = account.getClass().getDeclaredField(part.toLowerCase());
        field.setAccessible(true);
        return (JsonObject) field.get(account);
    }

    /** Runs the main looper until the condition holds: the stand-in answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // The wait gives up after five seconds of real time and fails the test.
        assertTrue("condition not reached", runFor(5000, condition));
    }

    /** Runs the main looper for half a second, long enough for the stand-in's answers to arrive. */
    protected static void settle() {
        // The condition is never true, so this always runs the whole 500 ms.
        runFor(500, () -> false);
    }

    /**
     * The limit is real time, not looper time. Each round drains the main looper, checks the
     * condition, then sleeps 10 ms so server threads can deliver. The condition is checked after
     * at least one idle, and false means the time ran out.
     */
    private static boolean runFor(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /**
     * A tap, then the main looper. ButterKnife's listeners share one static flag that ignores taps
     * until a posted runnable sets it again, which is lost when the tap closes the view's window:
     * each tap starts with it set.
     */
    protected static void click(View view) {
        try {
            // The static debounce flag is forced true before every tap, so a tap that closed a
            // window cannot block the next one.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        // Idling runs whatever the tap posted, including the debounce runnable and any activity
        // start.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Each of the views, tapped, starts its own screen. */
    protected static void assertOpens(Activity screen, int[] ids, Class<?>... screens) {
        // Ids and screens are paired by index. nextStarted consumes each intent, so each tap's
        // screen is checked before the next tap.
        for (int i = 0; i < ids.length; i++) {
            click(screen, ids[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    protected static void waitForToast(String text) {
        // Only the most recent toast is compared. An earlier matching toast that was replaced does
        // not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as the seed's account, as LoginActivity stores it. */
    protected static int signIn(String phone, String pwd) throws Exception {
        // The call runs synchronously on the test thread against the current host. A failed login
        // leaves a null body and throws here.
        TokenBean token = RetrofitClient.getInstance().create(NetService.class)
                .login(new LoginParam(phone, pwd).toRequestBody()).execute().body().getResult();
        SPUtils.getInstance().put("Authorization", token.getToken());
        SPUtils.getInstance().put("AccountId", token.getAccountId());
        return token.getAccountId();
    }

    /** A device with a secure lock screen and one enrolled finger, the app allowed to use it. */
    protected static ShadowFingerprintManager enrolFingerprint() {
        Application app = RuntimeEnvironment.getApplication();
        // Permission, hardware feature, secure lock screen, detected hardware and one enrolled
        // print are all set, so any fingerprint check the app reads passes.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        return fingerprint;
    }

    /**
     * The objects of a type that the map keeps, such as the listeners and markers the app gave it:
     * the map draws nothing here, so no touch reaches them.
     */
    protected static <T> List<T> onMap(AMap map, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The seen set compares by identity, so objects with their own equals stay distinct and
        // reference cycles end.
        collect(map, type, found, Collections.newSetFromMap(new IdentityHashMap<>()), 0);
        return found;
    }

    private static <T> void collect(Object o, Class<T> type, List<T> found, Set<Object> seen, int depth) {
        // Depth is capped at eight levels, and an object already visited is not entered again.
        // This keeps the walk through the map's internals bounded.
        if (o == null || depth > 8 || !seen.add(o)) {
            return;
        }
        // A match is collected and not searched further, so objects nested inside a match are not
        // returned.
        if (type.isInstance(o)) {
            found.add(type.cast(o));
            return;
        }
        if (o instanceof Map) {
            // Only a map's values are searched. Keys are skipped.
            o = ((Map<?, ?>) o).values();
        }
        if (o instanceof Collection) {
            // The collection is copied before iterating, so a change made by the map's own threads
            // does not break the loop.
            for (Object item : new ArrayList<>((Collection<?>) o)) {
                collect(item, type, found, seen, depth + 1);
            }
        } else if (o instanceof Object[]) {
            for (Object item : (Object[]) o) {
                collect(item, type, found, seen, depth + 1);
            }
        } else if (o.getClass().getName().startsWith("com.amap.")) {
            // Superclasses are walked upward while they remain in com.amap., so inherited fields
            // are searched too.
            for (Class<?> c = o.getClass(); c.getName().startsWith("com.amap."); c = c.getSuperclass()) {
                try {
                    for (Field field : c.getDeclaredFields()) {
                        // Static fields and primitives are skipped, because they cannot hold
                        // per-map objects of the requested type.
                        if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                            field.setAccessible(true);
                            collect(field.get(o), type, found, seen, depth + 1);
                        }
                    }
                } catch (ReflectiveOperationException | RuntimeException | LinkageError unreadable) {
                    // a class whose fields name classes the map jar lacks holds nothing of ours
                }
            }
        }
    }

    /** A load error of the page or of one of its resources, as the WebView reports it from Android 6 on. */
    protected static void loadError(WebView view, String url, boolean page, int code) {
        // The proxy answers only getUrl and isForMainFrame. page is boxed to Boolean, and every
        // other method returns null.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(AppTest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> "getUrl".equals(method.getName())
                        ? Uri.parse(url) : "isForMainFrame".equals(method.getName()) ? page : null);
        // The client's three-argument onReceivedError is called directly, as the WebView would for
        // that request.
        shadowOf(view).getWebViewClient().onReceivedError(view, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return code;
            }

            @Override
            public CharSequence getDescription() {
                return "error " + code;
            }
        });
    }

    /** The page calls a native handler, as the bridge's page script would, asking for an answer. */
    protected static void callFromPage(BridgeWebView view, String handler, String data) {
        // The bridge receives page messages through URL loads. This URL carries the handler, the
        // encoded data and callbackId page1, and BridgeTest checks that id in the reply.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "jsbridge://call?handler="
                + Uri.encode(handler) + "&data=" + Uri.encode(data) + "&callbackId=page1");
    }

    /** The last message native code sent to the page: {answerId, data} or {handlerName, data, callbackId}. */
    protected static JSONObject toPage(BridgeWebView view) throws JSONException {
        String url = shadowOf(view).getLastLoadedUrl();
        // The text between _fromNative( and the last ); is a string literal. Wrapping it in
        // brackets lets JSONArray parse it and decode its escapes, and the decoded string is then
        // parsed as the message object.
        String literal = url.substring(url.indexOf("_fromNative(") + "_fromNative(".length(), url.lastIndexOf(");"));
        return new JSONObject(new JSONArray("[" + literal + "]").getString(0));
    }

    protected static Intent nextStarted() {
        // Robolectric removes the intent it returns, so repeated calls walk through the started
        // activities in order. It returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start the given screen, then starts it as the system would. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        // A one-element array lets the lambda keep the intent it consumed, for the checks after
        // the wait.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // setup takes the started screen through create, start and resume with the app's own
        // intent.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }
}
