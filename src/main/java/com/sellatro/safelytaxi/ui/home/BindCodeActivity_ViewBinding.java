/*
 * Connects BindCodeActivity's action button to its onClick handler and later disconnects it. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor finds
 * the button by id, keeps a reference to it, and installs a DebouncingOnClickListener that
 * forwards each click to target.onClick. unbind clears the listener and both references.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class BindCodeActivity_ViewBinding implements Unbinder {
  private BindCodeActivity target;

  private View bindCodeActionView;

  @UiThread
  public BindCodeActivity_ViewBinding(BindCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails here if the id is absent under source, and the description string
    // names what the view was needed for in that failure.
    view = Utils.findRequiredView(source, R.id.bind_code_action, "method 'onClick'");
    bindCodeActionView = view;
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
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    bindCodeActionView.setOnClickListener(null);
    bindCodeActionView = null;
}
}
