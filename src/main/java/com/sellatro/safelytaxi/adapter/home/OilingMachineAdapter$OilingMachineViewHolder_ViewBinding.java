/*
 * Binds an OilingMachineAdapter row holder to its container view and name TextView. unbind clears
 * both fields and throws if it is called twice.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class OilingMachineAdapter$OilingMachineViewHolder_ViewBinding implements Unbinder {
  private OilingMachineAdapter.OilingMachineViewHolder target;

  @UiThread
  public OilingMachineAdapter$OilingMachineViewHolder_ViewBinding(
      OilingMachineAdapter.OilingMachineViewHolder target, View source) {
    this.target = target;

    // The container only has to be a View. The name lookup also checks the type and throws if the
    // view is not a TextView.
    target.mContainer = Utils.findRequiredView(source, R.id.oiling_machine_container, "field 'mContainer'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.oiling_machine_name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OilingMachineAdapter.OilingMachineViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mName = null;
  }
}
