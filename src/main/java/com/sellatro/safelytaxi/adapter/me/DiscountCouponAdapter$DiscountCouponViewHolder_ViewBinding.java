/*
 * Wires the coupon row views into a DiscountCouponViewHolder and later releases them. The
 * constructor looks up each view under the given root by id and stores it straight into the
 * holder's package-visible fields. unbind then nulls those fields and drops the holder reference,
 * so it may run only once per binding.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class DiscountCouponAdapter$DiscountCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DiscountCouponAdapter.DiscountCouponViewHolder target;

  @UiThread
  public DiscountCouponAdapter$DiscountCouponViewHolder_ViewBinding(
      DiscountCouponAdapter.DiscountCouponViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception carrying the quoted field description when the id
    // is absent from the row layout. The typed variants also cast the found view to the given
    // class.
    target.mContainer = Utils.findRequiredView(source, R.id.discount_coupon_container, "field 'mContainer'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.discount_coupon_title, "field 'mTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.discount_coupon_price, "field 'mPrice'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.discount_coupon_source, "field 'mSource'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.discount_coupon_area, "field 'mArea'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.discount_coupon_time, "field 'mTime'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.discount_coupon_hint, "field 'mHint'", TextView.class);
    target.mToggleButton = Utils.findRequiredViewAsType(source, R.id.discount_coupon_box, "field 'mToggleButton'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountCouponAdapter.DiscountCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTitle = null;
    target.mPrice = null;
    target.mSource = null;
    target.mArea = null;
    target.mTime = null;
    target.mHint = null;
    target.mToggleButton = null;
  }
}
