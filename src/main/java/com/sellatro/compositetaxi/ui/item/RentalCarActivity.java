/*
 * Shows rental car listings from getLeaseInfo in a two-column staggered grid and narrows them by
 * company name and vehicle model substrings, with a switch choosing the sort order. The fetched
 * list is cached in mLeaseBeans. Each edit or switch toggle re-runs sortAndGroupInfo over that
 * cache on a new thread, and the sorted result is handed to the adapter on the main thread.
 * mFilter keeps the running pass so a newer one can cancel it.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.RentalCarAdapter;
import com.sellatro.safelytaxi.entry.LeaseBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 出租车租赁
 */

public class RentalCarActivity extends BaseLoadActivity implements TextWatcher {

    public static void start(Context context) {
        context.startActivity(new Intent(context, RentalCarActivity.class));
    }

    /**
     * The filter pass now running.
     */
    private Subscription mFilter;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.rentalcar_switch)
    Switch mSwitch;

    @BindView(R.id.rentalcar_company)
    EditText mCompany;

    @BindView(R.id.rentalcar_model)
    EditText mModel;

    private RentalCarAdapter mAdapter;
    /**
     * Last fetched list; null until the first fetch, in which case filtering just shows the empty
     * view.
     */
    private List<LeaseBean> mLeaseBeans;

    @Override
    protected void onActionRefresh() {
        getLeaseInfo();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rental_car;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        mAdapter = new RentalCarAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns stacked vertically.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,OrientationHelper.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);

        setRefresh(true, false);
        autoRefresh();

        mCompany.addTextChangedListener(this);
        mModel.addTextChangedListener(this);

        // Toggling re-sorts the cached list without a new fetch.
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> sortAndGroupInfo(mLeaseBeans));
    }

    private void getLeaseInfo(){
        OnlineClient.getInstance()
                .getLeaseInfo()
                .subscribe(newSubscriber(leaseBeans -> {
                    loadComplete();

                    mLeaseBeans = leaseBeans;

                    sortAndGroupInfo(leaseBeans);
                }));
    }

    private void sortAndGroupInfo(List<LeaseBean> beans){
        // Unlike the recruitment screens, a null or empty source list shows the empty view
        // directly instead of returning silently.
        if(beans == null || beans.size() == 0){
            mLoadLayout.setShowEmptyView(true);
            return ;
        }

        // a pass still running for older input is dropped, so the last edit's list is the one shown
        if (mFilter != null) mFilter.unsubscribe();
        mFilter = Observable.from(beans)
                .filter(bean -> {
                    String company = bean.getCompanyName();
                    // Both text filters are substring matches, so an empty box keeps every
                    // listing.
                    return company.contains(mCompany.getText().toString());
                })
                .filter(bean -> {
                    String model = bean.getVehicleModel();
                    return model.contains(mModel.getText().toString());
                })
                .toSortedList((bean1, bean2) -> {
                    // The switch is read on each comparison, so the order follows its state when
                    // the pass runs.
                    if(mSwitch.isChecked()){
                        // Ascending by monthly value: monthly values of 3000 and 2500 give 500, so
                        // the 2500 listing sorts first.
                        return bean1.getMonthly() - bean2.getMonthly();
                    }

                    // Switch off orders listings by the reverse of the string order of
                    // getCreateTime.
                    return bean2.getCreateTime().compareTo(bean1.getCreateTime());
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newSubscriber(filtered -> {
                    // Delivered on the main thread; only a non-empty list is given to the adapter.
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
        // Both boxes share this watcher, so an edit in either re-filters and re-sorts the cached
        // list.
        sortAndGroupInfo(mLeaseBeans);
    }
}
