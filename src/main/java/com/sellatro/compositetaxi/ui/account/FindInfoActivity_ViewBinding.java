/*
 * Binds FindInfoActivity's views for the activity. The constructor looks up two TextViews into the
 * activity's fields and attaches a debounced click listener to the action view that forwards to
 * target.onClick, keeping that view so unbind can detach it. unbind clears the fields and the
 * listener, and may run only once.
 */
package com.sellatro.compositetaxi.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class FindInfoActivity_ViewBinding implements Unbinder {
  private FindInfoActivity target;

  private View view2131230938;

  @UiThread
  public FindInfoActivity_ViewBinding(FindInfoActivity target) {
    // With no source view given, every lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindInfoActivity_ViewBinding(final FindInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.find_info_phone, "field 'mPhone'", TextView.class);
    target.mId = Utils.findRequiredViewAsType(source, R.id.find_info_id, "field 'mId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_info_action, "method 'onClick'");
    // The view is kept so unbind can remove its listener later.
    view2131230938 = view;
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
    // Because target is nulled right after this check, a second unbind throws here instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mId = null;

    view2131230938.setOnClickListener(null);
    view2131230938 = null;
  }
}
