/*
 * Stores and reads the signed-in user's data in shared preferences through SPUtil: phone,
 * password, the user object as JSON, login type, a first-login flag and a per-day check marker.
 * Most values live in the "UserInfoTitle" file. The check marker is kept in a file named after the
 * saved phone, so savePhone must run before saveCheck and isCheck for the marker to belong to that
 * account.
 */
package com.sellatro.compositetaxi.util;

import android.content.Context;
import android.text.TextUtils;

import com.sellatro.commonlib.utils.utils.JsonUtil;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.safelytaxi.entry.account.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 用户信息帮助类
 */
public class UserInfoUtil {

    public static void savePhone(Context context, String phone) {
        SPUtil.getInstance().save(context, "UserInfoTitle", "UserInfoPhone", phone);
    }

    /**
     * 获取手机号码
     */
    public static String getPhone(Context context) {
        return SPUtil.getInstance().read(context, "UserInfoTitle", "UserInfoPhone", "");
    }

    public static void savePassword(Context context, String password) {
        SPUtil.getInstance().save(context, "UserInfoTitle", "UserInfoPassword", password);
    }

    public static String getPassword(Context context) {
        return SPUtil.getInstance().read(context, "UserInfoTitle", "UserInfoPassword", "");
    }

    public static void saveCheck(Context context) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Stores today's date as yyyyMMdd, using the device clock and default time zone.
        String check = sdf.format(new Date());
        SPUtil.getInstance().save(context, getPhone(context), "UserInfoCheck", check);
    }

    /**
     * Returns true only on the same calendar day as the last saveCheck for the currently saved
     * phone.
     */
    public static boolean isCheck(Context context) {
        String check = SPUtil.getInstance().read(context, getPhone(context), "UserInfoCheck", "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String now = sdf.format(new Date());
        return check.compareTo(now) == 0;
    }

    public static void saveUser(Context context, UserBean userBean) {
        SPUtil.getInstance().save(context, "UserInfoTitle", "UserInfoUser", JsonUtil.getInstance().toJson(userBean));
    }

    /**
     * 获取当前账号
     */
    public static UserBean getUser(Context context) {
        String userStr = SPUtil.getInstance().read(context, "UserInfoTitle", "UserInfoUser", "");
        // An empty stored string, including the case where nothing was ever saved, returns null
        // without parsing.
        return TextUtils.isEmpty(userStr) ? null : JsonUtil.getInstance().fromJson(userStr, UserBean.class);
    }

    public static void saveLoginType(Context context, int type) {
        SPUtil.getInstance().save(context, "UserInfoTitle", "UserInfoLogin", type);
    }

    /**
     * 获取登录类型
     */
    public static int getLoginType(Context context) {
        // Returns 0 when no login type has been saved.
        return SPUtil.getInstance().read(context, "UserInfoTitle", "UserInfoLogin", 0);
    }

    /**
     * 保存是否第一次登录
     */
    public static void saveFirst(Context context, int type) {
        SPUtil.getInstance().save(context, "UserInfoTitle", "UserInfoFirst", type);
    }

    public static boolean getFirst(Context context) {
        // Only a stored 1 counts as true, while the unset default of 0 and any other value give
        // false.
        int first = SPUtil.getInstance().read(context, "UserInfoTitle", "UserInfoFirst", 0);
        return first == 1;
    }

}
