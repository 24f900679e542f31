/*
 * Shows one image full screen, taking its path from the launching intent, and closes when the
 * image is tapped.
 */
package com.sellatro.safelytaxi.ui.service;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseActivity;
import com.sellatro.commonlib.utils.ImageLoader;
import com.sellatro.safelytaxi.R;

public class ReadActivity extends BaseActivity {
    /**
     * Intent extra key for the image path. start writes it and initView reads it.
     */
    private static final String ENTRY_BEAN = "ReadActivity";
    @BindView(R.id.read_container)
    ImageView mReadView;

    private String mPath;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra(ENTRY_BEAN, path);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // business uses mPath, so this has to run before it. A missing extra leaves mPath null.
        mPath = getIntent().getStringExtra(ENTRY_BEAN);
    }

    @Override
    protected void business() {
        ImageLoader.load(this, mReadView, mPath);
    }

    @OnClick({R.id.read_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.read_container:
                // A tap anywhere on the image closes the viewer.
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_read;
    }
}
