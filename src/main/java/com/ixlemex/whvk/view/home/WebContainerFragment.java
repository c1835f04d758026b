/*
 * Hosts a bridge-enabled WebView inside a fragment. It loads the url from its arguments, or a
 * bundled demo page when none is given, and sends an Authorization bearer header plus any extra
 * params as request headers. The custom WebViewClient re-issues navigations to the base host with
 * those headers, replaces the page with a bundled network-error page on connection failures, and
 * clears history on request. File inputs in pages go through a permission check, the multi-image
 * picker and onActivityResult, which holds the pending WebView callback until a result or
 * cancellation arrives, while other activity results are passed to WebCallbackUtils.
 */
package com.ixlemex.whvk.view.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseFragment;
import com.ixlemex.whvk.utils.BitmapUtils;
import com.ixlemex.whvk.utils.DiskCache;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.utils.WebCallbackUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

@SuppressLint("SetJavaScriptEnabled")
public class WebContainerFragment extends BaseFragment {

    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.swipe_loading)
    SwipeRefreshLayout swipeLoading;

    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;

    /**
     * Created at the end of onActivityCreated and registered with this WebView and fragment;
     * onActivityResult hands it every result not meant for the file chooser.
     */
    WebCallbackUtils webCallbackUtils;

    private Thread mThread;
    private String mLastPhotoPath;
    private String mCurrentPhotoPath;

    /**
     * Pending callback from openFileChooser, which takes a single Uri; it stays set until answered
     * in onActivityResult and is then cleared, so each callback receives exactly one value.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes an array; it is answered and cleared
     * the same way.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Text that a url must contain before isHeaderTarget will consider adding the headers.
     */
    private static String needRedirect = "acmehome";
    /**
     * Set from outside; the next onPageFinished clears the WebView history and resets the flag, so
     * only one page load is affected.
     */
    public boolean needClearHistory;
    /**
     * Url whose load failed with a connection error, recorded just before the network-error page
     * is loaded; read through getFailedUrl.
     */
    public String failedUrl;

    public boolean isNeedClearHistory() {
        return needClearHistory;
    }

    public void setNeedClearHistory(boolean needClearHistory) {
        this.needClearHistory = needClearHistory;
    }

    public String getFailedUrl() {
        return failedUrl;
    }

    public void setFailedUrl(String failedUrl) {
        this.failedUrl = failedUrl;
    }

    public static WebContainerFragment newInstance(String url) {
        // Passing null params means getHeader sends only the Authorization header.
        return WebContainerFragment.newInstance(url, null);
    }

    public static WebContainerFragment newInstance(String url, HashMap params) {
        WebContainerFragment webContainerFragment = new WebContainerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // getHeader later copies this map into a String map of headers, so its keys and values are
        // expected to be Strings.
        bundle.putSerializable("params", params);
        webContainerFragment.setArguments(bundle);
        return webContainerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentLayout(R.layout.fragment_web_container);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        WebSettings webSettings = webView.getSettings();
        // File access, including access from file urls on API 16 and later, lets the bundled asset
        // pages loaded below reach other local resources.
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
        }
        DiskCache.getInstance().open(getActivity().getApplicationContext());

        swipeLoading.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.red));
        swipeLoading.setProgressViewOffset(false, 0, 200);
        // Pull-to-refresh is disabled, so the layout only serves as a loading spinner; it is
        // turned on here and turned off by onProgressChanged.
        swipeLoading.setEnabled(false);
        swipeLoading.setRefreshing(true);

        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.setDefaultHandler(new MyHandlerCallBack());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The spinner stops once progress reaches 70 of 100 without waiting for
                // completion; for example an update of 72 hides it, while 65 does not.
                if (swipeLoading != null && newProgress >= 70) {
                    swipeLoading.setRefreshing(false);
                }
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true makes the fragment responsible for answering filePathCallback,
                // which uploadPicture and onActivityResult do with either the picked images or
                // null.
                uploadMessageAboveL = filePathCallback;
                uploadPicture();
                return true;
            }

            // Called by older WebView versions that lack onShowFileChooser
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                uploadPicture();
            }

        });

        String url = getArguments().getString("url");
        // An empty or missing url falls back to the bundled demo page, loaded without headers.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl("file:///android_asset/demo.html");
        } else {
            webView.loadUrl(url, getHeader());
        }

        webCallbackUtils = new WebCallbackUtils();
        webCallbackUtils.registerCallbacks(webView, this);
    }

    @NonNull
    private Map<String, String> getHeader() {
        HashMap params = (HashMap) getArguments().getSerializable("params");
        Map<String, String> headers = new HashMap<>();
        // The token comes from SPUtils under the Authorization key, and params are added after it,
        // so a params entry with that key replaces it; for example, params holding one other entry
        // yields two headers.
        headers.put("Authorization", "Bearer " + SPUtils.getInstance().getString("Authorization"));
        if (params != null && params.size() > 0) {
            headers.putAll(params);
        }
        return headers;
    }

    private boolean isHeaderTarget(Uri uri) {
        // Text containment is checked first, so a url that lacks needRedirect never gets headers,
        // whatever its host.
        if (uri == null || !uri.toString().contains(needRedirect)) {
            return false;
        }
        String baseUrl = getArguments().getString("url");
        // An empty base url leaves baseHost null, and equalsIgnoreCase with null is false, so in
        // that case no url is a header target.
        String baseHost = TextUtils.isEmpty(baseUrl) ? null : Uri.parse(baseUrl).getHost();
        String host = uri.getHost();
        return host != null && host.equalsIgnoreCase(baseHost);
    }

    protected class MyWebViewClient extends BridgeWebViewClient {
        public MyWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Logger.d("shouldOverrideUrlLoading:" + request.getUrl().toString());
            boolean overrideUrlLoading;
            // For a header target the bridge client first gets a chance to consume the url, and if
            // it does not, the page is loaded again with headers. True is returned either way, so
            // the WebView never loads that url itself without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isHeaderTarget(request.getUrl())) {
                if (!super.shouldOverrideUrlLoading(view, request))
                    view.loadUrl(request.getUrl().toString(), getHeader());
                overrideUrlLoading = true;
            } else {
                overrideUrlLoading = super.shouldOverrideUrlLoading(view, request);
            }
            return overrideUrlLoading;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The string overload follows the same rule; it starts at true because a header target
            // is always handled here.
            boolean overrideUrlLoading = true;
            if (isHeaderTarget(Uri.parse(url))) {
                if (!super.shouldOverrideUrlLoading(view, url))
                    view.loadUrl(url, getHeader());
            } else {
                overrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
            }
            return overrideUrlLoading;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clearing waits until the page has finished, so the page just loaded stays and
            // becomes the only history entry.
            if (needClearHistory) {
                setNeedClearHistory(false);
                view.clearHistory();
            }
        }


        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only host lookup, connect and timeout errors count as lost network; any other error
            // leaves the failed page as it is.
            if (errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT) {
                // The failing page is first replaced by about:blank, then the failed url is stored
                // and the bundled error page is loaded.
                view.loadUrl("about:blank");
                setFailedUrl(failingUrl);
                webView.loadUrl("file:///android_asset/networkbreak.html");
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Below API 23 errorCode stays 0, which matches neither constant, so this overload
            // reacts only on API 23 and later and only to main-frame loads; unlike the older
            // overload, it leaves host lookup failures out.
            int errorCode = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                errorCode = error.getErrorCode();
            }
            if (request.isForMainFrame() && (errorCode == WebViewClient.ERROR_CONNECT
                    || errorCode == WebViewClient.ERROR_TIMEOUT)) {
                view.loadUrl("about:blank");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    setFailedUrl(request.getUrl().toString());
                webView.loadUrl("file:///android_asset/networkbreak.html");
            }
        }
    }

    class MyHandlerCallBack extends DefaultHandler {
        @Override
        public void handler(String data, CallBackFunction function) {
            // The page's data is shown as a toast only when a callback function was supplied; the
            // function itself is not invoked here.
            if (function != null) {
                Toast.makeText(getActivity(), data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView history, and true tells the caller the press was consumed.
        // With no history left, the hosting activity is finished unless it is HomeActivity, and
        // false is returned in both cases.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (!(getActivity() instanceof HomeActivity)) {
            getActivity().finish();
        }
        return false;
    }

    /**
     * 上传文件
     */
    public void uploadPicture() {
        // requestEachCombined emits a single Permission for both requests, so granted is true only
        // when camera and storage are both granted.
        new RxPermissions(getActivity())
                .requestEachCombined(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                            // 是否显示调用相机拍照  
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
                            // 最大图片选择数量  
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 3);
                            // 设置模式 (支持 单选/复选 ： MultiImageSelectorActivity.MODE_SINGLE 或
                            // MultiImageSelectorActivity.MODE_MULTI)  
                            intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_SINGLE);
                            // 默认选择图片,回填选项(支持String ArrayList)  
                            ArrayList<String> defaultDataArray = new ArrayList<>();
                            intent.putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_DEFAULT_SELECTED_LIST, defaultDataArray);

                            // Request code 3001 is what onActivityResult matches to route the
                            // picked paths to the waiting chooser callback.
                            startActivityForResult(intent, 3001);
                        } else {
                            String reminder = "";
                            // The combined permission's name lists the requested permissions, and
                            // the checks append a label for each one found, joined by 、 when both
                            // are present.
                            if (permission.name.contains(Manifest.permission.CAMERA)) {
                                if (reminder.length() > 0) {
                                    reminder += "、相机";
                                } else {
                                    reminder += "相机";
                                }
                            }
                            if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                if (reminder.length() > 0) {
                                    reminder += "、存储器读写";
                                } else {
                                    reminder += "存储器读写";
                                }
                            }
                            Toast.makeText(getActivity(), "请到设置中打开" + reminder + "权限", Toast.LENGTH_SHORT).show();
                            // A waiting file chooser is answered with no file, as for a cancelled pick.
                            onActivityResult(3001, Activity.RESULT_CANCELED, null);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mThread = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with code 3001 are taken here only while a chooser callback is pending; all
        // others, including 3001 with none pending, go to webCallbackUtils.
        if (requestCode == 3001 && (uploadMessage != null || uploadMessageAboveL != null)) {
            List<String> paths = null;
            if (data != null) {
                paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
            }
            if (paths != null && paths.size() > 0) {

                ArrayList<Uri> uriArrayList = new ArrayList<>();
                for (String path : paths) {
                    uriArrayList.add(BitmapUtils.getPhotoUriFromPath(getActivity(), path));
                }
                // For example, one picked path gives a one-element array, while the legacy
                // single-Uri callback receives only the first Uri.
                Uri[] uris = uriArrayList.toArray(new Uri[uriArrayList.size()]);

                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(uriArrayList.get(0));
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(uris);
                    uploadMessageAboveL = null;
                }
            } else {
                // With no data or an empty list, as after a cancelled pick or a denied permission,
                // each pending callback is answered with null, so the page can open the chooser
                // again.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
        } else {
            webCallbackUtils.handleActivityResult(requestCode, resultCode, data);
        }
    }

}
