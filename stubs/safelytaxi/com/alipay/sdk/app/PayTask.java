/*
 * Stand-in for the Alipay SDK's PayTask (a payment service that can't be had here). No payment is
 * ever made: payV2 answers as the SDK does for an order that was not paid (resultStatus 6001,
 * cancelled by the user), whatever order string it is given.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
