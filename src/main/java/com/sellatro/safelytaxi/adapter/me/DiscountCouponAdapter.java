/*
 * Shows a list of discount coupons and lets the user pick at most one per getYhqly() group. Each
 * bound row fills its texts from the bean and picks its container background by isUsable(). A
 * click on a usable row flips checked flags on the beans in mListData, records the chosen index in
 * mTypeMaps, redraws the whole list and then tells the optional listener. setTypeMaps has to be
 * called before the first click on a usable row, since the map is read without a null check.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;

import java.util.List;
import java.util.TreeMap;

public class DiscountCouponAdapter extends BaseRecyclerAdapter<DiscountCouponBean, DiscountCouponAdapter.DiscountCouponViewHolder> {

    private OnClickListener             mOnClickListener;
    /**
     * Maps each getYhqly() value to the list index last selected for it. The caller supplies the
     * map and the adapter edits it in place.
     */
    private TreeMap<String, Integer>    mTypeMaps;
    private String                      mPosId;

    public void setTypeMaps(TreeMap typeMaps) {
        mTypeMaps = typeMaps;
    }

    public void setPosId(String posId) {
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
    public void onBindDataViewHolder(DiscountCouponViewHolder holder, final int position) {
        holder.mTitle.setText(mListData.get(position).getYhqmc());
        holder.mPrice.setText(mListData.get(position).getYhcje() + "");
        holder.mSource.setText(mListData.get(position).getYhqly());
        // The toggle only mirrors the bean's checked flag. Clicks are handled on the container,
        // and the rebind after notifyDataSetChanged is what moves the marks.
        holder.mToggleButton.setChecked(mListData.get(position).isChecked());
        holder.mTime.setText("可用时间:" + mListData.get(position).getStart_time() + "-" + mListData.get(position).getEnd_time());
        holder.mHint.setText(mListData.get(position).getYhqbz());
        holder.mContainer.setBackgroundResource(mListData.get(position).isUsable() ? R.drawable.main_coupon_bc : R.drawable.main_coupon_unbc);
        holder.mArea.setText(mListData.get(position).getShmc());

        holder.mContainer.setOnClickListener(view -> {
            if (!mListData.get(position).isUsable()) {
                ToastUtil.showToast(mContext, "该券无法使用,详情请查看优惠券使用规则!");
                return;
            }
            // only one coupon per source may be checked at a time
            if (mTypeMaps.containsKey(mListData.get(position).getYhqly())) {
                // Example: the map holds A→2 and row 5 of group A is tapped, so row 5 becomes
                // checked, row 2 unchecked and A now maps to 5. Tapping row 5 again takes the else
                // branch and unchecks it, leaving A→5 in the map with no row of A checked.
                if (mTypeMaps.get(mListData.get(position).getYhqly()) != position) {
                    mListData.get(position).setChecked(true);
                    mListData.get(mTypeMaps.get(mListData.get(position).getYhqly())).setChecked(false);
                    mTypeMaps.put(mListData.get(position).getYhqly(), position);
                } else {
                    mListData.get(position).setChecked(!mListData.get(position).isChecked());
                }
                notifyDataSetChanged();
            } else {
                mListData.get(position).setChecked(true);
                mTypeMaps.put(mListData.get(position).getYhqly(), position);
                notifyDataSetChanged();
            }
            if (mOnClickListener != null) {
                mOnClickListener.onClick();
            }
        });
    }

    @Override
    public void putList(List<DiscountCouponBean> listData) {
        super.putList(listData);

    }

    /**
     * Returns the adapter's own list, so the checked flags set by clicks can be read from it.
     */
    public List<DiscountCouponBean> getCouponList() {
        return mListData;
    }

    class DiscountCouponViewHolder extends BaseViewHolder {

        @BindView(R.id.discount_coupon_title)
        TextView    mTitle;
        @BindView(R.id.discount_coupon_price)
        TextView    mPrice;
        @BindView(R.id.discount_coupon_source)
        TextView    mSource;
        @BindView(R.id.discount_coupon_area)
        TextView    mArea;
        @BindView(R.id.discount_coupon_time)
        TextView    mTime;
        @BindView(R.id.discount_coupon_hint)
        TextView    mHint;
        @BindView(R.id.discount_coupon_container)
        View        mContainer;

        @BindView(R.id.discount_coupon_box)
        ToggleButton mToggleButton;


        private DiscountCouponViewHolder(View itemView) {
            super(itemView);
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
