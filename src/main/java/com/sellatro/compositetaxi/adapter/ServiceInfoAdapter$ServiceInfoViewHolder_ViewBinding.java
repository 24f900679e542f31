/*
 * Wires a ServiceInfoViewHolder to one feedback row. The constructor finds, under source, the
 * container, the reply icon, the driver's text and date, and the reply panel with its text and
 * date. unbind removes all seven references.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ServiceInfoAdapter$ServiceInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Doubles as a bound flag: it is non-null between construction and the first unbind.
   */
  private ServiceInfoAdapter.ServiceInfoViewHolder target;

  @UiThread
  public ServiceInfoAdapter$ServiceInfoViewHolder_ViewBinding(
      ServiceInfoAdapter.ServiceInfoViewHolder target, View source) {
    this.target = target;

    // mContainer, mIcon and mOtherView are fetched as plain Views; the four text lookups also
    // check the widget class.
    target.mContainer = Utils.findRequiredView(source, R.id.service_info_container, "field 'mContainer'");
    target.mIcon = Utils.findRequiredView(source, R.id.service_info_icon, "field 'mIcon'");
    target.mDriverContent = Utils.findRequiredViewAsType(source, R.id.service_info_content, "field 'mDriverContent'", TextView.class);
    target.mDriverDate = Utils.findRequiredViewAsType(source, R.id.service_info_date, "field 'mDriverDate'", TextView.class);
    target.mOtherView = Utils.findRequiredView(source, R.id.service_other_container, "field 'mOtherView'");
    target.mOtherContent = Utils.findRequiredViewAsType(source, R.id.service_other_content, "field 'mOtherContent'", TextView.class);
    target.mOtherDate = Utils.findRequiredViewAsType(source, R.id.service_other_date, "field 'mOtherDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceInfoAdapter.ServiceInfoViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mIcon = null;
    target.mDriverContent = null;
    target.mDriverDate = null;
    target.mOtherView = null;
    target.mOtherContent = null;
    target.mOtherDate = null;
  }
}
