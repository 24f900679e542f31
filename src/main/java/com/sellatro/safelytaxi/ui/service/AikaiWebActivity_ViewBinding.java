/*
 * Injects AikaiWebActivity's WebView field from the layout and clears it on unbind.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class AikaiWebActivity_ViewBinding implements Unbinder {
    private AikaiWebActivity target;

    @UiThread
    public AikaiWebActivity_ViewBinding(AikaiWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AikaiWebActivity_ViewBinding(AikaiWebActivity target, View source) {
        this.target = target;

        // Throws if aikai_action's counterpart aikai_web is missing or isn't a WebView, so
        // mWebView is set whenever binding succeeds.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.aikai_web, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the activity's mWebView can
        // still be reset. A second unbind throws.
        AikaiWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
