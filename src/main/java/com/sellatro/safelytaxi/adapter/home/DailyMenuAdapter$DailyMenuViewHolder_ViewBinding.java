/*
 * Connects a DailyMenuViewHolder to its row. The constructor finds the daily_menu_name TextView in
 * source and assigns it to the holder's mName, and unbind releases it.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class DailyMenuAdapter$DailyMenuViewHolder_ViewBinding implements Unbinder {
  private DailyMenuAdapter.DailyMenuViewHolder target;

  @UiThread
  public DailyMenuAdapter$DailyMenuViewHolder_ViewBinding(DailyMenuAdapter.DailyMenuViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.daily_menu_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyMenuAdapter.DailyMenuViewHolder target = this.target;
    // Once target has been cleared, a second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
  }
}
