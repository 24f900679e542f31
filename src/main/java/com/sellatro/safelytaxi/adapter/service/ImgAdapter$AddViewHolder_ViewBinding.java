/*
 * Looks up the container and icon of the image list's trailing add cell and stores them on an
 * ImgAdapter.AddViewHolder; unbind nulls both and can succeed only once.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ImgAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.AddViewHolder target;

  @UiThread
  public ImgAdapter$AddViewHolder_ViewBinding(ImgAdapter.AddViewHolder target, View source) {
    this.target = target;

    // The container is kept as a plain View, because the adapter only sets its visibility and its
    // click listener.
    target.mContainer = Utils.findRequiredView(source, R.id.danger_upload_add_container, "field 'mContainer'");
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.danger_upload_add, "field 'mAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mAdd = null;
  }
}
