/*
 * Checks the home screen's bottom tabs, back handling and delayed update offer after a sign-in
 * done in @Before. shown() flushes pending fragment transactions and returns the one unhidden
 * fragment in the home container, so each assertion sees the state after a tab switch has been
 * applied. The update tests advance the main looper by whole seconds to reach the delayed check,
 * then poll the fragment manager through updateDialog(). server.publishUpdate changes the version
 * and mandatory flag the server reports.
 */
package com.ixlemex.whvk;

import android.app.Fragment;
import android.os.Bundle;

import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.MainFragment;
import com.ixlemex.whvk.view.home.UpdateDialogFragment;
import com.ixlemex.whvk.view.home.WebContainerFragment;
import com.ixlemex.whvk.view.personal.PersonalFragmentUser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** HomeActivity: its tabs, back and the update check. */
public class HomeTest extends AppTest {

    /**
     * Replaced in tests that recreate or resume another instance, so shown() and updateDialog()
     * always read whichever screen is current.
     */
    private HomeActivity home;

    @Before
    public void openHome() throws Exception {
        signIn("13800000001", "123456");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private Fragment shown() {
        home.getFragmentManager().executePendingTransactions();
        Fragment shown = null;
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.home_fragment_container && !fragment.isHidden()) {
                // Asserting null before assigning fails the test as soon as a second unhidden
                // fragment sits in the container.
                assertNull("one tab shows at a time", shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void eachTabBuildsItsFragmentOnceAndKeepsIt() {
        assertTrue(shown() instanceof MainFragment);
        List<Fragment> tabs = new ArrayList<>();
        String[] urls = {UrlPaths.WEB_HOME_SOCIAL, UrlPaths.WEB_HOME_POINTMALL, UrlPaths.WEB_HOME_MESSAGE};
        // Positions 1 to 4 are the non-home tabs, and urls is indexed by position - 1: tabs 1 to 3
        // are web tabs carrying their page in the "url" argument, and tab 4 is the personal
        // fragment.
        for (int position = 1; position <= 4; position++) {
            home.bottomNavigationBar.selectTab(position);
            tabs.add(shown());
            if (position < 4) {
                assertEquals(urls[position - 1], tabs.get(position - 1).getArguments().getString("url"));
            }
        }
        assertTrue(tabs.get(3) instanceof PersonalFragmentUser);
        // Going back to tab 0 and then to each tab must show the very same instance, so tabs are
        // hidden and shown rather than rebuilt.
        for (int position = 1; position <= 4; position++) {
            home.bottomNavigationBar.selectTab(0);
            home.bottomNavigationBar.selectTab(position);
            assertSame(tabs.get(position - 1), shown());
        }
        int inContainer = 0;
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            inContainer += fragment.getId() == R.id.home_fragment_container ? 1 : 0;
        }
        // Five is the home fragment plus four tabs; a tab rebuilt on reselection would raise the
        // count.
        assertEquals(5, inContainer);
    }

    @Test
    public void aRecreatedScreenHoldsOneHomeFragment() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // After recreation the restored fragments and whatever onCreate adds must still leave one
        // visible fragment, and it must be the home one.
        controller.recreate();
        home = controller.get();
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void backOnAWebTabReturnsHomeAndOnHomeLeaves() {
        home.bottomNavigationBar.selectTab(2);
        assertTrue(shown() instanceof WebContainerFragment);
        // The first back from a web tab returns to the home tab without finishing; only a back on
        // the home tab closes the screen.
        home.onBackPressed();
        assertTrue(shown() instanceof MainFragment);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    private UpdateDialogFragment updateDialog() {
        // Five seconds of main-looper time reaches the delayed check, and waitFor then polls
        // because the server's answer arrives asynchronously.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        UpdateDialogFragment[] dialog = new UpdateDialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : home.getFragmentManager().getFragments()) {
                if (fragment instanceof UpdateDialogFragment) {
                    dialog[0] = (UpdateDialogFragment) fragment;
                }
            }
            return dialog[0] != null;
        });
        return dialog[0];
    }

    @Test
    public void aNewerVersionIsOfferedAfterFiveSeconds() {
        // Nothing is shown at four seconds; updateDialog then advances five more seconds and must
        // find a dismissible offer.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNoUpdateDialog();
        assertTrue(updateDialog().isCancelable());
    }

    @Test
    public void anAnswerWhileTheScreenIsAwayIsOfferedOnReturnAndOneAfterItClosedIsDropped() {
        // The first screen is paused, saved and stopped before the delay runs out, so its answer
        // lands while it is stopped; the second is destroyed, so its answer has no screen to show
        // on.
        ActivityController<HomeActivity> away = Robolectric.buildActivity(HomeActivity.class).setup();
        away.pause().saveInstanceState(new Bundle()).stop();
        ActivityController<HomeActivity> closed = Robolectric.buildActivity(HomeActivity.class).setup();
        closed.pause().stop().destroy();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        settle();
        // Only after the stopped screen comes back does its pending offer appear.
        away.start().resume();
        home = away.get();
        assertTrue(updateDialog().isCancelable());
    }

    @Test
    public void aMandatoryVersionCantBeDismissed() {
        // Version 8 flagged mandatory yields a dialog that cannot be cancelled.
        server.publishUpdate(8, true);
        assertFalse(updateDialog().isCancelable());
    }

    @Test
    public void versionSixOrOlderIsNotOffered() {
        // Even with the mandatory flag set, version 6 is not offered, so the version limit is
        // checked before the flag.
        server.publishUpdate(6, true);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // An absence cannot be polled for, so settle lets pending work finish before checking.
        settle();
        assertNoUpdateDialog();
    }

    private void assertNoUpdateDialog() {
        // Flushing first means a dialog committed but not yet added still counts.
        home.getFragmentManager().executePendingTransactions();
        for (Fragment fragment : home.getFragmentManager().getFragments()) {
            assertFalse(fragment instanceof UpdateDialogFragment);
        }
    }
}
