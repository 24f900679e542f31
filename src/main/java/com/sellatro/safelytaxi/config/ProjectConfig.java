/*
 * Holds shared constants: login state codes, the key names used to store user details, the update
 * download address, the file provider authority and the names of local storage folders.
 */
package com.sellatro.safelytaxi.config;

/**
 * 参数配置
 */
public class ProjectConfig {

    public static final int LOGIN_TYPE_LOGOUT = 0;//退出登录
    /**
     * Each code is chained from the one before it, so the codes run 0, 1 and 2, and inserting a
     * new code here shifts every later value.
     */
    public static final int LOGIN_NO_PERMISSION = LOGIN_TYPE_LOGOUT + 1;//无权限用户
    public static final int LOGIN_PERMISSION = LOGIN_NO_PERMISSION + 1;//有权限用户

    //用户信息存放
    public static final String USER_INFO_TITLE = "UserInfoTitle";//头
    /**
     * These are key strings only; the values stored under them are written and read elsewhere.
     */
    public static final String USER_INFO_CHECK = "UserInfoCheck";//当前账户
    public static final String USER_INFO_FIRST = "UserInfoFirst";//第一次登录
    public static final String USER_INFO_USER = "UserInfoUser";
    public static final String USER_INFO_PHONE = "UserInfoPhone";//账号
    public static final String USER_INFO_PASSWORD = "UserInfoPassword";//密码
    public static final String USER_INFO_LOGIN = "UserInfoLogin";//登录状态

    //更新链接
    public static final String APK_URL = "https://updates.example:15002/upgrade/CompositeTaxi/CompositeTaxi.apk";

    //版本工程名称
    public static final String FILE_PROVIDER = "com.sellatro.compositetaxi.provider";

    //本地存储文件夹命名
    public static final String STORAGE_DIR_TITLE = "CompositeTaxi";
    public static final String STORAGE_DIR_PHOTO = "Photo";
    public static final String STORAGE_DIR_TEMPORARY = "Temporary";
}
