/*
 * Pairs a coupon id with its discount amount, both as strings, for payment. Only the id has a
 * getter, while toString shows both fields.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 支付时使用的优惠卷
 */
public class CouponEntity {

    private String id;  //优惠卷id
    private String amount;  //优惠金额

    public CouponEntity(String id, String amount) {
        this.id = id;
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "CouponEntity{" +
                "id='" + id + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
