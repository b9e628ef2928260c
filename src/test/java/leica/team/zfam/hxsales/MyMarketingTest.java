/*
 * Exercises the event screens reached from the conference content page: a large event's forums by
 * day, joining and praising a forum, the my-marketing list, the organiser password, the luck draw
 * with its scan, and signing in to a joined event by code. Each test starts from a login or a new
 * account and drives the screens through AppTestBase helpers. Data that arrives later is awaited
 * through adapter counts, texts or toasts, and stored state is checked by reading it back through
 * stub. password and signInCode share one pattern: click an entry, type into the latest dialog's
 * text field and press its sure button, leaving the caller to await the result.
 */
package leica.team.zfam.hxsales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserMarketing.LuckDrawActivity;
import leica.team.zfam.hxsales.UserMarketing.OHForumActivity;
import leica.team.zfam.hxsales.UserMarketing.OHForumDetailActivity;
import leica.team.zfam.hxsales.UserMarketing.OHNameListActivity;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A large event's forums (join, praise), my marketing page, its password, the luck draw. */
public class MyMarketingTest extends AppTestBase {

    /**
     * Opens the password dialog from the title's right-hand view and confirms the given text.
     * assertTrue on performClick fails the test if the sure button has no click listener.
     */
    private static void password(Activity content, String password) {
        click(content, R.id.tv_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_content)).setText(password);
        assertTrue(dialog.findViewById(R.id.tv_dialog_sure).performClick());
    }

    @Test
    public void joinsAForumAndFindsItOnMyMarketingPage() throws Exception {
        Context home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        UserConferenceContentActivity content = start(new Intent(home, UserConferenceContentActivity.class));
        ListView large = view(content, R.id.gv_oh_large);
        // The adapter is checked for null first, because the list has none until the events
        // arrive; two large events are expected.
        idleUntil("the large events", () -> large.getAdapter() != null && large.getAdapter().getCount() == 2);

        // The second event shows pictures; pulling them down to refresh ends the spinner.
        large.performItemClick(large.getAdapter().getView(1, null, large), 1, 1);
        // performItemClick with a freshly built row view simulates a tap, and the row index serves
        // as both position and id.
        OHForumActivity pictures = next(content, OHForumActivity.class);
        assertEquals(View.VISIBLE, view(pictures, R.id.lv_introduction).getVisibility());
        // Event 1 is the one that shows pictures, so lv_introduction is visible. Setting the
        // layout to refreshing and then calling onRefresh directly checks that the activity itself
        // clears the spinner.
        SwipeRefreshLayout pull = view(pictures, R.id.swipe_refresh_layout);
        pull.setRefreshing(true);
        pictures.onRefresh();
        assertFalse(pull.isRefreshing());

        // Back on the content page, which is still alive, event 0 opens. next then takes the
        // activity started from content, which this time is the forum grid.
        large.performItemClick(large.getAdapter().getView(0, null, large), 0, 0);

        // The forums of the first day, then of the second.
        OHForumActivity forums = next(content, OHForumActivity.class);
        AdapterView<?> days = view(forums, R.id.lv_calendar);
        GridView grid = view(forums, R.id.gv_forum);
        // The first day lists two forums. Tapping the second day's time label reloads the grid,
        // which must drop to one forum, the one joined below.
        idleUntil("the forums", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        assertTrue(days.getAdapter().getView(1, null, days).findViewById(R.id.tv_time).performClick());
        idleUntil("the second day", () -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);

        // Join the forum and praise it.
        OHForumDetailActivity forum = next(forums, OHForumDetailActivity.class);
        // Waiting for the title confirms the forum's details arrived before the join and praise
        // rows are used. The join shows as the member text gaining the joined prefix and a count.
        idleUntil("the forum", () -> text(forum, R.id.tv_forum_title).equals("数字病理与人工智能"));
        click(forum, R.id.rl_member);
        idleUntil("the join", () -> text(forum, R.id.tv_member).startsWith("已报名 ("));
        click(forum, R.id.rl_heart);
        idleUntil("the praise", () -> "点赞成功".equals(lastToast()));

        // My marketing page lists it; praising it again takes the praise back.
        click(content, R.id.rl_my_marketing);
        ListView mine = view(content, R.id.gv_forum_large);
        idleUntil("my forums", () -> mine.getAdapter() != null && mine.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, view(content, R.id.rl_oh_large).getVisibility());
        assertEquals("2027 生命科学成像大会", text(content, R.id.tv_title));
        // Pressing the like on my list's row turns off the praise given in the forum. The forum
        // detail read back through stub must then have JoinType 1 and PraiseType 0.
        assertTrue(mine.getAdapter().getView(0, null, mine).findViewById(R.id.rl_like).performClick());
        idleUntil("the praise taken back", () -> "已取消点赞".equals(lastToast()));
        String detail = stub("GET", "/api/oh/largescale/forum/detail?account_phonenum=" + phone + "&ForumCode=F03&LSOHCode=LS2024", null);
        assertTrue(detail, detail.contains("\"JoinType\":1") && detail.contains("\"PraiseType\":0"));

        // The organiser's password opens the event's name list; a wrong one is refused.
        password(content, "123");
        // A wrong password gives only a toast and starts nothing. getNextStartedActivity then
        // removes the name-list intent, so later checks on content see only newer starts.
        idleUntil("the refusal", () -> "密码错误，请重新输入".equals(lastToast()));
        password(content, "270101");
        idleUntil("the name list", () -> shadowOf(content).peekNextStartedActivity() != null);
        Intent names = shadowOf(content).getNextStartedActivity();
        assertEquals(OHNameListActivity.class.getName(), names.getComponent().getClassName());
        assertEquals("OH01", names.getStringExtra("ohCode"));

        // The luck draw of the event: nothing entered yet; its survey code opens the questions.
        click(content, R.id.tv_luck_draw);
        LuckDrawActivity draw = next(content, LuckDrawActivity.class);
        // The second of settling lets the draw list load, so the hidden grid reflects loaded data
        // showing no draw entered.
        settle(1000);
        assertEquals(View.GONE, view(draw, R.id.gv_luck_draw).getVisibility());
        // Camera permission is granted so the scan click goes ahead. The mnscan.result property is
        // set to a survey code, and the intent that follows carries that code's second and third
        // parts as LSOHCode and TrolleyId.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("mnscan.result", "LSOHSurvey_LS2024_T7");
        click(draw, R.id.rl_luck_scan);
        Intent question = shadowOf(draw).getNextStartedActivity();
        assertEquals(LuckDrawQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals("LS2024", question.getStringExtra("LSOHCode"));
        assertEquals("T7", question.getStringExtra("TrolleyId"));

        // Once its questions are answered (the question screen's own job), the draw lists the entry.
        stub("POST", "/api/oh/largescale/survey/submit", "{\"account_phonenum\":\"" + phone + "\",\"LSOHCode\":\"LS2024\","
                + "\"TrolleyId\":\"T7\",\"ClassList\":[{\"LotteryId\":\"LT1\",\"LevelId\":\"1\",\"Type\":\"Mark\","
                + "\"MarkContentList\":[{\"LevelId\":\"1-1\",\"Mark\":\"5\"},{\"LevelId\":\"1-2\",\"Mark\":\"4\"}]},"
                + "{\"LotteryId\":\"LT1\",\"LevelId\":\"2\",\"Type\":\"Select\",\"SelectContent\":\"医疗\"},"
                + "{\"LotteryId\":\"LT1\",\"LevelId\":\"3\",\"Type\":\"Mutliple\",\"SelectContent\":\"数字病理\"},"
                + "{\"LotteryId\":\"LT1\",\"LevelId\":\"4\",\"Type\":\"Text\"}]}");
        // The survey answers are posted through stub in place of the question screen. tv_refresh
        // then reloads the draw list, which must show one draw with its title and its
        // waiting-for-result text.
        click(draw, R.id.tv_refresh);
        GridView lots = view(draw, R.id.gv_luck_draw);
        idleUntil("the entry", () -> lots.getVisibility() == View.VISIBLE && lots.getAdapter().getCount() == 1);
        View lot = lots.getAdapter().getView(0, null, lots);
        assertEquals("上午场答题抽奖", ((TextView) lot.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已参与抽奖，等待开奖", ((TextView) lot.findViewById(R.id.tv_result)).getText().toString());

        // Praised again and left before the answer comes: the answer ends quietly.
        assertTrue(mine.getAdapter().getView(0, null, mine).findViewById(R.id.rl_like).performClick());
        // The praise request is still out when the content page is left. The test passes only if
        // its later answer lets the wait dialog close without failing against the gone screen.
        leave(content);
        idleUntil("the praise's answer", () -> !WaitDialog.isShow());
    }

    @Test
    public void aForumTurnedWhileItLoadsStaysOpen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OHForumDetailActivity.class)
                .putExtra("accountPhone", newAccount()).putExtra("forumCode", "F03")
                .putExtra("LSOHCode", "LS2024").putExtra("title", "数字病理与人工智能");
        // The intent supplies the phone, forum code, event code and title that the detail screen
        // reads. setup brings the activity up to resumed, so its first load is already under way
        // when recreate runs.
        ActivityController<OHForumDetailActivity> forum = Robolectric.buildActivity(OHForumDetailActivity.class, open).setup();
        // The phone is turned before the forum has come: the first screen's answer comes in after it is gone.
        forum.recreate();
        // forum.get() returns the recreated instance, so the title is checked on the new screen.
        // The second of settling gives the old request's late reply time to arrive before close,
        // so any failure from it shows in this test.
        idleUntil("the forum", () -> text(forum.get(), R.id.tv_forum_title).equals("数字病理与人工智能"));
        settle(1000);
        forum.close();
    }

    /**
     * Opens the code dialog from the first event row, enters the code and confirms. As with
     * password, the outcome toast is left for the caller.
     */
    private static void signInCode(ListView events, String code) {
        assertTrue(events.getAdapter().getView(0, null, events).findViewById(R.id.tv_join_code).performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_content)).setText(code);
        assertTrue(dialog.findViewById(R.id.tv_dialog_sure).performClick());
    }

    @Test
    public void signsInToAJoinedEventWithItsCode() throws Exception {
        Context home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        // A join for this phone is posted through stub first, so the my marketing page has exactly
        // one joined event, grouped under its date as the only group.
        stub("POST", "/api/oh/join", "{\"OHCode\":\"OH2702\",\"PhoneNumber\":\"" + phone + "\",\"JoinType\":\"1\","
                + "\"Name\":\"Tester\",\"CompanyName\":\"测试医院\",\"Position\":\"主任\",\"Industry\":\"工业检测\"}");
        UserConferenceContentActivity content = start(new Intent(home, UserConferenceContentActivity.class));
        click(content, R.id.rl_my_marketing);
        ExpandableListView joined = view(content, R.id.expand_my_oh);
        idleUntil("my events", () -> joined.getExpandableListAdapter() != null && joined.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("2027年02月20日", joined.getExpandableListAdapter().getGroup(0));
        // A group's child view holds a list of that day's events. The first row's code label
        // offers code entry before sign-in.
        ListView events = joined.getExpandableListAdapter().getChildView(0, 0, true, null, joined).findViewById(R.id.gv_child);
        assertEquals("我的签到码", ((TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.tv_join_code)).getText().toString());

        // A wrong code is refused with a toast. The right one signs in, and the joined list read
        // back must have SignInType 1.
        signInCode(events, "0000");
        idleUntil("the refusal", () -> "签到码错误".equals(lastToast()));
        signInCode(events, "8802");
        idleUntil("the sign-in", () -> "签到成功".equals(lastToast()));
        // The child view is built again with a null convert view, so its row shows the adapter's
        // data after the sign-in instead of the earlier view's text.
        ListView now = joined.getExpandableListAdapter().getChildView(0, 0, true, null, joined).findViewById(R.id.gv_child);
        assertEquals("已签到", ((TextView) now.getAdapter().getView(0, null, now).findViewById(R.id.tv_join_code)).getText().toString());
        String mine = stub("GET", "/api/oh/list/joined?PhoneNumber=" + phone, null);
        assertTrue(mine, mine.contains("\"SignInType\":1"));
    }
}
