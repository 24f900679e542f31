/*
 * Wires YQActivity to its layout. The constructor fills the activity's seven view fields from a
 * source view, which defaults to the window's decor view. It makes taps on the QR image call
 * onClick through a listener that ignores rapid repeats. unbind clears those fields, detaches the
 * listener and nulls its own reference, and it throws if called twice.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class YQActivity_ViewBinding implements Unbinder {
  private YQActivity target;

  private View codeView;

  @UiThread
  public YQActivity_ViewBinding(YQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YQActivity_ViewBinding(final YQActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The QR image is looked up once and serves both as the mCode field, after a checked cast to
    // ImageView, and as the click source. The description names both uses for the error raised if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.yq_code, "field 'mCode' and method 'onClick'");
    target.mCode = Utils.castView(view, R.id.yq_code, "field 'mCode'", ImageView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mContainer stays a plain View, so no cast is done.
    target.mContainer = Utils.findRequiredView(source, R.id.yq_container, "field 'mContainer'");
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.yq_load_toolbar, "field 'mToolBar'", TabLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.yq_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.yq_number, "field 'mNumber'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.yq_hint, "field 'mHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCode = null;
    target.mContainer = null;
    target.mToolBar = null;
    target.mName = null;
    target.mNumber = null;
    target.mHint = null;

    codeView.setOnClickListener(null);
    codeView = null;
  }
}
