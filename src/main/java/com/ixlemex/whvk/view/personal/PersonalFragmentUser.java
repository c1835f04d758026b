/*
 * Builds the signed-in user's personal page. After the host activity is created, it sets up a
 * horizontal house list that shows one card at a time and sends a Retrofit request for the
 * personal data. When the reply arrives, the callback fills the bound views from it. Tapping one
 * of the menu rows opens SecondaryActivity with a web address chosen for that row. When that
 * activity returns under request code 5001, the data is requested again, so the page shows any
 * changes made there. initHouseList runs before the first request so that houseSlimAdapter exists
 * when a reply's house list is applied.
 */
package com.ixlemex.whvk.view.personal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseFragment;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.respone.UserPersonalDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its layout is not inflated here; it is handed to BaseFragment in onCreate, and the annotated
 * view fields are set by PersonalFragmentUser_ViewBinding.
 */
public class PersonalFragmentUser extends BaseFragment {

    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.user_vip_img)
    ImageView userVipImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_grow_level)
    TextView userGrowLevel;
    @BindView(R.id.user_grow_num)
    TextView userGrowNum;
    @BindView(R.id.user_follow_num)
    TextView userFollowNum;
    @BindView(R.id.user_collect_num)
    TextView userCollectNum;
    @BindView(R.id.user_card_num)
    TextView userCardNum;
    @BindView(R.id.user_option_num)
    TextView userOptionNum;

    @BindView(R.id.user_recommend_num)
    TextView userRecommendNum;
    @BindView(R.id.user_vip_level_str)
    TextView userVipLevelStr;
    @BindView(R.id.user_vip_point)
    TextView userVipPoint;
    @BindView(R.id.change_to_merchant)
    LinearLayout changeToMerchant;
    @BindView(R.id.my_house_list)
    LinearLayout myHouseList;
    @BindView(R.id.house_list_recyclerview)
    RecyclerView houseListRecyclerview;
    @BindView(R.id.user_vip_str)
    TextView vipStr;
    @BindView(R.id.invite_code)
    TextView inviteCode;

    /**
     * Created once in initHouseList. Each successful reply that has a non-empty house list passes
     * that list to it through updateData.
     */
    private SlimAdapter houseSlimAdapter;

    public PersonalFragmentUser() {
    }

    /**
     * The argument Bundle is empty, and the shown code never reads fragment arguments, so every
     * instance starts the same way.
     */
    public static PersonalFragmentUser newInstance() {
        PersonalFragmentUser fragment = new PersonalFragmentUser();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast assumes the host is a HomeActivity. Any other host throws ClassCastException here.
     */
    @OnClick(R.id.change_to_merchant)
    public void changeToMerchant() {
        ((HomeActivity) getActivity()).changeToMerchant();
    }

    @OnClick(R.id.copy_invite_code)
    public void copyInviteCode() {
        // Copies whatever the invite code view currently shows. That is the code from the last
        // successful reply, or the view's earlier text if no reply has arrived yet.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("邀请码", inviteCode.getText());
        clipboard.setPrimaryClip(mClipData);
        Toast.makeText(getActivity(), "已复制到剪贴板", Toast.LENGTH_SHORT).show();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the layout with BaseFragment during onCreate, before the fragment's view is
        // created.
        setFragmentLayout(R.layout.fragment_personal_user);
    }

    // Reload the personal data when returning from a web page opened by onClickToWeb
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5001 is the request code that onClickToWeb passes to startActivityForResult. The result
        // code is not checked, so any return from SecondaryActivity reloads the data, including a
        // cancelled one.
        if (requestCode == 5001) {
            getPersonalUserData();
        }
    }

    public void initHouseList() {
        // A horizontal, non-reversed layout. Together with the PagerSnapHelper below, a fling
        // settles on exactly one house card.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        houseListRecyclerview.setLayoutManager(linearLayoutManager);
        houseSlimAdapter = SlimAdapter.create()
                .register(R.layout.item_house_list, new SlimInjector<UserPersonalDataBean.HouseListBean>() {
                    @Override
                    public void onInject(final UserPersonalDataBean.HouseListBean data, IViewInjector injector) {
                        injector.text(R.id.house_name, data.getName());
                        injector.text(R.id.unit_type, data.getUnitType());
                        // The area gets a square-metre suffix. For example, an area of 89 is shown
                        // as "89m²".
                        injector.text(R.id.unit_area, data.getArea()+"m\u00b2");
                    }
                });
        // The list stays empty until a successful reply calls updateData.
        houseSlimAdapter.attachTo(houseListRecyclerview);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(houseListRecyclerview);
    }

    public void getPersonalUserData() {
        // The request runs asynchronously, and on Android Retrofit delivers the callback on the
        // main thread, so the views can be set directly. The fragment may already be detached by
        // the time the callback runs.
        RetrofitClient.getInstance().create(NetService.class).getPersonalData().enqueue(new Callback<ResultBean<UserPersonalDataBean>>() {
            @Override
            public void onResponse(Call<ResultBean<UserPersonalDataBean>> call, Response<ResultBean<UserPersonalDataBean>> response) {
                // Three conditions must all hold: the body was parsed, the server flagged success,
                // and the fragment is still attached. getActivity() is also the Glide context used
                // below.
                if (response.body() != null && response.body().isSuccess() && getActivity() != null){
                    UserPersonalDataBean userPersonalDataBean = response.body().getResult();
                    inviteCode.setText(userPersonalDataBean.getInvitationCode());
                    // Glide crops the head image to a circle before showing it.
                    Glide.with(getActivity()).load(userPersonalDataBean.getHeadImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(userHeadImg);
                    // A reload can change the badge, so both branches set visibility explicitly.
                    // An empty or null URL uses GONE, which removes the badge from the layout.
                    if (TextUtils.isEmpty(userPersonalDataBean.getVIPImage())) {
                        userVipImg.setVisibility(View.GONE);
                    } else {
                        userVipImg.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(userPersonalDataBean.getVIPImage()).into(userVipImg);
                    }

                    userName.setText(userPersonalDataBean.getUserName());
                    // Bold is faked on the paint instead of switching to a bold typeface.
                    userName.getPaint().setFakeBoldText(true);
                    // For example, growth level 3 is shown as "V3".
                    userGrowLevel.setText("V" + userPersonalDataBean.getGrowthLevel());
                    userGrowNum.setText("我的成长值 " + userPersonalDataBean.getGrowthNum());

                    // Appending "" turns the number into a String, so setText(CharSequence) is
                    // called. Passing an int directly would select setText(int), which treats the
                    // number as a string resource id.
                    userFollowNum.setText((userPersonalDataBean.getFollowedShopNum() + ""));
                    userCollectNum.setText((userPersonalDataBean.getCollectedShopNum() + ""));
                    // A count above zero shows as a badge, for example 2 coupons shows "2". A
                    // count of zero or below hides the badge with INVISIBLE, which keeps its space
                    // in the layout. The order count below follows the same rule.
                    if (userPersonalDataBean.getCuponNum() > 0) {
                        userCardNum.setText(userPersonalDataBean.getCuponNum() + "");
                        userCardNum.setVisibility(View.VISIBLE);
                    } else {
                        userCardNum.setVisibility(View.INVISIBLE);
                    }
                    if (userPersonalDataBean.getOrderNum() > 0) {
                        userOptionNum.setText(userPersonalDataBean.getOrderNum() + "");
                        userOptionNum.setVisibility(View.VISIBLE);
                    } else {
                        userOptionNum.setVisibility(View.INVISIBLE);
                    }

                    userVipLevelStr.setText(userPersonalDataBean.getVIPLevelString());
                    // The same VIP level text is written to two separate views.
                    vipStr.setText(userPersonalDataBean.getVIPLevelString());

                    userVipPoint.setText("积分" + userPersonalDataBean.getVIPPoint());


                    // Only users who have a shop see the switch-to-merchant entry. When hidden,
                    // INVISIBLE keeps its place in the layout.
                    if (userPersonalDataBean.isHasShop()) {
                        changeToMerchant.setVisibility(View.VISIBLE);
                    } else {
                        changeToMerchant.setVisibility(View.INVISIBLE);
                    }

                    // The section is shown and filled only when the list has entries. An empty
                    // list hides the section.
                    if (userPersonalDataBean.getHouseList().size() > 0) {
                        myHouseList.setVisibility(View.VISIBLE);
                        houseSlimAdapter.updateData(userPersonalDataBean.getHouseList());
                    } else {
                        myHouseList.setVisibility(View.GONE);
                    }

                } else {
                    // A reply the server marked as failed shows the server's error message in a
                    // toast. A null body or a detached fragment shows nothing.
                    if (getActivity() != null && response.body() != null)
                        Toast.makeText(getActivity(), response.body().getError().getErrormessage(), Toast.LENGTH_SHORT).show();
                }

            }

            // On a network failure nothing is shown, and the views keep their earlier values.
            @Override
            public void onFailure(Call<ResultBean<UserPersonalDataBean>> call, Throwable t) {
            }
        });
    }

    /**
     * Called after the activity is created, so getActivity() is available for the layout manager
     * and the request.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the request, because the reply handler writes into houseSlimAdapter.
        initHouseList();
        getPersonalUserData();
    }


    /**
     * One handler serves seventeen menu rows. Each listed id has its own case in the switch, which
     * maps it to one path in UrlPaths.
     */
    @OnClick({R.id.personal_profile, R.id.personal_setting,
            R.id.personal_followed_shop, R.id.personal_collected_shop, R.id.personal_coupon, R.id.personal_validate, R.id.personal_order_center,
            R.id.personal_recommend, R.id.personal_my_point, R.id.personal_point_exchange, R.id.personal_growth, R.id.personal_vip_point,
            R.id.personal_address_manage, R.id.personal_apply_shop, R.id.personal_record, R.id.personal_my_activity, R.id.add_house_origin})
    public void onClickToWeb(View v) {
        String webUrl = null;
        switch (v.getId()) {
            case R.id.personal_profile:
                webUrl = UrlPaths.WEB_PERSONAL_PROFILESET;
                break;
            case R.id.personal_setting:
                webUrl = UrlPaths.WEB_PERSONAL_SETTING;
                break;
            case R.id.personal_growth:
                webUrl = UrlPaths.WEB_PERSONAL_GROWTH;
                break;
            case R.id.personal_point_exchange:
                webUrl = UrlPaths.WEB_PERSONAL_POINTEXCHANGE;
                break;
            case R.id.personal_followed_shop:
                webUrl = UrlPaths.WEB_PERSONAL_MYFOLLOWEDSHOP;
                break;
            case R.id.personal_collected_shop:
                webUrl = UrlPaths.WEB_PERSONAL_MYCOLLECTEDSHOP;
                break;
            case R.id.personal_coupon:
                webUrl = UrlPaths.WEB_PERSONAL_MYCOUPON;
                break;
            case R.id.personal_validate:
                webUrl = UrlPaths.WEB_PERSONAL_APPROVAL;
                break;
            case R.id.personal_order_center:
                webUrl = UrlPaths.WEB_PERSONAL_ORDERCENTER;
                break;
            case R.id.personal_recommend:
                webUrl = UrlPaths.WEB_PERSONAL_RECOMMEND;
                break;
            case R.id.personal_vip_point:
                webUrl = UrlPaths.WEB_PERSONAL_POINTVIPRIGHTS;
                break;
            case R.id.personal_my_activity:
                webUrl = UrlPaths.WEB_PERSONAL_MYACTIVITIES;
                break;
            case R.id.personal_my_point:
                webUrl = UrlPaths.WEB_PERSONAL_MYPOINTS;
                break;
            case R.id.personal_address_manage:
                webUrl = UrlPaths.WEB_PERSONAL_ADDRESSINDEX;
                break;
            case R.id.personal_apply_shop:
                webUrl = UrlPaths.WEB_PERSONAL_APPLYSHOP;
                break;
            case R.id.personal_record:
                webUrl = UrlPaths.WEB_PERSONAL_RECORD;
                break;
            case R.id.add_house_origin:
                webUrl = UrlPaths.WEB_PERSONAL_HOUSE;
                break;

        }
        // The chosen address is passed to SecondaryActivity as the "targetUrl" extra. Starting it
        // for a result with 5001 makes onActivityResult reload the data when the user comes back.
        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        intent.putExtra("targetUrl", webUrl);
        startActivityForResult(intent, 5001);
    }


}
