/*
 * Connects ChangeAccountActivity's three input fields and its submit button to views from the
 * inflated layout. unbind undoes those links so the activity no longer holds the views.
 */
package com.sellatro.safelytaxi.ui.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  private View mChangeActionView;

  /**
   * Looks the views up under the activity window's decor view.
   */
  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time when the id is missing from the layout or the view is not an
    // EditText; the quoted text names the field in that error.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'mPassword'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.change_pwd, "field 'mPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_action, "method 'onClick'");
    mChangeActionView = view;
    // The debouncing listener drops rapid repeated taps before forwarding a tap to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is nulled right after so any later
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mPwd = null;

    // The listener captures the activity, so removing it drops the view's reference back to it.
    mChangeActionView.setOnClickListener(null);
    mChangeActionView = null;
  }
}
