/*
 * Shows a numbered list of consultation items and opens each one in WebExamActivity when it is
 * tapped. Each row reads its one-based position, the separator 、 and the item title. The name
 * given to the constructor is passed with every click, together with the item's URL, in a UrlBean.
 */
package com.sellatro.safelytaxi.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.ui.home.WebExamActivity;

public class ConsultationAdapter extends BaseRecyclerAdapter<ConsultationBean, ConsultationAdapter.ConsultationViewHolder> {

    private String name;

    public ConsultationAdapter(Context mContext, String name) {
        super(mContext, R.layout.consultation_item_info);
        this.name = name;
    }

    @Override
    public ConsultationViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ConsultationViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(ConsultationViewHolder holder, final int position) {
        // Position 0 shows as 1, so an item titled "Fees" at index 2 reads "3、Fees".
        holder.mTitle.setText((position + 1) + "、" + mListData.get(position).getTitle());
        // An item whose link flag is set opens its own link. Any other item opens a fixed preview
        // address with the item's id appended as the id query value.
        holder.mTitle.setOnClickListener(v -> WebExamActivity.start(mContext, new UrlBean(name, mListData.get(position).isLink() ? mListData.get(position).getLink() : "http://203.0.113.10/czczhfwpt/#/preview?id=" + mListData.get(position).getId())));
    }

    class ConsultationViewHolder extends BaseViewHolder {

        @BindView(R.id.consultation_item)
        TextView mTitle;

        private ConsultationViewHolder(View view) {
            super(view);
        }
    }
}
