package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.LogonActivity;
import leica.team.zfam.hxsales.activity_base.RegisterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within three touches of the start on a phone of 360 by 740 dp, drawn for real:
 * each is walked by touches where a finger lands, and no control or text of the code's is 0 px,
 * off the screen, under another control, without its word or in its background's colour.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenTest extends AppTestBase {

    @Test
    public void theScreensNearTheStartFitAPhoneAndAnswerTouches() throws Exception {
        LogonActivity logon = logOnScreen();
        fits(logon);
        touch(logon, R.id.tv_dialog_cancel);
        Dialog ask = ShadowDialog.getLatestDialog();
        fits(ask.getWindow(), "the dialog asking once more");
        touch(ask.getWindow(), R.id.tv_dialog_sure);
        assertFalse(ask.isShowing());
        assertFalse("the privacy tip keeps the screen under it",
                ScreenFaults.reached(logon.getWindow().getDecorView(), view(logon, R.id.tv_quick_zhu_ce)));
        touch(logon, R.id.tv_dialog_sure);
        assertEquals(View.GONE, view(logon, R.id.ll_privacy_tip).getVisibility());
        fits(logon);
        touch(logon, R.id.tv_quick_zhu_ce);
        fits(next(logon, RegisterActivity.class));

        HomeActivity home = login(logon, newAccount(), PhoneScreenTest::touch);
        settle(1500);
        fits(home);
        for (int tab : new int[]{R.id.rl_bottom_two, R.id.rl_bottom_three, R.id.rl_bottom_follow, R.id.rl_bottom_one}) {
            touch(home, tab);
            settle(1000);
            fits(home);
        }
    }

    private static void fits(Activity screen) {
        fits(screen.getWindow(), screen.getClass().getSimpleName());
    }

    private static void fits(Window window, String name) {
        List<String> faults = ScreenFaults.of(window.getDecorView());
        assertTrue(name + ": " + faults, faults.isEmpty());
    }

    /** A finger down and up on the middle of a control, handed to the window as a phone does. */
    private static void touch(Activity screen, int id) {
        touch(screen.getWindow(), id);
    }

    private static void touch(Window window, int id) {
        View root = window.getDecorView();
        View control = root.findViewById(id);
        String name = ScreenFaults.name(control);
        assertTrue(name + " is not reached by a touch", ScreenFaults.reached(root, control));
        Rect seen = new Rect();
        control.getGlobalVisibleRect(seen);
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
