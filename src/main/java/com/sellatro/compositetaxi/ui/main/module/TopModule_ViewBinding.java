/*
 * Binds a TopModule to its layout. The constructor looks up a banner pager and five clickable
 * views under a source view, stores the pager in the target and sends a click on any of the five
 * views to the target's single onClick through a debouncing listener. The five views are kept in
 * fields so that unbind can detach their listeners later. unbind can run only once, because a
 * second call finds the target already cleared and throws.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;
import com.zhpan.bannerview.BannerViewPager;

public class TopModule_ViewBinding implements Unbinder{
    private TopModule target;

    private View reportView;
    private View transportationView;
    private View examView;
    private View printView;
    private View aikaiView;

    @UiThread
    public TopModule_ViewBinding(TopModule target) {
        // Passing the target as the source compiles only because TopModule is a View, so its own
        // subtree is searched for the ids.
        this(target, target);
    }

    @UiThread
    public TopModule_ViewBinding(final TopModule target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing or is not a BannerViewPager, and the
        // quoted text names the field in that error.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.module_top_container, "field 'mViewPager'", BannerViewPager.class);

        View view = Utils.findRequiredView(source, R.id.module_top_report, "method 'onClick'");
        reportView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick. All five
        // views share one onClick, so the target must tell them apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.module_top_transportation, "method 'onClick'");
        transportationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.module_top_exam, "method 'onClick'");
        examView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.module_top_print, "method 'onClick'");
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.module_top_aikai, "method 'onClick'");
        aikaiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TopModule target = this.target;
        // A second unbind fails here instead of reaching the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind fail fast.
        this.target = null;

        target.mViewPager = null;

        // Removing each listener stops the view from holding the anonymous listener, which
        // captures the target.
        reportView.setOnClickListener(null);
        reportView = null;
        transportationView.setOnClickListener(null);
        transportationView = null;
        examView.setOnClickListener(null);
        examView = null;
        printView.setOnClickListener(null);
        printView = null;
        aikaiView.setOnClickListener(null);
        aikaiView = null;
    }
}
