/*
 * Lists fuel orders as rows with single-choice radio buttons and records which order is chosen.
 * mCheckIndex and mOilGunBean change together: putList resets both to the first row, and a row
 * click sets both to that row. The click then redraws so only one radio stays checked. Callers
 * read the choice through getOilGunBean.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.OilGunBean;

import java.util.List;

public class OilingOrderAdapter
        extends BaseRecyclerAdapter<OilGunBean, OilingOrderAdapter.OilingOrderViewHolder> {

    /**
     * Kept in step with mCheckIndex; a click replaces it with the tapped row's order.
     */
    private OilGunBean mOilGunBean;

    private int mCheckIndex;

    public OilingOrderAdapter(Context context) {
        super(context, R.layout.oiling_order_info);
    }

    class OilingOrderViewHolder extends BaseViewHolder {

        @BindView(R.id.oiling_order_container) View mContainer;

        @BindView(R.id.oiling_order_name) TextView mName;

        @BindView(R.id.oiling_order_type) TextView mType;

        @BindView(R.id.oiling_order_price) TextView mPrice;

        @BindView(R.id.oiling_order_capacity) TextView mCapacity;

        @BindView(R.id.oiling_order_time) TextView mTime;

        @BindView(R.id.oiling_order_radio) RadioButton mRadioButton;

        private OilingOrderViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public OilingOrderViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new OilingOrderViewHolder(createView(parent));
    }

    @Override
    public void putList(List<OilGunBean> list) {
        super.putList(list);
        // Selects the first order as the default, and checks its row; an empty list selects none.
        mCheckIndex = 0;
        mOilGunBean = list.isEmpty() ? null : list.get(0);
    }

    @Override
    public void onBindDataViewHolder(OilingOrderViewHolder holder, int position) {
        // Every bound row compares its position with mCheckIndex, so after a click the full
        // refresh unchecks the old row and checks the new one.
        holder.mRadioButton.setChecked(mCheckIndex == position);
        // For fpNo 3 the label reads "3号油枪"; the suffix follows the number with no space.
        holder.mName.setText(mListData.get(position).getFpNo() + "号油枪");
        holder.mType.setText(mListData.get(position).getPrName());
        holder.mPrice.setText(mListData.get(position).getReceivableAmount());
        holder.mCapacity.setText(mListData.get(position).getVol());
        holder.mTime.setText(mListData.get(position).getCreatedTime());
        holder.mContainer.setOnClickListener(v -> {
            mCheckIndex = position;
            mOilGunBean = mListData.get(position);
            // A full refresh is used because both the previously checked row and the new one must
            // be rebound.
            notifyDataSetChanged();
        });
    }

    /**
     * The default selection is set only through putList; it is null until a list with an order is
     * supplied.
     */
    public OilGunBean getOilGunBean() {
        return mOilGunBean;
    }
}
