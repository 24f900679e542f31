/*
 * Loads a URL or path string, or a drawable resource id, into an ImageView through Glide; the
 * overloads differ only in what Glide binds the request to.
 */
package com.sellatro.commonlib.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具类，底层支持glide加载，若要更改可重写此类
 */
public class ImageLoader {

    public static void load(Context context, ImageView imageView, String uri) {
        Glide.with(context).load(uri).into(imageView);
    }

    public static void load(Context context, ImageView imageView, int res) {
        Glide.with(context).load(res).into(imageView);
    }

    /**
     * Passing the activity or platform Fragment ties the request to that component's lifecycle, so
     * loading pauses or clears with it instead of following a general context.
     */
    public static void load(Activity activity, ImageView imageView, String uri) {
        Glide.with(activity).load(uri).into(imageView);
    }

    public static void load(Activity activity, ImageView imageView, int res) {
        Glide.with(activity).load(res).into(imageView);
    }

    public static void load(Fragment fragment, ImageView imageView, String uri) {
        Glide.with(fragment).load(uri).into(imageView);
    }

    public static void load(Fragment fragment, ImageView imageView, int res) {
        Glide.with(fragment).load(res).into(imageView);
    }
}
