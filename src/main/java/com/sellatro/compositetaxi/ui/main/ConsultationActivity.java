/*
 * Lists news items for one of two categories, chosen by the index extra: 1 shows service-area news
 * together with a shortcut panel and a truck-space line, and any other value shows industry news.
 * Each refresh fetches the full information list, splits it by each item's type, and shows only
 * the group for this index, or the empty view if that group has no items. Loading more does
 * nothing.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.ConsultationAdapter;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class ConsultationActivity extends BaseLoadActivity {

    @BindView(R.id.consultation_title) TextView mTitle;
    @BindView(R.id.swipe_target) RecyclerView mRecyclerView;
    @BindView(R.id.consultation_other) View mOtherView;
    @BindView(R.id.consultation_stop) TextView mStop;

    private ConsultationAdapter mAdapter;

    private static final String ENTRY_INDEX = "EntryIndex";
    private static final String ENTRY_BEAN = "ConsultationActivity";

    /**
     * 0 by default when the extra is absent; 1 selects the service-area mode for the title, the
     * panel and the truck-space request.
     */
    private int mIndex;

    public static void start(Context context,int index) {
        Intent intent = new Intent(context, ConsultationActivity.class);
        intent.putExtra(ENTRY_INDEX, index);
        context.startActivity(intent);
    }

    @Override protected int getContentLayout() {
        return R.layout.activity_consultation;
    }

    @Override protected void onActionRefresh() {
        getInformationArr();
    }

    @Override protected void onActionMore() {

    }

    @Override protected void initView() {
        setTranslucentStatus();
        setToolbar("", true);
        mIndex = getIntent().getIntExtra(ENTRY_INDEX,0);
        mTitle.setText(mIndex ==1 ? "服务区资讯":"行业资讯");
        mOtherView.setVisibility(mIndex ==1 ? View.VISIBLE :View.GONE);
        // The truck-space text is requested once, during view setup, and only in service-area
        // mode.
        if(mIndex == 1) getTruckSpace();
    }

    @OnClick({R.id.consultation_menu,R.id.consultation_server,R.id.consultation_etc})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.consultation_menu:
                DailyMenuActivity.start(this);
                break;
            case R.id.consultation_server:
                ConsultationServeActivity.start(this);
                break;
            case R.id.consultation_etc:
                EtcActivity.start(this);
                break;
        }
    }

    @Override protected void business() {
        // Assigned here because sortAndGroupMsg toggles the empty view on this layout after every
        // load.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~",R.drawable.default_data_empty);
        mAdapter = new ConsultationAdapter(this,mIndex==1 ? "服务区资讯" :"行业资讯");
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);
        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL,1);
        decoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(decoration);

        setRefresh(true,false);
        autoRefresh();
    }

    private void getTruckSpace(){
        OnlineClient.getInstance().getTruckSpace()
                .subscribe(newSubscriber(truckSpaceBean -> {
                   mStop.setText(truckSpaceBean.getDetails());
                   mStop.setSelected(true);
                }));
    }

    private void getInformationArr() {
        // Results go to sortAndGroupMsg; a failure ends the refresh with the empty view.
        OnlineClient.getInstance().getInformationArr("")
                .subscribe((List<ConsultationBean> list) -> sortAndGroupMsg(list), throwable -> {
                    throwable.printStackTrace();
                    loadComplete();
                    mLoadLayout.setShowEmptyView(true);
                });
    }

    /**
     * Observable.from over a list emits every item and then completes on the calling thread, so
     * the split finishes before this method returns. Items typed "服务区类" go to the service group;
     * all others, including items with a null type, go to the industry group. For example, with
     * mIndex 0 and items A of that type and B of another type, only B is shown.
     */
    private void sortAndGroupMsg(List<ConsultationBean> list){
        final List<ConsultationBean> mServerArr = new ArrayList<>();
        final List<ConsultationBean> mIndustryArr = new ArrayList<>();

        Observable.from(list).subscribe(new Subscriber<ConsultationBean>() {
            @Override public void onCompleted() {
                loadComplete();
                // Index 0 selects the industry group; any other value selects the service group.
                List<ConsultationBean> mList = mIndex == 0 ? mIndustryArr : mServerArr;
                if (mList != null && mList.size() > 0) {
                    mAdapter.putList(mList);
                    mLoadLayout.setShowEmptyView(false);
                } else {
                    mLoadLayout.setShowEmptyView(true);
                }
            }

            // Ends the refresh indicator on error as well, so the indicator never stays running.
            @Override public void onError(Throwable e) {
                loadComplete();
                e.printStackTrace();
            }

            @Override public void onNext(ConsultationBean bean) {
                if (TextUtils.equals(bean.getType(), "服务区类")) {
                    mServerArr.add(bean);
                } else {
                    mIndustryArr.add(bean);
                }
            }
        });
    }
}
