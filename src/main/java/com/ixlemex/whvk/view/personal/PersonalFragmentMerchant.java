/*
 * Shows a merchant's shop profile, points card and report counters, and sends taps on shop entries
 * to web pages. onActivityCreated calls getPersonalMerchantData, which fetches the shop data
 * through Retrofit and fills the bound views in the asynchronous callback. Each web entry in
 * onClickToWeb starts SecondaryActivity for a result with request code 5002. onActivityResult
 * reloads the data when that code comes back, so the numbers are refreshed after each web page
 * closes. One separate button hands control to the hosting HomeActivity to switch to the user
 * view.
 */
package com.ixlemex.whvk.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.ixlemex.whvk.bean.respone.ShopPersonalDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalFragmentMerchant extends BaseFragment {

    /**
     * Header views, written only by a successful response in getPersonalMerchantData;
     * PersonalFragmentMerchant_ViewBinding sets them and nulls them again on unbind.
     */
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_marker_image)
    ImageView shopMarkerImg;
    @BindView(R.id.shop_level_string)
    TextView shopLevelString;
    @BindView(R.id.active_num)
    TextView activeNum;
    @BindView(R.id.point_exchange_num)
    TextView pointExchangeNum;

    /**
     * Views of the shop code card; its title shows the same level string as the header, and the
     * point and validity views carry fixed prefixes.
     */
    @BindView(R.id.shop_code_level_title)
    TextView shopCodeLevelTitle;
    @BindView(R.id.shop_code_point)
    TextView shopCodePoint;
    @BindView(R.id.shop_level)
    TextView shopLevel;
    @BindView(R.id.validate_time)
    TextView validateTime;

    /**
     * Report counters; the two "yesterday" views get a fixed prefix, the others show the bare
     * number.
     */
    @BindView(R.id.report_user_view_num)
    TextView reportUserView;
    @BindView(R.id.report_yesterday_user_view_num)
    TextView reportYesterdayUserView;
    @BindView(R.id.report_appointment_num)
    TextView reportAppointment;
    @BindView(R.id.report_yesterday_appointment_num)
    TextView reportYesterdayAppointment;
    @BindView(R.id.report_fans_num)
    TextView reportFans;
    @BindView(R.id.report_activities_num)
    TextView reportActivities;

    /**
     * The arguments Bundle is empty, so a new instance carries no parameters and loads everything
     * from the network.
     */
    public static PersonalFragmentMerchant newInstance() {
        PersonalFragmentMerchant personalFragmentUser = new PersonalFragmentMerchant();
        Bundle args = new Bundle();
        personalFragmentUser.setArguments(args);
        return personalFragmentUser;
    }


    @OnClick(R.id.change_to_user)
    public void changeToUser() {
        // Requires the fragment to be hosted by HomeActivity; with any other host the cast fails.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.changeToUser();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView id and every click id in this class must exist in this layout, because
        // the binding class looks each of them up as a required view.
        setFragmentLayout(R.layout.fragment_personal_merchant);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload shop data after returning from a web page
        if (requestCode == 5002) {
            getPersonalMerchantData();
        }
    }

    /**
     * Each call enqueues a new request. The callbacks run on the main thread, so they can touch
     * views directly.
     */
    public void getPersonalMerchantData() {
        RetrofitClient.getInstance().create(NetService.class).getShopPersonalData().enqueue(new Callback<ResultBean<ShopPersonalDataBean>>() {
            @Override
            public void onResponse(Call<ResultBean<ShopPersonalDataBean>> call, Response<ResultBean<ShopPersonalDataBean>> response) {
                // getActivity() being null means the fragment is detached; in that case no view is
                // touched and nothing is shown.
                if (response.body() != null && response.body().isSuccess() && getActivity() != null) {
                    ShopPersonalDataBean shopPersonalDataBean = response.body().getResult();
                    // The head image is loaded asynchronously and cropped to a circle before it is
                    // drawn into headImg.
                    Glide.with(getActivity()).load(shopPersonalDataBean.getHeadImage()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                    shopName.setText(shopPersonalDataBean.getShopName());
                    // A null or empty mark image hides the badge with GONE, so it takes no space
                    // in the row.
                    if (TextUtils.isEmpty(shopPersonalDataBean.getShopMarkImage())) {
                        shopMarkerImg.setVisibility(View.GONE);
                    } else {
                        shopMarkerImg.setVisibility(View.VISIBLE);
                        Glide.with(getActivity()).load(shopPersonalDataBean.getShopMarkImage()).into(shopMarkerImg);
                    }
                    shopLevelString.setText(shopPersonalDataBean.getShopLevelString());
                    // Concatenating with "" forces the String overload of setText; for example 12
                    // becomes the text "12".
                    activeNum.setText("" + shopPersonalDataBean.getActivitiesNum());
                    pointExchangeNum.setText("" + shopPersonalDataBean.getPointExchangeNum());


                    // Shows the same level string as shopLevelString, here as the title of the
                    // code card.
                    shopCodeLevelTitle.setText(shopPersonalDataBean.getShopLevelString());
                    // For example, a point value of 300 is shown as the prefix followed by "300".
                    shopCodePoint.setText("积分" + shopPersonalDataBean.getPoint());
                    shopLevel.setText(shopPersonalDataBean.getShopLevel());
                    // INVISIBLE, unlike the GONE at the badge above, keeps the validity line's
                    // space so the card layout does not shift.
                    if (TextUtils.isEmpty(shopPersonalDataBean.getValidateTimeString())) {
                        validateTime.setVisibility(View.INVISIBLE);
                    } else {
                        validateTime.setVisibility(View.VISIBLE);
                        validateTime.setText("有效期" + shopPersonalDataBean.getValidateTimeString());
                    }

                    reportUserView.setText("" + shopPersonalDataBean.getReportUserViewNum());
                    // Today's count goes in the plain view above and yesterday's in this prefixed
                    // view; the appointment pair below follows the same pattern.
                    reportYesterdayUserView.setText("昨日" + shopPersonalDataBean.getReportYesterdayUserViewNum());
                    reportAppointment.setText("" + shopPersonalDataBean.getReportAppointmentNum());
                    reportYesterdayAppointment.setText("昨日" + shopPersonalDataBean.getReportYesterdayAppointmentNum());
                    reportFans.setText("" + shopPersonalDataBean.getReportFansNum());
                    reportActivities.setText("" + shopPersonalDataBean.getReportActivitiesNum());


                } else {
                    // A server-side failure shows the error message from the response body. A null
                    // body, for example from an HTTP error status, shows nothing.
                    if (getActivity() != null && response.body() != null) {
                        Toast.makeText(getActivity(), response.body().getError().getErrormessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultBean<ShopPersonalDataBean>> call, Throwable t) {
                // A network or parsing failure shows a fixed short toast, and only while the
                // fragment is still attached.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "fail", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of the screen; later reloads come only from onActivityResult with request
        // code 5002.
        getPersonalMerchantData();
    }

    /**
     * Thirteen ids share this handler; the switch maps each to a page, with profile/setting and
     * activity/activity_manage sharing one URL each, so eleven pages in all.
     */
    @OnClick({R.id.personal_shop_activity, R.id.personal_shop_activity_manage, R.id.personal_shop_profile, R.id.personal_shop_activity_num, R.id.personal_shop_appointment, R.id.personal_shop_apply_ad, R.id.personal_shop_point_exchange, R.id.personal_shop_setting, R.id.personal_shop_vip_point, R.id.personal_shop_user_browse, R.id.personal_shop_fans_num, R.id.personal_shop_qr_code, R.id.personal_shop_stuff_manage})
    public void onClickToWeb(View v) {
        // Stays null only for an id without a case; every id in the annotation has one.
        String targetUrl = null;
        switch (v.getId()) {
            // Profile and settings both open the profile-settings page.
            case R.id.personal_shop_profile:
            case R.id.personal_shop_setting:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_PROFILESET;
                break;

            // Both activity entries open the activity management page.
            case R.id.personal_shop_activity:
            case R.id.personal_shop_activity_manage:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_MANAGEACTIVITIES;
                break;
            case R.id.personal_shop_point_exchange:

                targetUrl = UrlPaths.WEB_PERSONALSHOP_POINTEXCHANGE;
                break;
            case R.id.personal_shop_vip_point:

                targetUrl = UrlPaths.WEB_PERSONALSHOP_SHOPVIPRIGHTS;
                break;
            case R.id.personal_shop_appointment:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_REPORTAPPOINTMENT;
                break;
            case R.id.personal_shop_user_browse:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_REPORTUSERVIEWS;
                break;
            case R.id.personal_shop_fans_num:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_REPORTFANSNUM;
                break;
            case R.id.personal_shop_activity_num:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_REPORTACTIVITIES;
                break;
            case R.id.personal_shop_qr_code:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_QRCODE;
                break;
            case R.id.personal_shop_apply_ad:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_APPLYAD;
                break;
            case R.id.personal_shop_stuff_manage:
                targetUrl = UrlPaths.WEB_PERSONALSHOP_STUFFAPPOINTMENT;
                break;
        }

        Intent intent = new Intent(getActivity(), SecondaryActivity.class);
        // SecondaryActivity receives the page to open under the "targetUrl" key.
        intent.putExtra("targetUrl", targetUrl);
        // Started from the fragment rather than the activity, so the result comes back to this
        // fragment's onActivityResult with 5002.
        startActivityForResult(intent, 5002);
    }
}
