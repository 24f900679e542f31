/*
 * Binds the editor's four view fields by id and routes clicks on the hint view to
 * BlogRedactActivity.onClick through a debouncing listener; unbind reverses both.
 */
package com.sellatro.compositetaxi.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class BlogRedactActivity_ViewBinding implements Unbinder {
  private BlogRedactActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131230788;

  @UiThread
  public BlogRedactActivity_ViewBinding(BlogRedactActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogRedactActivity_ViewBinding(final BlogRedactActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the quoted field name goes into the
    // message.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.blog_redact_content, "field 'mContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.blog_redact_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.blog_redact_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.blog_redact_phone, "field 'mPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blog_redact_hint, "method 'onClick'");
    view2131230788 = view;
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
    BlogRedactActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mRecyclerView = null;
    target.mName = null;
    target.mPhone = null;

    view2131230788.setOnClickListener(null);
    view2131230788 = null;
  }
}
