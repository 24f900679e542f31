/*
 * Binds RegisterActivity's three EditTexts and two TextViews into its fields. It attaches
 * debounced click listeners that forward to onClick on the code-request, register and toolbar menu
 * views. The code-request view is both a field and a click target, so it is looked up once and
 * then cast. unbind clears the fields, detaches the three listeners, and may run only once.
 */
package com.sellatro.compositetaxi.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231163;

  private View view2131231167;

  private View view2131231251;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, every lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mPassword'", EditText.class);
    target.mPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd, "field 'mPwd'", EditText.class);
    // A single lookup serves both the mPost field and the click listener.
    view = Utils.findRequiredView(source, R.id.register_post, "field 'mPost' and method 'onClick'");
    target.mPost = Utils.castView(view, R.id.register_post, "field 'mPost'", TextView.class);
    view2131231167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_action, "method 'onClick'");
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu, "method 'onClick'");
    view2131231251 = view;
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
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mPassword = null;
    target.mPwd = null;
    target.mPost = null;
    target.mCode = null;

    // Each kept view has its listener removed so it no longer calls into the unbound activity.
    view2131231167.setOnClickListener(null);
    view2131231167 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131231251.setOnClickListener(null);
    view2131231251 = null;
  }
}
