/*
 * Covers log-on. A good login reaches the home screen, where the privacy tip is answered and each
 * bottom tab shows its own fragment. A code with its last digit changed is refused. Pausing and
 * resuming the log-on screen keeps the code button disabled. codeSentTo is the shared start of the
 * last two tests: it asks for a code and waits for the sent toast.
 */
package leica.team.zfam.hxsales;

import android.app.Instrumentation;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.LogonActivity;
import leica.team.zfam.hxsales.fragment.CartFragment;
import leica.team.zfam.hxsales.fragment.FollowFragment;
import leica.team.zfam.hxsales.fragment.HomeFragment;
import leica.team.zfam.hxsales.fragment.MyFragment;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    @Test
    public void logsInWithTheCodeAndReachesHome() throws Exception {
        HomeActivity home = login();
        settle(1500);
        print(home);
        assertFalse(home.isFinishing());
        // The privacy tip, not answered on the log-on screen, is asked again here.
        assertEquals(View.VISIBLE, view(home, R.id.ll_privacy_tip).getVisibility());
        click(home, R.id.tv_dialog_sure);
        assertEquals(View.GONE, view(home, R.id.ll_privacy_tip).getVisibility());
        // Answering the tip stores 2 under isPrivacyTip in shared preferences.
        assertEquals(2, SPUtil.getIntegerByKey(home, "isPrivacyTip"));
        // The tabs: home, my page, cart and follow, each shows its fragment.
        assertEquals(HomeFragment.class, shown(home));
        click(home, R.id.rl_bottom_two);
        assertEquals(MyFragment.class, shown(home));
        click(home, R.id.rl_bottom_three);
        assertEquals(CartFragment.class, shown(home));
        click(home, R.id.rl_bottom_follow);
        assertEquals(FollowFragment.class, shown(home));
        click(home, R.id.rl_bottom_one);
        assertEquals(HomeFragment.class, shown(home));
    }

    /**
     * Returns the class of the first visible fragment in the support fragment manager, or null
     * when none is visible. The tab checks depend on only one fragment being visible at a time.
     */
    private static Class<?> shown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String phone = newAccount();
        LogonActivity logon = codeSentTo(phone);
        String code = code(phone);
        ((TextView) view(logon, R.id.et_denglu_2)).setText(code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        settle(100);
        click(logon, R.id.btn_deng_lu);
        idleUntil("the refusal", () -> "手机号与验证码不匹配".equals(lastToast()));
        // A refused code starts no activity and leaves the log-on button enabled for another try.
        assertNull(shadowOf(logon).peekNextStartedActivity());
        assertTrue(view(logon, R.id.btn_deng_lu).isEnabled());
    }

    @Test
    public void leavingAndComingBackKeepsTheCodeCountdown() throws Exception {
        String phone = newAccount();
        LogonActivity logon = codeSentTo(phone);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pauses and resumes the screen through instrumentation; the code button must still be
        // disabled afterwards, so the countdown survives the pause.
        instrumentation.callActivityOnPause(logon);
        instrumentation.callActivityOnResume(logon);
        assertFalse(view(logon, R.id.tv_yan_zheng_ma).isEnabled());
    }

    /** From the start, asks the log-on screen for a code to this phone; returns the screen once it is sent. */
    private static LogonActivity codeSentTo(String phone) {
        LogonActivity logon = logOnScreen();
        ((TextView) view(logon, R.id.et_denglu_1)).setText(phone);
        settle(100);
        click(logon, R.id.tv_yan_zheng_ma);
        idleUntil("the code to be sent", () -> "验证码已发送，10分钟内有效".equals(lastToast()));
        return logon;
    }
}
