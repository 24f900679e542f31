/*
 * Connects AikaiActivity's action view to its onClick handler, and removes that listener on
 * unbind.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class AikaiActivity_ViewBinding implements Unbinder {
    private AikaiActivity target;

    private View aikaiActionView;

    @UiThread
    public AikaiActivity_ViewBinding(AikaiActivity target) {
        // Searches from the window's decor view, so the content layout must already be set when
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AikaiActivity_ViewBinding(final AikaiActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if aikai_action is missing from the layout, so aikaiActionView
        // is never null after construction.
        view = Utils.findRequiredView(source, R.id.aikai_action, "method 'onClick'");
        aikaiActionView = view;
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
        // Only the first unbind succeeds. Clearing target makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        aikaiActionView.setOnClickListener(null);
        aikaiActionView = null;
    }
}
