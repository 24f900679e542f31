/*
 * Lists daily menu entries, one row per entry, showing only each entry's food name in the
 * daily_menu_name TextView. Rows read from mListData, which the shared base adapter holds, and
 * rows have no click handling.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.DailyMenuBean;

public class DailyMenuAdapter extends BaseRecyclerAdapter<DailyMenuBean,DailyMenuAdapter.DailyMenuViewHolder> {

    public DailyMenuAdapter(Context mContext) {
        super(mContext, R.layout.daily_menu_info);
    }

    @Override
    public DailyMenuViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new DailyMenuViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(DailyMenuViewHolder holder, int position) {
        holder.mName.setText(mListData.get(position).getFood_NAME());
    }

     class DailyMenuViewHolder extends BaseViewHolder {

        @BindView(R.id.daily_menu_name)
        TextView mName;

        /**
         * Private, so holders are made only through onCreateDataViewHolder, which inflates the row
         * with createView.
         */
        private DailyMenuViewHolder(View view) {
            super(view);
        }
    }
}
