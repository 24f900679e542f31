/*
 * Connects RecruitmentOnlineActivity's four annotated widget fields to views found by id under a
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

public class RecruitmentOnlineActivity_ViewBinding implements Unbinder {
  private RecruitmentOnlineActivity target;

  @UiThread
  public RecruitmentOnlineActivity_ViewBinding(RecruitmentOnlineActivity target) {
    // With no root given, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitmentOnlineActivity_ViewBinding(RecruitmentOnlineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is of
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.online_recruitment_time, "field 'mTime'", Switch.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.online_recruitment_company, "field 'mCompany'", EditText.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.online_recruitment_wage, "field 'mWage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentOnlineActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's widget fields are null and must not be used.
    target.mRecyclerView = null;
    target.mTime = null;
    target.mCompany = null;
    target.mWage = null;
  }
}
