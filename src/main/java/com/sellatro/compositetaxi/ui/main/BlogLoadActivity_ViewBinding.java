/*
 * Binds BlogLoadActivity's mRecyclerView to the view with id swipe_target under a source view, and
 * sets that field back to null on unbind.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class BlogLoadActivity_ViewBinding implements Unbinder {
  private BlogLoadActivity target;

  @UiThread
  public BlogLoadActivity_ViewBinding(BlogLoadActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogLoadActivity_ViewBinding(BlogLoadActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogLoadActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
