// Host side, not app code: Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35's
// android-all lacks; an empty one lets WallpaperManager load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
