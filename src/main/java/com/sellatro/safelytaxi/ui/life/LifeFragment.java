/*
 * Shows a grid of service tiles and the current weather, and turns a tile tap into an in-app page.
 * business() builds a 4-column grid whose span for each item comes from the adapter's data, and it
 * registers the fragment as the adapter's click listener. onClick switches on the tile title. Some
 * titles open LifeInfoActivity at once with a fixed title and address. Others first request
 * LOCATION_PERMISSIONS under a code from 101 to 110, and onPermissionAction later maps that code
 * to its page, reached through either the PermissionUtil grant listener or
 * onRequestPermissionsResult. Weather is fetched from OnlineClient on start and written into four
 * text views, with a placeholder shown on failure.
 */
package com.sellatro.safelytaxi.ui.life;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseFragment;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;
import com.sellatro.safelytaxi.adapter.life.LifeAdapter;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;

/**
 * The fragment implements the adapter's click callback itself, so mAdapter reports taps directly
 * to this class.
 */
public class LifeFragment extends BaseFragment implements LifeAdapter.OnClickListener {

    @BindView(R.id.toolbar_title)
    TextView mToolBar;

    @BindView(R.id.life_container)
    RecyclerView mRecyclerView;

    @BindView(R.id.weather_describe)
    TextView mWeatherDescribe;

    @BindView(R.id.weather_direction)
    TextView mWeatherDirection;

    @BindView(R.id.weather_power)
    TextView mWeatherPower;

    @BindView(R.id.weather_humidity)
    TextView mWeatherHumidity;

    /**
     * Created in business(). The span lookup reads this adapter's data list, so the grid can be
     * laid out only after business() has run.
     */
    private LifeAdapter mAdapter;
    /**
     * Set in initView(). onClick dereferences it, so a tile tap arriving before initView() has run
     * would fail.
     */
    private PermissionUtil mPermissionUtil;

    public static LifeFragment newInstance() {
        return new LifeFragment();
    }

    @Override
    protected void initView(View view) {
        mToolBar.setText("生活");
        mPermissionUtil = new PermissionUtil();
        // Whenever PermissionUtil reports a grant, its request code goes to onPermissionAction,
        // the same step onRequestPermissionsResult takes after a full grant, so both paths open
        // the same page.
        mPermissionUtil.setOnGrantedListener(requestCode -> onPermissionAction(requestCode));
    }


    @Override
    protected void business(View view) {
        mAdapter = new LifeAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        // each item's index is its span width in the 4-column grid
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: an item with index 2 takes two of the four columns, so two such items
                // fill one row, while an item with index 4 takes a whole row.
                return mAdapter.getDataList().get(position).getIndex();
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // Taps come back through onClick(ActionBean) below.
        mAdapter.setOnClickListener(this);
    }


    @Override
    public void onClick(ActionBean actionBean) {
        // Matching uses the exact title string of the tapped ActionBean. A title with no matching
        // case falls through the switch, and the tap does nothing. A null title would throw,
        // because a switch on a String calls hashCode.
        switch (actionBean.getTitle()) {
            case "公交车":
                // For location tiles, the permission set, a prompt and a separate request code go
                // to PermissionUtil. The page opens only when onPermissionAction receives that
                // code back.
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS, "公交车需要定位服务,请授权!", LOCATION_TYPE_BUS);
                break;
            case "自行车":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS, "自行车需要定位服务,请授权!", LOCATION_TYPE_BIKE);
                break;
            case "地铁":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"地铁需要定位服务,请授权!", LOCATION_TYPE_METRO);
                break;
            case "水上巴士":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"水上巴士需要定位服务,请授权!", LOCATION_TYPE_SSBS);
                break;
            case "实时路况":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"实时路况需要定位服务,请授权!", LOCATION_TYPE_SSLK);
                break;
            case "IC卡充值":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"IC卡充值需要定位服务,请授权!", LOCATION_TYPE_ICCZ);
                break;
            case "视频监控":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"视频监控需要定位服务,请授权!", LOCATION_TYPE_SPJK);
                break;
            case "交通执法":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"交通执法需要定位服务,请授权!", LOCATION_TYPE_JTZF);
                break;
            case "租车定位":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"租车定位需要定位服务,请授权!", LOCATION_TYPE_ZCDW);
                break;
            case "微公交":
                mPermissionUtil.requestPermissions(this, LOCATION_PERMISSIONS,"微公交需要定位服务,请授权!", LOCATION_TYPE_WGJ);
                break;
            case "新能源政策":
                // From here down, tiles need no permission and open LifeInfoActivity at once with
                // the tile title and its page.
                LifeInfoActivity.start(getContext(), new UrlBean("新能源政策","https://hzxny.site/ZYFrameWork/HZXNY/Phone/PolicyNotice.html"));
                break;
            case "出租车":
                LifeInfoActivity.start(getContext(), new UrlBean("出租车","http://www.hzjtwxgps.com/jtwx_wx/login.html"));
                break;
            case "先离场后付款":
                LifeInfoActivity.start(getContext(), new UrlBean("先离场后付款","https://web.hzcbparking.com/mobile/index.html?appid=1031"));
                break;
            case "小客车摇号":
                LifeInfoActivity.start(getContext(), new UrlBean("小客车摇号","http://apply.hzxkctk.cn/apply/app/hzjt/person/login"));
                break;
            case "机场巴士":
                LifeInfoActivity.start(getContext(), new UrlBean("机场巴士","https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/newjcbs"));
                break;
            case "充电站":
                LifeInfoActivity.start(getContext(), new UrlBean("充电站","https://hzxny.site/ZYFrameWork/HZXNY/Phone/ChargingStationLookup.html"));
                break;
            case "充气站":
                LifeInfoActivity.start(getContext(), new UrlBean("充气站","https://www.hzjtweixin.cn/hzgj/index.html#/lb/jqz"));
                break;
            case "飞机":
                LifeInfoActivity.start(getContext(), new UrlBean("飞机","https://touch.qunar.com/h5/flight/?bd_source=ald_fss&backDate=+"));
                break;
            case "火车":
                LifeInfoActivity.start(getContext(), new UrlBean("火车","https://touch.train.qunar.com/train_touch/index.html#/?from=touchindex&bd_source=&ouid="));
                break;
            case "维修网点":
                // Loads a page bundled in the app's assets rather than a remote page.
                LifeInfoActivity.start(getContext(), new UrlBean("维修网点","file:///android_asset/main.html"));
                break;

        }
    }

    /**
     * Requested as one batch for every location tile. onRequestPermissionsResult treats the whole
     * batch as denied if any single entry is refused, including the storage and phone-state
     * entries.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE"
    };

    /**
     * There is one request code per location tile, and the codes must stay distinct.
     * onPermissionAction chooses the page from the code alone and does nothing for a code outside
     * this set.
     */
    private static final int LOCATION_TYPE_BUS = 101;
    private static final int LOCATION_TYPE_BIKE = 102;
    private static final int LOCATION_TYPE_METRO = 103;
    private static final int LOCATION_TYPE_SSBS = 104;
    private static final int LOCATION_TYPE_SSLK = 105;
    private static final int LOCATION_TYPE_ICCZ = 106;
    private static final int LOCATION_TYPE_SPJK = 107;
    private static final int LOCATION_TYPE_JTZF = 108;
    private static final int LOCATION_TYPE_ZCDW = 109;
    private static final int LOCATION_TYPE_WGJ = 110;

    /**
     * Maps a request code to its page and opens that page in LifeInfoActivity. An unknown code
     * matches no case, so nothing opens.
     */
    @SuppressLint("MissingPermission")
    private void onPermissionAction(int requestCode) {
        switch (requestCode) {
            case LOCATION_TYPE_BUS:
                //公交车
                LifeInfoActivity.start(getContext(), new UrlBean("公交车", "https://www.hzjtweixin.cn/hzgj/index.html#/bmfw/bus/station"));
                break;
            case LOCATION_TYPE_BIKE:
                //自行车
                LifeInfoActivity.start(getContext(), new UrlBean("自行车", "https://www.hzjtweixin.cn/hzgj/index.html#/bmfw/zxc"));
                break;
            case LOCATION_TYPE_METRO:
                //地铁
                LifeInfoActivity.start(getContext(), new UrlBean("地铁", "https://www.hzjtweixin.cn/hzgj/index.html#/bmfw/dt"));
                break;
            case LOCATION_TYPE_SSBS:
                //水上巴士
                LifeInfoActivity.start(getContext(), new UrlBean("水上巴士", "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/ssbs"));
                break;
            case LOCATION_TYPE_SSLK:
                //实时路况
                LifeInfoActivity.start(getContext(), new UrlBean("实时路况", "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/sslk"));
                break;
            case LOCATION_TYPE_ICCZ:
                //IC卡充值
                LifeInfoActivity.start(getContext(), new UrlBean("IC卡充值", "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/ic"));
                break;
            case LOCATION_TYPE_SPJK:
                //视频监控
                LifeInfoActivity.start(getContext(), new UrlBean("视频监控", "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/spjk"));
                break;
            case LOCATION_TYPE_JTZF:
                //交通执法
                LifeInfoActivity.start(getContext(), new UrlBean("交通执法", "http://zfpt.hzjtweixin.cn/hzzf/app/main.html"));
                break;
            case LOCATION_TYPE_ZCDW:
                //租车定位
                LifeInfoActivity.start(getContext(), new UrlBean("租车定位", "https://hzxny.site/ZYFrameWork/HZXNY/Phone/VehicleSearch.html"));
                break;
            case LOCATION_TYPE_WGJ:
                //微公交
                LifeInfoActivity.start(getContext(), new UrlBean("微公交", "https://www.hzjtweixin.cn/hzgj/index.html#/bdfw/ctbc"));
                break;
        }
    }


    @Override
    public void onStart() {
        // Fetches the weather only when the fragment is visible at start, so a hidden fragment
        // makes no request here.
        if (isVisible()) {
            getWeatherInfo();
        }
        super.onStart();
    }

    /**
     * Written into all four weather views when the request fails, so each view shows the same
     * notice.
     */
    private final String NO_WEATHER_INFO = "暂无天气信息";

    private void getWeatherInfo() {
        // newSubscriber is inherited. The first lambda fills the four views from the response
        // bean, and the second replaces all four with NO_WEATHER_INFO on error.
        OnlineClient.getInstance().getWeatherInfo().subscribe(newSubscriber(bean -> {
            mWeatherDescribe.setText(bean.getDescribe());
            mWeatherDirection.setText(bean.getWinddirection());
            mWeatherPower.setText(bean.getWindpower());
            mWeatherHumidity.setText(bean.getHumidity());
        }, e -> {
            mWeatherDescribe.setText(NO_WEATHER_INFO);
            mWeatherDirection.setText(NO_WEATHER_INFO);
            mWeatherPower.setText(NO_WEATHER_INFO);
            mWeatherHumidity.setText(NO_WEATHER_INFO);
        }));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single refused permission stops here with a toast. The code reaches onPermissionAction
        // only when every result is granted. An empty grantResults array skips the loop, so that
        // case also goes on to onPermissionAction.
        for (int i : grantResults) {
            if (i != PERMISSION_GRANTED) {
                ToastUtil.showToast(getActivity(), "拒绝权限将导致该功能不能使用!");
                return;
            }
        }
        onPermissionAction(requestCode);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_life;
    }

}
