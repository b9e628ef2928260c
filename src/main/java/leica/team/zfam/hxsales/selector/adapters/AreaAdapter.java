/*
 * Feeds a wheel with the names from a DistrictModel list. The list is kept by reference, not
 * copied, so the count and texts follow later edits to it.
 */
package leica.team.zfam.hxsales.selector.adapters;

import android.content.Context;

import java.util.List;

import leica.team.zfam.hxsales.selector.model.DistrictModel;

/**
 * Address wheel adapter
 * 
 */
public class AreaAdapter extends AbstractWheelTextAdapter {
	private List<DistrictModel> mList;
	private Context mContext;
	
	public AreaAdapter(Context context,List<DistrictModel> list) {
		super(context);
		this.mList = list;
		this.mContext = context;
	}

	@Override
	protected CharSequence getItemText(int index) {
		// The index must be below getItemsCount, or List.get throws.
		return mList.get(index).getName();
	}

	@Override
	public int getItemsCount() {
		return mList.size();
	}
}
