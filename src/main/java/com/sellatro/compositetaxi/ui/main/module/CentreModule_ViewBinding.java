/*
 * Fills CentreModule's pager and tab bar fields from a view tree, and clears them again when
 * unbound.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class CentreModule_ViewBinding implements Unbinder {
    private CentreModule target;

    @UiThread
    public CentreModule_ViewBinding(CentreModule target) {
        // The module is its own view root, so it serves as both the target and the source searched
        // for ids.
        this(target, target);
    }

    @UiThread
    public CentreModule_ViewBinding(CentreModule target, View source) {
        this.target = target;

        // Each lookup throws when the layout lacks the id or holds a view of another type.
        target.mMsgView = Utils.findRequiredViewAsType(source, R.id.module_centre_container, "field 'mMsgView'", ViewPager.class);
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.module_centre_toolbar, "field 'mToolBar'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CentreModule target = this.target;
        // A second call to unbind throws instead of passing silently, because target is nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMsgView = null;
        target.mToolBar = null;
    }
}
