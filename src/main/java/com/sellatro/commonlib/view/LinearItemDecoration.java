/*
 * Draws a solid divider after each list item. getItemOffsets widens each item's bottom edge
 * (vertical) or right edge (otherwise) by the divider size, and onDraw paints a rectangle over
 * exactly that added strip, taken from each attached child's bounds. The Paint is shared by all
 * items, so setColor recolors every divider from the next redraw on.
 */
package com.sellatro.commonlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 线性列表分割线
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint();

    /**
     * @param orientation RecyclerView.VERTICAL或HORIZONTAL
     * @param size 分割线宽度(dp)
     */
    public LinearItemDecoration(Context context, int orientation, int size) {
        mOrientation = orientation;
        // Size is converted from dp to pixels once, here; the cast drops the fraction, so 1dp at
        // density 1.5 becomes 1px.
        mSize = (int) (size * context.getResources().getDisplayMetrics().density);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only children currently attached to the RecyclerView are drawn, and onDraw content sits
        // beneath the item views themselves.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == RecyclerView.VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
