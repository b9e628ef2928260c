/*
 * ListView that measures tall enough to show every row, so it can sit inside a scrolling parent.
 */
package com.tencent.liteav.demo.player.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyListView extends ListView {
    public MyListView(Context context, AttributeSet attributeSets) {

        super(context, attributeSets);

    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 高度不受限，使内容全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 3, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
