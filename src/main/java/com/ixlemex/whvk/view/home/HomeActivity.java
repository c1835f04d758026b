/*
 * Hosts five bottom tabs that share one fragment container, showing one fragment at a time.
 * Switching tabs hides the visible fragment, then shows the target if it was added before or adds
 * it if not, so each tab's fragment is created once and kept. currentFragment records what is
 * visible; tab switching, back handling and the personal-centre swaps in changeToUser and
 * changeToMerchant all read or set it. onCreate adds the home fragment, may open a profile dialog
 * or SecondaryActivity based on intent extras, and schedules an update check five seconds later.
 */
package com.ixlemex.whvk.view.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.base.BaseFragment;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.TabEnum;
import com.ixlemex.whvk.bean.respone.UpdateDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.view.personal.PersonalFragmentMerchant;
import com.ixlemex.whvk.view.personal.PersonalFragmentUser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description:首页
 */

public class HomeActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener {

    /**
     * Static, so it is shared by every instance. It is true only between onResume and onPause,
     * which lets other code tell whether this screen is in front.
     */
    public static boolean isForeground=false;

    @BindView(R.id.bottom_nav)
    public BottomNavigationBar bottomNavigationBar;
    /**
     * Index of the last selected tab, where 0 is home and 4 is the personal centre. It feeds
     * setFirstSelectedPosition in onCreate, so the bar starts on home, and every tab selection
     * updates it.
     */
    public int lastSelectPosition = 0;

    private WebContainerFragment socialFragment;
    private WebContainerFragment pointMallFragment;
    private WebContainerFragment messageFragment;
    private MainFragment mainFragment;

    private PersonalFragmentUser personalFragmentUser;
    private PersonalFragmentMerchant personalFragmentMerchant;

    /**
     * Whichever personal-centre fragment is in place. The first selection of tab 4 creates the
     * user variant, and changeToUser or changeToMerchant later replaces it with a new instance.
     */
    private Fragment currentPersonalFragment;
    /**
     * The visible fragment. Each tab switch hides it first, and onBackPressed casts it to
     * BaseFragment, so every fragment stored here must extend BaseFragment.
     */
    private Fragment currentFragment;

    @Override
    protected void onResume() {
        isForeground=true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground=false;
        super.onPause();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setLayout comes before super.onCreate, and the bound bottomNavigationBar is first used
        // only after super.onCreate returns.
        setLayout(R.layout.activity_home);

        // Fragments are not restored from saved state: the tabs below start afresh, so a recreated
        // screen holds one home fragment, and the update check offers its dialog again.
        super.onCreate(null);

        bottomNavigationBar.setTabSelectedListener(this)
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC)
                .setActiveColor(R.color.red_main)
                .setInActiveColor(R.color.gray_tab)
                .setBarBackgroundColor(R.color.white);

        // Items are added in the order home, community, mall, message, personal centre. Positions
        // 0 to 4 must stay in this order, because onTabSelected and setSelectTab use the same
        // numbers.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.mipmap.home_on, "首页")
                .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.home)))


                .addItem(new BottomNavigationItem(R.mipmap.community_on, "社区")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.community)))
                .addItem(new BottomNavigationItem(R.mipmap.mall_on, "积分商城")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.mall)))
                .addItem(new BottomNavigationItem(R.mipmap.message_on, "消息")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.message)))
                .addItem(new BottomNavigationItem(R.mipmap.personalcenter_on, "个人中心")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.personalcenter)))
                .setFirstSelectedPosition(lastSelectPosition)
                .initialise();

        FragmentManager fm = getFragmentManager();
        //开启事务
        FragmentTransaction transaction = fm.beginTransaction();
        // The home fragment is added directly rather than through onTabSelected, so
        // currentFragment is set here. The first tab switch then has something to hide.
        mainFragment = MainFragment.newInstance();
        transaction.add(R.id.home_fragment_container, mainFragment, "mainFragment");
        currentFragment = mainFragment;
        transaction.commit();

        // A registration flow passes isRegister, which opens SetProfileDialog on top of the home
        // screen.
        boolean isRegister = getIntent().getBooleanExtra("isRegister", false);
        if (isRegister) {
            startActivity(new Intent(this, SetProfileDialog.class));
        }

        boolean isOpenWeb = getIntent().getBooleanExtra("openWeb", false);
        if (isOpenWeb) {
            // setClass changes this activity's own intent and keeps its extras, so
            // SecondaryActivity receives every extra this screen was started with.
            startActivity(getIntent().setClass(this, SecondaryActivity.class));
        }

        // Runs on every onCreate, so each new instance of this screen checks for an update again.
        checkUpdate();
    }

    @Override
    public void onTabSelected(int position) {
        lastSelectPosition = position;
        //开启碎片管理者
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The outgoing fragment is hidden in the same transaction that shows or adds the incoming
        // one, so only one fragment is visible after the commit.
        transaction.hide(currentFragment);
        switch (position) {
            case 0:

                if (mainFragment == null) {
                    mainFragment = MainFragment.newInstance();
                }
                // isAdded separates a fragment that is already in the container but hidden from
                // one that was never added. Fragments are hidden, not replaced, so they keep their
                // views and state across tab switches.
                if (mainFragment.isAdded()) {
                    transaction.show(mainFragment);
                } else {
                    transaction.add(R.id.home_fragment_container, mainFragment, "mainFragment");
                }
                currentFragment = mainFragment;
                break;
            case 1:
                if (socialFragment == null) {
                    socialFragment = WebContainerFragment.newInstance(UrlPaths.WEB_HOME_SOCIAL);
                }
                if (socialFragment.isAdded()) {
                    transaction.show(socialFragment);
                } else {
                    transaction.add(R.id.home_fragment_container, socialFragment, "mainFragment");
                }
                currentFragment = socialFragment;
                break;
            case 2:
                if (pointMallFragment == null) {
                    pointMallFragment = WebContainerFragment.newInstance(UrlPaths.WEB_HOME_POINTMALL);
                }
                if (pointMallFragment.isAdded()) {
                    transaction.show(pointMallFragment);
                } else {
                    transaction.add(R.id.home_fragment_container, pointMallFragment, "mainFragment");
                }
                currentFragment = pointMallFragment;

                break;
            case 3:
                if (messageFragment == null) {
                    messageFragment = WebContainerFragment.newInstance(UrlPaths.WEB_HOME_MESSAGE);
                }
                if (messageFragment.isAdded()) {
                    transaction.show(messageFragment);
                } else {
                    transaction.add(R.id.home_fragment_container, messageFragment, "webContainerFragment");
                }
                currentFragment = messageFragment;
                break;
            case 4:
                // The personal tab starts with the user variant. The merchant variant appears only
                // through changeToMerchant.
                if (currentPersonalFragment == null) {
                    personalFragmentUser = PersonalFragmentUser.newInstance();
                    currentPersonalFragment = personalFragmentUser;
                }
                if (currentPersonalFragment.isAdded()) {
                    transaction.show(currentPersonalFragment);
                } else {
                    transaction.add(R.id.home_fragment_container, currentPersonalFragment, "currentPersonalFragment");
                }
                currentFragment = currentPersonalFragment;
                break;
        }
        // commit only schedules the transaction, and the fragment manager carries it out later on
        // the main thread.
        transaction.commit();

    }

    /**
     * Removes the current personal fragment and adds a new user variant in one transaction. It
     * also becomes currentFragment, so back handling and the next tab switch act on it.
     * currentPersonalFragment must already be set, which happens on the first selection of tab 4.
     */
    public void changeToUser() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.remove(currentPersonalFragment);
        personalFragmentUser = PersonalFragmentUser.newInstance();
        currentPersonalFragment = personalFragmentUser;
        currentFragment = currentPersonalFragment;
        transaction.add(R.id.home_fragment_container, currentPersonalFragment);
        transaction.commit();
    }

    /**
     * Same swap as changeToUser, but it puts a new merchant instance in place on every call.
     */
    public void changeToMerchant() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        transaction.remove(currentPersonalFragment);
        personalFragmentMerchant = PersonalFragmentMerchant.newInstance();
        currentPersonalFragment = personalFragmentMerchant;
        currentFragment = currentPersonalFragment;
        transaction.add(R.id.home_fragment_container, currentPersonalFragment);
        transaction.commit();
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onBackPressed() {
        // The visible fragment gets the first chance to handle back and returns true if it did. If
        // not, back on home closes the activity, and back on any other tab returns to home. For
        // example, from the message tab the first back goes to tab 0 and a second back finishes
        // the activity.
        if (!((BaseFragment) currentFragment).onBackPressed()) {
            if (currentFragment instanceof MainFragment) {
                finish();
            } else {
                // selectTab goes through the bar's listener, so onTabSelected(0) runs and switches
                // the fragment.
                bottomNavigationBar.selectTab(0);
            }
        }
    }

    /**
     * Maps each TabEnum to a bar position using the same order as the items in onCreate. Any value
     * not listed falls back to position 1, the community tab.
     */
    public void setSelectTab(TabEnum selectTab) {
        switch (selectTab) {
            case HOME:
                bottomNavigationBar.selectTab(0);
                break;
            case SOCIAL:
                bottomNavigationBar.selectTab(1);
                break;
            case POINTMALL:
                bottomNavigationBar.selectTab(2);
                break;
            case MESSAGE:
                bottomNavigationBar.selectTab(3);
                break;
            case CENTER:
                bottomNavigationBar.selectTab(4);
                break;
            default:
                bottomNavigationBar.selectTab(1);
                break;
        }
    }

    private void checkUpdate() {
        // The Handler is created on the thread running onCreate, which is the main thread, and the
        // request starts 5000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RetrofitClient.getInstance().create(NetService.class).getUpdateInfo().enqueue(new Callback<ResultBean<UpdateDataBean>>() {
                    @Override
                    public void onResponse(Call<ResultBean<UpdateDataBean>> call, Response<ResultBean<UpdateDataBean>> response) {
                        ResultBean<UpdateDataBean> resultBean = response.body();
                        if (resultBean != null && resultBean.isSuccess() && !isDestroyed()) {
                            // The dialog appears only when the server's versionCode is above 6. A
                            // null body, a non-success result or a closed screen shows nothing.
                            if (resultBean.getResult().getVersionCode() > 6) {
                                UpdateDialogFragment updateDialogFragment = UpdateDialogFragment.newInstance(resultBean.getResult());
                                // The tag is the anonymous callback's class name, because this
                                // refers to the Callback here. A screen in the background shows the
                                // dialog when it comes back.
                                getFragmentManager().beginTransaction().add(updateDialogFragment, this.getClass().getName()).commitAllowingStateLoss();
                                // A mandatory upgrade makes the dialog non-cancelable, so back
                                // presses and outside taps cannot dismiss it. The flag is set
                                // right after the commit call, before the queued transaction runs.
                                updateDialogFragment.setCancelable(!resultBean.getResult().isMandatoryUpgrade());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultBean<UpdateDataBean>> call, Throwable t) {

                    }
                });
            }
        }, 5000);

    }

}
