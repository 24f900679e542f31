/*
 * Field-less type whose toString always returns the same fixed string.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 登录信息（LoginBean.loginEn），客户端不读取其内容
 */
public class InfoBean {

    @Override
    public String toString() {
        return "InfoBean{}";
    }
}
