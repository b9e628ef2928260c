/*
 * Declares one callback that receives a WheelView and two int arguments.
 */
package com.tencent.liteav.demo.player.selector;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheelView, int i, int i2);
}
