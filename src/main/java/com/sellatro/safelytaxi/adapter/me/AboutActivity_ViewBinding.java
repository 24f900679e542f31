/*
 * Binds AboutActivity's version field and sends clicks on the three action views to onClick.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

/**
 * Sets AboutActivity's version field and routes clicks on the update, service and strategy views
 * to its onClick. It keeps each view so that unbind can detach it.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewUpdate;

  private View viewService;

  private View viewStrategy;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Looks views up under the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    // Each click view is required; when the id is missing from the layout, the error message names
    // the target method.
    view = Utils.findRequiredView(source, R.id.about_update, "method 'onClick'");
    viewUpdate = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap starts one
    // permission request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_service, "method 'onClick'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_strategy, "method 'onClick'");
    viewStrategy = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;

    // Listeners are removed so the views stop referring to the target activity after unbind.
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewStrategy.setOnClickListener(null);
    viewStrategy = null;
  }
}
