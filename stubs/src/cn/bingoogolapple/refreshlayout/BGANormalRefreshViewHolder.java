/*
 * Stand-in for the BGA refresh layout library's BGANormalRefreshViewHolder, written from this
 * app's calls (new BGANormalRefreshViewHolder(context, loadingMoreEnabled)): it makes the plain
 * text header and footer that a BGARefreshLayout shows, and says whether loading more is on.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BGANormalRefreshViewHolder {

    static final String PULL_TEXT = "下拉刷新";
    static final String RELEASE_TEXT = "释放更新";
    static final String REFRESHING_TEXT = "加载中...";
    static final String LOAD_MORE_TEXT = "点击或上拉加载更多";
    static final String LOADING_MORE_TEXT = "加载中...";

    private final Context context;
    private final boolean loadingMoreEnabled;

    public BGANormalRefreshViewHolder(Context context, boolean isLoadingMoreEnabled) {
        this.context = context;
        this.loadingMoreEnabled = isLoadingMoreEnabled;
    }

    boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    TextView newHeaderView() {
        return newTextView(PULL_TEXT);
    }

    TextView newFooterView() {
        return newTextView(LOAD_MORE_TEXT);
    }

    private TextView newTextView(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        int pad = Math.round(10 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }
}
