/*
 * Text item source for a wheel: item count, item text by index and maximum length.
 */
package leica.team.zfam.hxsales.selector;

public interface WheelAdapter {
	public int getItemsCount();
	public String getItem(int index);
	public int getMaximumLength();
}
