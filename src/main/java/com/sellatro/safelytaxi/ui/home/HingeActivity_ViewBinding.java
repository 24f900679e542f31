/*
 * Finds the RecyclerView by id under a root view and stores it in the activity's field, then
 * clears it again in unbind.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class HingeActivity_ViewBinding implements Unbinder {
  private HingeActivity target;

  @UiThread
  public HingeActivity_ViewBinding(HingeActivity target) {
    // With only the activity given, its window's decor view is the root searched, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HingeActivity_ViewBinding(HingeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HingeActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
