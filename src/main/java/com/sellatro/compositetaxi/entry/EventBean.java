/*
 * Message carried over EventBus and identified by an int status. The two-argument constructor
 * leaves data null, so receivers of such events cannot rely on getData.
 */
package com.sellatro.compositetaxi.entry;

/**
 * EventBus消息实体
 */
public class EventBean {

    private int status; // 消息类型
    private Object data; // 携带的数据
    private String content; // 消息说明

    public EventBean(int status, String content) {
        this.status = status;
        this.content = content;
    }

    public EventBean(int status, Object data, String content) {
        this.status = status;
        this.data = data;
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
