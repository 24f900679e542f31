/*
 * Holds one job posting and formats two of its packed range fields for display. age and
 * compensation are stored as "low,high" strings: getAge and getCompensation turn them into
 * "low-high" text with a unit suffix, and getWage parses compensation into two ints. The class
 * implements Serializable, so whole postings can travel as serialized objects, and isShow starts
 * true until setShow changes it.
 */
package com.sellatro.safelytaxi.entry;

import android.text.TextUtils;

import java.io.Serializable;

public class RecruitmentBean implements Serializable {

    private String inviteTitle; //招聘标题
    private String company;
    private String inviteContent;   //招聘内容
    private String inviteAdr;   //工作地址
    /**
     * Packed like compensation, for example "18,45"; callers see the formatted getAge result,
     * while toString prints this raw form.
     */
    private String age; //年龄限制
    private String sex; //性别
    private String contact; //联系人
    private String contactPhone;    //电话
    private String compensation;//月薪 ，月薪由x,x 两个数字组成   20,300 代表20-300元/月
    private String createTime;  //创建时间
    private String rests;   //提供休息时间
    /**
     * Every new instance starts visible, so a posting is treated as shown unless setShow(false) is
     * called.
     */
    private boolean isShow = true;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInviteTitle() {
        return inviteTitle;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public String getInviteContent() {
        return inviteContent;
    }

    public void setInviteContent(String inviteContent) {
        this.inviteContent = inviteContent;
    }

    public String getInviteAdr() {
        return inviteAdr;
    }

    public void setInviteAdr(String inviteAdr) {
        this.inviteAdr = inviteAdr;
    }

    public String getAge() {
        // Null or empty age gives "" rather than null, so display code can concatenate the result
        // directly.
        if (TextUtils.isEmpty(age)) {
            return "";
        }
        String[] split = age.split(",");
        // Only exactly two parts are formatted: "18,45" gives "18-45岁", while "18" or "18,30,45"
        // give "". split drops trailing empty strings, so "18," has one part and also gives "".
        if (split.length == 2) {
            return split[0] + "-" + split[1] + "岁";
        }
        return "";
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCompensation() {
        if (TextUtils.isEmpty(compensation)) {
            return "";
        }
        // Same two-part rule as getAge: "20,300" gives "20-300/月". Neither part is checked to be
        // numeric here.
        String[] split = compensation.split(",");
        if (split.length == 2) {
            return split[0] + "-" + split[1] + "/月";
        }
        return "";
    }

    /**
     * 获取薪资范围
     */
    public int[] getWage(){
        // Returns null, not an empty array, for empty or malformed compensation, so callers must
        // null-check before indexing.
        if (TextUtils.isEmpty(compensation)) {
            return null;
        }
        String[] split = compensation.split(",");
        if (split.length == 2) {
            // Integer.parseInt throws NumberFormatException if either part is not a plain integer;
            // for example "20, 300" fails on " 300" because of the space.
            return new int[]{Integer.parseInt(split[0]), Integer.parseInt(split[1])};
        }
        return null;
    }


    public void setCompensation(String compensation) {
        this.compensation = compensation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRests() {
        return rests;
    }

    public void setRests(String rests) {
        this.rests = rests;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @Override
    public String toString() {
        // Prints the raw packed age and compensation strings, not the formatted getter output.
        return "RecruitmentBean{" +
                "inviteTitle='" + inviteTitle + '\'' +
                ", company='" + company + '\'' +
                ", inviteContent='" + inviteContent + '\'' +
                ", inviteAdr='" + inviteAdr + '\'' +
                ", age='" + age + '\'' +
                ", sex='" + sex + '\'' +
                ", contact='" + contact + '\'' +
                ", contactPhone='" + contactPhone + '\'' +
                ", compensation='" + compensation + '\'' +
                ", createTime='" + createTime + '\'' +
                ", rests='" + rests + '\'' +
                ", isShow=" + isShow +
                ", id=" + id +
                '}';
    }
}
