/*
 * Wires the views of a MainFragment's layout into the fragment's fields and routes four button
 * clicks to its handler methods, then undoes all of it in unbind. The constructor looks up each
 * view by id under the given root view, checks its class and assigns it to the matching fragment
 * field. Views that carry click handlers are also kept here, so unbind can detach their listeners.
 * unbind may run at most once; afterwards the fragment holds no references to the layout.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.amap.api.maps.TextureMapView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.view.widget.MapContainer;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind clears it, and a null value marks the bindings as already
   * released.
   */
  private MainFragment target;

  /**
   * Views with click listeners are kept only so unbind can remove those listeners, since the
   * fragment has no fields for them.
   */
  private View scanBtnView;
  private View selectLifeCircleView;
  private View vipCardBtnView;
  private View myCollectView;

  /**
   * Runs on the main thread against the fragment's inflated root view. Every lookup is required:
   * if an id is absent, or a view is not of the expected class, the Butter Knife helper throws.
   * The description string, such as field 'mapView', names the culprit in the message, so the
   * layout and these fields must change together.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The map and the web view are first found as plain views and then cast with a type check,
    // which gives the same error naming as findRequiredViewAsType below.
    view = Utils.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = Utils.castView(view, R.id.map, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.main_webView, "field 'mainWebView'");
    target.mainWebView = Utils.castView(view, R.id.main_webView, "field 'mainWebView'", BridgeWebView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.menuUnderBanner = Utils.findRequiredViewAsType(source, R.id.menu_under_banner, "field 'menuUnderBanner'", RecyclerView.class);
    target.menuUponMap = Utils.findRequiredViewAsType(source, R.id.menu_upon_map, "field 'menuUponMap'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    target.currentLifeCircle = Utils.findRequiredViewAsType(source, R.id.current_lifecircle, "field 'currentLifeCircle'", TextView.class);
    target.collectShopList = Utils.findRequiredViewAsType(source, R.id.collect_shop_list, "field 'collectShopList'", RecyclerView.class);
    target.collectShopCollapse = Utils.findRequiredViewAsType(source, R.id.collect_shop_collapse, "field 'collectShopCollapse'", ImageView.class);
    target.pointInfoWindow = Utils.findRequiredViewAsType(source, R.id.point_info_window, "field 'pointInfoWindow'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.flagName = Utils.findRequiredViewAsType(source, R.id.flag_name, "field 'flagName'", TextView.class);
    target.followStatusIcon = Utils.findRequiredViewAsType(source, R.id.follow_status_icon, "field 'followStatusIcon'", ImageView.class);
    target.flagIcon = Utils.findRequiredViewAsType(source, R.id.flag_icon, "field 'flagIcon'", ImageView.class);
    target.followStatusText = Utils.findRequiredViewAsType(source, R.id.follow_status_text, "field 'followStatusText'", TextView.class);
    target.tagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'tagList'", TagContainerLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Click views are looked up with a method description, so a missing button reports which
    // handler it was meant for.
    view = Utils.findRequiredView(source, R.id.scan_btn, "method 'scanClick'");
    scanBtnView = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched, so a double tap calls scanClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_life_circle, "method 'selectLifeCircle'");
    selectLifeCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLifeCircle();
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_card_btn, "method 'vipCardClick'");
    vipCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vipCardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_collect, "method 'myCollectClick'");
    myCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCollectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call sees null
    // and throws instead of clearing twice.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed layout be collected while the fragment
    // instance lives on.
    target.mapView = null;
    target.mainWebView = null;
    target.banner = null;
    target.menuUnderBanner = null;
    target.menuUponMap = null;
    target.scrollView = null;
    target.mapContainer = null;
    target.currentLifeCircle = null;
    target.collectShopList = null;
    target.collectShopCollapse = null;
    target.pointInfoWindow = null;
    target.name = null;
    target.distanceText = null;
    target.flagName = null;
    target.followStatusIcon = null;
    target.flagIcon = null;
    target.followStatusText = null;
    target.tagList = null;
    target.swipeRefreshLayout = null;

    // Listeners are detached because each anonymous listener holds the fragment; left in place,
    // they would keep the fragment reachable from the views.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    selectLifeCircleView.setOnClickListener(null);
    selectLifeCircleView = null;
    vipCardBtnView.setOnClickListener(null);
    vipCardBtnView = null;
    myCollectView.setOnClickListener(null);
    myCollectView = null;
  }
}
