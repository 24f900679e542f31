/*
 * Connects ConsultationServeActivity's mContentView to the LinearLayout with id
 * consultation_serve_content and clears it again on unbind. The one-argument constructor searches
 * the activity's decor view, and unbind throws if called a second time.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ConsultationServeActivity_ViewBinding implements Unbinder {
  private ConsultationServeActivity target;

  @UiThread
  public ConsultationServeActivity_ViewBinding(ConsultationServeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationServeActivity_ViewBinding(ConsultationServeActivity target, View source) {
    this.target = target;

    // Throws if the source has no view with this id or the view is not a LinearLayout.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.consultation_serve_content, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationServeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
