/*
 * A LinearLayout that can stop its children from receiving touches: after
 * setChildClickable(false), onInterceptTouchEvent claims every touch for this view; with the
 * default true, touches reach children as usual.
 */
package com.sellatro.safelytaxi.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 在某种情况下禁止点击事件传递到子控件上
 */
public class ProhibitView extends LinearLayout {
    private boolean childClickable = true;

    public ProhibitView(Context context) {
        super(context);
    }

    public ProhibitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProhibitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProhibitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes the gesture to this view's own onTouchEvent; false leaves normal
        // dispatch unchanged.
        return !childClickable;
    }

    public void setChildClickable(boolean childClickable) {
        this.childClickable = childClickable;
    }
}
