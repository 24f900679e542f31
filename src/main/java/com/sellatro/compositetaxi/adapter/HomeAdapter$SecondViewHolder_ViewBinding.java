/*
 * Wires the container, icon and title of a second-group home menu row into the holder's fields
 * from the inflated item view, and nulls them on unbind. Unbind may be called only once; the null
 * target left by the first call makes a second call throw IllegalStateException.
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

public class HomeAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private HomeAdapter.SecondViewHolder target;

  @UiThread
  public HomeAdapter$SecondViewHolder_ViewBinding(HomeAdapter.SecondViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or, for the typed ones, if the view is not of the
    // given class.
    target.mSecondView = Utils.findRequiredView(source, R.id.menu_second_container, "field 'mSecondView'");
    target.mSecondIcon = Utils.findRequiredViewAsType(source, R.id.menu_second_icon, "field 'mSecondIcon'", ImageView.class);
    target.mSecondTitle = Utils.findRequiredViewAsType(source, R.id.menu_second_title, "field 'mSecondTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeAdapter.SecondViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSecondView = null;
    target.mSecondIcon = null;
    target.mSecondTitle = null;
  }
}
