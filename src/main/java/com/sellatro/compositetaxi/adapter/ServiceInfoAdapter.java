/*
 * Renders each ServiceInfoBean as a row showing the driver's feedback and submission time, and
 * fills the reply text and reply time into a panel inside the same row. Whether a reply exists is
 * decided once per bind from the bean. That decision drives both the icon's visibility and what a
 * tap on the row does.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.ServiceInfoBean;

/**
 * Feedback entries: the driver's message and, when a reply exists (hfzt 1), a reply panel that a
 * tap shows or hides.
 */
public class ServiceInfoAdapter extends BaseRecyclerAdapter<ServiceInfoBean, ServiceInfoAdapter.ServiceInfoViewHolder> {

    public ServiceInfoAdapter(Context context) {
        super(context, R.layout.service_info_load);
    }

    @Override
    public ServiceInfoViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new ServiceInfoViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(ServiceInfoViewHolder holder, int position) {
        // Only a value of exactly 1 counts; any other value means no reply and hides the icon.
        boolean hasOther = mListData.get(position).getHfzt() == 1;
        holder.mDriverContent.setText(mListData.get(position).getFknr());
        holder.mDriverDate.setText(mListData.get(position).getTjsj());
        // Reply fields are filled whether or not a reply exists; only the tap handler decides
        // whether the panel can open.
        holder.mOtherContent.setText(mListData.get(position).getKfhf());
        holder.mOtherDate.setText(mListData.get(position).getHfsj());
        holder.mIcon.setVisibility(hasOther ? View.VISIBLE : View.GONE);

        holder.mContainer.setOnClickListener(view -> {
            // Without a reply, the tap shows a toast and leaves the panel as it is.
            if (!hasOther) {
                ToastUtil.showToast(mContext, "暂无回复!");
                return;
            }
            // With a reply, each tap flips the panel between VISIBLE and GONE.
            holder.mOtherView.setVisibility(holder.mOtherView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    class ServiceInfoViewHolder extends BaseViewHolder {

        /**
         * These ids must all exist in service_info_load, because the binding class requires every
         * one.
         */
        @BindView(R.id.service_info_container)
        View mContainer;
        @BindView(R.id.service_info_icon)
        View mIcon;
        @BindView(R.id.service_info_content)
        TextView mDriverContent;
        @BindView(R.id.service_info_date)
        TextView mDriverDate;
        @BindView(R.id.service_other_container)
        View mOtherView;
        @BindView(R.id.service_other_content)
        TextView mOtherContent;
        @BindView(R.id.service_other_date)
        TextView mOtherDate;

        private ServiceInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
