/*
 * Covers the life-circle picker reached after registering, its failure and empty cases, and the
 * profile prompt. The first test signs in, opens the picker with isRegister set and waits for the
 * two rows the server returns. It then taps the second circle and follows the started home screen
 * to find the prompt and the updated circle name. Failure cases swap the host so the list request
 * fails or returns an empty Result.
 */
package com.ixlemex.whvk;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.LifeCircleSelectActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.home.SetProfileDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing the life circle after registering, and the profile prompt it leads to. */
public class LifeCircleTest extends AppTest {

    @Test
    public void choosingACircleAfterRegisteringOpensHomeAndTheProfilePrompt() throws Exception {
        signIn("13800000002", "abcdef");
        // The extra marks the visit as coming from registration; this test expects home followed
        // by the profile prompt.
        Intent intent = new Intent().putExtra("isRegister", true);
        LifeCircleSelectActivity select = Robolectric.buildActivity(LifeCircleSelectActivity.class, intent).setup().get();
        RecyclerView list = select.findViewById(R.id.life_circle_list);
        // The list fills from a network answer, so the test polls for its two rows before reading
        // them.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("徐家汇生活圈", ((TextView) select.findViewById(R.id.current_lifecircle_name)).getText().toString());
        assertEquals("陆家嘴生活圈", ((TextView) list.getChildAt(1).findViewById(R.id.life_circle_name)).getText().toString());
        click(list.getChildAt(1));
        waitFor(select::isFinishing);
        HomeActivity home = follow(HomeActivity.class);
        // The screen started right after home is the profile prompt.
        assertEquals(SetProfileDialog.class.getName(), nextStarted().getComponent().getClassName());
        TextView circle = home.findViewById(R.id.current_lifecircle);
        // Home fills its circle label later from its own request, so it is polled until it shows
        // the chosen circle.
        waitFor(() -> "陆家嘴生活圈".equals(circle.getText().toString()));
    }

    @Test
    public void aFailedOrEmptyListLeavesTheScreenUp() throws Exception {
        // With the host swapped, the list request fails and only a toast results.
        useOtherHost();
        LifeCircleSelectActivity select = Robolectric.buildActivity(LifeCircleSelectActivity.class).setup().get();
        waitForToast("获取生活圈失败");
        useOtherHost("lifecircle/all", "{\"Success\":true,\"Result\":[]}");
        select = Robolectric.buildActivity(LifeCircleSelectActivity.class).setup().get();
        // An empty Result changes nothing that could be waited for, so settle runs pending work
        // before checking that no rows appear and the screen stays.
        settle();
        assertEquals(0, ((RecyclerView) select.findViewById(R.id.life_circle_list)).getChildCount());
        assertFalse(select.isFinishing());
    }

    @Test
    public void theProfilePromptCancelsOrOpensStepOne() {
        SetProfileDialog prompt = Robolectric.buildActivity(SetProfileDialog.class).setup().get();
        click(prompt, R.id.cancel_btn);
        assertTrue(prompt.isFinishing());
        // Cancel finishes the first prompt, so a fresh one is built to test the other button.
        prompt = Robolectric.buildActivity(SetProfileDialog.class).setup().get();
        click(prompt, R.id.set_profile);
        Intent page = nextStarted();
        assertEquals(SecondaryActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(UrlPaths.WEB_PERSONALSHOP_PROFILESET_ONE, page.getStringExtra("targetUrl"));
        assertTrue(prompt.isFinishing());
    }
}
