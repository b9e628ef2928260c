/*
 * Callback that receives a MyScrollView's new and previous scroll offsets.
 */
package leica.team.zfam.hxsales.util;

/**
 * 观察MyScrollView的滚动位置
 */
public interface ScrollViewListener {
    void onScrollChanged(MyScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
