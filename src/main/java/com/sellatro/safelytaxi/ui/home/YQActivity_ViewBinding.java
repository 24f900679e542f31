/*
 * Looks up each of YQActivity's bound views in a source view and stores them straight into the
 * activity's fields, with Utils failing at once when an id is absent or has the wrong type. A
 * click on the refresh view is forwarded to target.onClick through a debouncing listener. The
 * target and the clicked view are both held until unbind(), which clears them and may run only
 * once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.safelytaxi.R;

/**
 * Binds YQActivity's views by id and wires the yq_refresh click to target.onClick; unbind() releases
 * every reference so the activity can be collected.
 */
public class YQActivity_ViewBinding implements Unbinder {
  private YQActivity target;

  private View mCodeView;

  @UiThread
  public YQActivity_ViewBinding(YQActivity target) {
    // Activity form: the search starts at the window's decor view, so an id anywhere in the
    // activity's layout is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YQActivity_ViewBinding(final YQActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    target.mCode = Utils.findRequiredViewAsType(source, R.id.yq_code, "field 'mCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yq_refresh, "method 'onClick'");
    // Kept so unbind() can detach the click listener from this exact view.
    mCodeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mContainer = Utils.findRequiredView(source, R.id.yq_container, "field 'mContainer'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.yq_load_toolbar, "field 'mToolBar'", TabLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.yq_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.yq_number, "field 'mNumber'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.yq_hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YQActivity target = this.target;
    // A second call throws rather than passing silently, because the first call has already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCode = null;
    target.mContainer = null;
    target.mToolBar = null;
    target.mName = null;
    target.mNumber = null;
    target.mHint = null;

    // The anonymous listener holds target, so removing it stops the view from keeping the activity
    // alive after unbind.
    mCodeView.setOnClickListener(null);
    mCodeView = null;
  }
}
