/*
 * Robolectric tests for the life tab. The first test builds a LifeAdapter on a bare activity, puts
 * it in a four-column grid, and checks the tiles it supplies and the click callback. The second
 * starts LifeInfoActivity through its start helper with a UrlBean, then checks the toolbar title
 * and the URL its WebView loaded.
 */
package com.sellatro.safelytaxi.ui.life;

import static com.sellatro.safelytaxi.AppTestSupport.host;
import static com.sellatro.safelytaxi.AppTestSupport.open;
import static com.sellatro.safelytaxi.AppTestSupport.row;
import static com.sellatro.safelytaxi.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.safelytaxi.R;
import com.sellatro.safelytaxi.adapter.ActionBean;
import com.sellatro.safelytaxi.adapter.life.LifeAdapter;
import com.sellatro.safelytaxi.entry.UrlBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The life tab's grid of tiles and the web page a tile opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeScreensTest {

    @Test
    public void theGridShowsEveryTileOnOneSpanAndHandsOnTheTappedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LifeAdapter adapter = new LifeAdapter(host);
        List<String> tapped = new ArrayList<>();
        adapter.setOnClickListener(bean -> tapped.add(bean.getTitle()));
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 4));
        grid.setAdapter(adapter);

        // The adapter is given no list, so its 20 tiles come entirely from its own construction
        // with the host context.
        assertEquals(20, adapter.getItemCount());
        // Each tile must report an index of 1, the span the test name refers to in this
        // four-column grid.
        for (ActionBean bean : adapter.getDataList()) assertEquals(1, bean.getIndex());
        // Position 19 is the last of the 20 tiles, so its title confirms that the built-in order
        // runs to its end.
        assertEquals("维修网点", text(row(grid, 19), R.id.life_info_title));
        // The tap goes to the life_info_item view inside the row rather than to the row itself, so
        // only the listener set above records a title.
        row(grid, 0).findViewById(R.id.life_info_item).performClick();
        assertEquals(List.of("公交车"), tapped);
    }

    @Test
    public void aTileOpensItsPageUnderItsTitle() {
        LifeInfoActivity.start(host(), new UrlBean("维修网点", "file:///android_asset/main.html"));
        LifeInfoActivity page = open(LifeInfoActivity.class);
        // Idling the main looper runs the work posted during creation, so the toolbar title and
        // the WebView load are in place before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("维修网点", text(page.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals("file:///android_asset/main.html", shadowOf((WebView) page.findViewById(R.id.life_info_container)).getLastLoadedUrl());
    }
}
