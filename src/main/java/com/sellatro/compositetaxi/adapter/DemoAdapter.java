/*
 * Shows a plain list of Strings, one demo_item row each, with each String set directly as the
 * row's text.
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

public class DemoAdapter extends BaseRecyclerAdapter<String, DemoAdapter.DemoViewHolder> {

    public DemoAdapter(Context context) {
        super(context, R.layout.demo_item);
    }

    @Override
    public DemoViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        return new DemoViewHolder(createView(parent));
    }

    @Override
    public void onBindDataViewHolder(DemoViewHolder holder, final int position) {
        // The item is already a String, so it goes straight into setText without any conversion.
        holder.mTitle.setText(mListData.get(position));

    }

    /**
     * mTitle is package-private so DemoAdapter$DemoViewHolder_ViewBinding can assign it.
     */
    class DemoViewHolder extends BaseViewHolder{

        @BindView(R.id.demo_item)
        TextView mTitle;

        private DemoViewHolder(View view) {
            super(view);
        }
    }
}
