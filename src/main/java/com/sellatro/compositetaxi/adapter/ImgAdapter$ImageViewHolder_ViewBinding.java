/*
 * Binds the image view of one uploaded-image tile into its holder, and nulls it on unbind. The
 * lookup throws if danger_upload_image is missing or is not an ImageView, and a repeated unbind
 * throws as well.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ImgAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.ImageViewHolder target;

  @UiThread
  public ImgAdapter$ImageViewHolder_ViewBinding(ImgAdapter.ImageViewHolder target, View source) {
    this.target = target;

    // ImgAdapter loads the picture into this view and attaches its click and long-press handlers.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.danger_upload_image, "field 'mImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImgAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
  }
}
