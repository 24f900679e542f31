/*
 * Binds JobCruiseActivity's annotated fields to views by id. It also routes clicks on the submit
 * view to target.onClick through a DebouncingOnClickListener. The constructor fills every field
 * through Butter Knife's Utils, which fails on an id that is missing or a view of the wrong type;
 * unbind nulls them again and can run only once.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class JobCruiseActivity_ViewBinding implements Unbinder {
  private JobCruiseActivity target;

  /**
   * The submit view, kept so unbind can detach its click listener.
   */
  private View view2131230998;

  @UiThread
  public JobCruiseActivity_ViewBinding(JobCruiseActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // or the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobCruiseActivity_ViewBinding(final JobCruiseActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.job_cruise_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.job_cruise_phone, "field 'mPhone'", EditText.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.job_cruise_sex, "field 'mSex'", RadioGroup.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.job_cruise_age, "field 'mAge'", EditText.class);
    target.mExperienceView = Utils.findRequiredViewAsType(source, R.id.job_cruise_experience, "field 'mExperienceView'", RadioGroup.class);
    target.mYears = Utils.findRequiredViewAsType(source, R.id.job_cruise_years, "field 'mYears'", EditText.class);
    target.mShift = Utils.findRequiredViewAsType(source, R.id.job_cruise_shift, "field 'mShift'", RadioGroup.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.job_cruise_wage, "field 'mWage'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.job_cruise_remark, "field 'mRemark'", EditText.class);
    // The submit view serves both as the mAction field and as the click source, so it is found
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.job_cruise_submit, "field 'mAction' and method 'onClick'");
    target.mAction = Utils.castView(view, R.id.job_cruise_submit, "field 'mAction'", TextView.class);
    view2131230998 = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been handled on the main thread, so a fast double tap calls onClick once.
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
    JobCruiseActivity target = this.target;
    // A null target marks bindings already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mSex = null;
    target.mAge = null;
    target.mExperienceView = null;
    target.mYears = null;
    target.mShift = null;
    target.mWage = null;
    target.mRemark = null;
    target.mAction = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
  }
}
