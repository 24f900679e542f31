/*
 * Lists oil guns as numbered rows, where each row's data is itself a list of OilGunBean. Tapping a
 * row serializes that row's list to JSON and hands the string to the listener set through
 * setOnClickListener, if there is one.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.OilGunBean;

import java.util.List;

public class OilingMachineAdapter extends BaseRecyclerAdapter<List<OilGunBean>, OilingMachineAdapter.OilingMachineViewHolder> {

	private OnClickListener			mOnClickListener;

	public OilingMachineAdapter(Context context) {
		super(context, R.layout.oiling_machine_info);
	}

	@Override
	public OilingMachineViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new OilingMachineViewHolder(createView(parent));
	}

	@Override
	public void onBindDataViewHolder(OilingMachineViewHolder holder, final int position) {
		// The label uses the 1-based position, so position 0 reads as gun 1 whatever the beans
		// contain.
		holder.mName.setText((position + 1) + "号油枪");
		holder.mContainer.setOnClickListener(view -> {
			// With no listener registered, the tap is ignored.
			if (null != mOnClickListener) {
				mOnClickListener.onClick(JsonUtil.getInstance().toJson(mListData.get(position)));
			}
		});
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	/**
	 * The callback receives the JSON text of the tapped row's list, not the objects themselves.
	 */
	public interface OnClickListener {

		void onClick(String jsonData);
	}

	class OilingMachineViewHolder extends BaseViewHolder {

		@BindView(R.id.oiling_machine_name)			TextView	mName;
		@BindView(R.id.oiling_machine_container)	View		mContainer;

		private OilingMachineViewHolder(View itemView) {
			super(itemView);
		}
	}
}
