package leica.team.zfam.hxsales.selector.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface WheelViewAdapter
 * 
 */
public interface WheelViewAdapter {
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Gets a View that displays the data at the specified position in the data set
	 * @param index the item index
	 * @param cacheView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the wheel item View
	 */
	public View getItem(int index, View cacheView, ViewGroup parent);
	
	/**
	 * Gets a View that displays an empty wheel item placeholder
	 * @param cacheView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item View
	 */
	public View getEmptyItem(View cacheView, ViewGroup parent);
	
	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 * @param observer the object that gets notified when the data set changes
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via registerDataSetObserver
	 * @param observer the object to unregister
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
