/*
 * Stand-in for the flowlayout library's TagAdapter, written from this app's calls: the tags' data,
 * the view of each tag (getView, written by the app) and the tags to show as selected
 * (setSelectedList). A TagFlowLayout shows it and rebuilds when the selection given here changes.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> data;
    private final Set<Integer> preselected = new HashSet<>();
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(T[] data) {
        this.data = data == null ? new ArrayList<T>() : Arrays.asList(data);
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The view of the tag at position; the layout wraps it in a TagView. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Shows the tags at these positions as selected. */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        if (positions != null) {
            for (int p : positions) {
                set.add(p);
            }
        }
        setSelectedList(set);
    }

    /** Shows the tags at these positions as selected. */
    public void setSelectedList(Set<Integer> positions) {
        preselected.clear();
        if (positions != null) {
            preselected.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreselected() {
        return preselected;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }
}
