/*
 * Fills the three view fields of a service action tile holder from its item layout and clears them
 * again on unbind. Lookups fail immediately when a required id is missing or has the wrong type. A
 * layout change that drops one of these views therefore shows up as soon as the holder is created,
 * not later when it is bound.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ServiceAdapter$MainHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.MainHolder target;

  @UiThread
  public ServiceAdapter$MainHolder_ViewBinding(ServiceAdapter.MainHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.item_container, "field 'mContainer'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.MainHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
