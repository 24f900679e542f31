/*
 * Carries a payment order and its selected coupons; getPayInfo flattens the order fields and
 * coupon ids into one pipe-joined string.
 */
package com.sellatro.safelytaxi.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付实体类
 */
public class PayForEntity {
    private String id; //主键
    private String price; //价格
    private String sfje;
    private String yhqje;
    private String user; //订单用户id
    private int type; //订单类型
    private String pos_id; //练车场id
    private String ddbh;  //订单编号
    private List<CouponEntity> couponBeans; //优惠卷
    private String url;
    /**
     * Defaults to the creation time in milliseconds, so each new object gets a value unless
     * setCode overrides it. Two objects made in the same millisecond share the same value.
     */
    private long code = System.currentTimeMillis();

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public List<CouponEntity> getCouponBeans() {
        // On null it returns a fresh empty list that is not stored, so items added to it are lost;
        // setCouponBeans is the way to attach coupons.
        return couponBeans == null ? new ArrayList<CouponEntity>() : couponBeans;
    }

    public void setCouponBeans(List<CouponEntity> couponBeans) {
        this.couponBeans = couponBeans;
    }

    public String getSfje() {
        return sfje;
    }

    public void setSfje(String sfje) {
        this.sfje = sfje;
    }

    public String getYhqje() {
        return yhqje;
    }

    public void setYhqje(String yhqje) {
        this.yhqje = yhqje;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // 以"|"拼接订单信息及各优惠卷id
    public String getPayInfo() {
        // Each value is followed by a pipe, and null fields print as "null". For id "7", user
        // "u1", type 2, pos_id "p", ddbh "D1" and coupons with ids 3 and 5, the result is
        // "7|u1|2|p|D1|3|5|".
        String data = id + "|" + user + "|" + type + "|" + pos_id + "|" + ddbh + "|";
        // Reads the field rather than getCouponBeans, so null simply returns the five order parts.
        if (couponBeans == null)
            return data;
        for (CouponEntity entity : couponBeans) {
            data += entity.getId() + "|";
        }
        return data;
    }

    @Override
    public String toString() {
        // Prints code first, then the other fields; couponBeans appears through the list's own
        // toString.
        return "PayForEntity{" +
                "code=" + code +
                ", id='" + id + '\'' +
                ", price='" + price + '\'' +
                ", sfje='" + sfje + '\'' +
                ", yhqje='" + yhqje + '\'' +
                ", user='" + user + '\'' +
                ", type=" + type +
                ", pos_id='" + pos_id + '\'' +
                ", ddbh='" + ddbh + '\'' +
                ", couponBeans=" + couponBeans +
                ", url='" + url + '\'' +
                '}';
    }
}
