/*
 * Attaches EtcActivity.onClick to the views with ids etc_ento and etc_info, and keeps each view so
 * its listener can be removed later. Both listeners forward to the same method, which tells the
 * views apart by id. unbind clears the target, detaches both listeners and drops the view
 * references, and a second call throws.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class EtcActivity_ViewBinding implements Unbinder {
  private EtcActivity target;

  private View view2131230929;

  private View view2131230930;

  @UiThread
  public EtcActivity_ViewBinding(EtcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcActivity_ViewBinding(final EtcActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etc_ento, "method 'onClick'");
    view2131230929 = view;
    // The debouncing listener drops clicks that follow an accepted one too quickly, so one quick
    // double tap cannot open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.etc_info, "method 'onClick'");
    view2131230930 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131230930.setOnClickListener(null);
    view2131230930 = null;
  }
}
