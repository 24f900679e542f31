/*
 * Drives the service-tab activities under Robolectric against the StubServer and checks both what
 * each screen shows and what the server holds afterwards. Steps go through the AppTestSupport
 * helpers: open, click and press act on screens and dialogs, and waitFor blocks until an
 * asynchronous answer has shown up. ask turns a request into its first Notification, so a test can
 * assert on a server reply or on its error message. openForm holds back typing until the form's
 * own look-up of an earlier record has settled. The job tests each log in with a different phone
 * number and read records back by that number.
 */
package com.sellatro.safelytaxi.ui.service;

import static com.sellatro.safelytaxi.AppTestSupport.app;
import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.dialog;
import static com.sellatro.safelytaxi.AppTestSupport.host;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.open;
import static com.sellatro.safelytaxi.AppTestSupport.press;
import static com.sellatro.safelytaxi.AppTestSupport.row;
import static com.sellatro.safelytaxi.AppTestSupport.started;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sellatro.commonlib.utils.SPUtil;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.BlogInfoBean;
import com.sellatro.safelytaxi.entry.JobInfoBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.stub.StubServer;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens behind the service tab: job-wanted forms, leases, owners' posts and the web pages,
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * Runs once before any test in the class, so every activity request below has a server to
     * reach.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Looks the field up under the given root, so it works with any window's decor view; setting
     * the text also fires the field's text watchers, which is how the company filter in the lease
     * test gets applied.
     */
    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** What the server answers, or its error. */
    private static <T> Notification<T> ask(Observable<T> call) {
        // materialize turns the value, the error and the completion into plain Notification
        // values, so a failing request ends up as a value here instead of failing the observer.
        TestObserver<Notification<T>> answer = call.materialize().test();
        // Blocks until at least one notification has arrived, because the request answers on
        // another thread.
        waitFor(() -> answer.values().size() > 0);
        // Only the first notification counts: the value for a successful call, the error for a
        // failed one (read with getError), or a bare completion with a null value if the call
        // emits nothing.
        return answer.values().get(0);
    }

    /** The job-wanted form once its look-up of an earlier record has answered. */
    private static <T extends android.app.Activity> T openForm(Class<T> form) {
        T screen = open(form);
        // The form shows a dialog while it looks up an earlier record; the wait ends once that
        // dialog is closed or has been replaced by the MaterialDialog that offers an existing
        // record.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() || ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        return screen;
    }

    /**
     * Runs one record through its life: it is posted, the form is reopened and offers the record
     * for editing, an update is refused while the age is empty and then accepted, and finally the
     * record is withdrawn from the dialog.
     */
    @Test
    public void aJobWantedRecordIsPostedThenEditedThenWithdrawn() {
        String phone = "13907000011";
        logIn(phone, "王五", "330100199001011234", "浙A12345");
        JobOnlineActivity.start(host());
        JobOnlineActivity form = openForm(JobOnlineActivity.class);
        assertEquals("王五", ((EditText) form.findViewById(R.id.job_online_name)).getText().toString());
        type(form.getWindow().getDecorView(), R.id.job_online_age, "35");
        type(form.getWindow().getDecorView(), R.id.job_cruise_wage, "8000");
        ((RadioGroup) form.findViewById(R.id.job_online_type)).check(R.id.job_type_type0);
        click(form.findViewById(R.id.job_online_submit));
        waitFor(form::isFinishing);
        assertEquals("发布求职信息成功", ShadowToast.getTextOfLatestToast());
        // Type 2 is the kind this form's records are read back under; the cruise form's records
        // are read back with 1.
        JobInfoBean posted = ask(OnlineClient.getInstance().getJobInfo(phone, 2)).getValue();
        assertEquals(8000, posted.getExpect());
        // Checking job_type_type0 on the form is stored on the server as isCar 1.
        assertEquals(1, posted.getIsCar());

        JobOnlineActivity.start(host());
        form = openForm(JobOnlineActivity.class);
        // On the second opening the look-up finds the record posted above and says so in the
        // dialog.
        assertEquals("查询到您有已申请的求职记录", dialog().getContentView().getText().toString());
        // The negative answer keeps the form open with the stored record loaded into it, as the
        // next asserts show, and the submit button now reads as edit.
        press(DialogAction.NEGATIVE);
        assertEquals("8000", ((EditText) form.findViewById(R.id.job_cruise_wage)).getText().toString());
        assertEquals(R.id.job_type_type0, ((RadioGroup) form.findViewById(R.id.job_online_type)).getCheckedRadioButtonId());
        assertEquals("编辑", text(form.getWindow().getDecorView(), R.id.job_online_submit));
        // An empty age is refused by a toast before anything is sent, and the form stays open.
        type(form.getWindow().getDecorView(), R.id.job_online_age, "");
        click(form.findViewById(R.id.job_online_submit));
        assertEquals("请输入您的年龄", ShadowToast.getTextOfLatestToast());
        type(form.getWindow().getDecorView(), R.id.job_online_age, "36");
        type(form.getWindow().getDecorView(), R.id.job_cruise_wage, "9000");
        click(form.findViewById(R.id.job_online_submit));
        waitFor(form::isFinishing);
        assertEquals("更新信息成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(9000, ask(OnlineClient.getInstance().getJobInfo(phone, 2)).getValue().getExpect());

        JobOnlineActivity.start(host());
        openForm(JobOnlineActivity.class);
        // The neutral choice on the look-up dialog, confirmed with the positive button of the
        // dialog that follows, withdraws the record.
        press(DialogAction.NEUTRAL);
        press(DialogAction.POSITIVE);
        // The form does not finish here, so the test waits for the withdrawal toast instead.
        waitFor(() -> "撤消记录成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Once the record is gone, the look-up fails, and its error message is the server's way of
        // reporting that no record exists.
        assertEquals("暂无求职信息", ask(OnlineClient.getInstance().getJobInfo(phone, 2)).getError().getMessage());
    }

    /**
     * Each missing field is refused by its own toast: age alone gives the wage message, and wage
     * alone gives the age message. The form stays open and the server never receives a record.
     */
    @Test
    public void aJobWantedRecordWithoutAWageOrAnAgeIsRefusedAndNothingIsSent() {
        String phone = "13907000012";
        logIn(phone, "王五", "330100199001011234", "浙A12345");
        JobOnlineActivity.start(host());
        JobOnlineActivity form = openForm(JobOnlineActivity.class);
        type(form.getWindow().getDecorView(), R.id.job_online_age, "35");
        click(form.findViewById(R.id.job_online_submit));
        assertEquals("请输入期望薪资", ShadowToast.getTextOfLatestToast());
        type(form.getWindow().getDecorView(), R.id.job_online_age, "");
        type(form.getWindow().getDecorView(), R.id.job_cruise_wage, "8000");
        click(form.findViewById(R.id.job_online_submit));
        assertEquals("请输入您的年龄", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals("暂无求职信息", ask(OnlineClient.getInstance().getJobInfo(phone, 2)).getError().getMessage());
    }

    /**
     * The cruise form checks its fields in order (age, then driving years, then wage), and each
     * submit names the first one still empty.
     */
    @Test
    public void aCruiseJobWantedRecordNeedsAgeYearsAndWageAndIsPosted() {
        String phone = "13907000013";
        logIn(phone, "钱七", "330100199001011234", "浙A12345");
        JobCruiseActivity.start(host());
        JobCruiseActivity form = openForm(JobCruiseActivity.class);
        View root = form.getWindow().getDecorView();
        click(form.findViewById(R.id.job_cruise_submit));
        assertEquals("请输入您的年龄", ShadowToast.getTextOfLatestToast());
        type(root, R.id.job_cruise_age, "40");
        click(form.findViewById(R.id.job_cruise_submit));
        assertEquals("请输入您的驾龄", ShadowToast.getTextOfLatestToast());
        type(root, R.id.job_cruise_years, "12");
        click(form.findViewById(R.id.job_cruise_submit));
        assertEquals("请输入期望薪资", ShadowToast.getTextOfLatestToast());
        type(root, R.id.job_cruise_wage, "7000");
        ((RadioGroup) form.findViewById(R.id.job_cruise_shift)).check(R.id.job_shift_night);
        click(form.findViewById(R.id.job_cruise_submit));
        waitFor(form::isFinishing);
        assertEquals("发布求职信息成功", ShadowToast.getTextOfLatestToast());

        // Read back with type 1, the cruise kind: the name comes from the login, 12 from the years
        // field, shift 2 from the night button and 7000 from the wage.
        JobInfoBean posted = ask(OnlineClient.getInstance().getJobInfo(phone, 1)).getValue();
        assertEquals("钱七", posted.getDriverName());
        assertEquals(12, posted.getDriverold());
        assertEquals(2, posted.getShift());
        assertEquals(7000, posted.getExpect());
    }

    /**
     * The lease list starts with two entries; typing a company narrows it to one. Tapping that
     * entry opens its details, and the call button, after the positive answer in its confirmation
     * dialog, starts ACTION_CALL to the contact's number.
     */
    @Test
    public void leasesAreFilteredAndOneOpensWithItsDetailsAndDialsItsContact() {
        RentalCarActivity.start(host());
        RentalCarActivity screen = open(RentalCarActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // The list fills asynchronously, so the test waits for the count rather than reading it
        // straight away.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("纯电动出租车", text(row(list, 0), R.id.rentalcar_info_label));
        // Typing into the company field is enough to re-filter: the list drops from 2 rows to 1
        // without any submit.
        type(screen.getWindow().getDecorView(), R.id.rentalcar_company, "城西");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("混动网约车", text(row(list, 0), R.id.rentalcar_info_label));

        click(row(list, 0).findViewById(R.id.rentalcar_info_container));
        CarInfoActivity car = open(CarInfoActivity.class);
        View root = car.getWindow().getDecorView();
        assertEquals("5200", text(root, R.id.car_info_price));
        assertEquals("城西出行服务公司", text(root, R.id.car_info_company));
        assertEquals("李经理", text(root, R.id.car_info_name));
        // The extra details are shown as lines joined with newlines, so one of them is checked
        // with the newlines on both sides.
        assertTrue(text(root, R.id.car_info_other).contains("\n【车辆行驶里程】1万公里\n"));
        // CALL_PHONE is granted before the tap, so the confirmation leads straight to the dial
        // intent.
        shadowOf(car.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(car.findViewById(R.id.car_info_call));
        assertEquals("确定拨打0571-00000002", dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);
        Intent call = started();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0571-00000002", call.getDataString());
    }

    /** An owner's post, as the backend's publish form sends it. */
    private static void post(String phone, String text) throws Exception {
        // Sends phone, text and type in the query string and an empty multipart "note" part, the
        // shape the publish endpoint accepts.
        Request request = new Request.Builder()
                .url("http://portal.example:15001/api-registered/sendPublichMsg?phone=" + phone + "&wb=" + text + "&type=巡游车")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("note", "").build()).build();
        // Runs synchronously, and closing the response releases its connection; the status code is
        // not checked.
        new OkHttpClient().newCall(request).execute().close();
    }

    /**
     * A linear search over the list's rows by their content text; it returns -1 when no row shows
     * the text, which the waits below rely on.
     */
    private static int rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), R.id.blog_info_content))) return i;
        }
        return -1;
    }

    /**
     * Two numbers post under the same type, and the device's phone is set to the first. Only the
     * post by that number shows a delete button. The other post's phone button dials its author,
     * and deleting the own post removes it from both the list and the server.
     */
    @Test
    public void theOwnersPostsOfATypeAreListedTheirAuthorsDialledAndOnesOwnDeleted() throws Exception {
        String me = "13907000021";
        post(me, "转让巡游车一辆");
        post("13907000022", "求租巡游车");
        UserInfoUtil.savePhone(app(), me);
        BlogLoadActivity.start(host(), "巡游车");
        BlogLoadActivity screen = open(BlogLoadActivity.class);
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // Both posts have to be listed before the rows are read, because the list loads
        // asynchronously.
        waitFor(() -> rowOf(list, "求租巡游车") >= 0 && rowOf(list, "转让巡游车一辆") >= 0);
        View theirs = row(list, rowOf(list, "求租巡游车"));
        assertEquals(View.GONE, theirs.findViewById(R.id.blog_info_delete).getVisibility());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(theirs.findViewById(R.id.blog_info_phone));
        press(DialogAction.POSITIVE);
        assertEquals("tel:13907000022", started().getDataString());

        View mine = row(list, rowOf(list, "转让巡游车一辆"));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.blog_info_delete).getVisibility());
        click(mine.findViewById(R.id.blog_info_delete));
        assertEquals("确认删除?", dialog().getContentView().getText().toString());
        press(DialogAction.POSITIVE);
        waitFor(() -> rowOf(list, "转让巡游车一辆") < 0);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // Asserted empty even though the other number's post of the same type still exists.
        List<BlogInfoBean> left = ask(OnlineClient.getInstance().getMessage("巡游车", me)).getValue();
        assertTrue(left.isEmpty());
    }

    @Test
    public void aPictureOpensFullScreenAndATapClosesIt() {
        ReadActivity.start(host(), "http://203.0.113.10/czczhfwpt/common/pic?key=1.jpg");
        ReadActivity screen = open(ReadActivity.class);
        click(screen.findViewById(R.id.read_container));
        assertTrue(screen.isFinishing());
    }

    /**
     * The Aikai page, its apk's download started from it.
     */
    private static void downloadAikai(AikaiWebActivity screen) {
        // Checks that the page loaded its URL, then fires the WebView's download callback for an
        // apk and finds the resulting DownloadManager request through the id the activity stored.
        WebView web = screen.findViewById(R.id.aikai_web);
        assertEquals("http://download.example/aikai/index.html", shadowOf(web).getLastLoadedUrl());

        // The storage permission is granted before the callback fires, so the callback goes on to
        // enqueue the download.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getDownloadListener().onDownloadStart("http://download.example/aikai/aikai.apk", "", "",
                "application/vnd.android.package-archive", 0);
        // The stored id links the callback to the enqueued request; -1 is returned when nothing
        // was stored, and then no request is found.
        long id = SPUtil.getInstance().read(screen, "app_info_sp", "upgrade_index", -1L);
        DownloadManager.Request request = shadowOf(screen.getSystemService(DownloadManager.class)).getRequest(id);
        assertEquals("http://download.example/aikai/aikai.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void theAikaiPageLoadsAndItsApkIsDownloadedOnceStorageIsAllowed() {
        AikaiWebActivity.start(host(), "http://download.example/aikai/index.html");
        downloadAikai(open(AikaiWebActivity.class));
        // the progress polling stops once the download reports as many bytes as its size (none here)
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAikaiDownloadsProgressClosesWithThePage() {
        AikaiWebActivity.start(host(), "http://download.example/aikai/index.html");
        // Builds the activity from the intent start issued, so it gets its URL extra, and keeps
        // the controller so the test can destroy it.
        ActivityController<AikaiWebActivity> page = Robolectric.buildActivity(AikaiWebActivity.class, started()).setup();
        downloadAikai(page.get());
        // Destroying the page has to dismiss the download's progress dialog with it.
        page.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePictureDialogHandsOnTheChoiceAndCloses() {
        ReadActivity.start(host(), "");
        ReadActivity screen = open(ReadActivity.class);
        // A mutable holder, because the anonymous listener can only capture effectively final
        // locals.
        StringBuilder chosen = new StringBuilder();
        PictureDialog.getInstance(screen).setDialogListener(new PictureDialog.DialogListener() {
            @Override
            public void onPhoto() {
                chosen.append("photo");
            }

            @Override
            public void onAlbum() {
                chosen.append("album");
            }
        });
        click(dialog().findViewById(R.id.dialog_action_album));
        assertEquals("album", chosen.toString());
        assertFalse(dialog().isShowing());
    }
}
