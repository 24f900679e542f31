/*
 * Shows blog posts in a list, one row per BlogInfoBean, with date, text, a contact line, an
 * optional state label, a strip of picture thumbnails and a delete control. Row data comes from
 * mListData, which the base adapter holds. The phone read at construction decides which rows get
 * the delete control. Delete and contact-line taps go to one OnClickListener that the caller
 * supplies; the adapter changes its own list only in remove.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.safelytaxi.ui.service.ReadActivity;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import java.util.List;

public class BlogAdapter extends BaseRecyclerAdapter<BlogInfoBean, BlogAdapter.BlogViewHolder> {

    private OnClickListener mOnClickListener;

    /**
     * Read once from UserInfoUtil at construction and compared with each post's phone to decide
     * whether that row's delete control shows.
     */
    private String mPhone;

    /**
     * When false, every row hides its state label; the change shows on the next bind, because
     * setState does not refresh rows itself.
     */
    private boolean mShowState;

    public BlogAdapter(Context context) {
        super(context, R.layout.blog_info);
        mPhone = UserInfoUtil.getPhone(context);
    }

    /**
     * Drops the item and redraws; position must lie in 0..size-1, or List.remove throws.
     */
    public void remove(int position) {
        mListData.remove(position);
        notifyDataSetChanged();
        notifyItemChanged(position);
    }

    public void setState(boolean showState) {
        mShowState = showState;
    }

    class BlogViewHolder extends BaseViewHolder {

        @BindView(R.id.blog_info_day) TextView mDay;

        @BindView(R.id.blog_info_month) TextView mMonth;

        @BindView(R.id.blog_info_state) TextView mState;

        @BindView(R.id.blog_info_content) TextView mContent;

        @BindView(R.id.blog_info_image) LinearLayout mSrcView;

        @BindView(R.id.blog_info_phone) TextView mPhone;

        @BindView(R.id.blog_info_delete) TextView mDelete;

        private BlogViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public BlogViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BlogViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(BlogViewHolder holder, int position) {
        holder.mDay.setText(mListData.get(position).getDay());
        holder.mMonth.setText(mListData.get(position).getMonth());
        holder.mContent.setText(mListData.get(position).getWb());
        // Clears thumbnails from an earlier bind, because a recycled holder still has the image
        // views added in the loop below.
        holder.mSrcView.removeAllViews();
        holder.mPhone.setText(mListData.get(position).getInfo());
        // State 1 gets the first label in the main color; any other value gets the second label in
        // red.
        holder.mState.setText(mListData.get(position).getState() == 1 ? "已发布" : "已隐藏");
        holder.mState.setTextColor(mListData.get(position).getState() == 1 ? mContext.getResources().getColor(R.color.main_color) : mContext.getResources().getColor(R.color.red));
        holder.mState.setVisibility(mShowState ? View.VISIBLE : View.GONE);
        List<String> list = mListData.get(position).getTp();
        // An empty picture list hides the strip, so rows without pictures take no space.
        holder.mSrcView.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
        for (String src : list) {
            ImageView imageView = new ImageView(mContext);
            // Each thumbnail is 300 by 300 pixels, which matches the Glide override below, so
            // images are decoded at display size; the 8-pixel right padding spaces the thumbnails
            // apart.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(300, 300);
            imageView.setPadding(0, 0, 8, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageView.setLayoutParams(params);
            Glide.with(mContext)
                    .load(src)
                    .override(300, 300)
                    .centerCrop()
                    .into(imageView);
            imageView.setOnClickListener(view -> ReadActivity.start(mContext, src));
            holder.mSrcView.addView(imageView);
        }
        // The control shows only when the post's phone equals the stored one; TextUtils.equals
        // treats two nulls as equal, so a missing phone on both sides also shows it.
        holder.mDelete.setVisibility(TextUtils.equals(mPhone, mListData.get(position).getPhone()) ? View.VISIBLE : View.GONE);
        holder.mDelete.setOnClickListener(view ->
                CommonDialog.create(mContext)
                        .setTitle("提示")
                        .setContent("确认删除?")
                        .setPositive("删除", dialog -> {
                            // The listener gets the item and the position captured at bind time;
                            // with no listener set, confirming does nothing.
                            if (mOnClickListener != null) {
                                mOnClickListener.onClick(mListData.get(position), position);
                            }
                        })
                        .show());
        holder.mPhone.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.callPhone(mListData.get(position), position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {

        void onClick(BlogInfoBean blogInfo, int position);

        void callPhone(BlogInfoBean blogInfo, int position);

    }

}
