/*
 * Opens a link inside the app's web container. It takes the data URI of the launching intent,
 * keeps only its path and query, attaches them to the app's base URL and shows that page in a
 * WebContainerFragment. Without a data URI it loads the root of the base URL. It reuses
 * SecondaryActivity's layout, and its navigation bar, back, back-icon and close behaviour match
 * that class.
 */
package com.ixlemex.whvk.view.home;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.net.Uri;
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
import com.ixlemex.whvk.net.UrlPaths;

import java.util.List;

public class ThirdlyActivity extends BaseActivity {

    private static final String TAG = "ThirdlyActivity";
    ScanFragment scanFragment;
    WebContainerFragment webContainerFragment;
    @BindView(R.id.nav_bar)
    RelativeLayout navBar;
    public static final String SHOW_NAV_BAR = "nativenav=show";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLayout(R.layout.activity_secondary);
        super.onCreate(savedInstanceState);
        // The default target is the root of the base URL, used when the intent carries no data.
        String targetUrl = UrlPaths.getBaseUrl() + "/";

        Uri uri = getIntent().getData();
        if (uri != null) {
            String url = uri.toString();
            Logger.i(TAG, "url:" + uri);
            // Scheme, host, port and the success parameter are only logged; they do not affect
            // which page loads.
            String scheme = uri.getScheme();
            Logger.i(TAG, "scheme:" + scheme);
            String host = uri.getHost();
            Logger.i(TAG, "host:" + host);
            int port = uri.getPort();
            Logger.i(TAG, "port:" + port);
            String path = uri.getPath();
            Logger.i(TAG, "path:" + path);
            List<String> paths = uri.getPathSegments();
            String query = uri.getQuery();
            Logger.i(TAG, "query:" + query);
            String success = uri.getQueryParameter("success");
            Logger.i(TAG, "success:" + success);
            // Only the path and query are carried over, so the page always comes from the app's
            // base URL, whatever host the link named. For a link with path /a and query x=1, the
            // result is the base URL followed by /, then /a, then ?x=1; with no query, nothing
            // follows the path.
            targetUrl = targetUrl + path + (query == null ? "" : "?" + query);
        }


        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // targetUrl always contains at least the trailing slash, so this branch always runs.
        if (!TextUtils.isEmpty(targetUrl)) {
            Logger.d("Url", "开启网页：" + targetUrl);
            if (targetUrl.contains(SHOW_NAV_BAR)) {
                navBar.setVisibility(View.VISIBLE);
            } else {
                navBar.setVisibility(View.GONE);
            }
            // No extra params are passed for these links.
            webContainerFragment = WebContainerFragment.newInstance(targetUrl, null);
            transaction.replace(R.id.secondary_fragment_container, webContainerFragment);
        }

        transaction.commit();

    }
    @Override
    public void onBackPressed() {
        // scanFragment is never assigned in this class, so back presses reach only the web
        // container.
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
