/*
 * Lists shop items priced in points and lets the user choose a quantity of each against a points
 * budget. The budget is set through setAllFen. Each plus click checks the item's cap and the
 * remaining points, raises the item's sum and spends its price. Each minus click does the reverse,
 * down to zero. The chosen sums are stored in the list items themselves, so getShopInfo wraps the
 * whole list, with a timestamp string and the user's phone, into a ShopDefaultBean.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.ShopDefaultBean;
import com.sellatro.safelytaxi.entry.ShopInfoBean;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class IntegralShopAdapter extends BaseRecyclerAdapter<ShopInfoBean, IntegralShopAdapter.IntegralShopViewHolder> {

    /**
     * Points still available. It stays 0 until setAllFen is called, so before that every plus
     * click on an item priced above zero is refused.
     */
    private int mAllFen;

    public IntegralShopAdapter(Context context) {
        super(context, R.layout.integral_shop_info);
    }

    @Override
    public IntegralShopViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new IntegralShopViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(IntegralShopViewHolder holder, int position) {
        holder.mContent.setText(mListData.get(position).getSpmc());
        holder.mPrice.setText(mListData.get(position).getSpdj() + "积分");

        // Alternates row backgrounds: position 0 gives (0+1)%2 = 1 and uses shop_other_item, while
        // position 1 gives 0 and uses shop_other_item0.
        holder.mContainer.setBackgroundResource((position + 1) % 2 == 0 ? R.drawable.shop_other_item0 : R.drawable.shop_other_item);

        // 商品数量
        holder.mIndex.setText(mListData.get(position).getSum() + "");
        // 装饰
        holder.mOther.setVisibility(mListData.get(position).getSum() > 0 ? View.VISIBLE : View.INVISIBLE);


        /* *******************************↓↓↓↓↓ 操作区 ↓↓↓↓↓******************************** */
        // 增加操作
        holder.mPlus.setOnClickListener(view -> {
            // 商品数量达到最大可兑换该商品的数量
            if (mListData.get(position).isExchangeMax()) {
                // The cap is checked before the points, so an item at its cap reports the cap even
                // when enough points remain.
                ToastUtil.showToast(mContext, "可兑换商品已达上限!");
                return;
            }
            // 判断可用积分
            if (mAllFen < mListData.get(position).getSpdj()) {
                // Reached when the remaining points are below one unit's price, for example 30
                // left against a price of 50; points equal to the price are enough.
                ToastUtil.showToast(mContext, "您当前可兑换的积分不足!");
                return;
            }

            // 商品数量增加
            mListData.get(position).setSum(mListData.get(position).getSum() + 1);
            // Updates the shown count directly; the adapter is not notified, and the new sum
            // already sits in the list item.
            holder.mIndex.setText(mListData.get(position).getSum() + "");
            // 显示装饰
            holder.mOther.setVisibility(View.VISIBLE);

            // 可用积分减少
            mAllFen -= mListData.get(position).getSpdj();
        });
        // 减少操作
        holder.mSubtract.setOnClickListener(view -> {
            // 商品数量减少
            if (mListData.get(position).getSum() == 0) {
                // Zero is the floor, so neither the sum nor the points change.
                return;
            }

            // Decrements and then refunds one unit's price: a sum of 3 at a price of 50 becomes 2,
            // and mAllFen rises by 50.
            mListData.get(position).setSum(mListData.get(position).getSum() - 1);
            holder.mIndex.setText(mListData.get(position).getSum() + "");
            // 隐藏装饰
            if (mListData.get(position).getSum() == 0) holder.mOther.setVisibility(View.INVISIBLE);

            // 可用积分增加
            mAllFen += mListData.get(position).getSpdj();
        });
        // 弹窗显示提示
        holder.mContainer.setOnClickListener(view -> {

            // 显示对话框
            CommonDialog.create(mContext)
                    .setTitle("提示")
                    .setContent(mListData.get(position).getYhqbz())
                    .setNegative("", null)
                    .show();

        });
    }

    /**
     * Replaces the budget outright; sums already chosen in mListData are not subtracted from the
     * new value.
     */
    public void setAllFen(int allFen) {
        mAllFen = allFen;
    }

    public ShopDefaultBean getShopInfo() {
        // Passes mListData itself, with each item's chosen sum, together with the current time in
        // milliseconds as a string and the stored phone.
        return new ShopDefaultBean(System.currentTimeMillis() + "", UserInfoUtil.getPhone(mContext), mListData);
    }

    /* ***********************↓↓↓↓↓ ViewHolder 内部类 ↓↓↓↓↓******************************** */
    class IntegralShopViewHolder extends BaseViewHolder {
        /**
         * These fields are package-visible so that the generated binding class can assign them by
         * id.
         */
        @BindView(R.id.integral_shop_container)
        View mContainer;            // 子布局容器
        @BindView(R.id.integral_shop_content)
        TextView mContent;          // 内容
        @BindView(R.id.integral_shop_price)
        TextView mPrice;            // 价格
        @BindView(R.id.integral_shop_index)
        TextView mIndex;            // 数量
        @BindView(R.id.integral_shop_plus)
        TextView mPlus;             // 加
        @BindView(R.id.integral_shop_subtract)
        TextView mSubtract;         // 减
        @BindView(R.id.integral_shop_other)
        View mOther;                // 其他

        private IntegralShopViewHolder(View view) {
            super(view);
        }
    }
}
