/*
 * Declares the HTTP calls a Retrofit client makes for the app: login and registration,
 * verification codes, job postings, coupons, points, sign-in, training bookings, feedback and an
 * update file. Retrofit generates the implementation from the annotations, and each method returns
 * an RxJava Observable whose request is made only when it is subscribed. Most methods send their
 * arguments as form fields in the POST body. Paths with no scheme resolve against the base URL of
 * the Retrofit instance, while the full URLs given in some annotations override it. Replies are
 * parsed into the Response or ListResponse wrappers or a bean, except getFile, which returns the
 * raw ResponseBody.
 */
package com.sellatro.compositetaxi.http.online;

import com.sellatro.safelytaxi.entry.AikaiBillBean;
import com.sellatro.safelytaxi.entry.AikaiTypeBean;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.safelytaxi.entry.account.ChangePasswordBean;
import com.sellatro.safelytaxi.entry.CheckPhoneBean;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.safelytaxi.entry.DailyMenuBean;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;
import com.sellatro.safelytaxi.entry.DrillRefreshBean;
import com.sellatro.safelytaxi.entry.home.HingeBean;
import com.sellatro.safelytaxi.entry.IntegralInfoBean;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.safelytaxi.entry.LeaseBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.PlanRecordBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.safelytaxi.entry.Response;
import com.sellatro.safelytaxi.entry.ListResponse;
import com.sellatro.safelytaxi.entry.ServiceInfoBean;
import com.sellatro.safelytaxi.entry.ShopInfoBean;
import com.sellatro.safelytaxi.entry.TruckSpaceBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface OnlineApi {

    /**
     * 禁运检测
     */
    @FormUrlEncoded
    @POST("isYingYun")
    Observable<Response<String>> isYingYun(@Field("zjhm") String zjhm,
                                           @Field("sjhm") String sjhm);


    /**
     * 获取云平台司机身体状态
     */
    @FormUrlEncoded
    @POST("getJkzt")
    Observable<Response<String>> getJkzt(@Field("phone") String sjhm,
                                         @Field("zjhm")String zjhm);

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<LoginBean>> login(@Field("token") String token,
                                          @Field("userName") String userName,
                                          @Field("password") String password);

    /**
     * 判断人车关系是否存在
     */
    @FormUrlEncoded
    @POST("compareMsg")
    Observable<Response<LoginBean>> onVerify(@Field("token")String token,
                                             @Field("phone")String phone,
                                             @Field("idNumber")String idNumber);

    /**
     * 检验手机号是否注册
     */
    @FormUrlEncoded
    @POST("checkPhone")
    Observable<Response<CheckPhoneBean>> verifyAikai(@Field("sfzh")String sfzh,
                                                     @Field("phone")String phone);

    /**
     * 云平台账号注册
     */
    @FormUrlEncoded
    @POST("accountRegistered")
    Observable<Response<String>> register(@Field("phone")String phone,
                                          @Field("password")String password,
                                          @Field("createTime")String date,
                                          @Field("smsCode")String smsCode);

    /**
     * 获取当天菜单
     */
    @FormUrlEncoded
    @POST("http://203.0.113.10:12810/common/dailyMenu")
    Observable<ListResponse<DailyMenuBean>> getDailyMenu(@Field("date")String date);


    /**
     * 获取用户意向
     */
    @FormUrlEncoded
    @POST("getUserIntention")
    Observable<ListResponse<IntentionBean>> getIntentionInfo(@Field("phone")String phone);

    /**
     * 获取发布信息
     */
    @FormUrlEncoded
    @POST("getPublichMsg")
    Observable<ListResponse<BlogInfoBean>> getMessage(@Field("type")String postType,
                                                   @Field("phone")String phone);

    /**
     * 删除发布信息
     */
    @FormUrlEncoded
    @POST("deletePublichMsg")
    Observable<Response<String>> deleteMessage(@Field("id")int id);

    /**
     * 候车信息
     */
    @POST("getCarMsg")
    Observable<ListResponse<HingeBean>> getWaitCarArr();

    /**
     * 当前可用运力资源
     */
    @POST("http://203.0.113.12:9083/dataksh/common/tccsj")
    Observable<TruckSpaceBean> getTruckSpace();

    /**
     * 租赁车辆信息
     */
    @POST("http://www.taxi-service.example:15001/api-registered/getLease")
    Observable<ListResponse<LeaseBean>> getLeaseInfo();

    /**
     * 意向表提交
     */
    @FormUrlEncoded
    @POST("inviteUpload")
    Observable<Response<String>> jobIntention(@Field("inviteId")int inviteId,
                                              @Field("phone")String phone,
                                              @Field("type")int type,
                                              @Field("status")int status,
                                              @Field("db_time")String time,
                                              @Field("name") String name);

    /**
     * 正在招聘
     */
    @FormUrlEncoded
    @POST("operatorInvite")
    Observable<ListResponse<RecruitmentBean>> getRecruitment(@Field("inviteType")int inviteType);

    /**
     * 领取优惠券
     */
    @FormUrlEncoded
    @POST("getFreeCoupon")
    Observable<Response<String>> onChecked(@Field("phone") String phone);


    /**
     * 我的优惠券
     */
    @FormUrlEncoded
    @POST("getOnlyCoupon")
    Observable<ListResponse<DiscountCouponBean>> getDiscountCoupon(@Field("owner_id")String owner_id);

    /**
     * 签到记录
     */
    @FormUrlEncoded
    @POST("getCkRecord")
    Observable<Response<String>> getYQinfo(@Field("phone")String phone);

    /**
     * 禁运查询
     */
    @FormUrlEncoded
    @POST("numberZjhmIsYingYun")
    Observable<Response<String>> inquiriesYQ(@Field("phone") String phone,
                                             @Field("cphm")String cphm,
                                             @Field("zjhm")String zjhm);

    //发送验证码
    @FormUrlEncoded
    @POST("getSmsCode")
    Observable<Response<String>> getSmsCode(@Field("phone") String phone);

    //发送爱开注册验证码
    @FormUrlEncoded
    @POST("smsCode")
    Observable<Response<String>> sendAikaiCode(@Field("sfzh")String sfzh,
                                               @Field("phone")String phone);

    //爱开注册
    @FormUrlEncoded
    @POST("registerByOut")
    Observable<Response<String>> registerAikai(@Field("name")String name,
                                               @Field("smsCode")String smsCode,
                                               @Field("recruiterId")int recruiterId,
                                               @Field("idCard")String idCard,
                                               @Field("phone")String phone);

    //爱开账单
    @FormUrlEncoded
    @POST("driverDailyPage")
    Observable<Response<AikaiBillBean>> getBillInfo(@Field("phone")String phone,
                                                    @Field("pageNum")int pageNum,
                                                    @Field("pageSize")int pageSize);

    //爱开类型
    @FormUrlEncoded
    @POST("getRegisterState")
    Observable<Response<AikaiTypeBean>> getAikaiType(@Field("phone")String phone,
                                                     @Field("sfzh")String sfzh);

    //保险厂家
    @POST("getCarMsg")
    Observable<ListResponse<HingeBean>> getHingeInfo();

    //康复培训套餐时间
    @FormUrlEncoded
    @POST("trainingPlan")
    Observable<ListResponse<DrillRefreshBean>> getDrillRefresh(@Field("phone") String phone,
                                                            @Field("plateType") int plateType);

    //获取资讯
    @FormUrlEncoded
    @POST("getConsulting")
    Observable<ListResponse<ConsultationBean>> getInformationArr(@Field("time") String time,
                                                              @Field("type") String type);
    //查询我的积分
    @FormUrlEncoded
    @POST("getScoreRecord")
    Observable<ListResponse<IntegralInfoBean>> getIntegralInfo(@Field("owner_id") String owner_id);

    //查询用户所有积分
    @FormUrlEncoded
    @POST("getAllScore")
    Observable<Response<String>> getMyIntegral(@Field("owner_id") String owner_id);

    //积分兑换
    @FormUrlEncoded
    @POST("scoreToVolume")
    Observable<Response<String>> payForIntegral(@Field("message") String message);

    //添加、编辑培训计划
    @FormUrlEncoded
    @POST("trainingAppointment")
    Observable<Response<String>> subscribePlan(@Field("ownerId") String ownerId,
                                               @Field("stuPhone") String stuPhone,
                                               @Field("stuName") String stuName,
                                               @Field("appointmentStatus") int appointmentStatus,
                                               @Field("appointmentDate") String appointmentDate,
                                               @Field("plateId") String plateId,
                                               @Field("person_id") String person_id,
                                               @Field("plateName") String plateName,
                                               @Field("platesessions") String platesessions,
                                               @Field("platetype") int platetype,
                                               @Field("platedate") String platedate);

    //我的培训计划
    @FormUrlEncoded
    @POST("getTrainingAppointment")
    Observable<Response<PlanRecordBean>> postPlanRecord(@Field("phone") String phone);

    //删除培训计划
    @FormUrlEncoded
    @POST("deleteTrainingAppointment")
    Observable<Response<String>> cancelPlan(@Field("id") String id);

    //重置登录密码
    @FormUrlEncoded
    @POST("forgotPassword")
    Observable<Response<String>> findPassword(@Field("phone") String phone,
                                              @Field("idNumber") String idNumber);

    //推送应答
    @FormUrlEncoded
    @POST("getResponse")
    Observable<ListResponse<ServiceInfoBean>> getResponse(@Field("phone") String phone,
                                            @Field("zt") int zt);

    //意见反馈
    @FormUrlEncoded
    @POST("insertFeedback")
    Observable<Response<String>> insertFeedback(@Field("phone") String phone,
                                                @Field("xm") String xm,
                                                @Field("fknr") String fknr);

    //日历签到
    @FormUrlEncoded
    @POST("userSign")
    Observable<Response<String>> onCheck(@Field("owner_id") String owner_id);

    //查询门店
    @FormUrlEncoded
    @POST("getPosCommodityMsg")
    Observable<ListResponse<ShopInfoBean>> getShopInfo(@Field("pos_id") String pos_id);

    //招聘信息
    @FormUrlEncoded
    @POST("getJobWantList")
    Observable<Response<JobInfoBean>> getJobInfo(@Field("phone") String phone,
                                                 @Field("wantedType") int wantedType);

    //删除招聘信息
    @FormUrlEncoded
    @POST("deleteJobWant")
    Observable<Response<String>> deleteJobInfo(@Field("id") String id);

    //删除招聘信息
    @FormUrlEncoded
    @POST("deleteJobWant")
    Observable<Response<String>> removeJobInfo(@Field("id") int id);

    //修改密码
    @FormUrlEncoded
    @POST("changePassword")
    Observable<ChangePasswordBean> onChangePassword(@Field("userName") String userName,
                                  @Field("password") String password);

    //录入招聘
    @FormUrlEncoded
    @POST("jobWantEn")
    Observable<Response<String>> postJob(@Field("ownerId") String ownerId,
                                         @Field("driverPhone") String driverPhone,
                                         @Field("driverName") String driverName,
                                         @Field("driverSex") int driverSex,
                                         @Field("age") int age,
                                         @Field("driverold") int driverold,
                                         @Field("isCar") int isCar,
                                         @Field("carModel") String carModel,
                                         @Field("experience") int experience,
                                         @Field("expect") int expect,
                                         @Field("work_type") int work_type,
                                         @Field("shift") int shift,
                                         @Field("rests") String rests,
                                         @Field("wantedType") int wantedType,
                                         @Field("createTime") String createTime);

    //修改招聘
    @FormUrlEncoded
    @POST("updateJobWant")
    Observable<Response<String>> updateJobInfo(@Field("id") int id,
                                               @Field("ownerId") String ownerId,
                                               @Field("driverPhone") String driverPhone,
                                               @Field("driverName") String driverName,
                                               @Field("driverSex") int driverSex,
                                               @Field("age") int age,
                                               @Field("driverold") int driverold,
                                               @Field("isCar") int isCar,
                                               @Field("carModel") String carModel,
                                               @Field("experience") int experience,
                                               @Field("expect") int expect,
                                               @Field("work_type") int work_type,
                                               @Field("shift") int shift,
                                               @Field("rests") String rests,
                                               @Field("wantedType") int wantedType,
                                               @Field("updatetime") String updateTime);
    //更新替班信息
    @FormUrlEncoded
    @POST("updateJobWantTime")
    Observable<Response<String>> updateJobDate(@Field("id") String id);

    //是否签到
    @FormUrlEncoded
    @POST("isSign")
    Observable<Response<String>> isChecked(@Field("owner_id") String owner_id);

    //注册信息提交
    @FormUrlEncoded
    @POST("registered")
    Observable<Response<String>> postDetail(@Field("name") String name,
                                            @Field("phone") String phone,
                                            @Field("sex") int sex,
                                            @Field("birthday") String birthday,
                                            @Field("idNumber") String idNumber,
                                            @Field("cph") String cph,
                                            @Field("address") String address,
                                            @Field("nationality") String nationality,
                                            @Field("registerDate") String registerDate,
                                            @Field("createTime") String createTime,
                                            @Field("yqm") String yqm,
                                            @Field("sjlx") int sjlx,
                                            @Field("type") int type);

    //用户发布
    @Multipart
    @POST("sendPublichMsg")
    Observable<Response<String>> sendMessage(
            @Query("phone") String phone,
            @Query("wb") String wb,
            @Query("type") int type,
            @Part List<MultipartBody.Part> parts);

    //意向表校验
    @FormUrlEncoded
    @POST("verifyCphm")
    Observable<Response<String>> verifyNumber(@Field("cphm") String cphm);

    //发送签到远程接口
    @FormUrlEncoded
    @POST("sendCkRecord")
    Observable<Response<String>> sendCkInfo(@Field("cphm") String cphm,
                                               @Field("sjdh") String sjdh,
                                               @Field("sjxm") String sjxm,
                                               @Field("ckdh") String ckdh,
                                               @Field("ckxm") String ckxm);
    //获取更新文件
    @POST("http://203.0.113.11:15002/upgrade/CompositeTaxi/CompositeTaxi.txt")
    Observable<ResponseBody> getFile();
}
