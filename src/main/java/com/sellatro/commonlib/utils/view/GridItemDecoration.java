/*
 * Insets every item by the same pixel amount on all four sides, so neighbouring items end up twice
 * that amount apart. The dp value is scaled by screen density once, at construction; for example,
 * 8dp at density 2.75 gives 22px.
 */
package com.sellatro.commonlib.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表间距
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    /**
     * @param space 每项四周的间距(dp)
     */
    public GridItemDecoration(Context context, int space) {
        mSpace = (int) (space * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
