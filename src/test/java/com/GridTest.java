/*
 * Drives the grid on a short screen: first the paging, twenty cells and then all twenty-five once
 * the last cell of the first page is selected; then taps, where a more-app cell starts its store
 * link and a base opens the pager at that base.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.fugugo.clashofclans.strategybases.R;
import com.welrerex.haan.sonma.StrategyStore;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * On a wide, low screen only a few rows show, so the grid's second page waits for a scroll.
 */
@Config(qualifiers = "w800dp-h400dp")
public class GridTest extends AppTestBase {

    @Test
    public void showsTwentyThenTheRestAtTheEnd() throws Exception {
        GridView grid = grid(startApp().get());
        assertEquals(20, grid.getCount());
        waitFor(() -> grid.getChildCount() > 0 && iconLoaded(grid.getChildAt(0)));

        // Selecting index 19, the last of the first twenty, brings the page end into view, which
        // makes the grid load the rest; the sample has 25 entries, so this second page is the
        // last.
        grid.setSelection(19);
        waitFor(() -> grid.getCount() == 25);
        // Once everything shows, items holds allItems' entries in the same order.
        assertEquals(StrategyStore.allItems, StrategyStore.items);
    }

    @Test
    public void tapOpensBaseInPageViewOrMoreAppLink() throws Exception {
        MainActivity main = startApp().get();
        GridView grid = grid(main);
        int base = firstIndex(false);
        int moreApp = firstIndex(true);

        grid.getAdapter().getView(moreApp, null, grid).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Either of the sample's two more apps may sit at that cell.
        assertTrue(Arrays.asList("market://details?id=org.example.puzzle", "market://details?id=org.example.chess").contains(link.getDataString()));

        grid.getAdapter().getView(base, null, grid).performClick();
        waitFor(() -> main.findViewById(R.id.pager) != null);
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(base, pager.getCurrentItem());
        // Waiting for the pages keeps their image loads from ending in the next test.
        waitFor(() -> pagesLoaded(pager));
    }
}
