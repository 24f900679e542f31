/*
 * Lists search suggestions matched against the titles in HomeSearchEnum's title map and reports
 * taps on them. putList rebuilds the list from a query string and keeps each enum value whose
 * title key contains the query. Each row shows its title and passes a tap to the registered
 * listener.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.ui.HomeSearchEnum;

import java.util.Map;
import java.util.Set;

public class HomeSearchAdapter extends BaseRecyclerAdapter<HomeSearchEnum, HomeSearchAdapter.HomeSearchViewHolder> {

    public HomeSearchAdapter(Context mContext) {
        super(mContext, R.layout.home_search_info);
    }

    @Override
    public HomeSearchViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new HomeSearchViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(HomeSearchViewHolder holder, final int position) {
        holder.mTitle.setText(mListData.get(position).getTitle());
        // Taps are ignored while no listener is registered.
        holder.mTitle.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onClick(mListData.get(position));
            }
        });
    }

    class HomeSearchViewHolder extends BaseViewHolder {

        @BindView(R.id.home_search_title)
        TextView mTitle;

        private HomeSearchViewHolder(View view) {
            super(view);
        }
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(HomeSearchEnum homeSearchEnum);
    }

    /**
     * The list is cleared first, so an empty or null query leaves no rows. Matching is a
     * case-sensitive substring test, so the query "ab" keeps a key "xaby" but not "XAB".
     */
    public void putList(String searchName) {
        mListData.clear();
        if (!TextUtils.isEmpty(searchName)) {
            Map<String, HomeSearchEnum> titleMap = HomeSearchEnum.getTitleMap();
            Set<String> titles = titleMap.keySet();
            // Results follow the iteration order of the key set returned by getTitleMap.
            for (String name : titles) {
                if (name.contains(searchName)) {
                    mListData.add(titleMap.get(name));
                }
            }
        }
         // Both notifications run after the list is rebuilt, even when it ends up empty, in which
         // case the inserted range has size 0.
         notifyDataSetChanged();
         notifyItemRangeInserted(0, mListData.size());
    }
}
