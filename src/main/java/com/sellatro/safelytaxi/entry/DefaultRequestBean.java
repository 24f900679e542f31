/*
 * Empty response type with no fields; its toString returns a fixed string.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 默认返回对象，客户端只关心请求是否成功
 */
public class DefaultRequestBean {

    @Override
    public String toString() {
        return "DefaultRequestBean{}";
    }
}
