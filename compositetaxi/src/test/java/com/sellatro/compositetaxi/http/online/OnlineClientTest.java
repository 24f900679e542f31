package com.sellatro.compositetaxi.http.online;

import static com.sellatro.compositetaxi.AppTestSupport.call;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.stub.StubServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The client's unwrapping of the server's list answers (flatListResult), delivered on the main
 * thread. Its errors reach the screens: see AccountTest.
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
    public void aListAnswerBecomesAList() {
        List<?> list = (List<?>) answer(OnlineClient.getInstance().getRecruitment(1));
        assertTrue(list.size() > 0);
        assertTrue(list.get(0) instanceof RecruitmentBean);
    }
}
