/*
 * Bridges a JsBridge web view to native Android features. registerCallbacks stores the web view
 * and host fragment, adjusts web settings, then registers one named handler per feature for pages
 * to call from JavaScript. The handlers launch activities, request runtime permissions, run Alipay
 * payment, share through the Umeng share board, schedule JPush local notifications or read stored
 * values, and some answer through the CallBackFunction they receive. Scans and photo picks finish
 * in handleActivityResult, which the host must call with its activity results. The scan callback
 * waits in a shared field between those two steps, and picked photos are Base64-encoded and pushed
 * to the page's adapter handler.
 */
package com.ixlemex.whvk.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.alipay.sdk.app.PayTask;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.ixlemex.whvk.bean.request.GaoDeNavParamBean;
import com.ixlemex.whvk.bean.request.ShareParamBean;
import com.ixlemex.whvk.bean.respone.PayResult;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.MainFragment;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.home.WebContainerFragment;
import com.ixlemex.whvk.view.start.FingerActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WebCallbackUtils {

    /**
     * Set by registerCallbacks; every handler registers on it, and photo results are sent back to
     * the page through it.
     */
    private BridgeWebView webView;
    /**
     * Host fragment, used as the context for toasts, permission requests and activity launches; it
     * must be attached, because the handlers call getActivity on it.
     */
    private Fragment fragment;
    /**
     * JavaScript callback of the latest scan request, kept until its result reaches
     * handleActivityResult; a second scan before the first returns replaces it.
     */
    private CallBackFunction currentFunction;
    /**
     * Created once in webFingerPrint at registration time and read later by judgePermission.
     */
    private FingerprintManagerCompat mFingerManager;
    private KeyguardManager mKeyManager;

    /**
     * One listener instance reused for the shares started from the mini-program share board.
     */
    private ShareListener mShareListener;

    /**
     * Must run before the page calls any handler; the fields are assigned first because the
     * registration methods below read them, and webFingerPrint already calls fragment.getActivity
     * during registration.
     */
    public void registerCallbacks(BridgeWebView webView, Fragment fragment) {

        this.webView = webView;
        this.fragment = fragment;

        webView.getSettings().setDomStorageEnabled(true);
        // The condition is strictly greater, so the mixed-content setting is applied only above
        // API 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);


        //注册各种js回调方法
        pushUrlCallback("pushUrlCallback");
        webPhoneCall("dailCallback");
        jumpNativeCallback("jumpNativeCallback");
        webScan("scanCallback");
        webFingerPrint("fingerCallback");
        webShare("shareCallback");
        webPush("pushCallback");
        selectTab("selectTabCallback");

        logout("logoutCallback");

        getLocation("locationCallback");
        getVersion("versionCallback");
        toGaoDeNav("mapNavCallback");
        toOutWeb("outWebCallback");
        refreshFailedPage("refreshFailedCallback");
        payBridge("PayBridge");
        webPhoto("photoCallback");

    }


    /**
     * Receives results only if the host fragment forwards its own onActivityResult here; a null
     * Intent, as on a plain back press, returns at once and leaves any pending scan callback
     * unanswered.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        switch (requestCode) {
            // Request code 3000 is the one webScan starts with; the scanned text under the
            // "QrResult" extra goes straight to the stored JavaScript callback.
            case 3000: {
                String result = data.getExtras().getString("QrResult");
                currentFunction.onCallBack(result);
            }
            break;
            // Request code 3001 comes from webPhoto; an empty or missing "select_result" list
            // sends nothing to the page.
            case 3001: {
                List<String> photoList = data.getStringArrayListExtra("select_result");
                if (photoList != null && photoList.size() > 0) {
                    adapter(photoList);
                }
            }
        }
    }

    /**
     * The handler's data is passed unchanged to PayTask.payV2 as the order string, so the page
     * must supply the full signed order.
     */
    private void payBridge(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                RxPermissions rxPermissions = new RxPermissions(fragment.getActivity());
                // requestEachCombined emits a single Permission covering both requests, so granted
                // is true only when both permissions are allowed.
                rxPermissions.requestEachCombined(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    //权限开启成功
                                    Observable.just(data).subscribeOn(Schedulers.io())               //内部发送事件方
                                            .map(new Func1<String, PayResult>() {
                                                @Override
                                                public PayResult call(String price) {


                                                    // payV2 blocks while the payment UI is up, which is
                                                    // why this map runs on the io scheduler and the
                                                    // result is observed on the main thread.
                                                    PayTask alipay = new PayTask(fragment.getActivity());
                                                    Map<String, String> result = alipay.payV2(price, true);
                                                    // 创建状态码的PayResult对象
                                                    return new PayResult(result);
                                                }
                                            }).observeOn(AndroidSchedulers.mainThread())                   //外部接收事件方
                                            .subscribe(new Observer<PayResult>() {
                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // An error only shows a toast; the JavaScript
                                                    // callback is not invoked on this path.
                                                    Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onNext(PayResult payResult) {
                                                    String result = payResult.getResult();
                                                    String resultStatus = payResult.getResultStatus();
                                                    Log.d("payResult:", payResult.toString());
                                                    //返回状态码为9000则说明支付成功
                                                    if (TextUtils.equals(resultStatus, "9000")) {
                                                        Toast.makeText(fragment.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Toast.makeText(fragment.getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                    // The page receives the whole PayResult serialized
                                                    // by Gson, whatever the status was, so it can check
                                                    // the status code itself.
                                                    function.onCallBack(new Gson().toJson(payResult));
                                                }
                                            });

                                } else {
                                    Toast.makeText(fragment.getActivity(), "请打开支付相关权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

            }
        });
    }

    /**
     * Reloads the URL that a host fragment recorded as failed; only WebContainerFragment and
     * MainFragment hosts are handled, and any other host ignores the call.
     */
    private void refreshFailedPage(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (fragment instanceof WebContainerFragment) {
                    WebContainerFragment webFragment = (WebContainerFragment) fragment;
                    if (!TextUtils.isEmpty(webFragment.getFailedUrl())) {
                        // The clear-history flag is set before loading so the host can drop the
                        // error page from history; the stored URL is then nulled so a repeat call
                        // does nothing until another failure is recorded.
                        webFragment.setNeedClearHistory(true);
                        webView.loadUrl(webFragment.getFailedUrl());
                        webFragment.setFailedUrl(null);
                    }
                } else if (fragment instanceof MainFragment) {
                    MainFragment mainWebFragment = (MainFragment) fragment;
                    if (!TextUtils.isEmpty(mainWebFragment.getFailedUrl())) {
                        mainWebFragment.setNeedClearHistory(true);
                        webView.loadUrl(mainWebFragment.getFailedUrl());
                        mainWebFragment.setFailedUrl(null);
                    }
                }


            }
        });
    }

    /**
     * 外部浏览器打开回调
     */
    private void toOutWeb(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page sends {"url": "..."}; with bad JSON or no url key getJSONValue returns
                // "", and that empty string is what gets parsed into the Intent data.
                String url = getJSONValue(data, "url");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(url);
                intent.setData(contentUrl);
                fragment.startActivity(intent);
            }
        });
    }

    /**
     * 打开高德导航
     */
    private void toGaoDeNav(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Launches only when that exact package is installed; otherwise the user gets a
                // toast and no callback is made.
                if (isAvailable(fragment.getActivity(), "com.autonavi.minimap")) {
                    Gson gson = new Gson();
                    // The data JSON is mapped onto GaoDeNavParamBean, and each field is
                    // concatenated into the androidamap navi URI; only poiname is URI-encoded, so
                    // the other values must already be URI-safe.
                    GaoDeNavParamBean gaoDeNavParamBean = gson.fromJson(data, GaoDeNavParamBean.class);
                    Intent intent = new Intent();
                    intent.setPackage("com.autonavi.minimap");
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + gaoDeNavParamBean.getSourceApplication() + "&poiname=" + Uri.encode(gaoDeNavParamBean.getPoiname()) + "&lat=" + gaoDeNavParamBean.getLat() + "&lon=" + gaoDeNavParamBean.getLon() + "&dev=" + gaoDeNavParamBean.getDev() + "&style=" + gaoDeNavParamBean.getStyle()));
                    fragment.startActivity(intent);
                } else {
                    Toast.makeText(fragment.getActivity(), "您未安装高德导航", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * 检测指定程序是否安装
     *
     * @param context
     * @param packagename
     * @return
     */

    private boolean isAvailable(Context context, String packagename) {
        // Scans every installed package rather than looking up one name, and returns true only on
        // an exact package-name match.
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager

        // Flag 0 asks for basic PackageInfo only, which is enough because only packageName is
        // read.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息

        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名

        //从pinfo中将包名字逐一取出，压入pName list中

        if (pinfo != null) {

            for (int i = 0; i < pinfo.size(); i++) {

                String pn = pinfo.get(i).packageName;

                pName.add(pn);

            }

        }

        return pName.contains(packagename);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE

    }

    /**
     * 获取版本号
     *
     * @param method
     */
    private void getVersion(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Stays "0" when the app's own package cannot be looked up, so the page always
                // gets a string back.
                String localVersion = "0";
                try {
                    PackageInfo packageInfo = fragment.getActivity().getApplicationContext()
                            .getPackageManager()
                            .getPackageInfo(fragment.getActivity().getPackageName(), 0);
                    localVersion = packageInfo.versionName;

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                function.onCallBack(localVersion);
            }
        });
    }

    /**
     * 获取经纬度
     *
     * @param method
     */
    private void getLocation(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Joins the stored "lat" and "lng" values with a comma, e.g. "30.5,114.3"; if
                // neither was stored, the null defaults concatenate to "null,null".
                function.onCallBack(SPUtils.getInstance().getString("lat", null) + "," + SPUtils.getInstance().getString("lng", null));
            }
        });
    }

    /**
     * 退出登录
     *
     * @param method
     */
    private void logout(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //清空token
                RetrofitClient.clearToken(fragment.getActivity().getApplicationContext());
                //结束所有activity 并转到登录界面
                ActivityUtils.finishAllActivities();
                // The fragment's activity is still a valid context here even though
                // finishAllActivities has asked every activity to finish, so the login screen
                // opens as the sole remaining screen.
                fragment.startActivity(new Intent(fragment.getActivity(), LoginControlActivity.class));
            }
        });
    }

    /**
     * 注册js调用相册回调方法
     *
     * @param method
     */
    private void webPhoto(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                RxPermissions rxPermissions = new RxPermissions(fragment.getActivity());
                // Both the camera and storage must be granted before the picker opens.
                rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    //权限开启成功
                                    Intent intent = new Intent(fragment.getActivity(), MultiImageSelectorActivity.class);
                                    // The picker is set to show a camera entry, allow one image,
                                    // use mode 0 and start with no preselected images; its result
                                    // returns under request code 3001.
                                    intent.putExtra("show_camera", true);
                                    intent.putExtra("max_select_count", 1);
                                    intent.putExtra("select_count_mode", 0);
                                    ArrayList<String> defaultDataArray = new ArrayList<>();
                                    intent.putStringArrayListExtra("default_list", defaultDataArray);
                                    fragment.startActivityForResult(intent, 3001);
                                } else {
                                    // Builds a readable list of the permissions named in the
                                    // combined Permission, joined with "、"; for example, if both
                                    // names appear, the toast asks for 相机、存储器读写.
                                    String message = "";
                                    if (permission.name.contains(Manifest.permission.CAMERA)) {
                                        if (message.length() > 0) {
                                            message = message + "、相机";
                                        } else {
                                            message = message + "相机";
                                        }
                                    }
                                    if (permission.name.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                        if (message.length() > 0) {
                                            message = message + "、存储器读写";
                                        } else {
                                            message = message + "存储器读写";
                                        }
                                    }
                                    Toast.makeText(fragment.getActivity(), "请到设置中打开" + message + "权限", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * js页面跳转到新页面，加载指定url
     *
     * @param method
     */
    private void pushUrlCallback(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction function) {
                // Opens the given url in a new SecondaryActivity; the page passes {"url": "..."}.
                String url = getJSONValue(param, "url");

                Intent intent = new Intent(fragment.getActivity(), SecondaryActivity.class);
                intent.putExtra("targetUrl", url);
                fragment.getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 打电话回调
     *
     * @param method
     */
    private void webPhoneCall(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction function) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills the dialer with the number, so no CALL_PHONE permission
                // is needed; the page passes {"phoneNum": "..."}.
                Uri data = Uri.parse("tel:" + getJSONValue(param, "phoneNum"));
                intent.setData(data);
                fragment.startActivity(intent);
            }
        });
    }

    /**
     * 关闭当前Activity，返回原生页面
     *
     * @param method
     */
    private void jumpNativeCallback(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction function) {
                // RESULT_OK is set before finish so that an activity that started this one for a
                // result sees success.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();//原生页面关闭方式
            }
        });
    }

    /**
     * 扫码识别二维码
     *
     * @param method
     */
    private void webScan(String method) {
        // The stored callback is answered later by handleActivityResult under request code 3000,
        // not inside this handler.
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                //js页面触发原生扫码
                //同时需要获取扫码结果
                currentFunction = function;
                Intent intent = new Intent(fragment.getActivity(), SecondaryActivity.class);
                // "scanFragment" is a key that SecondaryActivity receives in place of a web URL.
                intent.putExtra("targetUrl", "scanFragment");
                fragment.startActivityForResult(intent, 3000);
            }
        });
    }

    /**
     * 打开指纹识别
     *
     * @param method
     */
    private void webFingerPrint(String method) {
        // These lookups run at registration time, so the fragment must already be attached to an
        // activity when registerCallbacks is called.
        mFingerManager = FingerprintManagerCompat.from(fragment.getActivity());
        mKeyManager = (KeyguardManager) fragment.getActivity().getSystemService(Context.KEYGUARD_SERVICE);
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // FingerActivity opens only on API 23 or higher and only after every check in
                // judgePermission passes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (judgePermission()) {
                        fragment.startActivity(new Intent(fragment.getActivity(), FingerActivity.class));
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), "安卓版本过低，不支持指纹识别", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 分享回调
     *
     * @param method
     */
    private void webShare(String method) {
        mShareListener = new ShareListener();
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // shareType 1 offers only the two WeChat targets on a custom board; any other
                // value opens the standard board with four platforms and a web card.
                final ShareParamBean shareParamBean = new Gson().fromJson(data, ShareParamBean.class);
                Logger.d("webShare", "js分享回调" + shareParamBean.toString());
                if (shareParamBean.getShareType() == 1) {//小程序分享
                    new ShareAction(fragment.getActivity())
                            .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setShareboardclickCallback(new ShareBoardlistener() {
                                @Override
                                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                                    // WeChat friends receive a mini-program card built from
                                    // webpageUrl, path and userName; Moments cannot take a
                                    // mini-program, so it gets a web card built from webShareUrl
                                    // instead.
                                    if (share_media == SHARE_MEDIA.WEIXIN) {
                                        UMMin umMin = new UMMin(shareParamBean.getWebpageUrl());
                                        UMImage umImage = new UMImage(fragment.getActivity(), shareParamBean.getHdImageData());
                                        umMin.setThumb(umImage);
                                        umMin.setTitle(shareParamBean.getTitle());//标题
                                        umMin.setDescription(shareParamBean.getDescr());//描述
                                        umMin.setPath(shareParamBean.getPath());
                                        umMin.setUserName(shareParamBean.getUserName());
                                        new ShareAction(fragment.getActivity()).setCallback(mShareListener).withMedia(umMin).setPlatform(share_media).share();
                                    } else {
                                        //朋友圈分享
                                        UMWeb web = new UMWeb(shareParamBean.getWebShareUrl());
                                        web.setTitle(shareParamBean.getTitle());//标题
                                        web.setDescription(shareParamBean.getDescr());//描述
                                        UMImage umImage = new UMImage(fragment.getActivity(), shareParamBean.getHdImageData());
                                        web.setThumb(umImage);
                                        new ShareAction(fragment.getActivity()).withMedia(web)
                                                .setCallback(mShareListener)
                                                .setPlatform(share_media)
                                                .share();
                                    }

                                }
                            })
                            .open();
                } else {
                    UMWeb web = new UMWeb(shareParamBean.getWebpageUrl());
                    web.setTitle(shareParamBean.getTitle());//标题
                    web.setDescription(shareParamBean.getDescr());//描述
                    UMImage umImage = new UMImage(fragment.getActivity(), shareParamBean.getHdImageData());
                    web.setThumb(umImage);
                    new ShareAction(fragment.getActivity()).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(new ShareListener()).open();

                }

            }
        });
    }

    /**
     * 消息推送
     *
     * @param method
     */
    private void webPush(String method) {
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {

                // Only the "message" value of the page's JSON is used, copied into the
                // notification extras as {"message": ...}; invalid JSON is logged and nothing is
                // scheduled.
                try {
                    JSONObject jsonObject = new JSONObject(data);

                    JPushLocalNotification ln = new JPushLocalNotification();
                    ln.setBuilderId(0);
                    ln.setContent("跳百度");
                    ln.setTitle("测试");
                    ln.setNotificationId(11111111);
                    // Scheduled to fire two seconds after the call.
                    ln.setBroadcastTime(System.currentTimeMillis() + 2000);

                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("message", jsonObject.opt("message"));
                    JSONObject json = new JSONObject(map);

                    ln.setExtras(json.toString());

                    JPushInterface.addLocalNotification(fragment.getActivity().getApplicationContext(), ln);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 主页选择指定按钮
     *
     * @param method
     */
    private void selectTab(String method) {
        // Only takes effect when the host activity is HomeActivity; position must parse as an int,
        // e.g. {"position": 2} yields "2" from optString and selects tab 2.
        webView.registerHandler(method, new BridgeHandler() {
            @Override
            public void handler(String param, CallBackFunction function) {
                if (fragment.getActivity() instanceof HomeActivity) {
                    ((HomeActivity) fragment.getActivity()).bottomNavigationBar.selectTab(Integer.parseInt(getJSONValue(param, "position")));
                }
            }
        });
    }

    /**
     * 解析JSONObject数据格式
     *
     * @param param
     * @param key
     * @return
     */
    private String getJSONValue(String param, String key) {
        // Returns "" both when param is not valid JSON and when the key is absent, since optString
        // also gives "" for a missing key; e.g. ("{\"url\":\"a\"}", "url") gives "a".
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject == null ? "" : jsonObject.optString(key);
    }


    /**
     * Checks run in a fixed order and stop at the first failure with its own toast: permission,
     * sensor hardware, enrolled fingerprints, then a secure lock screen; true only when all pass.
     */
    private boolean judgePermission() {
        boolean result = false;
        if (ActivityCompat.checkSelfPermission(fragment.getActivity(),
                Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(fragment.getActivity(), "请开启指纹识别权限", Toast.LENGTH_LONG).show();
        } else if (!mFingerManager.isHardwareDetected()) {
            Toast.makeText(fragment.getActivity(), "您手机不支持指纹识别功能", Toast.LENGTH_LONG).show();
        } else if (!mFingerManager.hasEnrolledFingerprints()) {
            Toast.makeText(fragment.getActivity(), "您还未录入指纹", Toast.LENGTH_LONG).show();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && !mKeyManager.isKeyguardSecure()) {
            Toast.makeText(fragment.getActivity(), "请开启开启锁屏密码，并录入指纹后再尝试", Toast.LENGTH_LONG).show();
        } else {
            result = true;
        }
        return result;
    }

    private void adapterEx(List<String> photoList) {

        String result = "";

        for (int i = 0; i < photoList.size(); i++) {
            result = result + "<img src=\"http://localhost" + photoList.get(i) + "\" height=\"1000\" width=\"500\" border=\"2\"/>";
        }

        webView.callHandler("adapter", result, null);

    }

    /**
     * For each image CacheEngine loads, the bytes are Base64-encoded on a new thread and then
     * delivered as a separate img tag on the main thread, so a page may receive several adapter
     * calls, one per image.
     */
    private void adapter(List<String> photoList) {
        CacheEngine.getInstance().getLocalImages(photoList).flatMap(new Func1<byte[], Observable<String>>() {
            @Override
            public Observable<String> call(byte[] bytes) {
                return byte2base64(bytes);

            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        sendToH5(s);
                    }
                });
    }

    private void sendToH5(String s) {

        // NO_WRAP encoding from byte2base64 keeps the data URI on one line; the tag is fixed at 70
        // by 70 pixels regardless of the source image size.
        final String result = "<img src=\"data:image/png;base64," + s + "\" height=\"70\" width=\"70\"/>";

        // Posting to the UI thread keeps callHandler on the thread the WebView requires, even when
        // a caller is not on the main thread.
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.callHandler("adapter", result, null);
            }
        });

    }

    /**
     * Wraps the encoding in an Observable that emits exactly one string, and subscribeOn moves the
     * work off the main thread so large images do not stall the UI.
     */
    private Observable<String> byte2base64(byte[] bytes) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Log.i("TAG", "我在编码，我的线程：" + Thread.currentThread().getName());
                String s = Base64.encodeToString(bytes, Base64.NO_WRAP);
                subscriber.onNext(s);
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /******************************************************友盟分享*********************************************************************/
    private class ShareListener implements UMShareListener {

        /**
         * Toasts report each stage of a share back to the user; the page itself receives no
         * callback for shares.
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {

            Toast.makeText(fragment.getActivity(), "分享开始", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(fragment.getActivity(), "分享结束", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // The error toast shows the throwable's own message, and the same message is also
            // written to the log.
            Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
            Log.d("TAG", "分享错误:" + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(fragment.getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    }
    /******************************************************友盟分享*********************************************************************/

}
