package com.ixlemex.whvk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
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
