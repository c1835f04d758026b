/*
 * Decides the first screen after launch. With no stored token or account id, it waits about a
 * second, then opens the guide on first run or the login chooser afterwards. With credentials and
 * a network, it asks the server whether fingerprint auth is on; if so and the device supports it,
 * FingerActivity opens. If auth is off, it fetches start-up ads, shows them in a banner with a
 * ten-second countdown, and goes to HomeActivity on timeout, skip or ad tap. Failed or empty
 * responses fall back to the login chooser or HomeActivity, and offline users with credentials go
 * straight home after a warning.
 */
package com.ixlemex.whvk.view.start;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.respone.StartAdDataBean;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.utils.BannerImageLoader;
import com.ixlemex.whvk.utils.NetworkUtils;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HomeActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.tv)
    TextView timeText;
    @BindView(R.id.banner)
    Banner banner;
    private Handler handler;
    private Runnable runnable;
    private FingerprintManagerCompat mFingerManager;
    private KeyguardManager mKeyManager;
    /**
     * Seconds left on the ad countdown. It sets the home-redirect delay and the skip label, and
     * task lowers it once per second.
     */
    private int recLen = 10;
    Disposable disposable;
    private ScheduledExecutorService scheduledExecutorService;
    /**
     * Runs on the executor thread once per second. The UI work is posted to the main thread, where
     * it lowers recLen and redraws the skip label.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {

            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    recLen--;
                    timeText.setText(getString(R.string.skip, recLen));
                    // Starting at 10, ticks one to ten show 9 down to 0. The eleventh tick drives
                    // recLen to -1 and hides the label.
                    if (recLen < 0) {
                        timeText.setVisibility(View.GONE);
                    }
                }
            });

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the launch timer and the countdown thread so neither touches the activity after it
        // is destroyed.
        if (disposable != null)
            disposable.dispose();
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdownNow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setLayout(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        //全屏设置
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        login();
    }

    private void login() {
        final String token = SPUtils.getInstance().getString("Authorization", null);
        final int accountId = SPUtils.getInstance().getInt("AccountId", -1);
        // Needs both a token and an account id; either one missing (null or -1) sends the user
        // down the signed-out path.
        if (token == null || accountId == -1) {
            // intervalRange(0, 2, 0, 1 s) emits 0 at once and 1 a second later, then completes.
            // The navigation below therefore runs after about one second on the main thread, and
            // the emitted values are ignored.
            disposable = Flowable.intervalRange(0, 2, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            boolean isFirstOpen = SPUtils.getInstance().getBoolean("isFirstOpen", true);
                            if (isFirstOpen) {
                                // 跳转到引导页
                                startActivity(new Intent(SplashActivity.this, GuideActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(SplashActivity.this, LoginControlActivity.class));
                                finish();
                            }
                            // Written after navigating, so only the very first launch sees the
                            // guide and later launches read false.
                            SPUtils.getInstance().put("isFirstOpen", false);

                        }
                    })
                    .subscribe();
        } else {
            //有网络
            if (NetworkUtils.isConnected()) {
                // Retrofit delivers this callback on the main thread on Android, so it can start
                // activities directly.
                RetrofitClient.getInstance().create(NetService.class).isAuthOn(accountId).enqueue(new Callback<ResultBean<Boolean>>() {
                    @Override
                    public void onResponse(Call<ResultBean<Boolean>> call, Response<ResultBean<Boolean>> response) {

                        ResultBean<Boolean> resultBean = response.body();
                        // A null body, as on an HTTP error, or an unsuccessful result sends the
                        // user to the login chooser.
                        if (resultBean != null && resultBean.isSuccess()) {
                            if (resultBean.getResult()) {
                                // Both managers must be set before judgePermission, which reads
                                // them.
                                mFingerManager = FingerprintManagerCompat.from(SplashActivity.this);
                                mKeyManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
                                // Fingerprint sign-in is tried only from API 23 up. Older devices
                                // go to the login chooser even when auth is on.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (judgePermission()) {
                                        startActivity(new Intent(SplashActivity.this, FingerActivity.class));
                                    } else {
                                        startActivity(new Intent(SplashActivity.this, LoginControlActivity.class));
                                        finish();
                                    }
                                } else {
                                    startActivity(new Intent(SplashActivity.this, LoginControlActivity.class));
                                    finish();
                                }
                            } else {
                                // Auth is off for this signed-in account, so the start-up ads are
                                // shown before the home screen.
                                getAds();
                            }


                        } else {
                            startActivity(new Intent(SplashActivity.this, LoginControlActivity.class));
                            finish();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResultBean<Boolean>> call, Throwable t) {
                        startActivity(new Intent(SplashActivity.this, LoginControlActivity.class));
                        finish();
                    }
                });
            } else {
                // When offline with stored credentials, the auth check is skipped and the user
                // goes straight home.
                Toast.makeText(this, "网络异常，请检查网络后重试", Toast.LENGTH_LONG).show();
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }
        }
    }

    private boolean judgePermission() {
        // All four checks must pass: permission granted, sensor present, at least one finger
        // enrolled, and, from API 16, a secure lock screen. Any failure sends the caller to the
        // login chooser.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED
                && mFingerManager.isHardwareDetected()
                && mFingerManager.hasEnrolledFingerprints()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN
                || mKeyManager.isKeyguardSecure());
    }


    private void getAds() {
        RetrofitClient.getInstance().create(NetService.class).getStartAd().enqueue(new Callback<ResultBean<StartAdDataBean>>() {
            @Override
            public void onResponse(Call<ResultBean<StartAdDataBean>> call, Response<ResultBean<StartAdDataBean>> response) {
                ResultBean<StartAdDataBean> resultBean = response.body();
                if (resultBean != null && resultBean.isSuccess()) {
                    StartAdDataBean startAdDataBean = resultBean.getResult();
                    // With no ad data the banner is skipped entirely.
                    if (startAdDataBean == null || startAdDataBean.getBannerList() == null) {
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        finish();
                        return;
                    }
                    ArrayList<String> listPath = new ArrayList<>();
                    ArrayList<String> listUrl = new ArrayList<>();
                    // The two lists stay parallel: index i holds the image and the link of the
                    // same ad, and the banner click relies on that.
                    for (int i = 0; i < startAdDataBean.getBannerList().size(); i++) {
                        StartAdDataBean.BannerListBean bannerListBean = startAdDataBean.getBannerList().get(i);
                        listPath.add(bannerListBean.getImageUrlFull());
                        listUrl.add(bannerListBean.getLinkUrl());
                    }
                    initBanner(listPath, listUrl);
                    handler = new Handler();
                    // Stored in runnable so skipClick, onPause and onResume can cancel or repost
                    // it. With recLen at 10 it fires after 10 000 ms.
                    handler.postDelayed(runnable = new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                            finish();
                        }
                    }, recLen * 1000);
                    // A single thread drives task, with the first tick one second after start to
                    // match the countdown.
                    scheduledExecutorService = new ScheduledThreadPoolExecutor(1);
                    scheduledExecutorService.scheduleAtFixedRate(task, 1, 1, TimeUnit.SECONDS);
                } else {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResultBean<StartAdDataBean>> call, Throwable t) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        });
    }

    public void initBanner(List listPath, final List<String> listUrls) {
        //设置样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new BannerImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(listPath);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播的时间间隔-毫秒为单位
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // skipClick runs first, so the home screen opens and this screen finishes even
                // when the ad has no link. A link then opens SecondaryActivity on top of it.
                skipClick();
                // position indexes listUrls, which lines up with the image at the same index in
                // listPath.
                String url = listUrls.get(position);
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(SplashActivity.this, SecondaryActivity.class);
                    intent.putExtra("targetUrl", url);
                    startActivity(intent);
                }
            }
        });
        // The skip label is shown only once there are ads to skip.
        timeText.setVisibility(View.VISIBLE);
        banner.start();
    }

    @OnClick(R.id.tv)
    public void skipClick() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
        // Cancels the pending redirect so it cannot launch HomeActivity a second time after
        // finish.
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reposts the redirect with the seconds left; for example, pausing at recLen 4 gives 4000
        // ms on resume. Math.max turns a negative count into a zero delay, so the redirect fires
        // at once.
        if (runnable != null)
            handler.postDelayed(runnable, Math.max(recLen, 0) * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending redirect while another screen is in front, and onResume reposts it
        // with the time remaining.
        if (runnable != null)
            handler.removeCallbacks(runnable);
    }
}
