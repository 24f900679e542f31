/*
 * Binds lease entries to cards built from rental_car_info. Each bind loads the entry's first image
 * path through ImageLoader and writes the vehicle model, company name and monthly rent into the
 * text fields. The holder's fields are filled by RentalCarAdapter$RentalCarViewHolder_ViewBinding.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.adapter.BaseRecyclerAdapter;
import com.sellatro.commonlib.utils.adapter.BaseViewHolder;
import com.sellatro.commonlib.utils.utils.ImageLoader;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.ui.item.CarInfoActivity;
import com.sellatro.safelytaxi.entry.LeaseBean;

/**
 * Shows LeaseBean entries as cards; tapping a card opens CarInfoActivity with that entry.
 */
public class RentalCarAdapter extends BaseRecyclerAdapter<LeaseBean, RentalCarAdapter.RentalCarViewHolder> {

    public RentalCarAdapter(Context mContext) {
        super(mContext, R.layout.rental_car_info);
    }

    @Override
    public RentalCarViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new RentalCarViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(RentalCarViewHolder holder, int position) {
        // ImageLoader receives the adapter's context together with the target view and the path.
        ImageLoader.load(mContext, holder.mImage, mListData.get(position).getFirstPath());
        holder.mLabel.setText(mListData.get(position).getVehicleModel());
        holder.mCompany.setText(mListData.get(position).getCompanyName());
        holder.mPrice.setText(mListData.get(position).getMonthlyRent());
        holder.mType.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // The entry is fetched from mListData at tap time, using the position recorded during this
        // bind.
        holder.mContainer.setOnClickListener(v -> CarInfoActivity.start(mContext, mListData.get(position)));
    }

    class RentalCarViewHolder extends BaseViewHolder {
        /**
         * All seven ids must exist in rental_car_info, because the binding class looks up each one
         * as required.
         */
        @BindView(R.id.rentalcar_info_container)
        View mContainer;
        @BindView(R.id.rentalcar_info_bottom)
        LinearLayout mBottomView;
        @BindView(R.id.rentalcar_info_image)
        ImageView mImage;
        @BindView(R.id.rentalcar_info_label)
        TextView mLabel;
        @BindView(R.id.rentalcar_info_company)
        TextView mCompany;
        @BindView(R.id.rentalcar_info_price)
        TextView mPrice;
        @BindView(R.id.rentalcar_info_type)
        TextView mType;

        /**
         * Private, so only RentalCarAdapter builds these holders, through onCreateDataViewHolder.
         */
        private RentalCarViewHolder(View itemView) {
            super(itemView);
        }
    }
}
