/*
 * Binds NewPwdActivity's views from a root view. The phone, code and password fields get text
 * watchers that all call editChanged. The send-code, password-toggle, confirm, back,
 * password-login and agreement views get debounced click listeners that call the matching handler.
 * Six of these views are also written into the activity's fields, which its handlers read. Each
 * listened view and watcher is stored so unbind can clear the activity's fields and then remove
 * those same listener objects.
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

public class NewPwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, which is what makes a repeated unbind detectable.
   */
  private NewPwdActivity target;

  /**
   * Each field's watcher is kept next to its view, because removing a TextWatcher needs the
   * instance that was added.
   */
  private View phoneNumView;
  private TextWatcher phoneNumTextWatcher;
  private View verifyCodeView;
  private TextWatcher verifyCodeTextWatcher;
  private View pwdView;
  private TextWatcher pwdTextWatcher;
  private View verifyCodeBtnView;
  private View pwdHideView;
  private View newPwdView;
  private View backView;
  private View pwdLoginView;
  private View userAgreementView;

  /**
   * Searches from the window's decor view, so the activity must have set its content before this
   * runs.
   */
  @UiThread
  public NewPwdActivity_ViewBinding(NewPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPwdActivity_ViewBinding(final NewPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming this field and method if the id is absent, or if the view is
    // not an EditText.
    view = Utils.findRequiredView(source, R.id.phone_num_edit, "field 'phoneNumEdit' and method 'editChanged'");
    target.phoneNumEdit = Utils.castView(view, R.id.phone_num_edit, "field 'phoneNumEdit'", EditText.class);
    phoneNumView = view;
    // Only onTextChanged forwards, so editChanged runs after each edit with the new text already
    // in place; the other two callbacks do nothing.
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
    // Wired the same way as the phone field, so a code written in by the request callback also
    // re-runs editChanged.
    view = Utils.findRequiredView(source, R.id.verify_code_edit, "field 'verifyCodeEdit' and method 'editChanged'");
    target.verifyCodeEdit = Utils.castView(view, R.id.verify_code_edit, "field 'verifyCodeEdit'", EditText.class);
    verifyCodeView = view;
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
    // The send-code button is both a field, used by the countdown and by editChanged, and the
    // click source for verifyCodeClick.
    view = Utils.findRequiredView(source, R.id.verify_code_btn, "field 'sendVerifyCode' and method 'verifyCodeClick'");
    target.sendVerifyCode = Utils.castView(view, R.id.verify_code_btn, "field 'sendVerifyCode'", TextView.class);
    verifyCodeBtnView = view;
    // Clicks reach the activity through doClick. The debouncing listener ignores further clicks on
    // debounced views until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pwd_hide_btn, "field 'pwdHideBtn' and method 'pwdHideClicked'");
    target.pwdHideBtn = Utils.castView(view, R.id.pwd_hide_btn, "field 'pwdHideBtn'", ImageView.class);
    pwdHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pwdHideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_pwd_confirm, "field 'newPwdBtn' and method 'newPwdClick'");
    target.newPwdBtn = Utils.castView(view, R.id.new_pwd_confirm, "field 'newPwdBtn'", TextView.class);
    newPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newPwdClick();
      }
    });
    // The back, password-login and agreement views have no activity field; only their listeners
    // are stored, for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backView = view;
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

  /**
   * May be called once; a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first, so a handler that still runs after unbind finds
    // null views. The three watchers are then removed using the saved instances, and both
    // references of each pair are dropped.
    target.phoneNumEdit = null;
    target.verifyCodeEdit = null;
    target.pwdEdit = null;
    target.sendVerifyCode = null;
    target.pwdHideBtn = null;
    target.newPwdBtn = null;

    ((TextView) phoneNumView).removeTextChangedListener(phoneNumTextWatcher);
    phoneNumTextWatcher = null;
    phoneNumView = null;
    ((TextView) verifyCodeView).removeTextChangedListener(verifyCodeTextWatcher);
    verifyCodeTextWatcher = null;
    verifyCodeView = null;
    ((TextView) pwdView).removeTextChangedListener(pwdTextWatcher);
    pwdTextWatcher = null;
    pwdView = null;
    // Setting null click listeners releases the debounced listeners, which hold the activity.
    verifyCodeBtnView.setOnClickListener(null);
    verifyCodeBtnView = null;
    pwdHideView.setOnClickListener(null);
    pwdHideView = null;
    newPwdView.setOnClickListener(null);
    newPwdView = null;
    backView.setOnClickListener(null);
    backView = null;
    pwdLoginView.setOnClickListener(null);
    pwdLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
