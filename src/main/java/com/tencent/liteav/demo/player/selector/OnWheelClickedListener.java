/*
 * Declares one callback, onItemClicked, that receives a WheelView and an int.
 */
package com.tencent.liteav.demo.player.selector;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheelView, int i);
}
