/*
 * Personal-center screen: shows name, phone and daily check-in state by login type, runs the
 * check-in request, routes menu and header taps to other screens, and reacts to EventBus events.
 * The fragment registers with EventBus in initView and unregisters in onDestroyView. onStart
 * refreshes check-in state and the header only while the fragment is visible. Check-in state is
 * cached through UserInfoUtil.saveCheck, so the server is asked only while that cache says not
 * checked.
 */
package com.sellatro.safelytaxi.ui.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sellatro.commonlib.main.BaseFragment;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.view.LinearItemDecoration;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;
import com.sellatro.safelytaxi.adapter.me.AboutActivity;
import com.sellatro.safelytaxi.adapter.me.MeAdapter;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.account.ChangeAccountActivity;
import com.sellatro.safelytaxi.ui.account.DetailsActivity;
import com.sellatro.safelytaxi.ui.home.IntegralActivity;
import com.sellatro.safelytaxi.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class MeFragment extends BaseFragment implements MeAdapter.OnClickListener {

    @BindView(R.id.me_container) RecyclerView mRecyclerView;
    @BindView(R.id.me_name) TextView mName;
    @BindView(R.id.me_phone) TextView mPhone;
    @BindView(R.id.me_fen) TextView mFen;
    @BindView(R.id.me_pop) View mCheckPop;
    @BindView(R.id.me_pop_hint) TextView mPopHint;
    private MeAdapter mAdapter;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_me;
    }

    /**
     * Paired with the unregister in onDestroyView, so each view lifetime registers once.
     */
    @Override
    protected void initView(View rootView) {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void business(View rootView) {
        mAdapter = new MeAdapter(getActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        LinearItemDecoration decoration = new LinearItemDecoration(getActivity(), RecyclerView.VERTICAL, 12);
        decoration.setColor(ContextCompat.getColor(getActivity(), R.color.light_grey));
        mRecyclerView.addItemDecoration(decoration);
        mAdapter.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        // Skipped when isVisible() is false; the header then changes only through the "更新界面信息"
        // event.
        if (isVisible()) {
            isChecked();
            updateInfo();
        }
        super.onStart();
    }

    /**
     * The three cases depend on login type; a logged-out state sets only the name, leaving phone,
     * hint and the check-in button as they were, and an unmatched type changes nothing.
     */
    private void updateInfo() {
        switch (BaseApplication.getInstance().getLoginType()) {
            case ProjectConfig.LOGIN_TYPE_LOGOUT:
                mName.setText("未登录");
                break;
            case ProjectConfig.LOGIN_NO_PERMISSION:
                mName.setText("未登录");
                mPhone.setText(UserInfoUtil.getPhone(getContext()));
                mPopHint.setText("");
                mCheckPop.setVisibility(View.INVISIBLE);
                break;
            case ProjectConfig.LOGIN_PERMISSION:
                UserBean userBean = UserInfoUtil.getUser(getContext());
                mName.setText(userBean.getName());
                mPhone.setText(userBean.getPhone());
                // Both the hint and the button follow the cached check-in flag: checked shows
                // "今日已签到" with the button hidden, otherwise the prompt shows with the button
                // visible.
                mPopHint.setText(UserInfoUtil.isCheck(getContext()) ? "今日已签到" : "领取今日积分");
                mCheckPop.setVisibility(UserInfoUtil.isCheck(getContext()) ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }

    /**
     * These ids reach this method through the debounced listeners set up in
     * MeFragment_ViewBinding.
     */
    @OnClick({R.id.me_head_icon, R.id.me_fen_details, R.id.me_pop, R.id.me_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_head_icon:
                DetailsActivity.start(getActivity());
                break;
            case R.id.me_fen_details:
                IntegralActivity.start(getActivity());
                break;
            case R.id.me_logout: // 退出登录
                // Logging out is left to whoever handles this event content; this fragment's own
                // handler does not act on it.
                EventBus.getDefault().post(new EventBean("退出当前登录"));
                break;
            case R.id.me_pop:  // 签到
                onCheck();
                break;
        }
    }

    /**
     * Asks the server only while the local flag is unset; a true answer is cached and the header
     * redrawn.
     */
    private void isChecked() {
        if (UserInfoUtil.isCheck(getActivity()))
            return;
        OnlineClient.getInstance()
                .isChecked(UserInfoUtil.getPhone(getActivity()))
                .subscribe(this.<Boolean>newSubscriber(check -> {
                    if (check) {
                        UserInfoUtil.saveCheck(getContext());
                        updateInfo();
                    }
                }));
    }

    /**
     * Shows progress, then on success caches the check-in, hides the button and posts "更新界面信息",
     * which this fragment also receives and answers with updateInfo.
     */
    private void onCheck() {
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .onFenCheck(UserInfoUtil.getPhone(getContext()))
                .subscribe(this.<String>newSubscriber(result -> {
                    stopProgress();
                    UserInfoUtil.saveCheck(getContext());
                    mCheckPop.setVisibility(View.INVISIBLE);
                    mPopHint.setText("今日已签到");
                    EventBus.getDefault().post(new EventBean("更新界面信息"));
                    CommonDialog.create(getContext())
                            .setTitle("提示")
                            .setContent("今日签到成功,积分+10,获得一张每日优惠券，请至“我的优惠券”查看")
                            .setNegative("", null)
                            .show();
                }, throwable -> {
                    // The server's "当天已经签到" error is treated as already checked in: the state is
                    // cached and the button hidden, without the success dialog.
                    if (TextUtils.equals("当天已经签到", throwable.getMessage())) {
                        UserInfoUtil.saveCheck(getContext());
                        mCheckPop.setVisibility(View.INVISIBLE);
                        mPopHint.setText("今日已签到");
                    }
                }));
    }

    /**
     * Events are delivered on the main thread, so views can be set directly; contents other than
     * the two below are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean event) {
        switch (event.getContent()) {
            case "我的界面更新分数": // 刷新积分显示
                // The score comes from the event data, turned into text with String.valueOf.
                mFen.setText(String.valueOf(event.getData()));
                break;
            case "更新界面信息":
                updateInfo();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @param bean 简述Item
     * @param p    位置
     */
    @Override
    public void onClick(ActionBean bean, int p) {
        // Matches on the item title text, so titles must equal these strings exactly; unmatched
        // titles do nothing.
        switch (bean.getTitle()) {
            case "修改登录密码": // 修改密码
                ChangeAccountActivity.start(getActivity());
                break;
            case "关于与服务": // 关于与服务
                AboutActivity.start(getActivity());
                break;
            case "我的优惠券": // 我的优惠券
                QRActivity.start(getActivity());
                break;
            case "个人意向记录": // 个人意向记录
                IntentionLoadActivity.start(getActivity());
                break;
            case "用户反馈建议": // 意见反馈
                ServiceInfoActivity.start(getActivity());
                break;
        }
    }
}
