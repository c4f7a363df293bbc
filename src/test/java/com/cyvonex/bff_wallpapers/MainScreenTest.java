/*
 * Drives MainActivity under Robolectric through its first screen, the toolbar's drawer button,
 * every drawer entry, back and the exit dialog, recreation, the category list, cache clearing in
 * settings and the calls it makes to the ad SDK. Each test starts its own activity with startMain.
 * It then checks one of three things: the fragment in fragment_container, the visibility of the
 * navigation view, or the next Intent that the activity's shadow recorded. The ad test reads
 * static fields of y, which outlive a single activity, so it compares the load count with the
 * value read just before starting.
 */
package com.cyvonex.bff_wallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import app.ui.main.fragments.ExploreFragment;
import app.ui.main.fragments.FavoriteFragment;
import app.ui.main.fragments.GameFragment;
import app.wallpaper.core.model.Wallpaper;

import com.cyvonex.bff_wallpapers.activities.ActivityCategoryDetail;
import com.cyvonex.bff_wallpapers.activities.ActivitySettings;
import com.cyvonex.bff_wallpapers.activities.MainActivity;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import c.e.c.y;
import c.e.c.z;

public class MainScreenTest extends AppTest {
    /**
     * The app's store page over http. drawerShare expects the same address over https:
     * substring(4) drops the four letters of http, and "https" is put in front of what is left.
     * The negative exit button expects the address unchanged.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.cyvonex.bff_wallpapers";

    /**
     * Looks up the fragment through the platform FragmentManager. getSupportFragmentManager in
     * AppCompatActivity only wraps that manager, so fragments the app adds through it are found
     * here.
     */
    private static Fragment shown(MainActivity main) {
        return main.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void firstScreen() {
        MainActivity main = startMain().get();
        assertTrue(shown(main) instanceof ExploreFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyt_drawer_info).getVisibility());
        // The first child of the main banner container must be y's banner view z. The category
        // screen shows an AdView instead.
        assertTrue(((ViewGroup) main.findViewById(R.id.bannerContainer)).getChildAt(0) instanceof z);
        // The file exists right after start, so setup alone opens or creates wallpapers.db.
        assertTrue(main.getDatabasePath("wallpapers.db").exists());
    }

    /**
     * DrawerLayout hides the drawer with GONE and shows it with VISIBLE, so this visibility tells
     * whether the drawer is open.
     */
    private static int drawer(MainActivity main) {
        return main.findViewById(R.id.navigation_view).getVisibility();
    }

    /**
     * Finds the toolbar's navigation button by the content description that
     * ActionBarDrawerToggle.syncState gives it. get(0) throws IndexOutOfBoundsException if no view
     * carries drawer_open.
     */
    private static View navigationButton(MainActivity main) {
        ArrayList<View> button = new ArrayList<>();
        main.findViewById(R.id.toolbar).findViewsWithText(button, main.getString(R.string.drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return button.get(0);
    }

    @Test
    public void toolbarButtonOpensAndClosesDrawer() {
        MainActivity main = startMain().get();
        // The toggle's listener closes the drawer if it is open and opens it otherwise, so two
        // clicks go from open back to closed.
        navigationButton(main).performClick();
        assertEquals(View.VISIBLE, drawer(main));
        navigationButton(main).performClick();
        assertEquals(View.GONE, drawer(main));
    }

    @Test
    public void drawerExploreIsNotRebuiltWhenChecked() {
        MainActivity main = startMain().get();
        Fragment first = shown(main);
        // Explore is already checked, so choosing it again must keep the same fragment instance.
        tapDrawer(main, 0);
        assertSame(first, shown(main));
        // Reopens the drawer, goes to Favorite and then back to Explore. The drawer must end up
        // closed after the switch.
        navigationButton(main).performClick();
        tapDrawer(main, 2);
        tapDrawer(main, 0);
        assertTrue(shown(main) instanceof ExploreFragment);
        assertEquals(View.GONE, drawer(main));
    }

    @Test
    public void drawerFavorite() {
        MainActivity main = startMain().get();
        tapDrawer(main, 2);
        assertTrue(shown(main) instanceof FavoriteFragment);
        assertTrue(shows(main, R.string.no_favorite));
    }

    @Test
    public void drawerGameGoesOnBackStack() {
        MainActivity main = startMain().get();
        tapDrawer(main, 1);
        assertTrue(shown(main) instanceof GameFragment);
        // The Game fragment goes on the back stack under the name "Game", and at index 0 it is the
        // only entry.
        assertEquals("Game", main.getFragmentManager().getBackStackEntryAt(0).getName());
        WebView web = main.findViewById(R.id.webView);
        assertEquals(main.getString(R.string.game_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void drawerInstagram() throws Exception {
        MainActivity main = startMain().get();
        // The first tap must be aimed at the Instagram package. After browserOnly, the same tap
        // must send a view Intent for the account's web page instead.
        tapDrawer(main, 6);
        assertEquals("com.instagram.android", shadowOf(main).getNextStartedActivity().getPackage());
        // Opening the other app must not change the content fragment.
        assertFalse(shown(main) instanceof GameFragment);
        browserOnly();
        tapDrawer(main, 6);
        assertEquals("http://instagram.com/example_account", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerRate() {
        MainActivity main = startMain().get();
        tapDrawer(main, 3);
        // Rating opens the market: scheme for the app's own package.
        assertEquals("market://details?id=com.cyvonex.bff_wallpapers", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerSettingsAndMore() {
        MainActivity main = startMain().get();
        // Index 7 opens ActivitySettings, and index 4 opens the play_more_apps address.
        tapDrawer(main, 7);
        started(main, ActivitySettings.class);
        tapDrawer(main, 4);
        assertEquals(main.getString(R.string.play_more_apps), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerShare() {
        MainActivity main = startMain().get();
        tapDrawer(main, 5);
        // Share starts a chooser, so the actual send Intent is found under EXTRA_INTENT of the
        // started Intent.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.share_text) + "\nhttps" + STORE.substring(4), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Starts a fresh activity and presses home, which brings up the exit dialog. It clicks the
     * given button, idles 10 ms and expects the activity to finish. The activity is returned so
     * the caller can read the Intent it started.
     */
    private static MainActivity exitWith(int button) {
        MainActivity main = startMain().get();
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idleFor(10);
        assertTrue(main.isFinishing());
        return main;
    }

    @Test
    public void backClosesDrawerElseAsksToExit() throws Exception {
        MainActivity main = startMain().get();
        navigationButton(main).performClick();
        // With the drawer open, back only closes the drawer and leaves the activity running.
        main.onBackPressed();
        assertEquals(View.GONE, drawer(main));
        assertFalse(main.isFinishing());
        // The positive button only exits. The negative button opens STORE, and only after
        // browserOnly. The neutral button opens play_more_apps.
        exitWith(DialogInterface.BUTTON_POSITIVE);
        browserOnly();
        assertEquals(STORE, shadowOf(exitWith(DialogInterface.BUTTON_NEGATIVE)).getNextStartedActivity().getDataString());
        main = exitWith(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(main.getString(R.string.play_more_apps), shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void recreationKeepsTheCheckedItem() {
        ActivityController<MainActivity> controller = startMain();
        tapDrawer(controller.get(), 2);
        // Recreation must restore Favorite as checked. It must also leave exactly one fragment, so
        // the restored fragment is not joined by a new one.
        MainActivity main = controller.recreate().get();
        assertTrue(((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().getItem(2).isChecked());
        assertEquals(1, main.getFragmentManager().getFragments().size());
        assertTrue(shown(main) instanceof FavoriteFragment);
    }

    @Test
    public void exploreOpensCategory() {
        MainActivity main = startMain().get();
        ListView list = main.findViewById(R.id.list);
        // Position 1 is the second row. Its Intent must carry category id "2" and the name City
        // from the test data.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent intent = started(main, ActivityCategoryDetail.class);
        assertEquals("2", intent.getStringExtra("category_id"));
        assertEquals("City", intent.getStringExtra("category_name"));
    }

    @Test
    public void settingsClearsOfflineCopy() {
        MainActivity main = startMain().get();
        DatabaseHelper db = new DatabaseHelper(main);
        // Puts a row in tbl_category_detail before clearing. Afterwards the lookup with "1" must
        // find nothing, which shows the button emptied that table.
        db.insertWallpaper(new Wallpaper("9", "red.png", "", "upload", 0, 0, "no", "t", "1", "Nature"), "tbl_category_detail");
        tapDrawer(main, 7);
        ActivitySettings settings = follow(main, ActivitySettings.class);
        settings.findViewById(R.id.btn_clear_cache).performClick();
        assertTrue(db.getWallpapers("1", "tbl_category_detail").isEmpty());
        assertEquals(settings.getString(R.string.msg_cache_cleared), ShadowToast.getTextOfLatestToast());
        // Home in the settings toolbar finishes the settings screen.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void adsAreHandedOnAndNeverReady() throws Exception {
        // Reads the load count before the activity starts, so earlier tests do not change the
        // result.
        int loads = y.interstitialLoads;
        ActivityController<MainActivity> controller = startMain();
        assertNotNull(y.interstitialListener);
        assertTrue(y.interstitialLoads > loads);
        z banner = (z) ((ViewGroup) controller.get().findViewById(R.id.bannerContainer)).getChildAt(0);
        assertTrue(banner.loaded);
        // Opening a category shows a second banner, an AdView in banner_container2.
        ActivityCategoryDetail category = openCategory(controller.get(), 0);
        assertTrue(((ViewGroup) category.findViewById(R.id.banner_container2)).getChildAt(0) instanceof AdView);
        // Pause and resume of the activity must reach y's onPause and onResume, which set and
        // clear resumed.
        controller.pause();
        assertFalse(y.resumed);
        controller.resume();
        assertTrue(y.resumed);
        // Destroying the activity must destroy the main banner.
        controller.pause().stop().destroy();
        assertTrue(banner.destroyed);
        // y.a() always returns false, so an interstitial is never ready to show.
        assertFalse(y.a());
    }
}
