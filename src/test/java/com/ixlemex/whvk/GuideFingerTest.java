/*
 * Drives the onboarding guide and the fingerprint screen under Robolectric. Each test checks which
 * screen an action starts and whether the current screen finishes. Fingerprint results come from
 * the shadow fingerprint manager returned by the inherited enrolFingerprint. Every fingerprint
 * test enrols before building FingerActivity, then fires the outcome on that same shadow.
 */
package com.ixlemex.whvk;

import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.start.FingerActivity;
import com.ixlemex.whvk.view.start.GuideActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowFingerprintManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class GuideFingerTest extends AppTest {

    @Test
    public void theGuideLeadsToTheSignInHub() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Entering from the guide starts the sign-in hub and closes the guide, so back from the
        // hub never returns here.
        click(guide, R.id.guide_enter);
        assertEquals(LoginControlActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aMatchingFingerOpensHome() {
        ShadowFingerprintManager fingerprint = enrolFingerprint();
        FingerActivity finger = Robolectric.buildActivity(FingerActivity.class).setup().get();
        // A matching finger starts home and finishes the finger screen in one step, with no extra
        // confirmation.
        fingerprint.authenticationSucceeds();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(finger.isFinishing());
    }

    @Test
    public void aFailedTryShakesTheImageAndCancelReturnsToSignIn() {
        ShadowFingerprintManager fingerprint = enrolFingerprint();
        FingerActivity finger = Robolectric.buildActivity(FingerActivity.class).setup().get();
        // The image has no animation at first and has one after a failure, so the failure path is
        // what attaches the shake; the screen stays open for another try.
        assertNull(finger.findViewById(R.id.image_finger).getAnimation());
        fingerprint.authenticationFails();
        assertNotNull(finger.findViewById(R.id.image_finger).getAnimation());
        assertFalse(finger.isFinishing());
        // Cancel goes back to the sign-in hub rather than closing the app.
        click(finger, R.id.finger_cancel);
        assertEquals(LoginControlActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(finger.isFinishing());
        // The shadow throws IllegalStateException when no authentication is pending, so the throw
        // proves cancel withdrew the request; the catch then confirms that no further screen was
        // started.
        try {
            fingerprint.authenticationSucceeds();
            fail("a cancelled request still listens");
        } catch (IllegalStateException cancelled) {
            assertNull(nextStarted());
        }
    }
}
