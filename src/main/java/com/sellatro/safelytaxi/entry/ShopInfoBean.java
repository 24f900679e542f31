/*
 * Describes one shop item, with its price in points (spdj) and its exchangeable stock (spsl),
 * together with the quantity the user has chosen (sum). isExchangeMax compares sum against spsl so
 * callers can tell when the count has reached the stock. ShopDefaultBean reads id, spdj,
 * coupon_id, sum and spmc from these items to build its request.
 */
package com.sellatro.safelytaxi.entry;

public class ShopInfoBean {

    private int id; //         主键ID

    private String pos_id; //  关联PoS ID

    private int spdj; //   商品定价，积分

    private String spmc; //    商品名称

    private String spms; //    商品描述

    private int spsl; //   可兑换商品数量

    private String sptjsj; //  商品添加时间

    private String zt; //      状态


    /**
     * Starts at 0, so ShopDefaultBean leaves an item out until setSum gives it a positive value.
     */
    private int sum;    //    兑换数量

    private String coupon_id; //   优惠券ID

    private String yhqbz; //   优惠券编码

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public int getSpdj() {
        return spdj;
    }

    public void setSpdj(int spdj) {
        this.spdj = spdj;
    }

    public String getSpmc() {
        return spmc;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public String getSpms() {
        return spms;
    }

    public void setSpms(String spms) {
        this.spms = spms;
    }

    public int getSpsl() {
        return spsl;
    }

    public void setSpsl(int spsl) {
        this.spsl = spsl;
    }

    public String getSptjsj() {
        return sptjsj;
    }

    public void setSptjsj(String sptjsj) {
        this.sptjsj = sptjsj;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getSum() {
        return sum;
    }

    /**
     * No clamping: values above spsl or below 0 are stored as given, and isExchangeMax then simply
     * reports true or false from the stored number.
     */
    public void setSum(int sum) {
        this.sum = sum;
    }

    /**
     * 兑换数量是否已经达到最大值
     */
    public boolean isExchangeMax() {
        // Uses >=, so reaching the stock already counts as the maximum: spsl 3 with sum 3 gives
        // true, and spsl 0 gives true even at sum 0.
        return sum >= spsl;
    }

    public String getYhqbz() {
        return yhqbz;
    }

    public void setYhqbz(String yhqbz) {
        this.yhqbz = yhqbz;
    }

    @Override
    public String toString() {
        // Prints every field, including the chosen sum alongside the stock spsl.
        return "ShopInfoBean{" +
                "id=" + id +
                ", pos_id='" + pos_id + '\'' +
                ", spdj=" + spdj +
                ", spmc='" + spmc + '\'' +
                ", spms='" + spms + '\'' +
                ", spsl=" + spsl +
                ", sptjsj='" + sptjsj + '\'' +
                ", zt='" + zt + '\'' +
                ", sum=" + sum +
                ", coupon_id='" + coupon_id + '\'' +
                ", yhqbz='" + yhqbz + '\'' +
                '}';
    }
}
