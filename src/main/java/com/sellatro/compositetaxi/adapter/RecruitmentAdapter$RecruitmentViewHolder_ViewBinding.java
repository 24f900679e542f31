/*
 * Connects the fields of a RecruitmentViewHolder to views inside one list item. The constructor
 * looks up each id under the given source view and writes the result into the holder, and unbind
 * later drops those references. A single instance serves one holder and can be unbound only once.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

/**
 * Binder for RecruitmentViewHolder: one required lookup per annotated field, all cleared together in
 * unbind.
 */
public class RecruitmentAdapter$RecruitmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private RecruitmentAdapter.RecruitmentViewHolder target;

  @UiThread
  public RecruitmentAdapter$RecruitmentViewHolder_ViewBinding(
      RecruitmentAdapter.RecruitmentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or if the view is not a TextView; the
    // quoted text names the field in that error message.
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
    // These three are kept as plain Views, so no widget type is checked for them.
    target.mArr = Utils.findRequiredView(source, R.id.recruitment_item_arr, "field 'mArr'");
    target.mContainer = Utils.findRequiredView(source, R.id.recruitment_item_container, "field 'mContainer'");
    target.mIntention = Utils.findRequiredView(source, R.id.recruitment_item_intention, "field 'mIntention'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitmentAdapter.RecruitmentViewHolder target = this.target;
    // Calling unbind twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder stop referencing the item's views; code that touches them
    // after unbind gets null.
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
    target.mArr = null;
    target.mContainer = null;
    target.mIntention = null;
  }
}
