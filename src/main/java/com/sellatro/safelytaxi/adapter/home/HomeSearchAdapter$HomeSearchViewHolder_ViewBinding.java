/*
 * Connects a HomeSearchViewHolder to its row. The constructor finds the home_search_title TextView
 * in source and stores it in mTitle, and unbind drops that reference.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class HomeSearchAdapter$HomeSearchViewHolder_ViewBinding implements Unbinder {
  private HomeSearchAdapter.HomeSearchViewHolder target;

  @UiThread
  public HomeSearchAdapter$HomeSearchViewHolder_ViewBinding(HomeSearchAdapter.HomeSearchViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.home_search_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSearchAdapter.HomeSearchViewHolder target = this.target;
    // unbind is one-shot: after the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
