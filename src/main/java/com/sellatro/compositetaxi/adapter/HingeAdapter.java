/*
 * Lists HingeBean entries, one row per bean, copying five getter values into the holder's
 * TextViews. Rows set no click listener and no background, so binding is a plain copy of text.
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
import com.sellatro.safelytaxi.entry.home.HingeBean;

public class HingeAdapter extends BaseRecyclerAdapter<HingeBean, HingeAdapter.HingeViewHolder> {

    public HingeAdapter(Context context) {
        super(context, R.layout.hinge_info);
    }

    @Override
    public HingeViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new HingeViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(HingeViewHolder holder, int position) {
        holder.mName.setText(mListData.get(position).getArea_name());
        // Unlike the price in DiscountCouponAdapter, these values go to setText unconverted. If a
        // getter returned an int, setText would treat it as a string resource id.
        holder.mSum.setText(mListData.get(position).getWait_num());
        holder.mIndex.setText(mListData.get(position).getOrder_num());
        holder.mTime.setText(mListData.get(position).getWait_time());
        holder.mPay.setText(mListData.get(position).getPrice_ave());
    }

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

        private HingeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
