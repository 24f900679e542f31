/*
 * Shows DrillRefreshBean items as rows, filling text views from each bean and opening
 * DrillDetailActivity with the tapped item. Rows for subscribed items get a tinted background, and
 * all other rows get white.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.DrillRefreshBean;
import com.sellatro.compositetaxi.ui.item.DrillDetailActivity;

public class DrillRefreshAdapter extends BaseRecyclerAdapter<DrillRefreshBean, DrillRefreshAdapter.DrillRefreshViewHolder> {

    public DrillRefreshAdapter(Context context) {
        super(context, R.layout.drillrefresh_item_layout);
    }

    @Override
    public DrillRefreshViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new DrillRefreshViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(DrillRefreshViewHolder holder, int position) {
        holder.mName.setText(mListData.get(position).getPlateName());
        // Both the name and the title views show getPlateName().
        holder.mTitle.setText(mListData.get(position).getPlateName());
        holder.mDate.setText(mListData.get(position).getPlateDate());
        // The count is followed by the unit character 人, so a count of 12 shows as "12人".
        holder.mSum.setText(mListData.get(position).getPlateSum() + "人");
        // The listener reads the bean at the moment of the click and passes it to
        // DrillDetailActivity.start.
        holder.mContainer.setOnClickListener(v -> DrillDetailActivity.start(mContext,mListData.get(position)));
        // The colour is set in both branches on every bind because holders are reused. A recycled
        // row from a subscribed item would otherwise keep its tint.
        holder.mContainer.setBackgroundColor(mListData.get(position).isSubscribe() ? Color.parseColor("#FDDCB9") : Color.WHITE);
    }

    class DrillRefreshViewHolder extends BaseViewHolder {

        @BindView(R.id.drillrefresh_item_title)
        TextView mTitle;
        @BindView(R.id.drillrefresh_item_name)
        TextView mName;
        @BindView(R.id.drillrefresh_item_date)
        TextView mDate;
        @BindView(R.id.drillrefresh_item_sum)
        TextView mSum;
        @BindView(R.id.drillrefresh_item_container)
        View mContainer;

        private DrillRefreshViewHolder(View itemView) {
            super(itemView);
        }
    }
}
