/*
 * Each test starts the app from the splash screen, waits with grid for the loaded hall, then acts
 * through the drawer, the menu or the back key and checks the title, StrategyStore's lists, the
 * intents started or the dialogs shown. The base class points the server back at the sample before
 * each test, so serve in one test does not reach the next. selectInDrawer is shared with PageTest.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.fugugo.clashofclans.strategybases.R;
import com.welrerex.haan.sonma.AdConfig;
import com.welrerex.haan.sonma.ServerPaths;
import com.welrerex.haan.sonma.StrategyItem;
import com.welrerex.haan.sonma.StrategyStore;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

public class MainTest extends AppTestBase {

    static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    static void selectInDrawer(MainActivity main, int item) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer is opened first so that the tests can check that choosing an item closes it
        // again.
        drawer.openDrawer(GravityCompat.START);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item as if it were tapped, so the activity's drawer
        // selection code handles it.
        navigation.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void loadsHall10IntoTheGrid() throws Exception {
        MainActivity main = startApp().get();

        // On the default screen all 25 of the sample's hall 10 entries reach the grid, not only
        // the first twenty.
        assertEquals(25, grid(main).getCount());
        assertEquals("Hall 10", title(main));
        assertEquals(25, StrategyStore.allItems.size());
        for (int i = 0; i < StrategyStore.allItems.size(); i++) {
            StrategyItem item = StrategyStore.allItems.get(i);
            if (item.hasAbsoluteUrls) {
                // More-app entries sit in the first half: with 25 entries, at an index of at most
                // 25 / 2 = 12.
                assertTrue(i <= StrategyStore.allItems.size() / 2);
                // A more-app icon keeps the sample's absolute url, on the port the server listens
                // on.
                assertEquals("http://127.0.0.1:8765/data/app.png", item.iconUrl);
            } else {
                assertEquals(10, item.sectionId);
                // Base urls are built from dataUrl, the hall number and a file name, as dataUrl +
                // 10/icon/name.png.
                assertTrue(item.iconUrl.matches(ServerPaths.dataUrl + "10/icon/[a-z]+\\.png"));
                assertTrue(item.imageUrl.matches(ServerPaths.dataUrl + "10/image/base-[a-z]+\\.png"));
            }
        }
    }

    @Test
    public void failedLoadShowsToast() throws Exception {
        // With neither config.json nor bases.json served, the load fails.
        serve(null, null);
        MainActivity main = startApp().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Can not get data! Please try again!", ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed on failure as well.
        assertFalse(main.progressDialog.isShowing());
    }

    @Test
    public void hallWithNoBasesShowsTheMoreApps() throws Exception {
        MainActivity main = startApp().get();
        grid(main);
        selectInDrawer(main, R.id.btnHall4);
        waitFor(() -> title(main).equals("Hall 4"));
        // Hall 4 has no bases in the sample, so only the two more apps fill its grid.
        assertEquals(2, grid(main).getCount());
        assertTrue(StrategyStore.allItems.stream().allMatch(item -> item.hasAbsoluteUrls));
    }

    @Test
    public void drawerItemsLoadHallsShareRateAndClose() throws Exception {
        MainActivity main = startApp().get();
        grid(main);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        selectInDrawer(main, R.id.btnHall9);
        waitFor(() -> title(main).equals("Hall 9"));
        assertEquals(5, grid(main).getCount());
        // Every entry is either a more app or a base of hall 9; none is left over from hall 10.
        assertTrue(StrategyStore.allItems.stream().allMatch(item -> item.hasAbsoluteUrls || item.sectionId == 9));
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        selectInDrawer(main, R.id.btnShare);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, as Toaster.shareText builds it.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).startsWith("Download apps"));
        selectInDrawer(main, R.id.btnRate);
        assertStorePage(SplashTest.PACKAGE, shadowOf(main).getNextStartedActivity());
        selectInDrawer(main, R.id.btnWarBase);
        // The war base item opens the store page of a different package, not this app's.
        assertStorePage("com.fugugo.basecoc", shadowOf(main).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void menuRateAsksThenOpensStorePage() throws Exception {
        MainActivity main = startApp().get();
        grid(main);
        shadowOf(main).clickMenuItem(R.id.btnMenuRate);
        // The menu's rate item asks first; only the positive button opens the store page.
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertStorePage(SplashTest.PACKAGE, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backClosesDrawerThenAsksToExit() throws Exception {
        MainActivity main = startApp().get();
        grid(main);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        // The first back only closes the open drawer; the activity keeps running.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog exit = shownDialog();
        assertEquals("Exit!", title(exit));
        // The neutral button dismisses the exit dialog without finishing; a second back and the
        // positive button finish.
        click(exit, DialogInterface.BUTTON_NEUTRAL);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void titleReturnsToAppNameWhenGridIsDestroyed() throws Exception {
        ActivityController<MainActivity> controller = startApp();
        grid(controller.get());
        controller.pause().stop().destroy();
        // After destroy the title shows the app's name again.
        assertEquals("Base Gallery", title(controller.get()));
    }

    @Test
    public void bannerGoesToTheAdsOnlyWhenEnabled() throws Exception {
        // bannerEnabled is static, so the finally block turns it off again even when the test
        // fails, before other tests run.
        AdConfig.bannerEnabled = true;
        try {
            ActivityController<MainActivity> controller = startApp();
            grid(controller.get());
            // Pause, resume and pause again, then stop and destroy, so that each lifecycle call
            // can reach the ads.
            controller.pause().resume().pause().stop().destroy();
        } finally {
            AdConfig.bannerEnabled = false;
        }
        // The ad calls are logged under the AdManager tag; the test reads them back from the
        // captured log.
        List<String> calls = ShadowLog.getLogsForTag("AdManager").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(calls.stream().anyMatch(call -> call.startsWith("banner for android.widget.FrameLayout")));
        assertTrue(calls.contains("pause") && calls.contains("resume"));
        assertFalse(calls.contains("destroy"));
    }

    @Test
    public void tabviewInflatesItsLayout() throws Exception {
        MainActivity main = startApp().get();
        TabviewFragment tab = new TabviewFragment();
        // commitNow adds the fragment at once, so its view exists when checked.
        main.getSupportFragmentManager().beginTransaction().add(tab, "tab").commitNow();
        assertNotNull(tab.getView());
    }
}
