/*
 * Butter Knife binding for MainActivity. The constructor finds each required view by id under the
 * decor view or a given root and assigns it to the activity's package-private fields, and unbind
 * sets them back to null. findRequiredViewAsType fails at binding time if a view is missing or has
 * another type, and unbind may succeed only once.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.ui.main.module.BottomModule;
import com.sellatro.compositetaxi.ui.main.module.DrawerModule;
import com.sellatro.compositetaxi.ui.main.module.TopModule;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mDrawerAction = Utils.findRequiredViewAsType(source, R.id.main_action_drawer, "field 'mDrawerAction'", TextView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.main_drawer_container, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mDrawerModule = Utils.findRequiredViewAsType(source, R.id.main_module_drawer, "field 'mDrawerModule'", DrawerModule.class);
        target.mTopModule = Utils.findRequiredViewAsType(source, R.id.main_module_top, "field 'mTopModule'", TopModule.class);
        target.mBottomModule = Utils.findRequiredViewAsType(source, R.id.main_module_bottom, "field 'mBottomModule'", BottomModule.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // running again.
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerAction = null;
        target.mDrawerLayout = null;
        target.mDrawerModule = null;
        target.mTopModule = null;
        target.mBottomModule = null;
    }
}
