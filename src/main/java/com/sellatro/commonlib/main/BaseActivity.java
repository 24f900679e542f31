/*
 * Base screen class that fixes the startup order for subclasses: onCreate sets the layout from
 * getContentLayout, binds ButterKnife fields, then calls initView and business in that order.
 * Subclasses also get a toolbar helper and a translucent status bar flag. One progress dialog is
 * created lazily by showProgress and reused after that. The newSubscriber factories build RxJava 3
 * observers whose error paths close that dialog before the error goes to HttpErrorHandler or to a
 * caller-supplied consumer.
 */
package com.sellatro.commonlib.main;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sellatro.commonlib.R;
import com.sellatro.commonlib.http.HttpErrorHandler;

import butterknife.ButterKnife;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * 基础activity：加载布局、绑定控件，然后依次调用initView和business
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until the first showProgress call; after that every show reuses this one dialog for the
     * rest of the activity's life.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the views cannot be found; because
        // binding happens before initView and business, both can use bound fields.
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        initView();
        business();
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void business();

    /**
     * 设置标题栏(布局需包含toolbar和toolbar_title)
     *
     * @param isBack 是否显示返回键，点击关闭页面
     */
    protected void setToolbar(String title, boolean isBack) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(title);
        setSupportActionBar(toolbar);
        // Only the custom toolbar_title text is shown as the title; setSupportActionBar just above
        // makes getSupportActionBar non-null here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        if (isBack) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Pressing the navigation icon simply finishes this activity.
            toolbar.setNavigationOnClickListener(v -> finish());
        }
    }

    /**
     * 透明状态栏
     */
    protected void setTranslucentStatus() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * 显示进度框
     */
    protected void showProgress(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // Each call overwrites the message, the cancelable flag and the cancel listener, so
        // passing a null listener clears one set by an earlier call.
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.setOnCancelListener(listener);
        mProgressDialog.show();
    }

    /**
     * 关闭进度框
     */
    protected void stopProgress() {
        // Does nothing when no dialog was ever created or it is already hidden, so it can be
        // called on every result path.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 请求结果在consumer中处理，出错时关闭进度框并提示错误
     */
    protected <T> Observer<T> newSubscriber(Consumer<T> consumer) {
        return new Observer<T>() {
            // The Disposable is not kept, so nothing in this observer can cancel the subscription.
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {

            }

            @Override
            public void onNext(@NonNull T t) {
                try {
                    // A successful result does not close the progress dialog, so the consumer must
                    // call stopProgress itself. Exceptions thrown by the consumer are printed and
                    // swallowed.
                    consumer.accept(t);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                stopProgress();
                HttpErrorHandler.handle(getApplicationContext(), throwable);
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
                    // Unlike the one-argument form, an exception in the consumer goes to
                    // HttpErrorHandler, not to the error consumer, and the progress dialog stays
                    // open.
                    HttpErrorHandler.handle(getApplicationContext(), throwable);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                stopProgress();
                try {
                    error.accept(throwable);
                } catch (Throwable e) {
                    // If the error consumer itself throws, the original throwable is reported, not
                    // the new exception e.
                    HttpErrorHandler.handle(getApplicationContext(), throwable);
                }
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
