/*
 * Lays the adapter's items side by side and scrolls them by shifting where each child is placed,
 * without scrolling the view itself. The mDataChanged flag is set by a new adapter or a data
 * change, and it makes the next measure or layout pass rebuild every child through fillChildren.
 * layoutChildren then places the children left to right, offset by mCurrentX, and recomputes
 * mMaxX. Touches reach the children first and then a GestureDetector: drags call scrollToX
 * directly, while flings run a Scroller stepped by a posted Runnable. scrollToX keeps the offset
 * within 0..mMaxX, so nothing scrolls until a layout has set mMaxX.
 */
package leica.team.zfam.hxsales.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls sideways (date tabs, title tabs, province tabs).
 * Every item of the adapter is a child, each as wide as it asks; a drag or fling scrolls them, a
 * tap on an item reports it to the OnItemClickListener with its position. The lists it shows are
 * short, so items are not recycled.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * The data observer is registered only on the adapter currently set, and setAdapter moves it
     * from the old adapter to the new one.
     */
    private ListAdapter mAdapter;
    /**
     * How far, in px, the items are scrolled to the left, from 0 to mMaxX.
     */
    private int mCurrentX;
    /**
     * Total child width minus the visible width, never below 0. It is recomputed on each
     * layoutChildren, so it is 0 before the first layout.
     */
    private int mMaxX;
    /**
     * Starts true so that the first measure builds the children; fillChildren clears it.
     */
    private boolean mDataChanged = true;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * Both callbacks mark the children for rebuilding. onChanged keeps the scroll offset, while
     * onInvalidated returns to the start.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mCurrentX = 0;
            mDataChanged = true;
            requestLayout();
            invalidate();
        }
    };

    /**
     * Each run advances the Scroller, applies its x and reposts itself for the next frame until
     * the fling ends. onDown and detaching remove it.
     */
    private final Runnable mFlingStep = new Runnable() {
        @Override
        public void run() {
            if (mScroller.computeScrollOffset()) {
                scrollToX(mScroller.getCurrX());
                if (!mScroller.isFinished()) {
                    post(this);
                }
            }
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mOnGesture);
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // A fling step that is still posted then finds the Scroller finished and does nothing.
        mScroller.forceFinished(true);
        mCurrentX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so that the item at position starts at the left edge, as far as the list allows.
     */
    @Override
    public void setSelection(int position) {
        // Children match adapter positions only after a fill, so before one the call is ignored.
        // getLeft() plus mCurrentX is the item's place in the unscrolled row: a left of 150 at
        // offset 100 gives a target of 250.
        if (position >= 0 && position < getChildCount()) {
            scrollToX(getChildAt(position).getLeft() + mCurrentX);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children must exist before the tallest of them can be measured.
        if (mDataChanged) {
            fillChildren();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact height lets each child be up to that tall; otherwise children are unbounded and
        // report their natural height.
        int childHeightSpec = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureItem(child, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // For wrap_content the height is the tallest child plus vertical padding, capped by an
        // AT_MOST size. The width stays as super measured it.
        if (heightMode != MeasureSpec.EXACTLY) {
            int height = maxHeight + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /**
     * A width spec is EXACTLY only for a positive pixel width. MATCH_PARENT and WRAP_CONTENT are
     * negative constants, so both are measured unbounded and take their natural width.
     */
    private void measureItem(View child, int heightSpec) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        int widthSpec = params != null && params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (params != null && params.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, heightSpec);
    }

    /**
     * Rebuilds the children from the adapter, passing each old child back as convertView.
     */
    private void fillChildren() {
        // Cleared before the adapter check, so a null adapter leaves no children and no pending
        // rebuild.
        mDataChanged = false;
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // The old child at the same index is offered for reuse; positions beyond the old count
            // get null.
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // The default height is MATCH_PARENT, which measureItem does not treat as positive, so
            // the child gets the passed height spec.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Adding "in layout" without requesting a layout avoids starting another pass from
            // inside measure or layout.
            addViewInLayout(child, -1, params, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Data changed after onMeasure ran, so the new children are built here and measured
        // against the height inside the padding.
        if (mDataChanged) {
            fillChildren();
            int heightSpec = MeasureSpec.makeMeasureSpec(bottom - top - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
            for (int i = 0; i < getChildCount(); i++) {
                measureItem(getChildAt(i), heightSpec);
            }
        }
        layoutChildren();
    }

    private void layoutChildren() {
        // Offset 0 puts the first item at the left padding edge.
        int x = getPaddingLeft() - mCurrentX;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + width, getPaddingTop() + child.getMeasuredHeight());
            x += width;
            totalWidth += width;
        }
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, widths 100, 200 and 300 (600 in all) in 400 visible px give a mMaxX of 200;
        // content narrower than the view gives 0.
        mMaxX = Math.max(0, totalWidth - visibleWidth);
        // Content that shrank or a wider view can leave the offset past the end. It is pulled back
        // and laid out again, and the second pass stops because mCurrentX now equals mMaxX.
        if (mCurrentX > mMaxX) {
            mCurrentX = mMaxX;
            layoutChildren();
        }
    }

    private void scrollToX(int x) {
        // With mMaxX 200, an x of -30 becomes 0 and 250 becomes 200. A drag at either end changes
        // nothing and skips the relayout.
        int target = Math.max(0, Math.min(mMaxX, x));
        if (target != mCurrentX) {
            mCurrentX = target;
            layoutChildren();
            invalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see each event first; the detector then sees every event too.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= mGesture.onTouchEvent(ev);
        return handled;
    }

    private final GestureDetector.OnGestureListener mOnGesture = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true is needed for the detector to report the later scroll, fling and tap.
            mScroller.forceFinished(true);
            removeCallbacks(mFlingStep);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A sideways drag keeps a vertical parent (a ScrollView) from taking the gesture.
            if (getParent() != null && Math.abs(distanceX) > Math.abs(distanceY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // distanceX is the previous x minus the current x, so a finger moving left raises the
            // offset and the items follow it.
            scrollToX(mCurrentX + (int) distanceX);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because a leftward fling (negative velocity) must raise the
            // offset. The range 0..mMaxX bounds the fling, and y stays 0.
            mScroller.fling(mCurrentX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
            post(mFlingStep);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Hit rects are in this view's coordinates, as are the event's x and y. A tap on
            // padding gives false.
            Rect rect = new Rect();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.getHitRect(rect);
                if (rect.contains((int) e.getX(), (int) e.getY())) {
                    performItemClick(child, i, mAdapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a posted fling step from running after detach.
        removeCallbacks(mFlingStep);
    }
}
