/*
 * Feeds a wheel with the names from a CityModel list. The list is kept by reference, not copied,
 * so the count and texts follow later edits to it.
 */
package leica.team.zfam.hxsales.selector.adapters;

import android.content.Context;

import java.util.List;

import leica.team.zfam.hxsales.selector.model.CityModel;

/**
 * Address wheel adapter
 * 
 */
public class CitysAdapter extends AbstractWheelTextAdapter {
	/**
	 * Public, so callers can read or replace the list the wheel shows.
	 */
	public List<CityModel> mList;
	private Context mContext;
	
	public CitysAdapter(Context context,List<CityModel> list) {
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
