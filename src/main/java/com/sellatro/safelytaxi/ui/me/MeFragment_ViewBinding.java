/*
 * Binds MeFragment's six view fields and routes taps on four views (check-in button, logout, head
 * icon, score details) to MeFragment.onClick(View) through debouncing listeners. It keeps each
 * clickable view so unbind can detach its listener. The check-in view is both a bound field and a
 * click target. unbind clears everything and throws if called a second time.
 */
package com.sellatro.safelytaxi.ui.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Clickable views are kept here because unbind must remove their listeners after the fragment's
   * fields are cleared.
   */
  private View mCheckPopView;

  private View mLogoutView;

  private View mHeadIconView;

  private View mFenDetailsView;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.me_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.me_phone, "field 'mPhone'", TextView.class);
    target.mFen = Utils.findRequiredViewAsType(source, R.id.me_fen, "field 'mFen'", TextView.class);
    // me_pop is bound as the mCheckPop field and also wired for clicks.
    view = Utils.findRequiredView(source, R.id.me_pop, "field 'mCheckPop' and method 'onClick'");
    target.mCheckPop = view;
    mCheckPopView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPopHint = Utils.findRequiredViewAsType(source, R.id.me_pop_hint, "field 'mPopHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_logout, "method 'onClick'");
    mLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_head_icon, "method 'onClick'");
    mHeadIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_fen_details, "method 'onClick'");
    mFenDetailsView = view;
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
    MeFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mName = null;
    target.mPhone = null;
    target.mFen = null;
    target.mCheckPop = null;
    target.mPopHint = null;

    // Removing the listeners drops their references to the fragment.
    mCheckPopView.setOnClickListener(null);
    mCheckPopView = null;
    mLogoutView.setOnClickListener(null);
    mLogoutView = null;
    mHeadIconView.setOnClickListener(null);
    mHeadIconView = null;
    mFenDetailsView.setOnClickListener(null);
    mFenDetailsView = null;
  }
}
