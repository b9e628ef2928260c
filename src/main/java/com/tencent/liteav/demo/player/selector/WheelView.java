package com.tencent.liteav.demo.player.selector;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.tencent.liteav.demo.player.selector.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items. It shows the items of its WheelViewAdapter one under the other, with
 * the current item in the middle between two lines; the user drags or flings the wheel, or taps
 * an item, to change the current item. Each change of the current item is reported to the
 * OnWheelChangedListeners as (wheel, old item, new item). When a scroll ends the wheel settles
 * with the current item centred.
 *
 * <p>Item positions run from 0 to getItemsCount() - 1 of the adapter. A cyclic wheel wraps around
 * from the last item to the first; a plain one stops at both ends.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Height of an item, in dp, when there is no adapter to measure one.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Most items measured to find the wheel's natural width.
     */
    private static final int MAX_MEASURED_ITEMS = 100;
    /**
     * Time, in ms, to settle on the centred item, and to move by one item when animated.
     */
    private static final int SETTLE_DURATION = 300;
    private static final int ITEM_SCROLL_DURATION = 150;
    private static final int MAX_SCROLL_DURATION = 1000;

    private static final int LINE_COLOR = 0xFFCCCCCC;
    private static final int[] TOP_SHADOW_COLORS = {0xEEFFFFFF, 0x66FFFFFF, 0x00FFFFFF};
    private static final int[] BOTTOM_SHADOW_COLORS = {0x00FFFFFF, 0x66FFFFFF, 0xEEFFFFFF};

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic = false;

    /**
     * Height of one item in pixels; 0 means not yet computed.
     */
    private int itemHeight = 0;
    /**
     * How far, in pixels, the items are moved from their resting place: positive is down, toward
     * the earlier items. Kept within half an item, except past the ends of a plain wheel.
     */
    private int scrollingOffset = 0;

    /**
     * Holds the item views around the current item; it is measured and drawn by this view, not
     * attached to the window. firstItem is the position shown by its first child.
     */
    private final LinearLayout itemsLayout;
    private int firstItem;
    private final List<View> recycledViews = new ArrayList<>();

    private final Scroller scroller;
    /**
     * Runs the scroll steps while the wheel is not attached to a window, when it has no frame
     * callbacks of its own.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lastScrollerY;
    private boolean flinging;

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastTouchY;
    private boolean dragging;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final Paint linePaint;
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            boolean atEnd = delta != 0 && doScroll(delta);
            if (more && flinging && atEnd) {
                // A plain wheel has reached its first or last item: stop the fling there.
                scroller.forceFinished(true);
                more = false;
            }
            if (more) {
                postScrollStep();
            } else if (flinging) {
                settle();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, TOP_SHADOW_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, BOTTOM_SHADOW_COLORS);
        setClickable(true);
    }

    /**
     * Sets how many items the wheel shows at once; it is sized to that many items. Values below 1
     * count as 1.
     */
    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Sets the adapter whose items the wheel shows, or null for an empty wheel. The current item
     * is kept when the new adapter has it, and moved to the last item otherwise.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        recycledViews.clear();
        itemsLayout.removeAllViews();
        onDataChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Makes index the current item at once. Out of range, a cyclic wheel wraps it and a plain one
     * ignores it. The changing listeners hear of it only if the current item changes.
     */
    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item, scrolling the wheel to it when animated is true (the changing
     * listeners then hear of each item passed). Out of range, a cyclic wheel wraps it and a plain
     * one ignores it.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = wrap(index, count);
        }
        if (!animated) {
            stopAnimation();
            scrollingOffset = 0;
            if (index != currentItem) {
                changeCurrentItem(index);
            }
            finishScrolling();
            return;
        }
        int steps = index - currentItem;
        if (cyclic) {
            // Take the shorter way round.
            if (steps > count / 2) {
                steps -= count;
            } else if (steps < -count / 2) {
                steps += count;
            }
        }
        if (steps == 0 && scrollingOffset == 0) {
            return;
        }
        int duration = Math.min(MAX_SCROLL_DURATION, Math.max(SETTLE_DURATION, Math.abs(steps) * ITEM_SCROLL_DURATION));
        startAnimation(-steps * getItemHeight() - scrollingOffset, duration);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        if (listener != null && !changingListeners.contains(listener)) {
            changingListeners.add(listener);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        int result = index % count;
        return result < 0 ? result + count : result;
    }

    private void changeCurrentItem(int newItem) {
        int oldItem = currentItem;
        currentItem = newItem;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    private void onDataChanged() {
        stopAnimation();
        scrollingOffset = 0;
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        itemHeight = 0;
        finishScrolling();
        requestLayout();
    }

    // ---------------------------------------------------------------- scrolling

    /**
     * Moves the items by delta pixels (positive is down) and updates the current item to the one
     * nearest the middle. Returns whether a plain wheel was held at its first or last item.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            scrollingOffset = 0;
            return true;
        }
        int height = getItemHeight();
        scrollingOffset += delta;
        int steps = Math.round((float) scrollingOffset / height);
        int target = currentItem - steps;
        boolean atEnd = false;
        if (cyclic) {
            target = wrap(target, count);
        } else {
            if (target < 0) {
                target = 0;
            } else if (target > count - 1) {
                target = count - 1;
            }
            steps = currentItem - target;
        }
        scrollingOffset -= steps * height;
        if (!cyclic) {
            // Past the first or last item the wheel moves at most one item further.
            if (target == 0 && scrollingOffset > height / 2) {
                atEnd = true;
                scrollingOffset = Math.min(scrollingOffset, height);
            } else if (target == count - 1 && scrollingOffset < -height / 2) {
                atEnd = true;
                scrollingOffset = Math.max(scrollingOffset, -height);
            }
        }
        if (target != currentItem) {
            changeCurrentItem(target);
        }
        invalidate();
        return atEnd;
    }

    private void finishScrolling() {
        invalidate();
    }

    /**
     * Moves the items by distance pixels over duration ms.
     */
    private void startAnimation(int distance, int duration) {
        stopAnimation();
        flinging = false;
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, distance, duration);
        postScrollStep();
    }

    private void startFling(float velocityY) {
        stopAnimation();
        flinging = true;
        lastScrollerY = 0;
        scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
        postScrollStep();
    }

    /**
     * Runs the next scroll step with the next frame, or soon when there are no frames.
     */
    private void postScrollStep() {
        if (isAttachedToWindow()) {
            postOnAnimation(scrollStep);
        } else {
            handler.postDelayed(scrollStep, 16);
        }
    }

    private void stopAnimation() {
        removeCallbacks(scrollStep);
        handler.removeCallbacks(scrollStep);
        scroller.forceFinished(true);
        flinging = false;
    }

    /**
     * Brings the current item back to the middle, then ends the scroll.
     */
    private void settle() {
        flinging = false;
        if (scrollingOffset != 0) {
            startAnimation(-scrollingOffset, SETTLE_DURATION);
        } else {
            finishScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = event.getY();
                lastTouchY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    int delta = (int) (event.getY() - lastTouchY);
                    if (delta != 0) {
                        lastTouchY += delta;
                        doScroll(delta);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        startFling(velocityY);
                    } else {
                        settle();
                    }
                } else {
                    onTap(event.getY());
                }
                releaseTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    settle();
                } else if (scrollingOffset != 0) {
                    settle();
                }
                releaseTouch();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * A tap scrolls the tapped item to the middle.
     */
    private void onTap(float y) {
        performClick();
        int count = getItemsCount();
        int height = getItemHeight();
        float middle = getPaddingTop() + getContentHeight() / 2f;
        int steps = Math.round((y - middle - scrollingOffset) / height);
        int index = currentItem + steps;
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            if (scrollingOffset != 0) {
                settle();
            }
            return;
        }
        if (steps != 0 || scrollingOffset != 0) {
            int duration = Math.min(MAX_SCROLL_DURATION, Math.max(SETTLE_DURATION, Math.abs(steps) * ITEM_SCROLL_DURATION));
            startAnimation(-steps * height - scrollingOffset, duration);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
        scrollingOffset = 0;
        finishScrolling();
    }

    // ---------------------------------------------------------------- measuring and drawing

    private int getContentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * The laid-out height shared by the visible items, or an item's own height before layout.
     */
    private int getItemHeight() {
        if (itemHeight <= 0) {
            int contentHeight = getContentHeight();
            itemHeight = contentHeight > 0 ? Math.max(1, contentHeight / visibleItems) : getNaturalItemHeight();
        }
        return itemHeight;
    }

    /**
     * The height an item view asks for, measured without limits.
     */
    private int getNaturalItemHeight() {
        View sample = null;
        if (viewAdapter != null) {
            sample = getItemsCount() > 0
                    ? viewAdapter.getItem(Math.min(currentItem, getItemsCount() - 1), null, itemsLayout)
                    : null;
            if (sample == null) {
                sample = viewAdapter.getEmptyItem(null, itemsLayout);
            }
        }
        if (sample == null) {
            return Math.round(DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        sample.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        sample.measure(unspecified, unspecified);
        return Math.max(1, sample.getMeasuredHeight());
    }

    /**
     * The width of the widest item (of the first MAX_MEASURED_ITEMS), measured without limits.
     */
    private int getNaturalWidth() {
        int count = Math.min(getItemsCount(), MAX_MEASURED_ITEMS);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int width = 0;
        View view = null;
        for (int i = 0; i < count; i++) {
            View item = viewAdapter.getItem(i, view, itemsLayout);
            if (item == null) {
                continue;
            }
            view = item;
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view.measure(unspecified, unspecified);
            width = Math.max(width, view.getMeasuredWidth());
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = Math.max(getSuggestedMinimumWidth(),
                getNaturalWidth() + getPaddingLeft() + getPaddingRight());
        int desiredHeight = Math.max(getSuggestedMinimumHeight(),
                getNaturalItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemHeight = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getContentHeight();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        int height = getItemHeight();
        float middle = getPaddingTop() + contentHeight / 2f;
        if (getItemsCount() > 0) {
            buildItems(contentWidth, contentHeight, height);
            canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            float top = middle - height / 2f - (currentItem - firstItem) * height + scrollingOffset;
            canvas.translate(getPaddingLeft(), top);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        int centerTop = Math.round(middle - height / 2f);
        int centerBottom = centerTop + height;
        topShadow.setBounds(0, getPaddingTop(), getWidth(), Math.max(getPaddingTop(), centerTop));
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, Math.min(centerBottom, getHeight() - getPaddingBottom()),
                getWidth(), getHeight() - getPaddingBottom());
        bottomShadow.draw(canvas);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerBottom, getWidth(), centerBottom, linePaint);
    }

    /**
     * Fills itemsLayout with the views of the items that can be seen, from a few above the
     * current item to a few below it; places beyond the ends of a plain wheel get empty items.
     */
    private void buildItems(int contentWidth, int contentHeight, int height) {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            recycledViews.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
        int half = contentHeight / height / 2 + 2;
        firstItem = currentItem - half;
        for (int index = firstItem; index <= currentItem + half; index++) {
            itemsLayout.addView(obtainItemView(index),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        recycledViews.clear();
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, contentWidth, itemsLayout.getMeasuredHeight());
    }

    private View obtainItemView(int index) {
        int count = getItemsCount();
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        if (cyclic && count > 0) {
            index = wrap(index, count);
        }
        View view = null;
        if (index >= 0 && index < count) {
            view = viewAdapter.getItem(index, convertView, itemsLayout);
        }
        if (view == null) {
            view = viewAdapter.getEmptyItem(convertView, itemsLayout);
        }
        if (view == null) {
            view = new View(getContext());
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
