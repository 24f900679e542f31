/*
 * Read-only envelope for single-object endpoints. OnlineClient.flatResult hands code, msg and data
 * to OnlineClient.result, which emits data only when code is 200 and otherwise raises an error
 * carrying msg.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 接口返回包装（单个数据）：code 200 为成功，否则 msg 为失败原因
 */
public class Response<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
