/*
 * Binds ConsultationActivity's title, list, panel and truck-space views by id, and sends clicks on
 * the menu, server and ETC views to its single onClick, which switches on the view id; unbind
 * clears all of them.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ConsultationActivity_ViewBinding implements Unbinder {
  private ConsultationActivity target;

  /**
   * The three clicked views are kept so that unbind can remove each listener.
   */
  private View view2131230828;

  private View view2131230831;

  private View view2131230823;

  @UiThread
  public ConsultationActivity_ViewBinding(ConsultationActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationActivity_ViewBinding(final ConsultationActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.consultation_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View because the activity only toggles its visibility.
    target.mOtherView = Utils.findRequiredView(source, R.id.consultation_other, "field 'mOtherView'");
    target.mStop = Utils.findRequiredViewAsType(source, R.id.consultation_stop, "field 'mStop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.consultation_menu, "method 'onClick'");
    view2131230828 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the target
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation_server, "method 'onClick'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation_etc, "method 'onClick'");
    view2131230823 = view;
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
    ConsultationActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;
    target.mOtherView = null;
    target.mStop = null;

    // Listeners are removed before the references are dropped so that the views no longer call
    // into the activity.
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
  }
}
