/*
 * Connects JobOnlineActivity's bound fields to views in its layout and routes taps on the submit
 * view to the activity's onClick. unbind undoes both. The one-argument constructor looks views up
 * under the activity's decor view. unbind may run only once, and afterwards every bound field is
 * null.
 */
package com.sellatro.safelytaxi.ui.service;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class JobOnlineActivity_ViewBinding implements Unbinder {
    private JobOnlineActivity target;

    /**
     * Holds the submit view so unbind can remove the click listener set on it.
     */
    private View view7f080174;

    @UiThread
    public JobOnlineActivity_ViewBinding(JobOnlineActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JobOnlineActivity_ViewBinding(JobOnlineActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message, so a layout change fails here instead of later on a null field.
        target.mName = Utils.findRequiredViewAsType(source, R.id.job_online_name, "field 'mName'", EditText.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.job_online_phone, "field 'mPhone'", EditText.class);
        target.mSex = Utils.findRequiredViewAsType(source, R.id.job_online_sex, "field 'mSex'", RadioGroup.class);
        target.mAge = Utils.findRequiredViewAsType(source, R.id.job_online_age, "field 'mAge'", EditText.class);
        target.mExperienceView = Utils.findRequiredViewAsType(source, R.id.job_online_experience, "field 'mExperienceView'", RadioGroup.class);
        target.mHasView = Utils.findRequiredViewAsType(source, R.id.job_online_has, "field 'mHasView'", RadioGroup.class);
        target.mModel = Utils.findRequiredViewAsType(source, R.id.job_online_model, "field 'mModel'", EditText.class);
        target.mTypeView = Utils.findRequiredViewAsType(source, R.id.job_online_type, "field 'mTypeView'", RadioGroup.class);
        target.mWage = Utils.findRequiredViewAsType(source, R.id.job_cruise_wage, "field 'mWage'", EditText.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.job_online_remark, "field 'mRemark'", EditText.class);
        target.mModelView = Utils.findRequiredViewAsType(source, R.id.job_online_modelcontainer, "field 'mModelView'", LinearLayout.class);
        // The submit view is looked up once and serves both as the mAction field and as the click
        // source.
        view = Utils.findRequiredView(source, R.id.job_online_submit, "field 'mAction' and method 'onClick'");
        target.mAction = Utils.castView(view, R.id.job_online_submit, "field 'mAction'", TextView.class);
        view7f080174 = view;
        // Debounced, so quick repeated taps do not call onClick, and thus post or update, more
        // than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JobOnlineActivity target = this.target;
        // A second unbind fails at once instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mPhone = null;
        target.mSex = null;
        target.mAge = null;
        target.mExperienceView = null;
        target.mHasView = null;
        target.mModel = null;
        target.mTypeView = null;
        target.mWage = null;
        target.mRemark = null;
        target.mModelView = null;
        target.mAction = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        view7f080174.setOnClickListener(null);
        view7f080174 = null;
    }
}
