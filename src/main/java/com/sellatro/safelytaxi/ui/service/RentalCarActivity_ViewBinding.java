/*
 * Assigns RentalCarActivity's four bound view fields from its layout and clears them on unbind. No
 * click handlers are bound, so there is no stored view or listener to release. Each lookup throws
 * if its id is missing or has another type, and unbind throws when called a second time.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class RentalCarActivity_ViewBinding implements Unbinder {
    private RentalCarActivity target;

    @UiThread
    public RentalCarActivity_ViewBinding(RentalCarActivity target) {
        // Uses the decor view, so the content layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RentalCarActivity_ViewBinding(RentalCarActivity target, View source) {
        this.target = target;

        // The list is found by the id swipe_target, so the layout has to give the RecyclerView
        // that id.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.rentalcar_company, "field 'mCompany'", EditText.class);
        target.mModel = Utils.findRequiredViewAsType(source, R.id.rentalcar_model, "field 'mModel'", EditText.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.rentalcar_switch, "field 'mSwitch'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentalCarActivity target = this.target;
        // A second unbind fails at once instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mCompany = null;
        target.mModel = null;
        target.mSwitch = null;
    }
}
