/*
 * Binds six TextViews and an EmptyView of PlanRecordActivity to their ids under a source view, and
 * sends clicks on the plan_record_action view to target.onClick. unbind sets every bound field to
 * null and removes that click listener, and it can run only once per binding. A missing required
 * view makes the constructor fail at once rather than leaving a null field.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.commonlib.view.EmptyView;
import com.sellatro.compositetaxi.R;

public class PlanRecordActivity_ViewBinding implements Unbinder {
  private PlanRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener; it is not exposed to the activity.
   */
  private View planRecordActionView;

  @UiThread
  public PlanRecordActivity_ViewBinding(PlanRecordActivity target) {
    // The decor view is the search root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanRecordActivity_ViewBinding(final PlanRecordActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.plan_record_title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.plan_record_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.plan_record_phone, "field 'mPhone'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.plan_record_company, "field 'mCompany'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.plan_record_time, "field 'mTime'", TextView.class);
    target.mSession = Utils.findRequiredViewAsType(source, R.id.plan_record_session, "field 'mSession'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.swipe_empty_view, "field 'mEmptyView'", EmptyView.class);
    // The action view has no field on the target, only a click handler, hence the separate lookup.
    planRecordActionView = Utils.findRequiredView(source, R.id.plan_record_action, "method 'onClick'");
    // The debouncing listener drops clicks that come in rapid succession, so onClick is not run
    // twice for one double tap.
    planRecordActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanRecordActivity target = this.target;
    // Throws on a repeated unbind, so the view fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mName = null;
    target.mPhone = null;
    target.mCompany = null;
    target.mTime = null;
    target.mSession = null;
    target.mEmptyView = null;

    // The listener is removed before the reference is dropped, so the view stops calling into the
    // released activity.
    planRecordActionView.setOnClickListener(null);
    planRecordActionView = null;
  }
}
