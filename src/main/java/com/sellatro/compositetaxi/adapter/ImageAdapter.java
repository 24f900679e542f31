/*
 * Pages through a list of image keys in a ViewPager. Each page gets a new center-cropped ImageView
 * that loads the picture endpoint with the key appended, and a tap opens ReadActivity with the
 * same URL. Pages are built in instantiateItem and dropped in destroyItem. isViewFromObject can
 * compare by identity because the page object returned is the view itself.
 */
package com.sellatro.compositetaxi.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sellatro.commonlib.utils.utils.ImageLoader;
import com.sellatro.compositetaxi.ui.item.ReadActivity;

import java.util.List;

public class ImageAdapter extends PagerAdapter
{
    private List<String> mPaths;

    private Context mContext;

    public ImageAdapter(Context context, List<String> paths)
    {
        this.mContext = context;
        this.mPaths = paths;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The key is appended to the query string exactly as stored, with no encoding applied.
        ImageLoader.load(mContext, imageView, "http://203.0.113.10/czczhfwpt/common/pic?key=" + mPaths.get(position));
        container.addView(imageView);
        imageView.setOnClickListener((view) -> ReadActivity.start(mContext, "http://203.0.113.10/czczhfwpt/common/pic?key=" + mPaths.get(position)));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same ImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount()
    {
        return mPaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }
}
