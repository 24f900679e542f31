/*
 * Wraps the fuel-station endpoints that take a JSON body. Each request starts from the fields of
 * an OilSignBean turned into a fresh JsonObject, adds any extra properties, and then goes through
 * OnlineClient.result and OnlineClient.schedule. The result is that code 200 emits the data on the
 * main thread and other codes raise an error carrying msg.
 */
package com.sellatro.safelytaxi.http.Online;

import com.google.gson.JsonObject;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.safelytaxi.entry.home.OilDiscountsBean;
import com.sellatro.safelytaxi.entry.home.OilGunBean;
import com.sellatro.safelytaxi.entry.home.OilSignBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

//加油接口数据
public class OnlineClient_Oil {

    /**
     * Created lazily by getInstance, which reuses OnlineClient.createApi.
     */
    private static OnlineClient_Oil mOnlineClient;

    private OnlineApi mOnlineApi;

    private OnlineClient_Oil() {
        mOnlineApi = OnlineClient.createApi();
    }

    public static OnlineClient_Oil getInstance() {
        if (mOnlineClient == null) {
            mOnlineClient = new OnlineClient_Oil();
        }
        return mOnlineClient;
    }

    /**
     * 请求体为签名参数的各字段
     */
    private JsonObject getBody(OilSignBean bean) {
        // Builds a new tree on every call, so adding properties to it never alters the bean or
        // other requests.
        return JsonUtil.getInstance().getGson().toJsonTree(bean).getAsJsonObject();
    }

    /**
     * 查询油站未完成的加油订单
     */
    public Observable<List<OilGunBean>> getOilGun(OilSignBean bean) {
        // Emits the data list only when code is 200, and otherwise an error with the server's msg.
        return mOnlineApi.getOilGun(getBody(bean))
                .flatMap(response -> OnlineClient.result(response.getCode(), response.getMsg(), response.getData()))
                .compose(OnlineClient.schedule());
    }

    /**
     * 查询订单的优惠金额, payTypeId 1 支付宝 2 微信
     */
    public Observable<OilDiscountsBean> getOilDiscounts(OilSignBean bean, String fpNo, String amount, int payTypeId) {
        // amount stays a JSON string, while payTypeId is added as a JSON number.
        JsonObject body = getBody(bean);
        body.addProperty("fpNo", fpNo);
        body.addProperty("amount", amount);
        body.addProperty("payTypeId", payTypeId);
        return mOnlineApi.getOilDiscounts(body)
                .flatMap(response -> OnlineClient.result(response.getCode(), response.getMsg(), response.getData()))
                .compose(OnlineClient.schedule());
    }
}
