/*
 * Plain stand-in for the video player kit's SuperPlayerDef, written from this app's calls
 * (SuperPlayerActivity): the player's states and display modes.
 */
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerDef {

    private SuperPlayerDef() {
    }

    public enum PlayerState {
        /** Nothing given to play yet, or reset. */
        INIT,
        PLAYING,
        PAUSE,
        END
    }

    public enum PlayerMode {
        WINDOW,
        FULLSCREEN,
        FLOAT
    }
}
