package com.ixlemex.whvk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;

import com.ixlemex.whvk.bean.request.LoginParam;
import com.ixlemex.whvk.bean.respone.TokenBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in, started fresh for each test and chosen
 * as the host the way HostSelectDialogFragment stores it. Rx 2 timers run on rxTime.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ApiServer server;
    protected final TestScheduler rxTime = new TestScheduler();

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        SPUtils.getInstance().put("TEMP_HOST", "http://127.0.0.1:" + server.getPort());
        UrlPaths.reset();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> rxTime);
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        server.stop();
    }

    /** Runs the main looper until the condition holds: the stand-in answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /**
     * A tap, then the main looper. ButterKnife's listeners share one static flag that ignores taps
     * until a posted runnable sets it again, which is lost when the tap closes the view's window:
     * each tap starts with it set.
     */
    protected static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs in as the seed's account, as LoginActivity stores it. */
    protected static int signIn(String phone, String pwd) throws Exception {
        TokenBean token = RetrofitClient.getInstance().create(NetService.class)
                .login(new LoginParam(phone, pwd).toRequestBody()).execute().body().getResult();
        SPUtils.getInstance().put("Authorization", token.getToken());
        SPUtils.getInstance().put("AccountId", token.getAccountId());
        return token.getAccountId();
    }

    /** A device with a secure lock screen and one enrolled finger, the app allowed to use it. */
    protected static ShadowFingerprintManager enrolFingerprint() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprint = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprint.setIsHardwareDetected(true);
        fingerprint.setDefaultFingerprints(1);
        return fingerprint;
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start the given screen, then starts it as the system would. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertNotNull(next[0].getComponent());
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }
}
