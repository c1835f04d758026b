/*
 * Runs the phone-number plus verification-code login screen. Text changes in the phone and code
 * fields go through editChanged, which enables the login and send buttons. A send click starts a
 * 60-second countdown on the send button and requests a code at the same time. The sendingStatus
 * flag and the disposable field link the countdown, the request callbacks and editChanged. A login
 * click posts the phone and code; on success it stores the token and account id, sets the push
 * alias and opens HomeActivity.
 */
package com.ixlemex.whvk.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import cn.jpush.android.api.JPushInterface;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.request.LoginWithCodeParam;
import com.ixlemex.whvk.bean.respone.TokenBean;
import com.ixlemex.whvk.constant.PushConstants;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.utils.ActivityUtils;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HomeActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.phone_num_edit)
    EditText phoneNumEdit;
    @BindView(R.id.verify_code_edit)
    EditText verifyCodeEdit;
    @BindView(R.id.verify_code_btn)
    TextView sendVerifyCode;
    @BindView(R.id.login_confirm)
    TextView loginConfirmBtn;

    /**
     * The running countdown subscription. It is null until the first send, is replaced on every
     * send, and is disposed in onDestroy so no tick updates the views after the activity is gone.
     */
    Disposable disposable;

    /**
     * Set on a send click and cleared when the countdown completes or the code request fails.
     * While it is true, editChanged leaves the send button's enabled state and background to the
     * countdown.
     */
    public boolean sendingStatus = false;

    @OnClick(R.id.back_btn)
    public void backClick() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to BaseActivity before its onCreate runs.
        setLayout(R.layout.activity_code_login);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity that is closed before any code was sent.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Called by the text watchers on each edit of either field, and again when the countdown ends.
     * Login is enabled only while both fields are non-empty. The send button is enabled only for
     * an 11-character phone entry that starts with "1".
     */
    @OnTextChanged({R.id.phone_num_edit, R.id.verify_code_edit})
    public void editChanged() {
        if (TextUtils.isEmpty(phoneNumEdit.getText()) || TextUtils.isEmpty(verifyCodeEdit.getText())) {
            loginConfirmBtn.setBackgroundResource(R.drawable.pink_corner_btn);
            loginConfirmBtn.setEnabled(false);
        } else {
            loginConfirmBtn.setBackgroundResource(R.drawable.red_corner_btn);
            loginConfirmBtn.setEnabled(true);
        }
        if (!sendingStatus) {
            // For example, a 10-character entry, or an 11-character entry starting with "2",
            // leaves the send button disabled.
            if (phoneNumEdit.getText().length() == 11 && phoneNumEdit.getText().toString().startsWith("1")) {
                sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                sendVerifyCode.setEnabled(true);
            } else {
                sendVerifyCode.setBackgroundResource(R.drawable.pink_corner_btn);
                sendVerifyCode.setEnabled(false);
            }
        }
    }

    @OnClick(R.id.verify_code_btn)
    public void verifyCodeClick() {
        String phoneNum = phoneNumEdit.getText().toString();
        // A click can still arrive while the field is empty, so the empty case only shows a toast
        // and starts neither the countdown nor the request.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(CodeLoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else {
            sendingStatus = true;
            // Disposing the previous countdown first keeps two timers from writing the label at
            // the same time.
            if (disposable != null) {
                disposable.dispose();
            }
            // intervalRange emits the values 0 through 59 one second apart, with the first one
            // immediate. The label therefore goes from 60s at tick 0 down to 1s at tick 59, and
            // then the flow completes. The ticks come from a background scheduler, so observeOn
            // moves the view updates onto the main thread.
            disposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            sendVerifyCode.setText("发送验证码(" + (60 - aLong) + "s)");
                            sendVerifyCode.setBackgroundResource(R.drawable.gray_corner_btn);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // The flag is cleared before editChanged is called, so editChanged
                            // re-checks the current phone text. A number that was edited to an
                            // invalid one during the countdown turns the send button off again.
                            sendingStatus = false;
                            sendVerifyCode.setEnabled(true);
                            sendVerifyCode.setText("获取验证码");
                            sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                            editChanged();
                        }
                    })
                    .subscribe();
            // The request runs alongside the countdown that has already started. Retrofit on
            // Android delivers these callbacks on the main thread, so they can touch the views
            // directly.
            RetrofitClient.getInstance().create(NetService.class).getVerificationCode(phoneNum).enqueue(new Callback<ResultBean<String>>() {
                @Override
                public void onResponse(Call<ResultBean<String>> call, Response<ResultBean<String>> response) {
                    if (response.body() != null && response.body().isSuccess()) {
                        // The returned code is written into the code field. Its text watcher then
                        // calls editChanged, which enables login once the phone field is also
                        // filled.
                        verifyCodeEdit.setText(response.body().getResult());
                        Toast.makeText(CodeLoginActivity.this, "验证码获取成功", Toast.LENGTH_SHORT).show();
                        sendVerifyCode.setEnabled(false);
                    } else {
                        Toast.makeText(CodeLoginActivity.this,
                                response.body() != null ? response.body().getError().getErrormessage() : "验证码获取失败",
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultBean<String>> call, Throwable t) {
                    Toast.makeText(CodeLoginActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                    // Disposing does not run doOnComplete, so the reset that doOnComplete would do
                    // is repeated here by hand.
                    disposable.dispose();
                    sendingStatus = false;
                    sendVerifyCode.setEnabled(true);
                    sendVerifyCode.setText("获取验证码");
                    sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                }
            });
        }
    }

    @OnClick(R.id.login_confirm)
    public void loginConfirmClick() {
        String phoneNum = phoneNumEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(CodeLoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(CodeLoginActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog is dismissed in both callbacks, so it closes on success, on server error
            // and on network failure.
            loadingDialog.show();
            RetrofitClient.getInstance().create(NetService.class).loginWithCode(new LoginWithCodeParam(phoneNum, verifyCode).toRequestBody())
                    .enqueue(new Callback<ResultBean<TokenBean>>() {
                        @Override
                        public void onResponse(Call<ResultBean<TokenBean>> call, Response<ResultBean<TokenBean>> response) {
                            loadingDialog.dismiss();
                            final ResultBean<TokenBean> resultBean = response.body();
                            // A login counts as successful only when there is a body, its success
                            // flag is set and its result is non-null. Anything else shows the
                            // server's error message, or the fallback text when there is no body.
                            if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                                SPUtils.getInstance().put("Authorization", resultBean.getResult().getToken());
                                SPUtils.getInstance().put("AccountId", resultBean.getResult().getAccountId());
                                // The post-increment gives each alias call a new sequence number.
                                // The alias is the account id turned into a string.
                                JPushInterface.setAlias(getApplication(), PushConstants.sequence++, resultBean.getResult().getAccountId() + "");
                                ActivityUtils.finishAllActivities();
                                startActivity(new Intent(CodeLoginActivity.this, HomeActivity.class));
                            } else {
                                Toast.makeText(CodeLoginActivity.this,
                                        resultBean != null ? resultBean.getError().getErrormessage() : "注册失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultBean<TokenBean>> call, Throwable t) {
                            loadingDialog.dismiss();
                            Toast.makeText(CodeLoginActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    @OnClick(R.id.pwd_login)
    public void codeLoginClick() {
        // Opens LoginActivity and leaves this screen open beneath it.
        startActivity(new Intent(CodeLoginActivity.this, LoginActivity.class));
    }

    @OnClick(R.id.register)
    public void registerClick() {
        startActivity(new Intent(CodeLoginActivity.this, RegisterActivity.class));
    }
}
