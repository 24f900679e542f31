/*
 * Serializable holder for one practice-ground entry: its date, number, name, count, type,
 * publisher and status, plus a subscribe flag held on the object itself.
 */
package com.sellatro.safelytaxi.entry;

import java.io.Serializable;

/**
 * 练车爆满刷新实体
 */
public class DrillRefreshBean implements Serializable {
    private String plateDate;
    private String plateNO;
    private String plateName;
    /**
     * An int count that reads as 0 when never set.
     */
    private int plateSum;
    /**
     * Stored as a plain int; nothing here checks that it stays within 0 to 2.
     */
    private int plateType;   //练车场类型(0,1 2对应练车场名称)
    private String publishDate;
    private String publishUser;
    /**
     * An int with no codes defined in this class.
     */
    private int status;
    /**
     * Starts false and changes only through setSubscribe; it travels with the object when
     * serialized.
     */
    private boolean isSubscribe = false;
    /**
     * Held as a single string, with no parsing in this class.
     */
    private String platesessions ;

    public String getPlateDate() {
        return plateDate;
    }

    public void setPlateDate(String plateDate) {
        this.plateDate = plateDate;
    }

    public String getPlateNO() {
        return plateNO;
    }

    public void setPlateNO(String plateNO) {
        this.plateNO = plateNO;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public int getPlateSum() {
        return plateSum;
    }

    public void setPlateSum(int plateSum) {
        this.plateSum = plateSum;
    }

    public int getPlateType() {
        return plateType;
    }

    public void setPlateType(int plateType) {
        this.plateType = plateType;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPublishUser() {
        return publishUser;
    }

    public void setPublishUser(String publishUser) {
        this.publishUser = publishUser;
    }

    public String getPlatesessions() {
        return platesessions;
    }

    public void setPlatesessions(String platesessions) {
        this.platesessions = platesessions;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The is-prefixed getter pairs with setSubscribe, the naming that bean tools expect for a
     * boolean property.
     */
    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    @Override
    public String toString() {
        // Prints every field except platesessions.
        return "DrillRefreshBean{" +
                "plateDate='" + plateDate + '\'' +
                ", plateNO='" + plateNO + '\'' +
                ", plateName='" + plateName + '\'' +
                ", plateSum=" + plateSum +
                ", plateType=" + plateType +
                ", publishDate='" + publishDate + '\'' +
                ", publishUser='" + publishUser + '\'' +
                ", status=" + status +
                ", isSubscribe=" + isSubscribe +
                '}';
    }
}
