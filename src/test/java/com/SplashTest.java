/*
 * Robolectric tests that build SplashActivity through setup() and check what it does with the
 * config answer: which activity it starts next, whether it shows an update dialog, how often it
 * retries, and what it leaves in StrategyStore.moreApps. Each test sets the answer with serve from
 * the base class before building the activity, except the first, which uses whatever answer the
 * base leaves in place.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;

import com.welrerex.haan.sonma.ServerPaths;
import com.welrerex.haan.sonma.StrategyStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTestBase {
    /**
     * Package id that the positive update button is expected to open a store page for.
     */
    static final String PACKAGE = "com.fugugo.clashofclans.strategybases";

    @Test
    public void startFetchesConfigAndOpensMain() throws Exception {
        // Both URLs point at a local port, so every request the splash makes goes to a server on
        // this machine rather than the network.
        assertEquals("http://127.0.0.1:8765/", ServerPaths.baseUrl);
        assertEquals("http://127.0.0.1:8765/data/clashofclans/strategybase/", ServerPaths.dataUrl);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        // With no serve call, the answer is expected to list exactly two apps, in this order.
        assertEquals(2, StrategyStore.moreApps.size());
        assertEquals("Puzzle Pack", StrategyStore.moreApps.get(0).name);
        assertEquals("Chess Club", StrategyStore.moreApps.get(1).name);
    }

    @Test
    public void newerVersionAsksForUpdateAndBothButtonsOpenMain() throws Exception {
        // Version "1.1" is expected to count as newer than the installed app, so setup stops at a
        // dialog instead of moving on.
        serve("{\"version\": \"1.1\"}", null);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog prompt = shownDialog();
        assertEquals("Version Update", title(prompt));
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity takes the intent off the queue, so null here shows the negative
        // button started only MainActivity, once.
        assertNull(shadowOf(later).getNextStartedActivity());

        // A second splash under the same served config; the positive button must open the store
        // page first and MainActivity after it.
        SplashActivity update = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertStorePage(PACKAGE, shadowOf(update).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versionThatDoesNotParseShowsNoPrompt() throws Exception {
        // "2.x" does not parse as a version, so no comparison is made and the splash goes straight
        // to MainActivity.
        serve("{\"version\": \"2.x\"}", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void fifthFailedRequestOpensMain() throws Exception {
        // Both arguments are null, so every request fails; retryCount of 5 shows the splash stops
        // retrying after the fifth failure and then opens MainActivity.
        serve(null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(5, splash.retryCount);
    }

    @Test
    public void namedAppWithoutPackageEndsParsingAndKeepsEarlierApps() throws Exception {
        // The leading null entry is passed over, A is kept, and B has no package, so parsing stops
        // there and C is dropped even though it is complete.
        serve("{\"more_app\": [null, {\"name\": \"A\", \"icon\": \"i\", \"package\": \"p\", \"enable\": true},"
                + " {\"name\": \"B\", \"icon\": \"i\", \"enable\": true},"
                + " {\"name\": \"C\", \"icon\": \"i\", \"package\": \"p\", \"enable\": true}]}", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertEquals(1, StrategyStore.moreApps.size());
        assertEquals("A", StrategyStore.moreApps.get(0).name);
    }
}
