/*
 * Shows an ETC service screen whose two entries each open WebExamActivity with a title and a web
 * page address packed in a UrlBean.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.UrlBean;

/**
 * 类描述：
 * <p>ETC服务</p>
 */
public class EtcActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EtcActivity.class));
    }

    /**
     * 界面初始化操作
     */
    @Override
    protected void initView() {
        setToolbar("ETC服务", true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_etc;
    }

    /**
     * 界面业务逻辑
     */
    @Override
    protected void business() {

    }

    /**
     * Each button maps to one fixed title and page; any other id falls through and does nothing.
     */
    @OnClick({R.id.etc_ento, R.id.etc_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.etc_ento://浙江ETC
                WebExamActivity.start(this, new UrlBean("浙江ETC", "https://issue.zjetc.cn"));
                break;
            case R.id.etc_info://了解ETC
                WebExamActivity.start(this, new UrlBean("ETC“一站式”网点", "https://mp.weixin.qq.com/s/l2e_Z_ISjx2_NvRiatZVAw"));
                break;
        }
    }
}
