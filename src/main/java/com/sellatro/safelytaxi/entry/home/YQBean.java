/*
 * Mutable holder for three string fields, DJSJ, CKRS and CKXM. Each has a plain getter and setter
 * with no parsing or validation, and toString prints them in declaration order.
 */
package com.sellatro.safelytaxi.entry.home;

/**
 * 疫情
 */

public class YQBean {

    private String DJSJ;
    private String CKRS;
    private String CKXM;

    public String getDJSJ() {
        return DJSJ;
    }

    public void setDJSJ(String DJSJ) {
        this.DJSJ = DJSJ;
    }

    public String getCKRS() {
        return CKRS;
    }

    public void setCKRS(String CKRS) {
        this.CKRS = CKRS;
    }

    public String getCKXM() {
        return CKXM;
    }

    public void setCKXM(String CKXM) {
        this.CKXM = CKXM;
    }

    @Override
    public String toString() {
        return "YQBean{" +
                "DJSJ='" + DJSJ + '\'' +
                ", CKRS='" + CKRS + '\'' +
                ", CKXM='" + CKXM + '\'' +
                '}';
    }
}
