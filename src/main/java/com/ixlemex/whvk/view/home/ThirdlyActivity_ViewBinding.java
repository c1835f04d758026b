/*
 * Connects a ThirdlyActivity to its layout: the constructor finds the nav bar and the back and
 * close icons under a source view, stores the bar in the activity's navBar field and routes
 * debounced icon clicks to onBackClick and onCloseClick. The icon views are kept here so unbind
 * can detach their listeners and clear navBar, and unbind may run only once.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class ThirdlyActivity_ViewBinding implements Unbinder {
  private ThirdlyActivity target;

  private View iconBackView;

  private View iconCloseView;

  @UiThread
  public ThirdlyActivity_ViewBinding(ThirdlyActivity target) {
    // With no source given, the whole window's decor view is searched, so the ids may sit anywhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdlyActivity_ViewBinding(final ThirdlyActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_back, "method 'onBackClick'");
    iconBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_close, "method 'onCloseClick'");
    iconCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdlyActivity target = this.target;
    // After the first call target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;

    iconBackView.setOnClickListener(null);
    iconBackView = null;
    iconCloseView.setOnClickListener(null);
    iconCloseView = null;
  }
}
