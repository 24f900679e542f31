/*
 * Inflates a tab bar above a ViewPager of messages and makes selecting a tab scroll the pager to
 * that tab's index. The layout is inflated into this LinearLayout, and ButterKnife binds both
 * views before initView runs. As a result both fields are already set when the adapter and the tab
 * listener are attached.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.MsgPagerAdapter;

/**
 * 中间模块
 */
public class CentreModule extends LinearLayout {
    @BindView(R.id.module_centre_container)
    ViewPager mMsgView;

    @BindView(R.id.module_centre_toolbar)
    TabLayout mToolBar;

    public CentreModule(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.main_module_centre, this);
        ButterKnife.bind(this, view);

        initView();
    }

    private void initView() {
        mMsgView.setAdapter(new MsgPagerAdapter(getContext()));

        // Only tab-to-page is wired here, so swiping the pager does not select a tab. Reselecting
        // a tab does nothing.
        mToolBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mMsgView.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
