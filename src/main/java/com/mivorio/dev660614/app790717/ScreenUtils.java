/*
 * Both methods read the current configuration and metrics on each call, so they follow rotation
 * and resizing.
 */
package com.mivorio.dev660614.app790717;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** A smallest width of 600dp or more. */
    public static boolean isTablet(Context context) {
        // Inclusive: a smallest width of exactly 600dp counts.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** The screen width in pixels. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
