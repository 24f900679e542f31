/*
 * Fills the five TextViews of a HingeViewHolder from their ids in the row layout and clears them
 * on unbind. Utils throws if any id is absent or its view is not a TextView.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class HingeAdapter$HingeViewHolder_ViewBinding implements Unbinder {
  private HingeAdapter.HingeViewHolder target;

  @UiThread
  public HingeAdapter$HingeViewHolder_ViewBinding(HingeAdapter.HingeViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears in the exception message if this lookup fails.
    target.mName = Utils.findRequiredViewAsType(source, R.id.hinge_info_name, "field 'mName'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.hinge_info_sum, "field 'mSum'", TextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.hinge_info_index, "field 'mIndex'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.hinge_info_time, "field 'mTime'", TextView.class);
    target.mPay = Utils.findRequiredViewAsType(source, R.id.hinge_info_pay, "field 'mPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HingeAdapter.HingeViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSum = null;
    target.mIndex = null;
    target.mTime = null;
    target.mPay = null;
  }
}
