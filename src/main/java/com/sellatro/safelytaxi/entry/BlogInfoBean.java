/*
 * Describes one published post with its day and month, text, contact info, poster's phone, state
 * and image addresses, exposed through getters only.
 */
package com.sellatro.safelytaxi.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布的信息
 */
public class BlogInfoBean {

    private int id;
    private String day;     //日
    private String month;   //月
    private String wb;      //文本内容
    private String info;    //联系信息
    private String phone;   //发布人手机号
    private int state;      //1 已发布 其他 已隐藏
    private List<String> tp;    //图片地址

    public int getId() {
        return id;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getWb() {
        return wb;
    }

    public String getInfo() {
        return info;
    }

    public String getPhone() {
        return phone;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns a new empty list when no images were set, so callers can size or loop over it
     * without a null check. Adding to that list does not store anything in the bean.
     */
    public List<String> getTp() {
        return tp == null ? new ArrayList<String>() : tp;
    }

    @Override
    public String toString() {
        // Prints tp as held, so a missing list shows here as null even though getTp gives an empty
        // list.
        return "BlogInfoBean{" +
                "day='" + day + '\'' +
                ", month='" + month + '\'' +
                ", wb='" + wb + '\'' +
                ", info='" + info + '\'' +
                ", phone='" + phone + '\'' +
                ", state=" + state +
                ", tp=" + tp +
                '}';
    }
}
