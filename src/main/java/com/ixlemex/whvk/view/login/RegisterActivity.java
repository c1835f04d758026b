/*
 * Drives the phone-number sign-up screen. Edits to the phone, code and password fields run
 * editChanged, which sets whether the register and send-code buttons are enabled and how they
 * look. Tapping send starts a 60-second RxJava countdown on the button and, at the same time, a
 * Retrofit request for a code. The countdown, the request callbacks and editChanged share
 * sendingStatus and disposable, so typing cannot re-enable the button mid-countdown. Registration
 * posts all four fields, stores the returned token and account id, sets a push alias and moves on
 * to the life-circle selection screen.
 */
package com.ixlemex.whvk.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.request.RegisterParam;
import com.ixlemex.whvk.bean.respone.TokenBean;
import com.ixlemex.whvk.constant.PushConstants;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.ActivityUtils;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.LifeCircleSelectActivity;
import com.ixlemex.whvk.view.home.SecondaryActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号注册界面
 *
 */
public class RegisterActivity extends BaseActivity {
    //手机号
    @BindView(R.id.phone_num_edit)
    EditText phoneNumEdit;

    //验证码
    @BindView(R.id.verify_code_edit)
    EditText verifyCodeEdit;

    //邀请码
    @BindView(R.id.invite_code_edit)
    EditText inviteCodeEdit;

    //密码
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;

    //验证码发送按钮
    @BindView(R.id.verify_code_btn)
    TextView sendVerifyCode;

    //注册按钮
    @BindView(R.id.register_confirm)
    TextView registerConfirmBtn;

    //密码显隐藏按钮
    @BindView(R.id.pwd_hide_btn)
    ImageView pwdHideBtn;

    /**
     * Subscription of the running countdown. It is replaced on each send tap and disposed in
     * onDestroy and when the code request fails.
     */
    Disposable disposable;

    /**
     * True from a send tap until the countdown completes or the request fails; while true,
     * editChanged leaves the send-code button untouched.
     */
    public boolean sendingStatus = false;

    /**
     * Runs on every text change of the three watched fields, and again when the countdown
     * completes; the invite code field is not watched.
     */
    @OnTextChanged({R.id.phone_num_edit, R.id.verify_code_edit, R.id.pwd_edit})
    public void editChanged() {
        // Register is enabled only when all three required fields are non-empty; the invite code
        // is optional and never checked.
        if (TextUtils.isEmpty(phoneNumEdit.getText())
                || TextUtils.isEmpty(verifyCodeEdit.getText())
                || TextUtils.isEmpty(pwdEdit.getText())) {
            registerConfirmBtn.setBackgroundResource(R.drawable.pink_corner_btn);
            registerConfirmBtn.setEnabled(false);
        } else {
            registerConfirmBtn.setBackgroundResource(R.drawable.red_corner_btn);
            registerConfirmBtn.setEnabled(true);
        }
        // Skipped while counting down, so editing the phone number cannot re-enable sending before
        // the 60 seconds end.
        if (!sendingStatus) {
            // The length counts characters, not digits: "1" followed by ten more characters
            // enables sending, while a 10-character entry or one starting with "2" disables it.
            if (phoneNumEdit.getText().length() == 11 && phoneNumEdit.getText().toString().startsWith("1")) {
                sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                sendVerifyCode.setEnabled(true);
            } else {
                sendVerifyCode.setBackgroundResource(R.drawable.pink_corner_btn);
                sendVerifyCode.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if send was never tapped; disposing stops the countdown callbacks from touching
        // views after the screen is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @OnClick(R.id.pwd_hide_btn)
    public void pwdHideClicked() {
        // Identity comparison with the shared singleton: masked text switches to plain with the
        // "show" icon, and any other state switches back to masked.
        if (pwdEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdHideBtn.setImageResource(R.mipmap.icon_pwd_show);
        } else {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdHideBtn.setImageResource(R.mipmap.icon_pwd_hide);
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        pwdEdit.setSelection(pwdEdit.getText().length());
    }

    @OnClick(R.id.verify_code_btn)
    public void verifyCodeClick() {
        final String phoneNum = phoneNumEdit.getText().toString();
        // Only emptiness is checked here; the 11-character rule is enforced through the button's
        // enabled state set by editChanged.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            sendingStatus = true;
            // Disposing an earlier countdown keeps two timers from writing the button label at
            // once.
            if (disposable != null) {
                disposable.dispose();
            }
            //60秒倒计时
            disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // aLong runs 0..59, the first tick at once and then one per second, so
                            // the label counts from 60s down to 1s.
                            sendVerifyCode.setText("发送验证码(" + (60 - aLong) + "s)");
                            sendVerifyCode.setBackgroundResource(R.drawable.gray_corner_btn);
                        }
                    }).
                            doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // Runs right after the last tick, about 59 seconds after the
                                    // tap. Clearing sendingStatus before calling editChanged lets
                                    // the phone rule decide the button state again.
                                    sendingStatus = false;
                                    sendVerifyCode.setEnabled(true);
                                    sendVerifyCode.setText("获取验证码");
                                    sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                                    editChanged();
                                }
                            }).subscribe();

            //网络请求，获取验证码
            RetrofitClient.getInstance().create(NetService.class)
                    .getVerificationCode(phoneNum)
                    .enqueue(new Callback<ResultBean<String>>() {
                        @Override
                        public void onResponse(Call<ResultBean<String>> call, Response<ResultBean<String>> response) {
                            // On success the returned result is written straight into the code
                            // field, and that setText also triggers editChanged through the
                            // watcher.
                            if (response.body() != null && response.body().isSuccess()) {
                                verifyCodeEdit.setText(response.body().getResult());
                                Toast.makeText(RegisterActivity.this, "验证码获取成功", Toast.LENGTH_SHORT).show();
                                sendVerifyCode.setEnabled(false);
                            } else if (response.body() != null) {
                                // Error reported by the server: the message is read from the
                                // body's error object.
                                Toast.makeText(RegisterActivity.this, response.body().getError().getErrormessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                // With no body the user gets a generic message; in both error
                                // branches the countdown keeps running.
                                Toast.makeText(RegisterActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultBean<String>> call, Throwable t) {
                            // A transport failure stops the countdown at once and puts the button
                            // back to its idle label and colour, unlike the error-body branches.
                            Toast.makeText(RegisterActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                            // disposable is non-null here because it is assigned before the
                            // request is enqueued.
                            disposable.dispose();
                            sendingStatus = false;
                            sendVerifyCode.setEnabled(true);
                            sendVerifyCode.setText("获取验证码");
                            sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                        }
                    });
        }
    }

    @OnClick(R.id.register_confirm)
    public void registerClick() {
        String phoneNum = phoneNumEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        String inviteCode = inviteCodeEdit.getText().toString();
        // Checks run in field order and stop at the first empty field, so only one toast shows; an
        // empty invite code is still sent.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(RegisterActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(RegisterActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(RegisterActivity.this, "请设置密码", Toast.LENGTH_SHORT).show();
        } else {
            //网络请求，注册
            RetrofitClient.getInstance().create(NetService.class)
                    .register(new RegisterParam(phoneNum, verifyCode, pwd, inviteCode).toRequestBody())
                    .enqueue(new Callback<ResultBean<TokenBean>>() {
                        @Override
                        public void onResponse(Call<ResultBean<TokenBean>> call, Response<ResultBean<TokenBean>> response) {
                            if (response.body() != null && response.body().isSuccess()) {
                                // Token and account id are saved under the "Authorization" and
                                // "AccountId" keys.
                                SPUtils.getInstance().put("Authorization", response.body().getResult().getToken());
                                SPUtils.getInstance().put("AccountId", response.body().getResult().getAccountId());
                                // The shared sequence is post-incremented, so each alias call gets
                                // a new number; the account id becomes a string by concatenation.
                                JPushInterface.setAlias(RegisterActivity.this.getApplication(), PushConstants.sequence++, response.body().getResult().getAccountId() + "");
                                Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                                // All activities are finished before the next one starts, and
                                // isRegister marks this launch as coming from sign-up.
                                ActivityUtils.finishAllActivities();
                                Intent intent = new Intent(RegisterActivity.this, LifeCircleSelectActivity.class);
                                intent.putExtra("isRegister", true);
                                startActivity(intent);
                            } else if (response.body() != null) {
                                Toast.makeText(RegisterActivity.this, response.body().getError().getErrormessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultBean<TokenBean>> call, Throwable t) {
                            // Only a toast on failure; registration has no countdown or button
                            // state to restore.
                            Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * Closes this screen without any other cleanup; onDestroy still disposes the countdown.
     */
    @OnClick(R.id.back_btn)
    public void backClick() {
        finish();
    }

    /**
     * Opens the password login screen on top of this one without finishing it.
     */
    @OnClick(R.id.pwd_login)
    public void pwdLoginClick() {
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
    }

    @OnClick(R.id.user_agreement)
    public void userAgree() {
        Intent intent = new Intent(this, SecondaryActivity.class);
        // SecondaryActivity receives the agreement page address from UrlPaths under the
        // "targetUrl" key.
        intent.putExtra("targetUrl", UrlPaths.WEB_VPRIVACY);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to BaseActivity before its onCreate runs.
        setLayout(R.layout.activity_register);
        super.onCreate(savedInstanceState);
    }
}
