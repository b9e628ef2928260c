/*
 * Stand-in for the Android-PickerView library's OnOptionsSelectListener, written from this app's
 * calls (the address pickers): it receives the chosen index of each level when the user confirms.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param options1 index chosen in the first level
     * @param options2 index chosen in the second level (0 when the level is absent or empty)
     * @param options3 index chosen in the third level (0 when the level is absent or empty)
     * @param v        the view that confirmed the choice
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
