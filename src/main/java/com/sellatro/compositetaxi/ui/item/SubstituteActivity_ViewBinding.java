/*
 * Wires SubstituteActivity to its layout. The constructor looks up the two text fields and the
 * action button in a source view. It hands button clicks to the activity's onClick through a
 * listener that drops rapid repeat clicks. The button is kept in a field so unbind can detach that
 * listener after clearing the activity's fields.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class SubstituteActivity_ViewBinding implements Unbinder {
  private SubstituteActivity target;

  private View substituteActionView;

  @UiThread
  public SubstituteActivity_ViewBinding(SubstituteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubstituteActivity_ViewBinding(final SubstituteActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.substitute_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.substitute_phone, "field 'mPhone'", EditText.class);
    substituteActionView = Utils.findRequiredView(source, R.id.substitute_action, "method 'onClick'");
    substituteActionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubstituteActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;

    substituteActionView.setOnClickListener(null);
    substituteActionView = null;
  }
}
