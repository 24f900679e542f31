/*
 * Finds BlogLoadActivity's RecyclerView under the window's decor view and assigns it to
 * mRecyclerView. Binding throws if the id is missing or the view is not a RecyclerView. unbind()
 * clears the field and throws if it is called twice.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

/**
 * Binds BlogLoadActivity's list.
 */
public class BlogLoadActivity_ViewBinding implements Unbinder {
  private BlogLoadActivity target;

  @UiThread
  public BlogLoadActivity_ViewBinding(BlogLoadActivity target) {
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a repeat call fails the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
