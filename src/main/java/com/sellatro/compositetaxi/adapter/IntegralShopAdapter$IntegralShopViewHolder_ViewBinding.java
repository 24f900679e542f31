/*
 * Binds the seven view fields of the integral shop row holder to views found by id in the row, and
 * clears them again on unbind. The constructor must run before the holder's fields are read, and
 * unbind works only once: a second call finds target already null and throws.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class IntegralShopAdapter$IntegralShopViewHolder_ViewBinding implements Unbinder {
  private IntegralShopAdapter.IntegralShopViewHolder target;

  @UiThread
  public IntegralShopAdapter$IntegralShopViewHolder_ViewBinding(
      IntegralShopAdapter.IntegralShopViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, so the row layout must contain all of
    // these ids; the AsType form also casts the view to TextView.
    target.mContainer = Utils.findRequiredView(source, R.id.integral_shop_container, "field 'mContainer'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.integral_shop_content, "field 'mContent'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.integral_shop_price, "field 'mPrice'", TextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.integral_shop_index, "field 'mIndex'", TextView.class);
    target.mPlus = Utils.findRequiredViewAsType(source, R.id.integral_shop_plus, "field 'mPlus'", TextView.class);
    target.mSubtract = Utils.findRequiredViewAsType(source, R.id.integral_shop_subtract, "field 'mSubtract'", TextView.class);
    target.mOther = Utils.findRequiredView(source, R.id.integral_shop_other, "field 'mOther'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralShopAdapter.IntegralShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call trips the guard above.
    this.target = null;

    // Dropping every view reference means the holder keeps none of the row's views after
    // unbinding.
    target.mContainer = null;
    target.mContent = null;
    target.mPrice = null;
    target.mIndex = null;
    target.mPlus = null;
    target.mSubtract = null;
    target.mOther = null;
  }
}
