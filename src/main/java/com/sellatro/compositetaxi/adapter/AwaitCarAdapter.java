/*
 * Lists HingeBean items, one await_car_info row each, showing the area name, the number waiting,
 * the wait time and the db time. The rows come from mListData, which the base adapter holds, and
 * rows are inflated through createView.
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
import com.sellatro.safelytaxi.entry.home.HingeBean;

public class AwaitCarAdapter extends BaseRecyclerAdapter<HingeBean, AwaitCarAdapter.AwaitCarViewHolder> {

    public AwaitCarAdapter(Context context) {
        super(context, R.layout.await_car_info);
    }

    @Override
    public AwaitCarViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new AwaitCarViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(AwaitCarViewHolder holder, final int position) {
        holder.mName.setText(mListData.get(position).getArea_name());
        // The unit is appended to the text, so a wait_num of 12 shows as "12(辆)" (vehicles) and a
        // wait_time of 5 on the next line shows as "5(分钟)" (minutes).
        holder.mSum.setText(mListData.get(position).getWait_num()+"(辆)");
        holder.mTime.setText(mListData.get(position).getWait_time()+"(分钟)");
        holder.mDate.setText(mListData.get(position).getDb_time());
    }

    class AwaitCarViewHolder extends BaseViewHolder{
        @BindView(R.id.await_name)
        TextView mName;
        @BindView(R.id.await_sum)
        TextView mSum;
        @BindView(R.id.await_time)
        TextView mTime;
        @BindView(R.id.await_date)
        TextView mDate;


        private AwaitCarViewHolder(View view) {
            super(view);
        }
    }
}
