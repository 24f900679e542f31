/*
 * Wires DetailsActivity's form views to its fields by ID and routes clicks on seven views to a
 * single target.onClick, which must tell them apart by view ID. Each clickable view is also kept
 * in a private field so unbind can detach exactly those listeners. Fields are nulled on unbind,
 * and a second unbind throws. Any ID missing from the layout, or a view of the wrong type, makes
 * the constructor throw.
 */
package com.sellatro.compositetaxi.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.view.ProhibitView;

public class DetailsActivity_ViewBinding implements Unbinder {
    private DetailsActivity target;

    /**
     * One field per clickable view, each holding the view whose listener unbind must remove.
     */
    private View viewNumberVerify;
    private View viewDetailsAction;
    private View viewAddressHint;
    private View viewDetailHint;
    private View viewCphmVerify;
    private View viewAddressContainer;
    private View viewDetailAction;

    @UiThread
    public DetailsActivity_ViewBinding(DetailsActivity target) {
        // Searches the activity's decor view, so all IDs must be present in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
        this.target = target;

        // Reused for every view that gets a click listener; its value is copied into the matching
        // view field before being replaced.
        View view;
        target.mProhibitView = Utils.findRequiredViewAsType(source, R.id.details_container, "field 'mProhibitView'", ProhibitView.class);
        target.mAccount = Utils.findRequiredViewAsType(source, R.id.details_account, "field 'mAccount'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.detail_name, "field 'mName'", EditText.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.detail_sex, "field 'mSex'", RadioGroup.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.detail_address, "field 'mAddress'", TextView.class);
        target.mAddressDetails = Utils.findRequiredViewAsType(source, R.id.detail_address_details, "field 'mAddressDetails'", EditText.class);
        target.mAddressArr = Utils.findRequiredViewAsType(source, R.id.detail_address_arr, "field 'mAddressArr'", ImageView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, R.id.detail_birthday, "field 'mBirthday'", EditText.class);
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.detail_number, "field 'mNumber'", EditText.class);
        // When a view is both a field and a click source, it is found once and then cast. The
        // description string names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.detail_number_verify, "field 'mNumberVerify' and method 'onClick'");
        // castView checks that the found view is a TextView before it is assigned.
        target.mNumberVerify = Utils.castView(view, R.id.detail_number_verify, "field 'mNumberVerify'", TextView.class);
        viewNumberVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mCphm = Utils.findRequiredViewAsType(source, R.id.detail_cphm, "field 'mCphm'", EditText.class);
        // Bound as a plain View, so any view type passes here.
        target.mCphmContainer = Utils.findRequiredView(source, R.id.detail_cphm_container, "field 'mCphmContainer'");
        target.mCphmInput = Utils.findRequiredViewAsType(source, R.id.detail_cphm_input, "field 'mCphmInput'", EditText.class);
        // details_action is stored as mRedact, a TextView, and also forwards its clicks to
        // onClick.
        view = Utils.findRequiredView(source, R.id.details_action, "field 'mRedact' and method 'onClick'");
        target.mRedact = Utils.castView(view, R.id.details_action, "field 'mRedact'", TextView.class);
        viewDetailsAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mOther = Utils.findRequiredViewAsType(source, R.id.detail_other, "field 'mOther'", TextView.class);
        target.mOnline = Utils.findRequiredViewAsType(source, R.id.detail_type_online, "field 'mOnline'", CheckBox.class);
        target.mCruise = Utils.findRequiredViewAsType(source, R.id.detail_type_cruise, "field 'mCruise'", CheckBox.class);
        // mOtherView and mAddressView are plain Views, like mCphmContainer.
        target.mOtherView = Utils.findRequiredView(source, R.id.detail_other_container, "field 'mOtherView'");
        target.mAddressView = Utils.findRequiredView(source, R.id.detail_address_details_container, "field 'mAddressView'");
        // mDetailView has the same ProhibitView type as mProhibitView but a different ID.
        target.mDetailView = Utils.findRequiredViewAsType(source, R.id.detail_detail_container, "field 'mDetailView'", ProhibitView.class);
        target.mTypeView = Utils.findRequiredViewAsType(source, R.id.detail_type_container, "field 'mTypeView'", LinearLayout.class);
        // address_hint is kept as a plain View in mAddressHint and also forwards its clicks to
        // onClick.
        view = Utils.findRequiredView(source, R.id.address_hint, "field 'mAddressHint' and method 'onClick'");
        target.mAddressHint = view;
        viewAddressHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on, the views only receive clicks. They have no field in the activity, only
        // the private view field here.
        view = Utils.findRequiredView(source, R.id.detail_hint, "method 'onClick'");
        viewDetailHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_cphm_verify, "method 'onClick'");
        viewCphmVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_address_container, "method 'onClick'");
        viewAddressContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_detail_action, "method 'onClick'");
        viewDetailAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so the member can be nulled first; fields are then cleared
        // through the local.
        DetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProhibitView = null;
        target.mAccount = null;
        target.mName = null;
        target.mSex = null;
        target.mAddress = null;
        target.mAddressDetails = null;
        target.mAddressArr = null;
        target.mBirthday = null;
        target.mNumber = null;
        target.mNumberVerify = null;
        target.mCphm = null;
        target.mCphmContainer = null;
        target.mCphmInput = null;
        target.mRedact = null;
        target.mOther = null;
        target.mOnline = null;
        target.mCruise = null;
        target.mOtherView = null;
        target.mAddressView = null;
        target.mDetailView = null;
        target.mTypeView = null;
        target.mAddressHint = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        viewNumberVerify.setOnClickListener(null);
        viewNumberVerify = null;
        viewDetailsAction.setOnClickListener(null);
        viewDetailsAction = null;
        viewAddressHint.setOnClickListener(null);
        viewAddressHint = null;
        viewDetailHint.setOnClickListener(null);
        viewDetailHint = null;
        viewCphmVerify.setOnClickListener(null);
        viewCphmVerify = null;
        viewAddressContainer.setOnClickListener(null);
        viewAddressContainer = null;
        viewDetailAction.setOnClickListener(null);
        viewDetailAction = null;
    }
}
