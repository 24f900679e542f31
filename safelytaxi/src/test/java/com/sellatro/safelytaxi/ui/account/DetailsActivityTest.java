package com.sellatro.safelytaxi.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.safelytaxi.BaseApplication;
import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.http.Online.OnlineClient;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.stub.StubServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A registered driver logged in without details (login type 1), as LoginDialog leaves him.
     */
    static void logInWithoutDetails(String phone) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        boolean[] registered = {false};
        OnlineClient.getInstance().register(phone, "123456").subscribe(s -> registered[0] = true);
        waitFor(() -> registered[0]);
        UserInfoUtil.savePhone(app, phone);
        UserInfoUtil.savePassword(app, "123456");
        UserInfoUtil.saveLoginType(app, 1);
        BaseApplication.getInstance().setLoginType(1);
    }

    /**
     * A tap, then the main looper runs (ButterKnife takes the next tap only after that).
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void detailsAreSubmittedAndShownAgainFromTheServer() throws Exception {
        logInWithoutDetails("13910000001");
        DetailsActivity activity = Robolectric.setupActivity(DetailsActivity.class);
        ((EditText) activity.findViewById(R.id.detail_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.detail_number)).setText("11010519491231002x");
        click(activity.findViewById(R.id.detail_number_verify));
        assertEquals("1949-12-31", ((EditText) activity.findViewById(R.id.detail_birthday)).getText().toString());
        assertEquals(R.id.detail_sex_woman, ((RadioGroup) activity.findViewById(R.id.detail_sex)).getCheckedRadioButtonId());

        click(activity.findViewById(R.id.detail_address_container));
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        clickRow(picker.findViewById(R.id.address_province), 0);
        clickRow(picker.findViewById(R.id.address_city), 0);
        clickRow(picker.findViewById(R.id.address_area), 2);
        assertFalse(picker.isShowing());
        assertEquals("浙江省杭州市西湖区", ((TextView) activity.findViewById(R.id.detail_address)).getText().toString());
        ((EditText) activity.findViewById(R.id.detail_address_details)).setText("文三路1号");
        ((CheckBox) activity.findViewById(R.id.detail_type_cruise)).setChecked(true);
        ((EditText) activity.findViewById(R.id.detail_cphm_input)).setText("a10001");
        click(activity.findViewById(R.id.detail_detail_action));
        waitFor(activity::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        assertEquals(2, UserInfoUtil.getLoginType(app));
        UserBean user = UserInfoUtil.getUser(app);
        assertEquals("浙A10001", user.getCph());
        assertEquals("11010519491231002X", user.getIdNumber());

        DetailsActivity again = Robolectric.setupActivity(DetailsActivity.class);
        assertEquals("张三", ((EditText) again.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) again.findViewById(R.id.detail_address)).getText().toString());
        assertEquals("文三路1号", ((EditText) again.findViewById(R.id.detail_address_details)).getText().toString());
        assertEquals("A10001", ((EditText) again.findViewById(R.id.detail_cphm_input)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.detail_type_cruise)).isChecked());
    }

    @Test
    public void aWrongIdNumberStopsTheSubmitAndATakenPlateIsRefusedByTheServer() throws Exception {
        logInWithoutDetails("13910000003");
        boolean[] posted = {false};
        OnlineClient.getInstance().postDetail("王五", "13910000003", 1, "1990-01-01", "330106199001011248", "浙A10002",
                "浙江省杭州市西湖区 文三路2号", "", 1, 0).subscribe(s -> posted[0] = true);
        waitFor(() -> posted[0]);

        logInWithoutDetails("13910000002");
        DetailsActivity activity = Robolectric.setupActivity(DetailsActivity.class);
        ((EditText) activity.findViewById(R.id.detail_name)).setText("李四");
        ((RadioGroup) activity.findViewById(R.id.detail_sex)).check(R.id.detail_sex_man);
        ((EditText) activity.findViewById(R.id.detail_birthday)).setText("1990-01-01");
        ((EditText) activity.findViewById(R.id.detail_number)).setText("330106199001011230");
        click(activity.findViewById(R.id.detail_detail_action));
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.detail_type_online)).setChecked(true);
        ((EditText) activity.findViewById(R.id.detail_cphm_input)).setText("A10002");
        click(activity.findViewById(R.id.detail_cphm_verify));
        waitFor(() -> "该车牌号已被登记".equals(ShadowToast.getTextOfLatestToast()));
    }
}
