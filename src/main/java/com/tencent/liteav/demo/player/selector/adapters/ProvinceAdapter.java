/*
 * Provides wheel item text from a list of ProvinceModel entries. The text for a position is that
 * entry's name, and the item count is the list size.
 */
package com.tencent.liteav.demo.player.selector.adapters;

import android.content.Context;

import com.tencent.liteav.demo.player.selector.model.ProvinceModel;

import java.util.List;

public class ProvinceAdapter extends AbstractWheelTextAdapter {
    /**
     * The field is public and holds the caller's list by reference, so outside changes show up in
     * later getItemText and getItemsCount calls.
     */
    public List<ProvinceModel> mList;
    private Context mContext;

    public ProvinceAdapter(Context context, List<ProvinceModel> list) {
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
