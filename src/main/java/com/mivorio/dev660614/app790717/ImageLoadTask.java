/*
 * Decodes in two passes: the first reads only the image size, then a power-of-two sample size is
 * chosen against MaxTextureSize, and the second decodes the pixels into the cache that was passed
 * to execute.
 */
package com.mivorio.dev660614.app790717;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes an asset off the main thread, no larger than MaxTextureSize, into the ImageCache, and
 * sets it on the ImageView if the view's tag still names that asset.
 */
public class ImageLoadTask extends AsyncTask<ImageCache, Void, BitmapDrawable> {

    /**
     * Weak, so a pending load does not keep a discarded view alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    private final String assetPath;
    private final Resources resources;

    public ImageLoadTask(ImageView imageView, String assetPath) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        this.assetPath = assetPath;
        // Resources are taken on the creating thread, so the background decode needs no view.
        resources = imageView.getResources();
    }

    @Override
    protected BitmapDrawable doInBackground(ImageCache... caches) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // With a 2048 limit, a 5000 by 3000 image is still 2500 wide at 2 and fits at 4, as
            // 1250 by 750.
            while (options.outWidth / options.inSampleSize > MaxTextureSize.width
                    || options.outHeight / options.inSampleSize > MaxTextureSize.height) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(options);
            if (bitmap == null) {
                return null;
            }
            BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
            // Only the first cache given to execute is used.
            caches[0].put(assetPath, drawable);
            return drawable;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Opens the asset anew on each call because each decode consumes its stream; finally closes it
     * even when decoding throws.
     */
    private Bitmap decode(BitmapFactory.Options options) throws IOException {
        InputStream in = resources.getAssets().open(assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    @Override
    protected void onPostExecute(BitmapDrawable drawable) {
        ImageView imageView = imageViewRef.get();
        // A result for a view that has since been retagged is still cached, just not shown.
        if (drawable != null && imageView != null && assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
        }
    }
}
