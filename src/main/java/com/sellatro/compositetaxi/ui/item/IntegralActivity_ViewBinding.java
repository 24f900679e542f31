/*
 * Fills IntegralActivity's list and balance label and routes clicks on three buttons to its
 * onClick(View). Each button is kept in a field so that unbind() can detach its listener. unbind()
 * clears those fields and the activity's fields, and throws if it is called a second time.
 */
package com.sellatro.compositetaxi.ui.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    /**
     * Kept only so unbind() can remove the click listeners.
     */
    private View integralCheckView;
    private View integralDetailsView;
    private View integralShopSubmitView;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or its view has a different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mFen = Utils.findRequiredViewAsType(source, R.id.integral_fen, "field 'mFen'", TextView.class);
        // Reused for each button in turn; the fields below keep each one.
        View view;
        view = Utils.findRequiredView(source, R.id.integral_check, "method 'onClick'");
        integralCheckView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables on the next
        // main-thread post, which damps double taps on buttons that send requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.integral_details, "method 'onClick'");
        integralDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.integral_shop_submit, "method 'onClick'");
        integralShopSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mFen = null;

        // Listeners are removed before references are dropped, so the views no longer hold the
        // activity through the anonymous listeners.
        integralCheckView.setOnClickListener(null);
        integralCheckView = null;
        integralDetailsView.setOnClickListener(null);
        integralDetailsView = null;
        integralShopSubmitView.setOnClickListener(null);
        integralShopSubmitView = null;
    }
}
