/*
 * Binds the single title TextView of a section heading holder by id and clears it on unbind;
 * unbind drops its target reference first, so calling it twice throws instead of doing nothing.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ServiceAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ServiceAdapter.TitleHolder target;

  @UiThread
  public ServiceAdapter$TitleHolder_ViewBinding(ServiceAdapter.TitleHolder target, View source) {
    this.target = target;

    // Fails at holder creation if title_info is missing or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_info, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
