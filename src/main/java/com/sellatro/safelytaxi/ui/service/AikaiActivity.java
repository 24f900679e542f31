/*
 * Screen that checks whether the signed-in user is registered with an external ride-hailing app,
 * registers them if not, and then opens that app. Tapping the action view calls verifyAikai, which
 * asks the server about the stored user's ID number and phone. A body of 0 opens AikaiDialog,
 * whose callbacks route back into sendAikaiCode and registerAikai. A body of 1 or 2 offers to open
 * the app. onJumpApp launches the installed app, or otherwise falls back to AikaiWebActivity with
 * a download page, and mDisposable holds the resend countdown until onDestroy.
 */
package com.sellatro.safelytaxi.ui.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 爱开
 */
public class AikaiActivity extends BaseActivity {

    /**
     * Starts this screen without extras, because the user data is read from UserInfoUtil in
     * initView instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AikaiActivity.class);
        context.startActivity(intent);
    }

    private UserBean mUserBean;
    private Disposable mDisposable;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_aikai;
    }

    @Override
    protected void initView() {
        setToolbar("爱开.IDrive", true);
        // Loaded once here. verifyAikai, sendAikaiCode and registerAikai all dereference it, so
        // they need initView to have run and a stored user to be present.
        mUserBean = UserInfoUtil.getUser(this);
    }

    @Override
    protected void business() {

    }

    /**
     * Reached through AikaiActivity_ViewBinding, which forwards clicks on the action view through
     * a debouncing listener.
     */
    @OnClick({R.id.aikai_action})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aikai_action:
                verifyAikai();
                break;
        }
    }

    /**
     * 判断用户是否注册或申请爱开
     */
    private void verifyAikai() {
        // The progress shown here is stopped only in the success lambda. Failures go through
        // newSubscriber's error handling.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().verifyAikai(mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(newSubscriber(bean -> {
                    stopProgress();
                    // Body codes: 0 means not registered and opens the registration dialog. 1 and
                    // 2 both mean already registered (by phone or by ID number) and differ only in
                    // the message. Any other value just closes the progress with nothing shown.
                    if (bean.getBody() == 0) {
                        //未注册
                        AikaiDialog.create(AikaiActivity.this)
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
                    } else if (bean.getBody() == 1) {
                        CommonDialog.create(this).setTitle("提示")
                                .setContent("手机号已注册" + ",是否打开“爱开网约车”应用?")
                                .setPositive("打开", dialog -> onJumpApp())
                                .show();

                    } else if (bean.getBody() == 2) {
                        CommonDialog.create(this).setTitle("提示")
                                .setContent("身份证号已注册" + ",是否打开“爱开网约车”应用?")
                                .setPositive("打开", dialog -> onJumpApp()).show();
                    }
                }));
    }

    /**
     * 发送验证码
     */
    final void sendAikaiCode(final TextView send) {
        // Disabled and relabelled at once so a second code can't be requested mid-countdown. It
        // becomes clickable again only in the error path or when the countdown reaches tick 59.
        send.setClickable(false);
        send.setText("60秒");
        OnlineClient.getInstance().sendAikaiCode(mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(newSubscriber(result -> {

                }, throwable -> {
                    // On request failure, stops the countdown and restores the button so the user
                    // can try again.
                    send.setClickable(true);
                    if (mDisposable != null && !mDisposable.isDisposed()) {
                        mDisposable.dispose();
                    }
                    send.setText("重新验证");
                    HttpErrorHandler.handle(this, throwable);
                }));

        // The countdown starts right away, alongside the request, instead of waiting for it to
        // succeed. interval emits 0, 1, 2, … one second apart, so the first tick shows 59秒 and
        // tick 10 shows 49秒. At tick 59, about 60 s in, the label switches to the retry text.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    send.setText(aLong == 59 ? "重新验证" : (59 - aLong) + "秒");
                    // Disposing from inside onNext relies on mDisposable being assigned already.
                    // That holds because the first tick comes a second after subscribe returns.
                    if (aLong >= 59) {
                        send.setClickable(true);
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    /**
     * Called by the dialog's register callback with the entered code. Unlike the other requests,
     * it subscribes with plain lambdas and routes its own errors.
     */
    final void registerAikai(String code) {
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().registerAikai(mUserBean.getName(), code, mUserBean.getIdNumber(), mUserBean.getPhone())
                .subscribe(result -> {
                    stopProgress();
                    CommonDialog.create(AikaiActivity.this).setTitle("提示")
                            .setContent("注册成功,是否打开“爱开网约车”应用?")
                            .setPositive("打开", dialog -> onJumpApp())
                            .show();
                }, throwable -> {
                    stopProgress();
                    // The server's error message is matched verbatim. The two already-registered
                    // texts lead to an offer to open the app, and every other error goes to
                    // HttpErrorHandler.
                    if (TextUtils.equals("手机号已被注册", throwable.getMessage()) || TextUtils.equals("身份证已被注册", throwable.getMessage())) {
                        CommonDialog.create(AikaiActivity.this).setTitle("提示")
                                .setContent(throwable.getMessage() + ",是否打开“爱开网约车”应用?")
                                .setPositive("打开", dialog -> onJumpApp()).show();
                    } else {
                        HttpErrorHandler.handle(AikaiActivity.this, throwable);
                    }
                });
    }

    /**
     * 跳转到爱开专车
     */
    private void onJumpApp() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity. That null case sends the user to the download page in
        // AikaiWebActivity.
        final PackageManager packageManager = getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.yoogonet.netcar");
        if (intent == null) {
            AikaiWebActivity.start(this, "https://download.example/safeTaxiDownload.html");
        } else {
            // setFlags replaces the launch intent's flags with FLAG_ACTIVITY_NEW_TASK, so the
            // other app starts in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates the dialog's send button once this screen is
        // gone.
        if (mDisposable != null) mDisposable.dispose();
    }


}
