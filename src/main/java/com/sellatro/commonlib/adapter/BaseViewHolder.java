/*
 * A ViewHolder that binds the row's ButterKnife-annotated fields to views in the item view when it
 * is constructed.
 */
package com.sellatro.commonlib.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * 绑定ButterKnife控件的ViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so subclass fields are filled before a subclass
        // constructor body runs.
        ButterKnife.bind(this, itemView);
    }
}
