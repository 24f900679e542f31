/*
 * Holds the code and msg of a password-change reply, which OnlineClient.changePassword emits
 * without checking the code.
 */
package com.sellatro.safelytaxi.entry.account;

/**
 * 修改密码返回对象（接口原样返回，不经 Response 包装）
 */
public class ChangePasswordBean {

    private int code;
    private String msg;

    @Override
    public String toString() {
        return "ChangePasswordBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
