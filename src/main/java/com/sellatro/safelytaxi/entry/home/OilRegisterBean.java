/*
 * Read-only set of fuel-membership keys and ids, with no setters or parsing. Its appId, hqId,
 * memberId and secret fields share their names with parameters of the OilSignBean constructor.
 */
package com.sellatro.safelytaxi.entry.home;

/**
 * 加油会员注册信息
 */

public class OilRegisterBean {

    private String appId;
    private String appKey;
    private String hqId;
    private String memberId;
    private String secret;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecret() {
        return secret;
    }

    public String getHqId() {
        return hqId;
    }

    public String getMemberId() {
        return memberId;
    }

    @Override
    public String toString() {
        return "OilRegisterBean{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", hqId='" + hqId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", secret='" + secret + '\'' +
                '}';
    }
}
