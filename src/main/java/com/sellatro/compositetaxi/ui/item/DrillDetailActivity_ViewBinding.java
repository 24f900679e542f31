/*
 * Binds DrillDetailActivity's eight detail text views and its submit and cancel views by id, and
 * sends clicks on both action views to the activity's onClick(View), which tells them apart by id.
 * Each action view is found once, cast for its field and kept in its own field, so unbind() can
 * detach its listener. unbind() nulls all ten bound fields, removes both listeners and clears the
 * target. Calling it a second time throws IllegalStateException.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DrillDetailActivity_ViewBinding implements Unbinder {
  private DrillDetailActivity target;

  private View submitView;

  private View cancelView;

  @UiThread
  public DrillDetailActivity_ViewBinding(DrillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrillDetailActivity_ViewBinding(final DrillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mId = Utils.findRequiredViewAsType(source, R.id.drill_detail_id, "field 'mId'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.drill_detail_name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.drill_detail_type, "field 'mType'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.drill_detail_sum, "field 'mSum'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.drill_detail_time, "field 'mTime'", TextView.class);
    target.mSession = Utils.findRequiredViewAsType(source, R.id.drill_detail_session, "field 'mSession'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.drill_detail_status, "field 'mStatus'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.drill_detail_date, "field 'mDate'", TextView.class);
    // Throws if drill_action_submit is missing, and castView then throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.drill_action_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.drill_action_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drill_action_cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.drill_action_cancel, "field 'mCancel'", TextView.class);
    cancelView = view;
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
    DrillDetailActivity target = this.target;
    // This check makes unbind() one-shot: the first call clears target, so a repeated call is
    // reported instead of silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mId = null;
    target.mName = null;
    target.mType = null;
    target.mSum = null;
    target.mTime = null;
    target.mSession = null;
    target.mStatus = null;
    target.mDate = null;
    target.mSubmit = null;
    target.mCancel = null;

    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
