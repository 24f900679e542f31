/*
 * Shows petrol stations as rows of name and address taken from the base adapter's mListData. A tap
 * anywhere on a row's container passes that row's PetrolStationBean to the OnClickListener the
 * caller set; with no listener set, taps do nothing.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.adapter.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.PetrolStationBean;

public class PetrolStationAdapter
        extends BaseRecyclerAdapter<PetrolStationBean, PetrolStationAdapter.PetrolStationViewHolder> {

    /**
     * Optional, and it may be set before or after rows are bound, because it is read when a tap
     * happens, not at bind time.
     */
    private OnClickListener mOnClickListener;

    public PetrolStationAdapter(Context context) {
        super(context, R.layout.petrol_station_info);
    }

    class PetrolStationViewHolder extends BaseViewHolder {

        @BindView(R.id.petrol_station_container) View mContainer;

        @BindView(R.id.petrol_station_name) TextView mName;

        @BindView(R.id.petrol_station_address) TextView mAddress;

        private PetrolStationViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public PetrolStationViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new PetrolStationViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(PetrolStationViewHolder holder, int position) {
        holder.mName.setText(mListData.get(position).getStationName());
        holder.mAddress.setText(mListData.get(position).getAddress());
        holder.mContainer.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                // mListData is read at tap time, using the position from the bind rather than the
                // holder's current position.
                mOnClickListener.onClick(mListData.get(position));
            }
        });
    }

    public interface OnClickListener {
        void onClick(PetrolStationBean petrolStation);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
