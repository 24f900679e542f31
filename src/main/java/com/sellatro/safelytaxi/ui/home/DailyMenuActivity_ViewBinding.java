/*
 * Finds the RecyclerView with id swipe_target under source, which defaults to the activity's decor
 * view, and stores it in mRecyclerView for business to configure. unbind nulls that field and this
 * binder's target.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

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
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyMenuActivity target = this.target;
    // Calling unbind a second time throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
