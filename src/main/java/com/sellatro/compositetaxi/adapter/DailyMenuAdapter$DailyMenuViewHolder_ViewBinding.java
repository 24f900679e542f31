/*
 * Fills the name TextView of a DailyMenuAdapter.DailyMenuViewHolder from the daily_menu_info row,
 * and sets it back to null in unbind.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DailyMenuAdapter$DailyMenuViewHolder_ViewBinding implements Unbinder {
  private DailyMenuAdapter.DailyMenuViewHolder target;

  @UiThread
  public DailyMenuAdapter$DailyMenuViewHolder_ViewBinding(DailyMenuAdapter.DailyMenuViewHolder target,
      View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.daily_menu_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyMenuAdapter.DailyMenuViewHolder target = this.target;
    // Repeat unbinds throw, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
