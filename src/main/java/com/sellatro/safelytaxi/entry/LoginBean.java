/*
 * Holds a login response: a permission state, a sign-in state and two nested objects with account
 * details.
 */
package com.sellatro.safelytaxi.entry;

import com.sellatro.safelytaxi.entry.account.UserBean;

//登录返回对象
public class LoginBean {
    private int loginState;//0无权限 1有权限
    private int signState;//签到状态
    private InfoBean loginEn;
    private UserBean userMsgBackEn;

    /**
     * The codes follow the field note, 0 or 1, which is a separate scale from ProjectConfig's
     * login codes 0 to 2.
     */
    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    public int getSignState() {
        return signState;
    }

    public void setSignState(int signState) {
        this.signState = signState;
    }

    public InfoBean getLoginEn() {
        return loginEn;
    }

    public void setLoginEn(InfoBean loginEn) {
        this.loginEn = loginEn;
    }

    public UserBean getUserMsgBackEn() {
        return userMsgBackEn;
    }

    public void setUserMsgBackEn(UserBean userMsgBackEn) {
        this.userMsgBackEn = userMsgBackEn;
    }

    @Override
    public String toString() {
        // Leaves out loginState, so logs show only the sign state and the nested objects.
        return "LoginBean{" +
                "signState=" + signState +
                ", loginEn=" + loginEn +
                ", userMsgBackEn=" + userMsgBackEn +
                '}';
    }
}
