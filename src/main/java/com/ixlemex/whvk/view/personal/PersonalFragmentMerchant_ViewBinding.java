/*
 * Connects PersonalFragmentMerchant to its inflated layout. The constructor finds each annotated
 * view in source by id, assigns sixteen display views to the fragment's fields and attaches a
 * debounced click listener to fourteen clickable views. One listener calls changeToUser; the other
 * thirteen pass the tapped view to onClickToWeb, which tells them apart by id. unbind reverses
 * this exactly once: it nulls the fragment's fields, detaches every listener and drops the held
 * views, and a second call throws.
 */
package com.ixlemex.whvk.view.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class PersonalFragmentMerchant_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null means unbind has already run.
   */
  private PersonalFragmentMerchant target;

  /**
   * Each clickable view is kept in its own field only so unbind can remove its listener later.
   */
  private View changeToUserView;

  private View personalShopProfileView;

  private View personalShopActivityView;

  private View personalShopPointExchangeView;

  private View personalShopSettingView;

  private View personalShopActivityManageView;

  private View personalShopApplyAdView;

  private View personalShopStuffManageView;

  private View personalShopVipPointView;

  private View personalShopUserBrowseView;

  private View personalShopAppointmentView;

  private View personalShopFansNumView;

  private View personalShopActivityNumView;

  private View personalShopQrCodeView;

  /**
   * source must contain every listed id. A missing id throws, and the description argument names
   * the field or method in that error.
   */
  @UiThread
  public PersonalFragmentMerchant_ViewBinding(final PersonalFragmentMerchant target,
      View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    // Besides the id lookup, the view is checked against the given class, so a layout element of
    // another type fails here instead of at use.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopMarkerImg = Utils.findRequiredViewAsType(source, R.id.shop_marker_image, "field 'shopMarkerImg'", ImageView.class);
    target.shopLevelString = Utils.findRequiredViewAsType(source, R.id.shop_level_string, "field 'shopLevelString'", TextView.class);
    target.activeNum = Utils.findRequiredViewAsType(source, R.id.active_num, "field 'activeNum'", TextView.class);
    target.pointExchangeNum = Utils.findRequiredViewAsType(source, R.id.point_exchange_num, "field 'pointExchangeNum'", TextView.class);
    target.shopCodeLevelTitle = Utils.findRequiredViewAsType(source, R.id.shop_code_level_title, "field 'shopCodeLevelTitle'", TextView.class);
    target.shopCodePoint = Utils.findRequiredViewAsType(source, R.id.shop_code_point, "field 'shopCodePoint'", TextView.class);
    target.shopLevel = Utils.findRequiredViewAsType(source, R.id.shop_level, "field 'shopLevel'", TextView.class);
    target.validateTime = Utils.findRequiredViewAsType(source, R.id.validate_time, "field 'validateTime'", TextView.class);
    target.reportUserView = Utils.findRequiredViewAsType(source, R.id.report_user_view_num, "field 'reportUserView'", TextView.class);
    target.reportYesterdayUserView = Utils.findRequiredViewAsType(source, R.id.report_yesterday_user_view_num, "field 'reportYesterdayUserView'", TextView.class);
    target.reportAppointment = Utils.findRequiredViewAsType(source, R.id.report_appointment_num, "field 'reportAppointment'", TextView.class);
    target.reportYesterdayAppointment = Utils.findRequiredViewAsType(source, R.id.report_yesterday_appointment_num, "field 'reportYesterdayAppointment'", TextView.class);
    target.reportFans = Utils.findRequiredViewAsType(source, R.id.report_fans_num, "field 'reportFans'", TextView.class);
    target.reportActivities = Utils.findRequiredViewAsType(source, R.id.report_activities_num, "field 'reportActivities'", TextView.class);
    // The toggle button is the only click target wired to changeToUser; it takes no view argument.
    view = Utils.findRequiredView(source, R.id.change_to_user, "method 'changeToUser'");
    changeToUserView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToUser();
      }
    });
    // p0 is the tapped view; forwarding it lets onClickToWeb's switch choose the page by its id.
    view = Utils.findRequiredView(source, R.id.personal_shop_profile, "method 'onClickToWeb'");
    personalShopProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // The activity entry and the activity-manage entry below open the same page in onClickToWeb.
    view = Utils.findRequiredView(source, R.id.personal_shop_activity, "method 'onClickToWeb'");
    personalShopActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // The order of these lookups does not matter; each view gets its own listener instance.
    view = Utils.findRequiredView(source, R.id.personal_shop_point_exchange, "method 'onClickToWeb'");
    personalShopPointExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // Settings maps to the same page as the profile entry.
    view = Utils.findRequiredView(source, R.id.personal_shop_setting, "method 'onClickToWeb'");
    personalShopSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_shop_activity_manage, "method 'onClickToWeb'");
    personalShopActivityManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // Ad application entry; like the rest, a missing id here aborts binding for the whole
    // fragment.
    view = Utils.findRequiredView(source, R.id.personal_shop_apply_ad, "method 'onClickToWeb'");
    personalShopApplyAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_shop_stuff_manage, "method 'onClickToWeb'");
    personalShopStuffManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // Each remaining entry opens its own page in onClickToWeb.
    view = Utils.findRequiredView(source, R.id.personal_shop_vip_point, "method 'onClickToWeb'");
    personalShopVipPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_shop_user_browse, "method 'onClickToWeb'");
    personalShopUserBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_shop_appointment, "method 'onClickToWeb'");
    personalShopAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_shop_fans_num, "method 'onClickToWeb'");
    personalShopFansNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_shop_activity_num, "method 'onClickToWeb'");
    personalShopActivityNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // The last of the thirteen web entries; adding one means adding it to the fragment's @OnClick
    // list and switch, here, and in unbind.
    view = Utils.findRequiredView(source, R.id.personal_shop_qr_code, "method 'onClickToWeb'");
    personalShopQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is read into a local before the field is cleared, so a second call finds null
    // and throws instead of clearing twice.
    PersonalFragmentMerchant target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code may use them only while
    // bound.
    target.headImg = null;
    target.shopName = null;
    target.shopMarkerImg = null;
    target.shopLevelString = null;
    target.activeNum = null;
    target.pointExchangeNum = null;
    target.shopCodeLevelTitle = null;
    target.shopCodePoint = null;
    target.shopLevel = null;
    target.validateTime = null;
    target.reportUserView = null;
    target.reportYesterdayUserView = null;
    target.reportAppointment = null;
    target.reportYesterdayAppointment = null;
    target.reportFans = null;
    target.reportActivities = null;

    // The listener is removed first, because it holds the fragment; dropping only the field would
    // leave the view referring to it.
    changeToUserView.setOnClickListener(null);
    changeToUserView = null;
    personalShopProfileView.setOnClickListener(null);
    personalShopProfileView = null;
    personalShopActivityView.setOnClickListener(null);
    personalShopActivityView = null;
    personalShopPointExchangeView.setOnClickListener(null);
    personalShopPointExchangeView = null;
    personalShopSettingView.setOnClickListener(null);
    personalShopSettingView = null;
    personalShopActivityManageView.setOnClickListener(null);
    personalShopActivityManageView = null;
    personalShopApplyAdView.setOnClickListener(null);
    personalShopApplyAdView = null;
    personalShopStuffManageView.setOnClickListener(null);
    personalShopStuffManageView = null;
    personalShopVipPointView.setOnClickListener(null);
    personalShopVipPointView = null;
    personalShopUserBrowseView.setOnClickListener(null);
    personalShopUserBrowseView = null;
    personalShopAppointmentView.setOnClickListener(null);
    personalShopAppointmentView = null;
    personalShopFansNumView.setOnClickListener(null);
    personalShopFansNumView = null;
    personalShopActivityNumView.setOnClickListener(null);
    personalShopActivityNumView = null;
    // Last of the fourteen pairs; every view stored in the constructor is cleared the same way.
    personalShopQrCodeView.setOnClickListener(null);
    personalShopQrCodeView = null;
  }
}
