/*
 * Starts a fingerprint scan as soon as the screen is created. A match opens HomeActivity and
 * closes this screen. A rejected finger shakes the image. A system error shows its message as a
 * toast. The cancel text stops the scan through the shared CancellationSignal and returns to
 * LoginControlActivity. The signal is what lets the error callback tell a user cancel from a real
 * failure.
 */
package com.ixlemex.whvk.view.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.view.home.HomeActivity;

/**
 * Fingerprint unlock: a match opens the home page, a failed try shakes the fingerprint image and
 * cancelling goes back to the sign-in hub.
 */
public class FingerActivity extends BaseActivity {

    @BindView(R.id.finger_cancel)
    TextView mCancelBtn;
    @BindView(R.id.image_finger)
    ImageView mShakeImage;

    private CancellationSignal mCancellationSignal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to BaseActivity before its onCreate runs, the same order
        // GuideActivity uses.
        setLayout(R.layout.activity_finger);
        super.onCreate(savedInstanceState);
        // A fresh signal is made for each onCreate. cancelFinger and onAuthenticationError both
        // read this one instance.
        mCancellationSignal = new CancellationSignal();
        // No crypto object, flags 0 and a null handler are passed. The scan runs until a match, an
        // error or a cancel.
        FingerprintManagerCompat.from(this).authenticate(null, 0, mCancellationSignal,
                new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        startActivity(new Intent(FingerActivity.this, HomeActivity.class));
                        finish();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // The image moves 20 px to the right and back. CycleInterpolator(4)
                        // repeats that swing four times within 500 ms, about 125 ms per swing, and
                        // it ends where it started.
                        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
                        shake.setDuration(500);
                        shake.setInterpolator(new CycleInterpolator(4));
                        mShakeImage.startAnimation(shake);
                    }

                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        // Cancelling also ends in this callback. Once the signal is cancelled, the
                        // toast is skipped, so leaving through the cancel text shows no error.
                        if (!mCancellationSignal.isCanceled()) {
                            Toast.makeText(FingerActivity.this, errString, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
    }

    @OnClick(R.id.finger_cancel)
    public void cancelFinger() {
        // The scan is cancelled before navigation, so the sensor stops listening before this
        // screen finishes.
        mCancellationSignal.cancel();
        startActivity(new Intent(this, LoginControlActivity.class));
        finish();
    }
}
