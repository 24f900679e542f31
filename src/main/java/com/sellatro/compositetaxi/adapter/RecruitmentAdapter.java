/*
 * Binds each RecruitmentBean from the inherited list to a card of ten text fields, an arrow, a
 * tappable container and an intention button. onCreateDataViewHolder wraps the view from
 * createView in a holder, and onBindDataViewHolder fills the texts and installs two click
 * handlers. The container handler flips a show flag kept on the bean itself. The intention handler
 * hands the bean to whichever OnClickListener was set last.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.RecruitmentBean;

/**
 * 招聘信息列表，点击"意向"回调所选招聘
 */
public class RecruitmentAdapter extends BaseRecyclerAdapter<RecruitmentBean, RecruitmentAdapter.RecruitmentViewHolder> {

    /**
     * May stay null; the intention tap then does nothing.
     */
    private OnClickListener mOnClickListener;

    public RecruitmentAdapter(Context context) {
        super(context, R.layout.recruitment_item_layout);
    }

    @Override
    public RecruitmentViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new RecruitmentViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(RecruitmentViewHolder holder, int position) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so a missing server
        // field shows fallback text instead of a blank. Most fields share one fallback wording;
        // area, age and sex use a shorter one, and wage uses its own.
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

        /* *******************↓↓↓↓↓ 收/张 相关操作 ↓↓↓↓↓********************** */
        holder.mContainer.setOnClickListener(view -> {
            // The arrow is set from the flag as it was before the tap, and then the flag is
            // inverted. Starting from false, the first tap hides the arrow and stores true; the
            // second tap shows it and stores false.
            boolean isShow = mListData.get(position).isShow();
            holder.mArr.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // 改变展示状态
            mListData.get(position).setShow(!isShow);
        });

        // 意向
        holder.mIntention.setOnClickListener(view -> {
            if (null != mOnClickListener) {
                // The bean is read from the list when the tap happens, using the position captured
                // during binding.
                mOnClickListener.onClick(mListData.get(position));
            }
        });
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and null clears it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        /**
         * Receives the whole bean of the tapped row.
         */
        void onClick(RecruitmentBean bean);
    }

    /* ***********************↓↓↓↓↓ ViewHolder 内部类 ↓↓↓↓↓******************************** */
    class RecruitmentViewHolder extends BaseViewHolder {
        /**
         * Each annotated field is filled by RecruitmentAdapter$RecruitmentViewHolder_ViewBinding
         * from the view with the same id; the fields are package-private so that class can assign
         * them.
         */
        @BindView(R.id.recruitment_item_title)
        TextView mTitle;            // 标题
        @BindView(R.id.recruitment_item_detail)
        TextView mDetail;           // 公司
        @BindView(R.id.recruitment_item_area)
        TextView mArea;             // 区域
        @BindView(R.id.recruitment_item_age)
        TextView mAge;              // 年龄
        @BindView(R.id.recruitment_item_sex)
        TextView mSex;              // 性别
        @BindView(R.id.recruitment_item_wage)
        TextView mWage;             // 工资
        @BindView(R.id.recruitment_item_date)
        TextView mDate;             // 日期
        @BindView(R.id.recruitment_item_person)
        TextView mPerson;           // 联系人
        @BindView(R.id.recruitment_item_phone)
        TextView mPhone;            // 联系电话
        @BindView(R.id.recruitment_item_content)
        TextView mContent;          // 工作内容
        @BindView(R.id.recruitment_item_arr)
        View mArr;                  // 箭头
        @BindView(R.id.recruitment_item_container)
        View mContainer;            // 容器
        @BindView(R.id.recruitment_item_intention)
        View mIntention;            // 意向

        /**
         * Private, so holders can be created only from inside RecruitmentAdapter, as
         * onCreateDataViewHolder does.
         */
        private RecruitmentViewHolder(View view) {
            super(view);
        }
    }
}
