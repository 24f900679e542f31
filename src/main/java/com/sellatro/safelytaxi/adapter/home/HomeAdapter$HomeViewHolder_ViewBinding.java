/*
 * Connects a HomeViewHolder to its tile. The constructor finds the container as a plain View and
 * the icon ImageView and title TextView by id in source, and unbind sets all three back to null.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class HomeAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.HomeViewHolder target;

  @UiThread
  public HomeAdapter$HomeViewHolder_ViewBinding(HomeAdapter.HomeViewHolder target, View source) {
    this.target = target;

    // No type is checked here because the holder declares the container as a plain View.
    target.mContainer = Utils.findRequiredView(source, R.id.home_action_container, "field 'mContainer'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.home_action_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.home_action_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdapter.HomeViewHolder target = this.target;
    // Calling unbind twice throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mIcon = null;
    target.mTitle = null;
  }
}
