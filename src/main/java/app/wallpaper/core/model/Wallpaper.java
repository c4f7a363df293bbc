/*
 * Immutable value holding one wallpaper. DatabaseHelper writes these fields to columns, and reads
 * them back, in the same order as the constructor parameters. Adding a field therefore means
 * changing the column list, insertWallpaper and the cursor reads together.
 */
package app.wallpaper.core.model;

/**
 * One wallpaper row of the API and of the database tables, field for field.
 */
public class Wallpaper {
    public final String imageId;
    public final String imageUpload;
    public final String imageUrl;
    /**
     * "url" means imageUrl is the image address; any other value makes WallpaperAdapter build the
     * address from imageUpload.
     */
    public final String type;
    public final int viewCount;
    public final int downloadCount;
    public final String featured;
    public final String tags;
    public final String categoryId;
    public final String categoryName;

    public Wallpaper(String imageId, String imageUpload, String imageUrl, String type, int viewCount,
                     int downloadCount, String featured, String tags, String categoryId, String categoryName) {
        this.imageId = imageId;
        this.imageUpload = imageUpload;
        this.imageUrl = imageUrl;
        this.type = type;
        this.viewCount = viewCount;
        this.downloadCount = downloadCount;
        this.featured = featured;
        this.tags = tags;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
