/*
 * Fills each row from an IntentionBean's title, company, address, age, sex, compensation, creation
 * time, contact, phone and rests fields, and puts placeholder text in place of any empty one. Each
 * item carries a show flag that a tap on the row container flips. The arrow's visibility is
 * derived from that flag both at bind time and on each tap. Because the flag is stored in the item
 * rather than the holder, it keeps its value when row views are recycled.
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
import com.sellatro.safelytaxi.entry.IntentionBean;

public class IntentionAdapter extends BaseRecyclerAdapter<IntentionBean, IntentionAdapter.IntentionViewHolder> {

    public IntentionAdapter(Context context) {
        super(context, R.layout.intention_item_layout);
    }

    @Override
    public IntentionViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new IntentionViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(IntentionViewHolder holder, int position) {
        // TextUtils.isEmpty is true for both null and empty strings, so either falls back to a
        // placeholder; compensation has its own fallback text, and the other fields use one of two
        // generic ones.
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
        // Reads the stored flag before flipping it, so the arrow is shown when the old state was
        // shown and hidden when it was not, one step behind the new state: shown while the flag is
        // false, on every bind as well.
        holder.mArr.setVisibility(mListData.get(position).isShow() ? View.GONE : View.VISIBLE);
        holder.mContainer.setOnClickListener(view -> {
            // Tap sequence from a false flag: the arrow goes GONE and the flag becomes true; the
            // next tap makes the arrow VISIBLE and the flag false, which matches what a rebind
            // shows for each flag value.
            boolean isShow = mListData.get(position).isShow();
            holder.mArr.setVisibility(isShow ? View.VISIBLE : View.GONE);

            // 改变展示状态
            mListData.get(position).setShow(!isShow);
        });
    }

    /* ***********************↓↓↓↓↓ ViewHolder 内部类 ↓↓↓↓↓******************************** */
    class IntentionViewHolder extends BaseViewHolder {
        /**
         * These fields are package-visible so that the generated binding class can assign all
         * twelve of them by id.
         */
        @BindView(R.id.intention_item_title)
        TextView mTitle;            // 标题
        @BindView(R.id.intention_item_detail)
        TextView mDetail;           // 详情
        @BindView(R.id.intention_item_area)
        TextView mArea;             // 区域
        @BindView(R.id.intention_item_age)
        TextView mAge;              // 年龄
        @BindView(R.id.intention_item_sex)
        TextView mSex;              // 性别
        @BindView(R.id.intention_item_wage)
        TextView mWage;             // 工资
        @BindView(R.id.intention_item_date)
        TextView mDate;             // 日期
        @BindView(R.id.intention_item_person)
        TextView mPerson;           // 联系人
        @BindView(R.id.intention_item_phone)
        TextView mPhone;            // 联系电话
        @BindView(R.id.intention_item_content)
        TextView mContent;          // 工作内容
        @BindView(R.id.intention_item_arr)
        View mArr;                // 箭头
        @BindView(R.id.intention_item_container)
        View mContainer;            // 容器

        private IntentionViewHolder(View view) {
            super(view);
        }
    }
}
