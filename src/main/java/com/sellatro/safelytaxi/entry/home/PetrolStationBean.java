/*
 * Describes one petrol station: id, name, coordinates, distance and address as read-only values. A
 * selection flag is the only field with a setter.
 */
package com.sellatro.safelytaxi.entry.home;

public class PetrolStationBean {

    /**
     * Defaults to false, so a station counts as unselected until setCheck(true) runs. The
     * accessors are isCheck() and setCheck(), not setIsCheck().
     */
    private boolean isCheck;
    private long id;
    private String stationName;
    /**
     * Coordinates and distance are strings, so callers must parse them before doing any
     * arithmetic.
     */
    private String lng;
    private String lat;
    private String distance;
    private String stationId;
    private String address;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public long getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }


    public String getLng() {
        return lng;
    }


    public String getLat() {
        return lat;
    }


    public String getDistance() {
        return distance;
    }


    public String getStationId() {
        return stationId;
    }


    public String getAddress() {
        return address;
    }


    @Override
    public String toString() {
        return "PetrolStationBean{" +
                "isCheck=" + isCheck +
                ", id=" + id +
                ", stationName='" + stationName + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", distance='" + distance + '\'' +
                ", stationId='" + stationId + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
