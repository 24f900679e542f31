/*
 * Shows a fixed home menu in a RecyclerView as two section titles, each followed by a group of
 * entries, with the first group drawn in one row layout and the second in another. The entry list
 * is filled once in the constructor. getItemViewType chooses the layout from the position alone,
 * and onBindViewHolder repeats that choice to cast the holder and set its title, icon and click
 * handler. A tap on an entry passes that menu enum to the listener set through setOnClickListener.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.ui.main.HomeMenuEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter
{
    /**
     * The three view type ids. onCreateViewHolder and onBindViewHolder both switch on these same
     * values.
     */
    private static final int VIEW_TYPE_TITLE = 0;
    private static final int VIEW_TYPE_FIRST = 1;
    private static final int VIEW_TYPE_SECOND = 2;

    private Context mContext;

    /**
     * The order matters, because getItemViewType expects the titles at indexes 0 and 7.
     */
    private List<HomeMenuEnum> mHomeItems;

    private OnClickListener mOnClickListener;

    public HomeAdapter(Context context)
    {
        this.mContext = context;
        mHomeItems = new ArrayList<>();
        // Twelve entries: index 0 is title A, 1 to 6 the first group, 7 title B, and 8 to 11 the
        // second group.
        Collections.addAll(mHomeItems,
                HomeMenuEnum.MENU_TITLE_A
                , HomeMenuEnum.MENU_CRUISE_ZHAOPING
                , HomeMenuEnum.MENU_CRUISE_QIUZHI
                , HomeMenuEnum.MENU_CRUISE_FABU
                , HomeMenuEnum.MENU_CRUISE_WEIXIU
                , HomeMenuEnum.MENU_CRUISE_STATION
                , HomeMenuEnum.MENU_CRUISE_FUXUN
                , HomeMenuEnum.MENU_TITLE_B
                , HomeMenuEnum.MENU_ONLINE_ZHAOPING
                , HomeMenuEnum.MENU_ONLINE_QIUZHI
                , HomeMenuEnum.MENU_ONLINE_ZULIN
                , HomeMenuEnum.MENU_ONLINE_FABU
        );
    }

    @Override
    public int getItemViewType(int position)
    {
        // Chosen by position only. For example, position 3 gives FIRST, position 7 gives TITLE and
        // position 9 gives SECOND, so reordering the list above requires changing these indexes
        // too.
        if(position == 0 || position == 7)
            return VIEW_TYPE_TITLE;
        else if(position > 7)
            return VIEW_TYPE_SECOND;
        else
            return VIEW_TYPE_FIRST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch(viewType)
        {
            case VIEW_TYPE_FIRST:
                return new FirstViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_menu_first, parent, false));
            case VIEW_TYPE_SECOND:
                return new SecondViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_menu_second, parent, false));
            case VIEW_TYPE_TITLE:
                return new TitleViewHolder(LayoutInflater.from(mContext).inflate(R.layout.main_menu_title, parent, false));
        }

        // Reached only for a type outside the three constants, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The type is recomputed from the position, so each cast below matches the holder that
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);

        switch(viewType)
        {
            case VIEW_TYPE_FIRST:
                onBindFirstViewHolder((FirstViewHolder)holder, position);
                break;
            case VIEW_TYPE_SECOND:
                onBindSecondViewHolder((SecondViewHolder)holder, position);
                break;
            case VIEW_TYPE_TITLE:
                onBindTitleViewHolder((TitleViewHolder)holder, position);
                break;
        }
    }

    private void onBindTitleViewHolder(TitleViewHolder holder, int position)
    {
        holder.mTitle.setText(mHomeItems.get(position).getTitle());
    }

    private void onBindFirstViewHolder(FirstViewHolder holder, int position)
    {
        // A MENU_DEFAULT entry is skipped: no text, icon or click handler is set for it.
        if(mHomeItems.get(position) == HomeMenuEnum.MENU_DEFAULT)
            return;

        holder.mFirstTitle.setText(mHomeItems.get(position).getTitle());
        holder.mFirstIcon.setImageResource(mHomeItems.get(position).getResource());
        // The listener field is read at tap time, so a listener set after binding still gets taps,
        // and with none set a tap does nothing.
        holder.mFirstView.setOnClickListener(view -> {
            if(mOnClickListener != null)
                mOnClickListener.onClick(mHomeItems.get(position));
        });
    }

    private void onBindSecondViewHolder(SecondViewHolder holder, int position)
    {
        holder.mSecondTitle.setText(mHomeItems.get(position).getTitle());
        holder.mSecondIcon.setImageResource(mHomeItems.get(position).getResource());
        holder.mSecondView.setOnClickListener(view -> {
            if(mOnClickListener != null)
                mOnClickListener.onClick(mHomeItems.get(position));
        });
    }

    @Override
    public int getItemCount()
    {
        return mHomeItems.size();
    }

    /**
     * Returns the enum's own index value for the entry at this position, not the position itself.
     */
    public int getItemIndex(int position)
    {
        return mHomeItems.get(position).getIndex();
    }

    class TitleViewHolder extends BaseViewHolder
    {
        @BindView(R.id.menu_title)
        TextView mTitle;

        TitleViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    class FirstViewHolder extends BaseViewHolder
    {
        @BindView(R.id.menu_first_icon)
        ImageView mFirstIcon;
        @BindView(R.id.menu_first_title)
        TextView mFirstTitle;
        @BindView(R.id.menu_first_container)
        View mFirstView;

        FirstViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    class SecondViewHolder extends BaseViewHolder
    {
        @BindView(R.id.menu_second_container)
        View mSecondView;

        @BindView(R.id.menu_second_icon)
        ImageView mSecondIcon;

        @BindView(R.id.menu_second_title)
        TextView mSecondTitle;

        SecondViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * Receives the menu entry whose row was tapped.
     */
    public interface OnClickListener
    {
        void onClick(HomeMenuEnum menuEnum);
    }

    public void setOnClickListener(OnClickListener onClickListener)
    {
        this.mOnClickListener = onClickListener;
    }
}
