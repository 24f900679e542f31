/*
 * Shows a list of AikaiBillBean.BillInfo items in a RecyclerView, one aikai_bill_info row per item
 * with its date, amount and bill count. The base adapter holds the items in mListData and inflates
 * rows through createView, and this class only builds holders and writes their text.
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
import com.sellatro.safelytaxi.entry.AikaiBillBean;

public class AikaiBillAdapter extends BaseRecyclerAdapter<AikaiBillBean.BillInfo, AikaiBillAdapter.AikaiBillViewHolder> {

    public AikaiBillAdapter(Context context) {
        super(context, R.layout.aikai_bill_info);
    }

    @Override
    public AikaiBillViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new AikaiBillViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(AikaiBillViewHolder holder, final int position) {
        holder.mDate.setText(mListData.get(position).getDate());
        // Prefixing "" turns the value into a String, because TextView.setText(int) would treat a
        // number as a string resource id.
        holder.mAmount.setText(""+mListData.get(position).getAmount());
        holder.mSum.setText(""+mListData.get(position).getBillCount());
    }

    /**
     * The fields are package-private so that AikaiBillAdapter$AikaiBillViewHolder_ViewBinding can
     * assign them directly.
     */
    class AikaiBillViewHolder extends BaseViewHolder{
        @BindView(R.id.aikai_bill_date)
        TextView mDate;
        @BindView(R.id.aikai_bill_amount)
        TextView mAmount;
        @BindView(R.id.aikai_bill_sum)
        TextView mSum;

        private AikaiBillViewHolder(View view) {
            super(view);
        }
    }
}
