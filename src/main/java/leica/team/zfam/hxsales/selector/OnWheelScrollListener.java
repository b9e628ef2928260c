/*
 * Callback pair marking when a wheel starts and when it stops scrolling.
 */
package leica.team.zfam.hxsales.selector;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
