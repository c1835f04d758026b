/*
 * Fills WebContainerFragment's web view and pull-to-refresh fields from the inflated layout. No
 * listeners are attached. unbind nulls both fields and throws if it is called twice.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixlemex.whvk.R;

public class WebContainerFragment_ViewBinding implements Unbinder {
  private WebContainerFragment target;

  @UiThread
  public WebContainerFragment_ViewBinding(WebContainerFragment target, View source) {
    this.target = target;

    // The lookup is by required id and type. A layout without swipe_loading, or with another view
    // class there, fails here rather than later.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.swipeLoading = Utils.findRequiredViewAsType(source, R.id.swipe_loading, "field 'swipeLoading'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.swipeLoading = null;
  }
}
