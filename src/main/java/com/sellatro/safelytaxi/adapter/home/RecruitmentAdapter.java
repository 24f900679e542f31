/*
 * Shows recruitment postings, one RecruitmentBean per row, and fills ten text fields, putting
 * fixed placeholder text in place of any that are null or empty. Tapping the row container toggles
 * the mArr view and flips the bean's show flag, so that state lives on the data rather than on the
 * holder. Tapping the intention view passes the row's bean to the listener set through
 * setOnClickListener.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.RecruitmentBean;

public class RecruitmentAdapter extends BaseRecyclerAdapter<RecruitmentBean, RecruitmentAdapter.RecruitmentViewHolder> {

	/**
	 * Optional; while it is null, intention taps are ignored.
	 */
	private OnClickListener			mOnClickListener;

	public RecruitmentAdapter(Context context) {
		super(context, R.layout.recruitment_item_layout);
	}

	@Override
	public RecruitmentViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
		return new RecruitmentViewHolder(createView(parent));
	}

	@Override
	public void onBindDataViewHolder(RecruitmentViewHolder holder, final int position) {
		// TextUtils.isEmpty treats null and "" alike, so both show a placeholder. The wage field
		// has its own placeholder, and area, age and sex share a shorter one.
		holder.mTitle.setText(TextUtils.isEmpty(mListData.get(position).getInviteTitle()) ? "暂无相关信息" : mListData.get(position).getInviteTitle());
		holder.mDetail.setText(TextUtils.isEmpty(mListData.get(position).getCompany()) ? "暂无相关信息" : mListData.get(position).getCompany());
		holder.mArea.setText(TextUtils.isEmpty(mListData.get(position).getInviteAdr()) ? "暂无信息" : mListData.get(position).getInviteAdr());
		holder.mAge.setText(TextUtils.isEmpty(mListData.get(position).getAge()) ? "暂无信息" : mListData.get(position).getAge());
		holder.mSex.setText(TextUtils.isEmpty(mListData.get(position).getSex()) ? "暂无信息" : mListData.get(position).getSex());
		holder.mWage.setText(TextUtils.isEmpty(mListData.get(position).getCompensation()) ? "薪资面议" : mListData.get(position).getCompensation());
		holder.mDate.setText(TextUtils.isEmpty(mListData.get(position).getCreateTime()) ? "暂无相关信息" : mListData.get(position).getCreateTime());
		holder.mPerson.setText(TextUtils.isEmpty(mListData.get(position).getContact()) ? "暂无相关信息" : mListData.get(position).getContact());
		holder.mPhone.setText(TextUtils.isEmpty(mListData.get(position).getContactPhone()) ? "暂无相关信息" : mListData.get(position).getContactPhone());
		holder.mContent.setText(TextUtils.isEmpty(mListData.get(position).getRests()) ? "暂无相关信息" : mListData.get(position).getRests());

		holder.mContainer.setOnClickListener(view -> {
			// Visibility follows the flag's value from before the flip. With the flag false, a tap
			// hides mArr and sets the flag true; the next tap shows mArr and sets it false.
			boolean isShow = mListData.get(position).isShow();
			// GONE removes mArr from the layout entirely, so the row's height changes with each
			// toggle.
			holder.mArr.setVisibility(isShow ? View.VISIBLE : View.GONE);
			mListData.get(position).setShow(!isShow);
		});

		holder.mIntention.setOnClickListener(view -> {
			if (null != mOnClickListener) {
				// The whole bean is handed over, so the listener can read any of its fields.
				mOnClickListener.onClick(mListData.get(position));
			}
		});
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	/**
	 * Callback for the intention view; it receives the bean of the tapped row.
	 */
	public interface OnClickListener {

		void onClick(RecruitmentBean bean);
	}

	class RecruitmentViewHolder extends BaseViewHolder {

		@BindView(R.id.recruitment_item_title)			TextView	mTitle;
		@BindView(R.id.recruitment_item_detail)			TextView	mDetail;
		@BindView(R.id.recruitment_item_area)			TextView	mArea;
		@BindView(R.id.recruitment_item_age)			TextView	mAge;
		@BindView(R.id.recruitment_item_sex)			TextView	mSex;
		@BindView(R.id.recruitment_item_wage)			TextView	mWage;
		@BindView(R.id.recruitment_item_date)			TextView	mDate;
		@BindView(R.id.recruitment_item_person)			TextView	mPerson;
		@BindView(R.id.recruitment_item_phone)			TextView	mPhone;
		@BindView(R.id.recruitment_item_content)		TextView	mContent;
		@BindView(R.id.recruitment_item_arr)			View		mArr;
		@BindView(R.id.recruitment_item_container)		View		mContainer;
		@BindView(R.id.recruitment_item_intention)		View		mIntention;

		private RecruitmentViewHolder(View itemView) {
			super(itemView);
		}
	}
}
