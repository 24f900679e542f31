/*
 * Binds the three EditText fields of ChangeAccountActivity by ID and routes clicks on
 * change_action to its onClick. unbind clears the fields and detaches that listener.
 */
package com.sellatro.compositetaxi.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
    private ChangeAccountActivity target;

    /**
     * Kept so unbind can remove the listener from the same view.
     */
    private View viewChangeAction;

    @UiThread
    public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'mPhone'", EditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'mPassword'", EditText.class);
        target.mPwd = Utils.findRequiredViewAsType(source, R.id.change_pwd, "field 'mPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.change_action, "method 'onClick'");
        viewChangeAction = view;
        // The debouncing listener drops a click that follows another too closely, so a double tap
        // does not start two password changes.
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
        ChangeAccountActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhone = null;
        target.mPassword = null;
        target.mPwd = null;

        viewChangeAction.setOnClickListener(null);
        viewChangeAction = null;
    }
}
