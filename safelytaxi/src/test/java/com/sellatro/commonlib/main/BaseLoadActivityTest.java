/*
 * Drives SwipeToLoadLayout through a small BaseLoadActivity subclass that counts how often the
 * refresh and load-more hooks fire. Each test starts the screen first. Its business step builds
 * the layout, turns refresh on and load more off, and calls autoRefresh, so one refresh is already
 * counted before any test body runs. The tests then call loadComplete, setRefresh or the layout's
 * setters, or feed it touch events. Afterwards they read the counters or the views' visibility.
 */
package com.sellatro.commonlib.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.commonlib.R;
import com.sellatro.commonlib.load.SwipeToLoadLayout;
import com.sellatro.commonlib.view.EmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * SwipeToLoadLayout as BaseLoadActivity drives it: the first load, the refresh and load-more
 * rules, the pull gesture and the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadActivityTest {

    /** A list screen as the app's load screens build it: refresh on, load more off, autoRefresh. */
    public static class ListActivity extends BaseLoadActivity {
        /**
         * Counts calls to onActionRefresh and onActionMore. The tests read these counters directly
         * to tell which gestures reached the screen.
         */
        int refreshes;
        int loads;

        @Override
        protected int getContentLayout() {
            return R.layout.common_toolbar;
        }

        @Override
        protected void initView() {
            setToolbar("列表", true);
        }

        @Override
        protected void business() {
            // The layout is built in code and assigned to the inherited mLoadLayout field. The
            // base class's setRefresh, autoRefresh and loadComplete use that field, and so do the
            // tests.
            mLoadLayout = new SwipeToLoadLayout(this);
            RecyclerView list = new RecyclerView(this);
            // The list gets the swipe_target id, which theEmptyViewTakesTheListsPlace looks up to
            // check the list's visibility.
            list.setId(R.id.swipe_target);
            list.setLayoutManager(new LinearLayoutManager(this));
            mLoadLayout.addView(list);
            // A fixed height of 800 pixels bounds the layout. The y values of 10 to 400 used by
            // pull fall inside it.
            addContentView(mLoadLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
            // The first flag enables pull-down refresh and the second enables load more.
            // onlyEnabledGesturesReachTheScreen swaps them to show the effect.
            setRefresh(true, false);
            autoRefresh();
        }

        @Override
        protected void onActionRefresh() {
            refreshes++;
        }

        @Override
        protected void onActionMore() {
            loads++;
        }
    }

    private ListActivity mActivity;

    @Before
    public void open() {
        // setup runs the activity through resume, so business and its autoRefresh run here. Idling
        // the main looper then lets the posted refresh reach onActionRefresh.
        mActivity = Robolectric.buildActivity(ListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void autoRefreshLoadsOnceUntilTheLoadCompletes() {
        assertEquals(1, mActivity.refreshes);
        // A second autoRefresh while the first load is still open does not count again. The
        // counter stays at 1 until loadComplete closes the load.
        mActivity.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mActivity.refreshes);

        mActivity.loadComplete();
        mActivity.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, mActivity.refreshes);
    }

    @Test
    public void onlyEnabledGesturesReachTheScreen() {
        mActivity.loadComplete();
        // With load more disabled, setting loadingMore does not reach onActionMore, so loads stays
        // 0.
        mActivity.mLoadLayout.setLoadingMore(true);
        assertEquals(0, mActivity.loads);

        // The flags are swapped to refresh off and load more on. setRefreshing(true) then leaves
        // refreshes at 1, while setLoadingMore(true) raises loads to 1.
        mActivity.setRefresh(false, true);
        mActivity.mLoadLayout.setRefreshing(true);
        mActivity.mLoadLayout.setLoadingMore(true);
        assertEquals(1, mActivity.refreshes);
        assertEquals(1, mActivity.loads);
    }

    @Test
    public void pullingDownPastTheTriggerRefreshesAndPullingUpDoesNotLoadWhenDisabled() {
        mActivity.loadComplete();
        // Dragging from y 10 down to 400 passes the refresh trigger, which counts a second
        // refresh.
        pull(10, 400);
        assertEquals(2, mActivity.refreshes);
        // The refresh from the downward pull is closed first, so the layout is idle when the
        // upward drag starts. That drag would be load more, which is disabled, so loads stays 0.
        mActivity.loadComplete();
        pull(400, 10);
        assertEquals(0, mActivity.loads);
    }

    @Test
    public void theEmptyViewTakesTheListsPlace() {
        View list = mActivity.findViewById(R.id.swipe_target);
        EmptyView empty = mActivity.findViewById(R.id.swipe_empty_view);
        // Showing the empty view makes it VISIBLE and the list INVISIBLE. Hiding it sets the empty
        // view GONE and the list VISIBLE again. The text set in business is read from the empty
        // view's second child.
        mActivity.mLoadLayout.setShowEmptyView(true);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals("暂无数据信息~", ((TextView) empty.getChildAt(1)).getText().toString());

        mActivity.mLoadLayout.setShowEmptyView(false);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * Sends one down event, two moves and one up event at x 100, 10 ms apart, straight to
     * dispatchTouchEvent. The middle move sits halfway between the ends, for example at 205 for a
     * pull from 10 to 400.
     */
    private void pull(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        SwipeToLoadLayout layout = mActivity.mLoadLayout;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }
}
