/*
 * Connects ScanFragment's gallery text view to its field and sends taps on it to
 * onFromGalleryClick through a debouncing listener. unbind nulls the field, removes the listener
 * and may run only once.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  private View fromGalleryView;

  @UiThread
  public ScanFragment_ViewBinding(final ScanFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup of scan_tv serves as both the fromGallery field and the click target. The
    // description names both, for the error thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.scan_tv, "field 'fromGallery' and method 'onFromGalleryClick'");
    target.fromGallery = Utils.castView(view, R.id.scan_tv, "field 'fromGallery'", TextView.class);
    fromGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromGalleryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    // A null target means unbind already ran, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fromGallery = null;

    fromGalleryView.setOnClickListener(null);
    fromGalleryView = null;
  }
}
