/*
 * Holds whether a driver has two codes bound, plus an id and a name. There are no setters or
 * constructor, so the fields keep their defaults unless something fills them reflectively. The two
 * boolean checks below are derived from the code strings.
 */
package com.sellatro.safelytaxi.entry.home;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 绑定状态
 */
public class BindCodeBean implements Serializable {
    /*
    * 环保码
    * */
    private String hbm;
    private int id;
    private String name;
    /*
    * 司机码
    * * */
    private String sqm;

    public String getHbm() {
        return hbm;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSqm() {
        return sqm;
    }

    /**
     * 是否绑定司机码
     */
    public boolean isBindSQM() {
        // TextUtils.isEmpty is true for null or zero length, so a missing code and "" both count
        // as unbound, while " " counts as bound.
        return !TextUtils.isEmpty(sqm);
    }

    /**
     * 是否绑定环保码
     */
    public boolean isBindHBM() {
        return !TextUtils.isEmpty(hbm);
    }

    @Override
    public String toString() {
        return "BindCodeBean{" +
                "hbm='" + hbm + '\'' +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", sqm='" + sqm + '\'' +
                '}';
    }
}
