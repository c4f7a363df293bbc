/*
 * Base class for the app tests, run under Robolectric. The API server starts once per test class,
 * and its address goes into the api.url system property before each test; a test may repoint it to
 * make requests fail. The helpers drive the app only through its screens. They start the splash,
 * follow the intents each activity records, advance the main looper's clock, tap views and read
 * what is displayed.
 */
package com.cyvonex.bff_wallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvonex.bff_wallpapers.activities.ActivityCategoryDetail;
import com.cyvonex.bff_wallpapers.activities.ActivitySplash;
import com.cyvonex.bff_wallpapers.activities.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import wallpapers.api.ApiServer;

/**
 * Runs the app as a phone does: the stand-in API server, then the launcher, then each activity that
 * the one before starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by every test in a class; started in startApi and stopped in stopApi.
     */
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
        // Reset before each test, so a test that repointed api.url cannot affect the next one.
        System.setProperty("api.url", api.url());
    }

    /** The splash, its 4 s, then the main screen it opens. */
    protected static ActivityController<MainActivity> startMain() {
        // setup takes the splash through create, start and resume. Advancing the main looper 4000
        // ms lets its delayed start of MainActivity fire, and the recorded intent then builds the
        // main screen.
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idleFor(4000);
        return Robolectric.buildActivity(MainActivity.class, started(splash, MainActivity.class)).setup();
    }

    /** The intent of the activity that {@code from} started last, which must be a {@code type}. */
    protected static Intent started(Activity from, Class<?> type) {
        // Takes the next intent recorded by the shadow. A different component class fails the
        // assert, and no recorded intent gives null and so a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the activity that {@code from} asked for, which must be a {@code type}. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    protected static void idleFor(long millis) {
        // Advances the paused main looper's clock, running the messages that come due within that
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the main looper run, 10 ms at a time, until {@code done}, as answers come from the server. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 2000 rounds of 10 ms looper time plus 5 ms real sleep, about 10 s of real time,
        // so answers from other threads can be posted. The final assert fails the test if done is
        // still false.
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            idleFor(10);
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    protected static void tapDrawer(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.navigation_view)).getChildAt(index + 1).performClick();
        idleFor(10);
    }

    /** Taps a category on Explore and waits for its screen to stop loading. */
    protected static ActivityCategoryDetail openCategory(MainActivity main, int position) throws InterruptedException {
        ListView list = main.findViewById(R.id.list);
        // Clicks the row at position, passing the same number as the id; the row must be laid out
        // for getChildAt to find it.
        list.performItemClick(list.getChildAt(position), position, position);
        final ActivityCategoryDetail category = follow(main, ActivityCategoryDetail.class);
        // Waits until the refresh indicator stops, meaning the first load has ended, whether it
        // succeeded or failed.
        idleUntil(() -> !((SwipeRefreshLayout) category.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        return category;
    }

    /** The activity's grid of wallpaper cells. */
    protected static ViewGroup grid(Activity activity) {
        // The first child of the view with id recyclerView is the container whose children cells()
        // counts.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    protected static int cells(Activity activity) {
        return grid(activity).getChildCount();
    }

    /** Whether a visible view of the activity shows {@code text}. */
    protected static boolean shows(Activity activity, int text) {
        ArrayList<View> views = new ArrayList<>();
        // Searches the whole window for the string with this resource id; a match in any view
        // counts.
        activity.getWindow().getDecorView().findViewsWithText(views, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    protected static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network info makes ConnectionChecker.isConnected return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Leaves only a browser to take ACTION_VIEW links, so an intent for another app fails. */
    protected static void browserOnly() throws Exception {
        // Registers a browser-like activity that handles http and https view intents. With
        // checkActivities on, starting an intent that no activity matches throws, as it would on a
        // device.
        ComponentName browser = new ComponentName("web.browser", "web.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
