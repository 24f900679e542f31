/*
 * Wires the intention row views into an IntentionViewHolder and later releases them. The
 * constructor finds each of the twelve views by id under the row root and assigns it to the
 * holder's fields: ten as TextView, and the arrow and container as plain View. unbind clears the
 * same fields and the holder reference, and throws if called again.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class IntentionAdapter$IntentionViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the null check in unbind relies on this.
   */
  private IntentionAdapter.IntentionViewHolder target;

  @UiThread
  public IntentionAdapter$IntentionViewHolder_ViewBinding(IntentionAdapter.IntentionViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup stops with an exception naming the field if the id is not in the
    // inflated layout. The typed form also casts the found view to TextView.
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
    // Cleared before the fields, so any later unbind call stops at the check above.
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
    target.mArr = null;
    target.mContainer = null;
  }
}
