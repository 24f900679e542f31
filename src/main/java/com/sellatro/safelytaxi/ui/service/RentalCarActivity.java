/*
 * Lists lease offers in a two-column staggered grid. Offers are fetched on refresh, then filtered
 * and sorted locally. The fetched list is cached in mLeaseBeans. Each edit in the company or model
 * box, and each toggle of the switch, reruns sortAndGroupInfo on that cache without another
 * request. Items are filtered by substring in company name and vehicle model. The switch chooses
 * between ascending monthly price and descending creation time.
 */
package com.sellatro.safelytaxi.ui.service;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.service.RentalCarAdapter;
import com.sellatro.safelytaxi.entry.LeaseBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class RentalCarActivity extends BaseLoadActivity implements TextWatcher {

    @BindView(R.id.rentalcar_company)
    EditText mCompany;
    @BindView(R.id.rentalcar_switch)
    Switch mSwitch;
    @BindView(R.id.rentalcar_model)
    EditText mModel;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private RentalCarAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RentalCarActivity.class));
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
    }

    @Override
    protected void business() {
        // Assigned here because sortAndGroupInfo shows and hides the empty view through this
        // container.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new RentalCarAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
        // The text listeners are attached after the first refresh starts. Until data arrives
        // mLeaseBeans is null, so any edit only shows the empty view.
        mCompany.addTextChangedListener(this);
        mModel.addTextChangedListener(this);
        mSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> sortAndGroupInfo(mLeaseBeans));
    }

    /**
     * Last fetched list, unfiltered. Every filter and sort run starts from it, and it stays null
     * until the first fetch succeeds.
     */
    private List<LeaseBean> mLeaseBeans;

    @Override
    protected void onActionRefresh() {
        getLeaseInfo();
    }

    @Override
    protected void onActionMore() {
    }

    private void getLeaseInfo() {
        // Replaces the cache on each refresh, then applies the current box text and switch state
        // at once.
        OnlineClient.getInstance().getLeaseInfo().subscribe(newSubscriber(leaseBeans -> {
            loadComplete();
            mLeaseBeans = leaseBeans;
            sortAndGroupInfo(leaseBeans);
        }));
    }

    private void sortAndGroupInfo(final List<LeaseBean> leaseBeans) {
        // With no data the empty view shows and the adapter is left unchanged.
        if (leaseBeans == null || leaseBeans.size() == 0) {
            mLoadLayout.setShowEmptyView(true);
            return;
        }
        // An empty box matches every item, since any string contains the empty string, so with
        // both boxes blank the whole list is only sorted.
        Observable.fromIterable(leaseBeans)
                .filter(bean -> bean.getCompanyName().contains(mCompany.getText().toString()))
                .filter(bean -> bean.getVehicleModel().contains(mModel.getText().toString()))
                .toSortedList((o1, o2) -> mSwitch.isChecked() ? o1.getMonthly() - o2.getMonthly()
                        : o2.getCreateTime().compareTo(o1.getCreateTime()))
                // one run at a time, in order, so the last edit's list is the one shown
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // If the filters remove every item, the empty view shows while the adapter
                    // keeps its previous list behind it.
                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }, throwable -> {
                    // Errors in the pipeline are reported like request errors, and the loading
                    // state also ends.
                    HttpErrorHandler.handle(this, throwable);
                    loadComplete();
                    mLoadLayout.setShowEmptyView(true);
                });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_rental_car;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either box. The filter reads both boxes directly, so the
        // changed text does not need to be passed along.
        sortAndGroupInfo(mLeaseBeans);
    }
}
