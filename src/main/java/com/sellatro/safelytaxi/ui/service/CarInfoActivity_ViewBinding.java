/*
 * Wires CarInfoActivity's ViewPager and TextView fields to their layout ids under a source view
 * and sends clicks on the call and back views to target.onClick, then undoes all of it in unbind.
 * A missing or wrongly typed required view makes the constructor fail at once. The two click views
 * are held in fields so unbind can remove their listeners after the target's fields are nulled.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  private View callView;

  private View backView;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // The decor view is the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.car_info_container, "field 'mContainer'", ViewPager.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.car_info_price, "field 'mPrice'", TextView.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.car_info_model, "field 'mModel'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.car_info_company, "field 'mCompany'", TextView.class);
    target.mOther = Utils.findRequiredViewAsType(source, R.id.car_info_other, "field 'mOther'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.car_info_date, "field 'mDate'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.car_info_name, "field 'mName'", TextView.class);
    target.mIndex = Utils.findRequiredViewAsType(source, R.id.car_info_index, "field 'mIndex'", TextView.class);
    target.mSum = Utils.findRequiredViewAsType(source, R.id.car_info_sum, "field 'mSum'", TextView.class);
    // One lookup serves both the mCall field and the click handler, so the call view is found only
    // once.
    view = Utils.findRequiredView(source, R.id.car_info_call, "field 'mCall' and method 'onClick'");
    // Casts the view already found to TextView for the field, failing if the layout uses another
    // type.
    target.mCall = Utils.castView(view, R.id.car_info_call, "field 'mCall'", TextView.class);
    callView = view;
    // The debouncing listener ignores clicks that come in rapid succession, so a fast double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the target, only a click handler, so it is kept here in
    // backView.
    view = Utils.findRequiredView(source, R.id.car_info_back, "method 'onClick'");
    backView = view;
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
    CarInfoActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mPrice = null;
    target.mModel = null;
    target.mCompany = null;
    target.mOther = null;
    target.mDate = null;
    target.mName = null;
    target.mIndex = null;
    target.mSum = null;
    target.mCall = null;

    // Listeners are removed before the references are dropped, so neither view keeps calling into
    // the released activity.
    callView.setOnClickListener(null);
    callView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
