/*
 * Serializable record of one driver job post, which either looks for a shift or looks for a driver
 * according to wantedType, with contact details, timing, shift and vehicle codes, and a free-text
 * car model. Every field has a plain getter and setter with no checks, so codes outside the
 * documented ranges pass through unchanged.
 */
package com.sellatro.safelytaxi.entry;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and adding or
 * removing fields changes it.
 */
public class JobInfoBean implements Serializable {
    /**
     *  id
     */
    private int id;
    /**
     *  发布者id
     */
    private String ownerId;
    /**
     *  姓名
     */
    private String driverName;
    /**
     *  电话
     */
    private String driverPhone;
    /**
     *  性别
     */
    private int driverSex;
    /**
     *  年龄
     */
    private int age;
    /**
     *  发布开始时间 ,限定格式：时：分
     */
    private String createTime;
    /**
     *  期望所在地
     */
    private int expect;
    /**
     *  期望换班
     */
    private int driverold;

    /**
     *  班次 0：班 1：趟四六 2：趟八二
     */
    private int work_type;

    /**
     * 车型 （荣威 雪佛兰）
     */
    private int shift;

    /**
     *  驾龄     (字典1：1年以内  2：1-2   3：2-3    4：3-5年  5：5年以上)
     */
    private int experience;

    /**
     *  是否有车      1：无车   2：有车
     */
    private int isCar;

    /**
     * 当日休息区  ""为短包  其他为区域Id
     */
    private String rests;

    /**
     *   1 是找班  2 是找人
     */
    private int wantedType ;

    /**
     * 刷新时间
     */
    private String updatetime ;

    /**
     * Free text, while shift holds the vehicle kind as an int code; the two are set separately.
     */
    private String carModel;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public int getDriverSex() {
        return driverSex;
    }

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public int getExpect() {
        return expect;
    }

    public void setExpect(int expect) {
        this.expect = expect;
    }

    public int getDriverold() {
        return driverold;
    }

    public void setDriverold(int driverold) {
        this.driverold = driverold;
    }

    /**
     * Returns the code as stored; 0 is both a shift code and the default value.
     */
    public int getWork_type() {
        return work_type;
    }

    public void setWork_type(int work_type) {
        this.work_type = work_type;
    }

    /**
     * Returns a dictionary code, not a count of years: 3 stands for 2-3 years.
     */
    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    /**
     * An empty string and null are different values here; the field note gives a meaning only to
     * the empty string.
     */
    public String getRests() {
        return rests;
    }

    public void setRests(String rests) {
        this.rests = rests;
    }

    /**
     * 0, the default before any value is set, matches neither 1 nor 2.
     */
    public int getWantedType() {
        return wantedType;
    }

    public void setWantedType(int wantedType) {
        this.wantedType = wantedType;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * A fresh object returns 0, which is outside the 1 and 2 codes.
     */
    public int getIsCar() {
        return isCar;
    }

    public void setIsCar(int isCar) {
        this.isCar = isCar;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    /**
     * An int code; this class defines no names for its values.
     */
    public int getShift() {
        return shift;
    }

    public void setShift(int shift) {
        this.shift = shift;
    }

    @Override
    public String toString() {
        // Prints the int fields expect and driverold inside quotes, and leaves out ownerId.
        return "JobInfoBean{" +
                "id=" + id +
                ", driverName='" + driverName + '\'' +
                ", driverPhone='" + driverPhone + '\'' +
                ", driverSex=" + driverSex +
                ", age=" + age +
                ", createTime='" + createTime + '\'' +
                ", expect='" + expect + '\'' +
                ", driverold='" + driverold + '\'' +
                ", work_type=" + work_type +
                ", shift=" + shift +
                ", experience=" + experience +
                ", isCar=" + isCar +
                ", rests='" + rests + '\'' +
                ", wantedType=" + wantedType +
                ", updatetime='" + updatetime + '\'' +
                ", carModel='" + carModel + '\'' +
                '}';
    }
}
