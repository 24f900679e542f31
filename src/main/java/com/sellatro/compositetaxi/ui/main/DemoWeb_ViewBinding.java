/*
 * Finds the WebView with id mWebView in the given view, or in DemoWeb's decor view for the
 * one-argument constructor, and stores it in mWebView. unbind drops that reference and throws on a
 * repeated call.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DemoWeb_ViewBinding implements Unbinder {
  private DemoWeb target;

  @UiThread
  public DemoWeb_ViewBinding(DemoWeb target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoWeb_ViewBinding(DemoWeb target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoWeb target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
