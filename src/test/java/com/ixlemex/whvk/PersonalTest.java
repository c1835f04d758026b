/*
 * Drives the personal tab of HomeActivity (bottom tab index 4) under Robolectric for two seeded
 * accounts. It checks the user page's fields and visibility rules, the switch to the merchant page
 * and back, and that every entry on either page starts SecondaryActivity for a result with its web
 * path. Each test calls openPersonalTab first and then polls with waitFor, because the page's data
 * arrives asynchronously. The home field is rebuilt by every test. entriesOpenTheirPages feeds
 * RESULT_OK back for each entry, so a reload on return can be seen in the views.
 */
package com.ixlemex.whvk;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The personal tab: the user page and the merchant page. */
public class PersonalTest extends AppTest {

    /**
     * Set only by openPersonalTab, and every helper below reads views from it, so none of them may
     * run before that call.
     */
    private HomeActivity home;

    /**
     * Sign-in runs before the activity is built so HomeActivity starts with the account already
     * signed in. Selecting the tab only queues a fragment transaction, and
     * executePendingTransactions commits it so the personal page's views exist when this returns.
     */
    private void openPersonalTab(String phone, String pwd) throws Exception {
        signIn(phone, pwd);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.bottomNavigationBar.selectTab(4);
        home.getFragmentManager().executePendingTransactions();
    }

    /**
     * The cast is unchecked, so it throws if the id is not a TextView and throws a
     * NullPointerException if the view is absent from the hierarchy.
     */
    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * The null check comes first because the view may not be attached yet, for example before a
     * fragment switch commits; calling text() then would throw instead of letting waitFor poll
     * again.
     */
    private void waitForText(int id, String text) {
        waitFor(() -> home.findViewById(id) != null && text.equals(text(id)));
    }

    @Test
    public void theUserPageShowsTheAccountsData() throws Exception {
        // Waiting for the name shows that the account data has loaded, so the assertions after it
        // read the same load without waiting.
        openPersonalTab("13800000001", "123456");
        waitForText(R.id.user_name, "张三");
        assertEquals("V3", text(R.id.user_grow_level));
        assertEquals("我的成长值 860", text(R.id.user_grow_num));
        assertEquals("3", text(R.id.user_card_num));
        // INVISIBLE rather than GONE, so the hidden count still keeps its space in the layout.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.user_option_num).getVisibility());
        assertEquals("积分320", text(R.id.user_vip_point));
        assertEquals(View.VISIBLE, home.findViewById(R.id.user_vip_img).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.change_to_merchant).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_house_list).getVisibility());
        RecyclerView houses = home.findViewById(R.id.house_list_recyclerview);
        // The adapter fills its rows separately from the header fields, so the single house row is
        // polled for on its own.
        waitFor(() -> houses.getChildCount() == 1);
        assertEquals("89m²", ((TextView) houses.getChildAt(0).findViewById(R.id.unit_area)).getText().toString());

        // Copying the invite code must both show a toast and place the code as the first item of
        // the primary clip.
        click(home, R.id.copy_invite_code);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ZS2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anAccountWithoutShopVipImageOrHousesHidesThem() throws Exception {
        openPersonalTab("13800000002", "abcdef");
        waitForText(R.id.user_name, "李四");
        // For the account without shop, VIP image or houses, the expected states mix GONE and
        // INVISIBLE, and each view is checked with its exact constant.
        assertEquals(View.GONE, home.findViewById(R.id.user_vip_img).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.change_to_merchant).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.user_card_num).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.my_house_list).getVisibility());
    }

    /** Each entry opens its own page for a result; the page's return reloads the data. */
    private void entriesOpenTheirPages(int[] ids, String[] urls, int requestCode) {
        // ids and urls are paired by index, so both arrays need the same length; a shorter urls
        // array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < ids.length; i++) {
            click(home, ids[i]);
            // Each call takes the next recorded start for a result, so every click's page is
            // matched in order; a stray extra start would misalign all the pairs after it.
            ShadowActivity.IntentForResult page = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(SecondaryActivity.class.getName(), page.intent.getComponent().getClassName());
            assertEquals(urls[i], page.intent.getStringExtra("targetUrl"));
            assertEquals(requestCode, page.requestCode);
            // Passing the page's own intent back with RESULT_OK runs the activity's result
            // handling under the entry's request code, as a real return would.
            shadowOf(home).receiveResult(page.intent, Activity.RESULT_OK, null);
        }
    }

    @Test
    public void everyUserEntryOpensItsPageAndTheDataReloadsOnReturn() throws Exception {
        openPersonalTab("13800000001", "123456");
        // The follow count is read as 0 before any follow exists, so a later 1 can only come from
        // a reload.
        waitForText(R.id.user_follow_num, "0");
        // execute() runs the call synchronously on the test thread, so the follow is stored before
        // any entry's page returns.
        RetrofitClient.getInstance().create(NetService.class).followShop("101").execute();
        entriesOpenTheirPages(new int[]{R.id.personal_profile, R.id.personal_setting, R.id.personal_growth,
                R.id.personal_point_exchange, R.id.personal_followed_shop, R.id.personal_collected_shop,
                R.id.personal_coupon, R.id.personal_validate, R.id.personal_order_center, R.id.personal_recommend,
                R.id.personal_vip_point, R.id.personal_my_activity, R.id.personal_my_point,
                R.id.personal_address_manage, R.id.personal_apply_shop, R.id.personal_record, R.id.add_house_origin},
                new String[]{UrlPaths.WEB_PERSONAL_PROFILESET, UrlPaths.WEB_PERSONAL_SETTING, UrlPaths.WEB_PERSONAL_GROWTH,
                        UrlPaths.WEB_PERSONAL_POINTEXCHANGE, UrlPaths.WEB_PERSONAL_MYFOLLOWEDSHOP,
                        UrlPaths.WEB_PERSONAL_MYCOLLECTEDSHOP, UrlPaths.WEB_PERSONAL_MYCOUPON, UrlPaths.WEB_PERSONAL_APPROVAL,
                        UrlPaths.WEB_PERSONAL_ORDERCENTER, UrlPaths.WEB_PERSONAL_RECOMMEND,
                        UrlPaths.WEB_PERSONAL_POINTVIPRIGHTS, UrlPaths.WEB_PERSONAL_MYACTIVITIES,
                        UrlPaths.WEB_PERSONAL_MYPOINTS, UrlPaths.WEB_PERSONAL_ADDRESSINDEX, UrlPaths.WEB_PERSONAL_APPLYSHOP,
                        UrlPaths.WEB_PERSONAL_RECORD, UrlPaths.WEB_PERSONAL_HOUSE}, 5001);
        // Seventeen entries share request code 5001, so reaching 1 shows that at least one of
        // their returns reloaded the user data.
        waitForText(R.id.user_follow_num, "1");
    }

    @Test
    public void theMerchantPageShowsTheShopAndSwitchesBack() throws Exception {
        openPersonalTab("13800000001", "123456");
        waitForText(R.id.user_name, "张三");
        // The switch to the merchant page is another fragment transaction, committed at once so
        // its views can be looked up.
        click(home, R.id.change_to_merchant);
        home.getFragmentManager().executePendingTransactions();
        waitForText(R.id.shop_name, "全家便利店");
        assertEquals("积分1200", text(R.id.shop_code_point));
        assertEquals("金牌商户", text(R.id.shop_level_string));
        assertEquals("昨日28", text(R.id.report_yesterday_user_view_num));
        assertEquals("56", text(R.id.report_fans_num));
        assertEquals(View.GONE, home.findViewById(R.id.shop_marker_image).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.validate_time).getVisibility());
        // The shop record is edited only after the page has loaded, so the date can show only
        // through the reload that follows the profile page's return under code 5002.
        seeded("13800000001", "Shop").addProperty("ValidateTimeString", "2027-06-30");
        entriesOpenTheirPages(new int[]{R.id.personal_shop_profile}, new String[]{UrlPaths.WEB_PERSONALSHOP_PROFILESET}, 5002);
        waitForText(R.id.validate_time, "有效期2027-06-30");
        assertEquals("a date given later shows", View.VISIBLE, home.findViewById(R.id.validate_time).getVisibility());

        click(home, R.id.change_to_user);
        home.getFragmentManager().executePendingTransactions();
        waitForText(R.id.user_name, "张三");
        // After switching back, the merchant view has left the hierarchy, so the lookup returns
        // null rather than a hidden view.
        assertEquals(null, home.findViewById(R.id.shop_name));
    }

    @Test
    public void everyMerchantEntryOpensItsPage() throws Exception {
        openPersonalTab("13800000001", "123456");
        click(home, R.id.change_to_merchant);
        home.getFragmentManager().executePendingTransactions();
        waitForText(R.id.shop_name, "全家便利店");
        // Profile and setting share one path, as do the two activity entries, so paths are not
        // unique per entry here; every entry uses request code 5002.
        entriesOpenTheirPages(new int[]{R.id.personal_shop_profile, R.id.personal_shop_setting,
                R.id.personal_shop_activity, R.id.personal_shop_activity_manage, R.id.personal_shop_point_exchange,
                R.id.personal_shop_vip_point, R.id.personal_shop_appointment, R.id.personal_shop_user_browse,
                R.id.personal_shop_fans_num, R.id.personal_shop_activity_num, R.id.personal_shop_qr_code,
                R.id.personal_shop_apply_ad, R.id.personal_shop_stuff_manage},
                new String[]{UrlPaths.WEB_PERSONALSHOP_PROFILESET, UrlPaths.WEB_PERSONALSHOP_PROFILESET,
                        UrlPaths.WEB_PERSONALSHOP_MANAGEACTIVITIES, UrlPaths.WEB_PERSONALSHOP_MANAGEACTIVITIES,
                        UrlPaths.WEB_PERSONALSHOP_POINTEXCHANGE, UrlPaths.WEB_PERSONALSHOP_SHOPVIPRIGHTS,
                        UrlPaths.WEB_PERSONALSHOP_REPORTAPPOINTMENT, UrlPaths.WEB_PERSONALSHOP_REPORTUSERVIEWS,
                        UrlPaths.WEB_PERSONALSHOP_REPORTFANSNUM, UrlPaths.WEB_PERSONALSHOP_REPORTACTIVITIES,
                        UrlPaths.WEB_PERSONALSHOP_QRCODE, UrlPaths.WEB_PERSONALSHOP_APPLYAD,
                        UrlPaths.WEB_PERSONALSHOP_STUFFAPPOINTMENT}, 5002);
    }

    @Test
    public void aUserWithoutShopIsToldSo() throws Exception {
        openPersonalTab("13800000002", "abcdef");
        // The method is called directly because this account's change_to_merchant view is
        // INVISIBLE, as the test above expects.
        home.changeToMerchant();
        waitForToast("您还没有店铺");
    }
}
