/*
 * Describes one news item with an id, a title, a type and an isLink flag that tells whether link
 * holds an external address. The fields are exposed only through getters.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 资讯
 */
public class ConsultationBean {

    private int id;
    private String title;   //标题
    private String type;    //资讯类型, 如"服务区类"
    private boolean isLink; //是否为外部链接
    private String link;    //外部链接地址

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isLink() {
        return isLink;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "ConsultationBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", isLink=" + isLink +
                ", link='" + link + '\'' +
                '}';
    }
}
