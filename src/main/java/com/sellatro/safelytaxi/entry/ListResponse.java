/*
 * Read-only envelope for endpoints that return a list. OnlineClient.flatListResult passes code,
 * msg and data to OnlineClient.result: code 200 emits the whole data list as one item, and any
 * other code ends the stream with an error carrying msg.
 */
package com.sellatro.safelytaxi.entry;

import java.util.List;

/**
 * 接口返回包装（列表数据）：code 200 为成功，否则 msg 为失败原因
 */
public class ListResponse<T> {

    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ListResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
