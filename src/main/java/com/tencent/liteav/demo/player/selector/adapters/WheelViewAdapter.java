/*
 * Contract for adapters that build a view for each item and an empty-item view. They also report
 * the item count and let DataSetObservers register and unregister for data changes.
 */
package com.tencent.liteav.demo.player.selector.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    View getEmptyItem(View view, ViewGroup viewGroup);

    View getItem(int i, View view, ViewGroup viewGroup);

    int getItemsCount();

    void registerDataSetObserver(DataSetObserver dataSetObserver);

    void unregisterDataSetObserver(DataSetObserver dataSetObserver);
}
