/*
 * Connects IntegralActivity's two view fields and its click handler to views found under a given
 * root, and undoes this in unbind(). The one-argument constructor uses the window's decor view as
 * the root. Each of the three buttons gets a listener that forwards to target.onClick, which then
 * switches on the view id.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class IntegralActivity_ViewBinding implements Unbinder {

    /**
     * Set from construction until unbind(), which clears it so that a second unbind() can be
     * detected.
     */
    private IntegralActivity target;

    /**
     * Kept so that unbind() can remove the listeners it attached.
     */
    private View integralCheckView;
    private View integralDetailsView;
    private View integralShopSubmitView;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }
    @UiThread
    public IntegralActivity_ViewBinding(final IntegralActivity target, View view) {
        this.target = target;

        // Throws if the id is missing from the layout or the view is not a RecyclerView; the text
        // names the field in the error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(view,R.id.swipe_target,"field 'mRecyclerView'", RecyclerView.class);
        target.mFen = Utils.findRequiredViewAsType(view,R.id.integral_fen,"field 'mFen'",TextView.class);

        integralCheckView = Utils.findRequiredView(view,R.id.integral_check,"method 'onClick'");
        // The debouncing listener drops rapid repeat clicks, so a quick double tap does not send
        // two check-in requests.
        integralCheckView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        integralDetailsView = Utils.findRequiredView(view,R.id.integral_details,"method 'onClick'");
        integralDetailsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        integralShopSubmitView = Utils.findRequiredView(view,R.id.integral_shop_submit,"method 'onClick'");
        integralShopSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        IntegralActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and removing the listeners means the activity and binding stop
        // holding views once unbound.
        target.mRecyclerView = null;
        target.mFen = null;

        integralCheckView.setOnClickListener(null);
        integralCheckView = null;
        integralDetailsView.setOnClickListener(null);
        integralDetailsView = null;
        integralShopSubmitView.setOnClickListener(null);
        integralShopSubmitView = null;
    }
}
