/*
 * Connects SetProfileDialog's cancel and set_profile buttons to its cancelBtn and setProfile
 * methods, and removes those listeners in unbind; no fields of the dialog are bound.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class SetProfileDialog_ViewBinding implements Unbinder {
  private SetProfileDialog target;

  private View cancelBtnView;
  private View setProfileView;

  @UiThread
  public SetProfileDialog_ViewBinding(SetProfileDialog target) {
    // Uses the window's decor view as the search root, which covers all the content the dialog
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetProfileDialog_ViewBinding(final SetProfileDialog target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id throws with the handler name in the message.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'cancelBtn'");
    cancelBtnView = view;
    // Debouncing drops a second tap delivered before the first is handled, so a double tap does
    // not make setProfile start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.set_profile, "method 'setProfile'");
    setProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran; clearing it here makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    setProfileView.setOnClickListener(null);
    setProfileView = null;
  }
}
