/*
 * Provides wheel item text from a list of CityModel entries. The text for a position is that
 * entry's name, and the item count is the list size.
 */
package com.tencent.liteav.demo.player.selector.adapters;

import android.content.Context;

import com.tencent.liteav.demo.player.selector.model.CityModel;

import java.util.List;

public class  CitysAdapter extends AbstractWheelTextAdapter {

    /**
     * The field is public, so callers can read or swap the backing list directly. The adapter then
     * reports the new contents.
     */
    public List<CityModel> mList;
    private Context mContext;

    public CitysAdapter(Context context, List<CityModel> list) {
        super(context);
        this.mList = list;
        mContext = context;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return mList.get(index).getName();
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }

}
