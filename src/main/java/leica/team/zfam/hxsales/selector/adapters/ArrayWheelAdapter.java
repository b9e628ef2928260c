/*
 * Feeds a wheel from a fixed array, showing each element's toString text.
 */
package leica.team.zfam.hxsales.selector.adapters;

import android.content.Context;

/**
 * Wheel adapter over an array: item i shows items[i].toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Out-of-range indexes give null instead of throwing; a null element shows as an empty
        // item.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // A null array counts as no items.
        return items == null ? 0 : items.length;
    }
}
