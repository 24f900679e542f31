/*
 * Connects an IntegralAdapter row holder to its two text views and releases them again. The
 * constructor fills the holder's fields from the row view, and unbind clears them and can run only
 * once.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class IntegralAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.IntegralViewHolder target;

  @UiThread
  public IntegralAdapter$IntegralViewHolder_ViewBinding(IntegralAdapter.IntegralViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is missing
    // from the row layout or the view is not a TextView.
    target.mDetails = Utils.findRequiredViewAsType(source, R.id.integral_info_details, "field 'mDetails'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.integral_info_num, "field 'mNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAdapter.IntegralViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetails = null;
    target.mNum = null;
  }
}
