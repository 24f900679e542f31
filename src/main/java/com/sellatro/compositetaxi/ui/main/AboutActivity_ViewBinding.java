/*
 * Connects AboutActivity's layout to its version field and click handler. The constructor looks up
 * the version TextView and the three action views, and sends all their clicks to target.onClick.
 * unbind() undoes this and may run only once; a second call throws.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * These views are kept so that unbind() can detach the listeners it set on them.
     */
    private View view2131230730;
    private View view2131230728;
    private View view2131230729;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Binds against the activity's whole decor view, so the content layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails instead of returning null when the id is missing or the
        // view is not a TextView.
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
        view2131230730 = Utils.findRequiredView(source, R.id.about_update, "method 'onClick'");
        // All three views share one onClick, which tells them apart by view id. The debouncing
        // listener forwards a click through doClick.
        view2131230730.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131230728 = Utils.findRequiredView(source, R.id.about_service, "method 'onClick'");
        view2131230728.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view2131230729 = Utils.findRequiredView(source, R.id.about_strategy, "method 'onClick'");
        view2131230729.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind fails at
        // once instead of touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mVersion = null;

        view2131230730.setOnClickListener(null);
        view2131230730 = null;

        view2131230728.setOnClickListener(null);
        view2131230728 = null;

        view2131230729.setOnClickListener(null);
        view2131230729 = null;
    }
}
