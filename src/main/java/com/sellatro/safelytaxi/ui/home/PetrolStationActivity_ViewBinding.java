/*
 * Binds PetrolStationActivity's RecyclerView field to the view with id swipe_target, and clears
 * that field on unbind.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class PetrolStationActivity_ViewBinding implements Unbinder {
  private PetrolStationActivity target;

  @UiThread
  public PetrolStationActivity_ViewBinding(PetrolStationActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetrolStationActivity_ViewBinding(PetrolStationActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetrolStationActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
