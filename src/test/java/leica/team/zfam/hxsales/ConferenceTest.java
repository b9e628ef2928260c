/*
 * Robolectric tests of the conference entry reached from the home page. A typed invitation code is
 * refused and then accepted, after which the account's expo level reads 1. A scanned code is
 * accepted only when it carries a recommending company after an underscore. The first test also
 * opens the meeting schedule from a home tile, and opens my schedule after joining a forum by
 * POST, then pauses and resumes it; the second recreates the conference page. conferenceScreen,
 * enterCode, tile and checkedDay are steps and checks shared by both tests.
 */
package leica.team.zfam.hxsales;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.UserConference.ForumDetailActivity;
import leica.team.zfam.hxsales.UserConference.MyScheduleActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserMarketing.MarketingFragment;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.MeetingActivity;
import leica.team.zfam.hxsales.data_model.CategoryModel;
import leica.team.zfam.hxsales.model.MyScheduleModel;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The conference code from the home page, the meeting schedule and my schedule. */
public class ConferenceTest extends AppTestBase {

    /** From the home page's exhibition entry to the conference code screen. */
    static UserConferenceActivity conferenceScreen(HomeActivity home) {
        // The exhibition entry is tapped only once visible, and the screen start is then awaited
        // as a pending started activity before next takes it.
        idleUntil("the exhibition entry", () -> view(home, R.id.img_meeting).getVisibility() == View.VISIBLE);
        click(home, R.id.img_meeting);
        idleUntil("the conference screen", () -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        return next(home, UserConferenceActivity.class);
    }

    /** Types the code into the six boxes and confirms. */
    static void enterCode(UserConferenceActivity conference, String code) {
        ((TextView) ((ViewGroup) view(conference, R.id.vc_invitation_code)).getChildAt(1)).setText(code);
        click(conference, R.id.btn_sure);
    }

    @Test
    public void entersTheConferenceCodeAndSeesTheSchedules() throws Exception {
        HomeActivity home = login();
        // The phone is read from the app's stored phoneNum value, not from an intent extra.
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        UserConferenceActivity conference = conferenceScreen(home);
        click(conference, R.id.btn_invitation);
        assertEquals(View.VISIBLE, view(conference, R.id.ll_invitation_code).getVisibility());
        enterCode(conference, "111111");
        // 111111 is refused with the invalid-code toast and the screen stays open; 520131 is
        // accepted, and the screen finishes and opens the conference content.
        idleUntil("the refusal", () -> "邀请码无效，请确认后重新输入".equals(lastToast()));
        enterCode(conference, "520131");
        idleUntil("the conference page", () -> conference.isFinishing());
        next(conference, UserConferenceContentActivity.class);
        JSONObject level = new JSONObject(stub("GET", "/api/mainpage/expo/level?account_phonenum=" + phone, null));
        // After the code is accepted, the expo level endpoint reports AccountLevel 1 for this
        // account.
        assertEquals(1, level.getJSONObject("Data").getInt("AccountLevel"));

        // The home page's meeting tile opens the meeting schedule.
        GridView tiles = view(home, R.id.gv_category);
        // The tiles load after the home page, so tile returns -1 and the wait goes on until the
        // 授权人会议 tile exists; its view is then built and clicked through performItemClick at that
        // index.
        idleUntil("the meeting tile", () -> tile(tiles, "授权人会议") >= 0);
        int at = tile(tiles, "授权人会议");
        tiles.performItemClick(tiles.getAdapter().getView(at, null, tiles), at, at);
        MeetingActivity meeting = next(home, MeetingActivity.class);
        GridView steps = view(meeting, R.id.gv_schedule);
        idleUntil("the meeting steps", () -> steps.getAdapter() != null);
        // The meeting schedule holds two steps, and the empty-schedule notice is hidden.
        assertEquals(2, steps.getAdapter().getCount());
        assertEquals(View.GONE, view(meeting, R.id.ll_schedule_no).getVisibility());

        // My schedule (opened from the tools tab with the account's phone) shows a joined forum.
        stub("POST", "/api/mainpage/expo/intro/forum/join", "{\"account_phonenum\":\"" + phone
                + "\",\"ForumCode\":\"F1001\",\"JoinType\":\"1\",\"CheckCrash\":\"0\"}");
        // The forum join with ForumCode F1001 is posted before the screen opens, so my schedule
        // lists exactly one entry.
        MyScheduleActivity mine = start(new Intent(home, MyScheduleActivity.class).putExtra("accountPhone", phone));
        GridView personal = view(mine, R.id.gv_schedule);
        idleUntil("my schedule", () -> personal.getAdapter() != null && personal.getAdapter().getCount() == 1);
        assertEquals(View.GONE, view(mine, R.id.ll_schedule_no).getVisibility());
        // The row is built from the adapter rather than read from the grid's children, and tapping
        // its rl_title opens that forum's details.
        View step = personal.getAdapter().getView(0, null, personal);
        assertTrue(((TextView) step.findViewById(R.id.tv_title)).getText().toString().contains("开幕式"));
        assertEquals(2, ((GridView) view(mine, R.id.gv_expo_schedule)).getAdapter().getCount());
        assertTrue(step.findViewById(R.id.rl_title).performClick());
        ForumDetailActivity forum = next(mine, ForumDetailActivity.class);
        idleUntil("the forum", () -> "开幕式".equals(text(forum, R.id.tv_forum_title)));

        // Back from the forum the schedule reloads, and the day strip still shows a day chosen.
        settle(300);
        // The day adapter is kept so the reload can be detected: after pause and resume, the wait
        // lasts until a different adapter instance is set.
        Adapter days = ((AdapterView<?>) view(mine, R.id.lv_calendar)).getAdapter();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mine);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        idleUntil("the reload", () -> ((AdapterView<?>) view(mine, R.id.lv_calendar)).getAdapter() != days);
        settle(300);
        // The rebuilt day strip must still have a checked day.
        assertTrue(checkedDay(((AdapterView<?>) view(mine, R.id.lv_calendar)).getAdapter()));
    }

    static boolean checkedDay(Adapter days) {
        // Each item is cast to DayListBeanX; the loop returns true at the first one checked, and
        // false for an empty adapter or when none is checked.
        for (int i = 0; i < days.getCount(); i++) {
            if (((MyScheduleModel.DataBean.ExpoScheduleBean.DayListBeanX) days.getItem(i)).isCheck()) return true;
        }
        return false;
    }

    /** The invitation scanned instead of typed: <code>_<recommending company>. */
    @Test
    public void scansTheInvitationAndSeesWhoRecommendedIt() throws Exception {
        HomeActivity home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        UserConferenceActivity conference = conferenceScreen(home);
        // The camera permission is granted first, and the scan's text is supplied through the
        // mnscan.result system property before each tap.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("mnscan.result", "520131");
        click(conference, R.id.btn_scanner);
        // 520131 alone has no underscore part and is refused as the wrong QR code.
        idleUntil("the wrong code", () -> "请扫描正确的二维码".equals(lastToast()));
        System.setProperty("mnscan.result", "520131_华南区代理商");
        click(conference, R.id.btn_scanner);
        idleUntil("the recommendation", () -> ShadowDialog.getLatestDialog() instanceof ExitTipDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        // Worked example: from 520131_华南区代理商, the part after the underscore is shown with 推荐
        // appended; confirming the tip finishes the screen and opens the content.
        assertEquals("华南区代理商推荐", ((TextView) tip.findViewById(R.id.tv_dialog_content)).getText().toString());
        tip.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(conference.isFinishing());
        UserConferenceContentActivity content = next(conference, UserConferenceContentActivity.class);
        JSONObject level = new JSONObject(stub("GET", "/api/mainpage/expo/level?account_phonenum=" + phone, null));
        assertEquals(1, level.getJSONObject("Data").getInt("AccountLevel"));

        // Turned sideways, the page is built again and holds one events tab, not a second on top.
        settle(300);
        // recreate builds a new activity object, so the fragments are counted through the static
        // UserConferenceContentActivity.instance rather than the old content reference, and
        // exactly one MarketingFragment must be there.
        content.recreate();
        settle(300);
        int tabs = 0;
        for (Fragment f : UserConferenceContentActivity.instance.getSupportFragmentManager().getFragments()) {
            if (f instanceof MarketingFragment) tabs++;
        }
        assertEquals(1, tabs);
    }

    static int tile(GridView tiles, String name) {
        // Returns -1 while the grid has no adapter or no CategoryModel has the name, and otherwise
        // the first matching index.
        if (tiles.getAdapter() == null) return -1;
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            if (name.equals(((CategoryModel) tiles.getAdapter().getItem(i)).getName())) return i;
        }
        return -1;
    }
}
