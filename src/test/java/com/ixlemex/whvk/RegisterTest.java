/*
 * Runs RegisterActivity and NewPwdActivity under Robolectric. A phone is typed and a code
 * requested, and the test waits until the code field holds six characters before filling in the
 * rest. Success is checked by the screen finishing and the next activity started, and refusals by
 * toasts with the screen left open. After useOtherHost the same requests are expected to end in
 * failure toasts.
 */
package com.ixlemex.whvk;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.LifeCircleSelectActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.login.NewPwdActivity;
import com.ixlemex.whvk.view.login.RegisterActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registering and resetting the password, each with a code the stand-in issues. */
public class RegisterTest extends AppTest {

    /**
     * The code field is filled once the request succeeds, so a length of 6 marks the request as
     * done; a code of any other length would keep this wait from ever succeeding.
     */
    private static void requestCode(Activity screen, String phone) {
        type(screen, R.id.phone_num_edit, phone);
        click(screen, R.id.verify_code_btn);
        waitFor(() -> ((TextView) screen.findViewById(R.id.verify_code_edit)).getText().length() == 6);
    }

    @Test
    public void registeringLeadsToTheLifeCircleChoice() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        requestCode(register, "13900000009");
        // Advancing rxTime by 60 seconds runs out the resend countdown begun by the code request,
        // and the wait below sees the button's first label return.
        rxTime.advanceTimeBy(60, TimeUnit.SECONDS);
        waitFor(() -> "获取验证码".equals(((TextView) register.findViewById(R.id.verify_code_btn)).getText().toString()));
        type(register, R.id.pwd_edit, "654321");
        type(register, R.id.invite_code_edit, "ZS2026");
        assertTrue("a form finished after the countdown can be sent", register.findViewById(R.id.register_confirm).isEnabled());
        click(register, R.id.register_confirm);
        // Submitting is asynchronous, so finishing is polled for before the next started activity
        // is read.
        waitFor(register::isFinishing);
        Intent next = nextStarted();
        assertEquals(LifeCircleSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isRegister", false));
        // Registration leaves the new account's id stored in SPUtils under AccountId.
        assertEquals(3, SPUtils.getInstance().getInt("AccountId"));
    }

    @Test
    public void aTakenPhoneOrAMissingFieldIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Missing fields are refused with a toast during the click itself, phone first and then
        // password, so the latest toast can be read without waiting.
        click(register, R.id.register_confirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        requestCode(register, "13800000001");
        click(register, R.id.register_confirm);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.pwd_edit, "654321");
        click(register, R.id.register_confirm);
        // Only the taken-phone refusal takes a round trip, so it is awaited, and the screen must
        // stay open afterwards.
        waitForToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void theAgreementAndLoginLinksOpenTheirPages() {
        // Both forms use the same ids for the agreement and login links, so one loop covers them;
        // the raw Class array is an unchecked conversion.
        for (Class<? extends Activity> form : new Class[]{RegisterActivity.class, NewPwdActivity.class}) {
            Activity screen = Robolectric.buildActivity(form).setup().get();
            click(screen, R.id.user_agreement);
            Intent page = nextStarted();
            assertEquals(SecondaryActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(UrlPaths.WEB_VPRIVACY, page.getStringExtra("targetUrl"));
            click(screen, R.id.pwd_login);
            assertEquals("com.ixlemex.whvk.view.login.LoginActivity", nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void resettingThePasswordReturnsToSignInAndTheNewOneWorks() throws Exception {
        NewPwdActivity reset = Robolectric.buildActivity(NewPwdActivity.class).setup().get();
        requestCode(reset, "13800000001");
        type(reset, R.id.pwd_edit, "newpass");
        click(reset, R.id.new_pwd_confirm);
        waitFor(reset::isFinishing);
        assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginControlActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Signing in with the new password and getting 1 back shows that the reset reached the
        // account.
        assertEquals(1, signIn("13800000001", "newpass"));
    }

    @Test
    public void resetErrorsFromTheServerAreToldNotCrashed() throws Exception {
        // Called before the activity is built so both requests below go through the other host.
        useOtherHost();
        NewPwdActivity reset = Robolectric.buildActivity(NewPwdActivity.class).setup().get();
        type(reset, R.id.phone_num_edit, "13800000001");
        click(reset, R.id.verify_code_btn);
        waitForToast("验证码获取失败");
        // The code is typed by hand because its request failed.
        type(reset, R.id.verify_code_edit, "123456");
        type(reset, R.id.pwd_edit, "newpass");
        click(reset, R.id.new_pwd_confirm);
        waitForToast("新密码设置失败");
        assertFalse(reset.isFinishing());
    }

    @Test
    public void aShortPhoneGetsNoCode() {
        NewPwdActivity reset = Robolectric.buildActivity(NewPwdActivity.class).setup().get();
        // Three digits are refused at once with a toast, so it is read right after the click.
        type(reset, R.id.phone_num_edit, "138");
        click(reset, R.id.verify_code_btn);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
    }
}
