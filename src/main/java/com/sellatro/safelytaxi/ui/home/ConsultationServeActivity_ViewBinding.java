/*
 * Finds the LinearLayout with id consultation_serve_content under source, which defaults to the
 * activity's decor view, and stores it in mContentView, where onAnalysis adds the text. unbind
 * clears that field and fails if it is called a second time.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ConsultationServeActivity_ViewBinding implements Unbinder {
  private ConsultationServeActivity target;

  @UiThread
  public ConsultationServeActivity_ViewBinding(ConsultationServeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationServeActivity_ViewBinding(ConsultationServeActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a LinearLayout.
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
