/*
 * Connects JobOnlineActivity's annotated fields, including the model container, to views found by
 * id and sends submit clicks to its onClick; unbind clears them again. The one-argument
 * constructor searches the activity's decor view, and the other searches a supplied root. Every
 * lookup is required, so a missing or mistyped view fails during binding with a message naming the
 * affected field.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class JobOnlineActivity_ViewBinding implements Unbinder {
  private JobOnlineActivity target;

  /**
   * Holds the submit view so unbind can detach its click listener.
   */
  private View view2131231034;

  @UiThread
  public JobOnlineActivity_ViewBinding(JobOnlineActivity target) {
    // Searches the full window view tree, so binding needs the content layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobOnlineActivity_ViewBinding(final JobOnlineActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.job_online_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.job_online_phone, "field 'mPhone'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.job_online_sex, "field 'mSex'", RadioGroup.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.job_online_age, "field 'mAge'", EditText.class);
    target.mExperienceView = Utils.findRequiredViewAsType(source, R.id.job_online_experience, "field 'mExperienceView'", RadioGroup.class);
    target.mHasView = Utils.findRequiredViewAsType(source, R.id.job_online_has, "field 'mHasView'", RadioGroup.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.job_online_model, "field 'mModel'", EditText.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.job_online_type, "field 'mTypeView'", RadioGroup.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.job_cruise_wage, "field 'mWage'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.job_online_remark, "field 'mRemark'", EditText.class);
    target.mModelView = Utils.findRequiredViewAsType(source, R.id.job_online_modelcontainer, "field 'mModelView'", LinearLayout.class);
    // One lookup serves both the mAction field and the click handler; castView then checks its
    // type.
    view = Utils.findRequiredView(source, R.id.job_online_submit, "field 'mAction' and method 'onClick'");
    target.mAction = Utils.castView(view, R.id.job_online_submit, "field 'mAction'", TextView.class);
    view2131231034 = view;
    // The debouncing listener ignores extra taps until it re-enables itself, so rapid taps do not
    // trigger onClick repeatedly.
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
    JobOnlineActivity target = this.target;
    // Unbinding twice throws; target is nulled next so that this check catches the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mSex = null;
    target.mAge = null;
    target.mExperienceView = null;
    target.mHasView = null;
    target.mModel = null;
    target.mTypeView = null;
    target.mWage = null;
    target.mRemark = null;
    target.mModelView = null;
    target.mAction = null;

    // Detaching the listener releases the view's hold on the activity through the anonymous
    // listener.
    view2131231034.setOnClickListener(null);
    view2131231034 = null;
  }
}
