/*
 * On first start a one-page guide shows, and after its timer it opens the log-on screen. That
 * screen shows the privacy tip loaded from a web page. Agreeing hides the tip and stores 2 under
 * isPrivacyTip, so a later start skips both the guide and the tip. Refusing asks once more;
 * refusing again closes the screen and leaves the flag at 0. Leaving the guide at once keeps its
 * timer from opening anything.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.activity_base.GuideShowActivity;
import leica.team.zfam.hxsales.activity_base.LogonActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void guidePageThenLogOnWithThePrivacyTipOnce() throws Exception {
        Activity guide = startApp();
        print(guide);
        assertEquals(GuideShowActivity.class, guide.getClass());
        assertEquals(1, ((ViewPager) view(guide, R.id.guide_content)).getAdapter().getCount());
        // The guide opens the log-on screen by itself, after its timer.
        idleUntil("the guide to go on", () -> shadowOf(guide).peekNextStartedActivity() != null);
        LogonActivity logon = next(guide, LogonActivity.class);
        // Settling gives the log-on screen time to finish its start work before it is printed and
        // checked.
        settle(1000);
        print(logon);
        assertTrue(guide.isFinishing());

        View tip = view(logon, R.id.ll_privacy_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        String page = shadowOf((WebView) view(logon, R.id.wv)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/Image/text/privacyTip_Android.html"));

        click(logon, R.id.tv_dialog_sure);
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(2, SPUtil.getIntegerByKey(logon, "isPrivacyTip"));

        // The next start goes straight on to the log-on screen, without the tip.
        Activity again = startApp();
        // With the tip agreed, the entry screen of a second start finishes at once and forwards to
        // log-on.
        assertTrue(again.isFinishing());
        LogonActivity logon2 = next(again, LogonActivity.class);
        assertEquals(View.GONE, view(logon2, R.id.ll_privacy_tip).getVisibility());
    }

    @Test
    public void refusingTheTipAsksOnceMoreThenLeaves() {
        LogonActivity logon = logOnScreen();
        // The first refusal does not leave; it opens a second dialog that asks again.
        click(logon, R.id.tv_dialog_cancel);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        TextView leave = ask.findViewById(R.id.tv_dialog_cancel);
        assertEquals("仍不同意并退出", leave.getText().toString());
        leave.performClick();
        assertTrue(logon.isFinishing());
        assertEquals(0, SPUtil.getIntegerByKey(logon, "isPrivacyTip"));
    }

    @Test
    public void leavingTheGuideWithinItsSecondEndsQuietly() {
        Activity guide = startApp();
        // back pressed at once: the guide screen goes before its one-second timer runs
        leave(guide);
        // 1.5 s is past the guide's one-second timer, so any screen the timer started would show
        // up here.
        settle(1500);
        assertNull(shadowOf(guide).peekNextStartedActivity());
    }
}
