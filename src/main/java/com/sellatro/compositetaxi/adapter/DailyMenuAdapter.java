/*
 * Lists DailyMenuBean items, one daily_menu_info row each, showing only the food name. The item
 * list and row inflation come from BaseRecyclerAdapter.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.DailyMenuBean;

public class DailyMenuAdapter extends BaseRecyclerAdapter<DailyMenuBean, DailyMenuAdapter.DailyMenuViewHolder> {

    public DailyMenuAdapter(Context context) {
        super(context, R.layout.daily_menu_info);
    }

    @Override
    public DailyMenuViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new DailyMenuViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(DailyMenuViewHolder holder, final int position) {
        // Only getFood_NAME is shown, and the item's other data does not appear in the row.
        holder.mName.setText(mListData.get(position).getFood_NAME());

    }

    /**
     * mName is package-private so the binding class can set it.
     */
    class DailyMenuViewHolder extends BaseViewHolder{
        @BindView(R.id.daily_menu_name)
        TextView mName;
        private DailyMenuViewHolder(View view) {
            super(view);
        }
    }
}
