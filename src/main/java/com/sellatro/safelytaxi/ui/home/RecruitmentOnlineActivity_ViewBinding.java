/*
 * Connects RecruitmentOnlineActivity's four view fields to its layout through ButterKnife. The
 * constructor finds each view by id under a root view and assigns it to the activity. unbind
 * clears them, and a binding can be unbound only once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class RecruitmentOnlineActivity_ViewBinding implements Unbinder {

    private RecruitmentOnlineActivity target;

    @UiThread
    public RecruitmentOnlineActivity_ViewBinding(RecruitmentOnlineActivity target) {
        // Takes the window's decor view as the root, so the content view has to be set before this
        // runs for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecruitmentOnlineActivity_ViewBinding(RecruitmentOnlineActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view has a different type, naming
        // the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.online_recruitment_time, "field 'mTime'", Switch.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.online_recruitment_company, "field 'mCompany'", EditText.class);
        target.mWage = Utils.findRequiredViewAsType(source, R.id.online_recruitment_wage, "field 'mWage'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecruitmentOnlineActivity target = this.target;
        // target is nulled before the fields are cleared, so calling unbind a second time hits
        // this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTime = null;
        target.mCompany = null;
        target.mWage = null;
    }
}
