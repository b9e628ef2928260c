/*
 * Shows each solution's name on the selection wheel in list order. The row index equals the list
 * index, and PrizeInfoActivity relies on this to map a wheel position back to a solution.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.content.Context;

import com.tencent.liteav.demo.player.model.PrizeModel;
import com.tencent.liteav.demo.player.selector.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class SolutionAdapter extends AbstractWheelTextAdapter {

    private List<PrizeModel.DataBean.SolutionListBean> mList;
    private Context mContext;

    public SolutionAdapter(Context context, List<PrizeModel.DataBean.SolutionListBean> list) {
        super(context);
        this.mList = list;
        this.mContext = context;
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
