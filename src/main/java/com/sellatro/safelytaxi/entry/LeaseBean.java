/*
 * Holds one vehicle lease listing and derives display text from it. getImgPaths splits the
 * comma-separated picture field into a cached list, which getFirstPath turns into a full image
 * address. getVehicleType and getOther build labelled text lines, and getOther reuses the text
 * from getVehicleType.
 */
package com.sellatro.safelytaxi.entry;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 差事包车实体
 */

public class LeaseBean implements Serializable {

    private String companyName;
    private String createTime;
    private String endurance;
    private int inviteStatus;
    private int monthlyRent;
    private String person;
    private String phone;
    private String picture;
    private String publishTime;
    private String remarks;
    private String rentConcession;
    private String userId;
    private String vehicleMileage;
    private String vehicleModel;
    private String vehicleType;
    private String vehicleYear;
    /**
     * A cache derived from picture; it is not transient, so it is also carried when the object is
     * serialized.
     */
    private List<String> imgPaths;

    // 图片以逗号分隔
    public List<String> getImgPaths() {
        // Built only once: after the first call, setPicture no longer changes the result, because
        // the cached list is returned as it is.
        if (imgPaths == null) {
            imgPaths = new ArrayList<>();
            if (picture != null) {
                // "a.jpg,b.jpg" gives two entries. Trailing empty pieces are dropped, but an empty
                // picture still yields one empty entry, so the list is not empty.
                String[] strings = picture.split(",");
                Collections.addAll(imgPaths, strings);
            }
        }
        // The returned list is the cache itself, so changes a caller makes to it show up in later
        // calls.
        return imgPaths;
    }

    public String getFirstPath() {
        // getImgPaths runs first and fills imgPaths, which makes the direct imgPaths.get(0) read
        // valid. With no entries the result is an empty string.
        return getImgPaths().size() > 0 ? "http://203.0.113.10/czczhfwpt/common/pic?key=" + imgPaths.get(0) : "";
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndurance() {
        return endurance;
    }

    public void setEndurance(String endurance) {
        this.endurance = endurance;
    }

    public int getInviteStatus() {
        return inviteStatus;
    }

    public void setInviteStatus(int inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    /**
     * Same value as getMonthlyRent, but as an int for arithmetic; getMonthlyRent turns it into
     * text, so 0 becomes "0".
     */
    public int getMonthly() {
        return monthlyRent;
    }

    public String getMonthlyRent() {
        return monthlyRent + "";
    }

    public void setMonthlyRent(int monthlyRent) {
        this.monthlyRent = monthlyRent;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRentConcession() {
        return rentConcession;
    }

    public void setRentConcession(String rentConcession) {
        this.rentConcession = rentConcession;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVehicleMileage() {
        return vehicleMileage;
    }

    public void setVehicleMileage(String vehicleMileage) {
        this.vehicleMileage = vehicleMileage;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public String getVehicleType() {

        // TextUtils.equals accepts null, so a null vehicleType falls through to the plain label,
        // which then reads "null".
        if (TextUtils.equals("电", vehicleType)) {
            // Only the "电" type adds the endurance, and a null endurance prints as "null".
            return "车辆类型:" + vehicleType + "(续航:" + endurance + ")";
        }
        return "车辆类型:" + vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

    public void setVehicleYear(String vehicleYear) {
        this.vehicleYear = vehicleYear;
    }

    /**
     * Each line starts with a bracketed label, and the optional lines are added only when their
     * field is non-empty.
     */
    public String getOther() {
        String text = "";

        // getVehicleType already starts with its own "车辆类型:" label, which this line's own label
        // replaces.
        text += "【车辆类型】" + getVehicleType().substring("车辆类型:".length());
        text += TextUtils.isEmpty(rentConcession) ? "" : "\n【租金优惠】" + rentConcession;
        // Mileage and year get a unit suffix after the value; for example, vehicleMileage "5000"
        // adds "【车辆行驶里程】5000公里" on a new line.
        text += TextUtils.isEmpty(vehicleMileage) ? "" : "\n【车辆行驶里程】" + vehicleMileage + "公里";
        text += TextUtils.isEmpty(vehicleYear) ? "" : "\n【车辆年份】" + vehicleYear + "年";
        // The same skip rule as the lines above, written with the test inverted.
        text += !TextUtils.isEmpty(remarks) ? "\n【备注】" + remarks : "";
        return text;
    }

    @Override
    public String toString() {
        // Leaves out the imgPaths cache.
        return "LeaseBean{" +
                "companyName='" + companyName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", endurance='" + endurance + '\'' +
                ", inviteStatus=" + inviteStatus +
                ", monthlyRent=" + monthlyRent +
                ", person='" + person + '\'' +
                ", phone='" + phone + '\'' +
                ", picture='" + picture + '\'' +
                ", publishTime='" + publishTime + '\'' +
                ", remarks='" + remarks + '\'' +
                ", rentConcession='" + rentConcession + '\'' +
                ", userId='" + userId + '\'' +
                ", vehicleMileage='" + vehicleMileage + '\'' +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", vehicleYear='" + vehicleYear + '\'' +
                '}';
    }
}
