/*
 * Screen with two entries, each opening a web page in InformationWebActivity with a fixed address
 * and page title. EtcActivity_ViewBinding wires its click handler to both views, and the handler
 * picks the page by the clicked view's id.
 */
package com.sellatro.compositetaxi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.compositetaxi.R;

public class EtcActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, EtcActivity.class));
    }

    @Override
    protected void initView() {
        setToolbar("ETC服务", true);
    }

    @Override
    protected void business() {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_etc;
    }

    @OnClick({R.id.etc_ento, R.id.etc_info})
    public void onClick(View view) {
        // Any other id matches no case, so the click does nothing.
        switch (view.getId()) {
            case R.id.etc_ento:
                InformationWebActivity.start(this, "https://issue.zjetc.cn", "浙江ETC");
                break;
            case R.id.etc_info:
                InformationWebActivity.start(this, "https://mp.weixin.qq.com/s/l2e_Z_ISjx2_NvRiatZVAw", "ETC“一站式”网点");
                break;
        }
    }
}
