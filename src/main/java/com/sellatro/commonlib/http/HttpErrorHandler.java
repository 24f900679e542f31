/*
 * Turns a failed request into a toast for the user that names the cause.
 */
package com.sellatro.commonlib.http;

import android.content.Context;
import android.text.TextUtils;

import com.sellatro.commonlib.utils.ToastUtil;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 网络请求错误处理
 */
public class HttpErrorHandler {
    /**
     * 提示用户请求失败的原因：网络不通、服务器出错，或服务器返回的错误信息
     */
    public static void handle(Context context, Throwable throwable) {
        String message;
        // The order matters: an HTTP error status is reported with its code, an IOException as no
        // network, then any other non-empty message as it stands, and the generic text only when
        // the message is empty.
        if (throwable instanceof HttpException) {
            message = "服务器异常(" + ((HttpException) throwable).code() + ")，请稍后重试";
        } else if (throwable instanceof IOException) {
            message = "网络连接失败，请检查网络";
        } else if (!TextUtils.isEmpty(throwable.getMessage())) {
            message = throwable.getMessage();
        } else {
            message = "未知错误";
        }
        ToastUtil.showToast(context, message);
    }
}
