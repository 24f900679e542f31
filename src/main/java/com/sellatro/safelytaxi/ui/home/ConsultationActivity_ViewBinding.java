/*
 * Connects ConsultationActivity's three view fields and three clickable views to its layout. The
 * constructor looks up each id under source, which is the decor view when only the activity is
 * given. It writes mRecyclerView, mOtherView and mStop into the activity. It gives the menu,
 * server and etc views debounced listeners that all forward to the single target.onClick, which
 * switches on the view id. unbind reverses this once: it nulls the activity fields, removes the
 * listeners and drops its own references.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class ConsultationActivity_ViewBinding implements Unbinder {
  private ConsultationActivity target;

  private View consultationMenuView;

  private View consultationServerView;

  private View consultationEtcView;

  @UiThread
  public ConsultationActivity_ViewBinding(ConsultationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationActivity_ViewBinding(final ConsultationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so changing the widget type behind one
    // of these ids fails here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mOtherView = Utils.findRequiredView(source, R.id.consultation_other, "field 'mOtherView'");
    target.mStop = Utils.findRequiredViewAsType(source, R.id.consultation_stop, "field 'mStop'", TextView.class);
    // All three listeners pass the clicked view through, so onClick can tell them apart by id.
    view = Utils.findRequiredView(source, R.id.consultation_menu, "method 'onClick'");
    consultationMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation_server, "method 'onClick'");
    consultationServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.consultation_etc, "method 'onClick'");
    consultationEtcView = view;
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
    // Copied to a local before this.target is cleared, so the field nulling below can still reach
    // the activity.
    ConsultationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mOtherView = null;
    target.mStop = null;

    // Each anonymous listener captured the final target, so removing the listeners also drops
    // those references to the activity.
    consultationMenuView.setOnClickListener(null);
    consultationMenuView = null;
    consultationServerView.setOnClickListener(null);
    consultationServerView = null;
    consultationEtcView.setOnClickListener(null);
    consultationEtcView = null;
  }
}
