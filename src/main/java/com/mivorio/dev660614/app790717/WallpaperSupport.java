/*
 * Asks the package manager, through the application singleton, whether any activity takes the
 * set-as or wallpaper intents, and opens the wallpaper picker.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.content.Intent;

public final class WallpaperSupport {

    private WallpaperSupport() {
    }

    /** An app on the device takes ACTION_ATTACH_DATA for an image. */
    public static boolean hasSetAsSupport() {
        return hasHandler(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    /** An app on the device takes ACTION_SET_WALLPAPER. */
    public static boolean hasWallpaperPicker() {
        return hasHandler(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    public static void openWallpaperPicker(Activity activity) {
        // startActivity throws ActivityNotFoundException when nothing handles this intent;
        // hasWallpaperPicker answers that beforehand.
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean hasHandler(Intent intent) {
        // Flags 0 counts every matching activity, not only default-category ones.
        return !MivorioApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
