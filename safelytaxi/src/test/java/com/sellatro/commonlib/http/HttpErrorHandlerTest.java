/*
 * Checks, under Robolectric, which toast HttpErrorHandler.handle shows for three kinds of failure:
 * a refused connection, an HTTP error status, and any other exception, whose message is shown
 * unchanged. Each check reads only the latest toast, so the second test's two calls are checked
 * one after the other.
 */
package com.sellatro.commonlib.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpErrorHandlerTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    @Test
    public void aFailedConnectionIsToldAsANetworkProblem() {
        HttpErrorHandler.handle(mContext, new ConnectException("Failed to connect to /127.0.0.1:18080"));
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aServerErrorIsToldWithItsStatusAndTheServersOwnMessageAsItIs() {
        // Response.error builds a Retrofit error response with status 500 and a plain-text body.
        // The expected toast carries the status code but not the body text.
        Response<Object> response = Response.error(500, ResponseBody.create(MediaType.get("text/plain"), "boom"));
        HttpErrorHandler.handle(mContext, new HttpException(response));
        assertEquals("服务器异常(500)，请稍后重试", ShadowToast.getTextOfLatestToast());

        // A plain RuntimeException is neither a connection failure nor an HTTP error, so its own
        // message becomes the toast text.
        HttpErrorHandler.handle(mContext, new RuntimeException("手机号已被注册"));
        assertEquals("手机号已被注册", ShadowToast.getTextOfLatestToast());
    }
}
