/*
 * Describes one fuelling record from a pump: station and order ids, product name, volume, unit
 * price, amount receivable and creation time. Every value is a String returned exactly as stored,
 * with no parsing or checking. The class is Serializable, so the whole object can go through Java
 * serialization.
 */
package com.sellatro.safelytaxi.entry.home;

import java.io.Serializable;

/**
 * 油枪信息
 */

public class OilGunBean implements Serializable {

    private String hqId;
    private String stationId;
    private String fpNo;
    private String prName;
    /**
     * 升
     */
    private String vol;
    /**
     * Kept as text like vol and price; nothing here checks that it matches vol multiplied by
     * price.
     */
    private String receivableAmount;
    private String createdTime;
    private String fuellingOrderId;
    private String price;

    public String getHqId() {
        return hqId;
    }

    public String getStationId() {
        return stationId;
    }

    public String getFpNo() {
        return fpNo;
    }

    public String getPrName() {
        return prName;
    }

    public String getVol() {
        return vol;
    }

    public String getReceivableAmount() {
        return receivableAmount;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getFuellingOrderId() {
        return fuellingOrderId;
    }

    public String getPrice() {
        return price;
    }

    @Override
    public String toString() {
        return "OilGunBean{" +
                "hqId='" + hqId + '\'' +
                ", stationId='" + stationId + '\'' +
                ", fpNo='" + fpNo + '\'' +
                ", prName='" + prName + '\'' +
                ", vol='" + vol + '\'' +
                ", receivableAmount='" + receivableAmount + '\'' +
                ", createdTime='" + createdTime + '\'' +
                ", fuellingOrderId='" + fuellingOrderId + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
