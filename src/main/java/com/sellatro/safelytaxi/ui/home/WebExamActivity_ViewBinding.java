/*
 * Looks up the toolbar and the WebView of WebExamActivity in its window's view tree and stores
 * them in the activity's fields. Binding throws if either id is missing or has the wrong type.
 * unbind() nulls both fields and may run only once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

/**
 * Binds WebExamActivity's toolbar and WebView from the layout.
 */
public class WebExamActivity_ViewBinding implements Unbinder {
  private WebExamActivity target;

  @UiThread
  public WebExamActivity_ViewBinding(WebExamActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebExamActivity_ViewBinding(WebExamActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.exam_container, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebExamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind() hits the check above and throws.
    this.target = null;

    target.mToolbar = null;
    target.mWebView = null;
  }
}
