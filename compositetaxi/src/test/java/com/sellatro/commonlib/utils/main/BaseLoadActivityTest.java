/*
 * Drives a small BaseLoadActivity subclass under Robolectric to check how SwipeToLoadLayout's
 * gestures reach the screen's refresh and load-more hooks. ListActivity puts a RecyclerView with
 * the swipe_target id inside a SwipeToLoadLayout, turns both gestures on and auto-refreshes from
 * business(). It counts each onActionRefresh and onActionMore call. The tests set the layout's
 * refreshing and loading states directly, idle the main looper so posted work runs, then compare
 * the counters. One test also sends a failing Observable through newSubscriber, checks the toast,
 * and checks that a later autoRefresh still reaches the screen.
 */
package com.sellatro.commonlib.utils.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.sellatro.commonlib.R;
import com.sellatro.commonlib.load.SwipeToLoadLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.UnknownHostException;

import rx.Observable;

/**
 * SwipeToLoadLayout as the RxJava 1 BaseLoadActivity drives it.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoadActivityTest {

    /** A list screen as the app's load screens build it: refresh and load more on, autoRefresh. */
    public static class ListActivity extends BaseLoadActivity {
        /**
         * Incremented once per hook call, so the tests can assert exact numbers of refreshes and
         * loads.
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
            // mLoadLayout is assigned here, before setRefresh and autoRefresh are called below.
            mLoadLayout = new SwipeToLoadLayout(this);
            RecyclerView list = new RecyclerView(this);
            // The swipe_target id is the one the list screens are looked up by in the other tests.
            list.setId(R.id.swipe_target);
            list.setLayoutManager(new LinearLayoutManager(this));
            mLoadLayout.addView(list);
            // A fixed height of 800 pixels gives the layout a size without a parent that measures
            // it.
            addContentView(mLoadLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
            // Refresh and load more both start enabled; the second test turns both off with
            // setRefresh(false, false).
            setRefresh(true, true);
            // After the looper idles, this is the first onActionRefresh call, the 1 both tests
            // start from.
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

    @Test
    public void aFailedLoadEndsTheRefreshAndTellsTheUser() {
        // setup() runs the activity through create, start and resume; idling the looper then lets
        // the auto refresh reach onActionRefresh.
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.refreshes);

        // a refresh does not start again while one runs; load more is enabled
        activity.mLoadLayout.setRefreshing(true);
        activity.mLoadLayout.setLoadingMore(true);
        // Still 1: marking the layout refreshing during the running auto refresh did not call
        // onActionRefresh again.
        assertEquals(1, activity.refreshes);
        assertEquals(1, activity.loads);

        // The UnknownHostException goes down newSubscriber's error path, which must show the
        // network-failure toast.
        Observable.<String>error(new UnknownHostException("host"))
                .subscribe(activity.newSubscriber(s -> { }));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());

        // The error ended the running refresh, so a new autoRefresh reaches the hook and the count
        // goes from 1 to 2; with the refresh still running it would stay 1.
        activity.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.refreshes);
    }

    @Test
    public void disabledGesturesDoNotReachTheScreen() {
        ListActivity activity = Robolectric.buildActivity(ListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // loadComplete ends the auto refresh first, so the setRefreshing(true) below would
        // otherwise start a new refresh.
        activity.loadComplete();
        // With both gestures off, refreshes stays at the auto refresh's 1 and loads stays at 0.
        activity.setRefresh(false, false);
        activity.mLoadLayout.setRefreshing(true);
        activity.mLoadLayout.setLoadingMore(true);
        assertEquals(1, activity.refreshes);
        assertEquals(0, activity.loads);
    }
}
