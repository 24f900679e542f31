/*
 * Fills the seven views of a BlogAdapter.BlogViewHolder from the blog_info row, and sets each back
 * to null in unbind.
 */
package com.sellatro.compositetaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellatro.compositetaxi.R;

public class BlogAdapter$BlogViewHolder_ViewBinding implements Unbinder {
  private BlogAdapter.BlogViewHolder target;

  @UiThread
  public BlogAdapter$BlogViewHolder_ViewBinding(BlogAdapter.BlogViewHolder target, View source) {
    this.target = target;

    target.mDay = Utils.findRequiredViewAsType(source, R.id.blog_info_day, "field 'mDay'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.blog_info_month, "field 'mMonth'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.blog_info_state, "field 'mState'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.blog_info_content, "field 'mContent'", TextView.class);
    // The picture area is a LinearLayout, not a TextView, so the layout must declare
    // blog_info_image as a LinearLayout or a subclass of it, or the lookup throws.
    target.mSrcView = Utils.findRequiredViewAsType(source, R.id.blog_info_image, "field 'mSrcView'", LinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.blog_info_phone, "field 'mPhone'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.blog_info_delete, "field 'mDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogAdapter.BlogViewHolder target = this.target;
    // A repeat unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
