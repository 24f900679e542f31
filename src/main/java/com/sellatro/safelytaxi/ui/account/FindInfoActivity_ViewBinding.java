/*
 * Binds FindInfoActivity's phone and ID fields and its submit button to the layout. Debounced
 * clicks are forwarded to onClick, and unbind releases everything.
 */
package com.sellatro.safelytaxi.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class FindInfoActivity_ViewBinding implements Unbinder {
  private FindInfoActivity target;

  private View mFindActionView;

  @UiThread
  public FindInfoActivity_ViewBinding(FindInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindInfoActivity_ViewBinding(final FindInfoActivity target, View source) {
    this.target = target;

    View view;
    // Both are required TextViews; a missing id, or a view that is not a TextView, fails binding
    // here.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.find_info_phone, "field 'mPhone'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.find_info_id, "field 'mId'", TextView.class);
    // The button has no activity field, so mFindActionView is the only handle unbind can use to
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.find_info_action, "method 'onClick'");
    mFindActionView = view;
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
    FindInfoActivity target = this.target;
    // Guards against a second unbind; target is cleared right after, so the check fires on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mId = null;

    mFindActionView.setOnClickListener(null);
    mFindActionView = null;
  }
}
