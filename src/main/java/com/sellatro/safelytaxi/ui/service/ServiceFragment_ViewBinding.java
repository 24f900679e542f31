/*
 * Looks up the fragment's RecyclerView in the given root view and stores it in mRecyclerView;
 * unbind clears both that field and this binding's link to the fragment.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Throws if service_container is absent from source or is not a RecyclerView, and the message
    // names mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
