/*
 * Assigns InformationWebActivity's mWebView from the imported web SDK's WebView with id
 * information_web, and mTitle from the TextView with id information_title. Both lookups use the
 * decor view when only the activity is passed. unbind sets both fields back to null and throws on
 * a second call.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.sellatro.compositetaxi.R;

public class InformationWebActivity_ViewBinding implements Unbinder {
  private InformationWebActivity target;

  @UiThread
  public InformationWebActivity_ViewBinding(InformationWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationWebActivity_ViewBinding(InformationWebActivity target, View source) {
    this.target = target;

    // The type check is against the SDK's WebView class, so a platform WebView with this id fails
    // here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.information_web, "field 'mWebView'", WebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.information_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;
  }
}
