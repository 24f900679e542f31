package com.sellatro.compositetaxi.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void listsItsTenPlaceholders() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DemoActivity.start(host);
        DemoActivity activity = Robolectric.buildActivity(DemoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(10, activity.mRecyclerView.getAdapter().getItemCount());
        assertEquals("测试0", ((TextView) activity.mRecyclerView.getChildAt(0)).getText().toString());
    }
}
