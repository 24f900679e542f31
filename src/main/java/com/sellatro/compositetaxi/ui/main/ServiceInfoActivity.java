/*
 * Lists the user's feedback and the replies for their phone, and reloads the list on each refresh.
 * The menu item asks for a new feedback text in a dialog and sends it with the user's phone and
 * name; after it is sent the list refreshes so the new entry appears.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.ServiceInfoAdapter;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;

/**
 * Screen on the base load activity. business() wires up the list and the empty view, and the
 * refresh hook onActionRefresh calls getResponse, whose callback writes into both, so setup has to
 * finish before the first refresh.
 */
public class ServiceInfoActivity extends BaseLoadActivity {

    /**
     * Assigned by ServiceInfoActivity_ViewBinding from swipe_target; that lookup is required, so a
     * layout without this id fails at binding.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private ServiceInfoAdapter mAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ServiceInfoActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_service_info;
    }

    @Override
    protected void initView() {
        setToolbar("反馈及回复信息", true);
    }

    @Override
    protected void business() {
        // mLoadLayout is inherited and is set here, before autoRefresh, because the response
        // callback toggles its empty view.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        // The adapter has to exist before the first load, since getResponse's callback puts the
        // results into it.
        mAdapter = new ServiceInfoAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        LinearItemDecoration decoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 20);
        decoration.setColor(ContextCompat.getColor(this, R.color.grey));
        mRecyclerView.addItemDecoration(decoration);

        setRefresh(true, false);
        // The first load starts only after the list and the empty view are ready.
        autoRefresh();
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    protected void onActionRefresh() {
        getResponse();
    }

    private void getResponse() {
        // Looks replies up by the phone stored for the current user. loadComplete runs before the
        // branch, so the refresh ends in both cases. An empty list only shows the empty view and
        // never calls putList, so the adapter keeps the rows it already held.
        OnlineClient.getInstance().getResponse(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(list -> {
                    loadComplete();
                    if (list.size() > 0) {
                        mAdapter.putList(list);
                        mLoadLayout.setShowEmptyView(false);
                    } else {
                        mLoadLayout.setShowEmptyView(true);
                    }
                }));
    }

    /**
     * The dialog keeps its button disabled while the text is empty, so no empty feedback is sent.
     */
    private void insertFeedback() {
        CommonDialog.create(this)
                .setTitle("用户反馈建议")
                .setInput("请输入反馈内容", "", false, (dialog, input) -> {
                    UserBean userBean = UserInfoUtil.getUser(this);
                    // Progress is shown before the request and stopped only in the success
                    // callback.
                    showProgress(getString(R.string.common_up_data), true, null);
                    OnlineClient.getInstance().insertFeedback(userBean.getPhone(), userBean.getName(), input.toString())
                            .subscribe(newSubscriber(s -> {
                                stopProgress();
                                ToastUtil.showToast(this, "反馈成功");
                                autoRefresh();
                            }));
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Retitles the shared menu_more item. onOptionsItemSelected answers that same id, and any
        // other item goes to the superclass.
        getMenuInflater().inflate(R.menu.menu_more, menu);
        menu.findItem(R.id.menu_more).setTitle("意见反馈");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            insertFeedback();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
