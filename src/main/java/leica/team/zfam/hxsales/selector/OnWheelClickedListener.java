/*
 * Callback reporting which item index was clicked on a given wheel.
 */
package leica.team.zfam.hxsales.selector;

public interface OnWheelClickedListener {
	void onItemClicked(WheelView wheel, int itemIndex);
}
