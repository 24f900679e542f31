/*
 * Looks up DailyMenuActivity's RecyclerView (id swipe_target) and title TextView (id
 * daily_menu_title) in the source view and assigns them to its fields, and unbind nulls both
 * fields. The one-argument constructor uses the activity's decor view as the source.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DailyMenuActivity_ViewBinding implements Unbinder {
  private DailyMenuActivity target;

  @UiThread
  public DailyMenuActivity_ViewBinding(DailyMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyMenuActivity_ViewBinding(DailyMenuActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.daily_menu_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyMenuActivity target = this.target;
    // The target is cleared first, so a second unbind call fails here rather than touching
    // released fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
  }
}
