/*
 * Connects DrawerModule to its inflated layout. It fills the name and check-in fields and routes
 * taps on nine drawer views to DrawerModule.onClick. Each view that gets a listener is kept in its
 * own field so that unbind can detach the listener later. The constructor runs on the UI thread
 * after the layout is inflated. unbind may run only once, and afterwards the module's two view
 * fields are null.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class DrawerModule_ViewBinding implements Unbinder {
    private DrawerModule target;

    /**
     * These hold the views that carry a click listener, kept only so unbind can remove it.
     * drawerCheckView is the same view as the module's mCheck.
     */
    private View drawerCheckView;
    private View drawerHeadView;
    private View drawerIntentionView;
    private View drawerIntegralView;
    private View drawerDiscountCouponView;
    private View drawerChangPasswordView;
    private View drawerServiceView;
    private View drawerAboutView;
    private View drawerLogoutView;

    @UiThread
    public DrawerModule_ViewBinding(DrawerModule target) {
        // The one-argument form uses the module itself as the root searched for ids.
        this(target, target);
    }

    @UiThread
    public DrawerModule_ViewBinding(final DrawerModule target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or the view has another type, so a
        // mismatched layout fails at bind time.
        target.mName = Utils.findRequiredViewAsType(source, R.id.main_name, "field 'mName'", TextView.class);
        // The check-in view is both a field and a click target. It is found once, cast for the
        // field, and given a listener.
        view = Utils.findRequiredView(source, R.id.drawer_check, "field 'mCheck' and method 'onClick'");
        target.mCheck = Utils.castView(view, R.id.drawer_check, "field 'mCheck'", TextView.class);
        this.drawerCheckView = view;
        // Every tap goes through ButterKnife's debouncing listener and then reaches onClick with
        // the tapped view, whose id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining eight views are click targets only, and the same local variable is reused
        // for each of them.
        view = Utils.findRequiredView(source, R.id.drawer_head, "method 'onClick'");
        this.drawerHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_intention, "method 'onClick'");
        this.drawerIntentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_integral, "method 'onClick'");
        this.drawerIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_discount_coupon, "method 'onClick'");
        this.drawerDiscountCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_chang_password, "method 'onClick'");
        this.drawerChangPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_service, "method 'onClick'");
        this.drawerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_about, "method 'onClick'");
        this.drawerAboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.drawer_logout, "method 'onClick'");
        this.drawerLogoutView = view;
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
        // The local copy lets the field be nulled first, so a repeated call sees null and throws.
        DrawerModule target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the module's references to its bound views.
        target.mName = null;
        target.mCheck = null;

        // Each listener is removed before its reference is dropped, so taps after unbind no longer
        // reach the module.
        this.drawerCheckView.setOnClickListener(null);
        this.drawerCheckView = null;

        this.drawerHeadView.setOnClickListener(null);
        this.drawerHeadView = null;

        this.drawerIntentionView.setOnClickListener(null);
        this.drawerIntentionView = null;

        this.drawerIntegralView.setOnClickListener(null);
        this.drawerIntegralView = null;

        this.drawerDiscountCouponView.setOnClickListener(null);
        this.drawerDiscountCouponView = null;

        this.drawerChangPasswordView.setOnClickListener(null);
        this.drawerChangPasswordView = null;

        this.drawerServiceView.setOnClickListener(null);
        this.drawerServiceView = null;

        this.drawerAboutView.setOnClickListener(null);
        this.drawerAboutView = null;

        this.drawerLogoutView.setOnClickListener(null);
        this.drawerLogoutView = null;
    }
}
