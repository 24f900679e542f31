/*
 * Wires an IntegralShopAdapter row holder to its seven views: the container, content and price
 * texts, the count, the plus and minus buttons, and the mOther marker. unbind drops every
 * reference and rejects a second call.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class IntegralShopAdapter$IntegralShopViewHolder_ViewBinding implements Unbinder {
  private IntegralShopAdapter.IntegralShopViewHolder target;

  @UiThread
  public IntegralShopAdapter$IntegralShopViewHolder_ViewBinding(
      IntegralShopAdapter.IntegralShopViewHolder target, View source) {
    this.target = target;

    // mContainer and mOther are fetched as plain Views, so any view type is accepted for them. The
    // other five must be TextViews or construction throws.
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
    // Clearing this.target before the fields means a repeated call hits the null check above and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mContent = null;
    target.mPrice = null;
    target.mIndex = null;
    target.mPlus = null;
    target.mSubtract = null;
    target.mOther = null;
  }
}
