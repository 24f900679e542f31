/*
 * Builds the side drawer, which shows the user's name or a prompt and the daily check-in state,
 * and forwards taps on drawer entries to their screens or to the host. initialize reads the
 * application's login type and the stored user info, and fills both the drawer name and a TextView
 * supplied by the caller. Tapping the check-in view runs onCheck. onCheck asks OnlineClient to
 * record the check-in, shows a progress dialog while waiting, and on success marks the day as
 * checked both on screen and in UserInfoUtil. Logout is only passed on to the
 * DrawerModuleListener, when one is set.
 */
package com.sellatro.compositetaxi.ui.main.module;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sellatro.commonlib.http.HttpErrorHandler;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.ChangeAccountActivity;
import com.sellatro.compositetaxi.ui.account.DetailsActivity;
import com.sellatro.compositetaxi.ui.item.IntegralActivity;
import com.sellatro.compositetaxi.ui.item.QRActivity;
import com.sellatro.compositetaxi.ui.main.AboutActivity;
import com.sellatro.compositetaxi.ui.main.IntentionLoadActivity;
import com.sellatro.compositetaxi.ui.main.ServiceInfoActivity;
import com.sellatro.compositetaxi.util.UserInfoUtil;

public class DrawerModule extends LinearLayout {
    @BindView(R.id.main_name)
    TextView mName;
    @BindView(R.id.drawer_check)
    TextView mCheck;

    /**
     * Created by showProgress and closed by onCheck's callbacks. It holds the last dialog created.
     */
    private ProgressDialog mProgressDialog;

    private DrawerModuleListener mDrawerModuleListener;

    public DrawerModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.main_module_drawer, this);
        ButterKnife.bind(this, view);
    }

    /**
     * 初始化数据
     *
     * @param userName 用户名字
     */
    public void initialize(TextView userName) {
        // A login type other than 0, 1 and 2 leaves both texts and the check box unchanged.
        switch (BaseApplication.getInstance().getLoginType()) {
            // Both texts show the login prompt, and the check box is not touched.
            case 0:
                userName.setText("登录");
                mName.setText("登录");
                break;
            case 1:
                // The check box image follows the stored check-in flag, and the caller's text gets
                // the complete-info prompt.
                mCheck.setBackground(UserInfoUtil.isCheck(getContext()) ?
                        getResources().getDrawable(R.drawable.checkin_checked_box) : getResources().getDrawable(R.drawable.checkin_uncheck_box));
                userName.setText("完善信息");
                // Characters 3 to 6 of the phone number become "****", e.g. 13812345678 becomes
                // 138****5678. This throws if the stored phone has fewer than 3 characters.
                mName.setText(new StringBuilder(UserInfoUtil.getPhone(getContext())).replace(3, 7, "****"));
                break;
            case 2:
                UserBean bean = UserInfoUtil.getUser(getContext());
                // Without a stored user, or with an empty phone, the drawer asks for more info.
                // The caller's TextView is then left as it was.
                if (bean == null || TextUtils.isEmpty(bean.getPhone())) {
                    mName.setText("完善信息");
                    break;
                }
                // Only a user with a phone gets the check-in image and the name in both texts.
                mCheck.setBackground(UserInfoUtil.isCheck(getContext()) ?
                        getResources().getDrawable(R.drawable.checkin_checked_box) : getResources().getDrawable(R.drawable.checkin_uncheck_box));
                mName.setText(bean.getName());
                userName.setText(bean.getName());
                break;
        }
    }

    @OnClick({R.id.drawer_check, R.id.drawer_head, R.id.drawer_discount_coupon, R.id.drawer_integral,
            R.id.drawer_intention, R.id.drawer_chang_password, R.id.drawer_about, R.id.drawer_logout, R.id.drawer_service})
    public void onClick(View view) {
        // Each id handled here must also be listed in the OnClick annotation above. Otherwise no
        // listener is attached to that view and its taps never reach this switch.
        switch (view.getId()) {
            case R.id.drawer_check:
                onCheck();
                break;
            case R.id.drawer_head:
                DetailsActivity.start(getContext());
                break;
            case R.id.drawer_discount_coupon:
                QRActivity.start(getContext());
                break;
            case R.id.drawer_integral:
                IntegralActivity.start(getContext());
                break;
            case R.id.drawer_intention:
                IntentionLoadActivity.start(getContext());
                break;
            case R.id.drawer_service:
                ServiceInfoActivity.start(getContext());
                break;
            case R.id.drawer_chang_password:
                ChangeAccountActivity.start(getContext());
                break;
            case R.id.drawer_about:
                AboutActivity.start(getContext());
                break;
            case R.id.drawer_logout:
                // Logout is ignored when no listener has been set.
                if (null != mDrawerModuleListener) mDrawerModuleListener.onLogout();
                break;
        }
    }

    /**
     * 签到操作
     */
    private void onCheck() {
        // If the stored state says the user has already checked in today, no request is sent.
        if (UserInfoUtil.isCheck(getContext())) {
            return;
        }

        // The dialog can be cancelled by the user. The request keeps running, and its callbacks
        // still update the view.
        showProgress(getContext().getString(R.string.common_up_data), true);
        // On success the dialog is closed, the view switches to its checked look and stops taking
        // taps, and then the flag is persisted. Later calls to onCheck and initialize therefore
        // see the day as checked.
        OnlineClient.getInstance().onCheck(UserInfoUtil.getPhone(getContext())).subscribe(s -> {
            if (null != mProgressDialog) mProgressDialog.dismiss();
            mCheck.setBackground(getResources().getDrawable(R.drawable.checkin_checked_box));
            mCheck.setClickable(false);
            mCheck.setText("今日已签到");
            UserInfoUtil.saveCheck(getContext());
            CommonDialog.create(getContext()).setTitle("提示")
                    .setContent("今日签到成功,积分+10,获得一张每日优惠券，请至“我的优惠券”查看").setNegative("", null).show();
        }, e -> {
            if (null != mProgressDialog) mProgressDialog.dismiss();
            HttpErrorHandler.handle(getContext(), e);
        });

    }

    /**
     * 设置抽屉模块改变监听
     *
     * @param drawerModuleListener 模块改变监听
     */
    public void setDrawerModuleListener(DrawerModuleListener drawerModuleListener) {
        mDrawerModuleListener = drawerModuleListener;
    }

    /**
     * 设置签到事件
     *
     * @param isCheck 是否已签到
     */
    public void setCheckAction(boolean isCheck) {
        // Image, clickability and label are set together so the three always agree. A checked view
        // takes no more taps.
        mCheck.setBackground(getResources().getDrawable(isCheck ?
                R.drawable.checkin_checked_box : R.drawable.checkin_uncheck_box));
        mCheck.setClickable(!isCheck);
        mCheck.setText(isCheck ? "今日已签到" : "今日未签到");
    }

    private void showProgress(String message, boolean cancelable) {
        // A dialog already on screen is reused by changing its message, so overlapping calls share
        // one dialog. Otherwise a new dialog is created and replaces the field.
        if (null != mProgressDialog && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage(message);
            mProgressDialog.setCancelable(cancelable);
            mProgressDialog.show();
        }
    }

    /**
     * 抽屉模块监听
     */
    public interface DrawerModuleListener {
        void onLogout();
    }
}
