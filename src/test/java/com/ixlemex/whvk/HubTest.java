/*
 * Exercises the sign-in hub's three entry buttons and its close button, and the host picker opened
 * by long-pressing R.id.ll_home. openPicker shows the dialog fragment and flushes the transaction
 * so the fragment can be found by its class-name tag. choose then checks a radio button, fills the
 * custom host field and confirms. Each choice is checked in four places: the stored host, a toast,
 * a web URL constant and the Retrofit base URL.
 */
package com.ixlemex.whvk;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HostSelectDialogFragment;
import com.ixlemex.whvk.view.login.CodeLoginActivity;
import com.ixlemex.whvk.view.login.LoginActivity;
import com.ixlemex.whvk.view.login.RegisterActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-in hub and its host picker. */
public class HubTest extends AppTest {

    private LoginControlActivity hub() {
        return Robolectric.buildActivity(LoginControlActivity.class).setup().get();
    }

    @Test
    public void eachButtonOpensItsScreenAndCloseLeaves() {
        LoginControlActivity hub = hub();
        assertOpens(hub, new int[]{R.id.login_btn, R.id.code_login_btn, R.id.new_user_btn},
                LoginActivity.class, CodeLoginActivity.class, RegisterActivity.class);
        click(hub, R.id.start_close_btn);
        assertTrue(hub.isFinishing());
    }

    private HostSelectDialogFragment openPicker(LoginControlActivity hub) {
        // Showing a dialog fragment commits asynchronously, so the transactions are flushed before
        // it is looked up by its class-name tag.
        hub.findViewById(R.id.ll_home).performLongClick();
        hub.getFragmentManager().executePendingTransactions();
        return (HostSelectDialogFragment) hub.getFragmentManager().findFragmentByTag(HostSelectDialogFragment.class.getName());
    }

    private void choose(LoginControlActivity hub, int button, String customHost) {
        Dialog dialog = openPicker(hub).getDialog();
        ((RadioGroup) dialog.findViewById(R.id.rg_host)).check(button);
        ((EditText) dialog.findViewById(R.id.edit_host)).setText(customHost);
        // The confirm button sits in the dialog's own window, not in the activity, so it is
        // clicked as a view.
        click(dialog.findViewById(R.id.btn_confirm));
        hub.getFragmentManager().executePendingTransactions();
    }

    @Test
    public void eachHostChoiceIsStoredAndTheUrlsFollowIt() {
        LoginControlActivity hub = hub();
        // Each row pairs a radio id, stored as text and parsed back for choose, with the URL it
        // should select. The custom row comes last, so the run ends pointed at the local test
        // server.
        String[][] choices = {{"" + R.id.rb_test, UrlPaths.TEST_BASE_URL}, {"" + R.id.rb_uat, UrlPaths.UAT_BASE_URL},
                {"" + R.id.rb_product, UrlPaths.PRODUCTION_BASE_URL}, {"" + R.id.rb_custom, "http://127.0.0.1:" + server.getPort()}};
        for (String[] choice : choices) {
            // The custom host is typed for every choice; the preset rows still expect their own
            // URL, so a preset button takes precedence over the field.
            choose(hub, Integer.parseInt(choice[0]), "http://127.0.0.1:" + server.getPort());
            assertEquals(choice[1], SPUtils.getInstance().getHost());
            assertEquals("已切换至 " + choice[1], ShadowToast.getTextOfLatestToast());
            // These are read after each switch and must already follow it: the social page is host
            // + "/web/community" and the API base is host + "/api/".
            assertEquals(choice[1] + "/web/community", UrlPaths.WEB_HOME_SOCIAL);
            assertEquals(choice[1] + "/api/", RetrofitClient.getInstance().baseUrl().toString());
        }
    }

    @Test
    public void thePickerShowsTheStoredHost() {
        // The host is seeded straight into "TEMP_HOST", so the picker must check the matching
        // button and label it with that URL.
        SPUtils.getInstance().put("TEMP_HOST", UrlPaths.UAT_BASE_URL);
        Dialog dialog = openPicker(hub()).getDialog();
        assertEquals(R.id.rb_uat, ((RadioGroup) dialog.findViewById(R.id.rg_host)).getCheckedRadioButtonId());
        assertEquals("UAT环境 " + UrlPaths.UAT_BASE_URL, ((android.widget.TextView) dialog.findViewById(R.id.rb_uat)).getText().toString());
    }
}
