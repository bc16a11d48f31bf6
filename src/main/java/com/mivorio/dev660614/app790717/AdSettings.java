/*
 * A holder for the AdPosition enum that cannot itself be instantiated.
 */
package com.mivorio.dev660614.app790717;

public final class AdSettings {

    /** Where on a screen an ad is placed. */
    public enum AdPosition {
        CONTENT
    }

    private AdSettings() {
    }
}
