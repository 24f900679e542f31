/*
 * Fills the seven view fields of a RentalCarViewHolder from one card and clears them again. The
 * constructor resolves every id under source and stores each result in the holder. unbind nulls
 * each field along with the stored holder.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class RentalCarAdapter$RentalCarViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which refuses to run a second time.
   */
  private RentalCarAdapter.RentalCarViewHolder target;

  @UiThread
  public RentalCarAdapter$RentalCarViewHolder_ViewBinding(RentalCarAdapter.RentalCarViewHolder target,
      View source) {
    this.target = target;

    // mContainer is looked up without a type; each of the others must match its declared widget
    // class, or the lookup throws.
    target.mContainer = Utils.findRequiredView(source, R.id.rentalcar_info_container, "field 'mContainer'");
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.rentalcar_info_bottom, "field 'mBottomView'", LinearLayout.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.rentalcar_info_image, "field 'mImage'", ImageView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.rentalcar_info_label, "field 'mLabel'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.rentalcar_info_company, "field 'mCompany'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.rentalcar_info_price, "field 'mPrice'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.rentalcar_info_type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentalCarAdapter.RentalCarViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check above.
    this.target = null;

    target.mContainer = null;
    target.mBottomView = null;
    target.mImage = null;
    target.mLabel = null;
    target.mCompany = null;
    target.mPrice = null;
    target.mType = null;
  }
}
