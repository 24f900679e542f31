/*
 * Connects a HingeViewHolder to its row. The constructor looks up five TextViews by id in source
 * (name, sum, index, time and pay) and assigns them to the holder's fields, and unbind clears all
 * five.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class HingeAdapter$HingeViewHolder_ViewBinding implements Unbinder {
  private HingeAdapter.HingeViewHolder target;

  @UiThread
  public HingeAdapter$HingeViewHolder_ViewBinding(HingeAdapter.HingeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or is not a TextView, so the layout
    // and these fields must match.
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
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSum = null;
    target.mIndex = null;
    target.mTime = null;
    target.mPay = null;
  }
}
