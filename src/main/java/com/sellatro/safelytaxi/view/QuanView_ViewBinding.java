/*
 * Connects a QuanView to its inflated layout. The constructor finds the four TextViews by id and
 * stores them in the view's fields, then gives the two containers click listeners that forward to
 * QuanView.onClick. A missing view or wrong type fails during that lookup. unbind reverses all of
 * this, clearing the fields and listeners; it works once, and a second call throws.
 */
package com.sellatro.safelytaxi.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class QuanView_ViewBinding implements Unbinder {
    private QuanView target;

    private View homeFenContainerView;
    private View homeQuanContainerView;

    @UiThread
    public QuanView_ViewBinding(QuanView target) {
        // Using the target as source makes it search its own subtree for the views.
        this(target, target);
    }

    @UiThread
    public QuanView_ViewBinding(final QuanView target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.home_quan_name, "field 'mName'", TextView.class);
        target.mFen = Utils.findRequiredViewAsType(source, R.id.home_quan_fen, "field 'mFen'", TextView.class);
        target.mSum = Utils.findRequiredViewAsType(source, R.id.home_quan_sum, "field 'mSum'", TextView.class);
        target.mQuan = Utils.findRequiredViewAsType(source, R.id.home_quan_quan, "field 'mQuan'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.home_fen_container, "method 'onClick'");
        homeFenContainerView = view;
        // The debouncing listener ignores a click that comes right after another one, so a double
        // tap triggers onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_quan_container, "method 'onClick'");
        homeQuanContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target field is cleared before the rest, so a repeated unbind hits the null check
        // and throws.
        QuanView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mFen = null;
        target.mSum = null;
        target.mQuan = null;

        // The container references are kept only so their listeners can be removed here.
        homeFenContainerView.setOnClickListener(null);
        homeFenContainerView = null;
        homeQuanContainerView.setOnClickListener(null);
        homeQuanContainerView = null;
    }
}
