/*
 * Serializable pair of a title and a url, both fixed by the constructor and exposed without
 * setters, plus an optional payDefault map that can be changed later.
 */
package com.sellatro.safelytaxi.entry;

import java.io.Serializable;
import java.util.Map;

public class UrlBean implements Serializable {

    private String title;

    private String url;

    /**
     * Stays null until setPayDefault is called, and toString leaves it out.
     */
    private Map<String,String> payDefault;

    public UrlBean(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }


    public String getUrl() {
        return url;
    }

    public Map<String, String> getPayDefault() {
        return payDefault;
    }

    public void setPayDefault(Map<String, String> payDefault) {
        this.payDefault = payDefault;
    }

    @Override
    public String toString() {
        return "UrlBean{" +
                "title='" + title + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
