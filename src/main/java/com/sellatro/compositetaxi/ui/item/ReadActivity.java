/*
 * Opens a full-screen image view for one path or URL passed in through the Intent, and closes when
 * tapped. start stores the path under a fixed extra key, initView reads it back, and business
 * hands it to ImageLoader.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.ImageLoader;
import com.sellatro.compositetaxi.R;

public class ReadActivity extends BaseActivity {

    @BindView(R.id.read_container)
    ImageView mReadView;

    private String mPath;

    /**
     * The extra key shared by start and initView; both must use the same constant.
     */
    private static final String ENTRY_BEAN = "ReadActivity";

    public static void start(Context context, String path) {
        Intent starter = new Intent(context, ReadActivity.class);
        starter.putExtra(ENTRY_BEAN, path);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_read;
    }

    @Override
    protected void initView() {
        mPath = getIntent().getStringExtra(ENTRY_BEAN);
    }

    @Override
    protected void business() {
        // Runs after initView, so mPath is already read from the Intent here.
        ImageLoader.load(this, mReadView, mPath);
    }

    @OnClick(R.id.read_container)
    public void onClick(View view) {
        finish();
    }
}
