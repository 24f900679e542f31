/*
 * Looks up the three views of an action row by id and stores them in a MeViewHolder, with the icon
 * cast to ImageView and the title to TextView. unbind nulls the three fields and the holder
 * reference, and a second unbind throws because the reference is already null.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class MeAdapter$MeViewHolder_ViewBinding implements Unbinder {
  private MeAdapter.MeViewHolder target;

  @UiThread
  public MeAdapter$MeViewHolder_ViewBinding(MeAdapter.MeViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredView(source, R.id.me_container, "field 'mContainer'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.me_image, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.me_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeAdapter.MeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mIcon = null;
    target.mTitle = null;
  }
}
