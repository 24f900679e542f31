/*
 * Holds a fuel order's identifiers and amounts, all as strings, and derives a whole-number
 * percentage from two of them. Every getter returns its field unchanged; only getDiscount computes
 * anything. It parses the paid and receivable amounts afresh on each call.
 */
package com.sellatro.safelytaxi.entry.home;

import java.text.DecimalFormat;

/**
 * 订单
 */

public class OilDiscountsBean {

    private String appCustomerId;
    private String appId;
    private String fpNo;
    private String hpId;
    /**
     * 司机Id
     */
    private String memberId;
    /**
     * 应收
     */
    private String orderAmount;
    /**
     * 实收
     */
    private String payAmount;
    /**
     * 支付方式
     */
    private String payTypeId;
    /**
     * 油站Id
     */
    private String stationId;
    /**
     * 抵扣金额
     */
    private String totalDiscountAmount;

    public String getAppCustomerId() {
        return appCustomerId;
    }

    public String getAppId() {
        return appId;
    }

    public String getFpNo() {
        return fpNo;
    }

    public String getHpId() {
        return hpId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayTypeId() {
        return payTypeId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTotalDiscountAmount() {
        return totalDiscountAmount;
    }

    /**
     * @return 优惠率
     */
    public String getDiscount() {
        // The pattern has no fraction digits, so the result is rounded to an integer using
        // DecimalFormat's default half-even mode; for example, 87.5 becomes "88".
        DecimalFormat df = new DecimalFormat("######0");
        // Computes payAmount divided by orderAmount, times 100: "85" over "100" gives 85.0,
        // printed as "85". Float.valueOf throws if either string is null or not numeric. A zero
        // orderAmount gives an infinite or NaN quotient, which DecimalFormat prints with its
        // symbol for those values.
        return df.format(Float.valueOf(payAmount) / Float.valueOf(orderAmount) * 100);
    }

    @Override
    public String toString() {
        return "OilDiscountsBean{" +
                "appCustomerId='" + appCustomerId + '\'' +
                ", appId='" + appId + '\'' +
                ", fpNo='" + fpNo + '\'' +
                ", hpId='" + hpId + '\'' +
                ", memberId='" + memberId + '\'' +
                ", orderAmount='" + orderAmount + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", payTypeId='" + payTypeId + '\'' +
                ", stationId='" + stationId + '\'' +
                ", totalDiscountAmount='" + totalDiscountAmount + '\'' +
                '}';
    }
}
