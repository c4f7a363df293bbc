/*
 * Starts the app through the splash to the main screen and lets the main looper run for a second.
 * It then draws the window's decor view into an ARGB bitmap and saves it as a PNG file.
 */
package com.cyvonex.bff_wallpapers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the app from its launcher to the main screen, written to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        View screen = startMain().get().getWindow().getDecorView();
        idleFor(1000);
        // Uses the decor view's laid-out size; the NATIVE graphics mode is what makes the drawing
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist under the working directory, or FileOutputStream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
