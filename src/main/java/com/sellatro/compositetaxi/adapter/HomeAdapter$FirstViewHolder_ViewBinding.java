/*
 * Wires the three views of a first-group home menu row into the holder's fields from an inflated
 * item view, and clears them again on unbind. The constructor is marked for the UI thread. Unbind
 * works once; a second call throws because the target has already been dropped.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class HomeAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks the binding as cleared.
   */
  private HomeAdapter.FirstViewHolder target;

  @UiThread
  public HomeAdapter$FirstViewHolder_ViewBinding(HomeAdapter.FirstViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout and names the field in the
    // message, so a layout without any of these ids fails when the holder is created.
    target.mFirstView = Utils.findRequiredView(source, R.id.menu_first_container, "field 'mFirstView'");
    target.mFirstIcon = Utils.findRequiredViewAsType(source, R.id.menu_first_icon, "field 'mFirstIcon'", ImageView.class);
    target.mFirstTitle = Utils.findRequiredViewAsType(source, R.id.menu_first_title, "field 'mFirstTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeAdapter.FirstViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstView = null;
    target.mFirstIcon = null;
    target.mFirstTitle = null;
  }
}
