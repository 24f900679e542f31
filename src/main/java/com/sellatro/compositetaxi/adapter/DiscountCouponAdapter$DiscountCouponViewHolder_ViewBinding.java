/*
 * Fills each view field of a DiscountCouponViewHolder with the child view that has the matching id
 * in the item layout, and clears those fields again in unbind. The constructor does all lookups at
 * once. Unbind may run only once per binding, because the stored target is the only record that
 * the binding is still live.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DiscountCouponAdapter$DiscountCouponViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. Unbind sets it to null, so a second unbind call can be
   * detected.
   */
  private DiscountCouponAdapter.DiscountCouponViewHolder target;

  @UiThread
  public DiscountCouponAdapter$DiscountCouponViewHolder_ViewBinding(
      DiscountCouponAdapter.DiscountCouponViewHolder target, View source) {
    this.target = target;

    // The container is found as a plain View with no cast, because the adapter only sets its
    // background and click listener. The other fields are cast to TextView or ToggleButton. Utils
    // throws if an id is missing or its view has a different type, and the quoted field name goes
    // into that error message.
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
    // Thrown on a repeated unbind, so the holder's fields are never cleared twice.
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
