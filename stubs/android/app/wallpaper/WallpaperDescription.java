package android.app.wallpaper;

/**
 * Stand-in for tests only, not the platform's class: Robolectric 4.18.1's ShadowWallpaperManager
 * names this Android 16 type in its methods, and SDK 35's android-all lacks it, so WallpaperManager
 * can't load under Robolectric without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
