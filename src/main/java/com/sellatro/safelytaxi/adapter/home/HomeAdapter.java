/*
 * Displays a fixed set of ten action tiles that the adapter builds for itself in its constructor.
 * Each ActionBean pairs a drawable with a title, and binding puts the icon and title on the tile.
 * A tap on the tile's container goes to the registered OnClickListener with the bean and its
 * position; if no listener is set, taps do nothing.
 */
package com.sellatro.safelytaxi.adapter.home;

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

public class HomeAdapter extends BaseRecyclerAdapter<ActionBean, HomeAdapter.HomeViewHolder> {

    public HomeAdapter(Context mContext) {
        super(mContext, R.layout.home_info);
        // Entries are appended to the base adapter's mListData in display order, so list position
        // equals tile order. Most titles contain a newline so they wrap onto two lines.
        Collections.addAll(mListData,
                new ActionBean(R.drawable.home_action_0, "驾驶员证\n申请"),
                new ActionBean(R.drawable.home_action_1, "电子准考证\n查询/打印"),
                new ActionBean(R.drawable.home_action_2, "驾驶员证\n模拟考试"),
                new ActionBean(R.drawable.home_action_3, "驾驶员\n继续教育"),
                new ActionBean(R.drawable.home_action_4, "场站\n等候时长"),
                new ActionBean(R.drawable.home_action_5, "巡游车\n车主发布"),
                new ActionBean(R.drawable.home_action_6, "网约车\n车主发布"),
                new ActionBean(R.drawable.home_action_7, "驾驶员求职\n(巡游车)"),
                new ActionBean(R.drawable.home_action_9, "爱开网约车"),
                new ActionBean(R.drawable.home_action_10, "产权转让"));

    }

    @Override
    public HomeViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new HomeViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(HomeViewHolder holder, final int position) {
        holder.mIcon.setImageResource(mListData.get(position).getResources());
        holder.mTitle.setText(mListData.get(position).getTitle());
        // The listener is checked when the tile is clicked, not when it is bound, so
        // setOnClickListener may be called after rows are already shown.
        holder.mContainer.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mListData.get(position), position);
            }
        });
    }

    class HomeViewHolder extends BaseViewHolder {

        @BindView(R.id.home_action_container)
        View mContainer;

        @BindView(R.id.home_action_icon)
        ImageView mIcon;

        @BindView(R.id.home_action_title)
        TextView mTitle;

        private HomeViewHolder(View view) {
            super(view);
        }
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Receives the tapped bean together with its list position; for example, the first tile
     * reports position 0.
     */
    public interface OnClickListener {
        void onClick(ActionBean bean, int position);
    }
}
