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

    private static OnlineClient mOnlineClient;

    private OnlineApi mOnlineApi;

    /**
     * The Retrofit API is built once from the application context and then reused for every call.
     */
    private OnlineClient() {
        mOnlineApi = getRetrofit(BaseApplication.getInstance()).create(OnlineApi.class);
    }

    /**
     * This is a lazy singleton with no synchronization. If two threads call it at the same time
     * for the first time, each may build its own instance.
     */
    public static OnlineClient getInstance() {
        if (mOnlineClient == null) {
            mOnlineClient = new OnlineClient();
        }
        return mOnlineClient;
    }

    public Observable<String> register(String phone, String password, String smsCode) {
        // The timestamp is the device clock at the time the request is built, formatted with a
        // fixed pattern and Locale.CHINA. The digits therefore do not depend on the user's locale.
        // The time zone is still the device default.
        return mOnlineApi.register(phone, password, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), smsCode)
                .compose(flatResult());
    }

    public Observable<ChangePasswordBean> onChangePassword(String username, String newPwd) {
        // Unlike most methods here, this one returns the raw response without flatResult.
        // Threading is set up by hand: the request is subscribed on io and the result is delivered
        // on the Android main thread.
        return mOnlineApi.onChangePassword(username, newPwd)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<String> findPassword(String phone, String password) {
        return mOnlineApi.findPassword(phone, password)
                .compose(flatResult());
    }

    public Observable<LoginBean> login(String sheng, String username, String password) {
        // The first argument is the username and province joined as "username_sheng". With
        // username "A123" and sheng "浙", it is "A123_浙". The same value is also sent separately.
        return mOnlineApi.login(username + "_" + sheng, username, password)
                .compose(flatResult());
    }

    public Observable<LoginBean> onVerify(String sheng, String cph, String phone) {
        // The plate number and province are joined the same way as in login, for example "A123_浙".
        return mOnlineApi.onVerify(cph + "_" + sheng, cph, phone)
                .compose(flatResult());
    }

    public Observable<List<RecruitmentBean>> getRecruitment(int type) {
        // Methods that return lists use flatListResult, while single values use flatResult. Keep
        // the transformer that matches the response type.
        return mOnlineApi.getRecruitment(type)
                .compose(flatListResult());
    }

    public Observable<List<DrillRefreshBean>> getDrillRefresh(String uuid, int ctx) {
        return mOnlineApi.getDrillRefresh(uuid, ctx)
                .compose(flatListResult());
    }


    public Observable<String> removeJobInfo(int cph) {
        return mOnlineApi.removeJobInfo(cph)
                .compose(flatResult());
    }

    public Observable<String> postCruiseJob(String cph, String phone, int sex, int age, int old, int isCar, int carmodel, int worklx, String jbnr) {
        // A cruise job and an online job share one postJob call. The fields that do not apply to
        // each kind are filled with "" or -1, and the job kind is given as 1 here and 2 in
        // postOnlineJob. The position of each argument decides its meaning, so a swapped sentinel
        // would be sent as a real value.
        return mOnlineApi.postJob("", cph, phone, sex, age, old, -1, "", isCar, carmodel, -1, worklx, jbnr, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .compose(flatResult());
    }

    public Observable<String> postOnlineJob(String cph, String phone, String sijia, int sex, int age, int old, String carmodel, int worklx, int worksj, int isRest, String daixi) {
        // This call puts old and carmodel in different slots from postCruiseJob and sends job kind
        // 2. Keep this order in line with OnlineApi.postJob.
        return mOnlineApi.postJob(cph, phone, sijia, sex, age, -1, old, carmodel, worklx, worksj, isRest, -1, daixi, 2,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .compose(flatResult());
    }

    public Observable<String> postDetail(String cph, String phonenumber, int fromstation, String fromcity, String fromdistrict,
                                         String tocity, String todistrict, String tostation, int startime, int endtime) {
        // The same timestamp string is sent in two fields, so both carry exactly the same second.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        return mOnlineApi.postDetail(cph, phonenumber, fromstation, fromcity, fromdistrict, tocity, todistrict, "中国",
                time, time, tostation, startime, endtime)
                .compose(flatResult());
    }

    public Observable<String> insertFeedback(String token, String text, String cph) {
        return mOnlineApi.insertFeedback(token, text, cph)
                .compose(flatResult());
    }

    public Observable<List<HingeBean>> getHingeInfo() {
        return mOnlineApi.getHingeInfo()
                .compose(flatListResult());
    }

    public Observable<String> getJkzt(String cph, String sheng) {
        return mOnlineApi.getJkzt(cph, sheng)
                .compose(flatResult());
    }

    public Observable<JobInfoBean> getJobInfo(String phone, int id) {
        return mOnlineApi.getJobInfo(phone, id)
                .compose(flatResult());
    }


    public Observable<List<ServiceInfoBean>> getResponse(String phone) {
        // The second argument is always 2 for this request.
        return mOnlineApi.getResponse(phone, 2)
                .compose(flatListResult());
    }

    public Observable<String> inquiriesYQ(String cph, String id, String blood) {
        return mOnlineApi.inquiriesYQ(cph, id, blood)
                .compose(flatResult());
    }

    public Observable<String> getYQinfo(String cph) {
        return mOnlineApi.getYQinfo(cph)
                .compose(flatResult());
    }

    public Observable<String> getSmsCode(String phone) {
        return mOnlineApi.getSmsCode(phone)
                .compose(flatResult());
    }

    public Observable<String> verifyNumber(String ph) {
        return mOnlineApi.verifyNumber(ph)
                .compose(flatResult());
    }

    public Observable<String> sendCkInfo(UserBean info, String adress, String phone) {
        // info must not be null. The plate number, phone and name come from it, followed by the
        // given address and phone.
        return mOnlineApi.sendCkInfo(info.getCph(), info.getPhone(), info.getName(), adress, phone)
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

    public Observable<String> updateJobInfo(JobInfoBean info) {
        // Fields are passed by position in the order OnlineApi.updateJobInfo expects. The last
        // value is a fresh device timestamp, not one stored in info.
        return mOnlineApi.updateJobInfo(info.getId(), info.getOwnerId(), info.getDriverPhone(), info.getDriverName(),
                info.getDriverSex(), info.getAge(), info.getDriverold(), info.getIsCar(), info.getCarModel(),
                info.getExperience(), info.getExpect(), info.getWork_type(), info.getShift(), info.getRests(), info.getWantedType(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()))
                .compose(flatResult());
    }

    public Observable<String> subscribePlan(String planId, String cph, String CPH, String username, String userPhone, String pinPaiBean, String belongCompany, int date, String beizhuxx) {
        // The fourth argument is always 1, and the booking time is the device time when the call
        // is made. Both cph and CPH are sent as separate parameters in this order.
        return mOnlineApi.subscribePlan(planId, cph, CPH, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()),
                username, userPhone, pinPaiBean, belongCompany, date, beizhuxx)
                .compose(flatResult());
    }

    public Observable<String> cancelPlan(String id) {
        return mOnlineApi.cancelPlan(id)
                .compose(flatResult());
    }

    public Observable<String> onCheck(String id) {
        return mOnlineApi.onCheck(id)
                .compose(flatResult());
    }

    public Observable<String> onChecked(String id) {
        return mOnlineApi.onChecked(id)
                .compose(flatResult());
    }

    public Observable<String> isYingYun(String phone, String shenfen) {
        return mOnlineApi.isYingYun(phone, shenfen)
                .compose(flatResult());
    }

    public Observable<String> isChecked(String cph) {
        return mOnlineApi.isChecked(cph)
                .compose(flatResult());
    }

    public Observable<List<ConsultationBean>> getInformationArr(String phone) {
        // The phone argument is not passed on. Both query values are sent as empty strings.
        return mOnlineApi.getInformationArr("", "")
                .compose(flatListResult());
    }

    public Observable<PlanRecordBean> postPlanRecord(String id) {
        return mOnlineApi.postPlanRecord(id)
                .compose(flatResult());
    }

    public Observable<TruckSpaceBean> getTruckSpace() {
        // The raw TruckSpaceBean is returned without unwrapping, using the same threading as
        // onChangePassword.
        return mOnlineApi.getTruckSpace()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<List<DailyMenuBean>> getDailyMenu(String ph) {
        return mOnlineApi.getDailyMenu(ph)
                .compose(flatListResult());
    }

    public Observable<CheckPhoneBean> verifyAikai(String ph, String sheng) {
        return mOnlineApi.verifyAikai(ph, sheng)
                .compose(flatResult());
    }

    public Observable<String> sendAikaiCode(String phone, String sheng) {
        return mOnlineApi.sendAikaiCode(phone, sheng)
                .compose(flatResult());
    }

    public Observable<String> registerAikai(String ph, String code, String sheng, String password) {
        // The fourth argument is always 0 for this registration.
        return mOnlineApi.registerAikai(ph, code, 0, sheng, password)
                .compose(flatResult());
    }

    public Observable<String> jobIntention(int jobId, String phone, int companyId, String remark) {
        // The status-like argument is always 1, and the timestamp is taken when the request is
        // built.
        return mOnlineApi.jobIntention(jobId, phone, companyId, 1,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()), remark)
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

    public Observable<List<IntegralInfoBean>> getIntegralInfo(String cph) {
        return mOnlineApi.getIntegralInfo(cph)
                .compose(flatListResult());
    }

    public Observable<List<DiscountCouponBean>> getDiscountCoupon(String cph) {
        return mOnlineApi.getDiscountCoupon(cph)
                .compose(flatListResult());
    }

    public Observable<List<ShopInfoBean>> getShopInfo(String cph) {
        return mOnlineApi.getShopInfo(cph)
                .compose(flatListResult());
    }

    public Observable<String> getMyIntegral(String cph) {
        return mOnlineApi.getMyIntegral(cph)
                .compose(flatResult());
    }

    public Observable<String> payForIntegral(String cph) {
        return mOnlineApi.payForIntegral(cph)
                .compose(flatResult());
    }


    /**
     * Builds one multipart part per file, all under the form field "files" and all sent as
     * image/jpeg whatever the file really holds. A null list throws a NullPointerException at the
     * loop.
     */
    public Observable<String> sendMessage(String cph, String text, int type, List<File> lts) {
        List<MultipartBody.Part> files = new ArrayList<>();
        for (File file : lts) {
            RequestBody request = RequestBody.create(MediaType.parse("image/jpeg"), file);
            // The part name is the current millisecond plus the number of parts already added, so
            // files built within the same millisecond still get distinct names, e.g.
            // 1700000000000_0.jpg and 1700000000000_1.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", System.currentTimeMillis() + "_" + files.size() + ".jpg", request);
            files.add(part);
        }
        // With no files, one empty form part is added so the multipart body is never empty.
        // Removing it would send a request with zero parts.
        if (lts.size() == 0) {
            MultipartBody.Part part = MultipartBody.Part.createFormData("", "");
            files.add(part);
        }
        return mOnlineApi.sendMessage(cph, text, type, files)
                .compose(flatResult());
    }

    public Observable<List<BlogInfoBean>> getMessage(String cph, String sheng) {
        return mOnlineApi.getMessage(cph, sheng)
                .compose(flatListResult());
    }

    public Observable<String> deleteMessage(int id) {
        return mOnlineApi.deleteMessage(id)
                .compose(flatResult());
    }


    public Observable<AikaiBillBean> getBillInfo(String cph, int id) {
        // The third argument is always 10 for every bill request.
        return mOnlineApi.getBillInfo(cph, id, 10)
                .compose(flatResult());
    }


    public Observable<AikaiTypeBean> getAikaiType(String cph, String sheng) {
        return mOnlineApi.getAikaiType(cph, sheng)
                .compose(flatResult());
    }

    public Observable<List<HingeBean>> getWaitCarArr() {
        return mOnlineApi.getWaitCarArr()
                .compose(flatListResult());
    }

    public Observable<ResponseBody> getVersion() {
        // Returns the raw ResponseBody so the caller reads the bytes itself. The body is delivered
        // on the main thread, so reading a large body in the subscriber blocks the UI.
        return mOnlineApi.getFile()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
