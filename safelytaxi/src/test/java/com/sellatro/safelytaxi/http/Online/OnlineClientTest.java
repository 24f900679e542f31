package com.sellatro.safelytaxi.http.Online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.safelytaxi.entry.home.InvoiceCodeBean;
import com.sellatro.safelytaxi.utils.AESUtils;
import com.sellatro.stub.StubServer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnlineClientTest {

    private final OnlineClient client = OnlineClient.getInstance();

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /**
     * Subscribes and runs the main looper until the answer arrives there.
     */
    private static <T> TestObserver<T> run(Observable<T> observable) throws InterruptedException {
        Looper[] deliveredOn = new Looper[1];
        TestObserver<T> observer = observable.doOnEach(n -> deliveredOn[0] = Looper.myLooper()).test();
        for (int i = 0; i < 500 && deliveredOn[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper(), deliveredOn[0]);
        return observer;
    }

    @Test
    public void aRegisteredDriverLogsInWithHisPasswordAndNotWithAnother() throws Exception {
        run(client.register("13900000001", "123456")).assertValueCount(1);
        LoginBean bean = run(client.login("uuid-1", "13900000001", "123456")).assertNoErrors().values().get(0);
        assertEquals(0, bean.getLoginState());
        run(client.login("uuid-1", "13900000001", "654321"))
                .assertNoValues()
                .assertError(e -> "账号或密码错误".equals(e.getMessage()));
    }

    @Test
    public void aFailedAnswerReachesTheSubscriberWithTheServersMessage() throws Exception {
        run(client.register("13900000002", "123456")).assertValueCount(1);
        run(client.register("13900000002", "123456"))
                .assertNoValues()
                .assertError(e -> "该手机号已注册".equals(e.getMessage()));
    }

    @Test
    public void listsAreUnwrappedAndAnIntentionIsReadBack() throws Exception {
        List<RecruitmentBean> jobs = run(client.getRecruitment(1)).assertNoErrors().values().get(0);
        assertFalse(jobs.isEmpty());
        RecruitmentBean job = jobs.get(0);
        run(client.jobIntention(job.getId(), "13900000003", 1, "张三")).assertValueCount(1);
        List<IntentionBean> intentions = run(client.getIntentionInfo("13900000003")).assertNoErrors().values().get(0);
        assertEquals(1, intentions.size());
        assertEquals(1, intentions.get(0).getInviteType());
        assertEquals(job.getCompany(), intentions.get(0).getCompany());
    }

    @Test
    public void theInvoiceCodeTheServerEncodesIsDecodedIntoItsFields() throws Exception {
        String phone = "13900000004";
        run(client.register(phone, "123456")).assertValueCount(1);
        // The driver's details, as DetailsActivity sends them.
        OnlineClient.createApi().postDetail("张三", phone, 1, "1990-01-01", "330100199001011234", "浙A12345",
                "杭州", "中国", "", "", "", 1, 1).blockingFirst();
        run(client.checkInInvoice(carCode("12345678|A1234"), phone)).assertValueCount(1);
        InvoiceCodeBean bean = run(client.getInvoiceCode(phone)).assertNoErrors().values().get(0);
        assertEquals(0, bean.getType());
        String[] fields = AESUtils.AESDncode(bean.getEncryptionCode()).split("\\|");
        assertEquals(4, fields.length);
        assertEquals(phone + "|张三|A1234", fields[0] + "|" + fields[1] + "|" + fields[2]);
        assertTrue(AESUtils.AESDncode("not-a-code").isEmpty());
    }

    /**
     * The code printed in the car: hex of AES/ECB/PKCS5Padding under the invoice key.
     */
    private static String carCode(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8), "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
