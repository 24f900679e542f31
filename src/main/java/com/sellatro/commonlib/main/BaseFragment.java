/*
 * Fragment counterpart of the base activity: onCreateView inflates getContentLayout, binds
 * ButterKnife to the inflated view, then calls initView and business with that view before
 * returning it. A single progress dialog, built from the hosting activity on first use, is shared
 * by showProgress, stopProgress and the RxJava 3 observers from newSubscriber. Their error paths
 * close the dialog before reporting the error.
 */
package com.sellatro.commonlib.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sellatro.commonlib.http.HttpErrorHandler;

import butterknife.ButterKnife;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 基础fragment：加载布局、绑定控件，然后依次调用initView和business
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Protected so subclasses can reach the dialog directly; it stays null until the first
     * showProgress call.
     */
    protected ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        // Binding targets the inflated view because the fragment has no content view of its own at
        // this point.
        ButterKnife.bind(this, view);
        initView(view);
        business(view);
        return view;
    }

    protected abstract int getContentLayout();

    protected abstract void initView(View view);

    protected abstract void business(View view);

    /**
     * 显示进度框
     */
    protected void showProgress(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        if (mProgressDialog == null) {
            // Built from getActivity(), so the first call must happen while the fragment is
            // attached.
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setOnCancelListener(listener);
        mProgressDialog.show();
    }

    /**
     * 关闭进度框
     */
    protected void stopProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 请求结果在consumer中处理，出错时关闭进度框并提示错误
     */
    protected <T> Observer<T> newSubscriber(Consumer<T> consumer) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull T t) {
                try {
                    // Exceptions from the consumer are printed and swallowed, and a successful
                    // result does not close the dialog.
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                stopProgress();
                // getContext() passes the host's context here, while the activity version passes
                // the application context.
                HttpErrorHandler.handle(getContext(), throwable);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * 错误交给error处理
     */
    protected <T> Observer<T> newSubscriber(Consumer<T> consumer, Consumer<Throwable> error) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull T t) {
                try {
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    // Consumer exceptions are reported directly; they do not reach the error
                    // consumer and do not close the dialog.
                    HttpErrorHandler.handle(getContext(), throwable);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                stopProgress();
                try {
                    error.accept(throwable);
                } catch (Throwable e) {
                    // Reports the original throwable, not the exception thrown by the error
                    // consumer.
                    HttpErrorHandler.handle(getContext(), throwable);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
