/*
 * Fills the four TextViews and the container View of a DrillRefreshViewHolder from their ids in
 * the row layout, and nulls those fields on unbind. Unbind is allowed once; a second call throws
 * because the target has already been cleared.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DrillRefreshAdapter$DrillRefreshViewHolder_ViewBinding implements Unbinder {
  private DrillRefreshAdapter.DrillRefreshViewHolder target;

  @UiThread
  public DrillRefreshAdapter$DrillRefreshViewHolder_ViewBinding(
      DrillRefreshAdapter.DrillRefreshViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.drillrefresh_item_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.drillrefresh_item_name, "field 'mName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.drillrefresh_item_date, "field 'mDate'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.drillrefresh_item_sum, "field 'mSum'", TextView.class);
    // Found as a plain View with no cast, because the adapter only sets its click listener and
    // background colour on it.
    target.mContainer = Utils.findRequiredView(source, R.id.drillrefresh_item_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrillRefreshAdapter.DrillRefreshViewHolder target = this.target;
    // Because target was nulled by the first unbind, this guard turns a second call into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mDate = null;
    target.mSum = null;
    target.mContainer = null;
  }
}
