/*
 * Binds the name, time and type TextViews of a YQViewHolder by id from one row view; unbind clears
 * all three along with its own holder reference.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class YQAdapter$YQViewHolder_ViewBinding implements Unbinder {
  private YQAdapter.YQViewHolder target;

  @UiThread
  public YQAdapter$YQViewHolder_ViewBinding(YQAdapter.YQViewHolder target, View source) {
    // Every lookup is required, so a missing id or a view that is not a TextView throws here.
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.yq_info_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.yq_info_time, "field 'mTime'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.yq_info_type, "field 'mType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YQAdapter.YQViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mTime = null;
    target.mType = null;
  }
}
