/*
 * Attaches a RecruitmentAdapter row holder to its thirteen views and releases them again. The
 * constructor fills ten TextView fields and three plain View fields: mArr, which the adapter shows
 * and hides, the tappable mContainer, and the mIntention button. unbind clears all thirteen and
 * accepts only one call.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class RecruitmentAdapter$RecruitmentViewHolder_ViewBinding implements Unbinder {
  private RecruitmentAdapter.RecruitmentViewHolder target;

  @UiThread
  public RecruitmentAdapter$RecruitmentViewHolder_ViewBinding(
      RecruitmentAdapter.RecruitmentViewHolder target, View source) {
    this.target = target;

    // Each TextView lookup throws if the id is missing from recruitment_item_layout or the view is
    // of another type, and the error names the field from its description string.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.recruitment_item_title, "field 'mTitle'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.recruitment_item_detail, "field 'mDetail'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.recruitment_item_area, "field 'mArea'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.recruitment_item_age, "field 'mAge'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.recruitment_item_sex, "field 'mSex'", TextView.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.recruitment_item_wage, "field 'mWage'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.recruitment_item_date, "field 'mDate'", TextView.class);
    target.mPerson = Utils.findRequiredViewAsType(source, R.id.recruitment_item_person, "field 'mPerson'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.recruitment_item_phone, "field 'mPhone'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.recruitment_item_content, "field 'mContent'", TextView.class);
    // These three are fetched without a type check, since the adapter only sets their visibility
    // or click listeners.
    target.mArr = Utils.findRequiredView(source, R.id.recruitment_item_arr, "field 'mArr'");
    target.mContainer = Utils.findRequiredView(source, R.id.recruitment_item_container, "field 'mContainer'");
    target.mIntention = Utils.findRequiredView(source, R.id.recruitment_item_intention, "field 'mIntention'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentAdapter.RecruitmentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDetail = null;
    target.mArea = null;
    target.mAge = null;
    target.mSex = null;
    target.mWage = null;
    target.mDate = null;
    target.mPerson = null;
    target.mPhone = null;
    target.mContent = null;
    // Nulling each field drops the holder's references to the row's views.
    target.mArr = null;
    target.mContainer = null;
    target.mIntention = null;
  }
}
