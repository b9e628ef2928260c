package com.tencent.liteav.demo.player.selector.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter whose items are single-line, centred TextViews. Subclasses give the number of
 * items and the text of each; the text size can be changed with setTextSize.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    /**
     * Text size in sp used until setTextSize is called.
     */
    public static final int DEFAULT_TEXT_SIZE = 18;

    private static final int TEXT_COLOR = 0xFF333333;
    /**
     * Padding of an item, in dp: vertical above and below the text, horizontal on both sides.
     */
    private static final int VERTICAL_PADDING_DP = 6;
    private static final int HORIZONTAL_PADDING_DP = 10;

    protected Context context;
    private int textSize = DEFAULT_TEXT_SIZE;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Sets the item text size in sp. It applies to the items the wheel builds from then on.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The text of the item at index, from 0 to getItemsCount() - 1.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = obtainTextView(convertView);
        CharSequence text = getItemText(index);
        textView.setText(text == null ? "" : text);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = obtainTextView(convertView);
        textView.setText("");
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * Reuses convertView when it is a TextView, or makes a new one, and styles it.
     */
    private TextView obtainTextView(View convertView) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int vertical = Math.round(VERTICAL_PADDING_DP * density);
        int horizontal = Math.round(HORIZONTAL_PADDING_DP * density);
        textView.setPadding(horizontal, vertical, horizontal, vertical);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(TEXT_COLOR);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
