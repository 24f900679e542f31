/*
 * Shows the pumps of one station as a two-column grid and lets the user pick one to start an
 * order. An OilSignBean arrives as an intent extra, gets a fresh timestamp on every refresh, and
 * is sent to fetch the station's oil guns. The result is grouped by pump number into one list per
 * pump and handed to the adapter. A tapped cell's result is stored on the same OilSignBean as its
 * order and passed on to OilingOrderActivity. getOilGun reads mOilSignBean, so initView must have
 * set it before any refresh.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.OilingMachineAdapter;
import com.sellatro.safelytaxi.entry.home.OilGunBean;
import com.sellatro.safelytaxi.entry.home.OilSignBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient_Oil;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OilingMachineActivity extends BaseLoadActivity {

    /**
     * Extra key written by start and read back in initView.
     */
    private static final String ENTRY_BEAN = "OilingMachineActivity";

    private OilingMachineAdapter mAdapter;
    private OilSignBean mOilSignBean;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    public static void start(Context context, OilSignBean oilSignBean) {
        Intent intent = new Intent(context, OilingMachineActivity.class);
        // The bean travels as a Serializable extra, so the receiver gets its own deserialized
        // instance.
        intent.putExtra(ENTRY_BEAN, oilSignBean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_oiling_machine;
    }

    @Override
    protected void onActionRefresh() {
        getOilGun();
    }

    @Override
    protected void onActionMore() {
    }

    @Override
    protected void initView() {
        setToolbar("金投加油", true);
        mOilSignBean = (OilSignBean) getIntent().getSerializableExtra(ENTRY_BEAN);
    }

    @Override
    protected void business() {
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new OilingMachineAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Two columns, one cell per pump group.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();

        // The clicked result becomes the order on the shared sign bean, so the next screen gets
        // the station credentials and the selection together; OilingOrderActivity parses that
        // order as a JSON list of OilGunBean.
        mAdapter.setOnClickListener(result -> {
            mOilSignBean.setOrder(result);
            OilingOrderActivity.start(this, mOilSignBean);
        });
    }

    private void getOilGun() {
        // A new formatter on each call keeps SimpleDateFormat from being shared. The timestamp is
        // set again before each request, so a retry never reuses an old one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        mOilSignBean.setTimestamp(format.format(new Date()));
        OnlineClient_Oil.getInstance().getOilGun(mOilSignBean)
                .subscribe(newSubscriber(oilGunBeans -> sortAndGroupOilGun(oilGunBeans)));
    }

    // Groups the oil guns by their pump number (fpNo), one list per pump.
    private void sortAndGroupOilGun(List<OilGunBean> oilGunBeans) {
        // A HashMap keeps no order, so the groups reach the adapter in no fixed pump order.
        final Map<String, List<OilGunBean>> infoMap = new HashMap<>();
        Observable.fromIterable(oilGunBeans).subscribe(new Observer<OilGunBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull OilGunBean oilGunBean) {
                List<OilGunBean> list;
                // Example: guns with fpNo 1, 2, 1 give two entries, "1" to [first, third] and "2"
                // to [second]. Putting back a list that already exists is harmless because it is
                // the same object.
                if (infoMap.containsKey(oilGunBean.getFpNo())) {
                    list = infoMap.get(oilGunBean.getFpNo());
                } else {
                    list = new ArrayList<>();
                }

                list.add(oilGunBean);
                infoMap.put(oilGunBean.getFpNo(), list);
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                // Copies the map's values into a List for the adapter.
                Collection<List<OilGunBean>> values = infoMap.values();
                List<List<OilGunBean>> groupList = new ArrayList<>(values);

                // An empty response still completes at once, so the refresh always ends here and
                // the empty view is shown.
                loadComplete();
                if (groupList.size() > 0) {
                    mAdapter.putList(groupList);
                    mLoadLayout.setShowEmptyView(false);
                } else {
                    mLoadLayout.setShowEmptyView(true);
                }
            }
        });
    }
}
