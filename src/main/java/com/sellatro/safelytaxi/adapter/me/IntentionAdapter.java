/*
 * Shows intention records as expandable rows. Binding fills ten text views from the IntentionBean
 * at that position, each with a fixed fallback text when the value is null or empty, and sets the
 * arrow from the bean's show flag. Tapping the row flips that flag on the bean itself. The state
 * therefore survives recycling, because the next bind reads it back.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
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
        // TextUtils.isEmpty is true for null and for a zero-length string, so either shows the
        // placeholder; a string of spaces is shown as is.
        holder.mTitle.setText(TextUtils.isEmpty(mListData.get(position).getInviteTitle()) ? "暂无相关信息" : mListData.get(position).getInviteTitle());
        holder.mDetail.setText(TextUtils.isEmpty(mListData.get(position).getCompany()) ? "暂无相关信息" : mListData.get(position).getCompany());
        holder.mArea.setText(TextUtils.isEmpty(mListData.get(position).getInviteAdr()) ? "暂无信息" : mListData.get(position).getInviteAdr());
        holder.mAge.setText(TextUtils.isEmpty(mListData.get(position).getAge()) ? "暂无信息" : mListData.get(position).getAge());
        holder.mSex.setText(TextUtils.isEmpty(mListData.get(position).getSex()) ? "暂无信息" : mListData.get(position).getSex());
        // The wage field alone falls back to its own text rather than one of the two placeholders
        // used elsewhere.
        holder.mWage.setText(TextUtils.isEmpty(mListData.get(position).getCompensation()) ? "薪资面议" : mListData.get(position).getCompensation());
        holder.mDate.setText(TextUtils.isEmpty(mListData.get(position).getCreateTime()) ? "暂无相关信息" : mListData.get(position).getCreateTime());
        holder.mPerson.setText(TextUtils.isEmpty(mListData.get(position).getContact()) ? "暂无相关信息" : mListData.get(position).getContact());
        holder.mPhone.setText(TextUtils.isEmpty(mListData.get(position).getContactPhone()) ? "暂无相关信息" : mListData.get(position).getContactPhone());
        holder.mContent.setText(TextUtils.isEmpty(mListData.get(position).getRests()) ? "暂无相关信息" : mListData.get(position).getRests());

        // The show flag is read before it is flipped, so the arrow's visibility follows the state
        // before this click, and the flag then inverts for the next click: the details are unfolded
        // while the flag is false, on every bind as well.
        holder.mArr.setVisibility(mListData.get(position).isShow() ? View.GONE : View.VISIBLE);
        // The click acts on this holder's arrow directly and writes the flag back to the bean. No
        // notify call is made, so the bean flag is what restores the state when the row is bound
        // again.
        holder.mContainer.setOnClickListener(view -> {
            boolean show = mListData.get(position).isShow();
            // Example: with the flag false, a tap hides the arrow and stores true, and a later
            // bind maps true to GONE as well, so click and bind agree.
            holder.mArr.setVisibility(show ? View.VISIBLE : View.GONE);
            mListData.get(position).setShow(!show);
        });
    }

    /**
     * Fields are package-visible so IntentionAdapter$IntentionViewHolder_ViewBinding can assign
     * them by id.
     */
    class IntentionViewHolder extends BaseViewHolder {

        @BindView(R.id.intention_item_container)
        View mContainer;
        @BindView(R.id.intention_item_title)
        TextView mTitle;
        @BindView(R.id.intention_item_detail)
        TextView mDetail;
        @BindView(R.id.intention_item_arr)
        View mArr;
        @BindView(R.id.intention_item_area)
        TextView mArea;
        @BindView(R.id.intention_item_age)
        TextView mAge;
        @BindView(R.id.intention_item_sex)
        TextView mSex;
        @BindView(R.id.intention_item_wage)
        TextView mWage;
        @BindView(R.id.intention_item_date)
        TextView mDate;
        @BindView(R.id.intention_item_person)
        TextView mPerson;
        @BindView(R.id.intention_item_phone)
        TextView mPhone;
        @BindView(R.id.intention_item_content)
        TextView mContent;


        private IntentionViewHolder(View itemView) {
            super(itemView);
        }
    }


}
