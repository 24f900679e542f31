/*
 * Mutable record of eight values: seven strings and the int hfzt. Each value is reached through a
 * matching getter and setter that store and return it unchanged, and toString lists all eight with
 * the strings quoted.
 */
package com.sellatro.safelytaxi.entry;

public class ServiceInfoBean {

    private String fknr;
    private String hfsj;
    private String hfzh;
    /**
     * hfzt is the only int field; it reads 0 until set, and this class attaches no meaning to its
     * values.
     */
    private int hfzt;

    private String kfhf;
    /**
     * Stored as given, with no format check, like the other string fields.
     */
    private String phone;
    private String tjsj;
    private String xm;

    public String getFknr() {
        return fknr;
    }

    public void setFknr(String fknr) {
        this.fknr = fknr;
    }

    public String getHfsj() {
        return hfsj;
    }

    public void setHfsj(String hfsj) {
        this.hfsj = hfsj;
    }

    public String getHfzh() {
        return hfzh;
    }

    public void setHfzh(String hfzh) {
        this.hfzh = hfzh;
    }

    public int getHfzt() {
        return hfzt;
    }

    public void setHfzt(int hfzt) {
        this.hfzt = hfzt;
    }

    public String getKfhf() {
        return kfhf;
    }

    public void setKfhf(String kfhf) {
        this.kfhf = kfhf;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    @Override
    public String toString() {
        // Strings appear inside single quotes and hfzt is printed bare, so unset strings show as
        // 'null' while hfzt shows as 0.
        return "ServiceInfoBean{" +
                "fknr='" + fknr + '\'' +
                ", hfsj='" + hfsj + '\'' +
                ", hfzh='" + hfzh + '\'' +
                ", hfzt=" + hfzt +
                ", kfhf='" + kfhf + '\'' +
                ", phone='" + phone + '\'' +
                ", tjsj='" + tjsj + '\'' +
                ", xm='" + xm + '\'' +
                '}';
    }
}
