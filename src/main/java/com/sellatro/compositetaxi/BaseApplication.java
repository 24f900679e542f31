/*
 * Keeps the running Application in a static field for getInstance, holds a login type that other
 * code sets and reads, and starts the QbSdk X5 web environment when the process starts.
 */
package com.sellatro.compositetaxi;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static BaseApplication mApplication;
    public static BaseApplication getInstance(){return mApplication;}
    //登录类型
    private int mLoginType;

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int loginType) {
        this.mLoginType = loginType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(),  new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。

            }

            @Override
            public void onCoreInitFinished() {
            }
        });
    }
}
