/*
 * Tests the home page fragment inside HomeActivity after a sign-in: the header web view and
 * banner, the two menu lists, the map markers and shop panel, and the followed-shops list, all fed
 * by the test server's home data. openHome builds the activity, takes the fragment by its
 * "mainFragment" tag and the map from the TextureMapView, then waits for the life-circle label as
 * the sign that home data arrived. item and hasText find rendered list rows by their text, while
 * marker, tapMarker and onMap reach markers and listeners registered on the map. Some tests change
 * server data, the stored token or the host to reach failure paths.
 */
package com.ixlemex.whvk;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlemex.whvk.bean.respone.HomeDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.LifeCircleSelectActivity;
import com.ixlemex.whvk.view.home.MainFragment;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.widget.CustomInfoWindow;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home page: web header, banner, menus, the map of the life circle and the followed shops. */
public class MainFragmentTest extends AppTest {

    /**
     * These are set by openHome; tests that build the screen themselves assign home and main
     * directly.
     */
    private HomeActivity home;
    private MainFragment main;
    private AMap map;

    private void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        main = (MainFragment) home.getFragmentManager().findFragmentByTag("mainFragment");
        map = ((TextureMapView) home.findViewById(R.id.map)).getMap();
        // Home data arrives asynchronously, and later lookups of markers and rows assume it has
        // already been applied.
        waitFor(() -> ((TextView) home.findViewById(R.id.current_lifecircle)).getText().length() > 0);
    }

    @Before
    public void signInFirst() throws Exception {
        // Every test starts signed in, so a token is stored for the header request and the follow
        // calls.
        signIn("13800000001", "123456");
    }

    /**
     * The server's data carries links on this host, so expected targetUrl values are built from
     * it, e.g. host() + "/web/apartment".
     */
    private String host() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** The shown item of a list whose text includes the given one. */
    private static View item(int listId, android.app.Activity screen, String text) {
        RecyclerView list = screen.findViewById(listId);
        // A one-element array lets the lambda hand the found row out, since captured locals must
        // be effectively final.
        View[] found = new View[1];
        // Retried until a row appears, because rows are added after a network answer; only
        // children currently attached to the RecyclerView are searched.
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (hasText(list.getChildAt(i), text)) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * A depth-first walk over the view tree; a view matches only when some TextView in it has
     * exactly this text.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first marker with this title and fails the test with the title if none exists.
     */
    private Marker marker(String title) {
        for (Marker marker : onMap(map, Marker.class)) {
            if (title.equals(marker.getTitle())) {
                return marker;
            }
        }
        throw new AssertionError("no marker " + title);
    }

    private void tapMarker(String title) {
        // Calls the first registered click listener, the one a real tap on the map would reach.
        onMap(map, AMap.OnMarkerClickListener.class).get(0).onMarkerClick(marker(title));
    }

    @Test
    public void theHeaderAndBannerComeFromTheHomeData() {
        openHome();
        BridgeWebView header = home.findViewById(R.id.main_webView);
        // The header loads the ad page and sends the stored token as a Bearer Authorization
        // header.
        assertEquals(UrlPaths.WEB_HOME_AD, shadowOf(header).getLastLoadedUrl());
        assertEquals("Bearer " + SPUtils.getInstance().getString("Authorization"),
                shadowOf(header).getLastAdditionalHttpHeaders().get("Authorization"));
        Banner banner = home.findViewById(R.id.banner);
        assertTrue(hasText(banner, "新店开业"));
        // The banner's first child is its ViewPager, polled until both hero pages are built.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor(() -> pages.getChildCount() == 2);
        click(pages.getChildAt(1));
        // The second hero has no link, so tapping it starts nothing; the first opens its page on
        // host().
        assertNull("a hero without a link opens nothing", nextStarted());
        click(pages.getChildAt(0));
        assertEquals(host() + "/web/activity/opening", nextStarted().getStringExtra("targetUrl"));
    }

    @Test
    public void menuEntriesSwitchTabsOrOpenTheirPage() {
        openHome();
        // The community and personal entries switch to tabs 1 and 4 instead of starting a screen;
        // selecting tab 0 between checks makes each switch observable.
        click(item(R.id.menu_under_banner, home, "社区").findViewById(R.id.item_root));
        assertEquals(1, home.bottomNavigationBar.getCurrentSelectedPosition());
        home.bottomNavigationBar.selectTab(0);
        click(item(R.id.menu_upon_map, home, "个人中心").findViewById(R.id.item_root));
        assertEquals(4, home.bottomNavigationBar.getCurrentSelectedPosition());
        home.bottomNavigationBar.selectTab(0);

        click(item(R.id.menu_under_banner, home, "青年公寓").findViewById(R.id.item_root));
        Intent apartment = nextStarted();
        assertEquals(SecondaryActivity.class.getName(), apartment.getComponent().getClassName());
        assertEquals(host() + "/web/apartment", apartment.getStringExtra("targetUrl"));
        // The apartment entry passes the server's city id in a params map; the next entry passes
        // an empty map, and the coupon entry only a URL.
        Map<String, String> testCity = new HashMap<>();
        testCity.put("cityid", "d10eb7a0-313f-11e6-8744-00163e003632");
        assertEquals(testCity, apartment.getSerializableExtra("params"));
        click(item(R.id.menu_under_banner, home, "便民服务").findViewById(R.id.item_root));
        assertEquals(new HashMap<>(), nextStarted().getSerializableExtra("params"));
        click(item(R.id.menu_upon_map, home, "优惠券").findViewById(R.id.item_root));
        assertEquals(host() + "/web/coupon", nextStarted().getStringExtra("targetUrl"));
    }

    @Test
    public void theMapShowsTheCircleCentreAndOneMarkerPerPosition() {
        openHome();
        // Titled markers are shops; the one untitled marker at the circle's coordinates marks the
        // centre.
        int shops = 0;
        boolean centre = false;
        for (Marker marker : onMap(map, Marker.class)) {
            shops += marker.getTitle() != null ? 1 : 0;
            centre |= marker.getTitle() == null && new LatLng(31.1950, 121.4370).equals(marker.getPosition());
        }
        assertTrue(centre);
        assertEquals("five shops, two of them at one position", 4, shops);
        // The snippet carries the shop ID, which is how the twin test finds shop 199.
        assertEquals("103", marker("港汇广场咖啡").getSnippet());
    }

    /**
     * Builds one map point from shop JSON snippets joined into SamePositionShops; shop writes only
     * the type, followed and blue flags.
     */
    private static HomeDataBean.LifeCircleShopsBean point(String... shops) {
        return new Gson().fromJson("{\"SamePositionShops\":[" + String.join(",", shops) + "]}",
                HomeDataBean.LifeCircleShopsBean.class);
    }

    private static String shop(int type, boolean followed, boolean blue) {
        return "{\"ShopType\":" + type + ",\"IsFollowed\":" + followed + ",\"IsBlueMark\":" + blue + "}";
    }

    private int marker(boolean selected, HomeDataBean.LifeCircleShopsBean point) {
        // The icon is chosen from the selected flag, the whole point and its first shop.
        return main.getShopMarker(selected, point, point.getSamePositionShops().get(0));
    }

    @Test
    public void markerIconsFollowTheShopRules() {
        openHome();
        // With one shop, type 1 gives blue with no flags, the collect icon when followed, and blue
        // again when also blue. Types 102 and 105 get their own icons, the _select variant when
        // followed. Unknown type 7 falls back to blue.
        assertEquals(R.mipmap.shop_blue_normal, marker(false, point(shop(1, false, false))));
        assertEquals(R.mipmap.shop_collect_select, marker(false, point(shop(1, true, false))));
        assertEquals(R.mipmap.shop_blue_normal, marker(false, point(shop(1, true, true))));
        assertEquals(R.mipmap.shop_house_normal, marker(false, point(shop(102, false, true))));
        assertEquals(R.mipmap.shop_hotel_select, marker(false, point(shop(105, true, false))));
        assertEquals(R.mipmap.shop_blue_normal, marker(false, point(shop(7, true, false))));

        // When selected, type 1 turns to the collect icon even if blue, type 103 shows its _select
        // icon, and type 7 still gives blue.
        assertEquals(R.mipmap.shop_collect_select, marker(true, point(shop(1, false, true))));
        assertEquals(R.mipmap.shop_edu_select, marker(true, point(shop(103, false, false))));
        assertEquals(R.mipmap.shop_blue_normal, marker(true, point(shop(7, false, false))));

        assertEquals("any blue shop makes the point blue", R.mipmap.shop_blue_normal,
                marker(false, point(shop(104, true, false), shop(1, false, true))));
        assertEquals("else the first typed shop decides", R.mipmap.shop_depart_normal,
                marker(false, point(shop(1, true, false), shop(101, false, false), shop(104, true, false))));
        assertEquals("else any followed shop", R.mipmap.shop_collect_select,
                marker(false, point(shop(1, false, false), shop(1, true, false))));
        // A point whose shops have no flags and only types 1 and 0 is white, whereas a single
        // plain type-1 shop above was blue.
        assertEquals(R.mipmap.shop_white_normal, marker(false, point(shop(1, false, false), shop(0, false, false))));
    }

    @Test
    public void tappingAShopShowsItsPanelAndTappingTheMapHidesIt() {
        openHome();
        View panel = home.findViewById(R.id.point_info_window);
        // The convenience store is shop 101, shown 0.5 km away and not yet followed, with its two
        // tags listed; tapping the panel opens that shop's page.
        tapMarker("全家便利店");
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("全家便利店", ((TextView) home.findViewById(R.id.name)).getText().toString());
        assertEquals("便利", ((TextView) home.findViewById(R.id.flag_name)).getText().toString());
        assertEquals("距您0.5km", ((TextView) home.findViewById(R.id.distance_text)).getText().toString());
        assertEquals("关注", ((TextView) home.findViewById(R.id.follow_status_text)).getText().toString());
        assertTrue(hasText(home.findViewById(R.id.tag_list), "24小时"));
        assertTrue(hasText(home.findViewById(R.id.tag_list), "可外送"));
        click(panel);
        assertEquals(host() + "/web/shop/101", nextStarted().getStringExtra("targetUrl"));

        // A tap on empty map hides both the single-shop panel and the shop list.
        onMap(map, AMap.OnMapClickListener.class).get(0).onMapClick(new LatLng(31.19, 121.43));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.collect_shop_list).getVisibility());
    }

    @Test
    public void aPointWithSeveralShopsListsThemAndTheToggleRestoresTheFollowedOnes() throws Exception {
        // Shop 105 is followed through the API before home opens, so home's first followed-shops
        // load includes it.
        RetrofitClient.getInstance().create(NetService.class).followShop("105").execute();
        openHome();
        RecyclerView list = home.findViewById(R.id.collect_shop_list);
        View followed = item(R.id.collect_shop_list, home, "徐汇星级酒店");
        assertTrue(hasText(followed, "已关注"));
        // The distance is "距您" plus metres in km with at most one decimal.
        assertTrue(((TextView) followed.findViewById(R.id.collect_shop_distance)).getText().toString().matches("距您\\d+(\\.\\d)?km"));

        // This point holds two shops, so they are listed in the shop list and the single-shop
        // panel stays hidden.
        tapMarker("港汇广场咖啡");
        View coffee = item(R.id.collect_shop_list, home, "港汇广场咖啡");
        item(R.id.collect_shop_list, home, "港汇广场房屋中介");
        assertEquals(View.GONE, home.findViewById(R.id.point_info_window).getVisibility());
        assertTrue(hasText(coffee, "关注"));

        click(coffee.findViewById(R.id.shop_follow_btn));
        waitForToast("关注成功");
        assertTrue(hasText(coffee, "已关注"));
        // Two follows now exist: 105 from the set-up call and the coffee shop just followed.
        assertEquals(2, RetrofitClient.getInstance().create(NetService.class)
                .getCollectedShops(1).execute().body().getResult().size());

        // The first press swaps the point's shops back to the followed list; presses then
        // alternate between hidden and shown.
        click(home, R.id.my_collect);
        item(R.id.collect_shop_list, home, "徐汇星级酒店");
        assertEquals(View.VISIBLE, list.getVisibility());
        click(home, R.id.my_collect);
        assertEquals(View.GONE, list.getVisibility());
        click(home, R.id.my_collect);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsTheHeaderAndTheFollowedShops() throws Exception {
        openHome();
        BridgeWebView header = home.findViewById(R.id.main_webView);
        // Blanking the header first makes the refresh visible as a fresh load of the ad page.
        header.loadUrl("about:blank");
        // Shop 101 is followed after home loaded, so only the refresh can bring it into the list.
        RetrofitClient.getInstance().create(NetService.class).followShop("101").execute();
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, read by reflection
        // to fire a refresh without a gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(UrlPaths.WEB_HOME_AD, shadowOf(header).getLastLoadedUrl());
        // A refresh leaves the list hidden until my_collect is pressed.
        assertEquals(View.GONE, home.findViewById(R.id.collect_shop_list).getVisibility());
        click(home, R.id.my_collect);
        item(R.id.collect_shop_list, home, "全家便利店");
    }

    @Test
    public void scanVipCardAndLifeCircleButtonsOpenTheirScreens() {
        openHome();
        click(home, R.id.scan_btn);
        // Scan passes the literal "scanFragment" as its target, the VIP card the benefit page, and
        // the circle button the current circle bean.
        assertEquals("scanFragment", nextStarted().getStringExtra("targetUrl"));
        click(home, R.id.vip_card_btn);
        assertEquals(UrlPaths.WEB_HOME_BENEFIT_INDEX, nextStarted().getStringExtra("targetUrl"));
        click(home, R.id.select_life_circle);
        Intent circle = nextStarted();
        assertEquals(LifeCircleSelectActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("徐家汇生活圈", ((HomeDataBean.CurrentLifeCircleBean) circle.getSerializableExtra("currentLifeCircleBean")).getName());
    }

    @Test
    public void aFailedFollowSaysWhy() throws Exception {
        openHome();
        tapMarker("港汇广场咖啡");
        View coffee = item(R.id.collect_shop_list, home, "港汇广场咖啡");
        // Overwriting the stored token makes the follow refused with a re-login toast, and the row
        // stays unfollowed.
        SPUtils.getInstance().put("Authorization", "expired");
        click(coffee.findViewById(R.id.shop_follow_btn));
        waitForToast("登录已失效，请重新登录");
        assertTrue(hasText(coffee, "关注"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // With the host swapped, the same button instead fails on the network and shows the
        // generic failure toast.
        useOtherHost();
        click(coffee.findViewById(R.id.shop_follow_btn));
        waitForToast("关注失败");
    }

    @Test
    public void aFailedHomeLoadKeepsThePageAndTheLaterCentreSetsTheDistances() throws Exception {
        // Shop 105 is followed first, then home opens against the swapped host, so home data fails
        // and the circle label stays empty.
        RetrofitClient.getInstance().create(NetService.class).followShop("105").execute();
        useOtherHost();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        main = (MainFragment) home.getFragmentManager().findFragmentByTag("mainFragment");
        settle();
        assertEquals("", ((TextView) home.findViewById(R.id.current_lifecircle)).getText().toString());

        useHost(server.getPort());
        // Followed shops are loaded before any home data, so no centre is known yet and their
        // distance reads 0 km.
        main.getMyCollectShop();
        item(R.id.collect_shop_list, home, "徐汇星级酒店");
        // Once home data supplies the centre, the hotel's distance must change from 0 km; the row
        // is looked up on every poll because the list may rebind it.
        main.getHomeData();
        waitFor(() -> !"距您0km".equals(((TextView) item(R.id.collect_shop_list, home, "徐汇星级酒店")
                .findViewById(R.id.collect_shop_distance)).getText().toString()));
    }

    @Test
    public void aTapFindsItsShopPastAnEmptyPointAndAShopOfTheSameName() throws Exception {
        Gson gson = new Gson();
        JsonObject data = gson.toJsonTree(RetrofitClient.getInstance().create(NetService.class).getHomeSrc().execute().body()).getAsJsonObject();
        JsonArray points = data.getAsJsonObject("Result").getAsJsonArray("LifeCircleShops");
        JsonObject twin = null;
        for (JsonElement point : points) {
            // The point whose first shop has ID 101 is deep-copied so the twin can be edited
            // without touching the original.
            JsonObject shop = point.getAsJsonObject().getAsJsonArray("SamePositionShops").get(0).getAsJsonObject();
            if ("101".equals(shop.get("ID").getAsString())) {
                twin = point.getAsJsonObject().deepCopy();
            }
        }
        JsonObject twinShop = twin.getAsJsonArray("SamePositionShops").get(0).getAsJsonObject();
        // The twin keeps 101's name and position but gets ID 199 and its own URL.
        twinShop.addProperty("ID", "199");
        twinShop.addProperty("Url", host() + "/web/shop/199");
        points.add(twin);
        // An empty point is put first and the twin last, so lookup by name would reach 101 and
        // lookup by list index would be shifted by one.
        JsonArray empty = new JsonArray();
        empty.add(gson.fromJson("{\"SamePositionShops\":[]}", JsonObject.class));
        empty.addAll(points);
        data.getAsJsonObject("Result").add("LifeCircleShops", empty);
        // The edited home data is served on the other host, and the tap on the marker whose
        // snippet is 199 must open shop 199's page.
        useOtherHost("home/src", data.toString());
        openHome();
        for (Marker marker : onMap(map, Marker.class)) {
            if ("199".equals(marker.getSnippet())) {
                onMap(map, AMap.OnMarkerClickListener.class).get(0).onMarkerClick(marker);
            }
        }
        click(home, R.id.point_info_window);
        assertEquals(host() + "/web/shop/199", nextStarted().getStringExtra("targetUrl"));
    }

    @Test
    public void theMapsInfoWindowShowsAShopAndFollowsIt() throws Exception {
        openHome();
        HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean hotel = null;
        for (HomeDataBean.LifeCircleShopsBean point : RetrofitClient.getInstance().create(NetService.class)
                .getHomeSrc().execute().body().getResult().getLifeCircleShops()) {
            if ("105".equals(point.getSamePositionShops().get(0).getID())) {
                hotel = point.getSamePositionShops().get(0);
            }
        }
        // Takes the first CustomInfoWindow registered on the map and feeds it hotel 105 before
        // asking it to build the window view.
        CustomInfoWindow window = onMap(map, CustomInfoWindow.class).get(0);
        window.setSamePositionShopsBean(hotel);
        View view = window.getInfoWindow(marker("徐汇星级酒店"));
        assertEquals("徐汇星级酒店", ((TextView) view.findViewById(R.id.name)).getText().toString());
        assertEquals("酒店", ((TextView) view.findViewById(R.id.flag_name)).getText().toString());
        // Expected text is metres / 1000 formatted with "#.#", e.g. 1234 m gives "1.2".
        assertEquals("距您" + new DecimalFormat("#.#").format(hotel.getDistance() / 1000f) + "km",
                ((TextView) view.findViewById(R.id.distance_text)).getText().toString());
        ImageView followIcon = view.findViewById(R.id.follow_status_icon);
        // icon24 marks an unfollowed shop; a failed follow on the swapped host leaves it
        // unchanged.
        assertEquals(R.mipmap.icon24, shadowOf(followIcon.getDrawable()).getCreatedFromResId());
        useOtherHost();
        click(view.findViewById(R.id.follow_btn));
        waitForToast("关注失败");
        assertEquals(R.mipmap.icon24, shadowOf(followIcon.getDrawable()).getCreatedFromResId());
        useHost(server.getPort());
        click(view.findViewById(R.id.follow_btn));
        waitForToast("关注成功");
        // After a successful follow the icon becomes icon25, and the server's followed list now
        // starts with 105.
        assertEquals(R.mipmap.icon25, shadowOf(followIcon.getDrawable()).getCreatedFromResId());
        assertEquals("105", RetrofitClient.getInstance().create(NetService.class)
                .getCollectedShops(1).execute().body().getResult().get(0).getID());
    }
}
