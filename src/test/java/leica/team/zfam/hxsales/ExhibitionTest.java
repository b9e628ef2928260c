/*
 * Exercises the conference content page, which is reached from home by entering a conference code.
 * Its exhibition tab loads a background image and decides whether the compere's explain button
 * shows, and its scan entry turns a scanned code into a started activity. Its tools tab puts "my
 * schedule" behind a verification-code dialog. Outcomes are read from the intents the page starts,
 * through shadowOf, and from the server's JSON answers. The last test leaves the page while tab
 * data is still loading and passes as long as nothing throws during the settle that follows.
 */
package leica.team.zfam.hxsales;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.liteav.demo.player.exihibition.VideoVoiceInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.UserConference.MyScheduleActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The exhibition tab (background, compere check, QR scan) and the tools tab (verification). */
public class ExhibitionTest extends AppTestBase {

    /** From the home page's exhibition entry through the conference code to the conference page. */
    private static UserConferenceContentActivity enterConference(HomeActivity home, String code) {
        // conferenceScreen and enterCode come from ConferenceTest; the code screen finishes once
        // the code is accepted, which signals that the content page was started.
        UserConferenceActivity conference = ConferenceTest.conferenceScreen(home);
        click(conference, R.id.btn_invitation);
        ConferenceTest.enterCode(conference, code);
        idleUntil("the conference page", conference::isFinishing);
        return next(conference, UserConferenceContentActivity.class);
    }

    @Test
    public void scansASolutionCodeAndVerifiesOnTheToolsTab() throws Exception {
        HomeActivity home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        // With this conference code the explain button ends up hidden, while 660001 in the next
        // test shows it.
        UserConferenceContentActivity content = enterConference(home, "520131");
        click(content, R.id.rl_exhibition);
        ImageView background = view(content, R.id.img_bg);
        idleUntil("the background image", () -> background.getDrawable() != null);
        // Visibility is decided after an asynchronous check, so it is polled rather than read
        // once.
        idleUntil("the compere check", () -> view(content, R.id.img_explain).getVisibility() == View.GONE);

        // The scanner stand-in hands back a solution's page code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The camera permission is granted and the scan result is set through the mnscan.result
        // system property, both before the scan click that reads them.
        System.setProperty("mnscan.result", "LSHTMLID_LS1001");
        click(content, R.id.rl_scan);
        // peek leaves the intent in place, so the following getNextStartedActivity still receives
        // it.
        idleUntil("the solution page", () -> shadowOf(content).peekNextStartedActivity() != null);
        Intent page = shadowOf(content).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), page.getComponent().getClassName());
        // A code with the LSHTMLID_ prefix opens the notice details page, titled with the
        // solution's name.
        assertEquals("数字病理全流程解决方案", page.getStringExtra("title"));

        // The tools tab is hidden in the tab bar; its button still carries the listener.
        click(content, R.id.rl_tools);
        GridView items = view(content, R.id.gv_info);
        idleUntil("the conference items", () -> items.getAdapter() != null);
        // "我的日程" needs a verified account: the code dialog first.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("520132");
        dialog.findViewById(R.id.btn_sure).performClick();
        // Code 520132 is refused for verification; the check is asynchronous, so the test waits
        // for the toast.
        idleUntil("the refusal", () -> "该邀请码不能用于身份验证".equals(lastToast()));

        // The refusal closed nothing the test relies on; a second click opens a new dialog, so the
        // latest dialog is fetched again.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_code)).setText("880001");
        dialog.findViewById(R.id.btn_sure).performClick();
        idleUntil("my schedule", () -> shadowOf(content).peekNextStartedActivity() != null);
        assertEquals("验证成功", lastToast());
        Intent schedule = shadowOf(content).getNextStartedActivity();
        assertEquals(MyScheduleActivity.class.getName(), schedule.getComponent().getClassName());
        // Once accepted, the schedule screen is started with the account phone as its extra.
        assertEquals(phone, schedule.getStringExtra("accountPhone"));
        // The server records the verification: the account level read back for this phone must be
        // 2.
        JSONObject level = new JSONObject(stub("GET", "/api/mainpage/expo/level?account_phonenum=" + phone, null));
        assertEquals(2, level.getJSONObject("Data").getInt("AccountLevel"));
    }

    @Test
    public void aCompereSeesTheExplainButtonAndItsPasswordIsChecked() throws Exception {
        HomeActivity home = login();
        UserConferenceContentActivity content = enterConference(home, "660001");
        click(content, R.id.rl_exhibition);
        // Conference code 660001 belongs to a compere, so the explain button becomes visible.
        idleUntil("the compere's explain button", () -> view(content, R.id.img_explain).getVisibility() == View.VISIBLE);

        click(content, R.id.img_explain);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText("LS1003");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        idleUntil("the refusal", () -> "密码错误，请重新输入".equals(lastToast()));

        click(content, R.id.img_explain);
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText("LS1002");
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        // Accepted: the solution is looked up and its voice room opens.
        idleUntil("the solution's voice room", () -> shadowOf(content).peekNextStartedActivity() != null);
        Intent room = shadowOf(content).getNextStartedActivity();
        assertEquals(VideoVoiceInfoActivity.class.getName(), room.getComponent().getClassName());
        // The accepted password is passed on as the voice room's categoryId.
        assertEquals("LS1002", room.getStringExtra("categoryId"));
    }

    @Test
    public void leavingTheExhibitionAndToolsTabsBeforeTheirDataComesEndsQuietly() throws Exception {
        HomeActivity home = login();
        UserConferenceContentActivity content = enterConference(home, "520131");
        ListView events = view(content, R.id.gv_oh); // the marketing tab shown first
        // Waiting for the first tab's four events makes sure the page's initial load has finished
        // before the other tabs are clicked.
        idleUntil("the events", () -> events.getAdapter() != null && events.getAdapter().getCount() == 4);
        settle(500);
        click(content, R.id.rl_exhibition);
        click(content, R.id.rl_tools);
        // back pressed at once: the page goes while the tabs' background and items are still on their way
        leave(content);
        settle(1000);
    }
}
