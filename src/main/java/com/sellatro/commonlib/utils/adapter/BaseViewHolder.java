/*
 * ViewHolder whose constructor binds the ButterKnife fields of subclasses to the row view, so
 * those fields can be used as soon as construction ends.
 */
package com.sellatro.commonlib.utils.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 绑定ButterKnife控件的ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
