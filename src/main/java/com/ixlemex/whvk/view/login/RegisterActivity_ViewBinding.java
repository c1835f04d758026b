package com.ixlemex.whvk.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131230958;

  private TextWatcher view2131230958TextWatcher;

  private View view2131231110;

  private TextWatcher view2131231110TextWatcher;

  private View view2131230969;

  private TextWatcher view2131230969TextWatcher;

  private View view2131231109;

  private View view2131230979;

  private View view2131230970;

  private View view2131230754;

  private View view2131230971;

  private View view2131231093;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone_num_edit, "field 'phoneNumEdit' and method 'editChanged'");
    target.phoneNumEdit = Utils.castView(view, R.id.phone_num_edit, "field 'phoneNumEdit'", EditText.class);
    view2131230958 = view;
    view2131230958TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.editChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230958TextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_edit, "field 'verifyCodeEdit' and method 'editChanged'");
    target.verifyCodeEdit = Utils.castView(view, R.id.verify_code_edit, "field 'verifyCodeEdit'", EditText.class);
    view2131231110 = view;
    view2131231110TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.editChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231110TextWatcher);
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.invite_code_edit, "field 'inviteCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit' and method 'editChanged'");
    target.pwdEdit = Utils.castView(view, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    view2131230969 = view;
    view2131230969TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.editChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131230969TextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'sendVerifyCode' and method 'verifyCodeClick'");
    target.sendVerifyCode = Utils.castView(view, R.id.verify_code_btn, "field 'sendVerifyCode'", TextView.class);
    view2131231109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_confirm, "field 'registerConfirmBtn' and method 'registerClick'");
    target.registerConfirmBtn = Utils.castView(view, R.id.register_confirm, "field 'registerConfirmBtn'", TextView.class);
    view2131230979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_hide_btn, "field 'pwdHideBtn' and method 'pwdHideClicked'");
    target.pwdHideBtn = Utils.castView(view, R.id.pwd_hide_btn, "field 'pwdHideBtn'", ImageView.class);
    view2131230970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdHideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_login, "method 'pwdLoginClick'");
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'userAgree'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumEdit = null;
    target.verifyCodeEdit = null;
    target.inviteCodeEdit = null;
    target.pwdEdit = null;
    target.sendVerifyCode = null;
    target.registerConfirmBtn = null;
    target.pwdHideBtn = null;

    ((TextView) view2131230958).removeTextChangedListener(view2131230958TextWatcher);
    view2131230958TextWatcher = null;
    view2131230958 = null;
    ((TextView) view2131231110).removeTextChangedListener(view2131231110TextWatcher);
    view2131231110TextWatcher = null;
    view2131231110 = null;
    ((TextView) view2131230969).removeTextChangedListener(view2131230969TextWatcher);
    view2131230969TextWatcher = null;
    view2131230969 = null;
    view2131231109.setOnClickListener(null);
    view2131231109 = null;
    view2131230979.setOnClickListener(null);
    view2131230979 = null;
    view2131230970.setOnClickListener(null);
    view2131230970 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
  }
}
