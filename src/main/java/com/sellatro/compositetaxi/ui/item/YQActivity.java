/*
 * Shows the stored user's epidemic-prevention status and a QR code, with a refreshable list of
 * records on a second tab. initView reads the user, fills the name and getCph fields and calls
 * getJkzt. getJkzt requests a status code, sets a coloured label and draws a QR image from the
 * user's data, a phone string built by encrypted and the current timestamp. business sets up the
 * empty view, the list and the tab listener, and onActionRefresh loads the list through getYQinfo.
 * The menu opens SubstituteActivity.
 */
package com.sellatro.compositetaxi.ui.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.utils.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.utils.JsonUtil;
import com.sellatro.commonlib.utils.view.LinearItemDecoration;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.adapter.YQAdapter;
import com.sellatro.safelytaxi.entry.YQResponse;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.entry.home.YQBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.QRUtil;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YQActivity extends BaseLoadActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.yq_code)
    ImageView mCode;

    @BindView(R.id.yq_container)
    View mContainer;

    @BindView(R.id.yq_load_toolbar)
    TabLayout mToolBar;

    @BindView(R.id.yq_name)
    TextView mName;

    @BindView(R.id.yq_number)
    TextView mNumber;

    @BindView(R.id.yq_hint)
    TextView mHint;

    private YQAdapter mAdapter;
    private UserBean mUserBean;

    public static void start(Context context) {
        Intent intent = new Intent(context, YQActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_yq;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        setToolbar("防疫信息", true);

        // mUserBean must be read before getJkzt, which uses it for the request and for the QR
        // text.
        mUserBean = UserInfoUtil.getUser(this);
        getJkzt();
        mName.setText(mUserBean.getName());
        mNumber.setText(mUserBean.getCph());

    }

    @Override
    protected void business() {
        mLoadLayout = this.findViewById(R.id.common_load_container);
        mLoadLayout.setEmptyView("暂无数据信息~", R.drawable.default_data_empty);

        mAdapter = new YQAdapter(this);

        LinearItemDecoration decoration = new LinearItemDecoration(this, LinearLayoutManager.VERTICAL, 1);
        decoration.setColor(ContextCompat.getColor(this, R.color.feather_grey));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        setRefresh(true, false);

        // Tab position 1 hides the code panel and refreshes the list. Any other position shows the
        // panel again without reloading. Reselecting any tab refreshes.
        mToolBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
     * Returns an empty string for phones shorter than 11 characters. Otherwise it XORs each phone
     * character with the keyWords character at the same index, writes the result as unpadded hex
     * and reverses the whole string. keyWords must be at least as long as phone; the callers pass
     * the timestamp from its fourth digit on, which is 11 characters. Example: '1' (0x31) XOR '2'
     * (0x32) is 3, which appends "3".
     */
    private String encrypted(String phone, String keyWords) {
        if (phone.length() < 11) {
            return "";
        }
        StringBuilder encrypted = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            encrypted.append(Integer.toHexString(phone.charAt(i) ^ keyWords.charAt(i)));
        }
        return encrypted.reverse().toString();
    }

    /**
     * The phone comes from UserInfoUtil, not from mUserBean. A non-empty list goes to the adapter
     * and hides the empty view; an empty list shows the empty view.
     */
    private void getYQinfo() {
        OnlineClient.getInstance().getYQinfo(UserInfoUtil.getPhone(this)).subscribe(newSubscriber(s -> {
            loadComplete();
            YQResponse response = JsonUtil.getInstance().fromJson(s, YQResponse.class);
            List<YQBean> list = response.getDatas();
            if (list.size() > 0) {
                mAdapter.putList(list);
                mLoadLayout.setShowEmptyView(false);
            } else {
                mLoadLayout.setShowEmptyView(true);
            }
        }));
    }

    /**
     * Tapping the QR image calls this again. The success and error handlers both stop the progress
     * dialog and redraw the QR code, so an image appears even when the status request fails.
     */
    private void getJkzt() {
        showProgress("正在生成二维码...", true, null);
        OnlineClient.getInstance().getJkzt(mUserBean.getPhone(), mUserBean.getIdNumber()).subscribe(newSubscriber(s -> {
            stopProgress();
            // keyWords is the current time as 14 digits. The QR text carries it whole, and its
            // last 11 digits are the key for encrypted.
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String keyWords = timeFormat.format(new Date());

            // Codes 0 to 2 map to green, yellow and red labels, 3 to a syncing label and 4 to a
            // not-found label. Any other reply leaves the label unchanged.
            switch (s) {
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
                    mHint.setTextColor(Color.BLACK);
                    break;
                case "4":
                    mHint.setText("未获取到");
                    mHint.setTextColor(Color.BLACK);
                    break;
                default:
                    break;
            }

            Log.i("YQActivity", "https://www.taxi-service.example/wx/wxcj/rk?info=" + mUserBean.getCph() +
                    "," + mUserBean.getName() + "," + encrypted(mUserBean.getPhone(), keyWords.substring(3)) + "," + keyWords);

            mCode.setImageBitmap(QRUtil.createQRImage("https://www.taxi-service.example/wx/wxcj/rk?info=" + mUserBean.getCph() +
                    "," + mUserBean.getName() + "," + encrypted(mUserBean.getPhone(), keyWords.substring(3)) + "," + keyWords, 600, 600, Color.BLACK));

        }, throwable -> {
            stopProgress();
            mHint.setText("未获取到");
            mHint.setTextColor(Color.BLACK);
            SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
            String keyWords = timeFormat.format(new Date());

            mCode.setImageBitmap(QRUtil.createQRImage("https://www.taxi-service.example/wx/wxcj/rk?info=" + mUserBean.getCph() +
                    "," + mUserBean.getName() + "," + encrypted(mUserBean.getPhone(), keyWords.substring(3)) + "," + keyWords, 600, 600, Color.BLACK));

        }));
    }

    @OnClick({R.id.yq_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yq_code:
                getJkzt();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_yq, menu);
        menu.findItem(R.id.menu_yq).setTitle("司机代填");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This entry opens SubstituteActivity and consumes the event; other items go to the base
        // class.
        if (id == R.id.menu_yq) {
            SubstituteActivity.start(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
