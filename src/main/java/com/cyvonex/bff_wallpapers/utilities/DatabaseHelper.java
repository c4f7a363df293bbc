/*
 * Keeps two SQLite tables with identical columns in wallpapers.db and maps their rows to and from
 * Wallpaper. insertWallpaper writes to whichever table it is given, and every read goes through
 * query, which returns rows in rowid order. No column is unique, so inserting the same wallpaper
 * twice leaves two rows.
 */
package com.cyvonex.bff_wallpapers.utilities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.wallpaper.core.model.Wallpaper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * tbl_category_detail holds the offline copy of the first page of each category, tbl_favorite
 * the favourites; both have the columns of a wallpaper row.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Column order must match the Wallpaper constructor, because query selects every column and
     * reads them by index 0 to 9.
     */
    private static final String COLUMNS = "(image_id TEXT, image_upload TEXT, image_url TEXT, type TEXT,"
            + " view_count INTEGER, download_count INTEGER, featured TEXT, tags TEXT, category_id TEXT,"
            + " category_name TEXT)";

    public DatabaseHelper(Context context) {
        // onCreate runs only when the database file is new; with onUpgrade empty, a version change
        // leaves existing tables as they are.
        super(context, "wallpapers.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tbl_category_detail " + COLUMNS);
        db.execSQL("CREATE TABLE tbl_favorite " + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opening the writable database is what makes onCreate run on first use.
     */
    public void createDatabase() throws IOException {
        getWritableDatabase();
    }

    public void closeDatabase() {
        close();
    }

    /**
     * table is one of the two tables created in onCreate.
     */
    public void insertWallpaper(Wallpaper wallpaper, String table) {
        ContentValues values = new ContentValues();
        values.put("image_id", wallpaper.imageId);
        values.put("image_upload", wallpaper.imageUpload);
        values.put("image_url", wallpaper.imageUrl);
        values.put("type", wallpaper.type);
        values.put("view_count", wallpaper.viewCount);
        values.put("download_count", wallpaper.downloadCount);
        values.put("featured", wallpaper.featured);
        values.put("tags", wallpaper.tags);
        values.put("category_id", wallpaper.categoryId);
        values.put("category_name", wallpaper.categoryName);
        getWritableDatabase().insert(table, null, values);
    }

    /**
     * Parameters are categoryId then table, the reverse of deleteWallpapers.
     */
    public ArrayList<Wallpaper> getWallpapers(String categoryId, String table) {
        return query(table, "category_id = ?", categoryId);
    }

    public void deleteWallpapers(String table, String categoryId) {
        getWritableDatabase().delete(table, "category_id = ?", new String[]{categoryId});
    }

    public ArrayList<Wallpaper> getFavorites() {
        return query("tbl_favorite", null);
    }

    /**
     * Fetches the matching rows and checks for any; duplicate rows still count as a single
     * favourite.
     */
    public boolean isFavorite(String imageId) {
        return !query("tbl_favorite", "image_id = ?", imageId).isEmpty();
    }

    public void deleteFavorite(String imageId) {
        getWritableDatabase().delete("tbl_favorite", "image_id = ?", new String[]{imageId});
    }

    private ArrayList<Wallpaper> query(String table, String selection, String... selectionArgs) {
        ArrayList<Wallpaper> wallpapers = new ArrayList<>();
        // Null columns select every column in table order; ordering by rowid keeps insertion
        // order, so the first row inserted is index 0.
        Cursor cursor = getReadableDatabase().query(table, null, selection, selectionArgs, null, null, "rowid");
        while (cursor.moveToNext()) {
            wallpapers.add(new Wallpaper(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getString(6),
                    cursor.getString(7), cursor.getString(8), cursor.getString(9)));
        }
        cursor.close();
        return wallpapers;
    }
}
