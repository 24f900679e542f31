/*
 * Shows discount coupons as RecyclerView rows and lets the user check at most one coupon per
 * getYhqly value. Each bind copies the bean's fields into the holder's views and installs a click
 * handler. That handler flips checked flags in the shared list mListData and records in mTypeMaps
 * which position holds the checked coupon for each getYhqly value. setTypeMaps must be called
 * before any row is clicked, because the handler reads that map. After each change the whole list
 * is redrawn and the optional listener is notified.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;

import java.util.List;
import java.util.TreeMap;

public class DiscountCouponAdapter extends BaseRecyclerAdapter<DiscountCouponBean, DiscountCouponAdapter.DiscountCouponViewHolder> {

    /**
     * Maps a getYhqly value to the position last selected for it. The map persists across clicks
     * so that the previous choice can be unchecked.
     */
    private TreeMap<String,Integer> mTypeMaps;
    private OnClickListener mOnClickListener;
    /**
     * Stored and returned as given; nothing in this class reads it.
     */
    private String mPosId;
    public void setTypeMaps(TreeMap typeMaps){
        mTypeMaps = typeMaps;
    }

    public void setPosId(String posId){
        mPosId = posId;
    }

    public String getPosId() {
        return mPosId;
    }

    public DiscountCouponAdapter(Context context) {
        super(context, R.layout.discount_coupon_info);
    }

    @Override
    public DiscountCouponViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new DiscountCouponViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(DiscountCouponViewHolder holder, int position) {
        holder.mTitle.setText(mListData.get(position).getYhqmc());
        // Appending "" hands setText a String. A bare int would instead be read as a string
        // resource id.
        holder.mPrice.setText(mListData.get(position).getYhcje() + "");
        holder.mSource.setText(mListData.get(position).getYhqly());
        holder.mToggleButton.setChecked(mListData.get(position).isChecked());
        holder.mTime.setText("可用时间:" + mListData.get(position).getStart_time() + "-" + mListData.get(position).getEnd_time());
        holder.mHint.setText(mListData.get(position).getYhqbz());
        // Usable and unusable coupons get different backgrounds. The same isUsable flag blocks the
        // click handler below.
        holder.mContainer.setBackgroundResource(mListData.get(position).isUsable() ? R.drawable.main_coupon_bc : R.drawable.main_coupon_unbc);
        holder.mArea.setText(mListData.get(position).getShmc());
        holder.mContainer.setOnClickListener(v -> {
            if(!mListData.get(position).isUsable()){
                ToastUtil.showToast(mContext,"该券无法使用,详情请查看优惠券使用规则!");
                return;
            }
            // only one coupon per source can be checked at a time
            if(mTypeMaps.containsKey(mListData.get(position).getYhqly())){
                // Example: getYhqly value A was chosen at position 2, and the user taps position
                // 5, which also has A. Position 5 becomes checked, position 2 is unchecked, and
                // the map now holds A→5. Tapping 5 again takes the else branch and only toggles it
                // off, so the map entry stays at 5.
                if(mTypeMaps.get(mListData.get(position).getYhqly()) != position){
                    mListData.get(position).setChecked(true);
                    mListData.get(mTypeMaps.get(mListData.get(position).getYhqly())).setChecked(false);
                    mTypeMaps.put(mListData.get(position).getYhqly(),position);
                }else{
                    mListData.get(position).setChecked(!mListData.get(position).isChecked());
                }
                notifyDataSetChanged();
            }else{
                // A getYhqly value seen for the first time has nothing to uncheck, so this coupon
                // is simply checked and recorded.
                mListData.get(position).setChecked(true);
                mTypeMaps.put(mListData.get(position).getYhqly(),position);
                notifyDataSetChanged();
            }
            // Runs after every accepted click, including one that unchecks a coupon, but not after
            // a click on an unusable coupon.
            if(mOnClickListener != null){
                mOnClickListener.onClick();
            }
        });
    }

    public List<DiscountCouponBean> getCouponList(){
        return mListData;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    class DiscountCouponViewHolder extends BaseViewHolder {

        @BindView(R.id.discount_coupon_container)
        View mContainer;
        @BindView(R.id.discount_coupon_title)
        TextView mTitle;
        @BindView(R.id.discount_coupon_price)
        TextView mPrice;
        @BindView(R.id.discount_coupon_source)
        TextView mSource;
        @BindView(R.id.discount_coupon_area)
        TextView mArea;
        @BindView(R.id.discount_coupon_time)
        TextView mTime;
        @BindView(R.id.discount_coupon_hint)
        TextView mHint;
        @BindView(R.id.discount_coupon_box)
        ToggleButton mToggleButton;

        private DiscountCouponViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickListener{
        void onClick();
    }
}
