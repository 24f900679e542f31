/*
 * Base for HTTP clients. getRetrofit builds a Retrofit on the fixed base address with Gson parsing
 * and RxJava 1 call adapters. The two transformers unwrap a response envelope into its payload. An
 * Observable passed through either transformer with compose makes its request on the io scheduler
 * and reaches subscribers on the Android main thread.
 */
package com.sellatro.compositetaxi.http;

import android.content.Context;

import com.sellatro.safelytaxi.entry.Response;
import com.sellatro.safelytaxi.entry.ListResponse;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求基类
 */
public class CommonClient {

    //接口地址
    private static final String BASE_URL = "http://portal.example:15001/api-registered/";

    /**
     * Each call creates a new OkHttpClient and a new Retrofit, so nothing is shared between calls.
     */
    protected Retrofit getRetrofit(Context context) {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * 解析单个数据：code 200 取出 data，否则以服务器的 msg 作为错误抛出；在主线程返回结果
     */
    protected <T> Observable.Transformer<Response<T>, T> flatResult() {
        // subscribeOn, although placed after flatMap, still moves the whole upstream, including
        // the network call, onto io. unsubscribeOn keeps cancellation work there too.
        return observable -> observable
                .flatMap(response -> response.getCode() == 200
                        ? Observable.just(response.getData())
                        : Observable.<T>error(new Exception(response.getMsg())))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析列表数据：同 flatResult，data 为列表
     */
    protected <T> Observable.Transformer<ListResponse<T>, List<T>> flatListResult() {
        // The whole list from data is emitted as one item, not element by element.
        return observable -> observable
                .flatMap(response -> response.getCode() == 200
                        ? Observable.just(response.getData())
                        : Observable.<List<T>>error(new Exception(response.getMsg())))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
