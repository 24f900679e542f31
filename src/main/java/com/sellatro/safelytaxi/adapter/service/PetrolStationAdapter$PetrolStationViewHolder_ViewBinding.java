/*
 * Finds the container, name and address views of a petrol station row and stores them on a
 * PetrolStationAdapter.PetrolStationViewHolder. unbind clears them and the target, so the views
 * are not kept after unbinding, and it throws on a second call.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class PetrolStationAdapter$PetrolStationViewHolder_ViewBinding implements Unbinder {
  private PetrolStationAdapter.PetrolStationViewHolder target;

  @UiThread
  public PetrolStationAdapter$PetrolStationViewHolder_ViewBinding(
      PetrolStationAdapter.PetrolStationViewHolder target, View source) {
    this.target = target;

    // The container stays a plain View, because the adapter only attaches the row's click handler
    // to it.
    target.mContainer = Utils.findRequiredView(source, R.id.petrol_station_container, "field 'mContainer'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.petrol_station_name, "field 'mName'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.petrol_station_address, "field 'mAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetrolStationAdapter.PetrolStationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mName = null;
    target.mAddress = null;
  }
}
