/*
 * Lists the posts of one vehicle type in a refreshable RecyclerView, lets the user delete a post,
 * and dials a post's number after confirmation. The type arrives as an Intent extra and serves
 * both as the toolbar title prefix and as the query filter. Dialing goes through a confirm dialog
 * and then PermissionUtil, which calls the private callPhone() once CALL_PHONE is granted. mNumber
 * holds the number between those steps.
 */
package com.sellatro.safelytaxi.ui.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.service.BlogAdapter;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

/**
 * 车主发布：某一类型(巡游车/网约车)的全部发布信息，可删除自己发布的信息、拨打发布人电话
 */
public class BlogLoadActivity extends BaseLoadActivity implements BlogAdapter.OnClickListener {

    /**
     * Intent extra key; start() and initView() must use the same key.
     */
    private static final String ENTRY_TYPE = "BlogLoadActivity";
    /**
     * Request code handed to PermissionUtil for the call-permission request.
     */
    private final int TAKE_CALL_PHONE = 555;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private String mType;
    /**
     * Set when the user confirms the dial dialog and read later by callPhone() from the permission
     * callback.
     */
    private String mNumber;
    private BlogAdapter mAdapter;
    private PermissionUtil mPermissionUtil;

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, BlogLoadActivity.class);
        intent.putExtra(ENTRY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_blog_load;
    }

    @Override
    protected void initView() {
        mType = getIntent().getStringExtra(ENTRY_TYPE);
        setToolbar(mType + "车主发布", true);
        mPermissionUtil = new PermissionUtil();
        // The granted callback ignores its request code and dials whatever number mNumber holds.
        mPermissionUtil.setOnGrantedListener(requestCode -> callPhone());
    }

    @Override
    protected void business() {
        // mLoadLayout must be assigned before any refresh, because the refresh callbacks toggle
        // its empty view.
        mLoadLayout = findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无发布信息~", R.drawable.default_data_empty);
        mAdapter = new BlogAdapter(this);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        setRefresh(true, false);
        autoRefresh();
    }

    @Override
    protected void onActionRefresh() {
        // phone为空：取该类型全部发布信息
        OnlineClient.getInstance().getMessage(mType, "").subscribe(newSubscriber(list -> {
            // Replaces the whole list and shows the empty view when the server returns no posts.
            loadComplete();
            mAdapter.putList(list);
            mLoadLayout.setShowEmptyView(list.size() == 0);
        }));
    }

    @Override
    protected void onActionMore() {

    }

    @Override
    public void onClick(BlogInfoBean blogInfo, int position) {
        showProgress(getString(R.string.common_up_data), true, null);
        // The row is removed only after the server confirms the delete. It uses the position
        // captured at click time, and the empty view appears once the last row is gone.
        OnlineClient.getInstance().deleteMessage(blogInfo.getId()).subscribe(newSubscriber(s -> {
            stopProgress();
            mAdapter.remove(position);
            mLoadLayout.setShowEmptyView(mAdapter.getItemCount() == 0);
            ToastUtil.showToast(this, "删除成功!");
        }));
    }

    @Override
    public void callPhone(BlogInfoBean blogInfo, int position) {
        CommonDialog.create(this).setTitle("提示").setContent("确定拨打" + blogInfo.getInfo()).setPositive("拨号", dialog -> {
            // mNumber is updated only on confirm, so cancelling the dialog leaves any earlier
            // number untouched.
            mNumber = blogInfo.getInfo();
            mPermissionUtil.requestPermission(this, Manifest.permission.CALL_PHONE, "拨打电话需要权限,请授权!", TAKE_CALL_PHONE);
        }).show();
    }

    @SuppressLint("MissingPermission")
    private void callPhone() {
        // ACTION_CALL dials at once without opening the dialer, which is why CALL_PHONE must be
        // held.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mNumber)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the reply to PermissionUtil, which decides whether to fire the granted
        // listener.
        mPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
