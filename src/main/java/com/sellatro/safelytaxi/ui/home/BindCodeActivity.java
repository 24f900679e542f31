/*
 * Shows a screen whose only action button opens DriverCodeActivity with a new BindCodeBean and
 * then closes this screen.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.home.BindCodeBean;

public class BindCodeActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, BindCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_code;
    }

    @Override
    protected void initView() {
        setToolbar("司机红包", true);
    }

    @Override
    protected void business() {

    }

    @OnClick(R.id.bind_code_action)
    public void onClick(View view) {
        // finish() runs after the next screen is started, which removes this one from the back
        // stack, so pressing back from DriverCodeActivity does not return here.
        DriverCodeActivity.start(this, new BindCodeBean());
        finish();
    }
}
