/*
 * Lists recruitment entries fetched with getRecruitment(2) and filters them on the client by a
 * 30-day age switch, a wage box and a company substring box. Job intentions are sent with the same
 * 2. The activity itself is the TextWatcher for both boxes and the adapter's click listener;
 * initView attaches those listeners and the switch listener, while business builds the list and
 * starts the first load. The fetched list is cached in mRecruitmentBeans, and every control change
 * re-filters that cache on a new thread, with the result applied on the main thread.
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
 * 网约车招聘
 */

public class RecruitmentOnlineActivity extends BaseLoadActivity implements TextWatcher,
        RecruitmentAdapter.OnClickListener {

    /**
     * Plain explicit intent with no extras; the screen loads its own data.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RecruitmentOnlineActivity.class));
    }

    /**
     * The filter pass now running.
     */
    private Subscription mFilter;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.online_recruitment_time)
    Switch mTime;

    @BindView(R.id.online_recruitment_company)
    EditText mCompany;

    @BindView(R.id.online_recruitment_wage)
    EditText mWage;

    /**
     * Shared, non-thread-safe formatter: each parse holds its lock, as filter passes run on threads
     * of their own.
     */
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private RecruitmentAdapter mAdapter;
    /**
     * Null until the first successful fetch, so filter requests before then return at once.
     */
    private List<RecruitmentBean> mRecruitmentBeans;

    @Override
    protected void onActionRefresh() {
        // Each refresh refetches the list and re-applies the current control values.
        getRecruitment();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_recruitment_online;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);

        // Until the first fetch stores mRecruitmentBeans, calls from this listener and the two
        // watchers below return at once.
        mTime.setOnCheckedChangeListener((buttonView, isChecked) -> sortAndGroupBean(mRecruitmentBeans));

        // One watcher serves both boxes, so an edit in either re-runs the full filter.
        mWage.addTextChangedListener(this);
        mCompany.addTextChangedListener(this);
    }

    @Override
    protected void business() {

        // Must be set before any filter pass completes, because the result callback toggles its
        // empty view.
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

        // The activity's own onClick handles taps on entries.
        mAdapter.setOnClickListener(this);

        setRefresh(true, false);
        autoRefresh();
    }

    /**
     * Sends the entry's id with the stored user's phone and name and the same 2 used in
     * getRecruitment(2). Progress is stopped and the toast shown in the success callback.
     */
    private void jobIntention(RecruitmentBean bean){
        UserBean userBean = UserInfoUtil.getUser(this);
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .jobIntention(bean.getId(), userBean.getPhone(), 2,userBean.getName())
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    ToastUtil.showToast(this,"添加意向成功");
                }));
    }

    private void getRecruitment(){
        OnlineClient.getInstance()
                .getRecruitment(2)
                .subscribe(newSubscriber(recruitmentBeans -> {
                    loadComplete();
                    // Cached before filtering so later edits can re-filter without another fetch.
                    mRecruitmentBeans = recruitmentBeans;
                    sortAndGroupBean(recruitmentBeans);
                }));
    }

    /**
     * Runs four filters in order: drop entries with an empty create time, then the age, wage and
     * company checks. Survivors keep their input order.
     */
    private void sortAndGroupBean(List<RecruitmentBean> beans){
        if(beans == null){
            return ;
        }

        // a pass still running for older input is dropped, so the last edit's list is the one shown
        if (mFilter != null) mFilter.unsubscribe();
        mFilter = Observable.from(beans)
                .filter(bean -> !TextUtils.isEmpty(bean.getCreateTime()))
                .filter(bean -> {
                    if (!mTime.isChecked()) {
                        return true;
                    }
                    try {
                        long time;
                        synchronized (format) {
                            // Age is now minus the parsed create time in milliseconds; the lock
                            // covers only the parse on the shared formatter.
                            time = new Date().getTime() - format.parse(bean.getCreateTime()).getTime();
                        }
                        // 30 days is 2,592,000,000 ms, past Integer.MAX_VALUE, hence the long cast
                        // before multiplying. An entry exactly 30 days old still passes.
                        return !(time > (long) 86400000 * 30);
                    } catch (ParseException e) {
                        e.printStackTrace();
                        // An unparseable create time drops the entry while the switch is on.
                        return false;
                    }
                })
                .filter(bean -> {
                    String wage = mWage.getText().toString();
                    if(TextUtils.isEmpty(wage)){
                        return true;
                    }

                    int value = Integer.parseInt(wage);

                    int[] wages = bean.getWage();
                    // Entries without a wage array are kept regardless of the typed value.
                    if(wages == null){
                        return true;
                    }

                    // Inclusive bounds: typing 3000 keeps wages {3000, 4500} but drops {3500,
                    // 4500}.
                    return value >= wages[0] && value <= wages[1];
                })
                .filter(bean -> {
                    String company = bean.getCompany();
                    // An empty company box keeps every entry, since contains("") is true.
                    return company.contains(mCompany.getText().toString());
                })
                .toList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber(filtered -> {
                    // Delivered on the main thread by observeOn; only a non-empty list is given to
                    // the adapter.
                    if(filtered.size() > 0){
                        mAdapter.putList(filtered);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires after each edit to either box, once the new text is in place.
        sortAndGroupBean(mRecruitmentBeans);
    }

    @Override
    public void onClick(RecruitmentBean bean) {
        // 0 shows LoginDialog, 1 offers DetailsActivity, 2 sends the job intention; other values
        // are ignored.
        switch (BaseApplication.getInstance().getLoginType()) {
            case 0:
                LoginDialog.create(this)
                        .setOnLoginCallback(result -> {
                            // Posted on every login callback, whatever its result; result 1 also
                            // triggers the prompt to open DetailsActivity.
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
    }
}
