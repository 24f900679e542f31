/*
 * Wraps one BottomSheetDialog, created in the constructor, behind chainable setters that return
 * this, with show and dismiss called last. setView and setList both replace the sheet's content
 * view, so whichever runs last wins. setList builds a vertical RecyclerView over a copy of the
 * items and reports the zero-based index of a tapped row to the optional OnClickListener.
 */
package com.sellatro.commonlib.utils.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sellatro.commonlib.R;
import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 底部对话框辅助类
 */

public class BaseBottomDialog {
    private BottomSheetDialog mBottomDialog;

    public BaseBottomDialog(Context context) {
        mBottomDialog = new BottomSheetDialog(context);
    }

    /**
     * 是否可以取消
     * @param isCancel
     * @return
     */
    public BaseBottomDialog setCancelable(boolean isCancel) {
        mBottomDialog.setCancelable(isCancel);
        return this;
    }

    /**
     * 设置自定义视图
     * @param customView
     * @return
     */
    public BaseBottomDialog setView(View customView) {
        // This replaces any list installed earlier by setList, and a later setList replaces this
        // view.
        mBottomDialog.setContentView(customView);
        return this;
    }

    /**
     * 设置列表
     * @param items
     * @param listener
     * @return
     */
    public BaseBottomDialog setList(String[] items, @Nullable OnClickListener listener) {
        // All list parts are built with the dialog's own context, so they share its theme.
        RecyclerView root = new RecyclerView(mBottomDialog.getContext());
        root.setItemAnimator(new DefaultItemAnimator());
        root.setLayoutManager(new LinearLayoutManager(mBottomDialog.getContext(),
                LinearLayoutManager.VERTICAL, false));
        // Adds a divider between rows, colored with the feather_grey resource.
        LinearItemDecoration decoration = new LinearItemDecoration(mBottomDialog.getContext(),
                        LinearLayoutManager.VERTICAL, 1);
        decoration.setColor(ContextCompat.getColor(mBottomDialog.getContext(), R.color.feather_grey));
        root.addItemDecoration(decoration);
        ListAdapter listAdapter = new ListAdapter(mBottomDialog.getContext(),
                R.layout.common_bottom_dialog);
        // The array is copied into a new ArrayList before it reaches the adapter. A null items
        // array fails here.
        ArrayList<String> data = new ArrayList<>();
        Collections.addAll(data, items);
        listAdapter.putList(data);
        // With a null listener the rows still render, but taps do nothing because mOnClickListener
        // stays null.
        if (listener != null) {
            listAdapter.setOnClickListener(listener);
        }
        root.setAdapter(listAdapter);
        mBottomDialog.setContentView(root);
        return this;
    }

    /**
     * 显示
     */
    public void show() {
        // Calling show while the sheet is already visible does nothing.
        if (mBottomDialog != null && !mBottomDialog.isShowing()) {
            mBottomDialog.show();
        }
    }

    /**
     * 消失
     */
    public void dismiss() {
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }

    /**
     * index is the zero-based position in the items array passed to setList.
     */
    public interface OnClickListener {
        void onClick(int index);
    }

    /**
     * 列表适配器
     */
    private class ListAdapter extends BaseRecyclerAdapter<String, ListAdapter.ListViewHolder> {
        /**
         * Set only through setOnClickListener and checked for null at tap time, not at bind time.
         */
        private OnClickListener mOnClickListener;

        public ListAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        public ListViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
            // createView is inherited from BaseRecyclerAdapter.
            return new ListViewHolder(createView(parent));
        }

        @Override
        public void onBindDataViewHolder(ListViewHolder holder, int position) {
            holder.mText.setText(mListData.get(position));
            // The lambda captures the position at bind time, so tapping the third row reports 2.
            holder.mContainer.setOnClickListener(v -> {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(position);
                }
            });
        }

        public void setOnClickListener(OnClickListener onClickListener) {
            this.mOnClickListener = onClickListener;
        }

        class ListViewHolder extends RecyclerView.ViewHolder {
            TextView mText;
            View mContainer;

            ListViewHolder(View itemView) {
                super(itemView);
                // Both ids come from the common_bottom_dialog layout. Clicks are attached to the
                // container, not to the text view.
                mText = itemView.findViewById(R.id.common_bottom_text);
                mContainer = itemView.findViewById(R.id.common_bottom_container);
            }
        }
    }

}
