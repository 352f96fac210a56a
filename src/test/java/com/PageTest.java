/*
 * Opens a base from the grid into the pager, then checks the paging and pinch zoom, the rate and
 * share buttons, and what a missing image or a failed share fetch shows. openFirstBase sets main
 * and pager for each test; pinch feeds a two-finger gesture through dispatchTouchEvent, and
 * scaleOf reads the zoom it left in the image matrix.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.fugugo.clashofclans.strategybases.R;
import com.welrerex.haan.sonma.StrategyStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import welrerex.lib.common.ImageViewZoom;

public class PageTest extends AppTestBase {
    MainActivity main;
    ViewPager pager;

    /**
     * Starts the app and taps the grid's first base.
     */
    int openFirstBase() throws Exception {
        main = startApp().get();
        GridView grid = grid(main);
        // firstIndex(false) gives the first entry that is a base rather than a more app.
        int base = firstIndex(false);
        grid.getAdapter().getView(base, null, grid).performClick();
        // The pager appears only after the fragment change has run on the main looper.
        waitFor(() -> main.findViewById(R.id.pager) != null);
        pager = main.findViewById(R.id.pager);
        return base;
    }

    static float scaleOf(ImageViewZoom image) {
        float[] values = new float[9];
        // MSCALE_X is the horizontal scale; ImageViewZoom scales both axes by the same factor, so
        // this one value stands for the zoom.
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Two fingers on a line through the view's centre, moving from one span apart to another.
     */
    static void pinch(View view, float fromSpan, float toSpan) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The two fingers get different ids so that the detector tracks them apart.
        fingers[1].id = 1;
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // First finger down, second down, two moves, second up; the pointer events carry the index
        // of the second finger, shifted into the action.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT)};
        // Span for each event: from 200 to 400 gives 200, 200, 300, 400, 400, so the fingers
        // spread in two steps.
        float[] spans = {fromSpan, fromSpan, (fromSpan + toSpan) / 2, toSpan, toSpan};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // The fingers sit symmetrically about the centre, so the pinch focus stays at the
            // view's centre.
            at[0].x = x - spans[i] / 2;
            at[1].x = x + spans[i] / 2;
            at[0].y = at[1].y = y;
            // Events are 20 ms apart; the first carries one pointer, the rest two.
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], i == 0 ? 1 : 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void pagesThroughAllItemsAndPinchZooms() throws Exception {
        int base = openFirstBase();
        // The pager holds every loaded entry, not only the ones the grid shows.
        assertEquals(StrategyStore.allItems.size(), pager.getAdapter().getCount());
        assertEquals(base, pager.getCurrentItem());
        waitFor(() -> pagesLoaded(pager));

        // Passing false skips the smooth scroll, so the page changes at once.
        pager.setCurrentItem(base + 1, false);
        PageFragment page = (PageFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(base + 1, page.currentPage);
        waitFor(() -> pagesLoaded(pager));

        // The first child page that the pager holds is the one pinched.
        ImageViewZoom image = pager.getChildAt(0).findViewById(R.id.imgView);
        float fitted = scaleOf(image);
        // Spans 200, 300 and 400 give factors of 1.5 and about 1.33, so the scale doubles, below
        // the cap of four times.
        pinch(image, 200, 400);
        assertTrue(scaleOf(image) > fitted);
        pinch(image, 400, 200);
        // The first inward pinch halves the doubled scale back to the fitted one; the second is
        // clamped at that minimum, so the scale ends where it began.
        pinch(image, 400, 200);
        assertEquals(fitted, scaleOf(image), 0.001f);
    }

    /**
     * Back leaves the page before its image fails to load, and the toast still shows.
     */
    @Test
    public void missingImageToastsAndBackReturnsToGrid() throws Exception {
        // One base of hall 10 whose files do not exist; config.json is left out.
        serve(null, "[{\"id\": 1, \"hall\": 10, \"user\": \"u\", \"icon\": \"none.png\", \"image\": \"none.png\"}]");
        openFirstBase();
        main.onBackPressed();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment) == main.gridFragment);
        // The last dialog shown is no longer open once the page has gone.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Could not load this base.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAndShareButtons() throws Exception {
        openFirstBase();
        waitFor(() -> pagesLoaded(pager));
        main.findViewById(R.id.btnFloatRate).performClick();
        // The floating rate button opens this app's own store page.
        assertStorePage(SplashTest.PACKAGE, shadowOf(main).getNextStartedActivity());

        main.findViewById(R.id.btnFloatShare).performClick();
        Intent share = nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing saves the base image in the WelreRex folder of external storage and attaches
        // that file's uri.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "WelreRex").listFiles();
        assertEquals(1, saved.length);
        assertEquals(Uri.fromFile(saved[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved[0].length() > 0);
        assertEquals("Clash of Clan base at here: http://play.google.com/store/apps/details?id=" + SplashTest.PACKAGE,
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Serving an empty folder makes the next share's image fetch fail.
        serve(null, null);
        main.findViewById(R.id.btnFloatShare).performClick();
        // The image is fetched off the main thread, so the click returns before its failure shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Dialog error = shownDialog();
        assertEquals("Error!", title(error));
        // The positive button dismisses the error dialog before the next step.
        click(error, DialogInterface.BUTTON_POSITIVE);

        // A hall that fails to load leaves the page on an empty store.
        MainTest.selectInDrawer(main, R.id.btnHall9);
        // Waiting until the progress dialog closes means the failed hall load has finished.
        waitFor(() -> !main.progressDialog.isShowing());
        main.findViewById(R.id.btnFloatShare).performClick();
        // With no entry to share, the share shows the same Error! dialog.
        assertEquals("Error!", title(shownDialog()));
    }
}
