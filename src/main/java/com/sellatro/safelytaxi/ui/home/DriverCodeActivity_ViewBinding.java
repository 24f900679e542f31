/*
 * Wires DriverCodeActivity's views by id into its fields and sends clicks on the code container
 * and the action button to its onClick; unbind undoes all of it. The one-argument constructor
 * looks up views under the window's decor view. Both click listeners are ButterKnife debouncing
 * listeners, which drop rapid repeat taps. The two private view fields keep the clicked views so
 * that unbind can detach their listeners after the activity's fields are cleared.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

/**
 * 类描述：
 * <p>司机码</p>
 */
public class DriverCodeActivity_ViewBinding implements Unbinder {
    private DriverCodeActivity target;

    @UiThread
    public DriverCodeActivity_ViewBinding(DriverCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverCodeActivity_ViewBinding(final DriverCodeActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.packet_code_toolbar, "field 'mTabLayout'", RadioGroup.class);
        // One view feeds both a field and the click handler; the description names both in the
        // exception thrown when the id is missing.
        View codeContainerView = Utils.findRequiredView(source, R.id.packet_code_container, "field 'mCodeView' and method 'onClick'");
        target.mCodeView = codeContainerView;
        mCodeContainerView = codeContainerView;
        codeContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mCodeContent = Utils.findRequiredViewAsType(source, R.id.packet_code_content, "field 'mCodeContent'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.packet_code_name, "field 'mName'", TextView.class);
        View mBindActionView = Utils.findRequiredView(source, R.id.packet_code_action, "field 'mBindAction' and method 'onClick'");
        // castView checks that the found view really is a TextView before storing it.
        target.mBindAction = Utils.castView(mBindActionView, R.id.packet_code_action, "field 'mBindAction'", TextView.class);
        mPacketCodeActionView = mBindActionView;
        mBindActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DriverCodeActivity target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mCodeView = null;
        target.mCodeContent = null;
        target.mName = null;
        target.mBindAction = null;

        // Listeners are removed through the kept views, because the activity's fields were already
        // set to null above.
        mCodeContainerView.setOnClickListener(null);
        mCodeContainerView = null;
        mPacketCodeActionView.setOnClickListener(null);
        mPacketCodeActionView = null;
    }

    private View mCodeContainerView;

    private View mPacketCodeActionView;
}
