/*
 * Connects SubstituteActivity's name and phone fields and its action button through ButterKnife.
 * The constructor finds the views by id and routes button clicks to the activity's onClick. unbind
 * clears the fields, detaches the click listener, and may run only once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class SubstituteActivity_ViewBinding implements Unbinder {

    private SubstituteActivity target;

    private View actionView;

    @UiThread
    public SubstituteActivity_ViewBinding(SubstituteActivity target) {
        // Roots the lookups at the window's decor view, which needs the content view to be set
        // already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubstituteActivity_ViewBinding(SubstituteActivity target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.substitute_name, "field 'mName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.substitute_phone, "field 'mPhone'", EditText.class);
        // Kept in a field so unbind can detach the click listener later.
        actionView = Utils.findRequiredView(source, R.id.substitute_action, "method 'onClick'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap
        // from starting two uploads.
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        SubstituteActivity target = this.target;
        // target is cleared first, so a repeated unbind throws here instead of touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mPhone = null;

        // Detaching the listener stops later clicks from reaching an activity whose fields are now
        // null.
        actionView.setOnClickListener(null);
        actionView = null;

    }
}
