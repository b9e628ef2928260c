package leica.team.zfam.hxsales.selector;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's wheel: the player part's WheelView (scrolling, flinging, drawing) with this package's
 * listener interfaces. Adapters are the selector.adapters ones, which are the player wheel's
 * adapters too. Each listener hears of this view, so callers can compare it with their field.
 */
public class WheelView extends com.tencent.liteav.demo.player.selector.WheelView {

    /**
     * This package's listeners and the player wheel's listeners that call them.
     */
    private final Map<OnWheelChangedListener, com.tencent.liteav.demo.player.selector.OnWheelChangedListener> changingListeners = new HashMap<>();

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener hears (this wheel, old item, new item) at each change of the current item,
     * also while the wheel scrolls.
     */
    public void addChangingListener(final OnWheelChangedListener listener) {
        if (listener == null || changingListeners.containsKey(listener)) {
            return;
        }
        com.tencent.liteav.demo.player.selector.OnWheelChangedListener bridge = new com.tencent.liteav.demo.player.selector.OnWheelChangedListener() {
            @Override
            public void onChanged(com.tencent.liteav.demo.player.selector.WheelView wheel, int oldValue, int newValue) {
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        };
        changingListeners.put(listener, bridge);
        super.addChangingListener(bridge);
    }
}
