/*
 * Lists the user's submitted feedback and the replies for their phone, and reloads the list on
 * each refresh. The menu item opens ServiceActivity for a result, and an OK result triggers
 * another refresh so a new entry appears.
 */
package com.sellatro.safelytaxi.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.me.ServiceInfoAdapter;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

public class ServiceInfoActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private ServiceInfoAdapter mAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_service_info;
    }

    @Override
    protected void initView() {
        setToolbar("反馈及回复信息", true);
        // The load layout and adapter are set up before autoRefresh, because getResponse uses
        // both.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        mAdapter = new ServiceInfoAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Adds a grey divider decoration between vertical items.
        LinearItemDecoration decoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, 20);
        decoration.setColor(ContextCompat.getColor(this, R.color.grey));
        mRecyclerView.addItemDecoration(decoration);

        setRefresh(true, false);
        autoRefresh();
    }

    @Override
    protected void business() {

    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void onActionRefresh() {
        getResponse();
    }

    private void getResponse() {
        OnlineClient.getInstance().getResponse(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(list -> {
                    loadComplete();
                    // Only a non-empty reply is passed to the adapter; an empty reply just
                    // switches on the empty view.
                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        menu.findItem(R.id.menu_more).setTitle("联系客服");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            ServiceActivity.start(this, REQUEST_TAKE_REDACT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Links the start call in onOptionsItemSelected to the check in onActivityResult.
     */
    private final static int REQUEST_TAKE_REDACT = 88;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Both the code and the result must match, so a cancelled feedback screen does not refresh
        // the list.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TAKE_REDACT) {
            //刷新列表
            autoRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
