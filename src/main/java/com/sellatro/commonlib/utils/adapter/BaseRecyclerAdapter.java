/*
 * RecyclerView adapter base that holds the item list and inflates every row from one layout id.
 * The framework's create and bind callbacks are forwarded to the abstract onCreateDataViewHolder
 * and onBindDataViewHolder. putList and addList change the list and send the matching change
 * notification.
 */
package com.sellatro.commonlib.utils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，每项使用同一布局
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> mListData = new ArrayList<>();
    private int mLayoutId;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    /**
     * 加载每项的布局
     */
    protected View createView(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
    }

    public abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindDataViewHolder(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindDataViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * 替换全部数据
     */
    public void putList(List<T> list) {
        mListData.clear();
        // Elements are copied into the adapter's own list, so later changes to the caller's list
        // are not seen.
        mListData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加数据
     */
    public void addList(List<T> list) {
        int start = mListData.size();
        mListData.addAll(list);
        // For example, with 5 items, adding 3 fills positions 5 to 7 and notifies the range (5,
        // 3).
        notifyItemRangeInserted(start, list.size());
    }
}
