/*
 * Connects RegisterActivity to its layout. The constructor finds each required view by id and
 * assigns it to the activity's field. It adds text watchers that call editChanged and debounced
 * click listeners that call the matching handler. Every view with a listener, and each watcher, is
 * kept in a field, so unbind can detach exactly those listeners and clear the activity's fields.
 * unbind may run only once.
 */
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
  /**
   * Set to null by unbind, which then treats null as "already cleared".
   */
  private RegisterActivity target;

  /**
   * View and watcher pairs are kept so that unbind can remove the same watcher instance from the
   * same view.
   */
  private View phoneNumEditView;

  private TextWatcher phoneNumEditTextWatcher;

  private View verifyCodeEditView;

  private TextWatcher verifyCodeEditTextWatcher;

  private View pwdEditView;

  private TextWatcher pwdEditTextWatcher;

  /**
   * Views with click listeners, kept only so unbind can clear their listeners.
   */
  private View verifyCodeBtnView;

  private View registerConfirmView;

  private View pwdHideBtnView;

  private View backBtnView;

  private View pwdLoginView;

  private View userAgreementView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Throws if a required id is missing or has the wrong type; each description string names the
   * field and method used in that error.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone_num_edit, "field 'phoneNumEdit' and method 'editChanged'");
    target.phoneNumEdit = Utils.castView(view, R.id.phone_num_edit, "field 'phoneNumEdit'", EditText.class);
    phoneNumEditView = view;
    // Only onTextChanged does work. It fires on every edit, including programmatic setText such as
    // the code filled in by the request.
    phoneNumEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(phoneNumEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_edit, "field 'verifyCodeEdit' and method 'editChanged'");
    target.verifyCodeEdit = Utils.castView(view, R.id.verify_code_edit, "field 'verifyCodeEdit'", EditText.class);
    verifyCodeEditView = view;
    verifyCodeEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(verifyCodeEditTextWatcher);
    // The invite code gets no watcher, so changing it never refreshes the button states.
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.invite_code_edit, "field 'inviteCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit' and method 'editChanged'");
    target.pwdEdit = Utils.castView(view, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    pwdEditView = view;
    pwdEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(pwdEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'sendVerifyCode' and method 'verifyCodeClick'");
    target.sendVerifyCode = Utils.castView(view, R.id.verify_code_btn, "field 'sendVerifyCode'", TextView.class);
    verifyCodeBtnView = view;
    // The debouncing listener ignores a click that comes before the previous debounced click has
    // been reset, which limits double taps on send and register.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_confirm, "field 'registerConfirmBtn' and method 'registerClick'");
    target.registerConfirmBtn = Utils.castView(view, R.id.register_confirm, "field 'registerConfirmBtn'", TextView.class);
    registerConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_hide_btn, "field 'pwdHideBtn' and method 'pwdHideClicked'");
    target.pwdHideBtn = Utils.castView(view, R.id.pwd_hide_btn, "field 'pwdHideBtn'", ImageView.class);
    pwdHideBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdHideClicked();
      }
    });
    // The back, password-login and agreement views bind only methods, with no activity field.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_login, "method 'pwdLoginClick'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'userAgree'");
    userAgreementView = view;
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
    // Reading target into a local and then clearing the field makes a second unbind throw instead
    // of clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields stops the activity from holding its views after unbinding.
    target.phoneNumEdit = null;
    target.verifyCodeEdit = null;
    target.inviteCodeEdit = null;
    target.pwdEdit = null;
    target.sendVerifyCode = null;
    target.registerConfirmBtn = null;
    target.pwdHideBtn = null;

    ((TextView) phoneNumEditView).removeTextChangedListener(phoneNumEditTextWatcher);
    // Each watcher is dropped only after it is removed, because removal needs the same instance
    // that was added.
    phoneNumEditTextWatcher = null;
    phoneNumEditView = null;
    ((TextView) verifyCodeEditView).removeTextChangedListener(verifyCodeEditTextWatcher);
    verifyCodeEditTextWatcher = null;
    verifyCodeEditView = null;
    ((TextView) pwdEditView).removeTextChangedListener(pwdEditTextWatcher);
    pwdEditTextWatcher = null;
    pwdEditView = null;
    // Clearing the click listeners stops these views from referencing the activity through the
    // anonymous listeners.
    verifyCodeBtnView.setOnClickListener(null);
    verifyCodeBtnView = null;
    registerConfirmView.setOnClickListener(null);
    registerConfirmView = null;
    pwdHideBtnView.setOnClickListener(null);
    pwdHideBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
