package leica.team.zfam.hxsales.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its scroll position changes to a ScrollInterface, so a page can tell how
 * far the user has read (content height times scale against height plus scrollY).
 */
public class MyWebView extends WebView {

    private ScrollInterface mScrollInterface;

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces the listener; null stops the reports.
     */
    public void setOnCustomScroolChangeListener(ScrollInterface scrollInterface) {
        this.mScrollInterface = scrollInterface;
    }

    public interface ScrollInterface {
        /**
         * The new horizontal and vertical scroll origin, then the old ones.
         */
        void onSChanged(int l, int t, int oldl, int oldt);
    }
}
