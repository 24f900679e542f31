/*
 * Home screen that hosts a tab bar over a set of paged fragments and keeps login state in step
 * with a bound messaging service. On start it loads the stored login type into the application
 * singleton and binds the service when a user is logged in. It also asks for storage and phone
 * permissions before running the upgrade check. Gating of the fourth tab, login, logout and remote
 * account events all act on the same login type and queue calls, and each posts an update event so
 * other screens refresh.
 */
package com.sellatro.safelytaxi.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.sellatro.commonlib.main.BaseLoadActivity;
import com.sellatro.commonlib.utils.CommonDialog;
import com.sellatro.commonlib.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.MainPagerAdapter;
import com.sellatro.safelytaxi.config.ProjectConfig;
import com.sellatro.safelytaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.ui.account.ChangeAccountActivity;
import com.sellatro.safelytaxi.ui.account.DetailsActivity;
import com.sellatro.safelytaxi.ui.account.LoginDialog;
import com.sellatro.safelytaxi.utils.RabbitMQUtil;
import com.sellatro.safelytaxi.utils.UpgradeUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.safelytaxi.view.HomeTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseLoadActivity {
    /**
     * NEW_TASK lets this be started from a context that is not an Activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @BindView(R.id.main_container)
    ViewPager mViewPager;
    @BindView(R.id.main_actionbar)
    HomeTabLayout mActionBar;

    /**
     * Request code that links the permission request in business to both the granted listener and
     * onRequestPermissionsResult.
     */
    private final int TAKE_UPGRADE_TYPE = 55;

    /**
     * Set only while the messaging service is connected; every caller checks it for null first.
     */
    private RabbitMQUtil mRabbitMQUtil;

    /**
     * Non-null once binding has been attempted; onLogin uses it to avoid binding twice, and
     * onDestroy uses it to unbind only when bound.
     */
    private ServiceConnection mServiceConnection;

    /**
     * Last tab actually shown, used to restore the bar's highlight when tab 3 is refused.
     */
    private int mTabIndex;

    private PermissionUtil mPermissionUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Must run first, because the bind check below and hasPermission both read the login type
        // from the application.
        BaseApplication.getInstance().setLoginType(UserInfoUtil.getLoginType(this));
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // Keeps up to four pages on each side in memory, so switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(4);
        // Any login type above the logged-out value binds the messaging service right away; guests
        // bind later in onLogin.
        if (BaseApplication.getInstance().getLoginType() > ProjectConfig.LOGIN_TYPE_LOGOUT) {
            onBindService();
        }
        // The privacy statement keeps appearing until its dialog records acceptance.
        if (!UserInfoUtil.getFirst(this)) StatementDialog.show(this);
        EventBus.getDefault().register(this);
        mPermissionUtil = new PermissionUtil();
        mPermissionUtil.setOnGrantedListener(requestCode -> {
            if (requestCode == TAKE_UPGRADE_TYPE) {
                UpgradeUtil.getInstance().checkUpgrade(this, true);
            }
        });
    }

    @Override
    protected void business() {
        mActionBar.setOnTabClickListener(new HomeTabLayout.OnTabClickListener() {
            @Override
            public void onClick(int section) {
                // Tab 3 requires a complete login, and hasPermission may open the login or
                // completion dialog. If it refuses, the bar is set back to the previous tab so the
                // highlight matches the page still shown.
                if (section == 3) {
                    if (!hasPermission()) {
                        mActionBar.setItemChecked(mTabIndex);
                        return;
                    }
                }
                mTabIndex = section;
                mViewPager.setCurrentItem(section, false);
            }

            @Override
            public void onReClick(int section) {

            }
        });
        // Highlights the first tab at start; mTabIndex starts at 0 to match.
        mActionBar.setItemChecked(0);
        // The upgrade check runs only after this request reports all three permissions granted.
        mPermissionUtil.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, "版本升级需要读写权限，请授权", TAKE_UPGRADE_TYPE);
    }

    @Override
    protected void onActionRefresh() {

    }

    @Override
    protected void onActionMore() {

    }

    private void onLogin() {
        LoginDialog.create(this).setOnLoginCallback(loginType -> {
            EventBus.getDefault().post(new EventBean("更新界面信息"));
            // If the service is already connected, the single-device queue is created now. If no
            // binding exists yet, binding starts here and onServiceConnected creates the queue. If
            // a binding exists but has not connected, nothing happens here and the connect
            // callback covers it.
            if (mRabbitMQUtil != null) {
                mRabbitMQUtil.createOnlyLoginQueue();
            } else if (mServiceConnection == null) {
                onBindService();//游客登录后绑定消息服务
            }
            // A login with incomplete details goes straight to the completion prompt.
            if (loginType == ProjectConfig.LOGIN_NO_PERMISSION) showCompleteDialog();
        });
    }

    /**
     * description：判断权限 有自动处理
     */
    public Boolean hasPermission() {
        // Returns true only for a login type that is neither logged out nor incomplete. Those two
        // cases open a dialog and return false, so the caller does not proceed even if the user
        // then logs in through the dialog.
        boolean hasPermission = false;
        int loginType = BaseApplication.getInstance().getLoginType();
        switch (loginType) {
            case ProjectConfig.LOGIN_TYPE_LOGOUT:
                onLogin();
                break;
            case ProjectConfig.LOGIN_NO_PERMISSION:
                showCompleteDialog();
                break;
            default:
                hasPermission = true;
                break;
        }
        return hasPermission;
    }

    private void showCompleteDialog() {
        CommonDialog.create(this)
                .setTitle("提示")
                .setContent("您未完善个人信息,现在去完善?")
                .setNeutral("退出账号", Color.parseColor("#FF6600"), dialog -> onLogout())
                .setPositive("完善信息", dialog -> DetailsActivity.start(this))//完善信息
                .show();
    }

    /**
     * description：绑定消息服务
     */
    private void onBindService() {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to the service's own binder class, so this works only with
                // the RabbitMQUtil service bound below.
                mRabbitMQUtil = ((RabbitMQUtil.PayForBinder) service).getService();
                if (BaseApplication.getInstance().getLoginType() != ProjectConfig.LOGIN_TYPE_LOGOUT) {//如果已经登陆
                    mRabbitMQUtil.createOnlyLoginQueue();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Clearing the reference makes the event and logout paths skip queue calls until
                // the service reconnects.
                mRabbitMQUtil = null;
            }
        };
        // BIND_AUTO_CREATE starts the service if it is not already running.
        bindService(new Intent(this, RabbitMQUtil.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * description：接收事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean eventBean) {
        // Dispatches on exact content strings; any other string is ignored.
        switch (eventBean.getContent()) {
            case "创建支付队列":
                if (mRabbitMQUtil != null) {
                    mRabbitMQUtil.createPayForQueue();
                }
                break;
            case "当前账号被占用":
                // Logout runs before the dialog, so local state is already cleared when the user
                // picks re-login or password change.
                onLogout();
                CommonDialog.create(this)
                        .setTitle("提示")
                        .setContent("您的账号已在其他设备,如果不是本人操作,请及时修改密码!")
                        .setPositive("重新登录", dialog -> onLogin())
                        .setNeutral("修改密码", getResources().getColor(R.color.oranges), dialog -> ChangeAccountActivity.start(this))
                        .show();
                break;
            case "创建单设备队列":
                if (mRabbitMQUtil != null) {
                    mRabbitMQUtil.createOnlyLoginQueue();//单设备登陆
                }
                break;
            case "退出当前登录":
                onLogout();
                ToastUtil.showToast(this, "当前账号已注销");
                break;
        }
    }

    private void onLogout() {
        if (mRabbitMQUtil != null) {
            // Removes the queue keyed by the stored phone, so this must run before the phone is
            // cleared below.
            mRabbitMQUtil.removeAccountQueue(UserInfoUtil.getPhone(this));
        }
        UserInfoUtil.saveLoginType(this, ProjectConfig.LOGIN_TYPE_LOGOUT);//游客模式
        UserInfoUtil.saveUser(this, new UserBean());
        UserInfoUtil.savePhone(this, "");
        UserInfoUtil.savePassword(this, "");
        BaseApplication.getInstance().setLoginType(ProjectConfig.LOGIN_TYPE_LOGOUT);
        // Resetting to tab 0 moves the user off the tab that requires login.
        mTabIndex = 0;
        mActionBar.setItemChecked(0);
        mViewPager.setCurrentItem(0, false);
        EventBus.getDefault().post(new EventBean("更新界面信息"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so the destroyed activity receives no more events.
        EventBus.getDefault().unregister(this);
        if (mServiceConnection != null) {
            // Unbinds only when a binding was made, since unbinding a connection that was never
            // bound throws.
            unbindService(mServiceConnection);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == TAKE_UPGRADE_TYPE) {
            // Every entry must be granted; an empty result array leaves result true.
            boolean result = true;
            for (int resultCode : grantResults) {
                if (resultCode != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
            if (result) {
                UpgradeUtil.getInstance().checkUpgrade(this, true);
            } else {
                ToastUtil.showToast(this, "拒绝权限将无法使用该功能");
            }
        }
    }
}
