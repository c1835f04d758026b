/*
 * Connects a PersonalFragmentUser to its inflated layout. The constructor finds each needed view
 * in the source tree by id, casts it to the field's type and stores it in the fragment. It then
 * attaches click listeners that call the fragment's handlers. Seventeen click targets pass the
 * tapped view to onClickToWeb, while change_to_merchant and copy_invite_code each call their own
 * method. The binder keeps a reference to every clicked view so that unbind can remove those
 * listeners and clear the fragment's fields; unbind can be called only once.
 */
package com.ixlemex.whvk.view.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

/**
 * One instance belongs to one fragment binding, from the constructor until unbind.
 */
public class PersonalFragmentUser_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null to detect a second call.
   */
  private PersonalFragmentUser target;

  /**
   * Each field ending in View holds a view that has a click listener, so that unbind can detach it
   * later. Views that are only assigned to fragment fields need no such reference.
   */
  private View changeToMerchantView;

  private View copyInviteCodeView;

  private View personalProfileView;

  private View personalSettingView;

  private View personalGrowthView;

  private View personalPointExchangeView;

  private View personalFollowedShopView;

  private View personalCollectedShopView;

  private View personalCouponView;

  private View personalValidateView;

  private View personalOrderCenterView;

  private View personalRecommendView;

  private View personalVipPointView;

  private View personalMyActivityView;

  private View personalMyPointView;

  private View personalAddressManageView;

  private View personalApplyShopView;

  private View personalRecordView;

  private View addHouseOriginView;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws if an id is missing or the view has the
   * wrong type, with a message naming the field. So the layout must contain every id looked up
   * here, with a matching view class.
   */
  @UiThread
  public PersonalFragmentUser_ViewBinding(final PersonalFragmentUser target, View source) {
    this.target = target;

    // Reused for each view that gets a listener. Each one is then copied into its own field for
    // unbind.
    View view;
    // These lookups only assign views to fragment fields and attach no listener.
    target.userHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userVipImg = Utils.findRequiredViewAsType(source, R.id.user_vip_img, "field 'userVipImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userGrowLevel = Utils.findRequiredViewAsType(source, R.id.user_grow_level, "field 'userGrowLevel'", TextView.class);
    target.userGrowNum = Utils.findRequiredViewAsType(source, R.id.user_grow_num, "field 'userGrowNum'", TextView.class);
    target.userFollowNum = Utils.findRequiredViewAsType(source, R.id.user_follow_num, "field 'userFollowNum'", TextView.class);
    target.userCollectNum = Utils.findRequiredViewAsType(source, R.id.user_collect_num, "field 'userCollectNum'", TextView.class);
    target.userCardNum = Utils.findRequiredViewAsType(source, R.id.user_card_num, "field 'userCardNum'", TextView.class);
    target.userOptionNum = Utils.findRequiredViewAsType(source, R.id.user_option_num, "field 'userOptionNum'", TextView.class);
    target.userRecommendNum = Utils.findRequiredViewAsType(source, R.id.user_recommend_num, "field 'userRecommendNum'", TextView.class);
    target.userVipLevelStr = Utils.findRequiredViewAsType(source, R.id.user_vip_level_str, "field 'userVipLevelStr'", TextView.class);
    target.userVipPoint = Utils.findRequiredViewAsType(source, R.id.user_vip_point, "field 'userVipPoint'", TextView.class);
    // change_to_merchant is both a field and a click target. It is looked up once, cast for the
    // field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.change_to_merchant, "field 'changeToMerchant' and method 'changeToMerchant'");
    target.changeToMerchant = Utils.castView(view, R.id.change_to_merchant, "field 'changeToMerchant'", LinearLayout.class);
    changeToMerchantView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeToMerchant();
      }
    });
    // Field-only lookups again: the house list container, its RecyclerView, the second VIP text
    // and the invite code view.
    target.myHouseList = Utils.findRequiredViewAsType(source, R.id.my_house_list, "field 'myHouseList'", LinearLayout.class);
    target.houseListRecyclerview = Utils.findRequiredViewAsType(source, R.id.house_list_recyclerview, "field 'houseListRecyclerview'", RecyclerView.class);
    target.vipStr = Utils.findRequiredViewAsType(source, R.id.user_vip_str, "field 'vipStr'", TextView.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
    // copy_invite_code has a click handler but no field, so its description names only the method.
    view = Utils.findRequiredView(source, R.id.copy_invite_code, "method 'copyInviteCode'");
    copyInviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyInviteCode();
      }
    });
    // From here on, each menu row passes the tapped view p0 to onClickToWeb, which reads its id to
    // choose the web address. Each stored reference is used only by unbind.
    view = Utils.findRequiredView(source, R.id.personal_profile, "method 'onClickToWeb'");
    personalProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 rather than a fixed id is what lets one handler serve all these rows.
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting, "method 'onClickToWeb'");
    personalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_growth, "method 'onClickToWeb'");
    personalGrowthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_point_exchange, "method 'onClickToWeb'");
    personalPointExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_followed_shop, "method 'onClickToWeb'");
    personalFollowedShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_collected_shop, "method 'onClickToWeb'");
    personalCollectedShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_coupon, "method 'onClickToWeb'");
    personalCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_validate, "method 'onClickToWeb'");
    personalValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_order_center, "method 'onClickToWeb'");
    personalOrderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_recommend, "method 'onClickToWeb'");
    personalRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_vip_point, "method 'onClickToWeb'");
    personalVipPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_activity, "method 'onClickToWeb'");
    personalMyActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_my_point, "method 'onClickToWeb'");
    personalMyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_address_manage, "method 'onClickToWeb'");
    personalAddressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_apply_shop, "method 'onClickToWeb'");
    personalApplyShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_record, "method 'onClickToWeb'");
    personalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
    // add_house_origin is the last row routed to onClickToWeb. Its address leads to the house page
    // in UrlPaths.
    view = Utils.findRequiredView(source, R.id.add_house_origin, "method 'onClickToWeb'");
    addHouseOriginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickToWeb(p0);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this version so these
   * bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalFragmentUser target = this.target;
    // A second call finds target null and throws. Callers must therefore unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so a later call fails at the check above
    // and does not run the clearing a second time.
    this.target = null;

    // Clearing the fragment's view fields lets the old view tree be freed while the fragment
    // object stays alive. Code that reads these fields after unbind sees null.
    target.userHeadImg = null;
    target.userVipImg = null;
    target.userName = null;
    target.userGrowLevel = null;
    target.userGrowNum = null;
    target.userFollowNum = null;
    target.userCollectNum = null;
    target.userCardNum = null;
    target.userOptionNum = null;
    target.userRecommendNum = null;
    target.userVipLevelStr = null;
    target.userVipPoint = null;
    target.changeToMerchant = null;
    target.myHouseList = null;
    target.houseListRecyclerview = null;
    target.vipStr = null;
    target.inviteCode = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the fragment, so a view kept elsewhere would otherwise keep the fragment reachable and could
    // still call its handlers.
    changeToMerchantView.setOnClickListener(null);
    changeToMerchantView = null;
    copyInviteCodeView.setOnClickListener(null);
    copyInviteCodeView = null;
    personalProfileView.setOnClickListener(null);
    personalProfileView = null;
    personalSettingView.setOnClickListener(null);
    personalSettingView = null;
    personalGrowthView.setOnClickListener(null);
    personalGrowthView = null;
    personalPointExchangeView.setOnClickListener(null);
    personalPointExchangeView = null;
    personalFollowedShopView.setOnClickListener(null);
    personalFollowedShopView = null;
    personalCollectedShopView.setOnClickListener(null);
    personalCollectedShopView = null;
    personalCouponView.setOnClickListener(null);
    personalCouponView = null;
    personalValidateView.setOnClickListener(null);
    personalValidateView = null;
    personalOrderCenterView.setOnClickListener(null);
    personalOrderCenterView = null;
    personalRecommendView.setOnClickListener(null);
    personalRecommendView = null;
    personalVipPointView.setOnClickListener(null);
    personalVipPointView = null;
    personalMyActivityView.setOnClickListener(null);
    personalMyActivityView = null;
    personalMyPointView.setOnClickListener(null);
    personalMyPointView = null;
    personalAddressManageView.setOnClickListener(null);
    personalAddressManageView = null;
    personalApplyShopView.setOnClickListener(null);
    personalApplyShopView = null;
    personalRecordView.setOnClickListener(null);
    personalRecordView = null;
    // The last listener to detach. After this, no view bound here refers back to the fragment.
    addHouseOriginView.setOnClickListener(null);
    addHouseOriginView = null;
  }
}
