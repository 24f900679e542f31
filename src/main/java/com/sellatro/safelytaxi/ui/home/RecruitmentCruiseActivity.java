/*
 * Shows recruitment postings of type 1 and lets the user narrow them with a recent-only switch, a
 * wage field and a company field, then register interest in a posting by tapping it. The base
 * class's refresh hook fetches every posting into mRecruitmentBeans, and each filter control
 * reruns sortAndGroupBean over that full list, so loosening a filter brings hidden postings back.
 * Filtering is an RxJava chain that runs on a single background thread and hands the matches to
 * the adapter on the main thread. A tap is routed by the app's login state to a login dialog, a
 * prompt to complete personal details, or a job-intention request.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.RecruitmentAdapter;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.account.DetailsActivity;
import com.sellatro.safelytaxi.ui.account.LoginDialog;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class RecruitmentCruiseActivity extends BaseLoadActivity {

    @BindView(R.id.cruise_recruitment_time) Switch mTime;
    @BindView(R.id.swipe_target) RecyclerView mRecyclerView;
    @BindView(R.id.cruise_recruitment_company) EditText mCompany;
    @BindView(R.id.cruise_recruitment_wage) EditText mWage;

    private RecruitmentAdapter mAdapter;
    /**
     * Full, unfiltered result of the last successful load, and the list every filter pass starts
     * from. It stays null until the first load completes, so any switch flip or keystroke before
     * then is ignored by the null check in sortAndGroupBean.
     */
    private List<RecruitmentBean> mRecruitmentBeans;
    /**
     * Shared static formatter; SimpleDateFormat is not thread-safe, so the filter passes that parse
     * with it run one at a time, in order, on the single background thread.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Needs no extras; the screen fetches its own data once shown.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecruitmentCruiseActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recruitment_cruise;
    }

    @Override
    protected void onActionMore() {}

    /**
     * Each refresh refetches the whole list rather than a page, which is why onActionMore stays
     * empty.
     */
    @Override
    protected void onActionRefresh() {
        getRecruitment();
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        // This view is shown by sortAndGroupBean whenever no posting survives the filters,
        // including when the fetch itself returned an empty list.
        mLoadLayout.setEmptyView("暂无数据信息~",R.drawable.default_data_empty);
        mAdapter = new RecruitmentAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Adds light-grey dividers between rows of the vertical list.
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, 20);
        linearItemDecoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(linearItemDecoration);
        mRecyclerView.setAdapter(mAdapter);

        setRefresh(true,false);
        autoRefresh();

        // The checked state passed to the listener is not used, because the filter chain reads
        // mTime.isChecked() itself when it runs.
        mTime.setOnCheckedChangeListener((compoundButton, b) -> sortAndGroupBean(mRecruitmentBeans));
        mWage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so each character typed starts a fresh filter pass over
                // the full list.
                sortAndGroupBean(mRecruitmentBeans);
            }
        });
        mCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                sortAndGroupBean(mRecruitmentBeans);
            }
        });
        // Tap handling depends on the login type held by BaseApplication; a login type other than
        // the three cases below does nothing.
        mAdapter.setOnClickListener(recruitmentBean -> {
            switch (BaseApplication.getInstance().getLoginType()){
                case ProjectConfig.LOGIN_TYPE_LOGOUT:
                    // When logged out, the login dialog opens first. The tapped posting is not
                    // submitted from this path; the user has to tap again once logged in with
                    // permission.
                    LoginDialog.create(this)
                            .setOnLoginCallback(result -> {
                                // The event is posted after every login result, before checking
                                // whether personal details are still missing.
                                EventBus.getDefault().post(new EventBean("完善信息","主界面更新"));
                                if (result == ProjectConfig.LOGIN_NO_PERMISSION){
                                    CommonDialog.create(this)
                                            .setTitle("提示")
                                            .setContent("您未完善个人信息,现在去完善?")
                                            .setPositive("完善信息", dialog -> DetailsActivity.start(this))
                                            .show();
                                }
                            });
                    break;
                // Logged in but with incomplete details: the positive button opens DetailsActivity
                // so the user can fill them in.
                case ProjectConfig.LOGIN_NO_PERMISSION:
                    CommonDialog.create(this)
                            .setTitle("提示")
                            .setContent("您未完善个人信息,现在去完善?")
                            .setPositive("完善信息", dialog -> DetailsActivity.start(this))
                            .show();
                    break;
                case ProjectConfig.LOGIN_PERMISSION:
                    jobIntention(recruitmentBean);
                    break;
            }
        });
    }

    /**
     * Sends the posting id with the stored user's phone and name. The 1 matches the type passed to
     * getRecruitment here; RecruitmentOnlineActivity passes 2 to both calls. The progress dialog
     * is closed inside the success callback.
     */
    private void jobIntention(RecruitmentBean recruitmentBean){
        UserBean userBean = UserInfoUtil.getUser(this);
        showProgress(getString(R.string.common_up_data),true,null);
        OnlineClient.getInstance()
                .jobIntention(recruitmentBean.getId(),userBean.getPhone(),1,userBean.getName())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this,"添加意向成功");
                }));
    }

    /**
     * Fetches postings of type 1 and, on success, ends the loading state before filtering.
     */
    private void getRecruitment(){
        OnlineClient.getInstance()
                .getRecruitment(1)
                .subscribe(newSubscriber(recruitmentBeans -> {
                    loadComplete();
                    // Keeps the unfiltered list so later filter changes can start from every
                    // posting rather than from the last filtered result.
                    mRecruitmentBeans = recruitmentBeans;
                    sortAndGroupBean(recruitmentBeans);
                }));
    }

    /**
     * Keeps postings in their fetched order and only drops those that fail a filter. In order, it
     * drops postings with no create time, those outside 30 days when the switch is on, those whose
     * wage range misses the entered wage, and those whose company does not contain the company
     * text. An empty company field matches every company, since every string contains the empty
     * string.
     */
    private void sortAndGroupBean(List<RecruitmentBean> recruitmentBeans){
        if (recruitmentBeans == null) { return; }
        Observable.fromIterable(recruitmentBeans)
                .filter(recruitmentBean -> !TextUtils.isEmpty(recruitmentBean.getCreateTime()))
                .filter(recruitmentBean -> {
                    // when the switch is on, keep only postings created within the last 30 days
                    if (mTime.isChecked()){
                        try {
                            // The window is 30 × 24 × 60 × 60 × 1000 = 2,592,000,000 ms. That
                            // exceeds Integer.MAX_VALUE (2,147,483,647), which is why the first
                            // factor is the long 30L. A create time in the future gives a negative
                            // difference and is kept, and a time that does not parse is dropped.
                            return (new Date().getTime() - format.parse(recruitmentBean.getCreateTime()).getTime() <= 30L * 24 * 60 * 60 * 1000);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else {
                        return true;
                    }
                })
                .filter(recruitmentBean -> {
                    // The field is read once per posting, so an empty wage field lets every
                    // posting through this filter.
                    String wage = mWage.getText().toString();
                    if (TextUtils.isEmpty(wage)){
                        return true;
                    } else {
                        // The wage field is parsed as an int; a posting matches when the entered
                        // value lies within its inclusive range [min, max], and a posting with no
                        // range always matches. A wage too large for an int matches no range.
                        int setWage;
                        try {
                            setWage = Integer.parseInt(wage);
                        } catch (NumberFormatException e) {
                            return false;
                        }
                        int[] beanWage = recruitmentBean.getWage();
                        if (beanWage == null) return true;
                        // For example, an entered 5000 keeps a posting with range {4000, 6000} and
                        // drops one with {6000, 8000}. Both ends are inclusive, so 6000 is kept by
                        // either.
                        return setWage >= beanWage[0] && setWage <= beanWage[1];
                    }
                })
                .filter(recruitmentBean -> recruitmentBean.getCompany().contains(mCompany.getText().toString()))
                .toList()
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(beans -> {
                    // Only a non-empty result replaces the adapter's list; an empty result just
                    // shows the empty view.
                    if (beans.size() > 0) {
                        mAdapter.putList(beans);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                });
    }
}
