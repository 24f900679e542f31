/*
 * Shows a vertical RecyclerView list of ten placeholder strings through DemoAdapter. The
 * RecyclerView field is filled by DemoActivity_ViewBinding from R.id.swipe_target in
 * activity_demo.
 */
package com.sellatro.compositetaxi.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.DemoAdapter;

import java.util.ArrayList;
import java.util.List;

public class DemoActivity extends BaseActivity {

    private DemoAdapter mAdapter;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, DemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void business() {
        // business() dereferences mRecyclerView, so it relies on the binding having already run.
        mAdapter = new DemoAdapter(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        // Produces "测试0" through "测试9" and hands them to the adapter in one putList call.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add("测试" + i);
        }
        mAdapter.putList(list);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_demo;
    }

}
