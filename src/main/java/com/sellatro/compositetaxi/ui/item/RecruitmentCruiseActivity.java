/*
 * Shows recruitment entries fetched with getRecruitment(1) and narrows them on the client using
 * three controls. A switch keeps only entries created within the last 30 days, a wage box keeps
 * entries whose wage range holds the typed number, and a company box matches by substring. The
 * fetched list is cached in mRecruitmentBeans, and every control change re-runs sortAndGroupBean
 * over that cache, so getRecruitment is called only from onActionRefresh. Each filter pass runs on
 * a new thread and hands its result to the adapter on the main thread; mFilter keeps the latest
 * pass so a newer one can cancel it. Tapping an entry branches on the application's login type.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.RecruitmentAdapter;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.DetailsActivity;
import com.sellatro.compositetaxi.ui.account.LoginDialog;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 巡游招聘
 */

public class RecruitmentCruiseActivity extends BaseLoadActivity {

    /**
     * Uses a plain explicit intent with no extras, so all of the screen's data comes from the
     * fetch in getRecruitment.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecruitmentCruiseActivity.class));
    }

    /**
     * The filter pass now running.
     */
    private Subscription mFilter;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.cruise_recruitment_time)
    Switch mTime;

    @BindView(R.id.cruise_recruitment_company)
    EditText mCompany;

    @BindView(R.id.cruise_recruitment_wage)
    EditText mWage;

    /**
     * A single shared SimpleDateFormat, which holds mutable state across parse calls: each parse
     * holds its lock, as filter passes run on threads of their own.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private RecruitmentAdapter mAdapter;

    /**
     * Last list delivered by getRecruitment. It stays null until the first fetch succeeds, and
     * sortAndGroupBean returns at once on null, so control changes made before then do nothing.
     */
    private List<RecruitmentBean> mRecruitmentBeans;

    @Override
    protected void onActionRefresh() {
        // Each refresh fetches the whole list again and re-applies the current control values to
        // it.
        getRecruitment();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recruitment_cruise;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {

        // Looked up by id rather than bound like the fields above, and it must be set before the
        // first filter pass, whose callback toggles its empty view.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        mAdapter = new RecruitmentAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        final LinearItemDecoration itemDecoration = new LinearItemDecoration(this, OrientationHelper.VERTICAL, 20);
        itemDecoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        // Starts the first load; the listeners attached below find mRecruitmentBeans null until
        // data arrives, and their calls return without filtering.
        autoRefresh();

        // Toggling the switch re-filters the cached list; it does not trigger a new fetch.
        mTime.setOnCheckedChangeListener((buttonView, isChecked) -> sortAndGroupBean(mRecruitmentBeans));

        mWage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs after the edit is applied, so the pass reads the box's new text.
                sortAndGroupBean(mRecruitmentBeans);
            }
        });

        mCompany.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                sortAndGroupBean(mRecruitmentBeans);
            }
        });

        // Branches on getLoginType: 0 opens LoginDialog, 1 offers to open DetailsActivity, 2 sends
        // a job intention for the tapped bean, and any other value does nothing.
        mAdapter.setOnClickListener(bean -> {
            switch (BaseApplication.getInstance().getLoginType()) {
                case 0:
                    LoginDialog.create(this)
                            .setOnLoginCallback(result -> {
                                // The event is posted after every login callback whatever its
                                // result; only result 1 also brings up the prompt to open
                                // DetailsActivity.
                                EventBus.getDefault().post(new EventBean(0, "主界面更新"));
                                if(result == 1){
                                    CommonDialog.create(this)
                                            .setTitle("提示")
                                            .setContent("您未完善个人信息,现在去完善?")
                                            .setPositive("完善信息", v -> DetailsActivity.start(this))
                                            .show();
                                }
                            });
                    break;
                case 1:
                    CommonDialog.create(this)
                            .setTitle("提示")
                            .setContent("您未完善个人信息,现在去完善?")
                            .setPositive("完善信息", v -> DetailsActivity.start(this))
                            .show();
                    break;
                case 2:
                    jobIntention(bean);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Sends the tapped entry's id with the stored user's phone and name, plus the same 1 passed to
     * getRecruitment(1). The progress dialog is closed and the toast shown from the success
     * callback.
     */
    private void jobIntention(RecruitmentBean bean){
        UserBean userBean = UserInfoUtil.getUser(this);
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .jobIntention(bean.getId(), userBean.getPhone(), 1,userBean.getName())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this,"添加意向成功");
                }));
    }

    private void getRecruitment() {
        OnlineClient.getInstance()
                .getRecruitment(1)
                .subscribe(newSubscriber(recruitmentBeans -> {
                    loadComplete();
                    // The raw list is cached before filtering so later control changes can
                    // re-filter it without another fetch.
                    mRecruitmentBeans = recruitmentBeans;
                    sortAndGroupBean(recruitmentBeans);
                }));
    }

    /**
     * Applies four filters in order: drop entries with an empty create time, then the age check,
     * the wage check and the company check. Survivors keep their input order, since toList does
     * not reorder.
     */
    private void sortAndGroupBean(List<RecruitmentBean> beans){
        if(beans == null){
            return ;
        }

        // a pass still running for older input is dropped, so the last edit's list is the one shown
        if (mFilter != null) mFilter.unsubscribe();
        // subscribeOn(Schedulers.newThread()) starts each pass on a thread of its own, which is
        // why the shared formatter is locked. toList gathers all survivors into one list emitted
        // once.
        mFilter = Observable.from(beans)
                .filter(bean -> !TextUtils.isEmpty(bean.getCreateTime()))
                .filter(bean -> {
                    // With the switch off every entry passes; with it on, an entry passes only if
                    // its create time parses and is at most 30 days before now.
                    if (!mTime.isChecked()) {
                        return true;
                    }
                    try {
                        long time;
                        synchronized (format) {
                            // Age in milliseconds is now minus the parsed create time; a create
                            // time in the future gives a negative age and passes.
                            time = new Date().getTime() - format.parse(bean.getCreateTime()).getTime();
                        }
                        // 86400000 ms is one day. The long cast comes before the multiply because
                        // 86400000 * 30 = 2,592,000,000 exceeds Integer.MAX_VALUE (2,147,483,647)
                        // and would wrap in int math. An entry 31 days old has an age of
                        // 2,678,400,000 and is dropped.
                        return !(time > (long) 86400000 * 30);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // An unparseable create time excludes the entry, but only while the switch
                        // is on.
                        return false;
                    }
                })
                .filter(bean -> {
                    // The box is read again for each entry as it is tested, not once per pass.
                    String wage = mWage.getText().toString();
                    if(TextUtils.isEmpty(wage)){
                        return true;
                    }

                    int value = Integer.parseInt(wage);

                    int[] wages = bean.getWage();
                    // Entries with no wage array are kept whatever is typed.
                    if(wages == null){
                        return true;
                    }

                    // Inclusive range over the first two elements: typing 5000 keeps wages {4000,
                    // 6000} and {5000, 5000} but drops {5500, 8000}.
                    return value >= wages[0] && value <= wages[1];
                })
                .filter(bean -> {
                    String company = bean.getCompany();
                    // Substring match, so an empty company box keeps every entry, since any string
                    // contains the empty string.
                    return company.contains(mCompany.getText().toString());
                })
                .toList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber(filtered -> {
                    // This runs on the main thread because of observeOn. A non-empty list goes to
                    // the adapter and hides the empty view; an empty list only shows the empty
                    // view.
                    if(filtered.size() > 0){
                        mAdapter.putList(filtered);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }

}
