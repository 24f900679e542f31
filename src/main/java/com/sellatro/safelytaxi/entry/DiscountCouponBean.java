/*
 * Holds one coupon record with its validity fields, a checked flag for selection and a usable
 * flag. isUsable combines that flag with the current clock time, formatted by this instance's own
 * formatter, and tests it against the start_time to end_time window.
 */
package com.sellatro.safelytaxi.entry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 优惠卷
 */

public class DiscountCouponBean {

    /**
     * Each instance owns its formatter, and transient keeps it out of serialized forms. It
     * produces only hours, minutes and seconds, so the date plays no part in the window check.
     */
    private final transient SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    private int id;//主键id
    private String coupon_id;
    private String gxsj;
    private String hqsj;
    private String owner_id;//用户id
    private String pos_id;
    private String qzid;
    private String yhq_xfsj;
    private String yxqq;
    private String yxqz;
    private String zt;
    private String yhqmc;
    private int yhcje;
    private String shmc;
    private boolean isChecked;//是否选中当前优惠卷
    private String yhqly;//0现金抵用卷  1打折券
    /**
     * Must use the same zero-padded HH:mm:ss form as the formatter, because isUsable compares the
     * strings character by character.
     */
    private String start_time;//可使用开始时间
    private String end_time;//可使用结束时间
    private String yhqbz;//优惠卷备注
    private int code;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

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

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getPos_id() {
        return pos_id;
    }

    public void setPos_id(String pos_id) {
        this.pos_id = pos_id;
    }

    public String getQzid() {
        return qzid;
    }

    public void setQzid(String qzid) {
        this.qzid = qzid;
    }

    public String getYhq_xfsj() {
        return yhq_xfsj;
    }

    public void setYhq_xfsj(String yhq_xfsj) {
        this.yhq_xfsj = yhq_xfsj;
    }

    public String getYxqq() {
        return yxqq;
    }

    public void setYxqq(String yxqq) {
        this.yxqq = yxqq;
    }

    public String getYxqz() {
        return yxqz;
    }

    public void setYxqz(String yxqz) {
        this.yxqz = yxqz;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getYhqmc() {
        return yhqmc;
    }

    public void setYhqmc(String yhqmc) {
        this.yhqmc = yhqmc;
    }

    public int getYhcje() {
        return yhcje;
    }

    public void setYhcje(int yhcje) {
        this.yhcje = yhcje;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getYhqly() {
        return yhqly;
    }

    public void setYhqly(String yhqly) {
        this.yhqly = yhqly;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getShmc() {
        return shmc;
    }

    public void setShmc(String shmc) {
        this.shmc = shmc;
    }

    public String getYhqbz() {
        return yhqbz;
    }

    public void setYhqbz(String yhqbz) {
        this.yhqbz = yhqbz;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Sets only the raw flag; the time window is applied later, in isUsable.
     */
    public void setUsable(boolean usable) {
        isUsable = usable;
    }


    /**
     * Defaults to false, so a coupon is never usable until setUsable(true) is called.
     */
    private boolean  isUsable;

    /**
     * Returns the raw flag alone; isUsable also checks the time window.
     */
    public boolean getUsable() {
        return isUsable;
    }

    // 可用且当前时刻落在可使用时间段内
    public boolean isUsable() {
        // The time is formatted fresh on each call, so two calls on the same object can give
        // different results.
        String time = format.format(new Date());
        // Compares text, not times. At 09:30:00, with start "08:00:00" and end "18:00:00", both
        // checks pass and the result is true, and both ends of the window are inclusive. With a
        // start of "8:00:00" the check fails, because '0' sorts before '8'. A null start_time or
        // end_time throws NullPointerException, unless the flag is false, which short-circuits
        // first.
        return isUsable && time.compareTo(start_time) >= 0 && time.compareTo(end_time) <= 0;
    }



    @Override
    public String toString() {
        // Prints the formatter object and leaves out the isUsable flag.
        return "DiscountCouponBean{" +
                "format=" + format +
                ", id=" + id +
                ", coupon_id='" + coupon_id + '\'' +
                ", gxsj='" + gxsj + '\'' +
                ", hqsj='" + hqsj + '\'' +
                ", owner_id='" + owner_id + '\'' +
                ", pos_id='" + pos_id + '\'' +
                ", qzid='" + qzid + '\'' +
                ", yhq_xfsj='" + yhq_xfsj + '\'' +
                ", yxqq='" + yxqq + '\'' +
                ", yxqz='" + yxqz + '\'' +
                ", zt='" + zt + '\'' +
                ", yhqmc='" + yhqmc + '\'' +
                ", yhcje=" + yhcje +
                ", shmc='" + shmc + '\'' +
                ", isChecked=" + isChecked +
                ", yhqly='" + yhqly + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", code=" + code +
                '}';
    }
}
