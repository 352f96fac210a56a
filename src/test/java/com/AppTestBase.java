package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fugugo.clashofclans.strategybases.R;
import com.welrerex.haan.sonma.StrategyItem;
import com.welrerex.haan.sonma.StrategyStore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Starts the server stand-in on the sample data once for the run, on the port of the sample's
 * absolute urls, before the first app reads server.url; then drives the app as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final File SAMPLE = new File("stubs/data");
    static AppServer server;
    static final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = new AppServer(SAMPLE, 8765);
            System.setProperty("server.url", "http://127.0.0.1:8765/");
        }
    }

    @Before
    public void serveSample() {
        server.folder = SAMPLE;
    }

    /**
     * Closes the main screens, so that a late image load lays out none of them in the next test.
     */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> controller : mainScreens) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        mainScreens.clear();
    }

    /**
     * Runs the main looper and advances its clock until the condition holds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /**
     * True once Picasso has put the loaded image of a grid cell in place of the placeholder.
     */
    static boolean iconLoaded(View cell) {
        Drawable image = ((ImageView) cell.findViewById(R.id.image_grid_item)).getDrawable();
        return image != null && image.getClass().getSimpleName().equals("PicassoDrawable");
    }

    /**
     * True once each page that the pager holds has loaded its image or failed to, so that no load
     * of this test's ends in the next one.
     */
    static boolean pagesLoaded(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.image_progress).getVisibility() != View.INVISIBLE) {
                return false;
            }
        }
        return pager.getChildCount() > 0;
    }

    /**
     * The grid's first entry that is a more-app entry, or that is a base.
     */
    static int firstIndex(boolean moreApp) {
        int index = 0;
        while (((StrategyItem) StrategyStore.items.get(index)).hasAbsoluteUrls != moreApp) {
            index++;
        }
        return index;
    }

    /**
     * Serves a new folder that holds only the given config.json and bases.json; null leaves one out.
     */
    static void serve(String config, String bases) throws IOException {
        File folder = Files.createTempDirectory("data").toFile();
        if (config != null) {
            Files.write(new File(folder, "config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        if (bases != null) {
            Files.write(new File(folder, "bases.json").toPath(), bases.getBytes(StandardCharsets.UTF_8));
        }
        server.folder = folder;
    }

    static Dialog shownDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    static void click(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertStorePage(String packageName, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts the splash screen and then the main screen that it opens.
     */
    static ActivityController<MainActivity> startApp() throws InterruptedException {
        Intent main = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        mainScreens.add(controller);
        return controller;
    }

    /**
     * Waits until the loaded hall's grid is on screen and returns it.
     */
    static GridView grid(MainActivity main) throws InterruptedException {
        waitFor(() -> main.gridFragment != null && main.gridFragment.isOnTop() && main.gridFragment.gridView.getCount() > 0);
        return main.gridFragment.gridView;
    }
}
