/*
 * Tests password login and code login against the test server. A successful login stores the token
 * under Authorization, the account id and a push alias, finishes every open activity and starts
 * home. Empty fields are refused with toasts checked right away, while server refusals need
 * waitForToast and leave the screen up. The code test drives the send-code countdown with rxTime,
 * a controlled Rx clock, so each timing step is explicit.
 */
package com.ixlemex.whvk;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.login.CodeLoginActivity;
import com.ixlemex.whvk.view.login.LoginActivity;
import com.ixlemex.whvk.view.login.NewPwdActivity;
import com.ixlemex.whvk.view.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Password login and code login. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginStoresTheTokenAndOpensHome() {
        // A second login screen that is never touched must also end up finishing, so success
        // closes all activities, not only its own.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone_num_edit, "13800000001");
        type(login, R.id.pwd_edit, "123456");
        click(login, R.id.login_confirm);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue("all activities are finished", other.isFinishing());
        assertNotEquals("", SPUtils.getInstance().getString("Authorization"));
        assertEquals(1, SPUtils.getInstance().getInt("AccountId"));
        // The "jpush" preferences get the account id as text, so account 1 gives alias "1".
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).getString("alias", null));
    }

    @Test
    public void theButtonIsEnabledOnlyWithBothFieldsAndTheEyeTogglesThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView confirm = login.findViewById(R.id.login_confirm);
        EditText pwd = login.findViewById(R.id.pwd_edit);
        type(login, R.id.phone_num_edit, "13800000001");
        // Phone alone leaves confirm disabled, one password character enables it, and clearing the
        // phone disables it again, so both fields must be non-empty.
        assertFalse(confirm.isEnabled());
        type(login, R.id.pwd_edit, "1");
        assertTrue(confirm.isEnabled());
        type(login, R.id.phone_num_edit, "");
        assertFalse(confirm.isEnabled());

        // The password starts masked; each tap on the eye swaps the transformation, and two taps
        // restore the mask.
        assertEquals(PasswordTransformationMethod.getInstance(), pwd.getTransformationMethod());
        click(login, R.id.pwd_hide_btn);
        assertNotEquals(PasswordTransformationMethod.getInstance(), pwd.getTransformationMethod());
        click(login, R.id.pwd_hide_btn);
        assertEquals(PasswordTransformationMethod.getInstance(), pwd.getTransformationMethod());
    }

    @Test
    public void refusedAndEmptyLoginsSayWhy() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The empty phone is reported first, then the empty password; both toasts are checked at
        // once, unlike the server refusal below.
        click(login, R.id.login_confirm);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone_num_edit, "13800000001");
        click(login, R.id.login_confirm);
        assertEquals("请设置密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.pwd_edit, "wrong1");
        click(login, R.id.login_confirm);
        waitForToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertEquals("", SPUtils.getInstance().getString("Authorization"));
    }

    @Test
    public void theLinksOpenTheirScreens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The ids and screen classes are paired by position.
        assertOpens(login, new int[]{R.id.forget_pwd, R.id.verify_code_login, R.id.go_register},
                NewPwdActivity.class, CodeLoginActivity.class, RegisterActivity.class);
        click(login, R.id.back_btn);
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginFillsTheServersCodeDuringTheCountdownAndSignsIn() {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        TextView send = login.findViewById(R.id.verify_code_btn);
        // Ten digits keep the send button disabled and eleven enable it.
        type(login, R.id.phone_num_edit, "1380000000");
        assertFalse(send.isEnabled());
        type(login, R.id.phone_num_edit, "13800000001");
        assertTrue(send.isEnabled());
        click(send);
        // triggerActions runs what is due on the Rx clock at time zero, which starts the
        // countdown; the server's code then arrives in the edit field as six characters.
        rxTime.triggerActions();
        waitFor(() -> ((TextView) login.findViewById(R.id.verify_code_edit)).getText().length() == 6);
        assertEquals("验证码获取成功", ShadowToast.getTextOfLatestToast());
        assertEquals("发送验证码(60s)", send.getText().toString());
        // 60 - 58 = 2, so the label reads 2s, and confirm is already enabled while the countdown
        // runs.
        rxTime.advanceTimeBy(58, TimeUnit.SECONDS);
        waitFor(() -> "发送验证码(2s)".equals(send.getText().toString()));
        assertTrue(login.findViewById(R.id.login_confirm).isEnabled());
        // The last two seconds reach 60 and the label returns to its idle text.
        rxTime.advanceTimeBy(2, TimeUnit.SECONDS);
        waitFor(() -> "获取验证码".equals(send.getText().toString()));
        String code = ((TextView) login.findViewById(R.id.verify_code_edit)).getText().toString();
        // Clearing the field first lets the watcher see it empty before the same code is typed
        // back.
        type(login, R.id.verify_code_edit, "");
        type(login, R.id.verify_code_edit, code);
        assertTrue("a code typed after the countdown still signs in", login.findViewById(R.id.login_confirm).isEnabled());
        click(login, R.id.login_confirm);
        waitFor(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, SPUtils.getInstance().getInt("AccountId"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        CodeLoginActivity login = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        type(login, R.id.phone_num_edit, "13800000001");
        // A code typed without requesting one is refused by the server, and the screen stays up.
        type(login, R.id.verify_code_edit, "000000");
        click(login, R.id.login_confirm);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
    }
}
