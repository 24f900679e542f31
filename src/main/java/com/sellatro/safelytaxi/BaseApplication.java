/*
 * Application subclass that keeps a static reference to itself once onCreate runs, and holds one
 * login type value for the whole app.
 */
package com.sellatro.safelytaxi;

import android.app.Application;

public class BaseApplication extends Application {

    private int mLoginType;
    private static BaseApplication mApplication;

    /**
     * Returns null until onCreate has run. The login type reads 0 until it is set.
     */
    public static BaseApplication getInstance() {
        return mApplication;
    }

    public int getLoginType() {
        return mLoginType;
    }

    public void setLoginType(int type) {
        this.mLoginType = type;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
    }
}
