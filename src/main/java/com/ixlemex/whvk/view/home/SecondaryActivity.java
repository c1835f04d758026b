/*
 * Hosts one fragment chosen by the targetUrl extra. The value scanFragment opens the QR scanner,
 * and any other non-empty value opens a WebContainerFragment for that URL, passing along the
 * optional params map. Back presses and the back icon are forwarded to whichever fragment was
 * created, and the close icon finishes the activity.
 */
package com.ixlemex.whvk.view.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;

import java.util.HashMap;

public class SecondaryActivity extends BaseActivity {
    ScanFragment scanFragment;
    WebContainerFragment webContainerFragment;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    /**
     * When this text appears anywhere in the target URL, the native navigation bar is made
     * visible.
     */
    public static final String SHOW_NAV_BAR = "nativenav=show";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to the base class before super.onCreate, so it is set when the
        // base onCreate runs; navBar is read only after that call.
        setLayout(R.layout.activity_secondary);
        super.onCreate(savedInstanceState);
        String targetUrl = getIntent().getStringExtra("targetUrl");
        // When the params extra is absent, null is passed on to the web fragment.
        HashMap params = (HashMap) getIntent().getSerializableExtra("params");

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        if (TextUtils.equals(targetUrl, "scanFragment")) {
            scanFragment = ScanFragment.newInstance();
            transaction.replace(R.id.secondary_fragment_container, scanFragment);
        } else if (!TextUtils.isEmpty(targetUrl)) {
            Logger.d("Url 开启网页：" + targetUrl);
            if (targetUrl.contains(SHOW_NAV_BAR)) {
                navBar.setVisibility(View.VISIBLE);
            } else {
                navBar.setVisibility(View.GONE);
            }
            webContainerFragment = WebContainerFragment.newInstance(targetUrl, params);
            transaction.replace(R.id.secondary_fragment_container, webContainerFragment);
        }

        // With a null or empty targetUrl the transaction is empty and the container stays blank.
        transaction.commit();

    }

    @Override
    public void onBackPressed() {
        // Only one of the two fragments is created per launch, so at most one of these calls runs.
        // The default back handling is never invoked, so closing is left to the fragment.
        if (scanFragment != null) {
            scanFragment.onBackPressed();
        }
        if (webContainerFragment != null) {
            webContainerFragment.onBackPressed();
        }

    }

    @OnClick(R.id.icon_back)
    public void onBackClick() {
        if (scanFragment != null) {
            scanFragment.onBackPressed();
        }
        if (webContainerFragment != null) {
            webContainerFragment.onBackPressed();
        }

    }

    @OnClick(R.id.icon_close)
    public void onCloseClick() {
        finish();
    }
}
