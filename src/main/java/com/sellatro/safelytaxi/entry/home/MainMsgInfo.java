/*
 * Read-only pair of a message title and its publish time, both kept as plain strings with no
 * parsing or formatting of the time.
 */
package com.sellatro.safelytaxi.entry.home;

/**
 * 主页消息
 */

public class MainMsgInfo {

    private String title;
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    @Override
    public String toString() {
        return "MainMsgInfo{" +
                "title='" + title + '\'' +
                ", publishTime='" + publishTime + '\'' +
                '}';
    }
}
