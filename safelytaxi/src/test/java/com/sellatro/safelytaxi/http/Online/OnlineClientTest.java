/*
 * Calls OnlineClient with StubServer running and checks that its observables deliver on the main
 * looper and unwrap the server's lists. The one test chains three calls: it reads the job list,
 * posts an intention for the first job, and reads the intentions back for the same phone number.
 */
package com.sellatro.safelytaxi.http.Online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellatro.safelytaxi.entry.IntentionBean;
import com.sellatro.safelytaxi.entry.RecruitmentBean;
import com.sellatro.stub.StubServer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.TestObserver;

import java.util.List;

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
        // doOnEach records the looper of each notification. The loop idles the main looper up to
        // 500 times, 20 ms apart (about ten seconds), until something arrives. The assertion then
        // requires that it was delivered on the main looper.
        TestObserver<T> observer = observable.doOnEach(n -> deliveredOn[0] = Looper.myLooper()).test();
        for (int i = 0; i < 500 && deliveredOn[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(Looper.getMainLooper(), deliveredOn[0]);
        return observer;
    }

    @Test
    public void listsAreUnwrappedAndAnIntentionIsReadBack() throws Exception {
        List<RecruitmentBean> jobs = run(client.getRecruitment(1)).assertNoErrors().values().get(0);
        assertFalse(jobs.isEmpty());
        RecruitmentBean job = jobs.get(0);
        run(client.jobIntention(job.getId(), "13900000003", 1, "张三")).assertValueCount(1);
        // Exactly one intention is expected for this number, the one just posted. It should carry
        // invite type 1 and the posted job's company.
        List<IntentionBean> intentions = run(client.getIntentionInfo("13900000003")).assertNoErrors().values().get(0);
        assertEquals(1, intentions.size());
        assertEquals(1, intentions.get(0).getInviteType());
        assertEquals(job.getCompany(), intentions.get(0).getCompany());
    }
}
