/*
 * Wires an InvoiceActivity's view fields and click handling to views in its layout, and undoes
 * that wiring on unbind. The constructor looks up each required view by id, casts it where a typed
 * field needs it, and attaches debouncing click listeners that all forward to the activity's
 * single onClick. The four clicked views are kept here so unbind can detach their listeners.
 * Binding needs the layout to be set first, and unbind may run only once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.commonlib.view.EmptyView;
import com.sellatro.safelytaxi.R;

public class InvoiceActivity_ViewBinding implements Unbinder {
  private InvoiceActivity target;

  /**
   * Kept only so unbind can clear its listener; the same view also fills mEmptyView.
   */
  private View emptyViewClickTarget;

  private View codeSrcClickTarget;

  private View invoiceActionView;

  private View scanActionView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and uses the description string in that error.
    view = Utils.findRequiredView(source, R.id.swipe_empty_view, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = Utils.castView(view, R.id.swipe_empty_view, "field 'mEmptyView'", EmptyView.class);
    emptyViewClickTarget = view;
    // Every listener here ends in target.onClick, so the activity must tell the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_code_src, "field 'mCodeSrc' and method 'onClick'");
    target.mCodeSrc = Utils.castView(view, R.id.invoice_code_src, "field 'mCodeSrc'", ImageView.class);
    codeSrcClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mCodeView is a plain View, so no cast is needed.
    target.mCodeView = Utils.findRequiredView(source, R.id.invoice_code_container, "field 'mCodeView'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.invoice_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'mNumber'", TextView.class);
    // The scan and invoice actions get listeners only, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.action_scan, "method 'onClick'");
    scanActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_invoice, "method 'onClick'");
    invoiceActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mCodeSrc = null;
    target.mCodeView = null;
    target.mName = null;
    target.mNumber = null;

    // Removing each listener drops the anonymous classes' hold on the activity through the final
    // target parameter.
    emptyViewClickTarget.setOnClickListener(null);
    emptyViewClickTarget = null;
    codeSrcClickTarget.setOnClickListener(null);
    codeSrcClickTarget = null;
    scanActionView.setOnClickListener(null);
    scanActionView = null;
    invoiceActionView.setOnClickListener(null);
    invoiceActionView = null;
  }
}
