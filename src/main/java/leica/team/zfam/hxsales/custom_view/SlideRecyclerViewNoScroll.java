package leica.team.zfam.hxsales.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * SlideRecyclerView for a list inside a ScrollView: it measures every row and takes its full
 * height, so the ScrollView does the vertical scrolling.
 */
public class SlideRecyclerViewNoScroll extends SlideRecyclerView {

    public SlideRecyclerViewNoScroll(Context context) {
        super(context);
    }

    public SlideRecyclerViewNoScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRecyclerViewNoScroll(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds; AT_MOST lets the layout
        // manager lay out every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
