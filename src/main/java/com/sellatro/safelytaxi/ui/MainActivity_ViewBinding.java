/*
 * Binds MainActivity's view pager and tab layout by their ids, and clears both fields on unbind.
 * The one-argument constructor searches from the window's decor view, so the ids resolve over the
 * whole window.
 */
package com.sellatro.safelytaxi.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.view.HomeTabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // field name appears in that message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mViewPager'", ViewPager.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.main_actionbar, "field 'mActionBar'", HomeTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mActionBar = null;
  }
}
