/*
 * Checks ActivitySplash. It shows the app name and hands appKey to the ad SDK. After 4000 ms of
 * looper time it starts MainActivity and finishes. When it comes from a notification, it also
 * opens external_link, but only when nid is 0 and the link is not "no_url".
 */
package com.cyvonex.bff_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyvonex.bff_wallpapers.activities.ActivitySplash;
import com.cyvonex.bff_wallpapers.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import c.e.c.y;

public class StartTest extends AppTest {
    @Test
    public void splashOpensMainAfterFourSeconds() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        assertTrue(shows(splash, R.string.app_name));
        assertEquals(splash.getString(R.string.appKey), y.appKey);
        // At 3900 ms nothing has been started yet. The next 100 ms reach the 4000 ms mark, and
        // MainActivity starts then.
        idleFor(3900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(100);
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /**
     * Launches the splash with the extras a notification carries, waits the full 4000 ms and
     * expects it to finish.
     */
    private static ActivitySplash fromNotification(long nid, String link) {
        Intent intent = new Intent().putExtra("nid", nid).putExtra("external_link", link);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, intent).setup().get();
        idleFor(4000);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void notificationOpensMainAndItsLink() {
        // A nonzero nid starts only MainActivity, even when the link is real.
        ActivitySplash splash = fromNotification(7, "https://example.com/a");
        started(splash, MainActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // nid 0 with "no_url" also starts only MainActivity.
        splash = fromNotification(0, "no_url");
        started(splash, MainActivity.class);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // nid 0 with a real link first starts ACTION_VIEW for the link and then MainActivity, in
        // that order.
        splash = fromNotification(0, "https://example.com/a");
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/a", link.getDataString());
        started(splash, MainActivity.class);
    }
}
