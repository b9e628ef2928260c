/*
 * Declares two callbacks, for scrolling start and finish, and each receives the WheelView.
 */
package com.tencent.liteav.demo.player.selector;

public interface OnWheelScrollListener {
    void onScrollingFinished(WheelView wheelView);

    void onScrollingStarted(WheelView wheelView);
}
