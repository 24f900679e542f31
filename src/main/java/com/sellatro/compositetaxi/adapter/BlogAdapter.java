/*
 * Lists BlogInfoBean posts, showing the day, month, text, info line, a published or hidden label
 * and the post's pictures. Pictures are loaded with Glide and open ReadActivity when tapped. The
 * delete button appears only on posts whose phone matches the signed-in user's phone. Confirmed
 * deletes and taps on the info line are passed to the OnClickListener that the host registers. The
 * host can then call remove to drop an item.
 */
package com.sellatro.compositetaxi.adapter;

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
import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.compositetaxi.ui.item.ReadActivity;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.util.List;

public class BlogAdapter extends BaseRecyclerAdapter<BlogInfoBean, BlogAdapter.BlogViewHolder> {

    /**
     * Stays null until setOnClickListener is called, and while it is null, delete confirmations
     * and phone taps do nothing.
     */
    private OnClickListener mOnClickListener;
    /**
     * Read in each onBindDataViewHolder call, so a new value applies only to rows bound after
     * setState.
     */
    private boolean mShowState;
    /**
     * Read once in the constructor from UserInfoUtil and compared with each post's phone to decide
     * whether its delete button is shown.
     */
    private String mPhone;

    public BlogAdapter(Context context) {
        super(context, R.layout.blog_info);
        mPhone = UserInfoUtil.getPhone(context);
    }

    /**
     * Removes the item at position from mListData and refreshes the list, and position must be in
     * range or List.remove throws.
     */
    public void remove(int position){
        mListData.remove(position);
        notifyDataSetChanged();
        notifyItemChanged(position);
    }

    public void setState(boolean state){
        mShowState = state;
    }

    @Override
    public BlogViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new BlogViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(BlogViewHolder holder, final int position) {
        holder.mDay.setText(mListData.get(position).getDay());
        holder.mMonth.setText(mListData.get(position).getMonth());
        holder.mContent.setText(mListData.get(position).getWb());
        // Holders are recycled and the loop below only appends, so images left from the previous
        // item must be cleared first.
        holder.mSrcView.removeAllViews();
        holder.mPhone.setText(mListData.get(position).getInfo());
        // A state of 1 shows 已发布 (published) in main_color, and any other value shows 已隐藏 (hidden)
        // in red.
        holder.mState.setText(mListData.get(position).getState() == 1 ? "已发布":"已隐藏");
        holder.mState.setTextColor(mListData.get(position).getState() == 1 ?
                mContext.getResources().getColor(R.color.main_color):
                mContext.getResources().getColor(R.color.red)
        );
        holder.mState.setVisibility(mShowState ? View.VISIBLE : View.GONE);
        List<String> srcList = mListData.get(position).getTp();
        // A post with no pictures hides the picture area, and getTp must not return null because
        // size() is called on it.
        holder.mSrcView.setVisibility(srcList.size() > 0 ? View.VISIBLE : View.GONE);
        for (String src : srcList) {
            ImageView imageView = new ImageView(mContext);
            // Each picture is a fixed 300x300 pixels with 8 pixels of right padding to separate it
            // from the next one.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(300,300);
            imageView.setPadding(0,0,8,0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imageView.setLayoutParams(layoutParams);
            // Glide fetches the source, scales it to 300x300 and center-crops it into the new
            // ImageView.
            Glide.with(mContext)
                    .load(src)
                    .override(300,300)
                    .centerCrop()
                    .into(imageView);
            // The lambda captures this picture's src, so tapping it opens ReadActivity with that
            // source.
            imageView.setOnClickListener(v -> {
                ReadActivity.start(mContext, src);
            });
            holder.mSrcView.addView(imageView);
        }
        // TextUtils.equals treats two nulls as equal, so the button also shows when both phones
        // are null.
        holder.mDelete.setVisibility(TextUtils.equals(mPhone,mListData.get(position).getPhone()) ? View.VISIBLE : View.GONE);
        // The confirm dialog only forwards the item to the listener, and the adapter removes
        // nothing on its own.
        holder.mDelete.setOnClickListener(v -> {
            CommonDialog.create(mContext)
                    .setTitle("提示")
                    .setContent("确认删除?")
                    .setPositive("删除",(dialog) -> {
                        // position is the value captured when the row was bound.
                        if (mOnClickListener != null)
                            mOnClickListener.onClick(mListData.get(position),position);
                    })
                    .show();

        });
        // Tapping the info line sends the post and its position to callPhone.
        holder.mPhone.setOnClickListener(v -> {
            if (mOnClickListener != null)
                mOnClickListener.callPhone(mListData.get(position),position);
        });
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    class BlogViewHolder extends BaseViewHolder{

        @BindView(R.id.blog_info_day)
        TextView mDay;
        @BindView(R.id.blog_info_month)
        TextView mMonth;
        @BindView(R.id.blog_info_state)
        TextView mState;
        @BindView(R.id.blog_info_content)
        TextView mContent;
        @BindView(R.id.blog_info_image)
        LinearLayout mSrcView;
        @BindView(R.id.blog_info_phone)
        TextView mPhone;
        @BindView(R.id.blog_info_delete)
        TextView mDelete;

        private BlogViewHolder(View view) {
            super(view);
        }
    }

    /**
     * onClick runs after the user confirms a delete, and callPhone runs when the info line is
     * tapped.
     */
    public interface OnClickListener{
        void onClick(BlogInfoBean blogInfoBean , int position);
        void callPhone(BlogInfoBean blogInfoBean , int position);
    }
}
