/*
 * Connects RentalCarActivity to its layout. The two-argument constructor looks up four required
 * views in a source view and stores them in the activity's fields, and unbind clears them again.
 * The one-argument constructor uses the activity window's decor view as the source.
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

public class RentalCarActivity_ViewBinding implements Unbinder {
  private RentalCarActivity target;

  @UiThread
  public RentalCarActivity_ViewBinding(RentalCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentalCarActivity_ViewBinding(RentalCarActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text only
    // names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.rentalcar_company, "field 'mCompany'", EditText.class);
    target.mModel = Utils.findRequiredViewAsType(source, R.id.rentalcar_model, "field 'mModel'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.rentalcar_switch, "field 'mSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentalCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCompany = null;
    target.mModel = null;
    target.mSwitch = null;
  }
}
