/*
 * Finds the single picture view of an image cell and assigns it to an ImgAdapter.ImageViewHolder;
 * unbind clears it and the target, and a second unbind throws IllegalStateException.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ImgAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.ImageViewHolder target;

  @UiThread
  public ImgAdapter$ImageViewHolder_ViewBinding(ImgAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // Throws if the cell layout lacks this id or if the view there is not an ImageView.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.danger_upload_image, "field 'mImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
