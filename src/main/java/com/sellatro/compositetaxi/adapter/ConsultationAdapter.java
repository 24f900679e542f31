/*
 * Lists ConsultationBean titles, numbered from 1. Tapping a title opens InformationWebActivity
 * with the item's own link or a preview address built from its id, together with the name given to
 * the constructor.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.compositetaxi.ui.main.InformationWebActivity;

public class ConsultationAdapter extends BaseRecyclerAdapter<ConsultationBean, ConsultationAdapter.ConsultationViewHolder> {

    /**
     * This value is passed unchanged to InformationWebActivity for every row.
     */
    private String name;
    public ConsultationAdapter(Context context, String name) {
        super(context, R.layout.consultation_item_layout);
        this.name = name;
    }

    @Override
    public ConsultationViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ConsultationViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(ConsultationViewHolder holder, final int position) {
        // Numbering starts at 1, so the item at position 0 titled X shows as "1、X".
        holder.mTitle.setText((position + 1)+"、"+mListData.get(position).getTitle());
        holder.mTitle.setOnClickListener(v -> {
            // An item with isLink true opens its getLink value, and any other item opens the fixed
            // preview address followed by its id.
            InformationWebActivity.start(mContext,mListData.get(position).isLink() ? mListData.get(position).getLink()
                    : "http://203.0.113.10/czczhfwpt/#/preview?id="+mListData.get(position).getId(),name);
        });
    }

    class ConsultationViewHolder extends BaseViewHolder{

        @BindView(R.id.consultation_item)
        TextView mTitle;

        private ConsultationViewHolder(View view) {
            super(view);
        }
    }
}
