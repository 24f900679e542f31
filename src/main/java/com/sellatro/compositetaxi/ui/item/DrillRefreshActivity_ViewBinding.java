/*
 * Fills DrillRefreshActivity's RecyclerView and TabLayout fields from its layout and clears them
 * again in unbind(). The one-argument constructor searches the window's decor view.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DrillRefreshActivity_ViewBinding implements Unbinder {
    private DrillRefreshActivity target;

    @UiThread
    public DrillRefreshActivity_ViewBinding(DrillRefreshActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrillRefreshActivity_ViewBinding(DrillRefreshActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or its view has a different type, so the layout must
        // contain both.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.drillrefresh_tab, "field 'mTabLayout'", TabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DrillRefreshActivity target = this.target;
        // A second unbind() throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTabLayout = null;
    }
}
