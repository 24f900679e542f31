/*
 * Binds the add tile's container and its icon into the holder from the inflated item view, and
 * nulls both on unbind. Each lookup throws if its id is missing. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ImgAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ImgAdapter.AddViewHolder target;

  @UiThread
  public ImgAdapter$AddViewHolder_ViewBinding(ImgAdapter.AddViewHolder target, View source) {
    this.target = target;

    // The container is the view that ImgAdapter shows, hides and makes clickable.
    target.mContainer = Utils.findRequiredView(source, R.id.danger_upload_add_container, "field 'mContainer'");
    target.mAdd = Utils.findRequiredViewAsType(source, R.id.danger_upload_add, "field 'mAdd'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImgAdapter.AddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first lets a repeated unbind detect that the bindings are already
    // cleared.
    this.target = null;

    target.mContainer = null;
    target.mAdd = null;
  }
}
