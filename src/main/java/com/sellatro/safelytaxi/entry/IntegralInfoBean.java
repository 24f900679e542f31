/*
 * Holds one points record: when and why the points were gained, how many, the kind of source, and
 * the ids of the owning user and the station.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 驾龄积分
 */

public class IntegralInfoBean {
    private String gxsj;
    private String hqsj;//获取时间
    private String hqtj;//获取条件
    /**
     * Stored as an int, unlike the other fields, so it can be summed without parsing.
     */
    private int jf;//该条积分积分
    /**
     * The source codes arrive as text, so checks must compare strings such as "1", not ints.
     */
    private String jflx;//积分来源种类 0:签到1：报名练车,2:离场评价,3:考试成绩
    private String owner_id;
    private String qzid;//加盟站id

    public String getGxsj() {
        return gxsj;
    }

    public void setGxsj(String gxsj) {
        this.gxsj = gxsj;
    }

    public String getHqsj() {
        return hqsj;
    }

    public void setHqsj(String hqsj) {
        this.hqsj = hqsj;
    }

    public String getHqtj() {
        return hqtj;
    }

    public void setHqtj(String hqtj) {
        this.hqtj = hqtj;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }

    public String getJflx() {
        return jflx;
    }

    public void setJflx(String jflx) {
        this.jflx = jflx;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order.
        return "IntegralInfoBean{" +
                "gxsj='" + gxsj + '\'' +
                ", hqsj='" + hqsj + '\'' +
                ", hqtj='" + hqtj + '\'' +
                ", jf=" + jf +
                ", jflx='" + jflx + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", qzid='" + qzid + '\'' +
                '}';
    }
}
