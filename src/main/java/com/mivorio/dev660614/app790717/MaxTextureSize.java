/*
 * Mutable static fields that ImageLoadTask reads on its background thread whenever it picks a
 * sample size.
 */
package com.mivorio.dev660614.app790717;

/**
 * The largest bitmap a canvas takes, as MaxTextureSizeLinearLayout records it; until then a size
 * every device takes.
 */
public final class MaxTextureSize {
    public static int width = 2048;
    public static int height = 2048;

    private MaxTextureSize() {
    }
}
