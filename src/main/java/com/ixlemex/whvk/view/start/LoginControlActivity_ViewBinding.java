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

  private View view2131230888;

  private View view2131231043;

  private View view2131230791;

  private View view2131230916;

  private View view2131230885;

  @UiThread
  public LoginControlActivity_ViewBinding(LoginControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginControlActivity_ViewBinding(final LoginControlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'loginClick'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_close_btn, "method 'closeClick'");
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.code_login_btn, "method 'codeLoginClick'");
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.new_user_btn, "method 'newUserClick'");
    view2131230916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.newUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home, "method 'onSelectHost'");
    view2131230885 = view;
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
    this.target = null;

    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230885.setOnLongClickListener(null);
    view2131230885 = null;
  }
}
