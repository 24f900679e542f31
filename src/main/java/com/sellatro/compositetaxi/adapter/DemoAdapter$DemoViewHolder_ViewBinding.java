/*
 * Fills the single title TextView of a DemoAdapter.DemoViewHolder from the demo_item row, and sets
 * it back to null in unbind.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DemoAdapter$DemoViewHolder_ViewBinding implements Unbinder {
  private DemoAdapter.DemoViewHolder target;

  @UiThread
  public DemoAdapter$DemoViewHolder_ViewBinding(DemoAdapter.DemoViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.demo_item, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoAdapter.DemoViewHolder target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
