/*
 * Lists shop items as rows where the user picks quantities to redeem against a points balance held
 * in mAllFen. Each bind shows an item's text, price and chosen count and attaches plus, minus and
 * detail-dialog listeners. Plus and minus change both the item's sum and mAllFen, so the balance
 * stays at the starting value minus the cost of all units picked, as long as setAllFen is not
 * called again. getShopInfo wraps the list, counts included.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.ShopDefaultBean;
import com.sellatro.safelytaxi.entry.ShopInfoBean;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class IntegralShopAdapter extends BaseRecyclerAdapter<ShopInfoBean, IntegralShopAdapter.IntegralShopViewHolder> {

	/**
	 * Remaining points after the price of each picked unit is subtracted. It is 0 until setAllFen
	 * runs, which blocks any item priced above 0.
	 */
	private int	mAllFen;

	public IntegralShopAdapter(Context context) {
		super(context, R.layout.integral_shop_info);
	}

	@Override
	public IntegralShopViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new IntegralShopViewHolder(createView(parent));
	}

	@Override
	public void onBindDataViewHolder(IntegralShopViewHolder holder, final int position) {
		holder.mContent.setText(mListData.get(position).getSpmc());
		holder.mPrice.setText(mListData.get(position).getSpdj() + "积分");
		// Backgrounds alternate by position: position 0 gets shop_other_item, position 1 gets
		// shop_other_item0, and so on.
		holder.mContainer.setBackgroundResource((position + 1) % 2 == 0 ? R.drawable.shop_other_item0 : R.drawable.shop_other_item);
		holder.mIndex.setText(mListData.get(position).getSum() + "");
		// INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
		// when the count crosses zero.
		holder.mOther.setVisibility(mListData.get(position).getSum() > 0 ? View.VISIBLE : View.INVISIBLE);

		holder.mPlus.setOnClickListener(view -> {
			// The limit check runs before the balance check, so an item at its limit shows the
			// limit toast even when there are enough points. Example: with a balance of 100 and a
			// price of 30, three taps give sum 3 and balance 10. A fourth tap fails because 10 <
			// 30 and only shows a toast.
			if (mListData.get(position).isExchangeMax()) {
				ToastUtil.showToast(mContext, "可兑换商品已达上限!");
			} else if (mAllFen < mListData.get(position).getSpdj()) {
				ToastUtil.showToast(mContext, "您当前可兑换的积分不足!");
			} else {
				mListData.get(position).setSum(mListData.get(position).getSum() + 1);
				holder.mIndex.setText(mListData.get(position).getSum() + "");
				holder.mOther.setVisibility(View.VISIBLE);
				mAllFen -= mListData.get(position).getSpdj();
			}
		});

		holder.mSubtract.setOnClickListener(view -> {
			// At sum 0 the tap does nothing, so points are never refunded beyond what was spent on
			// this item.
			if (mListData.get(position).getSum() != 0) {
				mListData.get(position).setSum(mListData.get(position).getSum() - 1);
				holder.mIndex.setText(mListData.get(position).getSum() + "");
				if (mListData.get(position).getSum() == 0) {
					holder.mOther.setVisibility(View.INVISIBLE);
				}
				mAllFen += mListData.get(position).getSpdj();
			}
		});

		holder.mContainer.setOnClickListener(view -> {
			CommonDialog.create(mContext).setTitle("提示").setContent(mListData.get(position).getYhqbz()).setNegative("", null).show();
		});
	}

	public void setAllFen(int allFen) {
		mAllFen = allFen;
	}

	public ShopDefaultBean getShopInfo() {
		// The first argument is the current time in milliseconds as a string. The list argument is
		// mListData, items with a zero sum included.
		return new ShopDefaultBean(System.currentTimeMillis() + "", UserInfoUtil.getPhone(mContext), mListData);
	}

	class IntegralShopViewHolder extends BaseViewHolder {

		@BindView(R.id.integral_shop_container)		View		mContainer;
		@BindView(R.id.integral_shop_content)		TextView	mContent;
		@BindView(R.id.integral_shop_price)			TextView	mPrice;
		@BindView(R.id.integral_shop_index)			TextView	mIndex;
		@BindView(R.id.integral_shop_plus)			TextView	mPlus;
		@BindView(R.id.integral_shop_subtract)		TextView	mSubtract;
		@BindView(R.id.integral_shop_other)			View		mOther;

		private IntegralShopViewHolder(View itemView) {
			super(itemView);
		}
	}
}
