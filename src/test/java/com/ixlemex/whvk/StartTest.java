/*
 * Starts the app the way the launcher would and checks where the splash screen hands over. A fresh
 * install goes to GuideActivity, and a returning user with no sign-in goes to
 * LoginControlActivity. launch builds whatever activity the manifest's launch intent names, and
 * reaches then moves the Rx clock past the two-second wait before following to the next screen.
 */
package com.ixlemex.whvk;

import android.app.Activity;
import android.content.Intent;

import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.start.GuideActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * The app started from the manifest's launcher intent, printing each screen it reaches. README's
 * start command runs this class.
 */
public class StartTest extends AppTest {

    private Activity launch() throws Exception {
        // The class comes from the manifest's launcher entry rather than being named here, so the
        // test always starts whichever activity is declared as the entry point. setup() takes it
        // through create, start and resume.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("screen: " + splash.getClass().getSimpleName());
        return splash;
    }

    private void reaches(Class<? extends Activity> screen) {
        waitFor(() -> true);
        // Nothing may have started yet, so a null here proves the splash holds its screen until
        // rxTime moves on.
        assertEquals(null, nextStarted());
        // The splash delay runs on rxTime, a clock the test controls, so only this two-second
        // advance lets the next screen start.
        rxTime.advanceTimeBy(2, TimeUnit.SECONDS);
        System.out.println("screen: " + follow(screen).getClass().getSimpleName());
    }

    @Test
    public void firstOpenReachesTheGuideAfterTwoSeconds() throws Exception {
        launch();
        reaches(GuideActivity.class);
    }

    @Test
    public void returningUserWithoutTokenReachesTheSignInHub() throws Exception {
        // With isFirstOpen false the guide is skipped, and with no token stored the splash sends
        // the user to sign in instead.
        SPUtils.getInstance().put("isFirstOpen", false);
        launch();
        reaches(LoginControlActivity.class);
    }
}
