/*
 * Drives the home tab. It fetches the user's main info by phone number to fill two pairs of
 * scrolling headlines and the score panel, shows a four-column grid of actions, and filters a
 * search list from the text typed into the search box. Clicks from the views, the grid, the panel
 * and the search list all end in starting another activity, and most targets first pass
 * MainActivity.hasPermission, returning early when it fails. initView registers on EventBus and
 * onDestroy unregisters. business must run after initView, because the text watcher and panel
 * listener feed adapters and views that business sets up, and a matching EventBus message reloads
 * the main info.
 */
package com.sellatro.safelytaxi.ui.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.main.BaseFragment;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;
import com.sellatro.safelytaxi.adapter.home.HomeAdapter;
import com.sellatro.safelytaxi.adapter.home.HomeSearchAdapter;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.UrlBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.entry.home.MainInfoBean;
import com.sellatro.safelytaxi.entry.home.MainMsgInfo;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.HomeSearchEnum;
import com.sellatro.safelytaxi.ui.MainActivity;
import com.sellatro.safelytaxi.ui.account.DetailsActivity;
import com.sellatro.safelytaxi.ui.life.LifeInfoActivity;
import com.sellatro.safelytaxi.ui.me.QRActivity;
import com.sellatro.safelytaxi.ui.service.AikaiActivity;
import com.sellatro.safelytaxi.ui.service.BlogLoadActivity;
import com.sellatro.safelytaxi.ui.service.JobCruiseActivity;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.safelytaxi.view.QuanView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements HomeAdapter.OnClickListener, HomeSearchAdapter.OnClickListener, QuanView.OnClickListener, TextWatcher {

    @BindView(R.id.home_action_container)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_message)
    TextView mHomeMsg;
    @BindView(R.id.home_message0)
    TextView mHomeMsg0;
    @BindView(R.id.home_service)
    TextView mService;
    @BindView(R.id.home_service0)
    TextView mService0;
    @BindView(R.id.home_quan_container)
    QuanView mQuanView;
    @BindView(R.id.home_search_container)
    EditText mSearch;
    @BindView(R.id.home_search_window)
    RecyclerView mSearchRecyclerView;
    private HomeAdapter mAdapter;
    private HomeSearchAdapter mSearchAdapter;


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        // Paired with the unregister in onDestroy. Until then onMoonEvent receives every EventBean
        // posted, including the one getMainInfo posts itself.
        EventBus.getDefault().register(this);

        // Selected state is set on the four text views so that their single-line marquee text
        // scrolls.
        mService.setSelected(true);
        mService0.setSelected(true);
        mHomeMsg.setSelected(true);
        mHomeMsg0.setSelected(true);
        mQuanView.setOnClickListener(this);
        // afterTextChanged sends each edit to mSearchAdapter, which business creates, so the text
        // must not change before business runs.
        mSearch.addTextChangedListener(this);
    }

    @Override
    protected void business(View view) {
        mAdapter = new HomeAdapter(getActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(this);

        // The response callback touches only the headline views and mQuanView, so it does not
        // depend on the search list set up below.
        getMainInfo();

        mSearchAdapter = new HomeSearchAdapter(getActivity());
        mSearchRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        LinearItemDecoration itemDecoration = new LinearItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 1);
        itemDecoration.setColor(ContextCompat.getColor(getActivity(), R.color.feather_grey));
        mSearchRecyclerView.addItemDecoration(itemDecoration);
        mSearchRecyclerView.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnClickListener(this);
    }

    @OnClick({R.id.home_industry_container, R.id.home_service_container, R.id.home_action_me, R.id.home_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_industry_container:
                ConsultationActivity.start(getActivity(), 0);
                break;
            case R.id.home_service_container:
                ConsultationActivity.start(getActivity(), 1);
                break;
            case R.id.home_container:
                mSearch.setText("");
                break;
            default:
                // Views reaching the default branch must pass the permission check first, and only
                // home_action_me then opens anything.
                if (!((MainActivity) getActivity()).hasPermission())
                    return;

                if (view.getId() == R.id.home_action_me) {
                    DetailsActivity.start(getActivity());
                }
                break;
        }
    }

    @Override
    public void onClick(ActionBean data, int position) {
        switch (data.getTitle()) {
            // These four entries open without any permission check.
            case "场站\n等候时长":
                HingeActivity.start(getActivity());
                break;
            case "驾驶员求职\n(巡游车)":
                JobCruiseActivity.start(getActivity());
                break;
            case "爱开网约车":
                AikaiActivity.start(getActivity());
                break;
            case "产权转让":
                LifeInfoActivity.start(getContext(), new UrlBean("产权转让", "https://transfer.example/jtx_taxi/index.html"));
                break;
            default:
                // Every remaining title needs permission. A title matching none of the inner cases
                // does nothing after the check.
                if (!((MainActivity) getActivity()).hasPermission())
                    return;

                switch (data.getTitle()) {
                    case "巡游车\n车主发布":
                        BlogLoadActivity.start(getContext(), "巡游车");
                        break;
                    case "网约车\n车主发布":
                        BlogLoadActivity.start(getContext(), "网约车");
                        break;
                    case "驾驶员\n继续教育":
                        WebExamActivity.start(getActivity(), new UrlBean("驾驶员继续教育", "http://203.0.113.10/fxxx/#/video"));
                        break;
                    case "驾驶员证\n模拟考试":
                        WebExamActivity.start(getActivity(), new UrlBean("驾驶员模拟考试", "http://portal.example:15001/api-web/#/mnks/mnlx"));
                        break;
                    case "电子准考证\n查询/打印":
                        WebExamActivity.start(getActivity(), new UrlBean("电子准考证打印", "http://portal.example:15001/api-web/#/dyxx/zkz"));
                        break;
                    case "驾驶员证\n申请":
                        WebExamActivity.start(getActivity(), new UrlBean("驾驶员证申请", "http://portal.example:15001/api-web/#/jsysq/sfxx"));
                        break;
                    case "加油优惠":
                        PetrolStationActivity.start(getActivity());
                        break;
                    case "司机红包":
                        // Opens no screen directly; the bind status returned by the server chooses
                        // the screen.
                        isBindCode();
                        break;
                    case "出租车发票":
                        InvoiceActivity.start(getActivity());
                        break;
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean bean) {
        if (TextUtils.equals(bean.getContent(), "更新界面信息"))
            getMainInfo();
    }

    private void getMainInfo() {
        // The request is keyed by the stored phone number. Headline titles are filled for every
        // login type before the switch decides what the panel shows.
        OnlineClient.getInstance().getMainInfo(UserInfoUtil.getPhone(getActivity()))
                .subscribe(newSubscriber(bean -> {
                    sortMainInfoBean(bean);

                    // LOGIN_PERMISSION gets full info and passes the score on. LOGIN_TYPE_LOGOUT and
                    // LOGIN_NO_PERMISSION get a no-info state carrying the type. Any other value
                    // leaves mQuanView unchanged.
                    switch (BaseApplication.getInstance().getLoginType()) {
                        case ProjectConfig.LOGIN_TYPE_LOGOUT:
                            mQuanView.setNoInfo(ProjectConfig.LOGIN_TYPE_LOGOUT);
                            break;
                        case ProjectConfig.LOGIN_PERMISSION:
                            // Posts the score for other EventBus subscribers before the panel is
                            // filled.
                            EventBus.getDefault().post(new EventBean("我的界面更新分数", bean.getScore()));
                            mQuanView.setInfo(bean);
                            break;
                        case ProjectConfig.LOGIN_NO_PERMISSION:
                            mQuanView.setNoInfo(ProjectConfig.LOGIN_NO_PERMISSION);
                            break;
                    }
                }));
    }

    private void isBindCode() {
        // The progress dialog stays up until the success callback closes it, before the screen is
        // chosen.
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance().isBindingCode(UserInfoUtil.getPhone(getContext()))
                .subscribe(newSubscriber(bean -> {
                    stopProgress();

                    // A bound account opens DriverCodeActivity with the response bean; otherwise
                    // BindCodeActivity opens with no data.
                    if (bean.isBindSQM())
                        DriverCodeActivity.start(getContext(), bean);
                    else
                        BindCodeActivity.start(getActivity());
                }));
    }

    private void inquiriesYQ() {
        showProgress(getString(R.string.common_up_data), true, null);
        UserBean bean = UserInfoUtil.getUser(getContext());
        OnlineClient.getInstance().inquiriesYQ(UserInfoUtil.getPhone(getContext()), bean.getCph(), bean.getIdNumber())
                .subscribe(s -> {
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();

                            if (TextUtils.equals(s, "验证成功"))
                                YQActivity.start(getContext());
                            else
                                CommonDialog.create(getContext()).setTitle("提示").setContent(s)
                                        .setPositive("修改信息", dialog -> DetailsActivity.start(getContext())).show();
                        },
                        e -> {
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                            HttpErrorHandler.handle(getContext(), e);
                        });
    }

    /**
     * Fills at most two titles per list. A list of one sets only the first view and leaves the
     * second with its previous text, and items past the second are ignored.
     */
    private void sortMainInfoBean(MainInfoBean bean) {
        List<MainMsgInfo> msgInfoList = bean.getIndustry();
        List<MainMsgInfo> serviceList = bean.getService();

        if (msgInfoList.size() > 0)
            mHomeMsg.setText(msgInfoList.get(0).getTitle());
        if (msgInfoList.size() >= 2)
            mHomeMsg0.setText(msgInfoList.get(1).getTitle());

        if (serviceList.size() > 0)
            mService.setText(serviceList.get(0).getTitle());
        if (serviceList.size() >= 2)
            mService0.setText(serviceList.get(1).getTitle());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, ending the EventBus delivery that initView started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(int id) {
        if (!((MainActivity) getActivity()).hasPermission())
            return;

        switch (id) {
            case R.id.home_fen_container:
                IntegralActivity.start(getActivity());
                break;
            case R.id.home_quan_container:
                QRActivity.start(getActivity());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed on each edit, and an empty string once the box is
        // cleared.
        mSearchAdapter.putList(s.toString());
    }

    @Override
    public void onClick(HomeSearchEnum data) {
        if (data.getClazz().equals(LifeInfoActivity.class))
            LifeInfoActivity.start(getActivity(), new UrlBean(data.getTitle(), data.getUrl()));
        else if (data.getClazz().equals(WebExamActivity.class)) {
            if (!((MainActivity) getActivity()).hasPermission())
                return;

            WebExamActivity.start(getActivity(), new UrlBean(data.getTitle(), data.getUrl()));
        } else {
            if (data.isPermission() && !((MainActivity) getActivity()).hasPermission())
                return;

            // Started with a bare intent, so these targets receive neither the entry's title nor
            // its url.
            getActivity().startActivity(new Intent(getActivity(), data.getClazz()));
        }
    }
}
