package com.sellatro.compositetaxi.http.online;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sellatro.commonlib.utils.AppInfoUtil;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The client's unwrapping of the server's answers (flatResult, flatResult0): the data of an
 * answer, or an error with the server's message, delivered on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineClientTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    /** The answer (or the error), which must be delivered on the main thread. */
    private static Object answer(Observable<?> observable) {
        Thread[] thread = new Thread[1];
        Object answer = call(observable.doOnEach(n -> thread[0] = Thread.currentThread()));
        assertSame(Looper.getMainLooper().getThread(), thread[0]);
        return answer;
    }

    @Test
    public void anAnswerBecomesItsData() {
        assertEquals("注册成功", answer(OnlineClient.getInstance().register("13900000601", "abc123")));
    }

    @Test
    public void wrongPasswordReachesTheSubscriberAsTheServersMessage() {
        answer(OnlineClient.getInstance().register("13900000602", "abc123"));
        Object error = answer(OnlineClient.getInstance().login(AppInfoUtil.getUUID(), "13900000602", "wrong"));
        assertTrue(error instanceof Exception);
        assertEquals("账号或密码错误", ((Exception) error).getMessage());
    }

    @Test
    public void aListAnswerBecomesAList() {
        List<?> list = (List<?>) answer(OnlineClient.getInstance().getRecruitment(1));
        assertTrue(list.size() > 0);
        assertTrue(list.get(0) instanceof RecruitmentBean);
    }
}
