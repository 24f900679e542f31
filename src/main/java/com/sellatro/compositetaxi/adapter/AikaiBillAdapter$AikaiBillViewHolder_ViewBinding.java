/*
 * Fills the date, amount and sum TextViews of an AikaiBillAdapter.AikaiBillViewHolder from views
 * in the row layout, and sets them back to null in unbind.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AikaiBillAdapter$AikaiBillViewHolder_ViewBinding implements Unbinder {
  private AikaiBillAdapter.AikaiBillViewHolder target;

  @UiThread
  public AikaiBillAdapter$AikaiBillViewHolder_ViewBinding(AikaiBillAdapter.AikaiBillViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row view or the view is not a
    // TextView, so the layout must contain all three ids.
    target.mDate = Utils.findRequiredViewAsType(source, R.id.aikai_bill_date, "field 'mDate'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.aikai_bill_amount, "field 'mAmount'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.aikai_bill_sum, "field 'mSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AikaiBillAdapter.AikaiBillViewHolder target = this.target;
    // Once unbind has run, target is null and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mAmount = null;
    target.mSum = null;
  }
}
