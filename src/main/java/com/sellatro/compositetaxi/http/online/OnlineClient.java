/*
 * Wraps the Retrofit-generated OnlineApi in one shared client whose methods each return an RxJava
 * Observable for a single server call. Callers get the instance from getInstance, which builds the
 * API proxy once from the Retrofit setup that CommonClient provides. Most methods pass their
 * arguments straight through, sometimes adding the current device time, fixed codes or values
 * joined from several inputs. They then pass the stream through flatResult or flatListResult.
 * Three methods, onChangePassword, getTruckSpace and getVersion, skip those transformers: they set
 * IO subscription and main-thread delivery themselves and return the raw response type.
 */
package com.sellatro.compositetaxi.http.online;

import com.sellatro.compositetaxi.BaseApplication;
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
import com.sellatro.safelytaxi.entry.ServiceInfoBean;
import com.sellatro.safelytaxi.entry.ShopInfoBean;
import com.sellatro.safelytaxi.entry.TruckSpaceBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.CommonClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//Online数据
public class OnlineClient extends CommonClient {

    /**
     * Stays null until the first getInstance call creates the client. It is static, so every later
     * call returns that same object.
     */
    private static OnlineClient mOnlineClient;

    /**
     * The Retrofit proxy that every request method goes through. It is assigned once in the
     * constructor and never reassigned.
     */
    private OnlineApi mOnlineApi;

    /**
     * Private, so instances come only from getInstance. The proxy is built from the Retrofit
     * instance that CommonClient returns for the application object.
     */
    private OnlineClient() {
        mOnlineApi = getRetrofit(BaseApplication.getInstance()).create(OnlineApi.class);
    }

    /**
     * Creates the client only while the field is still null, then returns the stored instance on
     * this and every later call.
     */
    public static OnlineClient getInstance() {
        if (mOnlineClient == null) {
            mOnlineClient = new OnlineClient();
        }
        return mOnlineClient;
    }

    /**
     * The registration time is the device clock in yyyy-MM-dd HH:mm:ss form, with a zero-padded
     * 24-hour clock. A new SimpleDateFormat is built on each call, so no formatter with mutable
     * state is shared between threads.
     */
    public Observable<String> register(String phone, String password, String smsCode) {
        return mOnlineApi.register(phone, password, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), smsCode)
                .compose(flatResult());
    }

    /**
     * No result transformer is applied here, so the ChangePasswordBean reaches the caller as the
     * API returns it. The request runs on the IO scheduler, and results are delivered on the
     * Android main thread.
     */
    public Observable<ChangePasswordBean> onChangePassword(String username, String newPwd) {
        return mOnlineApi.onChangePassword(username, newPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> findPassword(String phone, String idNumber) {
        return mOnlineApi.findPassword(phone, idNumber)
                .compose(flatResult());
    }

    public Observable<LoginBean> login(String uuid, String phone, String password) {
        // The token is the phone and the device id joined as "phone_uuid". With phone
        // "13800000000" and uuid "abc", it is "13800000000_abc". The phone is also sent separately.
        return mOnlineApi.login(phone + "_" + uuid, phone, password)
                .compose(flatResult());
    }

    public Observable<LoginBean> onVerify(String uuid, String phone, String idNumber) {
        // The phone and device id are joined the same way as in login, for example
        // "13800000000_abc".
        return mOnlineApi.onVerify(phone + "_" + uuid, phone, idNumber)
                .compose(flatResult());
    }

    public Observable<List<RecruitmentBean>> getRecruitment(int type) {
        // Methods that return lists use flatListResult, while single values use flatResult. Keep
        // the transformer that matches the response type.
        return mOnlineApi.getRecruitment(type)
                .compose(flatListResult());
    }

    public Observable<List<DrillRefreshBean>> getDrillRefresh(String phone, int plateType) {
        return mOnlineApi.getDrillRefresh(phone, plateType)
                .compose(flatListResult());
    }


    public Observable<String> removeJobInfo(int id) {
        return mOnlineApi.removeJobInfo(id)
                .compose(flatResult());
    }

    /**
     * Posts a cruise-type job. Owner id and car model are sent as empty strings, isCar and work
     * type as -1, and the job kind as 1. Driving years and shift come from the arguments. The post
     * time is the device time at the moment of the call.
     */
    public Observable<String> postCruiseJob(String phone, String name, int sex, int age, int driverold, int experience, int expect, int shift, String rests) {
        return mOnlineApi.postJob("", phone, name, sex, age, driverold, -1, "", experience, expect, -1, shift, rests, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .compose(flatResult());
    }

    public Observable<String> postOnlineJob(String ownerId, String phone, String name, int sex, int age, int isCar, String carModel, int experience, int expect, int workType, String rests) {
        // This call fills isCar, carModel and workType where postCruiseJob sends -1 or "", and
        // sends job kind 2. Keep this order in line with OnlineApi.postJob.
        return mOnlineApi.postJob(ownerId, phone, name, sex, age, -1, isCar, carModel, experience, expect, workType, -1, rests, 2,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .compose(flatResult());
    }

    public Observable<String> postDetail(String name, String phone, int sex, String birthday, String idNumber,
                                         String cph, String address, String yqm, int sjlx, int type) {
        // One timestamp is formatted once and passed to both time fields. Because of this, the two
        // fields always match, even if the clock moves to the next second while the arguments are
        // being built.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The country field is a fixed literal, not a caller argument, so every detail record is
        // sent with the same country value.
        return mOnlineApi.postDetail(name, phone, sex, birthday, idNumber, cph, address, "中国",
                time, time, yqm, sjlx, type)
                .compose(flatResult());
    }

    public Observable<String> insertFeedback(String phone, String name, String content) {
        return mOnlineApi.insertFeedback(phone, name, content)
                .compose(flatResult());
    }

    public Observable<List<HingeBean>> getHingeInfo() {
        return mOnlineApi.getHingeInfo()
                .compose(flatListResult());
    }

    public Observable<String> getJkzt(String phone, String idNumber) {
        return mOnlineApi.getJkzt(phone, idNumber)
                .compose(flatResult());
    }

    public Observable<JobInfoBean> getJobInfo(String phone, int wantedType) {
        return mOnlineApi.getJobInfo(phone, wantedType)
                .compose(flatResult());
    }


    public Observable<List<ServiceInfoBean>> getResponse(String phone) {
        // The second query value is fixed at 2, so callers choose only the phone.
        return mOnlineApi.getResponse(phone, 2)
                .compose(flatListResult());
    }

    public Observable<String> inquiriesYQ(String phone, String cph, String idNumber) {
        return mOnlineApi.inquiriesYQ(phone, cph, idNumber)
                .compose(flatResult());
    }

    public Observable<String> getYQinfo(String phone) {
        return mOnlineApi.getYQinfo(phone)
                .compose(flatResult());
    }

    public Observable<String> getSmsCode(String phone) {
        return mOnlineApi.getSmsCode(phone)
                .compose(flatResult());
    }

    public Observable<String> verifyNumber(String cphm) {
        return mOnlineApi.verifyNumber(cphm)
                .compose(flatResult());
    }

    public Observable<String> sendCkInfo(UserBean info, String phone, String name) {
        // info must not be null. The plate number, phone and name come from it, followed by the
        // passenger's phone and name.
        return mOnlineApi.sendCkInfo(info.getCph(), info.getPhone(), info.getName(), phone, name)
                .compose(flatResult());
    }

    public Observable<String> updateJobDate(String id) {
        return mOnlineApi.updateJobDate(id)
                .compose(flatResult());
    }

    public Observable<String> deleteJobInfo(String id) {
        return mOnlineApi.deleteJobInfo(id)
                .compose(flatResult());
    }

    /**
     * info must not be null, because every field is read from it through getters. The values go in
     * OnlineApi.updateJobInfo's order, and the device time at the call is added last.
     */
    public Observable<String> updateJobInfo(JobInfoBean info) {
        return mOnlineApi.updateJobInfo(info.getId(), info.getOwnerId(), info.getDriverPhone(), info.getDriverName(),
                info.getDriverSex(), info.getAge(), info.getDriverold(), info.getIsCar(), info.getCarModel(),
                info.getExperience(), info.getExpect(), info.getWork_type(), info.getShift(), info.getRests(), info.getWantedType(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .compose(flatResult());
    }

    /**
     * plateDate is passed through unchanged, while the separate booking timestamp is generated
     * here. Callers supply the plan's date but never the booking time.
     */
    public Observable<String> subscribePlan(String ownerId, String stuPhone, String stuName, String plateId, String personId, String plateName, String plateSessions, int plateType, String plateDate) {
        // The fourth argument is always 1, and the booking time is the device time when the call
        // is made.
        return mOnlineApi.subscribePlan(ownerId, stuPhone, stuName, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                plateId, personId, plateName, plateSessions, plateType, plateDate)
                .compose(flatResult());
    }

    public Observable<String> cancelPlan(String id) {
        return mOnlineApi.cancelPlan(id)
                .compose(flatResult());
    }

    public Observable<String> onCheck(String phone) {
        return mOnlineApi.onCheck(phone)
                .compose(flatResult());
    }

    public Observable<String> onChecked(String phone) {
        return mOnlineApi.onChecked(phone)
                .compose(flatResult());
    }

    public Observable<String> isYingYun(String idNumber, String phone) {
        return mOnlineApi.isYingYun(idNumber, phone)
                .compose(flatResult());
    }

    public Observable<String> isChecked(String phone) {
        return mOnlineApi.isChecked(phone)
                .compose(flatResult());
    }

    public Observable<List<ConsultationBean>> getInformationArr(String phone) {
        return mOnlineApi.getInformationArr("", "")
                .compose(flatListResult());
    }

    public Observable<PlanRecordBean> postPlanRecord(String phone) {
        return mOnlineApi.postPlanRecord(phone)
                .compose(flatResult());
    }

    public Observable<TruckSpaceBean> getTruckSpace() {
        return mOnlineApi.getTruckSpace()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DailyMenuBean>> getDailyMenu(String date) {
        return mOnlineApi.getDailyMenu(date)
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
        // The recruiter id is always 0 for this registration.
        return mOnlineApi.registerAikai(name, code, 0, idNumber, phone)
                .compose(flatResult());
    }

    /**
     * Between type and name, the call inserts a fixed 1 and the current device time, in that
     * order. The argument order must stay in step with OnlineApi.jobIntention.
     */
    public Observable<String> jobIntention(int jobId, String phone, int type, String name) {
        return mOnlineApi.jobIntention(jobId, phone, type, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), name)
                .compose(flatResult());
    }

    public Observable<List<IntentionBean>> getIntentionInfo(String phone) {
        return mOnlineApi.getIntentionInfo(phone)
                .compose(flatListResult());
    }

    public Observable<List<LeaseBean>> getLeaseInfo() {
        return mOnlineApi.getLeaseInfo()
                .compose(flatListResult());
    }

    public Observable<List<IntegralInfoBean>> getIntegralInfo(String phone) {
        return mOnlineApi.getIntegralInfo(phone)
                .compose(flatListResult());
    }

    public Observable<List<DiscountCouponBean>> getDiscountCoupon(String phone) {
        return mOnlineApi.getDiscountCoupon(phone)
                .compose(flatListResult());
    }

    public Observable<List<ShopInfoBean>> getShopInfo(String posId) {
        return mOnlineApi.getShopInfo(posId)
                .compose(flatListResult());
    }

    public Observable<String> getMyIntegral(String phone) {
        return mOnlineApi.getMyIntegral(phone)
                .compose(flatResult());
    }

    public Observable<String> payForIntegral(String message) {
        return mOnlineApi.payForIntegral(message)
                .compose(flatResult());
    }


    /**
     * Builds one multipart part per image, all under the form field name files. Each part has
     * content type image/jpeg and its body is the file on disk. The list of parts is then sent
     * along with phone, text and type.
     */
    public Observable<String> sendMessage(String phone, String text, int type, List<File> images) {
        List<MultipartBody.Part> files = new ArrayList<>();
        // images must not be null, because the loop and the size check both dereference it.
        for (File file : images) {
            RequestBody request = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // The upload name is the current millisecond count, an underscore, the number of parts
            // already added, and .jpg. So three images sent within the same millisecond T become
            // T_0.jpg, T_1.jpg and T_2.jpg, and the names still differ.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", System.currentTimeMillis() + "_" + files.size() + ".jpg", request);
            files.add(part);
        }
        // When no images are given, one form part with an empty name and empty value is added.
        // This way the parts list handed to sendMessage is never empty.
        if (images.size() == 0) {
            MultipartBody.Part part = MultipartBody.Part.createFormData("", "");
            files.add(part);
        }
        return mOnlineApi.sendMessage(phone, text, type, files)
                .compose(flatResult());
    }

    public Observable<List<BlogInfoBean>> getMessage(String type, String phone) {
        return mOnlineApi.getMessage(type, phone)
                .compose(flatListResult());
    }

    public Observable<String> deleteMessage(int id) {
        return mOnlineApi.deleteMessage(id)
                .compose(flatResult());
    }


    /**
     * The page size is fixed at 10, and pageNum passes through unchanged. Each call therefore asks
     * for at most ten bill entries for that page, using whatever page numbering the server
     * applies.
     */
    public Observable<AikaiBillBean> getBillInfo(String phone, int pageNum) {
        return mOnlineApi.getBillInfo(phone, pageNum, 10)
                .compose(flatResult());
    }


    /**
     * Returns a single AikaiTypeBean, so it goes through flatResult, not the list transformer.
     */
    public Observable<AikaiTypeBean> getAikaiType(String phone, String idNumber) {
        return mOnlineApi.getAikaiType(phone, idNumber)
                .compose(flatResult());
    }

    public Observable<List<HingeBean>> getWaitCarArr() {
        return mOnlineApi.getWaitCarArr()
                .compose(flatListResult());
    }

    /**
     * Calls the getFile endpoint and hands back the raw OkHttp ResponseBody with no result
     * transformer. The subscriber must read the body and close it. The request runs on the IO
     * scheduler and is delivered on the main thread.
     */
    public Observable<ResponseBody> getVersion() {
        return mOnlineApi.getFile()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
