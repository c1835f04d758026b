/*
 * Connects SplashActivity's countdown text and banner to its fields and sends taps on the text to
 * skipClick. The one-argument constructor searches the whole window. unbind nulls both fields,
 * detaches the listener and throws if it is called again.
 */
package com.ixlemex.whvk.view.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;
import com.youth.banner.Banner;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View skipView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // The countdown text is also the skip button. The same view fills timeText and receives the
    // debounced click that calls skipClick.
    view = Utils.findRequiredView(source, R.id.tv, "field 'timeText' and method 'skipClick'");
    target.timeText = Utils.castView(view, R.id.tv, "field 'timeText'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipClick();
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeText = null;
    target.banner = null;

    // skipView keeps the view after timeText is nulled, so its listener can still be removed.
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
