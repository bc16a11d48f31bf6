/*
 * Looks up a screen's manifest theme and handles the Up item.
 */
package com.mivorio.dev660614.app790717;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MenuItem;

public final class ThemeResolver {

    private ThemeResolver() {
    }

    /** Returns the theme the manifest gives the activity, or else the application's. */
    public static int resolve(Activity activity) {
        try {
            // getThemeResource already falls back to the application theme when the activity sets
            // none.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return activity.getApplicationInfo().theme;
        }
    }

    /** Finishes the screen on the action bar's Up item; returns whether the item was handled. */
    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only finishes, returning to whatever screen lies beneath rather than to a fixed
            // parent.
            activity.finish();
            return true;
        }
        return false;
    }
}
