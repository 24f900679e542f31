/*
 * Lists service info entries, each with an optional reply panel. Binding sets the four texts,
 * shows the icon only when getHfzt() equals 1, and starts the panel hidden. A tap toggles the
 * panel when such a reply exists, and otherwise shows a toast.
 */
package com.sellatro.safelytaxi.adapter.me;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.ServiceInfoBean;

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
        // Computed once per bind and captured by the click lambda, so a bean changed after binding
        // keeps the old answer until the row is rebound.
        boolean hasOther = mListData.get(position).getHfzt() == 1;
        holder.mDriverContent.setText(mListData.get(position).getFknr());
        holder.mDriverDate.setText(mListData.get(position).getTjsj());
        // The reply texts are set even when hasOther is false. They stay out of sight because the
        // panel is hidden and the click never opens it.
        holder.mOtherContent.setText(mListData.get(position).getKfhf());
        holder.mOtherDate.setText(mListData.get(position).getHfsj());
        holder.mIcon.setVisibility(hasOther ? View.VISIBLE : View.GONE);
        // The reply panel's visibility lives only in the view, not the data, so every bind starts
        // it folded.
        holder.mOtherView.setVisibility(View.GONE);

        holder.mContainer.setOnClickListener(view -> {
            if (!hasOther) {
                ToastUtil.showToast(mContext, "暂无回复!");
                return;
            }
            // Flips the panel between VISIBLE and GONE based on its current state; any state other
            // than VISIBLE counts as closed and turns VISIBLE.
            holder.mOtherView.setVisibility(holder.mOtherView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    class ServiceInfoViewHolder extends BaseViewHolder {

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
