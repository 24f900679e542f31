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
