package com.sellatro.compositetaxi.http.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.safelytaxi.entry.LoginBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class OnlineClientTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    private Object mResult;
    private Thread mThread;

    /**
     * Subscribes and runs the main looper until the answer (or the error) arrives, which must be
     * delivered on the main thread.
     */
    private Object await(Observable<?> observable) throws InterruptedException {
        observable.subscribe(data -> { mResult = data; mThread = Thread.currentThread(); },
                e -> { mResult = e; mThread = Thread.currentThread(); });
        for (int i = 0; i < 1000 && mThread == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper().getThread(), mThread);
        return mResult;
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        assertEquals("注册成功", await(OnlineClient.getInstance().register("13900000601", "abc123")));
        mThread = null;
        LoginBean login = (LoginBean) await(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), "13900000601", "abc123"));
        assertEquals(0, login.getLoginState());
    }

    @Test
    public void wrongPasswordReachesTheSubscriberAsTheServersMessage() throws Exception {
        await(OnlineClient.getInstance().register("13900000602", "abc123"));
        mThread = null;
        Object error = await(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), "13900000602", "wrong"));
        assertTrue(error instanceof Exception);
        assertEquals("账号或密码错误", ((Exception) error).getMessage());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aListAnswerBecomesAList() throws Exception {
        List<RecruitmentBean> list = (List<RecruitmentBean>) await(OnlineClient.getInstance().getRecruitment(1));
        assertTrue(list.size() > 0);
        assertEquals("城东出租汽车公司", list.get(0).getCompany());
    }
}
