package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AikaiWebActivity_ViewBinding implements Unbinder {
  private AikaiWebActivity target;

  @UiThread
  public AikaiWebActivity_ViewBinding(AikaiWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AikaiWebActivity_ViewBinding(AikaiWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.aikai_web, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AikaiWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
