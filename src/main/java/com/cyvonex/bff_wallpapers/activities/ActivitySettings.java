/*
 * Settings screen with one button that empties tbl_category_detail and confirms with a toast. The
 * Up arrow goes back as the back key does.
 */
package com.cyvonex.bff_wallpapers.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvonex.bff_wallpapers.R;
import com.cyvonex.bff_wallpapers.utilities.DatabaseHelper;

/**
 * Settings: clearing the offline copy of the categories.
 */
public class ActivitySettings extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.btn_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null where-clause deletes the cached rows of every category, while
                // tbl_favorite is left alone. Opening the helper's database creates both tables on
                // first use.
                new DatabaseHelper(ActivitySettings.this).getWritableDatabase().delete("tbl_category_detail", null, null);
                Toast.makeText(ActivitySettings.this, R.string.msg_cache_cleared, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
