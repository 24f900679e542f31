/*
 * Thin static wrappers over Glide. Each overload picks the request scope (a Context, an Activity
 * or a support Fragment) and loads either a URL string or a resource id into the target ImageView.
 * Scoping to an Activity or Fragment ties the request to that component's lifecycle, while a
 * Context scope follows whatever that context is.
 */
package com.sellatro.commonlib.utils.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载器
  */
public class ImageLoader {

    public static void load(Context context, ImageView target, String imageUrl) {
        Glide.with(context)
                .load(imageUrl)
                .into(target);
    }

    public static void load(Context context,ImageView target, int id) {
        Glide.with(context)
                .load(id)
                .into(target);
    }

    public static void load(Activity activity, ImageView target, String imageUrl) {
        Glide.with(activity)
                .load(imageUrl)
                .into(target);
    }

    public static void load(Activity activity, ImageView target, int id) {
        Glide.with(activity)
                .load(id)
                .into(target);
    }

    public static void load(Fragment fragment, ImageView target, String imageUrl) {
        Glide.with(fragment)
                .load(imageUrl)
                .into(target);
    }

    /**
     * The Fragment overloads take the support-library Fragment.
     */
    public static void load(Fragment fragment, ImageView target, int id) {
        Glide.with(fragment)
                .load(id)
                .into(target);
    }

}
