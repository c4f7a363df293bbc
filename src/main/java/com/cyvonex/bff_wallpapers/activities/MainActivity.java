/*
 * Hosts the navigation drawer and a fragment container, starting with ExploreFragment and then
 * swapping fragments or launching outside intents as drawer items are picked. onCreate attaches a
 * view from y to the banner container, registers the y listeners, prepares the database through
 * DatabaseHelper and restores the checked drawer item. The static selectedIndex links item
 * selection, onSaveInstanceState and that restore. Pause, resume and destroy are forwarded to y.
 * The back key closes an open drawer first and otherwise shows an exit dialog.
 */
package com.cyvonex.bff_wallpapers.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.main.fragments.ExploreFragment;
import app.ui.main.fragments.FavoriteFragment;
import app.ui.main.fragments.GameFragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.multidex.MultiDex;

import c.e.c.s;
import c.e.c.x0.o;
import c.e.c.y;
import c.e.c.z;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;

import java.io.IOException;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Position of the checked drawer item. It is saved in onSaveInstanceState and read back as an
     * index into the menu, so the values 0, 2, 3, 4 and 5 must match the menu's item order.
     */
    private static int selectedIndex;

    DatabaseHelper databaseHelper;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private z bannerAd;

    /**
     * Starts at 1, so the first qualifying call fires y.c() and resets to 0. The second raises it
     * to 1 and the third fires again, so it fires on calls 1, 3, 5 and so on.
     */
    public static int interstitialCounter = 1;
    /**
     * Acts only when y.a() returns true. With the counter at 1 it calls y.c() and sets the
     * counter back to 0.
     */
    public static void maybeShowInterstitial() {
        if (y.a()) {
            if (interstitialCounter == 1) {
                y.c();
                interstitialCounter = 0;
            } else interstitialCounter++;
        }
    }

    /**
     * Needs setContentView to have run, since it looks up bannerContainer.
     */
    private void setupBanner() {
        final FrameLayout bannerContainer = findViewById(R.id.bannerContainer);
        bannerAd = y.a(this, s.e);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 puts the view first in the container, full width and as tall as its content.
        bannerContainer.addView(bannerAd, 0, lp);
        bannerAd.setBannerListener(new c.e.c.x0.b_2() {
            @Override public void a() {}
            // Error callback: runOnUiThread makes the removal happen on the main thread, whichever
            // thread invokes it.
            @Override public void a(c.e.c.u0.b_2 e) {
                runOnUiThread(new Runnable() { @Override public void run() {
                    bannerContainer.removeAllViews();
                }});
            }
            @Override public void b() {}
            @Override public void c() {}
            @Override public void d() {}
            @Override public void e() {}
        });

        // The listener is attached before this call, so callbacks raised by it can reach the
        // listener.
        y.b(bannerAd);
    }

    private void setupInterstitial() {
        // The listener calls y.b() again from its a(error) and b() callbacks. y.b() therefore runs
        // once below and again each time either of those callbacks fires.
        y.a(new o() {
            @Override public void a() {}
            @Override public void a(c.e.c.u0.b_2 error) {y.b();}
            @Override public void b() {y.b();}
            @Override public void b(c.e.c.u0.b_2 error) {}
            @Override public void c() {}
            @Override public void d() {}
            @Override public void e() {}
        });

        y.b();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.drawer_explore:
                // The isChecked guard stops a second tap from rebuilding the fragment that is
                // already shown.
                if (!menuItem.isChecked()) {
                    selectedIndex = 0;
                    menuItem.setChecked(true);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Fragment exploreFragment = new ExploreFragment();
                    transaction.replace(R.id.fragment_container, exploreFragment, "collapsing_toolbar");
                    transaction.commit();
                }
                break;

            case R.id.drawer_favorite:
                if (!menuItem.isChecked()) {
                    selectedIndex = 2;
                    menuItem.setChecked(true);
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    Fragment favoritesFragment = new FavoriteFragment();
                    transaction.replace(R.id.fragment_container, favoritesFragment, "favorite");
                    transaction.commit();
                }
                break;

            // Tries the Instagram app first by pinning the package. If no activity can handle
            // that, it falls back to the web address.
            case R.id.drawer_instagram:
                String url = "http://instagram.com/_u/example_account";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.setPackage("com.instagram.android");
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://instagram.com/example_account")));
                }
                break;

            // Replaces the fragment without the isChecked guard and records the swap on the back
            // stack under "Game". It does not change selectedIndex.
            case R.id.drawer_game:
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Fragment gameFragment = new GameFragment();
                transaction.addToBackStack("Game");
                transaction.replace(R.id.fragment_container, gameFragment, "Game");
                transaction.commit();
                break;

            case R.id.drawer_rate:
                // Rate, More and Share stay checked after launching, so a second tap on them does
                // nothing until another guarded item is checked.
                if (!menuItem.isChecked()) {
                    selectedIndex = 3;
                    menuItem.setChecked(true);
                    String packageName = getPackageName();
                    try {
                        // Opens the store app by its market scheme, then falls back to the web
                        // store page when no activity handles market links.
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
                break;

            // Settings opens a separate activity and leaves the checked item and selectedIndex
            // unchanged.
            case R.id.drawer_settings:
                Intent intent = new Intent(getApplicationContext(), ActivitySettings.class);
                startActivity(intent);
                break;

            case R.id.drawer_more:
                if (!menuItem.isChecked()) {
                    selectedIndex = 4;
                    menuItem.setChecked(true);
                    String playMoreUrl = getString(R.string.play_more_apps);
                    Intent playMoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playMoreUrl));
                    startActivity(playMoreIntent);
                }
                break;

            case R.id.drawer_share:
                if (!menuItem.isChecked()) {
                    selectedIndex = 5;
                    menuItem.setChecked(true);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    Intent shareIntent = Intent.createChooser(sendIntent, "Share");
                    startActivity(shareIntent);
                }
                break;

            // Unknown items return false and leave the drawer open. Every handled item closes it
            // and returns true.
            default:
                return false;
        }
        drawerLayout.closeDrawer(Gravity.START);

        return true;

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super so the base context exists when MultiDex installs the secondary dex
        // files.
        MultiDex.install(this);
    }

    /**
     * Relies on drawerLayout, which is assigned in onCreate, so it must be called after onCreate.
     */
    public void setupDrawerToggle(Toolbar toolbar) {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
        // Brings the toolbar indicator into line with the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Looks up the drawer layout again instead of using the field. Back closes an open drawer
        // and shows the exit dialog only when the drawer is shut.
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.dialog_close_msg);
            builder.setPositiveButton(R.string.dialog_option_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // Uses the same market-then-web fallback as the Rate drawer item, then closes this
            // activity.
            builder.setNegativeButton(R.string.dialog_option_rate_us, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String packageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    }
                    finish();
                }
            });
            builder.setNeutralButton(R.string.dialog_option_more, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only this button closes the database before leaving. Yes and Rate us call
                    // finish without doing so.
                    databaseHelper.closeDatabase();
                    String playMoreUrl = getString(R.string.play_more_apps);
                    Intent playMoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(playMoreUrl));
                    startActivity(playMoreIntent);
                    finish();

                }
            });
            builder.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs before setupBanner and setupInterstitial, matching the order the y calls are made
        // in.
        c.e.c.t0.a_2.b(this);

        setupBanner();
        setupInterstitial();
        databaseHelper = new DatabaseHelper(this);
        // An IOException is only logged, so the screen still opens even if the database could not
        // be created.
        try {
            databaseHelper.createDatabase();
            Log.d("Database", "Database created");
        } catch (IOException e) {
            e.printStackTrace();
        }

        AudienceNetworkAds.initialize(this);

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);
        LinearLayout header = navigationView.getHeaderView(0).findViewById(R.id.lyt_drawer_info);
        header.setVisibility(View.VISIBLE);

        // On recreation the fragment manager restores the shown fragment itself. Only the checked
        // menu item is reapplied here, and a fresh start adds ExploreFragment with add rather than
        // replace.
        if (savedInstanceState != null) {
            int savedIndex = savedInstanceState.getInt("selected_index");
            navigationView.getMenu().getItem(savedIndex).setChecked(true);
        } else {
            selectedIndex = 0;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, new ExploreFragment(), "collapsing_toolbar");
            transaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        y.a(bannerAd);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button takes the same route as the back key, either closing the drawer or
        // showing the exit dialog.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the y.b(this) call in onResume.
        y.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        y.b(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written here and read back in onCreate as the menu position to check.
        outState.putInt("selected_index", selectedIndex);
    }
}
