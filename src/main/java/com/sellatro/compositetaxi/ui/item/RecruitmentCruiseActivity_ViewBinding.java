/*
 * Connects RecruitmentCruiseActivity's four annotated widget fields to views found by id under a
 * root view. unbind nulls them again.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class RecruitmentCruiseActivity_ViewBinding implements Unbinder {
  private RecruitmentCruiseActivity target;

  @UiThread
  public RecruitmentCruiseActivity_ViewBinding(RecruitmentCruiseActivity target) {
    // With no root given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentCruiseActivity_ViewBinding(RecruitmentCruiseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.cruise_recruitment_time, "field 'mTime'", Switch.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.cruise_recruitment_company, "field 'mCompany'", EditText.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.cruise_recruitment_wage, "field 'mWage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentCruiseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity must not touch them after this point.
    target.mRecyclerView = null;
    target.mTime = null;
    target.mCompany = null;
    target.mWage = null;
  }
}
