/*
 * A single static list shared across activities; it lives as long as the process, and each opener
 * replaces its contents.
 */
package com.cyvonex.bff_wallpapers.utilities;

import app.wallpaper.core.model.Wallpaper;

import java.util.ArrayList;

/**
 * The list that the viewer pages through, filled by the screen that opens it.
 */
public class WallpaperHolder {
    public static final ArrayList<Wallpaper> wallpapers = new ArrayList<>();
}
