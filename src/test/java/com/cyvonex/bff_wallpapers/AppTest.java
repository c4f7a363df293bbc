package com.cyvonex.bff_wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cyvonex.bff_wallpapers.activities.ActivitySplash;
import com.cyvonex.bff_wallpapers.activities.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import wallpapers.api.ApiServer;

/**
 * Runs the app as a phone does: the stand-in API server, then the launcher, then each activity that
 * the one before starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ApiServer api;

    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiServer.start();
    }

    @AfterClass
    public static void stopApi() {
        api.stop();
    }

    @Before
    public void pointAtApi() {
        System.setProperty("api.url", api.url());
    }

    /** The splash, its 4 s, then the main screen it opens. */
    protected static MainActivity startMain() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idleFor(4000);
        return follow(splash, MainActivity.class);
    }

    /** Starts the activity that {@code from} asked for, which must be a {@code type}. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run until {@code done}, as answers come from the server. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
