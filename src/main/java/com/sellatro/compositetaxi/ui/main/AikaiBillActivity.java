/*
 * Shows the user's Aikai earnings records as a paged, pull-to-refresh list. BaseLoadActivity's
 * refresh and load-more hooks both call getBillInfo, which fetches page mPage for the user's
 * phone. Page 1 replaces the adapter's list and switches the empty view; later pages append to it.
 * mPage advances only after a non-empty page, so a load-more past the end asks for the same page
 * again. A menu item opens the external app or its download page, and the hint banner can be
 * dismissed.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.AikaiBillAdapter;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class AikaiBillActivity extends BaseLoadActivity {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.aikai_bill_hint)
    TextView mHint;
    @BindView(R.id.aikai_bill_container)
    View mHintView;

    private UserBean mUserBean;
    private AikaiBillAdapter mAdapter;

    /**
     * Holds the next page to request, counted from 1; it returns to 1 on refresh or on any failed
     * request.
     */
    private int mPage = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AikaiBillActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_aikai_bill;
    }

    @Override
    protected void onActionRefresh() {
        mPage = 1;
        getBillInfo();
    }

    @Override
    protected void onActionMore() {
        // With an empty list there is nothing to page past, so load-more just ends the loading
        // state and sends no request.
        if (mAdapter.getItemCount() > 0) {
            getBillInfo();
        } else {
            loadComplete();
        }
    }

    @Override
    protected void initView() {
        setToolbar("爱开.IDrive", true);

        mUserBean = UserInfoUtil.getUser(this);

        SpannableStringBuilder builder = new SpannableStringBuilder("温馨提示:爱开流水展示为司机所得里程费流水,不包含高速、停车等附加费用。");
        // The span from 0 to 4 colors only the leading four-character label before the colon.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6566")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mHint.setText(builder);
    }

    @Override
    protected void business() {
        // mLoadLayout is inherited and is assigned here, before autoRefresh, so getBillInfo's
        // callbacks have a layout to update.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        mAdapter = new AikaiBillAdapter(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        LinearItemDecoration dividerDecoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 40);
        dividerDecoration.setColor(ContextCompat.getColor(this, R.color.light_grey));
        mRecyclerView.addItemDecoration(dividerDecoration);

        setRefresh(true, true);
        // The first load starts only after the adapter and layout are ready, because the callbacks
        // use both.
        autoRefresh();
    }

    @OnClick({R.id.aikai_bill_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aikai_bill_close:
                mHintView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void getBillInfo() {
        OnlineClient.getInstance()
                .getBillInfo(mUserBean.getPhone(), mPage)
                .subscribe(newSubscriber(body -> {
                    // loadComplete runs first, so the loading indicator stops whatever the page
                    // contains.
                    loadComplete();
                    // Example: a refresh returns 10 rows, so the list is replaced and mPage
                    // becomes 2. A load-more returns 10 rows, so they are appended and mPage
                    // becomes 3. The next load-more returns 0 rows, so nothing is appended and
                    // mPage stays 3.
                    if (mPage == 1) {
                        if (body.getDataList().size() > 0) {
                            mAdapter.putList(body.getDataList());
                            mLoadLayout.setShowEmptyView(false);
                        } else {
                            mLoadLayout.setShowEmptyView(true);
                        }
                    } else {
                        mAdapter.addList(body.getDataList());
                    }

                    if (body.getDataList().size() > 0) mPage += 1;
                }, e -> {
                    // On error, paging restarts from page 1 and the empty view is shown. Rows
                    // already in the adapter are not removed here.
                    mPage = 1;

                    mLoadLayout.setShowEmptyView(true);
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_more, menu);

        SpannableString msp = new SpannableString("打开APP查看详情");
        // The span covers the whole title, so the menu text is drawn entirely in orange.
        msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), 0,
                msp.length(), 0);
        menu.findItem(R.id.menu_more).setTitle(msp);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_more:
                onJumpApp();

                // Returning true marks the item as handled, so the superclass does not also
                // process it.
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This matches AikaiActivity's launch logic: it opens the installed app in a new task, or the
     * download page in AikaiWebActivity when no launch intent exists.
     */
    private void onJumpApp() {
        PackageManager packageManager = this.getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.yoogonet.netcar");
        if (launchIntent == null) {
            AikaiWebActivity.start(this, "https://app.download.example/safeTaxiDownload.html");
        } else {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(launchIntent);
        }
    }
}
