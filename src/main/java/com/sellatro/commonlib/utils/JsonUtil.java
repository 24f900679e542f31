package com.sellatro.commonlib.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 解析json工具类
 */
public class JsonUtil {
    private Gson mJson;
    private static JsonUtil mUtil;

    private JsonUtil(){
        mJson = new GsonBuilder().create();
    }

    /**
     * Lazy singleton without synchronization; concurrent first calls may create two instances.
     */
    public static JsonUtil getInstance(){
        if (mUtil == null){
            mUtil = new JsonUtil();
        }
        return mUtil;
    }

    public Gson getGson(){
        return mJson;
    }

    public String toJson(Object object){
        return mJson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> classOfT){
        return mJson.fromJson(json, classOfT);
    }

    /**
     * The element class makes the type token: without it Gson yields generic maps and primitives,
     * not T, so elements would fail to cast to custom types at use.
     */
    public <T> ArrayList<T> toList(String json, Class<T> classOfT){
        return mJson.fromJson(json, TypeToken.getParameterized(ArrayList.class, classOfT).getType());
    }
}
