/*
 * Lists news items from one of two groups, chosen by an integer index passed in the launch intent.
 * initView reads the index and sets the matching toolbar title. For index 1 it also shows
 * mOtherView and fetches getTruckSpace details into mStop. business then builds the list, adapter
 * and empty view and starts a refresh. Each refresh calls getInformationArr, and sortAndGroupMsg
 * splits the items by type, handing only the selected group to the adapter. The three click ids
 * open the daily menu, serve and ETC screens.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.ConsultationAdapter;
import com.sellatro.safelytaxi.entry.ConsultationBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ConsultationActivity extends BaseLoadActivity {

    /**
     * Group selector read from the intent. The value 1 shows mOtherView and the first title. In
     * sortAndGroupMsg, 0 picks mIndustryArr and any other value picks mServerArr.
     */
    private int mIndex;

    private ConsultationAdapter mAdapter;

    /**
     * Intent extra key written by start() and read by initView(); the index only arrives if both
     * use this same key.
     */
    private static final String ENTRY_INDEX = "EntryIndex";

    public static void start(Context context, int index){
        Intent intent = new Intent(context, ConsultationActivity.class);
        intent.putExtra(ENTRY_INDEX, index);
        context.startActivity(intent);
    }

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.consultation_stop)
    TextView mStop;

    @BindView(R.id.consultation_other)
    View mOtherView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_consultation;
    }

    /**
     * Left empty, so the list has no paging and is only loaded whole by getInformationArr on
     * refresh.
     */
    @Override
    protected void onActionMore() {

    }

    @Override
    protected void onActionRefresh() {
        getInformationArr();
    }

    @Override
    protected void initView() {
        setToolbar("", true);
        // A missing extra yields 0, which hides mOtherView, skips getTruckSpace and selects the
        // mIndustryArr group.
        mIndex = getIntent().getIntExtra(ENTRY_INDEX, 0);
        setToolbar(mIndex == 1 ? "服务区资讯":"行业资讯", true);

        // For every index other than 1 the view is GONE, so it takes no layout space.
        mOtherView.setVisibility(mIndex == 1 ? View.VISIBLE : View.GONE);
        if(mIndex == 1){
            getTruckSpace();
        }
    }

    @Override
    protected void business() {
        // business reads mIndex for the adapter title, so it depends on initView having set it
        // first. mLoadLayout is assigned here, before any load can call setShowEmptyView on it.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        // Uses the same two strings and the same index == 1 test as the toolbar title, so the
        // adapter and toolbar agree.
        mAdapter = new ConsultationAdapter(this, mIndex == 1 ? "服务区资讯":"行业资讯");

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,  LinearLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(mAdapter);

        LinearItemDecoration decoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 1);
        decoration.setColor(ContextCompat.getColor(this, R.color.grey));
        mRecyclerView.addItemDecoration(decoration);

        setRefresh(true, false);
        autoRefresh();
    }

    @OnClick({R.id.consultation_menu, R.id.consultation_server, R.id.consultation_etc})
    public void onClick(View view){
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

    private void getTruckSpace() {
        // Runs only for index 1, separately from the list refresh; its result only changes mStop.
        OnlineClient.getInstance().getTruckSpace().subscribe(newSubscriber(truckSpaceBean -> {
            mStop.setText(truckSpaceBean.getDetails());
            mStop.setSelected(true);
        }));
    }

    /**
     * The response is split by type on the client in sortAndGroupMsg, so the same request serves
     * both indexes.
     */
    private void getInformationArr() {
        OnlineClient.getInstance().getInformationArr("").subscribe(consultationBeans -> {
            sortAndGroupMsg(consultationBeans);
        }, throwable -> {
            throwable.printStackTrace();
            loadComplete();
            mLoadLayout.setShowEmptyView(true);
        });
    }

    /**
     * Splits the list in one pass. Items whose type equals the matched label go to mServerArr; all
     * others, including those with a null type, go to mIndustryArr. fromIterable with no scheduler
     * emits synchronously, so onComplete runs before this method returns. Example: types [label,
     * other, label] give 2 server items and 1 industry item, and index 0 then shows 1 row.
     */
    private void sortAndGroupMsg(List<ConsultationBean> beanList) {
        List<ConsultationBean> mServerArr = new ArrayList<>();
        List<ConsultationBean> mIndustryArr = new ArrayList<>();

        Observable.fromIterable(beanList).subscribe(new Observer<ConsultationBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {}

            @Override
            public void onNext(@NonNull ConsultationBean bean) {
                if(TextUtils.equals(bean.getType(), "服务区类")){
                    mServerArr.add(bean);
                }else {
                    mIndustryArr.add(bean);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Ends loading without touching the adapter or the empty view.
                loadComplete();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                loadComplete();
                // The chosen list is never null here. An empty group shows the empty view and
                // leaves the adapter's previous contents in place, because putList is skipped.
                List<ConsultationBean> list = mIndex == 0 ? mIndustryArr : mServerArr;
                if (list != null && list.size() > 0) {
                    mAdapter.putList(list);
                    mLoadLayout.setShowEmptyView(false);
                } else {
                    mLoadLayout.setShowEmptyView(true);
                }
            }
        });
    }

}
