/*
 * Binds MeAdapter to a RecyclerView in a plain activity. It checks that six rows are laid out,
 * that the row at position 4 shows its title, and that tapping that row's container calls the
 * listener with the position and the entry.
 */
package com.sellatro.safelytaxi.adapter.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.safelytaxi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeAdapterTest {

    @Test
    public void theMeTabsRowsShowTheirTitlesAndATapTellsWhichEntry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MeAdapter adapter = new MeAdapter(activity);
        String[] clicked = new String[1];
        // The listener writes the position followed by the entry's title into a one-element array,
        // which the lambda is allowed to assign. A tap on row 4 therefore yields 4 followed by
        // that title.
        adapter.setOnClickListener((bean, position) -> clicked[0] = position + bean.getTitle());
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Six child views are attached once the main looper has run the layout.
        assertEquals(6, list.getChildCount());
        View row = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals("用户反馈建议", ((TextView) row.findViewById(R.id.me_title)).getText().toString());
        row.findViewById(R.id.me_container).performClick();
        assertEquals("4用户反馈建议", clicked[0]);
    }
}
