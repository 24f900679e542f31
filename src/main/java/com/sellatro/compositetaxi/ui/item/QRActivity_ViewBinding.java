/*
 * Connects QRActivity's list, QR image and total text fields to their views in a layout, and
 * clears them again on unbind.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class QRActivity_ViewBinding implements Unbinder {
  private QRActivity target;

  @UiThread
  public QRActivity_ViewBinding(QRActivity target) {
    // With no explicit root, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QRActivity_ViewBinding(QRActivity target, View source) {
    this.target = target;

    // Each required lookup fails when its view is missing or has the wrong type, so a layout
    // change shows up here at once.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mQR = Utils.findRequiredViewAsType(source, R.id.discount_coupon_qr, "field 'mQR'", ImageView.class);
    target.mCouponAll = Utils.findRequiredViewAsType(source, R.id.activity_qr_all, "field 'mCouponAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mQR = null;
    target.mCouponAll = null;
  }
}
