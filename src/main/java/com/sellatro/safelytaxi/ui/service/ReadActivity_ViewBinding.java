/*
 * Binds ReadActivity's image field and makes a tap on that view call onClick. unbind clears the
 * field and the listener and may run only once.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ReadActivity_ViewBinding implements Unbinder {
    private ReadActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View view7f0801ec;

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadActivity_ViewBinding(ReadActivity target, View source) {
        this.target = target;

        View view;
        // One view is both the field and the click source. The lookup throws if the id is absent
        // from the layout.
        view = Utils.findRequiredView(source, R.id.read_container, "field 'mReadView' and method 'onClick'");
        target.mReadView = Utils.castView(view, R.id.read_container, "field 'mReadView'", ImageView.class);
        view7f0801ec = view;
        // Debounced, so a quick double tap reaches onClick, and so finish, only once.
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
        ReadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReadView = null;

        // Clearing the listener drops its reference to the activity.
        view7f0801ec.setOnClickListener(null);
        view7f0801ec = null;
    }
}
