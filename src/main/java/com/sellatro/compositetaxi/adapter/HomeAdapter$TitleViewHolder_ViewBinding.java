/*
 * Binds the single title text view of a section header row into its holder, and nulls it on
 * unbind. A second unbind throws because the stored target is already null.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class HomeAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private HomeAdapter.TitleViewHolder target;

  @UiThread
  public HomeAdapter$TitleViewHolder_ViewBinding(HomeAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    // Throws if menu_title is missing from the inflated layout or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'mTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the holder's view can still
    // be reset afterwards.
    HomeAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
