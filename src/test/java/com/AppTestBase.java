package com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.fugugo.clashofclans.strategybases.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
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

    static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts the splash screen and then the main screen it opens.
     */
    static MainActivity startApp() throws InterruptedException {
        Intent main = nextStarted(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }
}
