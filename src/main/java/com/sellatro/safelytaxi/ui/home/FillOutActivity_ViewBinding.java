/*
 * Finds FillOutActivity's thirteen bound views by id, stores each in the matching field, and
 * routes clicks on the submit button to onClick through a debouncing listener. unbind clears the
 * same fields and detaches that one listener, and it may run only once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.safelytaxi.R;

/**
 * 类描述：
 * <p>代填开发票</p>
 */
public class FillOutActivity_ViewBinding implements Unbinder {
    private FillOutActivity target;
    /**
     * Kept so unbind can detach the listener; the submit button has no field in the activity.
     */
    private View actionView;

    @UiThread
    public FillOutActivity_ViewBinding(FillOutActivity target) {
        // With no view given, lookups search the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillOutActivity_ViewBinding(final FillOutActivity target, View source) {
        this.target = target;

        // mOtherView and mMoreView are taken as plain Views. The other fields go through
        // findRequiredViewAsType, which throws when the id is missing or the view has the wrong
        // type.
        target.mOtherView = Utils.findRequiredView(source, R.id.fill_out_other, "field 'mOtherView'");
        target.mActionbar = Utils.findRequiredViewAsType(source, R.id.fill_out_actionbar, "field 'mActionbar'", TabLayout.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.fill_out_company, "field 'mCompany'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.fill_out_code, "field 'mCode'", EditText.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.fill_out_address, "field 'mAddress'", EditText.class);
        target.mTelephone = Utils.findRequiredViewAsType(source, R.id.fill_out_telephone, "field 'mTelephone'", EditText.class);
        target.mBank = Utils.findRequiredViewAsType(source, R.id.fill_out_bank, "field 'mBank'", EditText.class);
        target.mBankId = Utils.findRequiredViewAsType(source, R.id.fill_out_bankid, "field 'mBankId'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.fill_out_phone, "field 'mPhone'", EditText.class);
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.fill_out_email, "field 'mEmail'", EditText.class);
        target.mSum = Utils.findRequiredViewAsType(source, R.id.fill_out_sum, "field 'mSum'", EditText.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.fill_out_box, "field 'mCheckBox'", CheckBox.class);
        target.mMoreView = Utils.findRequiredView(source, R.id.fill_out_more, "field 'mMoreView'");
        // Bound only for its click method, so the message names just onClick.
        View actionView = Utils.findRequiredView(source, R.id.fill_out_action, "method 'onClick'");
        this.actionView = actionView;
        actionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FillOutActivity target = this.target;
        // A second unbind throws instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOtherView = null;
        target.mActionbar = null;
        target.mCompany = null;
        target.mCode = null;
        target.mAddress = null;
        target.mTelephone = null;
        target.mBank = null;
        target.mBankId = null;
        target.mPhone = null;
        target.mEmail = null;
        target.mSum = null;
        target.mCheckBox = null;
        target.mMoreView = null;

        // The listener is detached last through the kept view, since the activity's fields are
        // null by now.
        actionView.setOnClickListener(null);
        actionView = null;
    }
}
