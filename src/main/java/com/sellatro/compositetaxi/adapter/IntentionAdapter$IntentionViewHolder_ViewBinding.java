/*
 * Assigns the twelve view fields of IntentionAdapter's row holder from views found by id in the
 * row, and nulls them again on unbind. Ten are cast to TextView, while mArr and mContainer stay
 * plain Views. The constructor has to run before the holder is bound to data, and unbind works
 * only once, because a second call finds target null and throws.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class IntentionAdapter$IntentionViewHolder_ViewBinding implements Unbinder {
  private IntentionAdapter.IntentionViewHolder target;

  @UiThread
  public IntentionAdapter$IntentionViewHolder_ViewBinding(IntentionAdapter.IntentionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the AsType form also throws when
    // the view is not a TextView; the field-name string appears in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.intention_item_title, "field 'mTitle'", TextView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.intention_item_detail, "field 'mDetail'", TextView.class);
    target.mArea = Utils.findRequiredViewAsType(source, R.id.intention_item_area, "field 'mArea'", TextView.class);
    target.mAge = Utils.findRequiredViewAsType(source, R.id.intention_item_age, "field 'mAge'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.intention_item_sex, "field 'mSex'", TextView.class);
    target.mWage = Utils.findRequiredViewAsType(source, R.id.intention_item_wage, "field 'mWage'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.intention_item_date, "field 'mDate'", TextView.class);
    target.mPerson = Utils.findRequiredViewAsType(source, R.id.intention_item_person, "field 'mPerson'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.intention_item_phone, "field 'mPhone'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.intention_item_content, "field 'mContent'", TextView.class);
    target.mArr = Utils.findRequiredView(source, R.id.intention_item_arr, "field 'mArr'");
    target.mContainer = Utils.findRequiredView(source, R.id.intention_item_container, "field 'mContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntentionAdapter.IntentionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call hits the guard above instead of redoing
    // the work.
    this.target = null;

    // Releases every view reference the constructor set, so the holder keeps none of them after
    // unbinding.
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
  }
}
