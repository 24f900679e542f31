/*
 * Checks that HingeActivity and AwaitCarActivity fill their lists from StubServer. Each test
 * builds the activity directly and compares one row's visible texts with the expected station
 * line. row() joins those texts with a space after each TextView.
 */
package com.sellatro.compositetaxi.ui.item;

import static com.sellatro.compositetaxi.AppTestSupport.row;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.sellatro.compositetaxi.R;
import com.sellatro.stub.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The stations' waiting times: HingeActivity and the unrouted AwaitCarActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HingeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void stationsShowTheirWaitingTimes() {
        HingeActivity activity = Robolectric.buildActivity(HingeActivity.class).setup().get();
        // Row 0's texts in view order: the station name followed by four numbers, each with its
        // trailing space.
        assertEquals("东站候车区 12 30 25 42 ", row(activity.findViewById(R.id.swipe_target), 0));
    }

    @Test
    public void awaitCarShowsTheStationsFromItsStartMethod() {
        AwaitCarActivity activity = Robolectric.buildActivity(AwaitCarActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // Row 1, the second station, is read; row waits until the adapter holds it.
        assertEquals("机场候车区 48(辆) 70(分钟) 2024-05-06 10:00:00 ", row(list, 1));
    }
}
