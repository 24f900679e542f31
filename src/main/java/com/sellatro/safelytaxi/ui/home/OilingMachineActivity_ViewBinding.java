/*
 * Binds OilingMachineActivity's RecyclerView field to the view with id swipe_target, and clears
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

public class OilingMachineActivity_ViewBinding implements Unbinder {
  private OilingMachineActivity target;

  @UiThread
  public OilingMachineActivity_ViewBinding(OilingMachineActivity target) {
    // Searches the decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilingMachineActivity_ViewBinding(OilingMachineActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilingMachineActivity target = this.target;
    // Only one unbind is allowed; a second one finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
