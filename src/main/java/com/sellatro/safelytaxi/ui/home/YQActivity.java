/*
 * Shows the driver's health-status screen: the first tab holds the name, plate, a status label and
 * a QR code, and the second tab holds a refreshable list. getJkzt fetches a status code, maps it
 * to a label and colour, and always draws a QR code from plate, name, an encoded phone and a
 * timestamp, even when the request fails. Selecting or reselecting the second tab triggers
 * autoRefresh, which reaches getYQinfo through onActionRefresh and fills the adapter or shows the
 * empty view. The menu item opens SubstituteActivity.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.JsonUtil;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.home.YQAdapter;
import com.sellatro.safelytaxi.entry.YQResponse;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.entry.home.YQBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.compositetaxi.util.QRUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YQActivity extends BaseLoadActivity {

    @BindView(R.id.yq_load_toolbar)
    TabLayout mToolBar;
    @BindView(R.id.yq_container)
    View mContainer;
    @BindView(R.id.yq_name)
    TextView mName;
    @BindView(R.id.yq_number)
    TextView mNumber;
    @BindView(R.id.yq_hint)
    TextView mHint;
    @BindView(R.id.yq_code)
    ImageView mCode;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private UserBean mUserBean;
    private YQAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yq;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YQActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("防疫信息", true);
        // The user must be loaded before getJkzt, which reads the phone, ID number, plate and name
        // from it.
        mUserBean = UserInfoUtil.getUser(this);
        getJkzt();

        mName.setText(mUserBean.getName());
        mNumber.setText(mUserBean.getCph());
    }


    @Override
    protected void business() {
        // The load layout's empty view is shown by getYQinfo when the server returns no rows.
        mLoadLayout = this.findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);
        mAdapter = new YQAdapter(this);
        //设置recyclerView属性
        LinearItemDecoration mItemDecoration = new LinearItemDecoration(this, RecyclerView.VERTICAL, 1);
        mItemDecoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(mItemDecoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // Must come after the adapter and layout are set, because autoRefresh below reloads the
        // list through onActionRefresh.
        setRefresh(true, false);
        mToolBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the list tab: it hides the QR container and reloads. Any other tab
                // shows the container again without reloading.
                if (tab.getPosition() == 1) {
                    mContainer.setVisibility(View.GONE);
                    autoRefresh();
                } else {
                    mContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                autoRefresh();
            }
        });

    }

    @Override
    protected void onActionRefresh() {
        getYQinfo();
    }

    @Override
    protected void onActionMore() {

    }

    /**
     * 加密手机号，自行定义
     *
     * @param number 手机号
     * @param date   日期
     */
    private String encrypted(String number, String date) {
        // Returns "" for numbers shorter than 11 characters. Each character is XORed with the date
        // character at the same index and written as hex without padding. Callers pass an
        // 11-character date (the 14-character timestamp minus its first 3), so each index up to 10
        // has a match. For '1' against '3', 0x31 ^ 0x33 = 2 gives "2", and the whole hex string is
        // then reversed character by character.
        if (number.length() < 11) return "";
        StringBuilder tmp = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char aChar = number.charAt(i);
            char bChar = date.charAt(i);
            tmp.append(Integer.toHexString(aChar ^ bChar));
        }
        return tmp.reverse().toString();
    }

    private void getYQinfo() {
        String phone = UserInfoUtil.getPhone(this);
        OnlineClient.getInstance().getYQinfo(phone).subscribe(newSubscriber(response -> {
            loadComplete();
            // Rows are put into the adapter only when the list is non-empty; an empty response
            // just shows the empty view over the previous rows.
            List<YQBean> data = JsonUtil.getInstance().fromJson(response, YQResponse.class).getDatas();
            if (data.size() > 0) {
                mAdapter.putList(data);
                mLoadLayout.setShowEmptyView(false);
            } else {
                mLoadLayout.setShowEmptyView(true);
            }
        }));
    }

    @OnClick(R.id.yq_refresh)
    public void onClick(View view) {
        getJkzt();
    }


    private void getJkzt() {
        // The progress dialog is stopped in both the success and error handlers.
        showProgress("正在生成二维码...", true, null);
        OnlineClient.getInstance()
                .getJkzt(mUserBean.getPhone(), mUserBean.getIdNumber())
                .subscribe(newSubscriber(response -> {
                    stopProgress();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    Date date = new Date();
                    String currentDate = simpleDateFormat.format(date);
                    // Codes "0" to "4" set the label and colour; any other response leaves the
                    // previous label in place.
                    switch (response) {
                        case "0":
                            mHint.setText("绿码");
                            mHint.setTextColor(Color.parseColor("#9EEA6A"));
                            break;
                        case "1":
                            mHint.setText("黄码");
                            mHint.setTextColor(Color.parseColor("#DBCB02"));
                            break;
                        case "2":
                            mHint.setText("红码");
                            mHint.setTextColor(Color.parseColor("#DA5246"));
                            break;
                        case "3":
                            mHint.setText("同步中");
                            mHint.setTextColor(Color.parseColor("#000000"));
                            break;
                        case "4":
                            mHint.setText("未获取到");
                            mHint.setTextColor(Color.parseColor("#000000"));
                            break;
                    }
                    // The QR payload is the URL followed by plate, name, the encoded phone and the
                    // full timestamp, separated by commas. The encoding uses the same timestamp
                    // minus its first 3 characters, so each payload depends on the current second.
                    String createCodeStr = "https://www.health-entry.example/wx/wxcj/rk?info="
                            + mUserBean.getCph() + "," + mUserBean.getName() + "," + encrypted(mUserBean.getPhone(), currentDate.substring(3)) + "," + currentDate;
                    mCode.setImageBitmap(QRUtil.createQRImage(createCodeStr, 600, 600, Color.BLACK));
                }, throwable -> {
                    stopProgress();
                    mHint.setText("未获取到");
                    mHint.setTextColor(Color.parseColor("#000000"));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    Date date = new Date();
                    String currentDate = simpleDateFormat.format(date);
                    String createCodeStr = "https://www.health-entry.example/wx/wxcj/rk?info="
                            + mUserBean.getCph() + "," + mUserBean.getName() + "," + encrypted(mUserBean.getPhone(), currentDate.substring(3)) + "," + currentDate;
                    mCode.setImageBitmap(QRUtil.createQRImage(createCodeStr, 600, 600, Color.BLACK));
                }));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_more, menu);
        MenuItem menuMore = menu.findItem(R.id.menu_more);
        // The shared menu_more item is renamed here so it opens SubstituteActivity.
        menuMore.setTitle("司机代填");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the menu item handled here; all other items, such as toolbar
        // navigation, go to the base class.
        if (item.getItemId() == R.id.menu_more) {
            SubstituteActivity.start(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
