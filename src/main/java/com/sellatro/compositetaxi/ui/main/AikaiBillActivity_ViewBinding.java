/*
 * Fills AikaiBillActivity's list, hint text and hint container fields from the layout, and wires
 * the close view to onClick. unbind() nulls those fields and removes the listener, so the activity
 * keeps no references to its old views.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AikaiBillActivity_ViewBinding implements Unbinder {
    private AikaiBillActivity target;

    private View view2131230758;

    @UiThread
    public AikaiBillActivity_ViewBinding(AikaiBillActivity target) {
        // The decor view is the search root, so this works only after the activity's content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AikaiBillActivity_ViewBinding(final AikaiBillActivity target, View source) {
        this.target = target;

        // The RecyclerView must have the id swipe_target. The lookup fails if that id is missing
        // or its view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mHint = Utils.findRequiredViewAsType(source, R.id.aikai_bill_hint, "field 'mHint'", TextView.class);
        // The container is bound as a plain View because the activity only changes its visibility.
        target.mHintView = Utils.findRequiredView(source, R.id.aikai_bill_container, "field 'mHintView'");

        view2131230758 = Utils.findRequiredView(source, R.id.aikai_bill_close, "method 'onClick'");
        view2131230758.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AikaiBillActivity target = this.target;
        // A null target means unbind already ran. Throwing here keeps a second call from
        // dereferencing fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mHint = null;
        target.mHintView = null;

        view2131230758.setOnClickListener(null);
        view2131230758 = null;
    }
}
