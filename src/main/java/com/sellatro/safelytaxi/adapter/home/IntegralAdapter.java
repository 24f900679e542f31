/*
 * Shows IntegralInfoBean records, one row each, in the integral_info layout. Each bind writes two
 * values into the row and colours the detail text by the record's type field.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.IntegralInfoBean;

public class IntegralAdapter extends BaseRecyclerAdapter<IntegralInfoBean, IntegralAdapter.IntegralViewHolder> {

	public IntegralAdapter(Context context) {
		super(context, R.layout.integral_info);
	}

	@Override
	public IntegralViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new IntegralViewHolder(createView(parent));
	}

	@Override
	public void onBindDataViewHolder(IntegralViewHolder holder, final int position) {
		holder.mDetails.setText(mListData.get(position).getHqtj());
		holder.mNum.setText(mListData.get(position).getJf() + "");
		// A type field equal to "1" gives red text, and any other value, null included, gives
		// blue. A recycled row therefore always gets one of the two colours and never keeps its
		// old one.
		holder.mDetails.setTextColor(TextUtils.equals("1", mListData.get(position).getJflx()) ? Color.RED : Color.BLUE);
	}

	class IntegralViewHolder extends BaseViewHolder {

		@BindView(R.id.integral_info_details)		TextView mDetails;
		@BindView(R.id.integral_info_num)			TextView mNum;

		private IntegralViewHolder(View itemView) {
			super(itemView);
		}
	}
}
