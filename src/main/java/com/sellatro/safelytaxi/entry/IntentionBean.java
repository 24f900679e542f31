/*
 * Extends RecruitmentBean with a recruitment type code, which toString prints before the inherited
 * fields.
 */
package com.sellatro.safelytaxi.entry;

/**
 * 司机申报的意向记录：招聘信息加上招聘类型
 */
public class IntentionBean extends RecruitmentBean {

    private int inviteType; //1 巡游车 2 网约车

    public int getInviteType() {
        return inviteType;
    }

    @Override
    public String toString() {
        return "IntentionBean{" +
                "inviteType=" + inviteType +
                ", " + super.toString() +
                '}';
    }
}
