/*
 * Shows a three-column grid of wallpapers for one category, whose id and name arrive as intent
 * extras, and loads it page by page from the API. loadCategory fetches the first page with offset
 * 0 and replaces this category's cached rows in the "tbl_category_detail" table. loadMore fetches
 * later pages when the user scrolls to the bottom, sending the last item's "no" as the offset.
 * When there is no connection, the cached rows are shown instead. Both loaders share the
 * wallpapers list, lastNo and the canLoadMore flag, and swipe-to-refresh and the snackbar's retry
 * both go through reload.
 */
package com.cyvonex.bff_wallpapers.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import c.e.c.x0.o;
import c.e.c.y;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.utilities.ConnectionChecker;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;
import com.cyvonex.bff_wallpapers.utilities.GridSpacingItemDecoration;
import com.cyvonex.bff_wallpapers.utilities.WallpaperHolder;
import app.wallpaper.core.adapter.WallpaperAdapter;
import app.wallpaper.core.model.Wallpaper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCategoryDetail extends AppCompatActivity
{


    private WallpaperAdapter adapter;
    /**
     * Backing list handed to the adapter, which is told to redraw through adapter.refresh after
     * each change. reload clears it, and the offline branch of loadCategory swaps in a new list
     * and a new adapter.
     */
    private ArrayList<Wallpaper> wallpapers;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    DatabaseHelper databaseHelper;

    ConnectionChecker connectionChecker;
    RelativeLayout parentLayout;
    View noItemView;
    String categoryId;
    String categoryName;

    SwipeRefreshLayout swipeRefreshLayout = null;
    /**
     * Holds the "no" field of the last row parsed and is sent as the offset by loadMore. For
     * example, a page whose rows end with no "22" makes the next request use offset=22.
     */
    private String lastNo = "0";

    /**
     * Set to false while a request is pending and back to true in both the success and error
     * listeners. The scroll listener can fire many times at the bottom, and this flag lets it
     * start only one loadMore at a time.
     */
    private boolean canLoadMore = true;
    private AdView bannerAd;

    /**
     * Showing the spinner happens at once, but hiding it is posted 200 ms later, so a fast
     * response still shows the spinner briefly.
     */
    private void toggleRefresh(final boolean refresh) {
        if (refresh) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 200);
        }
    }

    // Shows the interstitial when one is ready and the counter is at 1, otherwise advances the counter
    public static void countAndShowAd()
    {
        if (y.a()) {
            // The counter changes only while y.a() returns true. Starting from 0, the first call
            // moves it to 1, and the second call runs y.c() and resets it to 0, so y.c() runs on
            // every second qualifying tap.
            if(MainActivity.interstitialCounter == 1)
            {
                y.c();
                MainActivity.interstitialCounter = 0;
            }else{
                MainActivity.interstitialCounter = MainActivity.interstitialCounter + 1;
            }
        }
    }

    private void loadCategory() {
        if (connectionChecker.isConnected()) {
            // Cleared so that a scroll to the bottom cannot start loadMore with a stale lastNo
            // while the first page is still loading.
            canLoadMore = false;
            String url = MyApplication.apiUrl() + "api.php?action=get_category_detail&id=" + categoryId + "&offset=0";
            JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, url, (JSONArray) null, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    toggleRefresh(false);
                    canLoadMore = true;
                    // The cached rows for this category are dropped once the first page answers,
                    // so the offline copy holds only the newest first page.
                    databaseHelper.deleteWallpapers("tbl_category_detail", categoryId);
                    // An empty page shows the no-item view, and since the cached rows were just
                    // deleted, the cache for this category is now empty too.
                    if (response.length() > 0) {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object;
                            try {
                                object = response.getJSONObject(i);
                                // Read first inside the try, so if a later field of the same row
                                // fails to parse, lastNo still moves past that row.
                                lastNo = object.getString("no");
                                String image_id = object.getString("image_id");
                                String image_upload = object.getString("image_upload");
                                String image_url = object.getString("image_url");
                                String type = object.getString("type");
                                int view_count = object.getInt("view_count");
                                int download_count = object.getInt("download_count");
                                String featured = object.getString("featured");
                                String tags = object.getString("tags");
                                String category_id = object.getString("category_id");
                                String category_name = object.getString("category_name");
                                wallpapers.add(new Wallpaper(image_id, image_upload, image_url,
                                        type, view_count, download_count, featured, tags, category_id, category_name));
                                // Caches the row that was just appended, which is the last element
                                // of the list.
                                databaseHelper.insertWallpaper(wallpapers.get(wallpapers.size() - 1), "tbl_category_detail");
                                adapter.refresh();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        noItemView.setVisibility(View.VISIBLE);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    canLoadMore = true;
                    toggleRefresh(false);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
                }
            });
            MyApplication.getInstance().addToRequestQueue(req);
        } else {
            toggleRefresh(false);
            // With no connection, the list and the adapter are rebuilt from the cached rows.
            // canLoadMore is left as it was, so scrolling can still call loadMore.
            wallpapers = databaseHelper.getWallpapers(categoryId, "tbl_category_detail");
            adapter = new WallpaperAdapter(this, wallpapers);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * The retry action turns the spinner on before calling reload, which turns it off again on
     * either of its paths.
     */
    private void showOfflineSnackbar() {
        Snackbar snackbar = Snackbar.make(parentLayout, getResources().getString(R.string.msg_offline), Snackbar.LENGTH_LONG);
        snackbar.setAction(getResources().getString(R.string.option_retry), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRefresh(true);
                reload();
            }
        });
        snackbar.show();
    }

    /**
     * Builds a banner of 50 dp height with the placement id from resources and adds it to
     * banner_container2. onDestroy releases it, so it must be created before the activity can be
     * destroyed.
     */
    private void loadBannerAd() {
        bannerAd = new AdView(this, getResources().getString(R.string.fb_banner_placement), AdSize.BANNER_HEIGHT_50);
        RelativeLayout adContainer = findViewById(R.id.banner_container2);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
    }

    /**
     * Passes an anonymous o to y.a, in which the callbacks b() and a(error) both call y.b() again
     * and the others do nothing. After that registration, y.b() is called once directly.
     */
    private void initInterstitialAd()
    {
        y.a(new o() {
            @Override public void a() {
            }
            @Override public void b() {
                y.b();
            }
            @Override public void e() {
            }
            @Override public void a(c.e.c.u0.b_2 error) {
                y.b();
            }
            @Override public void b(c.e.c.u0.b_2 error) {
            }
            @Override public void c() {
            }
            @Override public void d() {
            }
        });
        y.b();
    }

    private void loadMore() {
        canLoadMore = false;
        progressBar.setVisibility(View.VISIBLE);
        // Uses lastNo as the offset, so each page continues after the last row already parsed.
        String url = MyApplication.apiUrl() + "api.php?action=get_category_detail&id=" + categoryId + "&offset=" + lastNo;
        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, url, (JSONArray) null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray response) {
                // Each page is processed 1500 ms after it arrives. For that time the progress bar
                // stays visible and canLoadMore stays false.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleRefresh(false);
                        progressBar.setVisibility(View.GONE);
                        canLoadMore = true;
                        JSONObject object;
                        // An empty page adds nothing and leaves lastNo unchanged, so the next
                        // scroll to the bottom asks for the same offset again.
                        if (response.length() > 0) {
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    object = response.getJSONObject(i);
                                    lastNo = object.getString("no");
                                    String image_id = object.getString("image_id");
                                    String image_upload = object.getString("image_upload");
                                    String image_url = object.getString("image_url");
                                    String type = object.getString("type");
                                    int view_count = object.getInt("view_count");
                                    int download_count = object.getInt("download_count");
                                    String featured = object.getString("featured");
                                    String tags = object.getString("tags");
                                    String category_id = object.getString("category_id");
                                    String category_name = object.getString("category_name");
                                    // Rows from later pages are only added to the list. Unlike the
                                    // first page, they are not written to the database.
                                    wallpapers.add(new Wallpaper(image_id, image_upload, image_url,
                                            type, view_count, download_count, featured, tags, category_id, category_name));
                                    adapter.refresh();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, 1500);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any error, not only a lost connection, ends in the offline snackbar with its
                // retry action.
                progressBar.setVisibility(View.GONE);
                toggleRefresh(false);
                canLoadMore = true;
                showOfflineSnackbar();
            }
        });

        MyApplication.getInstance().addToRequestQueue(req);
    }

    private void reload() {
        if (connectionChecker.isConnected()) {
            noItemView.setVisibility(View.GONE);
            // The list is cleared first, so the fresh first page from loadCategory replaces the
            // old rows instead of being appended after them.
            wallpapers.clear();
            adapter.refresh();
            // loadCategory runs 1000 ms after the list is cleared, and in the meantime the empty
            // grid is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadCategory();
                }
            }, 1000);
        } else {
            // Without a connection, the current list stays as it is and only the spinner is
            // stopped.
            toggleRefresh(false);
            showOfflineSnackbar();
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is the category_name extra, which is null if the launching intent did not
            // supply it.
            getSupportActionBar().setTitle(categoryName);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        initInterstitialAd();
        parentLayout = findViewById(R.id.lyt_parent);
        noItemView = findViewById(R.id.lyt_no_item);
        databaseHelper = new DatabaseHelper(this);
        connectionChecker = new ConnectionChecker(this);
        Intent intent = getIntent();
        // categoryId is put into every API URL and database call, so it must be set before
        // loadCategory runs.
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");
        setupToolbar();
        loadBannerAd();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);
        // The spinner is shown before the first load, and each path through loadCategory hides it
        // again.
        toggleRefresh(true);
        progressBar = findViewById(R.id.progressBar);
        wallpapers = new ArrayList<>();
        adapter = new WallpaperAdapter(this, wallpapers);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(this, R.dimen.grid_space_wallpaper);
        recyclerView.addItemDecoration(decoration);

        recyclerView.setAdapter(adapter);

        // loadCategory runs before the click listener is attached. The offline branch replaces the
        // adapter synchronously, so the listener below lands on whichever adapter is then in the
        // field.
        loadCategory();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the user is scrolling down. canScrollVertically with a positive
                // direction returns false once the list can move no further down, which is the
                // bottom.
                if (dy > 0) {
                    if (!recyclerView.canScrollVertically(View.FOCUS_DOWN)) {
                        if (canLoadMore) loadMore();
                    }
                }
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });

        adapter.setOnItemClickListener(new WallpaperAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Wallpaper obj, int position) {
                countAndShowAd();
                Intent intent = new Intent(getApplicationContext(), ActivityImageSlider.class);
                intent.putExtra("POSITION_ID", position);
                // The static holder is cleared and then refilled from this activity's list, so
                // POSITION_ID indexes the same rows in the slider that are shown here.
                WallpaperHolder.wallpapers.clear();
                WallpaperHolder.wallpapers.addAll(wallpapers);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_wallpaper, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The intent is first limited to the app package set below. If no activity handles it,
            // the same profile opens through a plain web URL instead.
            case R.id.insta: {
                Uri uri = Uri.parse("http://instagram.com/_u/samplewallpaperaccount");
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
                instagramIntent.setPackage("com.instagram.android");
                try {
                    startActivity(instagramIntent);
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://instagram.com/samplewallpaperaccount")));
                }
                return true;
            }

            default:
        }
        // Items not handled above, and the default case, fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner created in loadBannerAd.
        bannerAd.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        y.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
