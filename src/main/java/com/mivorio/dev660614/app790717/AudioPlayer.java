/*
 * Holds only PlaybackState; the receiver test matches its Paused name.
 */
package com.mivorio.dev660614.app790717;

public final class AudioPlayer {

    public enum PlaybackState {
        Playing, Paused, Stopped
    }

    private AudioPlayer() {
    }
}
