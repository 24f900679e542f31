/*
 * Holds one flag from a response and exposes it as a boolean through getZcjg.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 可开通支付宝类型实体
 */
public class AikaiTypeBean {

    private int zcjg; // 0：不可开通  1：可开通

    /**
     * Only 1 maps to true; 0, an unset field or any other value gives false.
     */
    public boolean getZcjg() {
        return zcjg == 1;
    }

    public void setZcjg(int zcjg) {
        this.zcjg = zcjg;
    }

    @Override
    public String toString() {
        return "AikaiTypeBean{" +
                "zcjg=" + zcjg +
                '}';
    }
}
