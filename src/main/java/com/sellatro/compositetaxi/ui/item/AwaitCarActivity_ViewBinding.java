/*
 * Binds AwaitCarActivity's RecyclerView from the view with id swipe_target. When no source view is
 * given, it searches the window's decor view. unbind() clears that field and the stored target,
 * and a second unbind() throws IllegalStateException.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AwaitCarActivity_ViewBinding implements Unbinder {
  private AwaitCarActivity target;

  @UiThread
  public AwaitCarActivity_ViewBinding(AwaitCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwaitCarActivity_ViewBinding(AwaitCarActivity target, View source) {
    this.target = target;

    // Throws if swipe_target is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AwaitCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
