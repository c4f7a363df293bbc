/*
 * Pages through the shared WallpaperHolder list with horizontal swipes on the image and offers a
 * menu item that adds or removes the current wallpaper as a favourite. position is the only paging
 * state, and every change to it goes through showWallpaper, which resets the title, the image and
 * the menu. The menu title is worked out again from the database whenever the menu is invalidated,
 * so it follows tbl_favorite.
 */
package com.cyvonex.bff_wallpapers.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;
import com.cyvonex.bff_wallpapers.utilities.WallpaperHolder;

import app.wallpaper.core.adapter.WallpaperAdapter;
import app.wallpaper.core.model.Wallpaper;

/**
 * Shows WallpaperHolder.wallpapers one at a time, from POSITION_ID; a swipe to the left shows the
 * next one, to the right the previous one.
 */
public class ActivityImageSlider extends AppCompatActivity {
    /**
     * In touch-coordinate pixels; a horizontal move of 100 or less does nothing.
     */
    private static final int SWIPE_DISTANCE = 100;

    private DatabaseHelper databaseHelper;
    private ImageView imageView;
    private int position;
    /**
     * X of the last ACTION_DOWN, compared with the X at ACTION_UP.
     */
    private float downX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        databaseHelper = new DatabaseHelper(this);
        // Defaults to 0. The opener must fill WallpaperHolder.wallpapers first, since current()
        // reads that list at this index.
        position = getIntent().getIntExtra("POSITION_ID", 0);
        imageView = findViewById(R.id.image);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: down at x 400 and up at x 250 gives -150, past -100, so the next
                    // wallpaper shows if one exists; the bounds checks keep position between 0 and
                    // size - 1.
                    float distance = event.getX() - downX;
                    if (distance < -SWIPE_DISTANCE && position < WallpaperHolder.wallpapers.size() - 1) {
                        position++;
                        showWallpaper();
                    } else if (distance > SWIPE_DISTANCE && position > 0) {
                        position--;
                        showWallpaper();
                    }
                }
                // Consuming every event is what lets the listener receive ACTION_UP after its
                // ACTION_DOWN.
                return true;
            }
        });
        showWallpaper();
    }

    private Wallpaper current() {
        return WallpaperHolder.wallpapers.get(position);
    }

    private void showWallpaper() {
        getSupportActionBar().setTitle(current().tags);
        // Clearing the image first keeps the previous wallpaper from staying on screen while the
        // new one loads.
        imageView.setImageDrawable(null);
        WallpaperAdapter.loadImage(imageView, current());
        // Makes onCreateOptionsMenu run again so the favourite title matches the newly shown
        // wallpaper.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_image_slider, menu);
        menu.findItem(R.id.favorite).setTitle(databaseHelper.isFavorite(current().imageId)
                ? R.string.favorite_remove : R.string.favorite_add);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.favorite) {
            // Toggle: deletes every tbl_favorite row with this image_id, or inserts one new row.
            if (databaseHelper.isFavorite(current().imageId)) databaseHelper.deleteFavorite(current().imageId);
            else databaseHelper.insertWallpaper(current(), "tbl_favorite");
            invalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
