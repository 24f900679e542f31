/*
 * Binds ReadActivity's image field to its view and routes taps on that view to the activity's
 * onClick.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ReadActivity_ViewBinding implements Unbinder {
  private ReadActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View readContainerView;

  @UiThread
  public ReadActivity_ViewBinding(ReadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadActivity_ViewBinding(final ReadActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, because both use the same view id.
    view = Utils.findRequiredView(source, R.id.read_container, "field 'mReadView' and method 'onClick'");
    target.mReadView = Utils.castView(view, R.id.read_container, "field 'mReadView'", ImageView.class);
    readContainerView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadActivity target = this.target;
    // Fails on a second call, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReadView = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    readContainerView.setOnClickListener(null);
    readContainerView = null;
  }
}
