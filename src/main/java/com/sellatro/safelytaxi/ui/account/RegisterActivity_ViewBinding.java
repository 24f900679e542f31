/*
 * Connects RegisterActivity's annotated fields and its onClick handler to the views in its layout,
 * and unbind undoes this. The one-argument constructor looks the views up under the activity's
 * window decor view. Each lookup is required and throws if the id is absent or the view has the
 * wrong type.
 */
package com.sellatro.safelytaxi.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View postView;
  private View actionView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mPassword'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'mPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register_post, "field 'mPost' and method 'onClick'");
    target.mPost = Utils.castView(view, R.id.register_post, "field 'mPost'", TextView.class);
    postView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mCode'", TextView.class);
    // Only the click handler is bound for the action view, since RegisterActivity keeps no field
    // for it.
    view = Utils.findRequiredView(source, R.id.register_action, "method 'onClick'");
    actionView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mPwd = null;
    target.mPost = null;
    target.mCode = null;

    postView.setOnClickListener(null);
    postView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
