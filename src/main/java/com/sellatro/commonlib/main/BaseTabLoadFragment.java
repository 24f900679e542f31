/*
 * Gives a tab fragment the same pull-to-refresh and load-more wiring as the activity base. The
 * subclass assigns mLoadLayout, gestures call onActionRefresh or onActionMore, and observers from
 * newSubscriber stop progress and both indicators on error. Consumer failures are reported without
 * stopping the indicators, so success paths must call loadComplete.
 */
package com.sellatro.commonlib.main;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.load.SwipeToLoadLayout;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * tab Load fragment
 */
public abstract class BaseTabLoadFragment extends BaseTabFragment {
    /**
     * Must be assigned by the subclass before any setter or autoRefresh runs; only loadComplete
     * tolerates null.
     */
    protected SwipeToLoadLayout mLoadLayout;

    /**
     * 设置控件是否可以下拉刷新和上拉加载
     */
    protected void setRefresh(boolean canRefresh, boolean canLoad) {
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
        // Passing false changes only the enabled flag and keeps any listener set before.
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
        // Shows the refresh indicator and calls onActionRefresh directly, both on the layout's
        // queue, so a refresh starts even though no gesture occurred.
        mLoadLayout.post(() -> {
            mLoadLayout.setRefreshing(true);
            onActionRefresh();
        });
    }

    @Override
    protected <T> Observer<T> newSubscriber(Consumer<T> consumer) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(T t) {
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    // The error goes to the handler with the hosting activity as context; onError
                    // is not called, so the indicators are not cleared.
                    HttpErrorHandler.handle(getActivity(), throwable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Progress and both indicators are cleared before the error is shown.
                stopProgress();
                loadComplete();
                HttpErrorHandler.handle(getActivity(), throwable);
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
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    // Consumer failures bypass the custom error consumer and leave the indicator
                    // state unchanged.
                    HttpErrorHandler.handle(getContext(), throwable);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                stopProgress();
                loadComplete();
                // If the custom error consumer throws, the default handler gets the exception it
                // threw, not the original request error.
                try {
                    error.accept(throwable);
                } catch (Throwable e) {
                    HttpErrorHandler.handle(getContext(), e);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
