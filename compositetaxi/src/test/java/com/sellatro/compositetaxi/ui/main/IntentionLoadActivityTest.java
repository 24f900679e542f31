package com.sellatro.compositetaxi.ui.main;

import static org.junit.Assert.assertEquals;

import com.sellatro.compositetaxi.R;
import com.sellatro.compositetaxi.http.online.OnlineClient;
import com.sellatro.stub.StubServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntentionLoadActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void eachTabListsTheIntentionsOfItsKind() throws Exception {
        Screens.logIn("13912000201", "赵六", "330100199001010201");
        Screens.call(OnlineClient.getInstance().jobIntention(1, "13912000201", 1, "赵六"));
        Screens.call(OnlineClient.getInstance().jobIntention(3, "13912000201", 2, "赵六"));
        IntentionLoadActivity activity = Screens.next(Screens.host(), IntentionLoadActivity.class);
        Screens.await(() -> activity.mRecyclerView.getChildCount() > 0);
        assertEquals(Collections.singletonList("招聘巡游车白班驾驶员"), Screens.rows(activity.mRecyclerView, R.id.intention_item_title));

        activity.mTabLayout.getTabAt(1).select();
        Screens.await(() -> Screens.rows(activity.mRecyclerView, R.id.intention_item_title).contains("招聘网约车专职司机"));
        assertEquals(1, activity.mRecyclerView.getChildCount());
    }
}
