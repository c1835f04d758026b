/*
 * Runs the phone-and-password login screen. editChanged enables the login button only when both
 * fields are filled. pwdHideClicked toggles whether the password is shown. loginConfirmClick posts
 * the credentials and, on success, stores the token and account id, sets the push alias, clears
 * activities and opens HomeActivity. Other clicks open the NewPwdActivity, CodeLoginActivity and
 * RegisterActivity screens.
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
import com.ixlemex.whvk.bean.request.LoginParam;
import com.ixlemex.whvk.bean.respone.TokenBean;
import com.ixlemex.whvk.constant.PushConstants;
import com.ixlemex.whvk.net.NetService;
import com.ixlemex.whvk.net.RetrofitClient;
import com.ixlemex.whvk.utils.ActivityUtils;
import com.ixlemex.whvk.utils.SPUtils;
import com.ixlemex.whvk.view.home.HomeActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.phone_num_edit)
    EditText phoneNumEdit;
    @BindView(R.id.pwd_edit)
    EditText pwdEdit;
    @BindView(R.id.login_confirm)
    TextView loginConfirmBtn;
    @BindView(R.id.pwd_hide_btn)
    ImageView pwdHideBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is set before BaseActivity's onCreate runs.
        setLayout(R.layout.activity_login);
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.back_btn)
    public void backClick() {
        finish();
    }

    /**
     * Opens NewPwdActivity on top of this screen.
     */
    @OnClick(2131230840)
    public void forgetClick() {
        startActivity(new Intent(LoginActivity.this, NewPwdActivity.class));
    }

    @OnClick(2131231111)
    public void codeLoginClick() {
        startActivity(new Intent(LoginActivity.this, CodeLoginActivity.class));
    }

    @OnClick(2131230842)
    public void registerClick() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }

    /**
     * Runs on edits to the phone field and the second listed field. The login button stays pink
     * and disabled until both the phone and password fields are non-empty.
     */
    @OnTextChanged({R.id.phone_num_edit, 2131230969})
    public void editChanged() {
        if (TextUtils.isEmpty(phoneNumEdit.getText()) || TextUtils.isEmpty(pwdEdit.getText())) {
            loginConfirmBtn.setBackgroundResource(R.drawable.pink_corner_btn);
            loginConfirmBtn.setEnabled(false);
        } else {
            loginConfirmBtn.setBackgroundResource(R.drawable.red_corner_btn);
            loginConfirmBtn.setEnabled(true);
        }
    }

    @OnClick(2131230970)
    public void pwdHideClicked() {
        // The check compares against the shared password-transformation instance by identity. Any
        // other transformation, including none, is treated as shown, and the next click hides the
        // password again.
        if (pwdEdit.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            pwdHideBtn.setImageResource(R.mipmap.icon_pwd_show);
        } else {
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdHideBtn.setImageResource(R.mipmap.icon_pwd_hide);
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the text.
        pwdEdit.setSelection(pwdEdit.getText().length());
    }

    @OnClick(R.id.login_confirm)
    public void loginConfirmClick() {
        String phoneNum = phoneNumEdit.getText().toString();
        String pwd = pwdEdit.getText().toString();
        // These checks repeat the editChanged gate, because the handler can be reached while a
        // field is empty.
        if (TextUtils.isEmpty(phoneNum)) {
            Toast.makeText(LoginActivity.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(LoginActivity.this, "请设置密码", Toast.LENGTH_SHORT).show();
        } else {
            // The loading dialog is dismissed in both callbacks, so it never stays on screen after
            // the request ends.
            loadingDialog.show();
            RetrofitClient.getInstance().create(NetService.class).login(new LoginParam(phoneNum, pwd).toRequestBody())
                    .enqueue(new Callback<ResultBean<TokenBean>>() {
                        @Override
                        public void onResponse(Call<ResultBean<TokenBean>> call, Response<ResultBean<TokenBean>> response) {
                            loadingDialog.dismiss();
                            final ResultBean<TokenBean> resultBean = response.body();
                            // Success needs a body, its success flag and a non-null result. Only
                            // then are the token and account id saved and the stacks cleared
                            // before HomeActivity opens.
                            if (resultBean != null && resultBean.isSuccess() && resultBean.getResult() != null) {
                                SPUtils.getInstance().put("Authorization", resultBean.getResult().getToken());
                                SPUtils.getInstance().put("AccountId", resultBean.getResult().getAccountId());
                                // The post-increment hands each alias call a fresh sequence
                                // number. The account id is turned into a string for the alias.
                                JPushInterface.setAlias(getApplication(), PushConstants.sequence++, resultBean.getResult().getAccountId() + "");
                                ActivityUtils.finishAllActivities();
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                            } else {
                                Toast.makeText(LoginActivity.this,
                                        resultBean != null ? resultBean.getError().getErrormessage() : "登录失败",
                                        Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultBean<TokenBean>> call, Throwable t) {
                            loadingDialog.dismiss();
                            Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

}
