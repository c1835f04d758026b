/*
 * Binds an UpdateDialogFragment to its view. Each field is looked up by id under source and stored
 * straight into the fragment's package-visible fields. The update, cancel, hide and close views
 * also get debounced click listeners that call the matching fragment handler. The clickable views
 * are kept here as well, because unbind must detach their listeners after it has nulled every
 * fragment field. Binding must happen before the fragment's onActivityCreated touches the fields,
 * and unbind may be called only once.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;
import com.ixlemex.whvk.view.widget.ProgressImageView;

public class UpdateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-unbound marker.
   */
  private UpdateDialogFragment target;

  private View updateView;

  private View cancelView;

  private View hideView;

  private View closeView;

  @UiThread
  public UpdateDialogFragment_ViewBinding(final UpdateDialogFragment target, View source) {
    this.target = target;

    View view;
    target.versionName = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'versionName'", TextView.class);
    target.updatingVersionName = Utils.findRequiredViewAsType(source, R.id.tv_message_title_2, "field 'updatingVersionName'", TextView.class);
    target.versionInfo = Utils.findRequiredViewAsType(source, R.id.tv_message_info, "field 'versionInfo'", TextView.class);
    target.versionInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_update_info_title, "field 'versionInfoTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'updateBtn' and method 'onUpdateClick'");
    target.updateBtn = Utils.castView(view, R.id.tv_update, "field 'updateBtn'", TextView.class);
    updateView = view;
    // The debouncing listener drops clicks that arrive right after one has fired, so a quick
    // double tap does not call onUpdateClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_cancel, "field 'cancelBtn' and method 'onCancel'");
    target.cancelBtn = Utils.castView(view, R.id.update_cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.update_hide, "field 'hideBtn' and method 'onHideClick'");
    target.hideBtn = Utils.castView(view, R.id.update_hide, "field 'hideBtn'", TextView.class);
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHideClick();
      }
    });
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'infoLayout'", RelativeLayout.class);
    target.updatingLayout = Utils.findRequiredViewAsType(source, R.id.ll_updating_layout, "field 'updatingLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'closeImage' and method 'onCloseClick'");
    target.closeImage = Utils.castView(view, R.id.iv_close, "field 'closeImage'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialogFragment target = this.target;
    // After the first call target is null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.updatingVersionName = null;
    target.versionInfo = null;
    target.versionInfoTitle = null;
    target.updateBtn = null;
    target.cancelBtn = null;
    target.hideBtn = null;
    target.infoLayout = null;
    target.updatingLayout = null;
    target.closeImage = null;
    target.progressView = null;

    // Listeners are removed as well as references because each anonymous listener holds the
    // fragment, and a view that outlives the binding would otherwise keep it reachable.
    updateView.setOnClickListener(null);
    updateView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    hideView.setOnClickListener(null);
    hideView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
