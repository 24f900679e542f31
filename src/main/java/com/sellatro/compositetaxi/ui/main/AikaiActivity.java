/*
 * Registers the signed-in user with the Aikai service. A click on the action view runs
 * verifyAikai, which asks the server whether the user's phone or ID number is already known.
 * Depending on the answer, it either prepares a registration dialog whose callbacks drive
 * sendAikaiCode and registerAikai, or offers to open an external app. mUserBean is read once in
 * initView and supplies the ID number, phone and name for every request, so initView must run
 * before any click. mSubscription holds the one countdown timer, which both the code-sending error
 * path and the timer itself cancel.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.AikaiDialog;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述:爱开注册
 */
public class AikaiActivity extends BaseActivity {
    /**
     * Loaded in initView; all three server calls read from it without a null check.
     */
    private UserBean mUserBean;
    /**
     * This is the running countdown and stays null until a code is first requested.
     */
    private Subscription mSubscription;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AikaiActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_aikai;
    }

    @Override
    protected void initView() {
        setToolbar("爱开.IDrive", true);

        mUserBean = UserInfoUtil.getUser(this);
    }

    @Override
    protected void business() {

    }

    @OnClick({R.id.aikai_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aikai_action:
                verifyAikai();
                break;
            default:
                break;
        }
    }

    private void verifyAikai() {
        showProgress(getString(R.string.common_up_data), true, null);

        OnlineClient.getInstance()
                .verifyAikai(mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(newSubscriber(bean -> {
                    stopProgress();
                    // The body code decides the branch. 0 means not registered and leads to the
                    // registration dialog. 1 means the phone is taken and 2 means the ID number is
                    // taken; both offer to open the app. Any other value only hides the progress
                    // indicator.
                    if (bean.getBody() == 0) {
                        AikaiDialog.create(this)
                                .setOnAikaiCallback(new AikaiDialog.AikaiCallback() {
                                    @Override
                                    public void sendCode(TextView send) {
                                        sendAikaiCode(send);
                                    }

                                    @Override
                                    public void register(String code) {
                                        registerAikai(code);
                                    }
                                });
                    } else if (bean.getBody() == 1 || bean.getBody() == 2) {
                        CommonDialog.create(this)
                                .setTitle("提示")
                                .setContent((bean.getBody() == 1 ? "手机号已注册" : "身份证号已注册") + ",是否打开“爱开网约车”应用?")
                                .setPositive("打开", dialog -> onJumpApp())
                                .show();
                    }
                }));
    }

    /**
     * Disables the given label and starts a countdown while the code request is in flight. The
     * label becomes clickable again when the request fails or when the countdown ends.
     */
    final void sendAikaiCode(TextView send) {
        send.setClickable(false);

        send.setText("60秒");
        OnlineClient.getInstance()
                .sendAikaiCode(mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(newSubscriber(s -> {

                }, e -> {
                    // On failure the countdown is cancelled at once, so the label shows the retry
                    // text instead of continuing to tick.
                    send.setClickable(true);
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    send.setText("重新验证");
                    HttpErrorHandler.handle(this, e);
                }));

        // The timer starts right after the request is sent, whatever its result. It runs on an io
        // thread, and results are observed on the main thread because the callback updates a view.
        mSubscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//在子线程做轮询
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(along -> {
                    // interval emits 0, 1, 2… one per second. along 0 shows "59秒" and along 58
                    // shows "1秒". At along 59 the label shows the retry text, becomes clickable
                    // and unsubscribes, so the countdown lasts 60 seconds.
                    send.setText(along == 59 ? "重新验证" : ((59 - along) + "秒"));

                    if (along >= 59) {
                        send.setClickable(true);
                        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                            mSubscription.unsubscribe();
                        }
                    }
                });
    }

    /**
     * Sends the name, the entered code, the ID number and the phone. On success it hides the
     * progress indicator and offers to open the app.
     */
    final void registerAikai(String code) {
        showProgress(getString(R.string.common_up_data), true, null);

        OnlineClient.getInstance()
                .registerAikai(mUserBean.getName(), code, mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(s -> {
                    stopProgress();

                    CommonDialog.create(this)
                            .setTitle("提示")
                            .setContent("注册成功,是否打开“爱开网约车”应用?")
                            .setPositive("打开", dialog -> onJumpApp())
                            .show();
                }, e -> {
                    stopProgress();
                    // The server's error message is matched as exact text. The two "already
                    // registered" messages get the open-app dialog with that message, and anything
                    // else goes to the shared HTTP error handler.
                    if (TextUtils.equals("手机号已被注册", e.getMessage())
                            || TextUtils.equals("身份证已被注册", e.getMessage())) {
                        CommonDialog.create(this)
                                .setTitle("提示")
                                .setContent(e.getMessage() + ",是否打开“爱开网约车”应用?")
                                .setPositive("打开", dialog -> onJumpApp())
                                .show();
                    } else {
                        HttpErrorHandler.handle(this, e);
                    }
                });
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed. In that case a web
     * page opens in AikaiWebActivity instead. Otherwise the app starts with
     * FLAG_ACTIVITY_NEW_TASK, in its own task.
     */
    private void onJumpApp() {
        PackageManager packageManager = this.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.yoogonet.netcar");
        if (launchIntent == null) {
            AikaiWebActivity.start(this, "https://app.download.example/safeTaxiDownload.html");
        } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(launchIntent);
        }
    }
}
