/*
 * Serves as the gateway to the backend through one Retrofit proxy of OnlineApi, built with Gson
 * conversion and an RxJava3 call adapter. Most methods call one endpoint and then compose
 * flatResult or flatListResult, which pass code, msg and data to result: code 200 emits the data,
 * and any other code ends the stream with an Exception carrying msg. schedule then runs the call
 * on the io scheduler and delivers results on the Android main thread. A few methods apply only
 * schedule and hand back the raw body or bean. getTime stamps requests that need a time field, and
 * OnlineClient_Oil reuses createApi, result and schedule.
 */
package com.sellatro.safelytaxi.http.Online;

import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.safelytaxi.entry.CheckPhoneBean;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.safelytaxi.entry.DailyMenuBean;
import com.sellatro.safelytaxi.entry.DefaultRequestBean;
import com.sellatro.safelytaxi.entry.DiscountCouponBean;
import com.sellatro.safelytaxi.entry.IntegralInfoBean;
import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.safelytaxi.entry.LeaseBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.safelytaxi.entry.Response;
import com.sellatro.safelytaxi.entry.ListResponse;
import com.sellatro.safelytaxi.entry.ServiceInfoBean;
import com.sellatro.safelytaxi.entry.ShopInfoBean;
import com.sellatro.safelytaxi.entry.TruckSpaceBean;
import com.sellatro.safelytaxi.entry.account.ChangePasswordBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.entry.home.BindCodeBean;
import com.sellatro.safelytaxi.entry.home.HingeBean;
import com.sellatro.safelytaxi.entry.home.InvoiceCodeBean;
import com.sellatro.safelytaxi.entry.home.MainInfoBean;
import com.sellatro.safelytaxi.entry.home.OilPayForBean;
import com.sellatro.safelytaxi.entry.home.OilRegisterBean;
import com.sellatro.safelytaxi.entry.home.PetrolStationBean;
import com.sellatro.safelytaxi.entry.life.WeatherBean;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

//Online数据
public class OnlineClient {

    //服务器地址
    private static final String BASE_URL = "http://portal.example:15001/api-registered/";

    //天气 key 及城市编码(杭州)
    private static final String WEATHER_KEY = "YOUR_AMAP_KEY";
    private static final String WEATHER_CITY = "330100";

    //请求成功
    private static final int CODE_SUCCESS = 200;

    /**
     * Created lazily: getInstance builds it on the first call and returns the same object after
     * that.
     */
    private static OnlineClient mOnlineClient;

    /**
     * Built once in the constructor, and every request method below goes through this proxy.
     */
    private OnlineApi mOnlineApi;

    private OnlineClient() {
        mOnlineApi = createApi();
    }

    public static OnlineClient getInstance() {
        if (mOnlineClient == null) {
            mOnlineClient = new OnlineClient();
        }
        return mOnlineClient;
    }

    /**
     * Package-private so that OnlineClient_Oil can build its own proxy with the same base URL and
     * converters. Gson maps JSON bodies to the entry beans, and the RxJava3 adapter makes each
     * OnlineApi method return an Observable instead of a Call.
     */
    static OnlineApi createApi() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
                .create(OnlineApi.class);
    }

    /**
     * 请求在 io 线程, 结果在主线程
     */
    static <T> ObservableTransformer<T, T> schedule() {
        // subscribeOn affects the whole upstream chain, so the network call and any flatMap
        // composed before this transformer run on the io scheduler. unsubscribeOn keeps disposal
        // off the main thread as well, and observeOn moves onNext and onError to the main thread,
        // where callers touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 解析 code 不为 200 时抛出服务器返回的 msg
     */
    static <T> Observable<T> result(int code, String msg, T data) {
        // With code 200 and data "ok", this emits "ok" and completes. With code 500 and msg
        // "busy", subscribers get onError with an Exception whose message is "busy". RxJava3's
        // just rejects null, so a success reply without data turns into a NullPointerException
        // error.
        return code == CODE_SUCCESS ? Observable.just(data) : Observable.error(new Exception(msg));
    }

    /**
     * Unwraps a single-object envelope and then applies the threading, so callers see only the
     * data or an error.
     */
    private static <T> ObservableTransformer<Response<T>, T> flatResult() {
        return upstream -> upstream.flatMap(response -> result(response.getCode(), response.getMsg(), response.getData()))
                .compose(schedule());
    }

    /**
     * Same as flatResult, but for list envelopes: the full List arrives as a single onNext rather
     * than one item per element.
     */
    private static <T> ObservableTransformer<ListResponse<T>, List<T>> flatListResult() {
        return upstream -> upstream.flatMap(response -> result(response.getCode(), response.getMsg(), response.getData()))
                .compose(schedule());
    }

    /**
     * Gives local time as text in the pattern year-month-day hour:minute:second. A new formatter
     * is made for each call because SimpleDateFormat is not thread-safe.
     */
    private static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /******************************************登录注册账号******************************************/

    public Observable<LoginBean> login(String uuid, String phone, String password) {
        // token 为 "手机号_设备id", 与单设备队列名一致
        return mOnlineApi.login(phone + "_" + uuid, phone, password)
                .compose(flatResult());
    }

    /**
     * Uses the same phone_uuid token form as login, but sends the ID number where login sends the
     * password.
     */
    public Observable<LoginBean> onVerify(String uuid, String phone, String idNumber) {
        return mOnlineApi.onVerify(phone + "_" + uuid, phone, idNumber)
                .compose(flatResult());
    }

    /**
     * Sends the current time as the registration time, along with the SMS code the user received.
     */
    public Observable<String> register(String phone, String password, String smsCode) {
        return mOnlineApi.register(phone, password, getTime(), smsCode)
                .compose(flatResult());
    }

    /**
     * On success, emits whatever string the server returns as data.
     */
    public Observable<String> getSmsCode(String phone) {
        return mOnlineApi.getSmsCode(phone)
                .compose(flatResult());
    }

    public Observable<String> findPassword(String phone, String idNumber) {
        return mOnlineApi.findPassword(phone, idNumber)
                .compose(flatResult());
    }

    public Observable<ChangePasswordBean> changePassword(String phone, String password) {
        // 接口原样返回, 不经 Response 解析
        return mOnlineApi.onChangePassword(phone, password)
                .compose(schedule());
    }

    /**
     * The type argument is passed through as given; DetailsActivity sends 0 for a first
     * registration and 1 for an update.
     */
    public Observable<String> postDetail(String name, String phone, int sex, String birthday, String idNumber, String cph,
                                         String address, String yqm, int sjlx, int type) {
        // 国籍为中国, 登记时间与创建时间同为当前时间
        String time = getTime();
        return mOnlineApi.postDetail(name, phone, sex, birthday, idNumber, cph, address, "中国", time, time, yqm, sjlx, type)
                .compose(flatResult());
    }

    /**
     * Emits the server's data string for the plate number, which DetailsActivity shows as a toast.
     */
    public Observable<String> verifyNumber(String cphm) {
        return mOnlineApi.verifyNumber(cphm)
                .compose(flatResult());
    }

    /**
     * Performs no envelope check; the raw body is delivered on the main thread for the caller to
     * parse.
     */
    public Observable<ResponseBody> getVersion() {
        return mOnlineApi.getFile()
                .compose(schedule());
    }

    /******************************************首页******************************************/

    public Observable<MainInfoBean> getMainInfo(String phone) {
        return mOnlineApi.getMainInfo(phone)
                .compose(flatResult());
    }

    public Observable<List<ConsultationBean>> getInformationArr(String phone) {
        return mOnlineApi.getInformationArr("", "")
                .compose(flatListResult());
    }

    /**
     * Applies no code check: the bean is emitted as parsed, even when the server reports a
     * failure.
     */
    public Observable<TruckSpaceBean> getTruckSpace() {
        return mOnlineApi.getTruckSpace()
                .compose(schedule());
    }

    /**
     * The date string is sent unchanged, so its format is set by the caller.
     */
    public Observable<List<DailyMenuBean>> getDailyMenu(String date) {
        return mOnlineApi.getDailyMenu(date)
                .compose(flatListResult());
    }

    public Observable<List<HingeBean>> getHingeInfo() {
        return mOnlineApi.getHingeInfo()
                .compose(flatListResult());
    }

    public Observable<List<RecruitmentBean>> getRecruitment(int type) {
        return mOnlineApi.getRecruitment(type)
                .compose(flatListResult());
    }

    public Observable<String> jobIntention(int jobId, String phone, int type, String name) {
        // Sends a fixed 1 as the fourth field and the current time as the submission time.
        return mOnlineApi.jobIntention(jobId, phone, type, 1, getTime(), name)
                .compose(flatResult());
    }

    /******************************************积分和优惠券******************************************/

    public Observable<String> getMyIntegral(String phone) {
        return mOnlineApi.getMyIntegral(phone)
                .compose(flatResult());
    }

    public Observable<List<ShopInfoBean>> getShopInfo(String posId) {
        return mOnlineApi.getShopInfo(posId)
                .compose(flatListResult());
    }

    public Observable<String> payForIntegral(String message) {
        return mOnlineApi.payForIntegral(message)
                .compose(flatResult());
    }

    public Observable<List<IntegralInfoBean>> getIntegralInfo(String phone) {
        return mOnlineApi.getIntegralInfo(phone)
                .compose(flatListResult());
    }

    /**
     * 签到
     */
    public Observable<String> onFenCheck(String phone) {
        // Calls the onCheck endpoint, and its success emits the server's data string.
        return mOnlineApi.onCheck(phone)
                .compose(flatResult());
    }

    /**
     * 是否已签到, 返回 "1" 为已签到
     */
    public Observable<Boolean> isChecked(String phone) {
        // After unwrapping, "1" maps to true and any other string, such as "0", maps to false. A
        // non-200 code still arrives as an error, not as false.
        return mOnlineApi.isChecked(phone)
                .compose(flatResult())
                .map("1"::equals);
    }

    public Observable<String> isYingYun(String idNumber, String phone) {
        return mOnlineApi.isYingYun(idNumber, phone)
                .compose(flatResult());
    }

    public Observable<List<DiscountCouponBean>> getDiscountCoupon(String phone) {
        return mOnlineApi.getDiscountCoupon(phone)
                .compose(flatListResult());
    }

    /******************************************我的******************************************/

    public Observable<List<IntentionBean>> getIntentionInfo(String phone) {
        return mOnlineApi.getIntentionInfo(phone)
                .compose(flatListResult());
    }

    public Observable<List<ServiceInfoBean>> getResponse(String phone) {
        // Always sends 2 as the second argument together with the phone.
        return mOnlineApi.getResponse(phone, 2)
                .compose(flatListResult());
    }

    public Observable<String> insertFeedback(String phone, String name, String content) {
        return mOnlineApi.insertFeedback(phone, name, content)
                .compose(flatResult());
    }

    /******************************************疫情******************************************/

    public Observable<String> inquiriesYQ(String phone, String cph, String idNumber) {
        return mOnlineApi.inquiriesYQ(phone, cph, idNumber)
                .compose(flatResult());
    }

    public Observable<String> getYQinfo(String phone) {
        return mOnlineApi.getYQinfo(phone)
                .compose(flatResult());
    }

    public Observable<String> getJkzt(String phone, String idNumber) {
        return mOnlineApi.getJkzt(phone, idNumber)
                .compose(flatResult());
    }

    public Observable<String> sendCkInfo(UserBean info, String phone, String name) {
        // 车牌号、司机电话和姓名取自 info, 其后为乘客电话和姓名
        return mOnlineApi.sendCkInfo(info.getCph(), info.getPhone(), info.getName(), phone, name)
                .compose(flatResult());
    }

    /******************************************加油******************************************/

    public Observable<List<PetrolStationBean>> getStation(double lat, double lng) {
        // The argument order is swapped here: longitude is sent first and latitude second, each as
        // the decimal text from String.valueOf.
        return mOnlineApi.getStation(String.valueOf(lng), String.valueOf(lat))
                .compose(flatListResult());
    }

    public Observable<OilRegisterBean> onRegisterOil(String stationId, String phone) {
        return mOnlineApi.onRegisterOil(stationId, phone)
                .compose(flatResult());
    }

    public Observable<OilPayForBean> onPayFor(String stationId, String fpNo, String amount, String payTypeId, String memberId, String hqId) {
        // payType 与 payTypeId 相同
        return mOnlineApi.onPayFor(stationId, fpNo, amount, payTypeId, memberId, payTypeId, hqId)
                .compose(flatResult());
    }

    /******************************************司机码和发票******************************************/

    public Observable<BindCodeBean> isBindingCode(String phone) {
        return mOnlineApi.isBindingCode(phone)
                .compose(flatResult());
    }

    public Observable<BindCodeBean> bindingCode(String phone, String code, int type) {
        // The int type is sent as its decimal string, so 1 goes out as "1".
        return mOnlineApi.bindingCode(phone, code, String.valueOf(type))
                .compose(flatResult());
    }

    public Observable<BindCodeBean> updateCode(String phone, String code, int type) {
        // Converts type to text the same way bindingCode does.
        return mOnlineApi.updateCode(phone, code, String.valueOf(type))
                .compose(flatResult());
    }

    public Observable<InvoiceCodeBean> getInvoiceCode(String phone) {
        return mOnlineApi.getInvoiceCode(phone)
                .compose(flatResult());
    }

    public Observable<String> verifyInvoiceCode(String qrCodeTime) {
        return mOnlineApi.verifyInvoiceCode(qrCodeTime)
                .compose(flatResult());
    }

    public Observable<DefaultRequestBean> checkInInvoice(String json, String phone) {
        return mOnlineApi.checkInInvoice(json, phone)
                .compose(flatResult());
    }

    public Observable<DefaultRequestBean> fillOutInvoice(String mc, String nsrsbh, String gsdz, String lxdh, String khyh, String yhzh,
                                                         String sjh, String yx, String je, String uid, String mcbs, String mrtt, String tjsj) {
        // 编号、二维码时间和 ckuid 不由本页填写, 联系手机即收票手机号
        return mOnlineApi.fillOutInvoice(mc, nsrsbh, gsdz, lxdh, khyh, yhzh, sjh, yx, je, uid, mcbs, mrtt,
                "", sjh, tjsj, "", "")
                .compose(flatResult());
    }

    /******************************************服务******************************************/

    public Observable<String> postOnlineJob(String ownerId, String phone, String name, int sex, int age, int isCar, String carModel, int experience, int expect, int workType, String rests) {
        // 网约车求职: driverold 与 shift 不适用, 填 -1; 求职类型 2
        return mOnlineApi.postJob(ownerId, phone, name, sex, age, -1, isCar, carModel, experience, expect, workType, -1, rests, 2, getTime())
                .compose(flatResult());
    }

    public Observable<String> postCruiseJob(String phone, String name, int sex, int age, int driverold, int experience, int expect, int shift, String rests) {
        // 巡游车求职: isCar、carModel 与 work_type 不适用, 填 -1 或 ""; 求职类型 1
        return mOnlineApi.postJob("", phone, name, sex, age, driverold, -1, "", experience, expect, -1, shift, rests, 1, getTime())
                .compose(flatResult());
    }

    public Observable<JobInfoBean> getJobInfo(String phone, int wantedType) {
        return mOnlineApi.getJobInfo(phone, wantedType)
                .compose(flatResult());
    }

    public Observable<String> removeJobInfo(int id) {
        return mOnlineApi.removeJobInfo(id)
                .compose(flatResult());
    }

    public Observable<String> updateJobInfo(JobInfoBean info) {
        // Sends back every field of info unchanged, adding the current time as the last argument.
        return mOnlineApi.updateJobInfo(info.getId(), info.getOwnerId(), info.getDriverPhone(), info.getDriverName(),
                info.getDriverSex(), info.getAge(), info.getDriverold(), info.getIsCar(), info.getCarModel(),
                info.getExperience(), info.getExpect(), info.getWork_type(), info.getShift(), info.getRests(), info.getWantedType(),
                getTime())
                .compose(flatResult());
    }

    /**
     * 车主发布的信息, phone 为空时取该类型全部
     */
    public Observable<List<BlogInfoBean>> getMessage(String type, String phone) {
        return mOnlineApi.getMessage(type, phone)
                .compose(flatListResult());
    }

    public Observable<String> deleteMessage(int id) {
        return mOnlineApi.deleteMessage(id)
                .compose(flatResult());
    }

    public Observable<List<LeaseBean>> getLeaseInfo() {
        return mOnlineApi.getLeaseInfo()
                .compose(flatListResult());
    }

    public Observable<CheckPhoneBean> verifyAikai(String idNumber, String phone) {
        return mOnlineApi.verifyAikai(idNumber, phone)
                .compose(flatResult());
    }

    public Observable<String> sendAikaiCode(String idNumber, String phone) {
        return mOnlineApi.sendAikaiCode(idNumber, phone)
                .compose(flatResult());
    }

    public Observable<String> registerAikai(String name, String code, String idNumber, String phone) {
        // recruiterId 固定为 0
        return mOnlineApi.registerAikai(name, code, 0, idNumber, phone)
                .compose(flatResult());
    }

    /******************************************生活******************************************/

    public Observable<WeatherBean> getWeatherInfo() {
        // 取实况天气的第一条; 请求失败时 lives 为空, 以错误结束
        return mOnlineApi.getWeatherInfo(WEATHER_KEY, WEATHER_CITY, "base")
                .map(info -> info.getLives().get(0))
                .compose(schedule());
    }
}
