/*
 * Provides wheel item text from a list of DistrictModel entries. The text for each position is the
 * name at that position, and the item count is the list size.
 */
package com.tencent.liteav.demo.player.selector.adapters;

import android.content.Context;

import com.tencent.liteav.demo.player.selector.model.DistrictModel;

import java.util.List;

public class  AreaAdapter extends AbstractWheelTextAdapter {
    private List<DistrictModel> mList;
    private Context mContext;

    public AreaAdapter(Context context, List<DistrictModel> list) {
        super(context);
        // The list is stored by reference, so later changes to it change what the adapter returns.
        mList = list;
        mContext = context;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // List.get throws IndexOutOfBoundsException when index is outside 0 to size minus 1.
        return mList.get(index).getName();
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
