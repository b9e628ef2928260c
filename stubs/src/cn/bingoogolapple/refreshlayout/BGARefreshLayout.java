/*
 * Stand-in for the BGA refresh layout library's BGARefreshLayout, written from this app's calls
 * (setRefreshViewHolder, setDelegate, beginRefreshing, endRefreshing, endLoadingMore). It is a
 * vertical LinearLayout around the content given in the layout file, with a text header shown
 * while refreshing and, when the view holder enables loading more, a text footer below.
 *
 * Pulling down while the content is at its top, or calling beginRefreshing(), calls the
 * delegate's onBGARefreshLayoutBeginRefreshing until endRefreshing(). Pulling up while the content
 * is at its bottom, or tapping the footer, calls onBGARefreshLayoutBeginLoadingMore; when that
 * returns true the footer says it is loading until endLoadingMore().
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BGARefreshLayout extends LinearLayout {

    public interface BGARefreshLayoutDelegate {

        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        /** Returns true when it starts loading more, which then lasts until endLoadingMore(). */
        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private BGARefreshLayoutDelegate delegate;
    private BGANormalRefreshViewHolder viewHolder;
    private TextView header;
    private TextView footer;
    private boolean refreshing;
    private boolean loadingMore;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection;

    public BGARefreshLayout(Context context) {
        this(context, null);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    public void setRefreshViewHolder(BGANormalRefreshViewHolder refreshViewHolder) {
        this.viewHolder = refreshViewHolder;
        if (header != null) {
            removeView(header);
        }
        if (footer != null) {
            removeView(footer);
            footer = null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1f;
                child.setLayoutParams(lp);
            }
        }
        header = refreshViewHolder.newHeaderView();
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (refreshViewHolder.isLoadingMoreEnabled()) {
            footer = refreshViewHolder.newFooterView();
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    beginLoadingMore();
                }
            });
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Shows the refreshing header and asks the delegate to refresh. */
    public void beginRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (header != null) {
            header.setText(BGANormalRefreshViewHolder.REFRESHING_TEXT);
            header.setVisibility(VISIBLE);
        }
        if (delegate != null) {
            delegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    public void endRefreshing() {
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
            header.setText(BGANormalRefreshViewHolder.PULL_TEXT);
        }
    }

    /** Asks the delegate to load more (the footer's tap and the pull-up gesture do this). */
    public void beginLoadingMore() {
        if (loadingMore || refreshing || delegate == null || viewHolder == null
                || !viewHolder.isLoadingMoreEnabled()) {
            return;
        }
        loadingMore = true;
        if (footer != null) {
            footer.setText(BGANormalRefreshViewHolder.LOADING_MORE_TEXT);
        }
        if (!delegate.onBGARefreshLayoutBeginLoadingMore(this)) {
            endLoadingMore();
        }
    }

    public void endLoadingMore() {
        loadingMore = false;
        if (footer != null) {
            footer.setText(BGANormalRefreshViewHolder.LOAD_MORE_TEXT);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshing && !contentCanScroll(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && footer != null && !loadingMore && !contentCanScroll(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    if (dy > touchSlop && !refreshing && !contentCanScroll(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && footer != null && !loadingMore && !contentCanScroll(1)) {
                        dragDirection = -1;
                    }
                }
                // The header in this stub only becomes visible and swaps its text once the pull
                // passes triggerDistance, and it does not move with the finger; the library's
                // layout instead pulls the header into view by changing its top padding as the
                // finger moves.
                if (dragDirection == 1 && header != null && !refreshing) {
                    header.setVisibility(VISIBLE);
                    header.setText(dy >= triggerDistance
                            ? BGANormalRefreshViewHolder.RELEASE_TEXT : BGANormalRefreshViewHolder.PULL_TEXT);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragDirection == 1 && !refreshing) {
                    if (dy >= triggerDistance) {
                        beginRefreshing();
                    } else {
                        endRefreshing();
                    }
                } else if (dragDirection == -1 && -dy >= triggerDistance) {
                    beginLoadingMore();
                }
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 1 && !refreshing) {
                    endRefreshing();
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
