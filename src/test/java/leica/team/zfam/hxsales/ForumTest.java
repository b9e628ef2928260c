/*
 * Tests the forum list page, which is opened directly with the account phone, as its entry on the
 * tools tab does. Helpers find a forum's grid position by its code and inflate a fresh row each
 * time, so rows always reflect the adapter's current data. The tests join and praise a forum,
 * follow it to its detail, members and "my forums" pages, and confirm each result on the server.
 * They also check that a clashing join waits for the user's consent, and that a place filter which
 * is selected and then deselected leaves the search unfiltered.
 */
package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.UserConference.ForumDetailActivity;
import leica.team.zfam.hxsales.UserConference.ForumIntroductionActivity;
import leica.team.zfam.hxsales.UserConference.ForumMemberActivity;
import leica.team.zfam.hxsales.UserConference.MyJoinForumActivity;
import leica.team.zfam.hxsales.model.ForumIntroductionModel;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forum list with join and praise, the forum's detail and members, and my forums. */
public class ForumTest extends AppTestBase {

    /**
     * Logs in, starts the forum list with the phone as accountPhone, and waits for the grid's
     * adapter; the extra settle gives the remaining load time to finish.
     */
    private static ForumIntroductionActivity openForums() throws Exception {
        login();
        // login leaves the phone in SPUtil under "phoneNum", where it is read back.
        String phone = SPUtil.getStringByKey(RuntimeEnvironment.getApplication(), "phoneNum");
        // As the tools tab's forum entry opens it.
        ForumIntroductionActivity forums = start(new Intent(RuntimeEnvironment.getApplication(), ForumIntroductionActivity.class)
                .putExtra("accountPhone", phone));
        GridView grid = view(forums, R.id.gv_forum);
        idleUntil("the forum list", () -> grid.getAdapter() != null);
        settle(500);
        return forums;
    }

    /**
     * Linear scan by forum code. An AssertionError naming the code makes a missing forum fail
     * clearly instead of with a bad index.
     */
    private static int position(GridView grid, String forumCode) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((ForumIntroductionModel.DataBean.ForumListBean) grid.getAdapter().getItem(i)).getForumCode().equals(forumCode)) {
                return i;
            }
        }
        throw new AssertionError("no forum " + forumCode);
    }

    /**
     * Each call inflates a new view with a null convertView, so counts read from it reflect the
     * adapter's data at that moment.
     */
    private static View row(GridView grid, String forumCode) {
        return grid.getAdapter().getView(position(grid, forumCode), null, grid);
    }

    private static String rowText(GridView grid, String forumCode, int id) {
        return ((TextView) row(grid, forumCode).findViewById(id)).getText().toString();
    }

    @Test
    public void joinsAndPraisesAForumThenSeesItsMembersAndMyForums() throws Exception {
        ForumIntroductionActivity forums = openForums();
        GridView grid = view(forums, R.id.gv_forum);
        // Baseline member count; after the join the row must show one more, for example 12
        // becoming 13.
        int members = Integer.parseInt(rowText(grid, "F1004", R.id.tv_member));

        // img_schedule is the row's join control; the result arrives as the toast "参加成功".
        assertTrue(row(grid, "F1004").findViewById(R.id.img_schedule).performClick());
        idleUntil("the join", () -> "参加成功".equals(lastToast()));
        assertEquals(String.valueOf(members + 1), rowText(grid, "F1004", R.id.tv_member));
        assertTrue(row(grid, "F1004").findViewById(R.id.rl_like).performClick());
        idleUntil("the praise", () -> "点赞成功".equals(lastToast()));

        // A click on the item itself, not on its join or praise controls, opens the forum's
        // detail.
        grid.performItemClick(row(grid, "F1004"), position(grid, "F1004"), 0);
        ForumDetailActivity detail = next(forums, ForumDetailActivity.class);
        idleUntil("the forum detail", () -> "三维激光扫描应用".equals(text(detail, R.id.tv_forum_title)));
        // The detail page shows the member count in brackets at the end of its text.
        assertTrue(text(detail, R.id.tv_member).endsWith("(" + (members + 1) + ")"));
        click(detail, R.id.tv_member_all);
        ForumMemberActivity list = next(detail, ForumMemberActivity.class);
        ListView people = view(list, R.id.lv_forum_member);
        idleUntil("the members", () -> people.getAdapter() != null);
        // The newest member, last in the list, must be named Tester.
        View last = people.getAdapter().getView(people.getAdapter().getCount() - 1, null, people);
        assertEquals("Tester", ((TextView) last.findViewById(R.id.tv_name)).getText().toString());

        // The forum list page is still there under the member page, so "my forums" is opened from
        // it.
        click(forums, R.id.tv_my_forum);
        MyJoinForumActivity mine = next(forums, MyJoinForumActivity.class);
        ExpandableListView days = view(mine, R.id.expand_my_forum);
        // My forums are grouped by date; one join gives one group, named by that date.
        idleUntil("my forums", () -> days.getExpandableListAdapter() != null
                && days.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("2030-06-12", days.getExpandableListAdapter().getGroup(0));
        // The server's joined list is the check of record: F1004 is listed, and PraiseType 1 shows
        // the praise was stored.
        JSONObject joined = new JSONObject(stub("GET", "/api/mainpage/expo/intro/forum/joined?account_phonenum="
                + SPUtil.getStringByKey(forums, "phoneNum"), null));
        JSONObject forum = joined.getJSONObject("Data").getJSONArray("ForumJoinedList").getJSONObject(0)
                .getJSONArray("ForumList").getJSONObject(0);
        assertEquals("F1004", forum.getString("ForumCode"));
        assertEquals(1, forum.getInt("PraiseType"));
    }

    @Test
    public void aClashingForumIsJoinedOnlyAfterTheUserConfirms() throws Exception {
        ForumIntroductionActivity forums = openForums();
        GridView grid = view(forums, R.id.gv_forum);
        // F1002 is joined first; F1003 clashes with it in time.
        assertTrue(row(grid, "F1002").findViewById(R.id.img_schedule).performClick());
        idleUntil("the first join", () -> "参加成功".equals(lastToast()));

        assertTrue(row(grid, "F1003").findViewById(R.id.img_schedule).performClick());
        // Checking for tv_dialog_sure makes the wait pick the clash question rather than any
        // earlier dialog.
        idleUntil("the clash question", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString().contains("时间冲突"));
        // While the question is open, JoinType stays 0; it changes to 1 only after the user
        // confirms.
        assertEquals("0", String.valueOf(((ForumIntroductionModel.DataBean.ForumListBean) grid.getAdapter()
                .getItem(position(grid, "F1003"))).getJoinType()));
        assertTrue(ask.findViewById(R.id.tv_dialog_sure).performClick());
        idleUntil("the confirmed join", () -> ((ForumIntroductionModel.DataBean.ForumListBean) grid.getAdapter()
                .getItem(position(grid, "F1003"))).getJoinType() == 1);
    }

    @Test
    public void aPlaceTakenBackNoLongerFiltersTheForums() throws Exception {
        ForumIntroductionActivity forums = openForums();
        GridView grid = view(forums, R.id.gv_forum);
        // The count before any filter is the expected result.
        int all = grid.getAdapter().getCount();
        ExpandableListView filters = view(forums, R.id.expand_search);
        // getChildView(0, 0, ...) builds the first group's first child, which holds the place
        // choices; the first choice is clicked twice, selecting it and then taking it back.
        ViewGroup places = (ViewGroup) filters.getExpandableListAdapter().getChildView(0, 0, true, null, filters);
        assertTrue(places.getChildAt(0).performClick());
        assertTrue(places.getChildAt(0).performClick());

        ListAdapter before = grid.getAdapter();
        click(forums, R.id.btn_search);
        // The search sets a new adapter, so the wait compares adapter objects; the result must
        // hold as many forums as the unfiltered list.
        idleUntil("the search", () -> grid.getAdapter() != before);
        assertEquals(all, grid.getAdapter().getCount());
    }
}
