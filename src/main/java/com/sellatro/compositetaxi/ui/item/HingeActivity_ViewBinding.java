/*
 * Fills HingeActivity's RecyclerView field from its layout and clears it in unbind(). The
 * one-argument constructor searches the window's decor view.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class HingeActivity_ViewBinding implements Unbinder {
    private HingeActivity target;

    @UiThread
    public HingeActivity_ViewBinding(HingeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HingeActivity_ViewBinding(HingeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or its view is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HingeActivity target = this.target;
        // A second unbind() throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
