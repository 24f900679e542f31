package com.sellatro.commonlib.utils.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * JSON转换工具
  */
public class JsonUtil {
    private static JsonUtil mUtil;
    private Gson mJson;

    private JsonUtil() {
        mJson = new GsonBuilder().create();
    }

    /**
     * 获取实例
     *
     * @return 实例对象
     */
    public static JsonUtil getInstance() {
        // The first call creates the shared instance, and this creation is not synchronized.
        if (mUtil == null) {
            mUtil = new JsonUtil();
        }

        return mUtil;
    }

    /**
     * 获取GSON对象
     *
     * @return GSON对象
     */
    public Gson getGson() {
        return mJson;
    }

    /**
     * 将对象转换为JSON字符串
     *
     * @param value 对象
     * @return JSON字符串
     */
    public String toJson(Object value) {
        return mJson.toJson(value);
    }

    /**
     * JSON字符串转换为对象
     *
     * @param json JSON字符串
     * @param typeClass 对象类型
     * @param <T> 所有类型
     * @return 转换后的对象
     */
    public <T> T fromJson(String json, Class<T> typeClass) {
        return mJson.fromJson(json, typeClass);
    }

    /**
     * JSON转为List
     *
     * @param json json字符串
     * @param typeClass 元素类型
     * @param <T> 所有类型
     * @return 转化后的List
     */
    public <T> ArrayList<T> toList(String json, Class<T> typeClass) {
        // The element type is given, since type erasure would leave Gson's default types, for
        // example LinkedTreeMap for objects and Double for numbers, not T.
        return mJson.fromJson(json, TypeToken.getParameterized(ArrayList.class, typeClass).getType());
    }

}
