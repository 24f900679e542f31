/*
 * Carries no fields, and toString always returns the same fixed text.
 */
package com.sellatro.safelytaxi.entry.me;

/**
 * 加油支付回调返回对象，客户端不读取其内容
 */
public class OilPayBean {

    @Override
    public String toString() {
        return "OilPayBean{}";
    }
}
