package leica.team.zfam.hxsales.selector.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text adapter of the app's wheels: the player part's text adapter (centred one-line items,
 * setTextSize) that also takes a text colour. Subclasses give getItemsCount and getItemText.
 */
public abstract class AbstractWheelTextAdapter
        extends com.tencent.liteav.demo.player.selector.adapters.AbstractWheelTextAdapter
        implements WheelViewAdapter {

    /**
     * 0 keeps the player adapter's colour.
     */
    private int textColor;

    protected AbstractWheelTextAdapter(Context context) {
        super(context);
    }

    /**
     * Sets the colour of the item texts the wheel builds from then on.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        return applyTextColor(super.getItem(index, convertView, parent));
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return applyTextColor(super.getEmptyItem(convertView, parent));
    }

    private View applyTextColor(View view) {
        if (textColor != 0 && view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
        return view;
    }
}
