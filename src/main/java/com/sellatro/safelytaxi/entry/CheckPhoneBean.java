/*
 * Carries an identity check result as one integer code, with its meanings listed on the field.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 爱开身份验证结果
 */
public class CheckPhoneBean {

    private int body; // 0：未注册  1：手机号已注册  2：身份证号已注册

    public int getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "CheckPhoneBean{" +
                "body=" + body +
                '}';
    }
}
