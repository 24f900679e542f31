/*
 * Supplies pages to the banner view: each page inflates main_top_page and shows the drawable whose
 * resource id is that page's Integer data.
 */
package com.sellatro.compositetaxi.adapter;

import android.view.View;
import android.widget.ImageView;

import com.sellatro.compositetaxi.R;
import com.zhpan.bannerview.holder.ViewHolder;

/**
 * 首页顶部轮播页，每页显示一张图片
 */
public class TopPagerAdapter implements ViewHolder<Integer> {

    @Override
    public int getLayoutId() {
        return R.layout.main_top_page;
    }

    @Override
    public void onBind(View itemView, Integer data, int position, int size) {
        // The ImageView is looked up again on every bind, since nothing keeps a reference to it.
        ImageView image = itemView.findViewById(R.id.main_top_image);
        image.setImageResource(data);
    }
}
