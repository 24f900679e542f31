/*
 * Attaches debouncing click listeners that forward taps on the two ETC entries to
 * EtcActivity.onClick, and keeps both views so unbind can detach them. The activity has no bound
 * fields, so unbind only clears the target and the listeners.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

/**
 * 类描述：
 * <p>ETC服务</p>
 */
public class EtcActivity_ViewBinding implements Unbinder {
    private EtcActivity target;

    @UiThread
    public EtcActivity_ViewBinding(EtcActivity target) {
        // With no view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EtcActivity_ViewBinding(final EtcActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks this id, so both entries must exist in
        // activity_etc.
        View mEtcEntoView = Utils.findRequiredView(source, R.id.etc_ento, "method 'onClick'");
        etcEntoView = mEtcEntoView;
        mEtcEntoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View mEtcInfoView = Utils.findRequiredView(source, R.id.etc_info, "method 'onClick'");
        etcInfoView = mEtcInfoView;
        mEtcInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Guards against a second unbind, which would otherwise reach the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        etcEntoView.setOnClickListener(null);
        etcEntoView = null;
        etcInfoView.setOnClickListener(null);
        etcInfoView = null;
    }

    private View etcEntoView;

    private View etcInfoView;
}
