/*
 * Driver profile, exposed read-only through getters. DetailsActivity fills its form from it: sex 1
 * checks the male button and any other value checks the female one, sjlx is read as bit flags,
 * address is split at its first space, and cph is split after its first character.
 */
package com.sellatro.safelytaxi.entry.account;

/**
 * 用户信息
 */
public class UserBean {

    private int id;
    private String name;    //姓名
    private String phone;   //手机号
    private String cph;     //车牌号
    private String idNumber;    //身份证号
    private int sex;            //性别 1男 2女
    private String birthday;    //出生日期
    private String address;     //地址: 省市区 详细地址
    private int sjlx;           //司机类型 1巡游车 2网约车 3两者

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCph() {
        return cph;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddress() {
        return address;
    }

    public int getSjlx() {
        return sjlx;
    }

    /**
     * Leaves out sex, birthday, address and sjlx.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", cph='" + cph + '\'' +
                ", idNumber='" + idNumber + '\'' +
                '}';
    }
}
