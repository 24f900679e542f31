/*
 * Collects the values a fuel request signature is built from. The constructor fixes six ids and
 * keys. timestamp and order stay null until their setters run, so callers set both before reading
 * them. signMethod is fixed at "md5" because no method assigns it, and it has no getter, so it
 * appears only in toString.
 */
package com.sellatro.safelytaxi.entry.home;

import java.io.Serializable;

/**
 * 加油签名参数
 */

public class OilSignBean implements Serializable {
    private String app_key;
    private String appId;
    //权责单位编号

    private String hqId;

    /*
    * 时间戳
    * */
    private String timestamp;
    /**
     * 签名方式
     */
    private String signMethod = "md5";
    /**
     * 秘钥
     */
    private String secret;
    /**
     * 油站Id
     */
    private String stationId;

    /**
     * 会员
     */
    private String memberId;

    /**
     * 加油订单参数
     */
    private String order;

    /**
     * Parameters are assigned positionally, and all six are Strings, so passing app_key and appId
     * (or any two ids) in swapped order compiles without error.
     */
    public OilSignBean(String app_key, String appId, String hqId, String secret, String stationId, String memberId) {
        this.app_key = app_key;
        this.appId = appId;
        this.hqId = hqId;
        this.secret = secret;
        this.stationId = stationId;
        this.memberId = memberId;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getAppId() {
        return appId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * The timestamp is an opaque string; this bean neither generates nor checks its format.
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getHqId() {
        return hqId;
    }

    public String getSecret() {
        return secret;
    }

    public String getStationId() {
        return stationId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrder() {
        return order;
    }

    /**
     * order carries the fuel order parameters as a single string that this bean neither builds nor
     * validates.
     */
    public void setOrder(String order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "OilSignBean{" +
                "app_key='" + app_key + '\'' +
                ", appId='" + appId + '\'' +
                ", hqId='" + hqId + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", signMethod='" + signMethod + '\'' +
                ", secret='" + secret + '\'' +
                ", stationId='" + stationId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", order='" + order + '\'' +
                '}';
    }
}
