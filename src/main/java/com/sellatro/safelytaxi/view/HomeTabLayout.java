/*
 * Tracks which child of this LinearLayout is the checked tab and routes child clicks to a
 * listener, treating every child as a HomeTabItem. onMeasure attaches one shared click handler to
 * each child, so taps only work after a measure pass. Tapping a new child unchecks the old one,
 * checks the new one, records its index and calls onClick; tapping the current child calls
 * onReClick instead. setItemChecked changes the selection without notifying the listener, and
 * setItemNews passes a count to one item.
 */
package com.sellatro.safelytaxi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class HomeTabLayout extends LinearLayout {
    /**
     * -1 means no tab is checked yet; getChildAt(-1) returns null, so the first click skips the
     * uncheck step.
     */
    private int mCurrentIndex = -1;
    private OnTabClickListener mOnTabClickListener;
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, a tap changes nothing, not even the checked state.
            if (mOnTabClickListener == null) return;
            int index = indexOfChild(v);
            if (index == -1) return;
            // Example: current is 0 and child 2 is tapped, so child 0 is unchecked, child 2 is
            // checked, mCurrentIndex becomes 2 and onClick(2) runs; tapping child 2 again calls
            // onReClick(2).
            if (index != mCurrentIndex) {
                if (getChildAt(mCurrentIndex) != null)
                    ((HomeTabItem) getChildAt(mCurrentIndex)).setChecked(false);
                ((HomeTabItem) getChildAt(index)).setChecked(true);
                mCurrentIndex = index;
                mOnTabClickListener.onClick(index);
            } else {
                mOnTabClickListener.onReClick(index);
            }
        }
    };

    public HomeTabLayout(Context context) {
        super(context);
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reattaching on every measure means children added later also get the handler.
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            getChildAt(index).setOnClickListener(mOnClickListener);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Throws for an index outside the children and never calls the tab listener.
     */
    public void setItemChecked(int index) {
        if (index < 0 || index >= getChildCount()) {
            throw new IndexOutOfBoundsException();
        }
        // The stored index is range-checked because children may have been removed since it was
        // set.
        if (mCurrentIndex >= 0 && mCurrentIndex < getChildCount())
            ((HomeTabItem) getChildAt(mCurrentIndex)).setChecked(false);
        ((HomeTabItem) getChildAt(index)).setChecked(true);
        mCurrentIndex = index;
    }

    public void setItemNews(int index, int news) {
        if (index < 0 || index >= getChildCount()) {
            throw new IndexOutOfBoundsException();
        }
        ((HomeTabItem) getChildAt(index)).setNews(news);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    public interface OnTabClickListener {
        void onClick(int index);

        void onReClick(int index);
    }
}
