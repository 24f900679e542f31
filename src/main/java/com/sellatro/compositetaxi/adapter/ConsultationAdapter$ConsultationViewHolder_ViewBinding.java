/*
 * Fills the single title TextView of a ConsultationAdapter.ConsultationViewHolder from the row
 * view by id, and sets it back to null in unbind.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ConsultationAdapter$ConsultationViewHolder_ViewBinding implements Unbinder {
  private ConsultationAdapter.ConsultationViewHolder target;

  @UiThread
  public ConsultationAdapter$ConsultationViewHolder_ViewBinding(
      ConsultationAdapter.ConsultationViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.consultation_item, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationAdapter.ConsultationViewHolder target = this.target;
    // Only one unbind is allowed, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
