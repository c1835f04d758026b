/*
 * Wires CodeLoginActivity's views to its fields and handlers, and undoes that wiring in unbind.
 * The constructor looks up each view under the given root and casts it into the activity's fields.
 * It attaches text watchers that call editChanged and click listeners that call the matching
 * handlers. It keeps each view and watcher in its own fields so that unbind can detach exactly
 * what it attached.
 */
package com.ixlemex.whvk.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that the bindings have been cleared.
   */
  private CodeLoginActivity target;

  /**
   * These references exist only so unbind can remove the listeners it added.
   */
  private View phoneNumEditView;
  private TextWatcher phoneNumTextWatcher;
  private View verifyCodeEditView;
  private TextWatcher verifyCodeTextWatcher;
  private View verifyCodeBtnView;
  private View loginConfirmView;
  private View backBtnView;
  private View pwdLoginView;
  private View registerView;

  @UiThread
  public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
    // The window's decor view serves as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.phone_num_edit, "field 'phoneNumEdit' and method 'editChanged'");
    target.phoneNumEdit = Utils.castView(view, R.id.phone_num_edit, "field 'phoneNumEdit'", EditText.class);
    phoneNumEditView = view;
    // Only onTextChanged forwards the event, so each keystroke in either field runs editChanged
    // once. Text set from code, such as the code filled in after a send, triggers it as well.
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
    view = Utils.findRequiredView(source, R.id.verify_code_edit, "field 'verifyCodeEdit' and method 'editChanged'");
    target.verifyCodeEdit = Utils.castView(view, R.id.verify_code_edit, "field 'verifyCodeEdit'", EditText.class);
    verifyCodeEditView = view;
    verifyCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(verifyCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'sendVerifyCode' and method 'verifyCodeClick'");
    target.sendVerifyCode = Utils.castView(view, R.id.verify_code_btn, "field 'sendVerifyCode'", TextView.class);
    verifyCodeBtnView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeClick();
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
    // The back button has no field and is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_login, "method 'codeLoginClick'");
    pwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'registerClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeLoginActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, then every watcher and click listener is
    // detached from its view and the stored reference is dropped.
    target.phoneNumEdit = null;
    target.verifyCodeEdit = null;
    target.sendVerifyCode = null;
    target.loginConfirmBtn = null;

    ((TextView) phoneNumEditView).removeTextChangedListener(phoneNumTextWatcher);
    phoneNumTextWatcher = null;
    phoneNumEditView = null;
    ((TextView) verifyCodeEditView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeEditView = null;
    verifyCodeBtnView.setOnClickListener(null);
    verifyCodeBtnView = null;
    loginConfirmView.setOnClickListener(null);
    loginConfirmView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
