/*
 * Lists IntegralInfoBean records through the shared BaseRecyclerAdapter, which supplies mListData
 * and createView for the integral_info layout. Each row shows the bean's getHqtj text and its
 * getJf value, and the text is colored according to getJflx.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.IntegralInfoBean;

public class IntegralAdapter extends BaseRecyclerAdapter<IntegralInfoBean, IntegralAdapter.IntegralViewHolder>
{
    public IntegralAdapter(Context context)
    {
        super(context, R.layout.integral_info);
    }

    @Override
    public IntegralViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType)
    {
        return new IntegralViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(IntegralViewHolder holder, int position)
    {
        holder.mDetails.setText(mListData.get(position).getHqtj());
        // Concatenating with "" turns the value into its string form before it is passed to
        // setText.
        holder.mNum.setText(mListData.get(position).getJf() + "");
        // A getJflx of exactly "1" gives red. Any other value gives blue, including null, since
        // TextUtils.equals accepts nulls.
        holder.mDetails.setTextColor(TextUtils.equals("1", mListData.get(position).getJflx()) ? Color.RED : Color.BLUE);

    }

    class IntegralViewHolder extends BaseViewHolder
    {
        @BindView(R.id.integral_info_details)
        TextView mDetails;

        @BindView(R.id.integral_info_num)
        TextView mNum;

        private IntegralViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
