/*
 * Builds a centered vertical column in code, with an ImageView above a TextView, and no layout
 * file is inflated. setImage forwards a drawable resource id and setText forwards a string to
 * those two views.
 */
package com.sellatro.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 无数据时显示的视图：图片和文字
 */
public class EmptyView extends LinearLayout {
    private ImageView mImage;
    private TextView mText;

    public EmptyView(Context context) {
        // Passing null attrs keeps creation from code on the same path as inflation from XML.
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        mText = new TextView(context);
        addView(mImage);
        addView(mText);
    }

    public void setImage(int resId) {
        mImage.setImageResource(resId);
    }

    public void setText(String text) {
        mText.setText(text);
    }
}
