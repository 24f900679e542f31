/*
 * Exercises DetailsActivity, where a logged-in driver fills in personal details, and StubServer,
 * which checks them and stores them. The first test enters an ID number, lets the screen fill in
 * birthday and sex from it, picks an address from a three-level picker and submits, and then opens
 * a fresh screen to confirm it fills itself from what was saved. The second test shows two
 * separate refusals: a malformed ID number is stopped on the screen itself, and a plate that is
 * already registered is refused after a server check.
 */
package com.sellatro.safelytaxi.ui.account;

import static com.sellatro.safelytaxi.AppTestSupport.click;
import static com.sellatro.safelytaxi.AppTestSupport.clickItem;
import static com.sellatro.safelytaxi.AppTestSupport.logIn;
import static com.sellatro.safelytaxi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.entry.account.UserBean;
import com.sellatro.safelytaxi.utils.UserInfoUtil;
import com.sellatro.stub.StubServer;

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
        // Runs once for the class, before any test reaches the server.
        StubServer.ensureStarted();
    }

    @Test
    public void detailsAreSubmittedAndShownAgainFromTheServer() throws Exception {
        // Type 1 means the driver is logged in but has no details on record, which is the state in
        // which this screen collects them.
        logIn("13910000001", 1);
        DetailsActivity activity = Robolectric.setupActivity(DetailsActivity.class);
        ((EditText) activity.findViewById(R.id.detail_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.detail_number)).setText("11010519491231002x");
        // The verify button fills birthday and sex from the number: this one gives 1949-12-31 and
        // selects woman.
        click(activity.findViewById(R.id.detail_number_verify));
        assertEquals("1949-12-31", ((EditText) activity.findViewById(R.id.detail_birthday)).getText().toString());
        assertEquals(R.id.detail_sex_woman, ((RadioGroup) activity.findViewById(R.id.detail_sex)).getCheckedRadioButtonId());

        click(activity.findViewById(R.id.detail_address_container));
        Dialog picker = ShadowDialog.getLatestDialog();
        clickItem(picker.findViewById(R.id.address_province), 0, R.id.textview);
        clickItem(picker.findViewById(R.id.address_city), 0, R.id.textview);
        clickItem(picker.findViewById(R.id.address_area), 2, R.id.textview);
        // Picking the area, the last level, closes the picker.
        assertFalse(picker.isShowing());
        assertEquals("浙江省杭州市西湖区", ((TextView) activity.findViewById(R.id.detail_address)).getText().toString());
        ((EditText) activity.findViewById(R.id.detail_address_details)).setText("文三路1号");
        ((CheckBox) activity.findViewById(R.id.detail_type_cruise)).setChecked(true);
        ((EditText) activity.findViewById(R.id.detail_cphm_input)).setText("a10001");
        click(activity.findViewById(R.id.detail_detail_action));
        // The screen finishes once the server accepts the details.
        waitFor(activity::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        // Once the details are saved, the login type moves from 1 to 2.
        assertEquals(2, UserInfoUtil.getLoginType(app));
        UserBean user = UserInfoUtil.getUser(app);
        // The plate typed as a10001 is stored in upper case with the province prefix added.
        assertEquals("浙A10001", user.getCph());
        // The lower-case x that ends the typed ID number is stored as an upper-case X.
        assertEquals("11010519491231002X", user.getIdNumber());

        // A second screen, opened after the first finished, shows the saved values; its plate
        // field holds only the part after the prefix.
        DetailsActivity again = Robolectric.setupActivity(DetailsActivity.class);
        assertEquals("张三", ((EditText) again.findViewById(R.id.detail_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) again.findViewById(R.id.detail_address)).getText().toString());
        assertEquals("文三路1号", ((EditText) again.findViewById(R.id.detail_address_details)).getText().toString());
        assertEquals("A10001", ((EditText) again.findViewById(R.id.detail_cphm_input)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.detail_type_cruise)).isChecked());
    }

    @Test
    public void aWrongIdNumberStopsTheSubmitAndATakenPlateIsRefusedByTheServer() throws Exception {
        logIn("13910000003", 2);
        logIn("13910000002", 1);
        DetailsActivity activity = Robolectric.setupActivity(DetailsActivity.class);
        ((EditText) activity.findViewById(R.id.detail_name)).setText("李四");
        ((RadioGroup) activity.findViewById(R.id.detail_sex)).check(R.id.detail_sex_man);
        ((EditText) activity.findViewById(R.id.detail_birthday)).setText("1990-01-01");
        ((EditText) activity.findViewById(R.id.detail_number)).setText("33010619900101123");
        click(activity.findViewById(R.id.detail_detail_action));
        // Asserted without waiting: the 17-character number is refused on the screen, one
        // character short of a full ID number, and nothing is sent.
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.detail_type_online)).setChecked(true);
        ((EditText) activity.findViewById(R.id.detail_cphm_input)).setText("A00003");
        click(activity.findViewById(R.id.detail_cphm_verify));
        // The plate check goes to the server, so the test polls for the toast.
        waitFor(() -> "该车牌号已被登记".equals(ShadowToast.getTextOfLatestToast()));
    }
}
