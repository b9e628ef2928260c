package leica.team.zfam.hxsales.custom_view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * RecyclerView whose rows slide left to show a menu (a delete button...). A row is a ViewGroup
 * whose last child is the menu, laid out past the row's right edge (a horizontal LinearLayout
 * with a match_parent content view first); a horizontal drag moves the row by up to the menu's
 * width, and on release it opens fully or closes, whichever is nearer or the fling points to.
 * One row is open at a time: touching another row closes it, and so does closeMenu().
 */
public class SlideRecyclerView extends RecyclerView {

    private static final int SNAP_DURATION = 200;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;

    /**
     * The row under the finger, the row whose menu is open, and the row being animated.
     */
    private ViewGroup touchedItem;
    private ViewGroup openItem;
    private ViewGroup animatedItem;
    private int menuWidth;
    private float downX, downY, lastX;
    private boolean sliding;
    /**
     * Set when a touch only closed the open row; its remaining events are swallowed.
     */
    private boolean closingTouch;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
        // A recycled row must not come back with its menu still showing.
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view.getScrollX() != 0) {
                    view.scrollTo(0, 0);
                }
                if (view == openItem) {
                    openItem = null;
                }
            }
        });
    }

    /**
     * Closes the open row at once, if there is one.
     */
    public void closeMenu() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (animatedItem != null) {
            animatedItem.scrollTo(0, 0);
            animatedItem = null;
        }
        if (openItem != null) {
            openItem.scrollTo(0, 0);
            openItem = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                obtainVelocityTracker().addMovement(e);
                downX = x;
                downY = y;
                lastX = x;
                sliding = false;
                closingTouch = false;
                View child = findChildViewUnder(x, y);
                if (openItem != null && child != openItem) {
                    // A touch anywhere but on the open row only closes it.
                    smoothScrollItem(openItem, 0);
                    openItem = null;
                    closingTouch = true;
                    return true;
                }
                touchedItem = child instanceof ViewGroup ? (ViewGroup) child : null;
                menuWidth = getMenuWidth(touchedItem);
                break;
            case MotionEvent.ACTION_MOVE:
                obtainVelocityTracker().addMovement(e);
                if (startSliding(e)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocityTracker();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (closingTouch) {
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                closingTouch = false;
            }
            return true;
        }
        // Rows with no clickable view leave the touch to this view from the down on, so the
        // drag is recognised here as well as in onInterceptTouchEvent.
        if (!sliding && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            obtainVelocityTracker().addMovement(e);
            if (startSliding(e)) {
                return true;
            }
        }
        if (!sliding || touchedItem == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocityTracker().addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - e.getX());
                lastX = e.getX();
                int target = Math.max(0, Math.min(menuWidth, touchedItem.getScrollX() + dx));
                touchedItem.scrollTo(target, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                VelocityTracker tracker = obtainVelocityTracker();
                tracker.computeCurrentVelocity(1000);
                float velocityX = tracker.getXVelocity();
                boolean open;
                if (velocityX < -minFlingVelocity) {
                    open = true;
                } else if (velocityX > minFlingVelocity) {
                    open = false;
                } else {
                    open = touchedItem.getScrollX() > menuWidth / 2;
                }
                smoothScrollItem(touchedItem, open ? menuWidth : 0);
                openItem = open ? touchedItem : null;
                sliding = false;
                releaseVelocityTracker();
                // The list itself may have seen the start of this touch; end it there too.
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
                break;
        }
        return true;
    }

    /**
     * Starts sliding the touched row once the finger has moved sideways past the touch slop, and
     * more sideways than up or down.
     */
    private boolean startSliding(MotionEvent e) {
        float dx = e.getX() - downX;
        float dy = e.getY() - downY;
        if (touchedItem != null && menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            sliding = true;
            lastX = e.getX();
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (animatedItem != null && scroller.computeScrollOffset()) {
            animatedItem.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    private void smoothScrollItem(ViewGroup item, int targetX) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            if (animatedItem != null && animatedItem != item) {
                animatedItem.scrollTo(scroller.getFinalX(), 0);
            }
        }
        animatedItem = item;
        int startX = item.getScrollX();
        scroller.startScroll(startX, 0, targetX - startX, 0, SNAP_DURATION);
        invalidate();
    }

    /**
     * Width of the row's last child, the menu; 0 when the row has no separate menu.
     */
    private int getMenuWidth(ViewGroup item) {
        if (item == null || item.getChildCount() < 2) {
            return 0;
        }
        return item.getChildAt(item.getChildCount() - 1).getWidth();
    }

    private VelocityTracker obtainVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        return velocityTracker;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseVelocityTracker();
    }
}
