/*
 * Gives LifeAdapter's row holder its three views from one item view and clears them on unbind.
 * Each lookup is required, so a layout that lacks an id, or has an image or title view of another
 * type, fails when the holder is created.
 */
package com.sellatro.safelytaxi.adapter.life;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

/**
 * Binds the container, image and title of a life tile.
 */
public class LifeAdapter$LifeViewHolder_ViewBinding implements Unbinder {
  private LifeAdapter.LifeViewHolder target;

  @UiThread
  public LifeAdapter$LifeViewHolder_ViewBinding(LifeAdapter.LifeViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.life_info_item, "field 'mContainer'");
    target.mImage = Utils.findRequiredViewAsType(source, R.id.life_info_image, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.life_info_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeAdapter.LifeViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mImage = null;
    target.mTitle = null;
  }
}
