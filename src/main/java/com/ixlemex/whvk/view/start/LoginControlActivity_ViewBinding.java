/*
 * Wires LoginControlActivity's five controls. Four views get debounced click listeners that call
 * loginClick, closeClick, codeLoginClick and newUserClick. The home area gets a long-click
 * listener that calls onSelectHost. Each view is kept in a field only so unbind() can detach its
 * listener. unbind() also drops the activity reference and throws if called a second time.
 */
package com.ixlemex.whvk.view.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class LoginControlActivity_ViewBinding implements Unbinder {
  private LoginControlActivity target;

  private View loginBtnView;

  private View startCloseBtnView;

  private View codeLoginBtnView;

  private View newUserBtnView;

  private View llHomeView;

  @UiThread
  public LoginControlActivity_ViewBinding(LoginControlActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginControlActivity_ViewBinding(final LoginControlActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted method name when the layout lacks the id, so all five ids must exist
    // in the layout.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'loginClick'");
    loginBtnView = view;
    // Debouncing drops repeat taps that arrive while an earlier tap is still being handled, so a
    // quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_close_btn, "method 'closeClick'");
    startCloseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_btn, "method 'codeLoginClick'");
    codeLoginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_user_btn, "method 'newUserClick'");
    newUserBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onSelectHost'");
    llHomeView = view;
    // A plain long-click listener whose result comes straight from onSelectHost, which always
    // returns true.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onSelectHost();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the null check above.
    this.target = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    startCloseBtnView.setOnClickListener(null);
    startCloseBtnView = null;
    codeLoginBtnView.setOnClickListener(null);
    codeLoginBtnView = null;
    newUserBtnView.setOnClickListener(null);
    newUserBtnView = null;
    llHomeView.setOnLongClickListener(null);
    llHomeView = null;
  }
}
