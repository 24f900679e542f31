/*
 * Response holder that pairs a string code with a list of YQBean entries. Both are null until set
 * and are passed through unchanged.
 */
package com.sellatro.safelytaxi.entry;

import com.sellatro.safelytaxi.entry.home.YQBean;

import java.util.List;

public class YQResponse {

    /**
     * Kept as a String, so any check against it needs equals rather than a numeric comparison.
     */
    private String code;

    private List<YQBean> datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<YQBean> getDatas() {
        return datas;
    }

    public void setDatas(List<YQBean> datas) {
        this.datas = datas;
    }

    @Override
    public String toString() {
        return "YQResponse{" +
                "code='" + code + '\'' +
                ", datas=" + datas +
                '}';
    }
}
