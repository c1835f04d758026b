/*
 * Connects FingerActivity to its layout. It finds the cancel text view and the image, stores them
 * in the activity's mCancelBtn and mShakeImage fields, and routes cancel taps to cancelFinger.
 * Build it only after the content view exists; unbind() reverses all of this and may run only
 * once.
 */
package com.ixlemex.whvk.view.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class FingerActivity_ViewBinding implements Unbinder {
  private FingerActivity target;

  private View fingerCancelView;

  @UiThread
  public FingerActivity_ViewBinding(FingerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerActivity_ViewBinding(final FingerActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id. The same view serves both as
    // the field and as the click target.
    view = Utils.findRequiredView(source, R.id.finger_cancel, "field 'mCancelBtn' and method 'cancelFinger'");
    target.mCancelBtn = Utils.castView(view, R.id.finger_cancel, "field 'mCancelBtn'", TextView.class);
    // Kept only so unbind() can detach the listener later.
    fingerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelFinger();
      }
    });
    target.mShakeImage = Utils.findRequiredViewAsType(source, R.id.image_finger, "field 'mShakeImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerActivity target = this.target;
    // A second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mShakeImage = null;

    fingerCancelView.setOnClickListener(null);
    fingerCancelView = null;
  }
}
