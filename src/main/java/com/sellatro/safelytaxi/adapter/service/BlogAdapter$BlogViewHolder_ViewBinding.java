/*
 * Wires the seven views of one blog row into a BlogAdapter.BlogViewHolder and later releases them.
 * The constructor looks up each view by id under the given source view and stores it on the
 * holder. unbind clears those fields and drops the held target, so it can succeed only once per
 * binding.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.safelytaxi.R;

public class BlogAdapter$BlogViewHolder_ViewBinding implements Unbinder {
  private BlogAdapter.BlogViewHolder target;

  @UiThread
  public BlogAdapter$BlogViewHolder_ViewBinding(BlogAdapter.BlogViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if no view with that id exists under source, or if it has the wrong type,
    // so the row layout must hold all seven ids; the quoted field name appears in that error.
    target.mDay = Utils.findRequiredViewAsType(source, R.id.blog_info_day, "field 'mDay'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.blog_info_month, "field 'mMonth'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.blog_info_state, "field 'mState'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.blog_info_content, "field 'mContent'", TextView.class);
    target.mSrcView = Utils.findRequiredViewAsType(source, R.id.blog_info_image, "field 'mSrcView'", LinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.blog_info_phone, "field 'mPhone'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.blog_info_delete, "field 'mDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogAdapter.BlogViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call stops at the check above.
    this.target = null;

    target.mDay = null;
    target.mMonth = null;
    target.mState = null;
    target.mContent = null;
    target.mSrcView = null;
    target.mPhone = null;
    target.mDelete = null;
  }
}
