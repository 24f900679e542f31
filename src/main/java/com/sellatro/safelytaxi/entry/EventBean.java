/*
 * Event object built through one of three constructors: content alone, content with data, or all
 * three fields; any field left out stays null. Only content and data have getters, and msg appears
 * only in toString.
 */
package com.sellatro.safelytaxi.entry;

/**
 * EventBus 事件：content 区分事件，data 为附带数据，msg 为说明
 */
public class EventBean {

    private String content;
    private Object data;
    private String msg;

    public EventBean(String content) {
        this.content = content;
    }

    public EventBean(String content, Object data) {
        this.content = content;
        this.data = data;
    }

    public EventBean(String content, Object data, String msg) {
        this.content = content;
        this.data = data;
        this.msg = msg;
    }

    public String getContent() {
        return content;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventBean{" +
                "content='" + content + '\'' +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }
}
