/*
 * Starts SplashActivity after signing in and follows where it routes. It goes to HomeActivity
 * after the ad countdown, a skip or an ad tap, and for the second account to FingerActivity or
 * LoginControlActivity depending on an enrolled fingerprint. It also goes to LoginControlActivity
 * when the stored token is refused or the server is down, and straight home with a toast when
 * there is no network. Routing follows asynchronous checks, so tests poll with waitFor or
 * waitForStart and run timed steps by idling the main looper.
 */
package com.ixlemex.whvk;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.start.FingerActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;
import com.ixlemex.whvk.view.start.SplashActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** SplashActivity for a returning, signed-in user. */
public class SplashTest extends AppTest {

    /**
     * Used only to reach the ConnectivityManager shadow in the no-network test.
     */
    private Context app;

    /**
     * Only fetches the application; each test does its own sign-in.
     */
    @Before
    public void signedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    private SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void authOffShowsTheAdsThenHomeAfterTenSeconds() throws Exception {
        signIn("13800000001", "123456");
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        View skip = splash.findViewById(R.id.tv);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        Banner banner = splash.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, and two adapter pages are expected for the
        // ads.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        // The label reaches 9 while nothing has started yet, showing that the countdown is running
        // and has not left.
        waitFor(() -> skip.getVisibility() == View.VISIBLE && ((TextView) skip).getText().toString().equals("跳过 9"));
        assertEquals(null, nextStarted());
        // Pausing and resuming must not reset or cancel the countdown; ten seconds of main-looper
        // time then run it out and start HomeActivity.
        controller.pause().resume();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("a pause keeps the countdown", HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipAndAdTapLeaveForHome() throws Exception {
        signIn("13800000001", "123456");
        SplashActivity splash = splash();
        View skip = splash.findViewById(R.id.tv);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        ViewPager pages = (ViewPager) ((Banner) splash.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0);
        // Tapping the first ad page starts the ad's SecondaryActivity and also HomeActivity.
        click(pages.getChildAt(0));
        Intent ad = nextStarted();
        assertEquals(SecondaryActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1:" + server.getPort() + "/web/ad/1", ad.getStringExtra("targetUrl"));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Ten more seconds of looper time must start nothing, so leaving through the ad cancelled
        // the countdown.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("the skipped countdown starts nothing", null, nextStarted());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity again = controller.get();
        TextView countdown = again.findViewById(R.id.tv);
        waitFor(() -> countdown.getVisibility() == View.VISIBLE);
        click(countdown);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(again.isFinishing());
        // The activity is torn down while countdown is still held. The first settle lets any tick
        // already queued run before the baseline is read, and three more settles must leave the
        // text unchanged.
        controller.pause().stop().destroy();
        settle();
        String left = countdown.getText().toString();
        settle();
        settle();
        settle();
        assertEquals("the countdown stops with the screen", left, countdown.getText().toString());
    }

    @Test
    public void authOnWithAnEnrolledFingerprintAsksForIt() throws Exception {
        signIn("13800000002", "abcdef");
        enrolFingerprint();
        splash();
        assertEquals(FingerActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void authOnWithoutFingerprintGoesToSignIn() throws Exception {
        signIn("13800000002", "abcdef");
        SplashActivity splash = splash();
        assertEquals(LoginControlActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aRefusedTokenOrAFailedCheckGoesToSignIn() throws Exception {
        // A token and account id are written straight into SPUtils without signing in, so the
        // splash check has a stored token to refuse.
        com.ixlemex.whvk.utils.SPUtils.getInstance().put("Authorization", "stale");
        com.ixlemex.whvk.utils.SPUtils.getInstance().put("AccountId", 1);
        splash();
        assertEquals(LoginControlActivity.class.getName(), waitForStart().getComponent().getClassName());

        signIn("13800000001", "123456");
        // Stopping server after a good sign-in makes the check fail rather than be refused,
        // covering the second path to sign-in.
        server.stop();
        SplashActivity splash = splash();
        assertEquals(LoginControlActivity.class.getName(), waitForStart().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noNetworkOpensHomeWithAToast() throws Exception {
        signIn("13800000001", "123456");
        // A null active network is how the shadowed ConnectivityManager reports no connection.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        splash();
        assertEquals("网络异常，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The one-element array lets the lambda keep the intent it polled. nextStarted takes each
     * start once, so a second call after the wait would miss it.
     */
    private static Intent waitForStart() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }
}
