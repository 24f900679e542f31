/*
 * Binds AikaiActivity's action view and sends its clicks to onClick. unbind() clears the listener
 * and the target; a second call throws IllegalStateException.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AikaiActivity_ViewBinding implements Unbinder {
    private AikaiActivity target;

    private View view2131230756;

    @UiThread
    public AikaiActivity_ViewBinding(AikaiActivity target) {
        // Uses the activity's decor view as the search root, so the content layout must already be
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AikaiActivity_ViewBinding(final AikaiActivity target, View source) {
        this.target = target;

        // If the layout has no aikai_action view, the lookup fails instead of leaving a null
        // listener target.
        view2131230756 = Utils.findRequiredView(source, R.id.aikai_action, "method 'onClick'");
        view2131230756.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AikaiActivity target = this.target;
        // A null target shows unbind already ran once; failing here stops the view field from
        // being touched after it was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        view2131230756.setOnClickListener(null);
        view2131230756 = null;
    }
}
