/*
 * Shows a fixed menu of six actions, each an icon resource and a title, and reports taps to one
 * listener.
 */
package com.sellatro.safelytaxi.adapter.me;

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

import java.util.Collections;

/**
 * description : MeFragment 适配器
 */
public class MeAdapter extends BaseRecyclerAdapter<ActionBean, MeAdapter.MeViewHolder> {

    /**
     * Optional; while it is unset, taps do nothing.
     */
    private OnClickListener mOnClickListener;

    public MeAdapter(Context context) {
        super(context, R.layout.me_info);
        // The list is filled once here, so row order is this order: position 0 is the first entry
        // and position 5 the last. The listener receives that same index together with the bean.
        Collections.addAll(mListData,
                new ActionBean(R.drawable.me_action_0, "个人意向记录"),
                new ActionBean(R.drawable.me_action_1, "企业通知"),
                new ActionBean(R.drawable.me_action_2, "我的优惠券"),
                new ActionBean(R.drawable.me_action_3, "修改登录密码"),
                new ActionBean(R.drawable.me_action_4, "用户反馈建议"),
                new ActionBean(R.drawable.me_action_5, "关于与服务"));
    }

    @Override
    public MeViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new MeViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(MeViewHolder holder, final int position) {
        // getResources() here is the bean's drawable id, passed to setImageResource.
        holder.mIcon.setImageResource(mListData.get(position).getResources());
        holder.mTitle.setText(mListData.get(position).getTitle());

        // The lambda captures the bind-time position and reads the bean from mListData on each
        // click, so it passes whatever entry is at that index then.
        holder.mContainer.setOnClickListener(view -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mListData.get(position), position);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(ActionBean bean, int position);
    }

    /**
     * Fields are package-visible so MeAdapter$MeViewHolder_ViewBinding can assign them by id.
     */
    class MeViewHolder extends BaseViewHolder {

        @BindView(R.id.me_container)
        View mContainer;
        @BindView(R.id.me_image)
        ImageView mIcon;
        @BindView(R.id.me_title)
        TextView mTitle;

        private MeViewHolder(View itemView) {
            super(itemView);
        }
    }


}
