/*
 * Drives the account screens end to end in Robolectric against StubServer: the login dialog that
 * MainActivity opens at its gate, registration by SMS code, recovery by ID number, and the
 * password change. Each test first calls AppTestSupport.logIn to set the stored phone and login
 * type, and then works through dialogs and screens that the app itself started. openLogin keeps
 * the activity controller and the RabbitMQ binding in fields so that stop() can release both after
 * each test. The assertions show the login type taking three values: 0 before login, 1 after a
 * login without personal details, and 2 once details are on record.
 */
package com.sellatro.safelytaxi.ui.account;

import static com.sellatro.safelytaxi.AppTestSupport.bindRabbitMQ;
import static com.sellatro.safelytaxi.AppTestSupport.call;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.nextDialog;
import static com.sellatro.safelytaxi.AppTestSupport.register;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.ui.MainActivity;
import com.sellatro.safelytaxi.utils.RabbitMQUtil;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.stub.StubServer;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in through the launcher's gate, registering, finding an account and changing its
 * password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Set by every test, either through openLogin or directly; stop() reads it without a null
     * check.
     */
    private ActivityController<MainActivity> mController;
    /**
     * Set only by openLogin, so stop() unbinds it only when a test bound it.
     */
    private RabbitMQUtil mRabbitMQ;
    private final Application mApp = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @After
    public void stop() {
        // theLoginDialogStopsListeningWithItsScreen destroys the screen itself, and this check
        // keeps the controller from being destroyed a second time.
        if (!mController.get().isDestroyed()) mController.destroy();
        if (mRabbitMQ != null) mRabbitMQ.onUnbind(null);
    }

    /**
     * A visitor asks for a screen behind the gate: the login dialog opens.
     */
    private MaterialDialog openLogin() {
        // The binding is kept so that stop() can call onUnbind on it once the test ends.
        mRabbitMQ = bindRabbitMQ();
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        // Asking for permission is what sends a logged-out launcher through its gate; dialog()
        // then returns the login dialog that this call showed.
        mController.get().hasPermission();
        return dialog();
    }

    /**
     * Waits past the progress dialog for the next dialog of the app's own.
     */
    private static void submitLogin(MaterialDialog login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd)).setText(password);
        // Only clicks and returns before the server answers, so callers wait through nextDialog, a
        // toast or the stored login type.
        click(login.getActionButton(DialogAction.POSITIVE));
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The next screen started, passing over the host's permission prompts (intents with no component).
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        // A one-slot array lets the lambda record the intent, because a local variable captured by
        // a lambda must be effectively final.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            // Each polled intent that has no component is dropped, so a permission prompt can't be
            // taken for the screen under test.
            if (intent != null && intent.getComponent() != null) started[0] = intent;
            return started[0] != null;
        });
        Intent intent = started[0];
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent that started it, so its extras reach the new
        // activity just as they would on a device.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aDriverLogsInWithHisPasswordAndNotWithAnother() throws Exception {
        // Type 0 leaves the launcher logged out, so the gate opens the login dialog.
        logIn("13910000020", 0);
        register("13910000020");
        MaterialDialog login = openLogin();
        submitLogin(login, "13910000020", "654321");
        // A wrong password is answered in a dialog that follows the login dialog, and it leaves
        // the login type at 0.
        assertEquals("账号或密码错误", nextDialog(login).getContentView().getText().toString());
        assertEquals(0, UserInfoUtil.getLoginType(mApp));

        submitLogin(login, "13910000020", "123456");
        // The password accepted here is the one that register() set up; success shows only as a
        // toast, so the test polls for it.
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isShowing());
        assertEquals(1, UserInfoUtil.getLoginType(mApp));
        assertEquals("13910000020", UserInfoUtil.getPhone(mApp));
        // No details yet: the launcher asks for them.
        assertEquals("您未完善个人信息,现在去完善?", dialog().getContentView().getText().toString());
    }

    @Test
    public void theLoginDialogStopsListeningWithItsScreen() throws Exception {
        // Only the stored phone and a logged-out state are needed, because no login is submitted
        // in this test.
        logIn("13910000023", 0);
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        LoginDialog login = LoginDialog.create(mController.get());
        mController.destroy();
        // Once its screen is destroyed, the dialog must no longer be registered on the default
        // EventBus, or events would still reach it after the screen is gone.
        assertFalse(EventBus.getDefault().isRegistered(login));
    }

    @Test
    public void aDriverLoggedInOnAnotherDeviceProvesHisIdNumber() throws Exception {
        // Registered with details, last logged in on another device.
        register("13910000021");
        call(OnlineClient.getInstance().postDetail("张三", "13910000021", 1, "1990-01-01", "330106199001011248", "浙A00021",
                "浙江省杭州市西湖区 文三路1号", "", 1, 0));
        // A login recorded under another device ID makes the server treat the account as active
        // elsewhere, which is what sends the next login to ID verification.
        call(OnlineClient.getInstance().login("another-device", "13910000021", "123456"));
        logIn("13910000021", 0);
        MaterialDialog login = openLogin();
        submitLogin(login, "13910000021", "123456");
        MaterialDialog verify = nextDialog(login);
        assertEquals("您的账号已在其他设备上登录,如需登录请填写个人身份信息认证!", verify.getContentView().getText().toString());

        verify.getInputEditText().setText("330106199001011230");
        click(verify.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "身份证号码验证失败".equals(ShadowToast.getTextOfLatestToast()));
        verify.getInputEditText().setText("330106199001011248");
        click(verify.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        // The account has details on record, so the login lands on type 2 and the name comes back
        // from the server.
        assertEquals(2, UserInfoUtil.getLoginType(mApp));
        assertEquals("张三", UserInfoUtil.getUser(mApp).getName());
    }

    @Test
    public void aNewDriverRegistersWithTheSmsCodeAndIsLoggedIn() throws Exception {
        logIn("13910000022", 0);
        MaterialDialog login = openLogin();
        // The neutral button of the login dialog opens registration.
        click(login.getActionButton(DialogAction.NEUTRAL));
        RegisterActivity register = next(mController.get(), RegisterActivity.class);
        text(register, R.id.register_phone, "13910000022");
        click(register.findViewById(R.id.register_post));
        // The activity keeps the code from its SMS request in the private field mCodeData; the
        // test reads it by reflection and polls until the reply has filled it.
        Field sms = RegisterActivity.class.getDeclaredField("mCodeData");
        sms.setAccessible(true);
        waitFor(() -> {
            try {
                return sms.get(register) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        text(register, R.id.register_password, "123456");
        text(register, R.id.register_pwd, "123456");
        text(register, R.id.register_code, "wrong");
        click(register.findViewById(R.id.register_action));
        // Asserted without waiting: a mismatched code is refused on the screen itself, before
        // anything is sent.
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());

        // The code the driver reads in the SMS (the stand-in answers it to the app).
        text(register, R.id.register_code, (String) sms.get(register));
        click(register.findViewById(R.id.register_action));
        // The activity finishes once registration succeeds.
        waitFor(register::isFinishing);
        // The open login dialog logs the new account in.
        waitFor(() -> UserInfoUtil.getLoginType(mApp) == 1);
        assertEquals("13910000022", UserInfoUtil.getPhone(mApp));
        assertFalse(login.isShowing());
    }

    @Test
    public void aDriverFindsHisAccountByIdNumberAndSetsANewPassword() throws Exception {
        // The last wait in this test expects type 2, the value seen once details are on record, so
        // the account is set up at 2 first; the second call leaves the launcher at 0 so that the
        // gate opens the login dialog.
        logIn("13910000023", 2);
        logIn("13910000023", 0);
        MaterialDialog login = openLogin();
        click(login.getActionButton(DialogAction.NEUTRAL));
        RegisterActivity register = next(mController.get(), RegisterActivity.class);
        // Recovery is reached from the menu of the registration screen, not from the login dialog.
        shadowOf(register).clickMenuItem(R.id.menu_more);
        FindInfoActivity find = next(register, FindInfoActivity.class);
        text(find, R.id.find_info_phone, "13910000023");
        text(find, R.id.find_info_id, "330106199001011230");
        click(find.findViewById(R.id.find_info_action));
        waitFor(() -> "手机号与身份证号码不匹配".equals(ShadowToast.getTextOfLatestToast()));
        text(find, R.id.find_info_id, "330106199001011248");
        click(find.findViewById(R.id.find_info_action));

        ChangeAccountActivity change = next(find, ChangeAccountActivity.class);
        // The change screen arrives with the verified phone already filled in.
        assertEquals("13910000023", ((EditText) change.findViewById(R.id.change_phone)).getText().toString());
        text(change, R.id.change_password, "654321");
        text(change, R.id.change_pwd, "654320");
        click(change.findViewById(R.id.change_action));
        // Asserted without waiting: two passwords that differ are refused on the screen itself.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        text(change, R.id.change_pwd, "654321");
        click(change.findViewById(R.id.change_action));
        waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the password changes, the screen goes back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());

        // The login dialog from the start of the test is still open, and it accepts the new
        // password.
        submitLogin(login, "13910000023", "654321");
        waitFor(() -> UserInfoUtil.getLoginType(mApp) == 2);
    }
}
