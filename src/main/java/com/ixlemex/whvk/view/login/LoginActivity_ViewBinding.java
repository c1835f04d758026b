/*
 * Connects LoginActivity to its layout. Each required view is looked up under a root view, cast
 * into the activity's field where it has one, and given a listener that forwards to an activity
 * method. Text changes in the phone and password fields both call editChanged. The password
 * toggle, confirm, back, forget-password, code-login and register views forward clicks to their
 * own handlers. Every listened view and each text watcher is kept in a field so unbind can later
 * detach exactly those listeners.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind call is detected.
   */
  private LoginActivity target;

  /**
   * Each listened view is stored with its watcher because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View phoneNumView;
  private TextWatcher phoneNumTextWatcher;
  private View pwdView;
  private TextWatcher pwdTextWatcher;
  private View pwdHideView;
  private View loginConfirmView;
  private View backView;
  private View forgetView;
  private View codeLoginView;
  private View registerView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise findRequiredView finds nothing and throws.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming this field and method when the id is missing,
    // and castView throws the same way when the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.phone_num_edit, "field 'phoneNumEdit' and method 'editChanged'");
    target.phoneNumEdit = Utils.castView(view, R.id.phone_num_edit, "field 'phoneNumEdit'", EditText.class);
    phoneNumView = view;
    // Only onTextChanged forwards, so editChanged sees the already changed text on every edit; the
    // before and after callbacks do nothing.
    phoneNumTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit' and method 'editChanged'");
    target.pwdEdit = Utils.castView(view, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    pwdView = view;
    pwdTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.editChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(pwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.pwd_hide_btn, "field 'pwdHideBtn' and method 'pwdHideClicked'");
    target.pwdHideBtn = Utils.castView(view, R.id.pwd_hide_btn, "field 'pwdHideBtn'", ImageView.class);
    pwdHideView = view;
    // Clicks reach the activity through doClick. The debouncing listener ignores further clicks on
    // any debounced view until the main thread runs its queued re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdHideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'loginConfirmBtn' and method 'loginConfirmClick'");
    target.loginConfirmBtn = Utils.castView(view, R.id.login_confirm, "field 'loginConfirmBtn'", TextView.class);
    loginConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginConfirmClick();
      }
    });
    // The back, forget, code-login and register views have no field on the activity, so they are
    // kept here only so unbind can reach them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "method 'forgetClick'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_login, "method 'codeLoginClick'");
    codeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_register, "method 'registerClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  /**
   * May be called once; a repeated call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The field is read into a local and then cleared before any cleanup, so a repeated call
    // throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the released layout; a handler
    // that reads them after unbind finds null. Listeners are detached next using the saved view
    // and watcher instances.
    target.phoneNumEdit = null;
    target.pwdEdit = null;
    target.pwdHideBtn = null;
    target.loginConfirmBtn = null;

    ((TextView) phoneNumView).removeTextChangedListener(phoneNumTextWatcher);
    phoneNumTextWatcher = null;
    phoneNumView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    // Passing null removes the debounced click listener, which still holds the activity.
    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    loginConfirmView.setOnClickListener(null);
    loginConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    codeLoginView.setOnClickListener(null);
    codeLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
