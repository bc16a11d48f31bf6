/*
 * Decoded asset drawables sit in a byte-bounded LruCache behind a lazy singleton; a miss starts
 * the caller's ImageLoadTask, which puts the result in from its background thread.
 */
package com.mivorio.dev660614.app790717;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * In-memory cache of decoded asset images, one per app.
 */
public final class ImageCache {

    private static ImageCache instance;

    private final LruCache<String, BitmapDrawable> cache;

    private ImageCache(int maxBytes) {
        cache = new LruCache<String, BitmapDrawable>(maxBytes) {
            @Override
            protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                return drawable.getBitmap().getByteCount();
            }
        };
    }

    /** The app's cache, taking an eighth of the app's memory class. */
    public static synchronized ImageCache getInstance(Context context) {
        // Only the first caller's context is used; later calls get the same instance whatever they
        // pass.
        if (instance == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // getMemoryClass is in megabytes: 64 gives 67108864 bytes, an eighth of which is
            // 8388608.
            instance = new ImageCache(am.getMemoryClass() * 1024 * 1024 / 8);
        }
        return instance;
    }

    /** Returns the cached drawable, or starts the task and returns null. */
    public BitmapDrawable loadDrawable(String assetPath, ImageLoadTask task) {
        BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null) {
            // Each miss starts the task, so two calls for one uncached path decode it twice.
            task.execute(this);
        }
        return drawable;
    }

    void put(String assetPath, BitmapDrawable drawable) {
        cache.put(assetPath, drawable);
    }
}
