package com;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, outside the default test run (mvn test -Dtest=AppStart): the app from its manifest
 * against the server stand-in on the sample data, from the splash screen to the grid of hall 10.
 * It prints the title and the grid's cell count and saves a screenshot as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        MainActivity main = startApp().get();
        GridView grid = grid(main);
        waitFor(() -> grid.getChildCount() > 0 && allIconsLoaded(grid));
        System.out.println(main.getSupportActionBar().getTitle() + ": " + grid.getCount() + " cells");

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static boolean allIconsLoaded(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (!iconLoaded(grid.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }
}
