package android.app.wallpaper;

/**
 * Placeholder for an Android 16 (API 36) class that Robolectric 4.18.1's ShadowWallpaperManager names
 * in its fields and methods. The tests run on SDK 35, whose android-all lacks it, so without this
 * class the shadow cannot be loaded and any use of WallpaperManager throws NoClassDefFoundError.
 * Only its name is needed: nothing on SDK 35 creates one.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
