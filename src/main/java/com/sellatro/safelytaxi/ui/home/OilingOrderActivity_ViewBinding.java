/*
 * Binds OilingOrderActivity's list and payment radio group, and routes clicks on its discounts and
 * payment buttons to the activity's onClick. unbind clears both fields and detaches both
 * listeners. The constructor needs the content layout to be set already, because each missing
 * required view makes the lookup throw.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class OilingOrderActivity_ViewBinding implements Unbinder {
  private OilingOrderActivity target;

  private View discountsView;

  private View paymentView;

  @UiThread
  public OilingOrderActivity_ViewBinding(OilingOrderActivity target) {
    // Uses the decor view as the search root for all lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilingOrderActivity_ViewBinding(final OilingOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.oiling_order_paycontainer, "field 'mRadioGroup'", RadioGroup.class);
    // Kept only for unbind; the activity tells this button from the payment one by view id.
    view = Utils.findRequiredView(source, R.id.oiling_order_discounts, "method 'onClick'");
    discountsView = view;
    // Clicks in quick succession are debounced before reaching onClick, which limits repeated
    // discount or payment requests from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.oiling_order_payment, "method 'onClick'");
    paymentView = view;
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
    OilingOrderActivity target = this.target;
    // A second unbind throws, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRadioGroup = null;

    discountsView.setOnClickListener(null);
    discountsView = null;
    paymentView.setOnClickListener(null);
    paymentView = null;
  }
}
