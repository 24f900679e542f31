/*
 * Fills the name, sum, time and date TextViews of an AwaitCarAdapter.AwaitCarViewHolder from the
 * row view, and sets them back to null in unbind.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AwaitCarAdapter$AwaitCarViewHolder_ViewBinding implements Unbinder {
  private AwaitCarAdapter.AwaitCarViewHolder target;

  @UiThread
  public AwaitCarAdapter$AwaitCarViewHolder_ViewBinding(AwaitCarAdapter.AwaitCarViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from await_car_info or the view is not a TextView.
    target.mName = Utils.findRequiredViewAsType(source, R.id.await_name, "field 'mName'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.await_sum, "field 'mSum'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.await_time, "field 'mTime'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.await_date, "field 'mDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwaitCarAdapter.AwaitCarViewHolder target = this.target;
    // unbind can run only once, because the first call clears target and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mSum = null;
    target.mTime = null;
    target.mDate = null;
  }
}
