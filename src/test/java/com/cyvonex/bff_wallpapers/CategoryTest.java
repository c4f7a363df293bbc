/*
 * Exercises the category screen against the API server: first-page display and caching, the empty
 * state, offline reads from tbl_category_detail, loading the next page at the bottom, and pull to
 * refresh. It also covers error handling with retry, opening the viewer, and the menu. Explore
 * positions 0, 1 and 2 are the categories the tests expect to have 12, 4 and no wallpapers on
 * their first page.
 */
package com.cyvonex.bff_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.wallpaper.core.model.Wallpaper;

import com.cyvonex.bff_wallpapers.activities.ActivityCategoryDetail;
import com.cyvonex.bff_wallpapers.activities.ActivityImageSlider;
import com.cyvonex.bff_wallpapers.activities.MainActivity;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;
import com.cyvonex.bff_wallpapers.utilities.WallpaperHolder;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CategoryTest extends AppTest {
    /**
     * api.url is switched to this address to make requests fail; the tests then expect the
     * network-error toast and the offline message.
     */
    private static final String DOWN = "http://127.0.0.1:1/";

    private static void cache(MainActivity main, String no, String categoryId) {
        // Writes one cached row in which only image_id and category_id vary; type upload makes its
        // image come from the upload path.
        new DatabaseHelper(main).insertWallpaper(new Wallpaper(no, "red.png", "", "upload", 0, 0, "no", "t", categoryId, "c"), "tbl_category_detail");
    }

    private static ArrayList<Wallpaper> cached(MainActivity main) {
        // Cached rows of category 1, in insertion order.
        return new DatabaseHelper(main).getWallpapers("1", "tbl_category_detail");
    }

    private static void scrollToBottom(ActivityCategoryDetail category) {
        // Scrolls far past any content so the grid reaches its last cell.
        category.findViewById(R.id.recyclerView).scrollBy(0, 100000);
    }

    private static void pull(ActivityCategoryDetail category) {
        View swipe = category.findViewById(R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        // A down at y 10 followed by a move to y 300 drags the layout 290 px downwards, which the
        // pull test shows is enough to start a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 300, 0));
    }

    @Test
    public void firstPageIsShownAndCached() throws Exception {
        MainActivity main = startMain().get();
        // The old row goes in first. After the first page loads, the cache holds exactly 12 rows
        // with 101 first, so the screen replaced the category's rows rather than adding to them.
        cache(main, "old", "1");
        ActivityCategoryDetail category = openCategory(main, 0);
        assertEquals(12, cells(category));
        assertEquals("Nature", category.getActionBar().getTitle());
        assertEquals(12, cached(main).size());
        assertEquals("101", cached(main).get(0).imageId);
        openCategory(main, 1);
        // Category 2's rows are read back by its own id: 4 rows, with 123 second.
        ArrayList<Wallpaper> city = new DatabaseHelper(main).getWallpapers("2", "tbl_category_detail");
        assertEquals(4, city.size());
        assertEquals("123", city.get(1).imageId);
    }

    @Test
    public void emptyCategoryShowsNoItem() throws Exception {
        ActivityCategoryDetail category = openCategory(startMain().get(), 2);
        assertEquals(View.VISIBLE, category.findViewById(R.id.lyt_no_item).getVisibility());
    }

    @Test
    public void offlineShowsCachedRowsOfTheCategory() throws Exception {
        MainActivity main = startMain().get();
        // Two rows for category 1 and one for category 2; offline, category 1 shows only its own 2
        // cached rows.
        cache(main, "a", "1");
        cache(main, "b", "1");
        cache(main, "c", "2");
        offline();
        assertEquals(2, cells(openCategory(main, 0)));
    }

    @Test
    public void bottomLoadsNextPage() throws Exception {
        final ActivityCategoryDetail category = openCategory(startMain().get(), 0);
        scrollToBottom(category);
        // The progress bar shows while the next page loads; the grid then grows from 12 to 20
        // cells and the bar hides.
        assertEquals(View.VISIBLE, category.findViewById(R.id.progressBar).getVisibility());
        idleUntil(() -> cells(category) == 20);
        assertEquals(View.GONE, category.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void pullRefreshesOrSaysOffline() throws Exception {
        final ActivityCategoryDetail category = openCategory(startMain().get(), 0);
        pull(category);
        // A pull empties the grid at once and the reload fills 12 cells again; offline, a pull
        // keeps those 12 and shows the offline message.
        assertEquals(0, cells(category));
        idleUntil(() -> cells(category) == 12);
        idleFor(200);
        offline();
        pull(category);
        assertTrue(shows(category, R.string.msg_offline));
        assertEquals(12, cells(category));
    }

    @Test
    public void errorsToastOnFirstPageAndOfferRetryLater() throws Exception {
        MainActivity main = startMain().get();
        // With requests failing, the first page only shows a toast. A later failure on the next
        // page shows the offline message with Retry, which reloads from the start: 0 cells, then
        // 12.
        System.setProperty("api.url", DOWN);
        openCategory(main, 0);
        assertEquals(main.getString(R.string.msg_network_error), ShadowToast.getTextOfLatestToast());
        System.setProperty("api.url", api.url());
        final ActivityCategoryDetail category = openCategory(main, 0);
        System.setProperty("api.url", DOWN);
        scrollToBottom(category);
        idleUntil(() -> shows(category, R.string.msg_offline));
        System.setProperty("api.url", api.url());
        ArrayList<View> retry = new ArrayList<>();
        // Finds the Retry view by its text and clicks the first match.
        category.getWindow().getDecorView().findViewsWithText(retry, "Retry", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        assertEquals(0, cells(category));
        idleUntil(() -> cells(category) == 12);
    }

    @Test
    public void tapOpensViewerAtPosition() throws Exception {
        ActivityCategoryDetail category = openCategory(startMain().get(), 0);
        // Tapping the fifth cell passes position 4 and fills the holder with the 12 wallpapers
        // shown.
        grid(category).getChildAt(4).performClick();
        assertEquals(4, started(category, ActivityImageSlider.class).getIntExtra("POSITION_ID", -1));
        assertEquals(12, WallpaperHolder.wallpapers.size());
    }

    @Test
    public void instagramMenuAndUp() throws Exception {
        ActivityCategoryDetail category = openCategory(startMain().get(), 1);
        // The menu item first targets an app package. Once only a browser can take view intents,
        // the same item falls back to a web link, and Up then finishes the activity.
        shadowOf(category).clickMenuItem(R.id.insta);
        assertEquals("com.instagram.android", shadowOf(category).getNextStartedActivity().getPackage());
        browserOnly();
        shadowOf(category).clickMenuItem(R.id.insta);
        assertEquals("http://instagram.com/samplewallpaperaccount", shadowOf(category).getNextStartedActivity().getDataString());
        shadowOf(category).clickMenuItem(android.R.id.home);
        assertTrue(category.isFinishing());
    }
}
