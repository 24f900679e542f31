/*
 * Pages through a list of picture keys in a ViewPager, with one center-cropped ImageView per page.
 * Each key is appended to a fixed server URL to load the image, and tapping a page opens
 * ReadActivity with that same URL. A page is added to the container when it is created and removed
 * when it is destroyed, and the page object is the view itself.
 */
package com.sellatro.safelytaxi.adapter.service;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.sellatro.commonlib.utils.ImageLoader;
import com.sellatro.safelytaxi.ui.service.ReadActivity;

import java.util.List;

public class ImageAdapter extends PagerAdapter {

    private Context mContext;

    private List<String> mPaths;

    public ImageAdapter(Context context, List<String> paths) {
        mContext = context;
        mPaths = paths;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(mContext, imageView, "http://203.0.113.10/czczhfwpt/common/pic?key=" + mPaths.get(position));
        container.addView(imageView);
        imageView.setOnClickListener(v -> ReadActivity.start(mContext, "http://203.0.113.10/czczhfwpt/common/pic?key=" + mPaths.get(position)));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the very ImageView it added.
        return view == object;
    }
}
