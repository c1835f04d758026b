/*
 * Runs the home screen: a header web page loaded with the stored bearer token, an image banner,
 * two menus, a map of the current life circle with shop markers, and a horizontal shop list.
 * onActivityCreated sets up the map, web view and empty menus, then getHomeData fetches one
 * payload that fills the banner, both menus and the map, while getMyCollectShop fills the shop
 * list with the account's collected shops. Tapping a single-shop marker fills the info panel, and
 * tapping a grouped marker swaps the list to the shops sharing that position. currentMarker and
 * currentLifeCircleShopsBean remember the tapped marker so resetMarker can restore its normal
 * icon, and isCollectShopList records which data the list holds. Pull-to-refresh reloads the web
 * page and repeats both requests, and map lifecycle calls are forwarded to the map view.
 */
package com.ixlemex.whvk.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.lujun.androidtagview.TagContainerLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseFragment;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.TabEnum;
import com.ixlemex.whvk.bean.respone.CollectShopBean;
import com.ixlemex.whvk.bean.respone.HomeDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.BannerImageLoader;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.utils.VersionUtils;
import com.ixlemex.whvk.utils.WebCallbackUtils;
import com.ixlemex.whvk.view.widget.CustomInfoWindow;
import com.ixlemex.whvk.view.widget.LinePagerIndicatorDecoration;
import com.ixlemex.whvk.view.widget.MapContainer;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Menu entries that name a tab cast the host activity to HomeActivity, so this fragment only works
 * inside that activity. Every other link opens SecondaryActivity with the destination in the
 * "targetUrl" extra.
 */
public class MainFragment extends BaseFragment {


    @BindView(R.id.main_webView)
    BridgeWebView mainWebView;

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.menu_under_banner)
    RecyclerView menuUnderBanner;
    @BindView(R.id.menu_upon_map)
    RecyclerView menuUponMap;
    @BindView(R.id.collect_shop_list)
    RecyclerView collectShopList;
    @BindView(R.id.map_container)
    MapContainer mapContainer;
    @BindView(R.id.map)
    TextureMapView mapView;
    /**
     * Taken from mapView in initMap. All markers, the circle and the map listeners go through it,
     * and each home response clears it and draws everything again.
     */
    private AMap aMap;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.current_lifecircle)
    TextView currentLifeCircle;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Despite the names, initMenu attaches underSlimAdapter to menuUponMap and topSlimAdapter to
     * menuUnderBanner. collectShopListAdapter holds either the collected shops or the shops of a
     * tapped grouped marker.
     */
    private SlimAdapter underSlimAdapter;
    private SlimAdapter topSlimAdapter;
    private SlimAdapter collectShopListAdapter;
    @BindView(R.id.collect_shop_collapse)
    ImageView collectShopCollapse;
    @BindView(R.id.point_info_window)
    LinearLayout pointInfoWindow;
    @BindView(R.id.flag_icon)
    ImageView flagIcon;
    @BindView(R.id.flag_name)
    TextView flagName;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tag_list)
    TagContainerLayout tagList;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.follow_status_icon)
    ImageView followStatusIcon;
    @BindView(R.id.follow_status_text)
    TextView followStatusText;


    private WebCallbackUtils webCallbackUtils;
    private CustomInfoWindow customInfoWindow;
    /**
     * Replaced by each home response and passed to the life circle picker. It is null until the
     * first response arrives.
     */
    private HomeDataBean.CurrentLifeCircleBean currentLifeCircleBean;
    /**
     * Last successful result of getMyCollectShop. It is kept so the collected list can be restored
     * after a grouped marker has put its own shops into the adapter.
     */
    private List<CollectShopBean> collectShopBeans;
    /**
     * True while the shop list adapter holds the collected shops, false while it holds a grouped
     * marker's shops. myCollectClick uses it to choose between hiding the list and swapping the
     * collected shops back in.
     */
    private boolean isCollectShopList = true;
    /**
     * Set by the location listener in initMap. The same coordinates are also stored as strings
     * under "lat" and "lng".
     */
    private Location currentLocation;
    /**
     * Centre of the current life circle, set in getHomeData. Every distance shown on this screen
     * is measured from this point, not from the device location.
     */
    private LatLng currentLatLng;
    /**
     * The marker last tapped and its shop group. resetMarker uses the pair to give that marker its
     * unselected icon again, and does nothing until both are set.
     */
    private Marker currentMarker;
    private HomeDataBean.LifeCircleShopsBean currentLifeCircleShopsBean;

    public boolean isNeedClearHistory() {
        return needClearHistory;
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    /**
     * When true, the next onPageFinished clears the web view's back history and sets the flag back
     * to false, so the clearing happens once.
     */
    public boolean needClearHistory;

    public String getFailedUrl() {
        return failedUrl;
    }

    public void setFailedUrl(String failedUrl) {
        this.failedUrl = failedUrl;
    }

    /**
     * URL whose load failed and was swapped for the offline asset page. It is written only by the
     * error callbacks below.
     */
    public String failedUrl;

    /**
     * The arguments bundle is empty; nothing is read from it here.
     */
    public static MainFragment newInstance() {
        MainFragment mainFragment = new MainFragment();
        Bundle bundle = new Bundle();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    /**
     * The "targetUrl" extra here carries the value "scanFragment" rather than a web address.
     */
    @OnClick(R.id.icon_scan)
    public void scanClick() {
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("targetUrl", "scanFragment");
        startActivity(intent);
    }

    /**
     * Passes the current life circle bean, which is null if the home data has not arrived yet.
     */
    @OnClick(R.id.current_lifecircle)
    public void selectLifeCircle() {
        Intent intent = new Intent(getActivity(), LifeCircleSelectActivity.class);
        intent.putExtra("currentLifeCircleBean", currentLifeCircleBean);
        startActivity(intent);
    }

    @OnClick(R.id.vip_card)
    public void vipCardClick() {
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("targetUrl", UrlPaths.WEB_HOME_BENEFIT_INDEX);
        startActivity(intent);
    }

    /**
     * Must run before any updateData or notifyDataSetChanged on collectShopListAdapter. Each bind
     * sets the name, distance, follow styling and click handlers for one CollectShopBean.
     */
    public void initMyCollectShop() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        collectShopList.setLayoutManager(linearLayoutManager);
        collectShopListAdapter = SlimAdapter.create()
                .register(R.layout.item_collect_shop, new SlimInjector<CollectShopBean>() {
                    @Override
                    public void onInject(final CollectShopBean data, final IViewInjector injector) {
                        injector.text(R.id.flag_name, data.getFlagName());
                        injector.text(R.id.collected_shop_name, data.getName());
                        // Coordinates arrive as strings and are parsed on every bind, so a
                        // non-numeric value throws here.
                        LatLng latLng = new LatLng(Double.parseDouble(data.getLatitude()), Double.parseDouble(data.getLongitude()));
                        // calculateLineDistance returns metres, and the distance is measured from
                        // the current life circle's centre. currentLatLng is only set in
                        // getHomeData, which binds the rows again once it is.
                        float distance = AMapUtils.calculateLineDistance(latLng, currentLatLng);

                        // Example: 1234.5 m becomes 1.2345 km, and the "#.#" pattern prints it as
                        // "1.2". A whole number prints with no decimal, so 2000 m shows as "2".
                        DecimalFormat df = new DecimalFormat("#.#");
                        injector.text(R.id.collect_shop_distance, "距您" + df.format(distance / 1000) + "km");
                        // Kept final so the network callback below can restyle this row's button
                        // after a successful follow.
                        final LinearLayout shopFollowBtn = injector.findViewById(R.id.shop_follow_btn);
                        // Followed shops get the filled button with a white heart and white text.
                        // The rest get the outlined button with red text.
                        if (data.isIsFollowed()) {
                            shopFollowBtn.setBackgroundResource(R.drawable.red_corner_btn);
                            injector.image(R.id.follow_status_img, R.mipmap.icon_white_love);
                            injector.text(R.id.follow_status_text, "已关注");
                            injector.textColor(R.id.follow_status_text, ContextCompat.getColor(getActivity(), R.color.white));
                        } else {
                            shopFollowBtn.setBackgroundResource(R.drawable.red_border_btn);
                            injector.image(R.id.follow_status_img, R.mipmap.shop_follow_off);
                            injector.text(R.id.follow_status_text, "关注");
                            injector.textColor(R.id.follow_status_text, ContextCompat.getColor(getActivity(), R.color.red));
                        }
                        // Tapping the row outside the button opens the shop's own URL in
                        // SecondaryActivity.
                        injector.clicked(R.id.followed_shop_item, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                                intent.putExtra("targetUrl", data.getUrl());
                                startActivity(intent);
                            }
                        });
                        injector.clicked(R.id.shop_follow_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only unfollowed shops send a request. Tapping the button of a
                                // shop that is already followed has no effect.
                                if (!data.isIsFollowed()) {
                                    RetrofitClient.getInstance().create(NetService.class).followShop(data.getID()).enqueue(new Callback<ResultBean<Boolean>>() {
                                        @Override
                                        public void onResponse(Call<ResultBean<Boolean>> call, Response<ResultBean<Boolean>> response) {
                                            ResultBean<Boolean> followResult = response.body();
                                            Logger.json(new Gson().toJson(response.body()));
                                            // Both the envelope's success flag and the Boolean
                                            // result must be true. On success the row's views are
                                            // restyled and the bean is marked as followed.
                                            if (followResult != null && followResult.isSuccess() && Boolean.TRUE.equals(followResult.getResult())) {
                                                data.setIsFollowed(true);
                                                shopFollowBtn.setBackgroundResource(R.drawable.red_corner_btn);
                                                injector.image(R.id.follow_status_img, R.mipmap.icon_white_love);
                                                injector.text(R.id.follow_status_text, "已关注");
                                                injector.textColor(R.id.follow_status_text, ContextCompat.getColor(getActivity(), R.color.white));
                                                Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Shows the server's error message when the envelope
                                                // carries one, otherwise a generic failure text.
                                                Toast.makeText(getActivity(), followResult != null && followResult.getError() != null
                                                        ? followResult.getError().getErrormessage() : "关注失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ResultBean<Boolean>> call, Throwable t) {
                                            // A transport failure, such as no network, gets the
                                            // generic failure toast.
                                            Toast.makeText(getActivity(), "关注失败", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }

                            }
                        });

                        // The flag image is loaded into shop_img only when the bean has a
                        // non-empty flag icon URL.
                        if (!TextUtils.isEmpty(data.getFlagIcon())) {
                            Glide.with(getActivity()).load(data.getFlagIcon()).into((ImageView) injector.findViewById(R.id.shop_img));
                        }

                    }
                });
        collectShopListAdapter.attachTo(collectShopList);
    }

    /**
     * Uses the account id stored under "AccountId". On success the list is stored in
     * collectShopBeans and pushed to the adapter, even if the list is showing a group at that
     * moment. A server error shows its message, and a transport failure is ignored.
     */
    public void getMyCollectShop() {
        RetrofitClient.getInstance().create(NetService.class).getCollectedShops(SPUtils.getInstance().getInt("AccountId")).enqueue(new Callback<ResultBean<List<CollectShopBean>>>() {
            @Override
            public void onResponse(Call<ResultBean<List<CollectShopBean>>> call, Response<ResultBean<List<CollectShopBean>>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    Logger.json(new Gson().toJson(response.body()));
                    collectShopBeans = response.body().getResult();
                    collectShopListAdapter.updateData(collectShopBeans);
                } else if (response.body() != null) {
                    Toast.makeText(getActivity(), response.body().getError().getErrormessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultBean<List<CollectShopBean>>> call, Throwable t) {

            }
        });
    }

    /**
     * Width in pixels of the default display in its current orientation. It needs the fragment to
     * be attached to an activity.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Set once in onActivityCreated. It sizes the map's height and the width of each item in the
     * strip above the map.
     */
    private int screenW;

    /**
     * Three cases. If the collected list is showing, it is hidden. If the list is showing a
     * marker's group, the collected shops are swapped back in. If the list is hidden, it is shown
     * with the collected shops. Showing the list always hides the info panel.
     */
    @OnClick(R.id.my_collect_window)
    public void myCollectClick() {
        if (collectShopList.getVisibility() == View.VISIBLE) {
            if (isCollectShopList) {
                collectShopList.setVisibility(View.GONE);
                collectShopCollapse.setImageResource(R.mipmap.unfold);
            } else {
                collectShopListAdapter.updateData(collectShopBeans);
                collectShopList.setVisibility(View.VISIBLE);
                collectShopCollapse.setImageResource(R.mipmap.fold);
                pointInfoWindow.setVisibility(View.GONE);
            }
        } else {
            collectShopListAdapter.updateData(collectShopBeans);
            collectShopList.setVisibility(View.VISIBLE);
            collectShopCollapse.setImageResource(R.mipmap.fold);
            pointInfoWindow.setVisibility(View.GONE);
        }
        // Every path ends in collected-list mode and restores the icon of any selected marker.
        isCollectShopList = true;
        resetMarker();

    }

    /**
     * Only the layout id is set here. The bound views are first used in onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentLayout(R.layout.fragment_main);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Set-up order matters. The map view gets onCreate before initMap asks it for the map. The
        // menu adapters and the shop list adapter must exist before getHomeData's callback feeds
        // them. That callback runs later on the main thread, after this method has returned, so
        // the adapters created below are in place when it arrives.
        super.onActivityCreated(savedInstanceState);
        mapContainer.setScrollView(scrollView);
        // The saved state handed here lets the map view restore itself; onSaveInstanceState below
        // writes it.
        mapView.onCreate(savedInstanceState);
        initMap();
        initWebView();
        // The null lists only create and attach the menu adapters. Real data arrives in
        // getHomeData.
        initMenu(null, null);
        getHomeData();
        initMyCollectShop();
        getMyCollectShop();
        // Read before the menus bind any rows, because the strip above the map computes its item
        // width from it when data arrives.
        screenW = getScreenWidth();

        // The map is 6/5 of the screen width tall. Example: 1080 px wide gives (1080 / 5) * 6 =
        // 216 * 6 = 1296 px, and the integer division drops any remainder first.
        mapView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (screenW / 5) * 6));
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.red));
        // The refresh spinner starts at the top and comes to rest 200 px down.
        swipeRefreshLayout.setProgressViewOffset(false, 0, 200);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            // A pull reloads the header page with the current token and repeats both requests. The
            // list and info panel are collapsed, and the flag goes back to collected-list mode so
            // the next list tap shows the collected shops.
            @Override
            public void onRefresh() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + SPUtils.getInstance().getString("Authorization"));
                mainWebView.loadUrl(UrlPaths.WEB_HOME_AD, headers);
                getHomeData();
                getMyCollectShop();
                collectShopList.setVisibility(View.GONE);
                collectShopCollapse.setImageResource(R.mipmap.unfold);
                pointInfoWindow.setVisibility(View.GONE);
                isCollectShopList = true;
            }
        });
    }


    /**
     * Results go on to the callback helper made in initWebView, which registered itself with this
     * fragment.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webCallbackUtils.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picks the icon resource for a marker. When selected, it uses the type of the passed shop:
     * type 1 and 101 to 105 map to their selected icons, and any other type keeps the blue icon.
     * When not selected, a grouped marker uses the rules below and a single shop uses
     * getMarkerIdWithShopType.
     */
    public int getShopMarker(boolean isSelect, HomeDataBean.LifeCircleShopsBean lifeCircleShopsBean, HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean) {
        int markerId = R.mipmap.shop_blue_normal;
        if (isSelect) {
            switch (samePositionShopsBean.getShopType()) {
                case 1:
                    markerId = R.mipmap.shop_collect_select;
                    break;
                case 101:
                    markerId = R.mipmap.shop_depart_select;
                    break;
                case 102:
                    markerId = R.mipmap.shop_house_select;
                    break;
                case 103:
                    markerId = R.mipmap.shop_edu_select;
                    break;
                case 104:
                    markerId = R.mipmap.shop_star_select;
                    break;
                case 105:
                    markerId = R.mipmap.shop_hotel_select;
                    break;
            }
        } else {
            // A group defaults to the white icon. The first match wins in this order: any
            // blue-marked shop gives blue, then the first shop with type above 1 gives its type
            // icon, then any followed shop gives the collected icon. Example: a group of a
            // followed type 1 shop and an unfollowed type 103 shop gets the normal education icon.
            if (lifeCircleShopsBean.getSamePositionShops().size() > 1) {
                markerId = R.mipmap.shop_white_normal;

                for (HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean item : lifeCircleShopsBean.getSamePositionShops()) {
                    if (item.isBlueMark()) {
                        return R.mipmap.shop_blue_normal;
                    }
                }

                for (HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean item : lifeCircleShopsBean.getSamePositionShops()) {
                    // The icon comes from the first matching shop's own type and follow state, not
                    // from the shop passed in.
                    if (item.getShopType() > 1) {
                        markerId = getMarkerIdWithShopType(item);
                        return markerId;
                    }
                }
                for (HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean item : lifeCircleShopsBean.getSamePositionShops()) {
                    if (item.isIsFollowed()) {
                        return R.mipmap.shop_collect_select;
                    }
                }
            } else {
                // A single shop is judged by its own type and follow state.
                markerId = getMarkerIdWithShopType(samePositionShopsBean);
            }

        }
        return markerId;
    }

    /**
     * Icon for one shop when not selected. Type 1 is blue when blue-marked or not followed, and
     * the collected icon when followed. Types 101 to 105 use their selected icon when followed and
     * their normal icon otherwise. Any other type falls back to blue.
     */
    private int getMarkerIdWithShopType(HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean) {
        int markerId = R.mipmap.shop_blue_normal;
        switch (samePositionShopsBean.getShopType()) {
            case 1:
                if (samePositionShopsBean.isBlueMark()) {
                    markerId = R.mipmap.shop_blue_normal;
                } else {
                    if (samePositionShopsBean.isIsFollowed()) {
                        markerId = R.mipmap.shop_collect_select;
                    }
                }
                break;
            case 101:
                if (samePositionShopsBean.isIsFollowed()) {
                    markerId = R.mipmap.shop_depart_select;
                } else {
                    markerId = R.mipmap.shop_depart_normal;
                }
                break;
            case 102:
                if (samePositionShopsBean.isIsFollowed()) {
                    markerId = R.mipmap.shop_house_select;
                } else {
                    markerId = R.mipmap.shop_house_normal;
                }
                break;
            case 103:
                if (samePositionShopsBean.isIsFollowed()) {
                    markerId = R.mipmap.shop_edu_select;
                } else {
                    markerId = R.mipmap.shop_edu_normal;
                }
                break;
            case 104:
                if (samePositionShopsBean.isIsFollowed()) {
                    markerId = R.mipmap.shop_star_select;
                } else {
                    markerId = R.mipmap.shop_star_normal;
                }
                break;
            case 105:
                if (samePositionShopsBean.isIsFollowed()) {
                    markerId = R.mipmap.shop_hotel_select;
                } else {
                    markerId = R.mipmap.shop_hotel_normal;
                }
                break;
        }
        return markerId;
    }

    /**
     * Fetches the home payload and rebuilds the banner, both menus and the whole map from it. Each
     * marker's title and snippet hold the name and ID of the first shop in its group. The marker
     * click listener matches on that pair to find the group again in this response.
     */
    public void getHomeData() {
        RetrofitClient.getInstance().create(NetService.class).getHomeSrc().enqueue(new Callback<ResultBean<HomeDataBean>>() {

            @Override
            public void onResponse(Call<ResultBean<HomeDataBean>> call, Response<ResultBean<HomeDataBean>> response) {
                Logger.json(new Gson().toJson(response.body()));
                // A failed answer, or one that arrives after the view is gone, only stops the spinner.
                if (swipeRefreshLayout == null || response.body() == null || response.body().getResult() == null) {
                    // The failure path is reused with a null throwable, which only stops the
                    // refresh spinner.
                    onFailure(call, null);
                    return;
                }
                final HomeDataBean homeDataBean = response.body().getResult();

                // Three parallel lists built in the same order, so a banner position indexes the
                // matching title and URL.
                ArrayList<String> listPath = new ArrayList<>();
                ArrayList<String> listTitle = new ArrayList<>();
                ArrayList<String> listUrl = new ArrayList<>();
                for (int i = 0; i < homeDataBean.getHeros().size(); i++) {
                    HomeDataBean.HerosBean herosBean = homeDataBean.getHeros().get(i);
                    listPath.add(herosBean.getIMG());
                    listTitle.add(herosBean.getTitle());
                    listUrl.add(herosBean.getUrl());
                }
                initBanner(listPath, listTitle, listUrl);

                // Domains fill the five-column grid under the banner, and secondary domains fill
                // the strip above the map.
                List<HomeDataBean.DomainsBean> topMenuTitle = homeDataBean.getDomains();
                topSlimAdapter.updateData(topMenuTitle);

                List<HomeDataBean.DomainsBean> underMenuTitle = homeDataBean.getSecDomains();
                underSlimAdapter.updateData(underMenuTitle);

                // Removes the markers and circle of any earlier response before redrawing. The old
                // currentMarker is left pointing at a marker that is no longer on the map.
                aMap.clear();
                aMap.reloadMap();
                currentLifeCircleBean = homeDataBean.getCurrentLifeCircle();
                currentLifeCircle.setText(currentLifeCircleBean.getName());
                currentLatLng = new LatLng(Double.parseDouble(currentLifeCircleBean.getLatitude()), Double.parseDouble(currentLifeCircleBean.getLongitude()));
                // Rebinds the shop rows so their distances use the new centre.
                collectShopListAdapter.notifyDataSetChanged();
                // The anchor puts the icon's horizontal centre, 70% of the way down, on the
                // circle's centre.
                MarkerOptions centerMarkerOption = new MarkerOptions().anchor(0.5f, 0.7f).position(currentLatLng);
                centerMarkerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.mipmap.icon_my_circle)));
                centerMarkerOption.setFlat(true);
                Marker centerMarker = aMap.addMarker(centerMarkerOption);
                // The centre marker is not clickable, so taps on it do not reach the marker
                // listener below.
                centerMarker.setClickable(false);
                aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        collectShopList.setVisibility(View.GONE);
                        collectShopCollapse.setImageResource(R.mipmap.unfold);
                        pointInfoWindow.setVisibility(View.GONE);
                        resetMarker();
                    }
                });
                // The camera is centred on the life circle. The circle has a 2000 m radius, a 1 px
                // light blue outline, and a fill whose alpha is 0x7a out of 0xff.
                aMap.moveCamera(CameraUpdateFactory.newLatLng(currentLatLng));
                aMap.addCircle(new CircleOptions().center(currentLatLng).radius(2000).strokeWidth(1).strokeColor(Color.argb(255, 193, 213, 242)).zIndex(99).fillColor(Color.argb(0x7a, 209, 228, 255)));
                // One marker is added per non-empty group, placed at the first shop's coordinates.
                // Groups with no shops get no marker.
                for (int i = 0; i < homeDataBean.getLifeCircleShops().size(); i++) {
                    final HomeDataBean.LifeCircleShopsBean lifeCircleShopsBean = homeDataBean.getLifeCircleShops().get(i);
                    // A group of two or more is drawn from an inflated view that shows the shop
                    // icon and the group size. Example: three shops at one spot show "3".
                    if (lifeCircleShopsBean.getSamePositionShops().size() > 1) {
                        HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean = lifeCircleShopsBean.getSamePositionShops().get(0);
                        LatLng latLng = new LatLng(Double.parseDouble(samePositionShopsBean.getLatitude()), Double.parseDouble(samePositionShopsBean.getLongitude()));
                        MarkerOptions markerOption = new MarkerOptions().position(latLng).title(samePositionShopsBean.getName()).snippet(samePositionShopsBean.getID());
                        View markerView = View.inflate(getActivity(), R.layout.view_shop_marker, null);
                        ImageView markerShop = markerView.findViewById(R.id.marker_shop);
                        TextView markerNum = markerView.findViewById(R.id.marker_shop_num);
                        markerShop.setImageResource(getShopMarker(false, lifeCircleShopsBean, samePositionShopsBean));
                        markerNum.setText(lifeCircleShopsBean.getSamePositionShops().size() + "");
                        markerOption.icon(BitmapDescriptorFactory.fromView(markerView));
                        markerOption.setFlat(true);
                        aMap.addMarker(markerOption);
                    } else {
                        if (lifeCircleShopsBean.getSamePositionShops().size() > 0) {
                            final HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean = lifeCircleShopsBean.getSamePositionShops().get(0);
                            LatLng latLng = new LatLng(Double.parseDouble(samePositionShopsBean.getLatitude()), Double.parseDouble(samePositionShopsBean.getLongitude()));
                            final MarkerOptions markerOption = new MarkerOptions().position(latLng).title(samePositionShopsBean.getName()).snippet(samePositionShopsBean.getID());
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    getShopMarker(false, lifeCircleShopsBean, samePositionShopsBean))));
                            markerOption.setFlat(true);
                            aMap.addMarker(markerOption);
                        }
                    }
                }
                // Each response installs a new listener that holds its own homeDataBean, so taps
                // are always resolved against the latest payload.
                aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        collectShopList.setVisibility(View.GONE);
                        collectShopCollapse.setImageResource(R.mipmap.unfold);
                        for (int i = 0; i < homeDataBean.getLifeCircleShops().size(); i++) {
                            final HomeDataBean.LifeCircleShopsBean lifeCircleShopsBean = homeDataBean.getLifeCircleShops().get(i);
                            // Empty groups never got a marker, so they are skipped here.
                            if (lifeCircleShopsBean.getSamePositionShops().isEmpty()) {
                                continue;
                            }
                            final HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean samePositionShopsBean = lifeCircleShopsBean.getSamePositionShops().get(0);
                            // Finds the tapped marker's group by comparing the first shop's name
                            // and ID with the marker's title and snippet. If two groups share both
                            // values, the first one in the list wins.
                            if (samePositionShopsBean.getName().equals(marker.getTitle()) && TextUtils.equals(samePositionShopsBean.getID(), marker.getSnippet())) {
                                // The previous selection is restored before the new one is stored,
                                // so only one marker shows a selected icon.
                                resetMarker();
                                currentMarker = marker;
                                currentLifeCircleShopsBean = lifeCircleShopsBean;
                                if (lifeCircleShopsBean.getSamePositionShops().size() > 1) {
                                    View markerView = View.inflate(getActivity(), R.layout.view_shop_marker, null);
                                    ImageView markerShop = markerView.findViewById(R.id.marker_shop);
                                    TextView markerNum = markerView.findViewById(R.id.marker_shop_num);
                                    markerShop.setImageResource(getShopMarker(true, lifeCircleShopsBean, samePositionShopsBean));
                                    markerNum.setText(lifeCircleShopsBean.getSamePositionShops().size() + "");
                                    marker.setIcon(BitmapDescriptorFactory.fromView(markerView));
                                    // The group's shops are copied into new CollectShopBeans so
                                    // the same row layout can show them. isCollectShopList becomes
                                    // false, so the next list tap brings the collected shops back.
                                    List<CollectShopBean> collectShopBeans = new ArrayList<CollectShopBean>();
                                    for (int j = 0; j < lifeCircleShopsBean.getSamePositionShops().size(); j++) {
                                        HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean shopsBean = lifeCircleShopsBean.getSamePositionShops().get(j);
                                        CollectShopBean collectShopBean = new CollectShopBean();
                                        collectShopBean.setFlagIcon(shopsBean.getFlagIcon());
                                        collectShopBean.setFlagName(shopsBean.getFlagName());
                                        collectShopBean.setID(shopsBean.getID());
                                        collectShopBean.setIsFollowed(shopsBean.isIsFollowed());
                                        collectShopBean.setIsCollected(shopsBean.isIsCollected());
                                        collectShopBean.setName(shopsBean.getName());
                                        collectShopBean.setLatitude(shopsBean.getLatitude());
                                        collectShopBean.setLongitude(shopsBean.getLongitude());
                                        collectShopBean.setUrl(shopsBean.getUrl());
                                        collectShopBean.setIsBlueMark(shopsBean.isBlueMark());
                                        collectShopBean.setShopType(shopsBean.getShopType());
                                        collectShopBeans.add(collectShopBean);
                                    }

                                    collectShopListAdapter.updateData(collectShopBeans);
                                    collectShopList.setVisibility(View.VISIBLE);
                                    collectShopCollapse.setImageResource(R.mipmap.fold);
                                    pointInfoWindow.setVisibility(View.GONE);
                                    isCollectShopList = false;
                                } else {
                                    // A single shop gets its selected icon and its details are
                                    // copied into the info panel, with the distance formatted as
                                    // in the list rows.
                                    if (lifeCircleShopsBean.getSamePositionShops().size() > 0) {
                                        marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                                getShopMarker(true, lifeCircleShopsBean, samePositionShopsBean))));
                                        LatLng latLng = new LatLng(Double.parseDouble(samePositionShopsBean.getLatitude()), Double.parseDouble(samePositionShopsBean.getLongitude()));
                                        float distance = AMapUtils.calculateLineDistance(latLng, currentLatLng);

                                        DecimalFormat df = new DecimalFormat("#.#");
                                        distanceText.setText("距您" + df.format(distance / 1000) + "km");
                                        name.setText(samePositionShopsBean.getName());
                                        flagName.setText(samePositionShopsBean.getFlagName());
                                        Glide.with(getActivity()).load(samePositionShopsBean.getFlagIcon()).into(flagIcon);
                                        tagList.setTags(samePositionShopsBean.getShopTags());

                                        if (samePositionShopsBean.isIsFollowed()) {
                                            followStatusIcon.setImageResource(R.mipmap.icon25);
                                            followStatusText.setText("已关注");
                                        } else {
                                            followStatusIcon.setImageResource(R.mipmap.icon24);
                                            followStatusText.setText("关注");
                                        }
                                        pointInfoWindow.setVisibility(View.VISIBLE);
                                        // The whole panel opens this shop's URL. Its listener is
                                        // replaced on every single-shop tap.
                                        pointInfoWindow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                                                intent.putExtra("targetUrl", samePositionShopsBean.getUrl());
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                                break;
                            }
                        }
                        // Returning true marks the tap as handled, so the map's default marker
                        // handling is not applied.
                        return true;
                    }

                });
                // The spinner stops only after a complete rebuild. The failure path covers the
                // other cases.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<ResultBean<HomeDataBean>> call, Throwable t) {
                // swipeRefreshLayout is null once the views are gone, so a late answer does
                // nothing.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Gives the last tapped marker its unselected icon again, drawn the same way as in
     * getHomeData: an inflated view with the group size for groups, a plain bitmap for single
     * shops. The group is assumed to be non-empty, which holds because only non-empty groups get
     * markers.
     */
    public void resetMarker() {
        if ((currentMarker != null) && (currentLifeCircleShopsBean != null)) {
            HomeDataBean.LifeCircleShopsBean.SamePositionShopsBean currentSamePositionShops = currentLifeCircleShopsBean.getSamePositionShops().get(0);
            final int markerId = getShopMarker(false, currentLifeCircleShopsBean, currentSamePositionShops);
            if (currentLifeCircleShopsBean.getSamePositionShops().size() > 1) {
                View markerView = View.inflate(getActivity(), R.layout.view_shop_marker, null);
                ImageView markerShop = markerView.findViewById(R.id.marker_shop);
                TextView markerNum = markerView.findViewById(R.id.marker_shop_num);
                markerShop.setImageResource(markerId);
                markerNum.setText(currentLifeCircleShopsBean.getSamePositionShops().size() + "");
                currentMarker.setIcon(BitmapDescriptorFactory.fromView(markerView));
            } else {
                currentMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        markerId)));
            }
        }
    }

    /**
     * Creates and attaches both menu adapters. The lists passed in are raw lists of DomainsBean
     * and may be null; onActivityCreated passes null, and getHomeData later supplies the real
     * data.
     */
    public void initMenu(List topMenuTitle, List underMenuTitle) {

        menuUponMap.setVisibility(View.VISIBLE);
        // The grid under the banner has five columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        menuUnderBanner.setLayoutManager(gridLayoutManager);

        topSlimAdapter = SlimAdapter.create()
                .register(R.layout.menu_item_normal, new SlimInjector<HomeDataBean.DomainsBean>() {
                    @Override
                    public void onInject(final HomeDataBean.DomainsBean data, IViewInjector injector) {
                        injector.text(R.id.menu_title, data.getName());

                        injector.clicked(R.id.item_root, new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {
                                // An entry with a tab name switches the home activity's tab.
                                // Otherwise its URL opens in SecondaryActivity with the extra
                                // parameters from getParams.
                                if (!TextUtils.isEmpty(data.getTab())) {
                                    ((HomeActivity) getActivity()).setSelectTab(TabEnum.getTabEnum(data.getTab()));
                                } else {
                                    Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                                    intent.putExtra("targetUrl", data.getUrl());

                                    intent.putExtra("params", getParams(data.getName()));
                                    startActivity(intent);
                                }
                            }
                        });
                        if (TextUtils.isEmpty(data.getIcon())) {
                            injector.image(R.id.menu_icon, R.mipmap.icon3);
                        } else {
                            Glide.with(getActivity()).load(data.getIcon()).into((ImageView) injector.findViewById(R.id.menu_icon));
                        }
                    }
                });
        topSlimAdapter.attachTo(menuUnderBanner);
        topSlimAdapter.updateData(topMenuTitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        menuUponMap.setLayoutManager(linearLayoutManager);

        underSlimAdapter = SlimAdapter.create()
                .register(R.layout.menu_item_small, new SlimInjector<HomeDataBean.DomainsBean>() {
                    @Override
                    public void onInject(final HomeDataBean.DomainsBean data, IViewInjector injector) {
                        injector.text(R.id.menu_title, data.getName());
                        LinearLayout linearLayout = injector.findViewById(R.id.item_root);

                        // Each strip item is one fifth of the screen width after removing 24 dp.
                        // Example: at density 3.0, 24 dp is 72 px, so a 1080 px screen gives (1080
                        // - 72) / 5 = 201 px.
                        int padding = dp2px(getActivity(), 24);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((screenW - padding) / 5, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayout.setLayoutParams(params);

                        injector.clicked(R.id.item_root, new View.OnClickListener() {
                            @SuppressLint("NewApi")
                            @Override
                            public void onClick(View v) {

                                // Same tab-or-URL rule as the grid, but without the extra
                                // parameters.
                                if (!TextUtils.isEmpty(data.getTab())) {
                                    ((HomeActivity) getActivity()).setSelectTab(TabEnum.getTabEnum(data.getTab()));
                                } else {
                                    Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                                    intent.putExtra("targetUrl", data.getUrl());
                                    startActivity(intent);
                                }
                            }
                        });
                        if (TextUtils.isEmpty(data.getIcon())) {
                            injector.image(R.id.menu_icon, R.mipmap.icon15);
                        } else {
                            Glide.with(getActivity()).load(data.getIcon()).into((ImageView) injector.findViewById(R.id.menu_icon));
                        }

                    }
                });
        underSlimAdapter.attachTo(menuUponMap);
        underSlimAdapter.updateData(underMenuTitle);

        // The snap helper stops scrolling on an item edge, and the decoration draws a page
        // indicator under the strip.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(menuUponMap);
        menuUponMap.addItemDecoration(new LinePagerIndicatorDecoration());
    }

    /**
     * Loads the header page with an Authorization header of "Bearer " plus the stored token. The
     * bridge client and the callback helper are set up right after that.
     */
    public void initWebView() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + SPUtils.getInstance().getString("Authorization"));
        mainWebView.loadUrl(UrlPaths.WEB_HOME_AD, headers);
        mainWebView.setWebViewClient(new MyWebViewClient(mainWebView));
        webCallbackUtils = new WebCallbackUtils();
        // The helper is registered with this fragment, so the results it waits for arrive through
        // onActivityResult.
        webCallbackUtils.registerCallbacks(mainWebView, MainFragment.this);
    }

    /**
     * Resizes the web view to the height the page reports in its URL, clears history on request,
     * and swaps in a bundled offline page when loading fails.
     */
    protected class MyWebViewClient extends BridgeWebViewClient {

        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);


            // A URL whose query is height=N sets the web view to N dp tall. Example:
            // "...?height=180" at density 2.0 gives 360 px.
            if (url.contains("?height")) {
                Uri uri = Uri.parse(url);
                String query = uri.getQuery();
                String[] split = query.split("=");
                int height = Integer.parseInt(split[1]);
                Log.d("TAG", "=====>" + height);
                if (null != mainWebView) {
                    mainWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(getActivity(), height)));
                }
            }
            // The history is cleared after the page has finished loading, so the new page is the
            // first entry left.
            if (needClearHistory) {
                setNeedClearHistory(false);
                view.clearHistory();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Host lookup, connect and timeout errors blank the view, record the failing URL and
            // load the bundled offline page. Other error codes leave the page as it is.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
                view.loadUrl("about:blank");
                setFailedUrl(failingUrl);
                mainWebView.loadUrl("file:///android_asset/networkbreak.html");
            }
        }

        //处理网络连接错误和超时
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // WebResourceError.getErrorCode needs API 23, so below Marshmallow this callback does
            // nothing. Here only connect and timeout errors of the page itself switch to the
            // offline page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int errorCode = error.getErrorCode();
                if (request.isForMainFrame() && (errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT)) {
                    view.loadUrl("about:blank");
                    // This check always passes here, because the enclosing branch already needs
                    // API 23.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        setFailedUrl(request.getUrl().toString());
                    }
                    mainWebView.loadUrl("file:///android_asset/networkbreak.html");
                }
            }

        }
    }


    /**
     * Converts dp to whole pixels, rounding to the nearest. Example: 10 dp at density 2.75 is
     * 27.5, plus 0.5 makes 28. With no context the scale is 0 and the result is 0.
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context != null ? context.getResources().getDisplayMetrics().density : 0;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sets the location dot style, locks the map against gestures and fixes the zoom. The map only
     * moves through code, such as the camera move in getHomeData.
     */
    public void initMap() {

        aMap = mapView.getMap();
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.mipmap.point_location)));
        myLocationStyle.strokeColor(Color.parseColor("#1B75F6"));
        myLocationStyle.radiusFillColor(Color.parseColor("#332090FB"));
        myLocationStyle.strokeWidth(1);
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setAllGesturesEnabled(false);

        aMap.moveCamera(CameraUpdateFactory.zoomTo(13.6f));
        // Info windows for markers come from the custom adapter.
        customInfoWindow = new CustomInfoWindow(getActivity());
        aMap.setInfoWindowAdapter(customInfoWindow);

        // Each location update is kept in currentLocation and stored as latitude and longitude
        // strings under "lat" and "lng".
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                currentLocation = location;
                SPUtils.getInstance().put("lat", location.getLatitude() + "");
                SPUtils.getInstance().put("lng", location.getLongitude() + "");
            }
        });
    }

    /**
     * Sets up the banner with the images, titles and URLs from getHomeData and starts it cycling
     * automatically every 5000 ms.
     */
    public void initBanner(List listPath, final List<String> listTitle, final List<String> listUrls) {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        banner.setImages(listPath);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(listTitle);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @SuppressLint("NewApi")
            @Override
            public void OnBannerClick(int position) {
                // The position indexes the URL list built next to the image list. A slide with an
                // empty URL does nothing when tapped.
                String url = listUrls.get(position);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getActivity(), SecondaryActivity.class);
                    intent.putExtra("targetUrl", url);
                    startActivity(intent);
                }
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Extra launch parameters for a menu entry. Only the one title matched here gets a "cityid",
     * chosen by the current build version: one value for Test, another for UAT and Production. Any
     * other title or version gets an empty map.
     */
    private HashMap<String, String> getParams(String title) {
        HashMap<String, String> params = new HashMap<>();
        if ("青年公寓".equals(title)) {
            switch (VersionUtils.getCurrentVersion()) {
                case Test:
                    params.put("cityid", "d10eb7a0-313f-11e6-8744-00163e003632");
                    break;
                case UAT:
                case Production:
                    params.put("cityid", "74ed3be7-6ea0-11e6-a9e7-00163e003632");
                    break;
                default:
                    break;
            }
        }
        return params;
    }

    /**
     * The map view follows the fragment's resume, pause, save and destroy, but only while it is
     * bound and not null.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }

    }

}
