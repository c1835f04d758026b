/*
 * Connects the host-choice dialog's layout to HostSelectDialogFragment. The constructor looks up
 * the edit box, four radio buttons, the radio group and the confirm button in the inflated view,
 * and stores them in the fragment's fields. It also sends confirm taps to onConfirmClick. unbind
 * reverses this exactly once: it nulls each field and detaches the listener.
 */
package com.ixlemex.whvk.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixlemex.whvk.R;

public class HostSelectDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here marks the bindings as already released, so a second unbind
   * throws instead of doing nothing.
   */
  private HostSelectDialogFragment target;

  /**
   * The confirm view is held here as well as in confirmBtn, so unbind can remove its listener
   * after it has nulled the fragment's field.
   */
  private View confirmView;

  @UiThread
  public HostSelectDialogFragment_ViewBinding(final HostSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_host, "field 'editText'", EditText.class);
    target.rbTest = Utils.findRequiredViewAsType(source, R.id.rb_test, "field 'rbTest'", RadioButton.class);
    target.rbProduct = Utils.findRequiredViewAsType(source, R.id.rb_product, "field 'rbProduct'", RadioButton.class);
    target.rbUat = Utils.findRequiredViewAsType(source, R.id.rb_uat, "field 'rbUat'", RadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rb_custom, "field 'rbCustom'", RadioButton.class);
    target.rgHost = Utils.findRequiredViewAsType(source, R.id.rg_host, "field 'rgHost'", RadioGroup.class);
    // The view is looked up once and used twice, as confirmBtn and as the click source. The
    // description names both uses, so a missing btn_confirm id reports both.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmBtn' and method 'onConfirmClick'");
    target.confirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'confirmBtn'", Button.class);
    confirmView = view;
    // ButterKnife's debouncing listener drops further taps until the main thread re-enables it. A
    // quick double tap therefore calls onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HostSelectDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.rbTest = null;
    target.rbProduct = null;
    target.rbUat = null;
    target.rbCustom = null;
    target.rgHost = null;
    target.confirmBtn = null;

    // Detaching the listener means the button no longer reaches the fragment through the anonymous
    // class after unbind.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
