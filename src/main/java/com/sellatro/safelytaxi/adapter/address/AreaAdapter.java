/*
 * Binds a list of area entries from the address data to rows of the given layout. Each row shows
 * the entry's label in the view with id textview. The text is green when the entry's status flag
 * is true and dark grey otherwise.
 */
package com.sellatro.safelytaxi.adapter.address;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.AddressBean;

import io.reactivex.rxjava3.annotations.Nullable;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<AddressBean.CityBean.AreaBean, BaseViewHolder> {

    public AreaAdapter(int layoutResId, @Nullable List<AddressBean.CityBean.AreaBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean.CityBean.AreaBean item) {
        // Color.parseColor reads each six-digit hex string as an opaque RGB colour.
        helper.setText(R.id.textview, item.getLabel())
                .setTextColor(R.id.textview, Color.parseColor(item.isStatus() ? "#65C15C" : "#444444"));
    }
}
