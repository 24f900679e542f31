/*
 * Starts DemoActivity through its static start method from a bare host activity and builds it from
 * the intent it recorded. The test then checks that the list adapter holds ten items and reads the
 * first row's text.
 */
package com.sellatro.compositetaxi.ui;

import static com.sellatro.compositetaxi.AppTestSupport.host;
import static com.sellatro.compositetaxi.AppTestSupport.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void listsItsTenPlaceholders() {
        Activity host = host();
        DemoActivity.start(host);
        DemoActivity activity = next(host, DemoActivity.class);
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());
        // The first child of the list is cast directly to TextView, so each row's view is a
        // TextView itself.
        assertEquals("测试0", ((TextView) activity.mRecyclerView.getChildAt(0)).getText().toString());
    }
}
