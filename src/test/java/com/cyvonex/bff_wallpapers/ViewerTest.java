/*
 * Tests ActivityImageSlider when it is opened from a grid cell. The action bar title follows the
 * tags of the current wallpaper as the image is swiped, and home finishes the viewer. The favorite
 * menu item adds a wallpaper to the list that FavoriteFragment shows, and clicking it again in the
 * viewer opened from that list takes the wallpaper off.
 */
package com.cyvonex.bff_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvonex.bff_wallpapers.activities.ActivityCategoryDetail;
import com.cyvonex.bff_wallpapers.activities.ActivityImageSlider;
import com.cyvonex.bff_wallpapers.activities.MainActivity;
import com.cyvonex.bff_wallpapers.utilities.WallpaperHolder;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class ViewerTest extends AppTest {
    /**
     * Clicks the cell at position in the screen's grid, then follows to the ActivityImageSlider
     * that the click started.
     */
    private static ActivityImageSlider tap(android.app.Activity screen, int position) {
        grid(screen).getChildAt(position).performClick();
        return follow(screen, ActivityImageSlider.class);
    }

    /**
     * A down at fromX and an up at toX 10 ms later, on the same row. Going from 300 to 50 is a
     * leftward swipe, which moves to the next wallpaper. Going from 50 to 300 moves to the
     * previous one.
     */
    private static void swipe(ActivityImageSlider viewer, float fromX, float toX) {
        View image = viewer.findViewById(R.id.image);
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private static String title(ActivityImageSlider viewer) {
        return viewer.getActionBar().getTitle().toString();
    }

    @Test
    public void showsPositionAndSwipes() throws Exception {
        final ActivityImageSlider viewer = tap(openCategory(startMain().get(), 0), 2);
        assertEquals(WallpaperHolder.wallpapers.get(2).tags, title(viewer));
        // Waits until the image has a drawable before swiping.
        idleUntil(() -> ((ImageView) viewer.findViewById(R.id.image)).getDrawable() != null);
        swipe(viewer, 300, 50);
        assertEquals(WallpaperHolder.wallpapers.get(3).tags, title(viewer));
        // Two swipes back from position 3 land on position 1.
        swipe(viewer, 50, 300);
        swipe(viewer, 50, 300);
        assertEquals(WallpaperHolder.wallpapers.get(1).tags, title(viewer));
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void favouritesAddOpenRemove() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        ActivityCategoryDetail category = openCategory(main, 1);
        ActivityImageSlider viewer = tap(category, 3);
        shadowOf(viewer).clickMenuItem(R.id.favorite);
        tapDrawer(main, 2);
        assertEquals(View.GONE, main.findViewById(R.id.lyt_no_favorite).getVisibility());
        // One cell, the wallpaper just added from the category.
        assertEquals(1, cells(main));
        viewer = tap(main, 0);
        // After 10 ms the viewer must show favorite_remove, since this wallpaper is already a
        // favorite.
        idleFor(10);
        assertTrue(shows(viewer, R.string.favorite_remove));
        shadowOf(viewer).clickMenuItem(R.id.favorite);
        // The list must refresh on resume. The removed wallpaper goes and the empty message comes
        // back.
        controller.pause().resume();
        assertEquals(0, cells(main));
        assertTrue(shows(main, R.string.no_favorite));
    }
}
