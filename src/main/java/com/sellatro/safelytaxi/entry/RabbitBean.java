/*
 * Holds a queue message's kind and its text as read-only fields, and toString prints both.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 单设备队列消息：type 1 账号被占用，2 乘客信息上传
 */
public class RabbitBean {

    private int type;
    private String msg;

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "RabbitBean{" +
                "type=" + type +
                ", msg='" + msg + '\'' +
                '}';
    }
}
