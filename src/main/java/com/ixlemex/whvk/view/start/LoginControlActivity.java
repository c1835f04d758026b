/*
 * Entry screen for signed-out users. Its buttons open password login, code login or registration,
 * and the close button ends the screen. A long press on the home area opens a host picker, but
 * only in debug builds. Click routing comes from the annotations, which the matching binding class
 * wires to the views. On creation it warns once when there is no network, but it still lets the
 * user go on.
 */
package com.ixlemex.whvk.view.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.base.BaseActivity;
import com.ixlemex.whvk.utils.NetworkUtils;
import com.ixlemex.whvk.utils.VersionUtils;
import com.ixlemex.whvk.view.home.HostSelectDialogFragment;
import com.ixlemex.whvk.view.login.CodeLoginActivity;
import com.ixlemex.whvk.view.login.LoginActivity;
import com.ixlemex.whvk.view.login.RegisterActivity;

public class LoginControlActivity extends BaseActivity {


    @OnClick({R.id.login_btn})
    public void loginClick() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick({R.id.start_close_btn})
    public void closeClick() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setLayout(R.layout.activity_login_control);
        super.onCreate(savedInstanceState);
        // Full-screen is requested after the base setup has run with the layout set above.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //没网提醒
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "网络异常，请检查网络后重试", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.code_login_btn})
    public void codeLoginClick() {
        startActivity(new Intent(this, CodeLoginActivity.class));
    }

    @OnClick(R.id.new_user_btn)
    public void newUserClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnLongClick(R.id.ll_home)
    public boolean onSelectHost() {
        // In release builds the long press shows nothing but is still reported as consumed.
        if (VersionUtils.isDebug()) {
            HostSelectDialogFragment dialogFragment = new HostSelectDialogFragment();
            dialogFragment.show(getFragmentManager(), HostSelectDialogFragment.class.getName());
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

}
