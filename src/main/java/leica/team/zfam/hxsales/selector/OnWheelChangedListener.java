/*
 * Callback for a wheel whose selected value moves from oldValue to newValue.
 */
package leica.team.zfam.hxsales.selector;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
