/*
 * Lets a user reset a password using a phone number and a verification code. editChanged enables
 * the confirm button once phone, code and password are all non-empty, and enables the send-code
 * button for an 11-character number starting with 1. verifyCodeClick starts a 60-second countdown
 * on the send button and requests a code from the server. newPwdClick posts the number, code and
 * new password, then on success finishes all activities and opens LoginControlActivity. The
 * sendingStatus flag and the countdown disposable are shared by the countdown, its completion, the
 * request failure path, editChanged and onDestroy.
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

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.bean.ResultBean;
import com.ixlemex.whvk.bean.request.ResetPwdParam;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.net.UrlPaths;
import com.ixlemex.whvk.utils.ActivityUtils;
import com.ixlemex.whvk.view.home.SecondaryActivity;
import com.ixlemex.whvk.view.start.LoginControlActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewPwdActivity extends BaseActivity {
    @BindView(R.id.phone_num_edit)
    EditText phoneNumEdit;
    @BindView(R.id.verify_code_edit)
    EditText verifyCodeEdit;
    @BindView(R.id.verify_code_btn)
    TextView sendVerifyCode;
    @BindView(R.id.new_pwd_confirm)
    TextView newPwdBtn;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.pwd_hide_btn)
    ImageView pwdHideBtn;
    /**
     * Holds the running countdown subscription. It is replaced on each send and disposed on
     * request failure and in onDestroy.
     */
    Disposable disposable;



    /**
     * True from a send click until the countdown completes or the code request fails; while it is
     * true, editChanged leaves the send button alone.
     */
    public boolean sendingStatus=false;

    @OnClick(R.id.back_btn)
    public void backClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the timer so its callbacks no longer update views once the activity is
        // destroyed.
        if(disposable!=null){
            disposable.dispose();
        }
    }

    @OnClick(R.id.pwd_hide_btn)
    public void pwdHideClicked() {
        // The comparison is by identity against the shared singleton. Any other transformation,
        // including none, is treated as visible, so the next tap masks the text.
        if (pwdEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdHideBtn.setImageResource(R.mipmap.icon_pwd_show);
        } else {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdHideBtn.setImageResource(R.mipmap.icon_pwd_hide);

        }
        // Puts the cursor at the end of the text after the display mode changes.
        pwdEdit.setSelection(pwdEdit.getText().length());

    }

    /**
     * Runs on every text change in any of the three fields, including when a received code is
     * written into the code field.
     */
    @OnTextChanged(value = {R.id.phone_num_edit, R.id.verify_code_edit, R.id.pwd_edit})
    public void editChanged() {
        if (!TextUtils.isEmpty(phoneNumEdit.getText()) && !TextUtils.isEmpty(verifyCodeEdit.getText()) && !TextUtils.isEmpty(pwdEdit.getText())) {
            newPwdBtn.setBackgroundResource(R.drawable.red_corner_btn);
            newPwdBtn.setEnabled(true);
        } else {
            newPwdBtn.setBackgroundResource(R.drawable.pink_corner_btn);
            newPwdBtn.setEnabled(false);
        }
        // Example: "13800000000" has 11 characters and starts with 1, so the send button turns red
        // and enabled. "1380000000" (10 characters) or "23800000000" leaves it pink and disabled.
        if(!sendingStatus){
            if(phoneNumEdit.getText().length()==11&&phoneNumEdit.getText().toString().startsWith("1")){
                sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                sendVerifyCode.setEnabled(true);
            }else {
                sendVerifyCode.setBackgroundResource(R.drawable.pink_corner_btn);
                sendVerifyCode.setEnabled(false);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setLayout runs before super.onCreate, so the layout is already set when the base class's
        // onCreate runs.
        setLayout(R.layout.activity_new_pwd);
        super.onCreate(savedInstanceState);

    }

    @OnClick(R.id.verify_code_btn)
    public void verifyCodeClick() {
        String phoneNum = phoneNumEdit.getText().toString();
        // Requires exactly 11 characters; any other length shows a toast and starts neither the
        // countdown nor the request.
        if(!TextUtils.isEmpty(phoneNum)&&phoneNum.length()==11){
            sendingStatus=true;
            // Disposing any earlier countdown keeps two timers from writing the label at the same
            // time.
            if(disposable!=null){
                disposable.dispose();
            }
            // intervalRange emits 0 through 59, one per second starting at once, so the label
            // reads 60s first and 1s last (60 - 59). Completion follows that last tick. observeOn
            // moves every tick to the main thread because the callbacks change views.
            disposable =Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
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
                            sendingStatus=false;
                            sendVerifyCode.setEnabled(true);
                            sendVerifyCode.setText("获取验证码");
                            sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                        }
                    }).subscribe();
            // The request runs independently of the countdown. On Android, Retrofit's enqueue
            // delivers these callbacks on the main thread, so they can touch views directly.
            RetrofitClient.getInstance().create(NetService.class).getVerificationCode(phoneNum).enqueue(new Callback<ResultBean<String>>() {
                @Override
                public void onResponse(Call<ResultBean<String>> call, Response<ResultBean<String>> response) {
                    if(response.body()!=null&&response.body().isSuccess()){
                        // Writing the returned code into the field fires that field's watcher, so
                        // editChanged re-evaluates the confirm button.
                        verifyCodeEdit.setText(response.body().getResult());
                        Toast.makeText(NewPwdActivity.this,"验证码获取成功",Toast.LENGTH_SHORT).show();
                        sendVerifyCode.setEnabled(false);
                    }else {
                        Toast.makeText(NewPwdActivity.this,response.body()!=null?response.body().getError().getErrormessage():"验证码获取失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultBean<String>> call, Throwable t) {
                    Toast.makeText(NewPwdActivity.this,"验证码获取失败",Toast.LENGTH_SHORT).show();
                    // On failure the countdown is cut short and the send button gets the same
                    // state the completion action would set. editChanged then reapplies the
                    // phone-number rule, since sendingStatus is now false.
                    disposable.dispose();
                    sendingStatus=false;
                    sendVerifyCode.setEnabled(true);
                    sendVerifyCode.setText("获取验证码");
                    sendVerifyCode.setBackgroundResource(R.drawable.red_corner_btn);
                    editChanged();


                }
            });
        }else {
            Toast.makeText(NewPwdActivity.this,"请输入正确的手机号码",Toast.LENGTH_SHORT).show();
        }


    }

    @OnClick(R.id.new_pwd_confirm)
    public void newPwdClick() {
        String phoneNum=phoneNumEdit.getText().toString();
        String verifyCode=verifyCodeEdit.getText().toString();
        String pwd=pwdEdit.getText().toString();
        // Fields are checked in this order and only the first empty one is reported; the request
        // is sent only when all three are filled.
        if(TextUtils.isEmpty(phoneNum)){
            Toast.makeText(NewPwdActivity.this,"请输入手机号码",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(verifyCode)){
            Toast.makeText(NewPwdActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(pwd)){
            Toast.makeText(NewPwdActivity.this,"请设置密码",Toast.LENGTH_SHORT).show();
        } else {
            // ResetPwdParam turns the three values into the request body for setPassword.
            RetrofitClient.getInstance().create(NetService.class).setPassword(new ResetPwdParam(phoneNum,verifyCode,pwd).toRequestBody()).enqueue(new Callback<ResultBean<Boolean>>() {
                @Override
                public void onResponse(Call<ResultBean<Boolean>> call, Response<ResultBean<Boolean>> response) {
                    if(response.body()!=null&&response.body().isSuccess()){
                        Toast.makeText(NewPwdActivity.this,"新密码设置成功",Toast.LENGTH_SHORT).show();
                        // On success, every activity is finished through ActivityUtils before
                        // LoginControlActivity is started from this one.
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(NewPwdActivity.this,LoginControlActivity.class));
                    }else {
                        Toast.makeText(NewPwdActivity.this,response.body()!=null?response.body().getError().getErrormessage():"新密码设置失败",Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultBean<Boolean>> call, Throwable t) {
                    Toast.makeText(NewPwdActivity.this,"新密码设置失败",Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @OnClick(R.id.pwd_login)
    public void pwdLoginClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.user_agreement)
    public void userAgree(){
        Intent intent=new Intent(this,SecondaryActivity.class);
        // SecondaryActivity receives the page to show under the "targetUrl" extra.
        intent.putExtra("targetUrl", UrlPaths.WEB_VPRIVACY);
        startActivity(intent);
    }
}
