/*
 * Declares the app's HTTP calls as a Retrofit service interface. Each method maps to one POST or
 * GET endpoint and returns an RxJava 3 Observable of the decoded reply. Relative paths resolve
 * against the Retrofit instance's base URL, while methods that carry a full URL bypass it and
 * reach other hosts. Most calls send form-encoded fields. One call posts multipart parts with
 * query parameters, two post a Gson JsonObject body, and getFile returns the raw ResponseBody
 * without decoding it. Replies are wrapped in Response, ListResponse or the oil-specific response
 * types, or decoded straight into a bean.
 */
package com.sellatro.safelytaxi.http.Online;

import com.google.gson.JsonObject;
import com.sellatro.safelytaxi.entry.AikaiBillBean;
import com.sellatro.safelytaxi.entry.AikaiTypeBean;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.safelytaxi.entry.CheckPhoneBean;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.safelytaxi.entry.DailyMenuBean;
import com.sellatro.safelytaxi.entry.DefaultRequestBean;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;
import com.sellatro.safelytaxi.entry.DrillRefreshBean;
import com.sellatro.safelytaxi.entry.IntegralInfoBean;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.safelytaxi.entry.LeaseBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.PlanRecordBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.safelytaxi.entry.Response;
import com.sellatro.safelytaxi.entry.ListResponse;
import com.sellatro.safelytaxi.entry.OilListResponse;
import com.sellatro.safelytaxi.entry.OilResponse;
import com.sellatro.safelytaxi.entry.ServiceInfoBean;
import com.sellatro.safelytaxi.entry.ShopInfoBean;
import com.sellatro.safelytaxi.entry.TruckSpaceBean;
import com.sellatro.safelytaxi.entry.account.ChangePasswordBean;
import com.sellatro.safelytaxi.entry.home.BindCodeBean;
import com.sellatro.safelytaxi.entry.home.HingeBean;
import com.sellatro.safelytaxi.entry.home.InvoiceCodeBean;
import com.sellatro.safelytaxi.entry.home.MainInfoBean;
import com.sellatro.safelytaxi.entry.home.OilDiscountsBean;
import com.sellatro.safelytaxi.entry.home.OilGunBean;
import com.sellatro.safelytaxi.entry.home.OilPayForBean;
import com.sellatro.safelytaxi.entry.home.OilRegisterBean;
import com.sellatro.safelytaxi.entry.home.PetrolStationBean;
import com.sellatro.safelytaxi.entry.life.WeatherInfo;
import com.sellatro.safelytaxi.entry.me.OilPayBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime, and no request goes out until the returned
 * Observable is subscribed; each new subscription sends a fresh request. Some paths are shared.
 * payBack backs both getOilPayInfo and onPayFor with the same fields but different reply beans.
 * findLocalMessage backs getStation, which takes String coordinates, and findPetrolStationInfo,
 * which takes double coordinates. deleteJobWant backs deleteJobInfo with a String id and
 * removeJobInfo with an int id. A server change to any of these endpoints therefore affects both
 * of its methods. Retrofit leaves a field out of the form body when its String argument is null,
 * but int and double fields are always sent.
 */
public interface OnlineApi {

    /******************************************登录注册账号, 业务请求等******************************************/

    //上传车牌号码
    @POST("updateCphmApp")
    @FormUrlEncoded
    Observable<Response<DefaultRequestBean>> checkInInvoice(@Field("json") String json, @Field("phone") String phone);

    //注册账号
    @POST("accountRegistered")
    @FormUrlEncoded
    Observable<Response<String>> register(@Field("phone") String phone, @Field("password") String password, @Field("createTime") String createTime,
                                        @Field("smsCode") String smsCode);

    //登录
    @POST("login")
    @FormUrlEncoded
    Observable<Response<LoginBean>> login(@Field("token") String token, @Field("userName") String userName, @Field("password") String password);

    //忘记密码找回密码
    @POST("forgotPassword")
    @FormUrlEncoded
    Observable<Response<String>> findPassword(@Field("phone") String phone, @Field("idNumber") String idNumber);

    //发送短信验证码
    @POST("getSmsCode")
    @FormUrlEncoded
    Observable<Response<String>> getSmsCode(@Field("phone") String phone);

    //获取更新文件
    @POST("http://203.0.113.16:15002/upgrade/CompositeTaxi/CompositeTaxi.txt")
    Observable<ResponseBody> getFile();

    //上传手机号和证件号码并判断是否注册过
    @POST("compareMsg")
    @FormUrlEncoded
    Observable<Response<LoginBean>> onVerify(@Field("token") String token, @Field("phone") String phone, @Field("idNumber") String idNumber);

    //修改密码
    @POST("changePassword")
    @FormUrlEncoded
    Observable<ChangePasswordBean> onChangePassword(@Field("userName") String userName, @Field("password") String newPassWord);






    /******************************************艾盒业务******************************************/

    //提交注册信息
    @POST("registered")
    @FormUrlEncoded
    Observable<Response<String>> postDetail(@Field("name") String name, @Field("phone") String phone, @Field("sex") int sex,
                                            @Field("birthday") String birthday, @Field("idNumber") String idNumber, @Field("cph") String cph,
                                            @Field("address") String address, @Field("nationality") String nationality, @Field("registerDate") String registerDate,
                                            @Field("createTime") String createTime, @Field("yqm") String yqm, @Field("sjlx") int sjlx, @Field("type") int type);

    //故障和安装进度
    @POST("getResponse")
    @FormUrlEncoded
    Observable<ListResponse<ServiceInfoBean>> getResponse(@Field("phone") String phone, @Field("zt") int zt);

    //查询记录
    @POST("getCkRecord")
    @FormUrlEncoded
    Observable<Response<String>> getYQinfo(@Field("phone") String phone);
    //发送记录
    @POST("sendCkRecord")
    @FormUrlEncoded
    Observable<Response<String>> sendCkInfo(@Field("cphm") String cphm, @Field("sjdh") String sjdh, @Field("sjxm") String sjxm,
                                            @Field("ckdh") String ckdh, @Field("ckxm") String ckxm);
    //申报邀请状态
    @POST("inviteUpload")
    @FormUrlEncoded
    Observable<Response<String>> jobIntention(@Field("inviteId") int inviteId, @Field("phone") String phone, @Field("type") int type,
                                              @Field("status") int status, @Field("db_time") String dbTime, @Field("name") String name);

    //停运状态
    @POST("getJkzt")
    @FormUrlEncoded
    Observable<Response<String>> getJkzt(@Field("phone") String phone, @Field("zjhm") String zjhm);






    /******************************************爱盖业务******************************************/

    //获取所有的文章资讯，活动，
    @POST("getPublichMsg")
    @FormUrlEncoded
    Observable<ListResponse<BlogInfoBean>> getMessage(@Field("type") String type, @Field("phone") String phone);

    //删除发布的信息
    @POST("deletePublichMsg")
    @FormUrlEncoded
    Observable<Response<String>> deleteMessage(@Field("id") int id);

    //发布信息
    @POST("sendPublichMsg")
    @Multipart
    Observable<Response<String>> sendMessage(@Query("phone") String phone, @Query("wb") String wb, @Query("type") int type, @Part List<MultipartBody.Part> parts);







    /******************************************加油业务******************************************/

    //查询未完成订单
    @POST("https://openapi.test.youzhanguanjia.com/openapi/trade/queryOutstandingOrders")
    Observable<OilListResponse<OilGunBean>> getOilGun(@Body JsonObject body);

    //加油站折扣信息
    @POST("https://openapi.test.youzhanguanjia.com/openapi/trade/totalDisAmt")
    Observable<OilResponse<OilDiscountsBean>> getOilDiscounts(@Body JsonObject body);

    //周边加油站信息
    @POST("findLocalMessage")
    @FormUrlEncoded
    Observable<ListResponse<PetrolStationBean>> getStation(@Field("lng") String lng, @Field("lat") String lat);

    //根据经纬度查询周边加油站
    @POST("findLocalMessage")
    @FormUrlEncoded
    Observable<ListResponse<PetrolStationBean>> findPetrolStationInfo(@Field("lng") double lng, @Field("lat") double lat);

    //登记加油站
    @POST("oilRegister")
    @FormUrlEncoded
    Observable<Response<OilRegisterBean>> onRegisterOil(@Field("stationId") String stationId, @Field("phoneNum") String phone);

    //查询车牌号和证件号码是否属于运营商
    @POST("numberZjhmIsYingYun")
    @FormUrlEncoded
    Observable<Response<String>> inquiriesYQ(@Field("phone") String phone,@Field("cphm") String cphm,@Field("zjhm") String zjhm);

    // 加油支付回调
    @POST("payBack")
    @FormUrlEncoded
    Observable<Response<OilPayBean>> getOilPayInfo(@Field("stationId") String stationId, @Field("fpNo") String fpNo, @Field("amount") String amount, @Field("payTypeId") String payTypeId, @Field("memberId") String memberId, @Field("payType") String payType, @Field("hqId") String hqId);

    /******************************************加油支付******************************************/

    //支付回调
    @POST("payBack")
    @FormUrlEncoded
    Observable<Response<OilPayForBean>> onPayFor(@Field("stationId") String stationId, @Field("fpNo") String fpNo, @Field("amount") String amount, @Field("payTypeId") String payTypeId, @Field("memberId") String memberId, @Field("payType") String payType, @Field("hqId") String hqId);

    /******************************************其他业务******************************************/

    //求职信息列表
    @POST("getJobWantList")
    @FormUrlEncoded
    Observable<Response<JobInfoBean>> getJobInfo(@Field("phone") String phone, @Field("wantedType") int wantedType);

    //删除求职信息
    @POST("deleteJobWant")
    @FormUrlEncoded
    Observable<Response<String>> deleteJobInfo(@Field("id") String id);

    //租赁信息
    @POST("http://www.taxi-lease.example:15001/api-registered/getLease")
    Observable<ListResponse<LeaseBean>> getLeaseInfo();

    //获取首页天气信息
    @GET("http://restapi.amap.com/v3/weather/weatherInfo")
    Observable<WeatherInfo> getWeatherInfo(@Query("key") String key, @Query("city") String city, @Query("extensions") String extensions);

    //注册前请求，返回登记注册类型
    @POST("getRegisterState")
    @FormUrlEncoded
    Observable<Response<AikaiTypeBean>> getAikaiType(@Field("phone") String phone, @Field("sfzh") String sfzh);

    //积分记录
    @POST("getScoreRecord")
    @FormUrlEncoded
    Observable<ListResponse<IntegralInfoBean>> getIntegralInfo(@Field("owner_id") String ownerId);

    //每日菜单
    @POST("http://203.0.113.14:12810/common/dailyMenu")
    @FormUrlEncoded
    Observable<ListResponse<DailyMenuBean>> getDailyMenu(@Field("date") String date);

    //商品信息
    @POST("getPosCommodityMsg")
    @FormUrlEncoded
    Observable<ListResponse<ShopInfoBean>> getShopInfo(@Field("pos_id") String posId);

    //招聘信息
    @POST("operatorInvite")
    @FormUrlEncoded
    Observable<ListResponse<RecruitmentBean>> getRecruitment(@Field("inviteType") int inviteType);

    //司机申报意向
    @POST("getUserIntention")
    @FormUrlEncoded
    Observable<ListResponse<IntentionBean>> getIntentionInfo(@Field("phone") String phone);

    //培训计划
    @POST("trainingPlan")
    @FormUrlEncoded
    Observable<ListResponse<DrillRefreshBean>> getDrillRefresh(@Field("phone") String phone, @Field("plateType") int plateType);

    //培训预约
    @POST("trainingAppointment")
    @FormUrlEncoded
    Observable<Response<String>> subscribePlan(@Field("ownerId") String ownerId, @Field("stuPhone") String stuPhone, @Field("stuName") String stuName, @Field("appointmentStatus") int appointmentStatus, @Field("appointmentDate") String appointmentDate, @Field("plateId") String plateId, @Field("person_id") String personId, @Field("plateName") String plateName, @Field("platesessions") String plateSessions, @Field("platetype") int plateType, @Field("platedate") String plateDate);

    //培训预约记录
    @POST("getTrainingAppointment")
    @FormUrlEncoded
    Observable<Response<PlanRecordBean>> postPlanRecord(@Field("phone") String phone);

    //取消培训预约
    @POST("deleteTrainingAppointment")
    @FormUrlEncoded
    Observable<Response<String>> cancelPlan(@Field("id") String id);

    /******************************************旧版计费，旧有业务和无效业务******************************************/

    //帐单
    @POST("driverDailyPage")
    @FormUrlEncoded
    Observable<Response<AikaiBillBean>> getBillInfo(@Field("phone") String phone, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    //身份验证
    @POST("checkPhone")
    @FormUrlEncoded
    Observable<Response<CheckPhoneBean>> verifyAikai(@Field("sfzh") String sfzh, @Field("phone") String phone);

    //提交艾盒信息
    @POST("registerByOut")
    @FormUrlEncoded
    Observable<Response<String>> registerAikai(@Field("name") String name, @Field("smsCode") String smsCode, @Field("recruiterId") int recruiterId, @Field("idCard") String idCard, @Field("phone") String phone);

    //发布求职信息
    @POST("jobWantEn")
    @FormUrlEncoded
    Observable<Response<String>> postJob(@Field("ownerId") String ownerId, @Field("driverPhone") String driverPhone, @Field("driverName") String driverName, @Field("driverSex") int driverSex, @Field("age") int age, @Field("driverold") int driverold, @Field("isCar") int isCar, @Field("carModel") String carModel, @Field("experience") int experience, @Field("expect") int expect, @Field("work_type") int workType, @Field("shift") int shift, @Field("rests") String rests, @Field("wantedType") int wantedType, @Field("createTime") String createTime);

    //根据id更新求职信息
    @POST("updateJobWant")
    @FormUrlEncoded
    Observable<Response<String>> updateJobInfo(@Field("id") int id, @Field("ownerId") String ownerId, @Field("driverPhone") String driverPhone, @Field("driverName") String driverName, @Field("driverSex") int driverSex, @Field("age") int age, @Field("driverold") int driverold, @Field("isCar") int isCar, @Field("carModel") String carModel, @Field("experience") int experience, @Field("expect") int expect, @Field("work_type") int workType, @Field("shift") int shift, @Field("rests") String rests, @Field("wantedType") int wantedType, @Field("updatetime") String updatetime);

    //更新求职信息时间
    @POST("updateJobWantTime")
    @FormUrlEncoded
    Observable<Response<String>> updateJobDate(@Field("id") String id);

    //删除求职信息
    @POST("deleteJobWant")
    @FormUrlEncoded
    Observable<Response<String>> removeJobInfo(@Field("id") int id);

    //获取车辆信息
    @POST("getCarMsg")
    Observable<ListResponse<HingeBean>> getHingeInfo();

    //获取资讯
    @POST("getConsulting")
    @FormUrlEncoded
    Observable<ListResponse<ConsultationBean>> getInformationArr(@Field("time") String time, @Field("type") String type);

    //车位信息
    @POST("http://203.0.113.48:9083/dataksh/common/tccsj")
    Observable<TruckSpaceBean> getTruckSpace();


    //绑定支付宝账号
    @POST("insertAlipayCode")
    @FormUrlEncoded
    Observable<Response<BindCodeBean>> bindingCode(@Field("sjh") String sjh, @Field("code") String code, @Field("type") String type);

    //查询是否绑定支付宝账号
    @POST("findAlipayCode")
    @FormUrlEncoded
    Observable<Response<BindCodeBean>> isBindingCode(@Field("sjh") String sjh);

    //更新支付宝账号
    @POST("updateAlipayCode")
    @FormUrlEncoded
    Observable<Response<BindCodeBean>> updateCode(@Field("sjh") String sjh, @Field("code") String code, @Field("type") String type);
    /**
     * 获取二维码时间
     */
    @POST("getQrCodeDate")
    @FormUrlEncoded
    Observable<Response<InvoiceCodeBean>> getInvoiceCode(@Field("phone") String phone);

    //验证车牌号可否开发票
    @POST("verifyCphm")
    @FormUrlEncoded
    Observable<Response<String>> verifyNumber(@Field("cphm") String cphm);

    /**
     * 填写发票信息
     */
    @POST("insertInvoiceDetail")
    @FormUrlEncoded
    Observable<Response<DefaultRequestBean>> fillOutInvoice(@Field("mc") String mc , @Field("nsrsbh") String nsrsbh , @Field("gsdz") String gsdz , @Field("lxdh") String lxdh , @Field("khyh") String khyh , @Field("yhzh") String yhzh , @Field("sjh") String sjh , @Field("yx") String yx , @Field("je") String je , @Field("uid") String uid , @Field("mcbs") String mcbs , @Field("mrtt") String mrtt , @Field("bh") String bh , @Field("phone") String phone, @Field("tjsj") String tjsj, @Field("qrCodeTime") String qrCodeTime, @Field("ckuid") String ckuid);


    /**
     * 验证传入的清欠时间 与 次日凌晨时间是否一样
     */
    @POST("QrCodeTimeCompare")
    @FormUrlEncoded
    Observable<Response<String>> verifyInvoiceCode(@Field("qrCodeTime") String qrCodeTime);

    /**
     * 获取优惠券
     */
    @POST("getOnlyCoupon")
    @FormUrlEncoded
    Observable<ListResponse<DiscountCouponBean>> getDiscountCoupon(@Field("owner_id") String ownerId);
    /**
     * 查询是否已签到
     */
    @POST("isSign")
    @FormUrlEncoded
    Observable<Response<String>> isChecked(@Field("owner_id") String ownerId);
    /**
     * 签到
     */
    @POST("userSign")
    @FormUrlEncoded
    Observable<Response<String>> onCheck(@Field("owner_id") String ownerId);
    /**
     * 领取免费优惠券
     */
    @POST("getFreeCoupon")
    @FormUrlEncoded
    Observable<Response<String>> onChecked(@Field("phone") String phone);

    /**
     * 艾盖用户查询我的积分
     */
    @POST("getAllScore")
    @FormUrlEncoded
    Observable<Response<String>> getMyIntegral(@Field("owner_id") String ownerId);

    /**
     * 艾盖用户积分兑换
     */
    @POST("scoreToVolume")
    @FormUrlEncoded
    Observable<Response<String>> payForIntegral(@Field("message") String message);

    /**
     * 用户查询是否是运营商
     */
    @POST("isYingYun")
    @FormUrlEncoded
    Observable<Response<String>> isYingYun(@Field("zjhm") String zjhm, @Field("sjhm") String sjhm);


    /**
     * 增加用户反馈
     */
    @POST("insertFeedback")
    @FormUrlEncoded
    Observable<Response<String>> insertFeedback(@Field("phone") String phone, @Field("xm") String xm, @Field("fknr") String fknr);

    //发送艾盖验证码
    @POST("smsCode")
    @FormUrlEncoded
    Observable<Response<String>> sendAikaiCode(@Field("sfzh") String sfzh, @Field("phone") String phone);

    /************************首页数据****************************/

    @POST("getData")
    @FormUrlEncoded
    Observable<Response<MainInfoBean>> getMainInfo(@Field("phone") String phone);

}
