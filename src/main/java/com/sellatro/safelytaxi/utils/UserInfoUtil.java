/*
 * Static helpers store and read the logged-in user's phone, password, profile, login state,
 * first-use flag and daily check through SPUtil. Most values go in the store named by
 * UserInfoTitle, but the daily check is kept per phone number instead.
 */
package com.sellatro.safelytaxi.utils;

import android.content.Context;
import android.text.TextUtils;

import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.account.UserBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UserInfoUtil 用户信息
 */
public class UserInfoUtil {

    private static final String UserInfoTitle = "UserInfoTitle";

    private static final String UserInfoPhone = "UserInfoPhone";

    private static final String UserInfoPassword = "UserInfoPassword";

    private static final String UserInfoUser = "UserInfoUser";

    private static final String UserInfoLogin = "UserInfoLogin";

    private static final String UserInfoCheck = "UserInfoCheck";

    private static final String UserInfoFirst = "UserInfoFirst";

    /**
     * 保存用户手机号
     */
    public static void savePhone(Context context, String phone) {
        SPUtil.getInstance().save(context, UserInfoTitle, UserInfoPhone, phone);
    }

    /**
     * 获取用户手机号
     */
    public static String getPhone(Context context) {
        return SPUtil.getInstance().read(context, UserInfoTitle, UserInfoPhone, "");
    }

    /**
     * 保存用户密码
     */
    public static void savePassword(Context context, String password) {
        SPUtil.getInstance().save(context, UserInfoTitle, UserInfoPassword, password);
    }

    /**
     * 获取用户密码
     */
    public static String getPassword(Context context) {
        return SPUtil.getInstance().read(context, UserInfoTitle, UserInfoPassword, "");
    }

    /**
     * 保存每日检查时间
     *
     * @param mContext 上下文
     */
    public static void saveCheck(Context mContext) {
        // The store name is the current phone number, so each account keeps its own last check day
        // as yyyyMMdd.
        SPUtil.getInstance().save(mContext,
                getPhone(mContext),
                UserInfoCheck,
                new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /**
     * 获取今日是否已检查
     *
     * @param mContext 上下文
     */
    public static boolean isCheck(Context mContext) {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String checkDay = SPUtil.getInstance().read(mContext, getPhone(mContext), UserInfoCheck, "");
        // True only when the stored day string equals today's; the empty default never matches.
        return checkDay.compareTo(today) == 0;
    }

    /**
     * 保存用户信息
     *
     * @param context Context
     * @param user    UserBean
     */
    public static void saveUser(Context context, UserBean user) {
        // Stored as a JSON string and parsed back in getUser.
        String mUserBean = JsonUtil.getInstance().toJson(user);
        SPUtil.getInstance().save(context, UserInfoTitle, UserInfoUser, mUserBean);
    }

    /**
     * 获取用户信息
     *
     * @param context Context
     */
    public static UserBean getUser(Context context) {
        String mUserBean = SPUtil.getInstance().read(context, UserInfoTitle, UserInfoUser, "");
        // When nothing is saved, a new empty UserBean is returned rather than null.
        if (TextUtils.isEmpty(mUserBean)) {
            return new UserBean();
        }
        return JsonUtil.getInstance().fromJson(mUserBean, UserBean.class);
    }

    /**
     * 保存登录信息
     *
     * @param context Context
     * @param type    int
     */
    public static void saveLoginType(Context context, int type) {
        SPUtil.getInstance().save(context, UserInfoTitle, UserInfoLogin, type);
    }

    /**
     * 获取登录信息
     *
     * @param context Context
     */
    public static int getLoginType(Context context) {
        // Defaults to the logout type when nothing has been saved.
        return SPUtil.getInstance().read(context, UserInfoTitle, UserInfoLogin, ProjectConfig.LOGIN_TYPE_LOGOUT);
    }

    /**
     * 保存第一次使用
     *
     * @param context Context
     * @param type    int
     */
    public static void saveFirst(Context context, int type) {
        SPUtil.getInstance().save(context, UserInfoTitle, UserInfoFirst, type);
    }

    /**
     * 获取是否是第一次使用
     *
     * @param context Context
     */
    public static boolean getFirst(Context context) {
        int type = SPUtil.getInstance().read(context, UserInfoTitle, UserInfoFirst, 0);
        // Only a stored 1 counts; the default 0 and any other value give false.
        return type == 1;
    }
}
