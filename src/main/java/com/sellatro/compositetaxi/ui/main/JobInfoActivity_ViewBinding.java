/*
 * Binds JobInfoActivity's view fields to views found by id under a root view and routes submit
 * clicks to its onClick, then undoes all of it in unbind. The constructor fills every field at
 * once, while unbind clears them and detaches the click listener, so each binding is used once and
 * cannot be unbound twice.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.view.ProhibitView;

public class JobInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private JobInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View submitView;

  @UiThread
  public JobInfoActivity_ViewBinding(JobInfoActivity target) {
    // Needs the activity's content already set, since every lookup starts from the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobInfoActivity_ViewBinding(final JobInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given type,
    // and names the field in the message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.job_info_container, "field 'mContainer'", ProhibitView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.job_info_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.job_info_phone, "field 'mPhone'", EditText.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.job_info_age, "field 'mAge'", EditText.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.job_info_wage, "field 'mWage'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.job_info_remark, "field 'mRemark'", EditText.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.job_info_sex, "field 'mSexView'", RadioGroup.class);
    target.mExperienceView = Utils.findRequiredViewAsType(source, R.id.job_info_experience, "field 'mExperienceView'", RadioGroup.class);
    target.mShiftView = Utils.findRequiredViewAsType(source, R.id.job_info_shift, "field 'mShiftView'", RadioGroup.class);
    target.mDayTime = Utils.findRequiredViewAsType(source, R.id.job_shift_daytime, "field 'mDayTime'", RadioButton.class);
    target.mNight = Utils.findRequiredViewAsType(source, R.id.job_shift_night, "field 'mNight'", RadioButton.class);
    target.mOtherView = Utils.findRequiredViewAsType(source, R.id.job_info_other, "field 'mOtherView'", LinearLayout.class);
    target.mHasView = Utils.findRequiredViewAsType(source, R.id.job_info_has, "field 'mHasView'", RadioGroup.class);
    target.mModelView = Utils.findRequiredViewAsType(source, R.id.job_info_modelcontainer, "field 'mModelView'", LinearLayout.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.job_info_model, "field 'mModel'", EditText.class);
    target.mExperienceTitle = Utils.findRequiredViewAsType(source, R.id.job_info_experiencetitle, "field 'mExperienceTitle'", TextView.class);
    target.mYears = Utils.findRequiredViewAsType(source, R.id.job_info_years, "field 'mYears'", EditText.class);
    target.mYearsView = Utils.findRequiredViewAsType(source, R.id.job_info_yearsview, "field 'mYearsView'", LinearLayout.class);
    // The submit view is found untyped first because it serves both the mSubmit field and the
    // click binding.
    view = Utils.findRequiredView(source, R.id.job_info_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.job_info_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap does not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.mContainer = null;
    target.mName = null;
    target.mPhone = null;
    target.mAge = null;
    target.mWage = null;
    target.mRemark = null;
    target.mSexView = null;
    target.mExperienceView = null;
    target.mShiftView = null;
    target.mDayTime = null;
    target.mNight = null;
    target.mOtherView = null;
    target.mHasView = null;
    target.mModelView = null;
    target.mModel = null;
    target.mExperienceTitle = null;
    target.mYears = null;
    target.mYearsView = null;
    target.mSubmit = null;

    // Dropping the listener releases its reference to the activity along with the view fields.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
