/*
 * Adds pull-to-refresh and load-more handling to an activity around the SwipeToLoadLayout held in
 * mLoadLayout. A subclass must assign that field before calling any setter or autoRefresh, because
 * only loadComplete checks it for null. Gestures on the layout call onActionRefresh or
 * onActionMore, where the subclass starts its request and subscribes with an observer from
 * newSubscriber. Those observers stop progress and both indicators on error, but on success the
 * subclass's consumer must call loadComplete itself.
 */
package com.sellatro.commonlib.main;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.load.SwipeToLoadLayout;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class BaseLoadActivity extends BaseActivity{
    /**
     * Assigned by the subclass; nothing in this class sets it.
     */
    protected SwipeToLoadLayout mLoadLayout;

    /**
     * 设置控件是否可以下拉刷新和上拉加载
     */
    protected void setRefresh(boolean canRefresh, boolean canLoad) {
        // Disabling also removes the listener, so a disabled gesture can no longer reach
        // onActionRefresh or onActionMore.
        if (canRefresh){
            mLoadLayout.setRefreshEnabled(true);
            mLoadLayout.setOnRefreshListener(this::onActionRefresh);
        } else {
            mLoadLayout.setRefreshEnabled(false);
            mLoadLayout.setOnRefreshListener(null);
        }
        if (canLoad){
            mLoadLayout.setLoadMoreEnabled(true);
            mLoadLayout.setOnLoadMoreListener(this::onActionMore);
        } else {
            mLoadLayout.setLoadMoreEnabled(false);
            mLoadLayout.setOnLoadMoreListener(null);
        }
    }

    /**
     * 设置是否可以下拉刷新
     */
    protected void setRefreshEnable(boolean enable) {
        // Unlike setRefresh, passing false changes only the enabled flag and leaves any earlier
        // listener attached.
        mLoadLayout.setRefreshEnabled(enable);
        if (enable){
            mLoadLayout.setOnRefreshListener(this::onActionRefresh);
        }
    }

    /**
     * 设置是否可以上拉加载
     */
    protected void setMoreEnable(boolean enable) {
        mLoadLayout.setLoadMoreEnabled(enable);
        if (enable){
            mLoadLayout.setOnLoadMoreListener(this::onActionMore);
        }
    }

    protected abstract void onActionRefresh();

    protected abstract void onActionMore();

    /**
     * 加载完成(下拉或上拉)
     */
    protected void loadComplete() {
        // Returns quietly when no layout was assigned, so error paths can call this from any
        // subclass.
        if (mLoadLayout == null){
            return;
        }
        mLoadLayout.setRefreshing(false);
        mLoadLayout.setLoadingMore(false);
    }

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Posting defers the change to the layout's message queue. This method does not call
        // onActionRefresh itself; whether it runs depends on the layout.
        mLoadLayout.post(() -> mLoadLayout.setRefreshing(true));
    }

    @Override
    protected <T> Observer<T> newSubscriber(Consumer<T> consumer) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull T t) {
                // A failure while handling data ends like a failed request: indicators stopped and
                // the error reported.
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    onError(throwable);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Progress and both indicators are cleared before the error is reported, so a
                // failed refresh or load-more does not stay spinning.
                stopProgress();
                loadComplete();
                HttpErrorHandler.handle(getApplicationContext(), throwable);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    protected <T> Observer<T> newSubscriber(Consumer<T> consumer, Consumer<Throwable> error) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(T t) {
                // Consumer failures go straight to the error handler, not to onError, so the
                // custom error consumer never sees them and the indicators stay as they are.
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    HttpErrorHandler.handle(getApplicationContext(), throwable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                stopProgress();
                loadComplete();
                // If the caller's error consumer itself throws, the default handler gets the
                // original request error, not the new exception.
                try {
                    error.accept(throwable);
                } catch (Throwable e) {
                    HttpErrorHandler.handle(getApplicationContext(), throwable);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
