/*
 * Adds pull-to-refresh and load-more to the base activity through the SwipeToLoadLayout held in
 * mLoadLayout. setRefresh turns each gesture on or off and routes it to onActionRefresh or
 * onActionMore. loadComplete stops both indicators, and autoRefresh hides the keyboard and shows
 * the refresh indicator. Both newSubscriber overrides also call loadComplete in onError, so a
 * failed request leaves no indicator spinning.
 */
package com.sellatro.commonlib.utils.main;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.load.SwipeToLoadLayout;

import rx.Subscriber;
import rx.functions.Action1;

/**
 * Base activity for screens that host a SwipeToLoadLayout; subclasses must assign mLoadLayout
 * before calling any setter here, since only loadComplete checks it for null.
 */
public abstract class BaseLoadActivity extends BaseActivity {
    protected SwipeToLoadLayout mLoadLayout;

    /**
     * 设置控件是否可以下拉刷新和上拉加载
     */
    protected void setRefresh(boolean canRefresh, boolean canLoad) {
        if (canRefresh) {
            mLoadLayout.setRefreshEnabled(true);
            // Method references tie the gestures to the subclass hooks; disabling a gesture also
            // clears its listener.
            mLoadLayout.setOnRefreshListener(this::onActionRefresh);
        } else {
            mLoadLayout.setRefreshEnabled(false);
            mLoadLayout.setOnRefreshListener(null);
        }
        if (canLoad) {
            mLoadLayout.setLoadMoreEnabled(true);
            mLoadLayout.setOnLoadMoreListener(this::onActionMore);
        } else {
            mLoadLayout.setLoadMoreEnabled(false);
            mLoadLayout.setOnLoadMoreListener(null);
        }
    }

    protected abstract void onActionRefresh();

    protected abstract void onActionMore();

    /**
     * 加载完成(下拉或上拉)
     */
    protected void loadComplete() {
        if (mLoadLayout == null) {
            return;
        }
        // Clearing both flags ends whichever gesture started the load, so callers do not need to
        // track which one it was.
        mLoadLayout.setRefreshing(false);
        mLoadLayout.setLoadingMore(false);
    }

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Hides the soft keyboard for the whole window before refreshing; HIDE_NOT_ALWAYS
            // keeps a keyboard that was explicitly forced open.
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Posted to the view's message queue, so the indicator is set only after the current UI
        // work, such as onCreate, has finished.
        mLoadLayout.post(() -> mLoadLayout.setRefreshing(true));
    }

    @Override
    protected <T> Subscriber<T> newSubscriber(Action1<T> action) {
        // Errors stop the progress and refresh indicators before the shared handler reports them.
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                stopProgress();
                loadComplete();
                HttpErrorHandler.handle(getApplicationContext(), throwable);
            }

            @Override
            public void onNext(T t) {
                try {
                    action.call(t);
                } catch (Throwable throwable) {
                    // Sending consumer exceptions into onError stops the dialog and both
                    // indicators, then reports the exception.
                    onError(throwable);
                }
            }
        };
    }

    @Override
    protected <T> Subscriber<T> newSubscriber(Action1<T> action, Action1<Throwable> error) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                stopProgress();
                loadComplete();
                // Indicators are cleared before the error action runs, so a new load started by
                // that action is not ended by this call.
                try {
                    error.call(throwable);
                } catch (Throwable e) {
                    HttpErrorHandler.handle(getApplicationContext(), throwable);
                }
            }

            @Override
            public void onNext(T t) {
                try {
                    action.call(t);
                } catch (Throwable throwable) {
                    // Unlike the one-argument form, action exceptions are reported here without
                    // stopping the dialog or the indicators.
                    HttpErrorHandler.handle(getApplicationContext(), throwable);
                }
            }
        };
    }
}
