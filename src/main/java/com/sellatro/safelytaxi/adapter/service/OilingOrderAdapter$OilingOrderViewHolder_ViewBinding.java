/*
 * Binds one fuel-order row. It finds the container, five text fields and the radio button by id
 * under the row view and sets them on an OilingOrderAdapter.OilingOrderViewHolder. unbind clears
 * all seven fields and the target, so the holder no longer keeps the views, and a repeat call
 * throws.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class OilingOrderAdapter$OilingOrderViewHolder_ViewBinding implements Unbinder {
  private OilingOrderAdapter.OilingOrderViewHolder target;

  @UiThread
  public OilingOrderAdapter$OilingOrderViewHolder_ViewBinding(OilingOrderAdapter.OilingOrderViewHolder target,
      View source) {
    this.target = target;

    // The container is kept as a plain View, because the adapter only sets a click listener on it,
    // which makes the whole row selectable.
    target.mContainer = Utils.findRequiredView(source, R.id.oiling_order_container, "field 'mContainer'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.oiling_order_name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.oiling_order_type, "field 'mType'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.oiling_order_price, "field 'mPrice'", TextView.class);
    target.mCapacity = Utils.findRequiredViewAsType(source, R.id.oiling_order_capacity, "field 'mCapacity'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.oiling_order_time, "field 'mTime'", TextView.class);
    // Like the other lookups, this throws IllegalStateException when the id is missing from the
    // row layout.
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.oiling_order_radio, "field 'mRadioButton'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilingOrderAdapter.OilingOrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mName = null;
    target.mType = null;
    target.mPrice = null;
    target.mCapacity = null;
    target.mTime = null;
    target.mRadioButton = null;
  }
}
