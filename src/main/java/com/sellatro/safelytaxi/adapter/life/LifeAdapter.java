/*
 * Builds a fixed grid of twenty service tiles in the constructor and shows each one with its icon
 * and title. Titles and icons are paired by index into ActionBean rows and loaded once with
 * putList. A click on a tile's container hands that tile's ActionBean to the listener given to
 * setOnClickListener.
 */
package com.sellatro.safelytaxi.adapter.life;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;

import java.util.Arrays;

/**
 * 生活页的服务宫格，每项占一格；点击按标题交给LifeFragment处理
 */
public class LifeAdapter extends BaseRecyclerAdapter<ActionBean, LifeAdapter.LifeViewHolder> {

    private OnClickListener mOnClickListener;

    public LifeAdapter(Context context) {
        super(context, R.layout.life_info);
        String[] titles = {"公交车", "自行车", "地铁", "水上巴士", "实时路况", "IC卡充值", "视频监控", "交通执法", "租车定位", "微公交",
                "新能源政策", "出租车", "先离场后付款", "小客车摇号", "机场巴士", "充电站", "充气站", "飞机", "火车", "维修网点"};
        int[] images = {R.drawable.life_action_0, R.drawable.life_action_1, R.drawable.life_action_2, R.drawable.life_action_3,
                R.drawable.life_action_4, R.drawable.life_action_5, R.drawable.life_action_6, R.drawable.life_action_7,
                R.drawable.life_action_8, R.drawable.life_action_9, R.drawable.life_action_10, R.drawable.life_action_11,
                R.drawable.life_action_12, R.drawable.life_action_13, R.drawable.life_action_14, R.drawable.life_action_15,
                R.drawable.life_action_16, R.drawable.life_action_17, R.drawable.life_action_18, R.drawable.life_action_19};
        // Beans are built by index, so titles and images must keep the same length and order. For
        // example, index 5 pairs "IC卡充值" with life_action_5, and a shorter images array throws
        // ArrayIndexOutOfBoundsException.
        ActionBean[] beans = new ActionBean[titles.length];
        for (int i = 0; i < titles.length; i++) {
            beans[i] = new ActionBean(0, images[i], 1, titles[i]);
        }
        putList(Arrays.asList(beans));
    }

    @Override
    public LifeViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new LifeViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(LifeViewHolder holder, int position) {
        holder.mImage.setImageResource(mListData.get(position).getResources());
        holder.mTitle.setText(mListData.get(position).getTitle());
        // A new click handler is set on every bind and checks the listener only at click time, so
        // a listener set after binding still gets clicks. The handler reads the bean at the
        // position captured when the row was bound.
        holder.mContainer.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mListData.get(position));
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(ActionBean actionBean);
    }

    /**
     * Fields stay package-visible so LifeAdapter$LifeViewHolder_ViewBinding can assign them.
     */
    class LifeViewHolder extends BaseViewHolder {
        @BindView(R.id.life_info_item)
        View mContainer;
        @BindView(R.id.life_info_image)
        ImageView mImage;
        @BindView(R.id.life_info_title)
        TextView mTitle;

        private LifeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
