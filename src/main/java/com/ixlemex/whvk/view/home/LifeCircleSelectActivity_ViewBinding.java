/*
 * Connects LifeCircleSelectActivity to its layout. The constructor looks up the list and name
 * views by id, stores them in the activity's fields, and makes the back button call backClick
 * through a debounced listener. unbind clears those fields and the listener, and can run only
 * once.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class LifeCircleSelectActivity_ViewBinding implements Unbinder {
  private LifeCircleSelectActivity target;

  private View backBtnView;

  @UiThread
  public LifeCircleSelectActivity_ViewBinding(LifeCircleSelectActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeCircleSelectActivity_ViewBinding(final LifeCircleSelectActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the id is missing or the view has the wrong type, so a layout
    // change surfaces when the screen is bound.
    target.lifeCircleList = Utils.findRequiredViewAsType(source, R.id.life_circle_list, "field 'lifeCircleList'", RecyclerView.class);
    target.currentLifeCircleName = Utils.findRequiredViewAsType(source, R.id.current_lifecircle_name, "field 'currentLifeCircleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'");
    backBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so backClick runs once per burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeCircleSelectActivity target = this.target;
    // A second unbind finds target null and throws, since the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeCircleList = null;
    target.currentLifeCircleName = null;

    // Removing the listener stops the button from keeping the activity reachable through the click
    // handler.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
