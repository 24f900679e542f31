/*
 * Binds the service info row views of a ServiceInfoViewHolder by id and releases them. The icon
 * and the two containers are kept as plain View, and the four texts are cast to TextView. unbind
 * nulls all seven fields and the holder reference, and throws if the reference is already null.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ServiceInfoAdapter$ServiceInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private ServiceInfoAdapter.ServiceInfoViewHolder target;

  @UiThread
  public ServiceInfoAdapter$ServiceInfoViewHolder_ViewBinding(
      ServiceInfoAdapter.ServiceInfoViewHolder target, View source) {
    this.target = target;

    // A missing id makes the required lookup throw with the quoted field text, so the row layout
    // must contain all seven ids.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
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
