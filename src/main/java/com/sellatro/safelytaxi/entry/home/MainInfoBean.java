/*
 * Groups the home page's two counters with two message lists, each list holding MainMsgInfo items.
 * There are no setters, and toString prints the lists through MainMsgInfo's own toString.
 */
package com.sellatro.safelytaxi.entry.home;

import java.util.List;

/**
 * 消息提示
 */

public class MainInfoBean {

    /*
    * 积分
    * */
    private int score;
    /*
    * 优惠券
    * * */
    private int coupon;
    /*
    * 系统提示
    * */
    private List<MainMsgInfo> service;
    /*
    * 行业信息
    * */
    private List<MainMsgInfo> industry;

    public int getScore() {
        return score;
    }

    public int getCoupon() {
        return coupon;
    }

    /**
     * Returns the stored list reference itself, so it is null when never filled, and changes made
     * through it affect this bean.
     */
    public List<MainMsgInfo> getService() {
        return service;
    }

    public List<MainMsgInfo> getIndustry() {
        return industry;
    }

    @Override
    public String toString() {
        return "MainInfoBean{" +
                "score=" + score +
                ", coupon=" + coupon +
                ", service=" + service +
                ", industry=" + industry +
                '}';
    }
}
