/*
 * Runs a camera QR code scanner inside the hosting activity and acts on each decoded text. The
 * scan view is looked up from the activity once it exists, the camera follows the fragment's start
 * and stop, and results arrive through the QRCodeView.Delegate callbacks. A result under the app's
 * base URL opens in SecondaryActivity, other texts containing http open externally after a
 * confirmation dialog, and anything else shows a toast. After the toast, or when the dialog's
 * cancel button is pressed, scanning pauses for a few seconds and then restarts. An image picked
 * from the gallery can be decoded instead of the live camera.
 */
package com.ixlemex.whvk.view.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseFragment;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.BitmapUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

public class ScanFragment extends BaseFragment implements QRCodeView.Delegate {
    /**
     * Request code that ties the picker started in onFromGalleryClick to the check in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    ZXingView mZXingView;
    ImageView backImg;
    @BindView(R.id.scan_tv)
    TextView fromGallery;
    /**
     * Holds the latest delayed-restart timer, so onDestroy can cancel it before the scan view is
     * torn down.
     */
    private Disposable disposable;

    public static ScanFragment newInstance() {
        // The arguments are an empty Bundle; this fragment reads none of them.
        ScanFragment camera = new ScanFragment();
        camera.setArguments(new Bundle());
        return camera;
    }

    @Override
    public void onStart() {
        super.onStart();

        // mZXingView is assigned in onActivityCreated, which runs before onStart, so it is set
        // here.
        mZXingView.startCamera();

        mZXingView.startSpot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentLayout(R.layout.fragment_scan);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are taken from the activity rather than the fragment's own view. R.id.zxingview
        // and R.id.back_btn must therefore be in the activity's hierarchy by now, or these lookups
        // yield null and the next calls throw.
        mZXingView = (ZXingView) getActivity().findViewById(R.id.zxingview);
        backImg = (ImageView) getActivity().findViewById(R.id.back_btn);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Registering the delegate routes decode results and camera events back to this fragment.
        mZXingView.setDelegate(this);
        mZXingView.showScanRect();
    }

    @Override
    public void onStop() {
        // The camera is released before super.onStop, so it is free whenever the fragment is not
        // visible; onStart reopens it.
        mZXingView.stopCamera();

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Null when no restart timer was ever started.
        if (disposable != null) {
            disposable.dispose();
        }
        mZXingView.onDestroy(); // 销毁二维码扫描控件

        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The scan box and spotting restart on every resume, for example after returning from the
        // gallery picker.
        mZXingView.showScanRect();
        mZXingView.startSpot();
        super.onResume();
    }

    @Override
    public void onScanQRCodeSuccess(final String result) {
        // Vibrates on every result, including ones that are then rejected.
        vibrate();
        // Empty or null is checked first, which also keeps a null string away from the startsWith
        // in isBaseUrl.
        if (TextUtils.isEmpty(result)) {
            showNotFoundCode();
        } else if (isBaseUrl(result)) {
            // Own links open in-app. The scanned text is also returned to the caller as the
            // QrResult extra, reusing the activity's launch intent, and then the scanner closes.
            Intent intent = new Intent(getActivity(), SecondaryActivity.class);
            intent.putExtra("targetUrl", result);
            startActivity(intent);
            Bundle bundle = new Bundle();
            bundle.putString("QrResult", result);
            Intent data = getActivity().getIntent();
            data.putExtras(bundle);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();

        } else if (result.contains("http")) {
            AlertDialog dialog = new AlertDialog.Builder(getActivity())
                    .setTitle("提示")
                    .setMessage("该链接将跳转至外部页面，可能存在风险。\n" + result)
                    .setPositiveButton("打开连接", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Uri uri = Uri.parse(result);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            Bundle bundle = new Bundle();
                            bundle.putString("QrResult", result);
                            Intent data = getActivity().getIntent();
                            data.putExtras(bundle);
                            getActivity().setResult(Activity.RESULT_OK, data);
                            getActivity().finish();

                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // intervalRange(0, 5, 0, 1, SECONDS) emits 0 to 4 at 0, 1, 2, 3 and 4
                            // seconds and then completes, so scanning resumes about four seconds
                            // after the cancel button is pressed.
                            disposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            mZXingView.startSpot();
                                        }
                                    }).subscribe();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Dismissing the dialog with back or an outside touch restarts
                            // scanning at once, without the delay used for the cancel button.
                            mZXingView.startSpot();
                        }
                    }).create();
            dialog.show();
        } else {
            showNotFoundCode();

        }

    }

    /**
     * A string counts as an app URL only if it starts with the base URL text and its scheme, host
     * and port also match, with scheme and host compared ignoring case. The second check matters
     * when the base ends at the host name: a text whose host merely begins with that name passes
     * startsWith but fails the host comparison. An empty base URL matches nothing.
     */
    private static boolean isBaseUrl(String url) {
        String baseUrl = UrlPaths.getBaseUrl();
        if (TextUtils.isEmpty(baseUrl) || !url.startsWith(baseUrl)) {
            return false;
        }
        Uri base = Uri.parse(baseUrl);
        Uri uri = Uri.parse(url);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    private void showNotFoundCode() {
        Toast.makeText(getActivity(), "无法识别此二维码", Toast.LENGTH_LONG).show();
        // Same four-second pause as after the cancel button, so the toast can be read before the
        // next attempt; the new timer replaces the field.
        disposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        mZXingView.startSpot();

                    }
                }).subscribe();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps repeated dark reports from appending the hint more than
            // once.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Everything from the hint onward is cut, so any text appended after the hint
                // would be removed too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 200 ms; the platform requires the vibrate permission for this call.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(getActivity(), "打开相机出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onBackPressed() {
        // Closes the host activity and reports the back press as handled.
        getActivity().finish();
        return true;
    }

    @OnClick(R.id.scan_tv)
    public void onFromGalleryClick() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan box is shown again whether or not an image was picked.
        mZXingView.showScanRect();
        // Only the request code and a non-null intent are checked. The content URI is turned into
        // a file path because decodeQRCode is given a path here.
        if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY && data != null) {
            final Uri uri = data.getData();
            mZXingView.decodeQRCode(BitmapUtils.getPhotoPathFromContentUri(getActivity(),
                    uri));
        }
    }
}
