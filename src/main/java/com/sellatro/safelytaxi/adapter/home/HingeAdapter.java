/*
 * Fills one row per hinge entry with five values read straight from the bean: area name, waiting
 * count, order count, wait time and average price. Each value goes into its own TextView as the
 * getter returns it, with no formatting and no click handling.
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
import com.sellatro.safelytaxi.entry.home.HingeBean;

public class HingeAdapter extends BaseRecyclerAdapter<HingeBean, HingeAdapter.HingeViewHolder> {

    public HingeAdapter(Context mContext) {
        super(mContext, R.layout.hinge_info);
    }

    @Override
    public HingeViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new HingeViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(HingeViewHolder holder, final int position) {
        holder.mName.setText(mListData.get(position).getArea_name());
        holder.mSum.setText(mListData.get(position).getWait_num());
        holder.mIndex.setText(mListData.get(position).getOrder_num());
        holder.mTime.setText(mListData.get(position).getWait_time());
        holder.mPay.setText(mListData.get(position).getPrice_ave());
    }

    /**
     * Holds the five TextViews that the matching ViewBinding assigns by id when the holder is
     * created.
     */
    class HingeViewHolder extends BaseViewHolder {

        @BindView(R.id.hinge_info_name)
        TextView mName;
        @BindView(R.id.hinge_info_sum)
        TextView mSum;
        @BindView(R.id.hinge_info_index)
        TextView mIndex;
        @BindView(R.id.hinge_info_time)
        TextView mTime;
        @BindView(R.id.hinge_info_pay)
        TextView mPay;

        /**
         * Private, so holders come only from onCreateDataViewHolder, which inflates hinge_info
         * through createView.
         */
        private HingeViewHolder(View view) {
            super(view);
        }
    }
}
