/*
 * Exercises the account screens against StubServer: LoginDialog, RegisterActivity,
 * FindInfoActivity, ChangeAccountActivity and DetailsActivity. Each test uses its own phone
 * number, so no two tests share an account. Each fills fields by id, taps the action buttons
 * through AppTestSupport and waits on the main looper for the server's answer. Results are read
 * from the latest toast, the dialogs left open, the intents started, and what UserInfoUtil and
 * BaseApplication keep. Some tests then log in again through OnlineClient to confirm that the
 * server kept the change.
 */
package com.sellatro.compositetaxi.ui.account;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static com.sellatro.compositetaxi.AppTestSupport.click;
import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.logIn;
import static com.sellatro.compositetaxi.AppTestSupport.register;
import static com.sellatro.compositetaxi.AppTestSupport.type;
import static com.sellatro.compositetaxi.AppTestSupport.waitFor;
import static com.sellatro.compositetaxi.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.compositetaxi.BaseApplication;
import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.compositetaxi.util.UserInfoUtil;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Login, register, find and change password, details: each screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests, so each OnlineClient call in them has a server to
        // reach.
        StubServer.ensureStarted();
    }

    /**
     * Opens LoginDialog, fills its phone and password and taps the positive button. The dialog is
     * taken as the latest one the shadow recorded, so create must show it before returning. It is
     * returned so the caller can wait for it to close or check that it stayed open.
     */
    private static MaterialDialog login(Activity activity, String phone, String password) {
        LoginDialog.create(activity);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) dialog.findViewById(R.id.login_pwd)).setText(password);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void loginWithTheRightPasswordLogsInAndAsksForTheDetails() throws Exception {
        // Registered without driver details, so this login ends at login type 1.
        register("13913000001");
        Activity activity = host();
        MaterialDialog dialog = login(activity, "13913000001", "abc123");
        // The dialog closes only after the server's answer is handled, which happens later on the
        // main looper.
        waitFor(() -> !dialog.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Type 1 must be kept both in UserInfoUtil's storage and on the application object.
        assertEquals(1, UserInfoUtil.getLoginType(activity));
        assertEquals(1, BaseApplication.getInstance().getLoginType());
        assertEquals("13913000001", UserInfoUtil.getPhone(activity));
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        register("13913000002");
        Activity activity = host();
        MaterialDialog dialog = login(activity, "13913000002", "wrong1");
        // The server's message shows in a second MaterialDialog; comparing it with dialog rules
        // out the login dialog still being the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != dialog);
        assertEquals("账号或密码错误", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        // The login dialog stays open for another try, and the login type stays 0.
        assertTrue(dialog.isShowing());
        assertEquals(0, UserInfoUtil.getLoginType(activity));
        // Dismissed so that no dialog is left showing.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
    }

    @Test
    public void registerWithTheSmsCodeCreatesTheAccount() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.register_phone, "13913000003");
        click(activity, R.id.register_post);
        // register_post asks the server for a code; the activity keeps it in the private field
        // mCodeData, which is read by reflection.
        waitFor(() -> ReflectionHelpers.getField(activity, "mCodeData") != null);
        // A code that does not match the received one is refused with a toast. The toast is read
        // without waiting, so the check happens before any server call.
        type(activity, R.id.register_code, "000000x");
        type(activity, R.id.register_password, "abc123");
        type(activity, R.id.register_pwd, "abc123");
        click(activity, R.id.register_action);
        assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());

        // Typing back the received code passes the check, and the activity finishes once the
        // server has registered the account.
        type(activity, R.id.register_code, ReflectionHelpers.getField(activity, "mCodeData"));
        click(activity, R.id.register_action);
        waitFor(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        LoginBean login = call(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), "13913000003", "abc123"));
        // The new account logs in with login state 0, the same result the password-change test
        // expects.
        assertEquals(0, login.getLoginState());
    }

    @Test
    public void findPasswordChecksTheIdNumberThenOpensTheChange() throws Exception {
        // The account's details hold this ID number and an empty plate; FindInfoActivity checks
        // the typed ID number against them on the server.
        register("13913000004", "张三", "330102198001010011", "");
        FindInfoActivity activity = Robolectric.buildActivity(FindInfoActivity.class).setup().get();
        type(activity, R.id.find_info_phone, "13913000004");
        // An ID number that differs only in its last digits gets the mismatch toast and starts no
        // activity.
        type(activity, R.id.find_info_id, "330102198001010099");
        click(activity, R.id.find_info_action);
        waitForToast("手机号与身份证号码不匹配");
        assertNull(shadowOf(activity).getNextStartedActivity());

        type(activity, R.id.find_info_id, "330102198001010011");
        click(activity, R.id.find_info_action);
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeAccountActivity.class.getName(), next.getComponent().getClassName());
        // The phone is passed as an extra whose key is the class name string.
        assertEquals("13913000004", next.getStringExtra("ChangeAccountActivity"));
    }

    @Test
    public void changePasswordSendsTheNewPassword() throws Exception {
        register("13913000005");
        // ChangeAccountActivity reads the phone from this extra and shows it in change_phone.
        Intent intent = new Intent(BaseApplication.getInstance(), ChangeAccountActivity.class).putExtra("ChangeAccountActivity", "13913000005");
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class, intent).setup().get();
        assertEquals("13913000005", ((TextView) activity.findViewById(R.id.change_phone)).getText().toString());
        // Five characters are refused at once with a toast; six, as typed below, pass the check.
        type(activity, R.id.change_password, "xyz78");
        type(activity, R.id.change_pwd, "xyz78");
        click(activity, R.id.change_action);
        assertEquals("为了您的账号安全,密码必须大于6位", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.change_password, "xyz789");
        type(activity, R.id.change_pwd, "xyz789");
        click(activity, R.id.change_action);
        waitFor(activity::isFinishing);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password shows that the server stored it.
        LoginBean login = call(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), "13913000005", "xyz789"));
        assertEquals(0, login.getLoginState());
    }

    @Test
    public void detailsAreSentAndTheUserIsReadBack() throws Exception {
        // A null name registers without details, so DetailsActivity opens for a login-type-1 user.
        logIn("13913000006", null, null, null);
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class).setup().get();
        assertEquals("13913000006", ((TextView) activity.findViewById(R.id.details_account)).getText().toString());
        type(activity, R.id.detail_name, "李四");
        type(activity, R.id.detail_number, "33010219850203002X");
        click(activity, R.id.details_action);
        // With no driver type chosen, the submit is refused with a toast before any server call.
        assertEquals("请选择驾驶员类型", ShadowToast.getTextOfLatestToast());

        // The cruise type is chosen, then the plate is checked with the server before the submit.
        click(activity, R.id.detail_type_cruise);
        type(activity, R.id.detail_cphm_input, "T13006");
        click(activity, R.id.detail_cphm_verify);
        waitForToast("车牌号验证通过");
        click(activity, R.id.details_action);
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The birthday shown comes from the ID number's year, month and day digits (substring 6 to
        // 14), written as yyyy-MM-dd.
        assertEquals("1985-02-03", ((TextView) activity.findViewById(R.id.detail_birthday)).getText().toString());
        // A successful submit moves the login to type 2 and saves the user the server sends back.
        assertEquals(2, UserInfoUtil.getLoginType(activity));
        assertEquals("李四", UserInfoUtil.getUser(activity).getName());
        // The saved plate has a prefix in front of the typed T13006.
        assertEquals("浙AT13006", UserInfoUtil.getUser(activity).getCph());
        // cast(Exception.class) types call's result as Exception. Checking the now-registered
        // plate ends in the server's error, whose message is compared.
        Exception taken = call(OnlineClient.getInstance().verifyNumber("浙AT13006").cast(Exception.class));
        assertEquals("该车牌号已被登记", taken.getMessage());
    }
}
