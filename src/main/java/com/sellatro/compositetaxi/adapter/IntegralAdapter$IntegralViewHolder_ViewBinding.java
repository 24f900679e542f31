/*
 * Binds the details and number text views of one points row into the holder, and nulls them on
 * unbind. Both lookups throw if their ids are missing or are not TextViews. A second unbind throws
 * because the stored target is already null.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class IntegralAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.IntegralViewHolder target;

  @UiThread
  public IntegralAdapter$IntegralViewHolder_ViewBinding(IntegralAdapter.IntegralViewHolder target,
      View source) {
    this.target = target;

    // IntegralAdapter writes the record's text and sets its color on this view.
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.integral_info_details, "field 'mDetails'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.integral_info_num, "field 'mNum'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    IntegralAdapter.IntegralViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes any later unbind call fail fast.
    this.target = null;

    target.mDetails = null;
    target.mNum = null;
  }
}
