/*
 * Declares lookup of a String by int, an item count and a maximum length.
 */
package com.tencent.liteav.demo.player.selector;

public interface WheelAdapter {
    String getItem(int i);

    int getItemsCount();

    int getMaximumLength();
}
