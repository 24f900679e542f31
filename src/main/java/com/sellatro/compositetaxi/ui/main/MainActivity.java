/*
 * Runs the home screen. It binds a drawer and three module views, connects their listeners to
 * login, logout and permission checks, and keeps a bound RabbitMQUtil service whose queues follow
 * the login state. Every branch reads the login type held by BaseApplication: 0 opens the login
 * dialog, 1 prompts the user to complete personal details, and any higher value allows protected
 * actions and queue setup. EventBus events can rebind the service, create a queue, redraw the
 * drawer or force a logout. onDestroy releases the EventBus registration and the service binding.
 */
package com.sellatro.compositetaxi.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;

import com.sellatro.commonlib.utils.main.BaseActivity;
import com.sellatro.commonlib.utils.utils.CommonDialog;
import com.sellatro.commonlib.utils.utils.PermissionUtil;
import com.sellatro.commonlib.utils.ToastUtil;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.entry.EventBean;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.ui.account.ChangeAccountActivity;
import com.sellatro.compositetaxi.ui.account.DetailsActivity;
import com.sellatro.compositetaxi.ui.account.LoginDialog;
import com.sellatro.compositetaxi.ui.account.StatementDialog;
import com.sellatro.compositetaxi.ui.main.module.BottomModule;
import com.sellatro.compositetaxi.ui.main.module.DrawerModule;
import com.sellatro.compositetaxi.ui.main.module.TopModule;
import com.sellatro.compositetaxi.util.UpgradeUtil;
import com.sellatro.compositetaxi.util.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.main_action_drawer)
    TextView mDrawerAction;
    @BindView(R.id.main_drawer_container)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.main_module_drawer)
    DrawerModule mDrawerModule;
    @BindView(R.id.main_module_top)
    TopModule mTopModule;
    @BindView(R.id.main_module_bottom)
    BottomModule mBottomModule;

    /**
     * PermissionUtil receives these request codes, and both the granted listener and
     * onRequestPermissionsResult match on them, so the two values must stay distinct.
     */
    private final int TAKE_UPGRADE_TYPE = 0x37;
    private final int TAKE_LOCATION_TYPE = 0x42;

    private PermissionUtil mPermissionUtil;
    /**
     * onBindService sets this; onMoonEvent and onDestroy unbind through it, and onLogout binds
     * only while it is still null.
     */
    private ServiceConnection mServiceConnection;
    /**
     * Holds the service instance taken from the binder; it is null before the connection arrives
     * and after a disconnect, so every caller checks it first.
     */
    private RabbitMQUtil mRabbitMQUtil;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setTranslucentStatus();
        EventBus.getDefault().register(this);
        // Copies the persisted login type into the application-wide state before anything reads
        // it; the service is bound only when a user is already logged in (type above 0).
        BaseApplication.getInstance().setLoginType(UserInfoUtil.getLoginType(this));
        if (BaseApplication.getInstance().getLoginType() > 0) {
            onBindService();
        }
        // Keeps the drawer from being swiped open; it opens only through openDrawer in the drawer
        // action's click handler.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Shows the statement dialog while the stored first-run flag is false.
        if (!UserInfoUtil.getFirst(this)) {
            StatementDialog.show(this);
        }
        initModule();
    }

    @Override
    protected void business() {
        mPermissionUtil = new PermissionUtil();
        // Once PermissionUtil reports a request code as granted, this starts the matching action;
        // onRequestPermissionsResult starts the same actions for the same codes.
        mPermissionUtil.setOnGrantedListener(requestCode -> {
            switch (requestCode) {
                case TAKE_UPGRADE_TYPE:
                    UpgradeUtil.getInstance().checkUpgrade(this, true);
                    break;
                case TAKE_LOCATION_TYPE:
                    InformationWebActivity.start(this, "file:///android_asset/main.html", "终端维修网点");
                    break;
            }
        });
        // Asks for storage and phone-state permissions under TAKE_UPGRADE_TYPE; a grant leads to
        // checkUpgrade with true.
        mPermissionUtil.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, "版本升级需要读写权限，请授权", TAKE_UPGRADE_TYPE);
    }

    private void initModule() {
        mDrawerModule.setDrawerModuleListener(() -> onLogout());
        mTopModule.setTopModuleListener(() -> checkPermission());
        // isPermission lets the bottom module gate its actions on the login type; getLocation asks
        // for location and storage permissions before opening the bundled main.html page of repair
        // outlets.
        mBottomModule.setBottomModuleListener(new BottomModule.BottomModuleListener() {
            @Override
            public boolean isPermission() {
                return checkPermission();
            }

            @Override
            public void getLocation() {
                mPermissionUtil.requestPermissions(MainActivity.this, new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, "维修站点需要定位权限,请授权!", TAKE_LOCATION_TYPE);
            }
        });
        // Redraws the drawer for the current login state; this is called again after login, logout
        // and event 0 so the action view stays in step.
        mDrawerModule.initialize(mDrawerAction);
        // A logged-out user (type 0) gets the login dialog instead of the drawer; otherwise the
        // drawer opens and the check status is refreshed.
        mDrawerAction.setOnClickListener(v -> {
            if (BaseApplication.getInstance().getLoginType() == 0) {
                onLogin();
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
                isChecked();
            }

        });
    }

    /**
     * A check flag saved locally skips the server call. Otherwise the action shows unchecked until
     * isChecked succeeds for the stored phone, and the flag is then saved so later drawer openings
     * skip the request.
     */
    private void isChecked() {
        if (UserInfoUtil.isCheck(this)) {
            mDrawerModule.setCheckAction(true);
            return;
        }
        mDrawerModule.setCheckAction(false);
        showProgress(getString(R.string.common_up_data), true, null);
        OnlineClient.getInstance()
                .isChecked(UserInfoUtil.getPhone(this))
                .subscribe(newSubscriber(result -> {
                    stopProgress();
                    mDrawerModule.setCheckAction(true);
                    UserInfoUtil.saveCheck(this);
                }));
    }

    /**
     * After a login the drawer is rebuilt and, if the service is bound, the login queue is
     * created; a callback type of 1 also offers to complete personal details, as case 1 of
     * checkPermission does.
     */
    private void onLogin() {
        LoginDialog.create(this)
                .setOnLoginCallback(type -> {
                    mDrawerModule.initialize(mDrawerAction);
                    if (mRabbitMQUtil != null) {
                        mRabbitMQUtil.createOnlyLoginQueue();
                    }
                    if (type == 1) {
                        CommonDialog.create(this)
                                .setTitle("提示")
                                .setContent("您未完善个人信息,现在去完善?")
                                .setPositive("完善信息", dialog -> DetailsActivity.start(this))
                                .show();
                    }
                });
    }

    private void onLogout() {
        // Queue cleanup runs only while the service is bound: the pay queue is closed for login
        // type 2, and the account queue is removed using the stored phone, which must be read
        // before savePhone clears it below. With no service and no connection, a binding is
        // started instead.
        if (mRabbitMQUtil != null) {
            if (BaseApplication.getInstance().getLoginType() == 2) {
                mRabbitMQUtil.closePayForQueue();
            }
            mRabbitMQUtil.removeAccountQueue(UserInfoUtil.getPhone(this));
        } else if (mServiceConnection == null) {
            onBindService();
        }
        // Resets the persisted type, user, phone and password, then the in-memory type, so storage
        // and BaseApplication both read as logged out.
        UserInfoUtil.saveLoginType(this, 0);
        UserInfoUtil.saveUser(this, new UserBean());
        UserInfoUtil.savePhone(this, "");
        UserInfoUtil.savePassword(this, "");
        BaseApplication.getInstance().setLoginType(0);
        mDrawerLayout.closeDrawers();
        mDrawerModule.initialize(mDrawerAction);
        ToastUtil.showToast(this, "当前账号已注销");
    }

    /**
     * Gates actions that need a complete account: type 0 opens login and type 1 prompts for
     * details, both returning false; any other type returns true, for example 2.
     */
    private boolean checkPermission() {
        switch (BaseApplication.getInstance().getLoginType()) {
            case 0:
                onLogin();
                return false;
            case 1:
                CommonDialog.create(this)
                        .setTitle("提示")
                        .setContent("您未完善个人信息,现在去完善?")
                        .setPositive("完善信息", dialog -> DetailsActivity.start(this))
                        .show();
                return false;
            default:
                return true;
        }
    }

    /**
     * Handles events on the main thread by status: 18 drops any old connection and binds again, 12
     * creates the pay queue when bound, 0 redraws the drawer, and 13 logs out and then offers a
     * fresh login or a password change. Any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(EventBean event) {
        int status = event.getStatus();
        switch (status) {
            case 18:
                if (mServiceConnection != null) {
                    unbindService(mServiceConnection);
                }
                onBindService();
                break;
            case 12:
                if (mRabbitMQUtil != null) {
                    mRabbitMQUtil.createPayForQueue();
                }
                break;
            case 0:
                mDrawerModule.initialize(mDrawerAction);
                break;
            case 13:
                onLogout();
                CommonDialog.create(this)
                        .setTitle("提示")
                        .setContent("您的账号已在其他设备,如果不是本人操作,请及时修改密码!")
                        .setPositive("重新登录", dialog -> onLogin())
                        .setNeutral("修改密码", getResources().getColor(R.color.orange),
                                dialog -> ChangeAccountActivity.start(this))
                        .show();
                break;
        }
    }

    private void onBindService() {
        mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is cast to RabbitMQUtil.PayForBinder, so the service must return that
                // type; a user who is already logged in gets the login queue as soon as the
                // connection arrives.
                mRabbitMQUtil = ((RabbitMQUtil.PayForBinder) service).getService();
                if (BaseApplication.getInstance().getLoginType() > 0) {
                    mRabbitMQUtil.createOnlyLoginQueue();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mRabbitMQUtil = null;
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; the service instance arrives later in
        // onServiceConnected.
        bindService(new Intent(this, RabbitMQUtil.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the top module, then undoes the EventBus registration made in initView and any
        // service binding.
        mTopModule.stopPage();
        EventBus.getDefault().unregister(this);
        if (mServiceConnection != null) {
            unbindService(mServiceConnection);
        }
    }

    /**
     * Checks only the first grant result of each request: if it is granted the same action as in
     * the granted listener runs, and otherwise a toast explains what will not work. For example, a
     * location request with coarse location granted opens the outlet page.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case TAKE_UPGRADE_TYPE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UpgradeUtil.getInstance().checkUpgrade(this, true);
                } else {
                    ToastUtil.showToast(this, "拒绝权限将导致系统不能升级!");
                }
                break;
            case TAKE_LOCATION_TYPE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    InformationWebActivity.start(this, "file:///android_asset/main.html", "终端维修网点");
                } else {
                    ToastUtil.showToast(this, "拒绝权限将导致该功能不能使用!");
                }
                break;
            default:
                break;
        }
    }
}
