/*
 * Plain int constants for the interstitial states that getState reports; the interstitial test
 * walks through all four.
 */
package com.mivorio.dev660614.app790717;

/** States of an interstitial ad. */
public final class AdState {
    public static final int IDLE = 0;
    public static final int OPENED = 1;
    public static final int CLOSED = 2;
    public static final int FAILED = 3;

    private AdState() {
    }
}
