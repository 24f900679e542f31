/*
 * Binds the activity's single RecyclerView field from a root view, by default the window's decor
 * view. unbind() clears the field again and may be called only once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class IntegralDetailsActivity_ViewBinding implements Unbinder{

    private IntegralDetailsActivity target;

    @UiThread
    public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }
    @UiThread
    public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target, View view) {
        this.target = target;

        // Throws an exception naming mRecyclerView if the id is absent or the view has a different
        // type.
        target.mRecyclerView = Utils.findRequiredViewAsType(view,R.id.swipe_target,"field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        IntegralDetailsActivity target = this.target;
        // A null target means unbind() has already run.
        if (target == null)throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
