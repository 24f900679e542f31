/*
 * Value holder for one action tile: a drawable resource id, a title, and optionally a view type
 * and an index. The constructors set the fields and getters read them, with no setters, so a bean
 * does not change after it is built.
 */
package com.sellatro.safelytaxi.adapter;

public class ActionBean {

    /**
     * This form leaves viewType and index at their default 0.
     */
    public ActionBean(int resources, String title) {
        this.resources = resources;
        this.title = title;
    }

    private int viewType;
    private int resources;
    private int index;
    private String title;

    public ActionBean(int viewType, int resources, int index, String title) {
        this.viewType = viewType;
        this.resources = resources;
        this.index = index;
        this.title = title;
    }

    public int getViewType() {
        return viewType;
    }

    public int getResources() {
        return resources;
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "ActionBean{" +
                "viewType=" + viewType +
                ", resources=" + resources +
                ", index=" + index +
                ", title='" + title + '\'' +
                '}';
    }
}
