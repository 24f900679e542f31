/*
 * Read-only result of a fuel payment request: a payment type, a prepay id and a URL, each a string
 * that stays null if it was never filled.
 */
package com.sellatro.safelytaxi.entry.home;

/**
 * 加油支付
 */

public class OilPayForBean {

    private String payTypeId;
    private String prepayId;
    private String url;

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "OilPayForBean{" +
                "payTypeId='" + payTypeId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
