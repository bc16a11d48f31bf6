// Host stand-in: Robolectric's wallpaper shadow names this SDK 36 class, which SDK 35 lacks; an
// empty class lets WallpaperManager load under Robolectric. Not part of the app.
package android.app.wallpaper;

public class WallpaperDescription {
}
