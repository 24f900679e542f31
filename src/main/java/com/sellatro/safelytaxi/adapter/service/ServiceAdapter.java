/*
 * Drives a fixed service menu in a RecyclerView that mixes section headings and action tiles in
 * one list. Each ActionBean carries its own view type, and getItemViewType returns it, so
 * onCreateViewHolder and onBindViewHolder pick the matching holder and layout from the same value.
 * Tile taps go to an optional listener along with the bean that was bound. The last heading is
 * styled as a centered end-of-list footer.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter {
    /**
     * Type values stored in each ActionBean; they must match the switch cases below, or rows fall
     * back to the title layout and are left unbound.
     */
    private static final int VIEW_TYPE_MAIN = 0;
    private static final int VIEW_TYPE_TITLE = 1;

    private Context mContext;
    private List<ActionBean> mServiceList;
    /**
     * Null until setOnClickListener is called; tile clicks before then are ignored.
     */
    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onClick(ActionBean actionBean);
    }

    public ServiceAdapter(Context context) {
        mContext = context;
        mServiceList = new ArrayList<>();
        // Entries are in display order. Headings use the TITLE type, drawable 0 and 4 as the third
        // argument, while tiles use MAIN and 1. The two empty tiles in the cruise taxi section
        // have drawable 0 and blank text. The closing entry must stay last, because
        // onBindTitleViewHolder gives footer styling to whatever heading sits at the final index.
        Collections.addAll(mServiceList, new ActionBean(VIEW_TYPE_TITLE, 0, 4, "许可服务"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_0, 1, "驾驶员证\n申请"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_1, 1, "车辆运输证\n申办进度查询"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_2, 1, "驾驶员证\n模拟考试"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_3, 1, "电子准考证\n查询/打印"),
                // 企业服务
                new ActionBean(VIEW_TYPE_TITLE, 0, 4, "营运企业服务"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_6, 1, "爱开网约车"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_7, 1, "产权转让"),
                // 巡游车专题
                new ActionBean(VIEW_TYPE_TITLE, 0, 4, "巡游车专题"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_8, 1, "驾驶员继续教育"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_9, 1, "车主发布"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_10, 1, "终端维修网点"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_11, 1, "场站等候时长"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_12, 1, "驾驶员求职"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_13, 1, "驾驶员招聘"),
                new ActionBean(VIEW_TYPE_MAIN, 0, 1, ""),
                new ActionBean(VIEW_TYPE_MAIN, 0, 1, ""),
                // 网约车专题
                new ActionBean(VIEW_TYPE_TITLE, 0, 4, "网约车专题"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_14, 1, "驾驶员招聘\n"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_15, 1, "驾驶员求职\n"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_16, 1, "汽车租赁\n"),
                new ActionBean(VIEW_TYPE_MAIN, R.drawable.service_action_17, 1, "车主发布\n"),
                new ActionBean(VIEW_TYPE_TITLE, 0, 4, "---  没有更多信息了  ---")
        );
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_MAIN:
                return new MainHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info, parent, false));
            case VIEW_TYPE_TITLE:
                return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.title_info, parent, false));
        }
        // Unknown view types get a title row rather than failing, and onBindViewHolder leaves such
        // rows unbound.
        return new TitleHolder(LayoutInflater.from(mContext).inflate(R.layout.title_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Reads the type from the bean again, so the cast below matches the holder that
        // onCreateViewHolder made for the same value.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_MAIN:
                onBindMainViewHolder((MainHolder) holder, position);
                break;
            case VIEW_TYPE_TITLE:
                onBindTitleViewHolder((TitleHolder) holder, position);
                break;
        }
    }

    private void onBindTitleViewHolder(TitleHolder viewHolder, int position) {
        // Only the final list entry gets footer styling. Both branches set text, gravity, padding,
        // color and background because holders are reused across positions, and any property left
        // unset would keep the other branch's look. For example, a recycled footer holder would
        // otherwise stay centered and grey.
        if (position == mServiceList.size() - 1) {
            viewHolder.mTitle.setText(mServiceList.get(position).getTitle());
            viewHolder.mTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            viewHolder.mTitle.setPadding(40, 40, 40, 40);
            viewHolder.mTitle.setTextColor(Color.parseColor("#7D7C7C"));
            viewHolder.mTitle.setBackgroundColor(Color.parseColor("#F6F5F5"));
        } else {
            viewHolder.mTitle.setText(mServiceList.get(position).getTitle());
            viewHolder.mTitle.setGravity(Gravity.START);
            viewHolder.mTitle.setPadding(24, 0, 0, 0);
            viewHolder.mTitle.setTextColor(Color.BLACK);
            viewHolder.mTitle.setBackgroundColor(Color.WHITE);
        }
    }

    private void onBindMainViewHolder(MainHolder viewHolder, int position) {
        // For the two blank tiles this passes resource 0 and an empty title.
        viewHolder.mImage.setImageResource(mServiceList.get(position).getResources());
        viewHolder.mTitle.setText(mServiceList.get(position).getTitle());
        // The listener field is read at click time, so a listener set after binding still receives
        // the click.
        viewHolder.mContainer.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mServiceList.get(position));
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mServiceList.get(position).getViewType();
    }

    public List<ActionBean> getServiceList() {
        // Returns the adapter's own list rather than a copy, so edits to it change what later
        // binds and getItemCount see.
        return mServiceList;
    }

    @Override
    public int getItemCount() {
        return mServiceList.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    class MainHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_container)
        View mContainer;
        @BindView(R.id.item_image)
        ImageView mImage;
        @BindView(R.id.item_title)
        TextView mTitle;

        MainHolder(final View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView here; the bind methods rely on
            // these fields being set before they touch them.
            ButterKnife.bind(this, itemView);
        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_info)
        TextView mTitle;

        TitleHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
