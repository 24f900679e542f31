/*
 * Carries one area's waiting and booking statistics in a mutable bean with a getter and a setter
 * for each field. The text fields pass through unchanged. The two counts are stored as ints but
 * read back as strings for display.
 */
package com.sellatro.safelytaxi.entry.home;

/**
 * 卡口信息
 */

public class HingeBean {

    private String area_name;
    private String db_time;
    private String wait_num;
    private String wait_time;
    /**
     * Stored as an int, so an unset bean holds 0 here rather than null, unlike the String fields
     * above.
     */
    private int order_num;
    private int price_ave;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getDb_time() {
        return db_time;
    }

    public void setDb_time(String db_time) {
        this.db_time = db_time;
    }

    //等待车辆数目
    public String getWait_num() {
        return wait_num;
    }

    public void setWait_num(String wait_num) {
        this.wait_num = wait_num;
    }

    //平均等待时间
    public String getWait_time() {
        return wait_time;
    }

    public void setWait_time(String wait_time) {
        this.wait_time = wait_time;
    }

    //预约量
    public String getOrder_num() {
        // Converts on every read, so an unset count reads as "0", and 12 reads as "12".
        return String.valueOf(order_num);
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    //预约均价
    public String getPrice_ave() {
        // Uses the same int-to-String conversion as the booking count; because the field is an
        // int, only whole numbers can be stored, so 35 reads as "35".
        return String.valueOf(price_ave);
    }

    public void setPrice_ave(int price_ave) {
        this.price_ave = price_ave;
    }

    @Override
    public String toString() {
        return "AwaitCarBean{" +
                "area_name='" + area_name + '\'' +
                ", db_time='" + db_time + '\'' +
                ", wait_num='" + wait_num + '\'' +
                ", wait_time='" + wait_time + '\'' +
                ", order_num=" + order_num +
                ", price_ave=" + price_ave +
                '}';
    }
}
