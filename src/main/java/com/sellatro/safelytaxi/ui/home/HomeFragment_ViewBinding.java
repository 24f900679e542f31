/*
 * Connects HomeFragment to its layout. The constructor finds the eight field views under the given
 * root, failing if any is missing, and hooks four containers to the fragment's onClick(View)
 * through debounced listeners. References to those four containers are kept only so unbind can
 * detach their listeners; unbind then nulls every field and can run once.
 */
package com.sellatro.safelytaxi.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.view.QuanView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private HomeFragment target;

  private View industryContainerView;

  private View serviceContainerView;

  private View actionMeView;

  private View containerView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_action_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mHomeMsg = Utils.findRequiredViewAsType(source, R.id.home_message, "field 'mHomeMsg'", TextView.class);
    target.mHomeMsg0 = Utils.findRequiredViewAsType(source, R.id.home_message0, "field 'mHomeMsg0'", TextView.class);
    target.mService = Utils.findRequiredViewAsType(source, R.id.home_service, "field 'mService'", TextView.class);
    target.mService0 = Utils.findRequiredViewAsType(source, R.id.home_service0, "field 'mService0'", TextView.class);
    target.mQuanView = Utils.findRequiredViewAsType(source, R.id.home_quan_container, "field 'mQuanView'", QuanView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.home_search_container, "field 'mSearch'", EditText.class);
    target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_search_window, "field 'mSearchRecyclerView'", RecyclerView.class);
    // The description string only labels the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.home_industry_container, "method 'onClick'");
    industryContainerView = view;
    // The debouncing listener drops a click that follows another before the main thread re-enables
    // clicks, so quick repeat taps do not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four containers forward the clicked view itself, so onClick(View) tells them apart
        // by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_service_container, "method 'onClick'");
    serviceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_action_me, "method 'onClick'");
    actionMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mHomeMsg = null;
    target.mHomeMsg0 = null;
    target.mService = null;
    target.mService0 = null;
    target.mQuanView = null;
    target.mSearch = null;
    target.mSearchRecyclerView = null;

    // Each listener is removed before its reference is dropped, so the container no longer calls
    // into the released fragment.
    industryContainerView.setOnClickListener(null);
    industryContainerView = null;
    serviceContainerView.setOnClickListener(null);
    serviceContainerView = null;
    actionMeView.setOnClickListener(null);
    actionMeView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
