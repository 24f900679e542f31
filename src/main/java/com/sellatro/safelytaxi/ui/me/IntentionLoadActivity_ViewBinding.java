/*
 * Binds IntentionLoadActivity's list and tab fields to their views by id and clears them on
 * unbind. The one-argument constructor binds against the activity window's decor view.
 */
package com.sellatro.safelytaxi.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.safelytaxi.R;

public class IntentionLoadActivity_ViewBinding implements Unbinder {
  private IntentionLoadActivity target;

  @UiThread
  public IntentionLoadActivity_ViewBinding(IntentionLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntentionLoadActivity_ViewBinding(IntentionLoadActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.intention_load_tab, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentionLoadActivity target = this.target;
    // unbind nulls target, so a second call fails here instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTabLayout = null;
  }
}
