/*
 * A FrameLayout that wraps the list with id swipe_target and turns a vertical drag at its top or
 * bottom edge into refresh or load-more. The touch handlers track the drag from where the finger
 * went down, pullOffset decides how far the content may follow, and release compares that distance
 * with mTriggerOffset. setRefreshing and setLoadingMore hold the state and call the listeners, and
 * callers must pass false to end a refresh or load. The empty view is found or created lazily and
 * swaps visibility with the list.
 */
package com.sellatro.commonlib.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.sellatro.commonlib.R;
import com.sellatro.commonlib.view.EmptyView;

/**
 * 下拉刷新、上拉加载布局：包裹id为swipe_target的列表，无数据时显示id为swipe_empty_view的空视图
 * (布局中没有时自动添加)
 */
public class SwipeToLoadLayout extends FrameLayout {
    /**
     * 拖动超过该距离后松手即开始刷新(加载)，刷新(加载)时内容停在该距离
     */
    private final int mTriggerOffset;
    private final int mTouchSlop;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private EmptyView mEmptyView;

    private float mDownY;
    private float mOffset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 64 dp in pixels: at density 2 that is 128 px, so a refresh needs a finger drag of 256 px
        // because pullOffset halves the drag.
        mTriggerOffset = (int) (64 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshEnabled(boolean enable) {
        mRefreshEnabled = enable;
    }

    public void setLoadMoreEnabled(boolean enable) {
        mLoadMoreEnabled = enable;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * 开始或结束刷新；可刷新时开始刷新会回调刷新监听，已在刷新时不再回调
     */
    public void setRefreshing(boolean refreshing) {
        // Setting the current state again, or starting while disabled, does nothing, so the
        // listener fires once per refresh.
        if (refreshing == mRefreshing || (refreshing && !mRefreshEnabled)) {
            return;
        }
        mRefreshing = refreshing;
        // Scrolling to a negative y moves the content down, holding it at the trigger distance
        // while the refresh runs.
        scrollTo(0, refreshing ? -mTriggerOffset : 0);
        if (refreshing && mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    /**
     * 开始或结束加载更多；规则同setRefreshing
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == mLoadingMore || (loadingMore && !mLoadMoreEnabled)) {
            return;
        }
        mLoadingMore = loadingMore;
        // A positive y moves the content up for load-more, mirroring the refresh case.
        scrollTo(0, loadingMore ? mTriggerOffset : 0);
        if (loadingMore && mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 设置空视图的文字和图片
     */
    public void setEmptyView(String text, int imageId) {
        EmptyView emptyView = getEmptyView();
        emptyView.setText(text);
        emptyView.setImage(imageId);
    }

    /**
     * 显示空视图时隐藏列表，反之亦然
     */
    public void setShowEmptyView(boolean show) {
        getEmptyView().setVisibility(show ? VISIBLE : GONE);
        View target = findViewById(R.id.swipe_target);
        if (target != null) {
            target.setVisibility(show ? INVISIBLE : VISIBLE);
        }
    }

    private EmptyView getEmptyView() {
        // Looks for an empty view from the layout first, then creates one if none exists. The
        // created view starts hidden so it does not cover the list until setShowEmptyView asks for
        // it.
        if (mEmptyView == null) {
            mEmptyView = findViewById(R.id.swipe_empty_view);
        }
        if (mEmptyView == null) {
            mEmptyView = new EmptyView(getContext());
            mEmptyView.setId(R.id.swipe_empty_view);
            mEmptyView.setVisibility(GONE);
            addView(mEmptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        return mEmptyView;
    }

    /**
     * 拖动距离(下拉为正)：列表已到顶(底)且可刷新(加载)时才可拖动，刷新或加载中不可拖动
     */
    private float pullOffset(float dy) {
        if (mRefreshing || mLoadingMore) {
            return 0;
        }
        View target = findViewById(R.id.swipe_target);
        // canScrollVertically(-1) being false means the list is already at its top; without a
        // target, a pull is always allowed.
        if (dy > 0 && mRefreshEnabled && (target == null || !target.canScrollVertically(-1))) {
            return dy / 2;
        }
        if (dy < 0 && mLoadMoreEnabled && (target == null || !target.canScrollVertically(1))) {
            return dy / 2;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            // Takes the gesture from the list only after the finger has moved beyond the touch
            // slop in a direction that can pull, so small moves and normal scrolling still reach
            // the list.
            return Math.abs(dy) > mTouchSlop && pullOffset(dy) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = pullOffset(ev.getY() - mDownY);
                // While a refresh or load runs, the content stays at its trigger position instead
                // of following the finger.
                if (!mRefreshing && !mLoadingMore) {
                    scrollTo(0, (int) -mOffset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // mOffset is reset before acting, so the next gesture starts from zero.
                float offset = mOffset;
                mOffset = 0;
                // A release past the trigger in either direction starts refresh or load-more;
                // otherwise the content springs back, unless a running refresh or load keeps it in
                // place.
                if (offset >= mTriggerOffset) {
                    setRefreshing(true);
                } else if (offset <= -mTriggerOffset) {
                    setLoadingMore(true);
                } else if (!mRefreshing && !mLoadingMore) {
                    scrollTo(0, 0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
