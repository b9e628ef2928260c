/*
 * A logged-in user joins event OH01 through stub and answers its three-question survey from my
 * events. Acting as organiser, the user then opens the name list with the event password and scans
 * their own join code to sign in. A second scan is refused, and the user's card opens from the
 * list. nameRow builds list rows through the adapter, so a row can be checked whether or not it is
 * laid out.
 */
package leica.team.zfam.hxsales;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserMarketing.OHFeedbackActivity;
import leica.team.zfam.hxsales.UserMarketing.OHNameInfoActivity;
import leica.team.zfam.hxsales.UserMarketing.OHNameListActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The survey of a joined event; the organiser's name list, scanning a participant in. */
public class SurveyNameListTest extends AppTestBase {

    /** The row of the name list that shows this name, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View nameRow(RecyclerView names, String name) {
        // For each position a new holder is created and bound, so rows need not be on screen. View
        // type 0 is used for every position, and one holder is made per position until the name
        // matches.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = names.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(names, 0);
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return holder.itemView;
            }
        }
        // If no row matches, the test fails and names the missing person.
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void answersTheSurveyAndTheOrganiserScansTheParticipantIn() throws Exception {
        Context home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        // The name is "张" plus the phone's characters from index 7 on. For an 11-digit phone such
        // as 13800001234 that gives 张1234, so each phone gets its own name.
        String name = "张" + phone.substring(7);
        // The join is posted before the content screen opens, so its my events load includes the
        // event.
        stub("POST", "/api/oh/join", "{\"OHCode\":\"OH01\",\"PhoneNumber\":\"" + phone + "\",\"JoinType\":\"1\",\"Name\":\""
                + name + "\",\"CompanyName\":\"测试医院\",\"Position\":\"主任\",\"Industry\":\"医疗健康\"}");
        UserConferenceContentActivity content = start(new Intent(home, UserConferenceContentActivity.class));
        click(content, R.id.rl_my_marketing);
        ExpandableListView joined = view(content, R.id.expand_my_oh);
        // The wait is for exactly one group, the event joined above.
        idleUntil("my events", () -> joined.getExpandableListAdapter() != null && joined.getExpandableListAdapter().getGroupCount() == 1);

        // The survey of the joined event: rate, choose, submit.
        ListView events = joined.getExpandableListAdapter().getChildView(0, 0, true, null, joined).findViewById(R.id.gv_child);
        assertTrue(events.getAdapter().getView(0, null, events).findViewById(R.id.tv_feedback).performClick());
        OHFeedbackActivity survey = next(content, OHFeedbackActivity.class);
        GridView questions = view(survey, R.id.gv_feedback);
        idleUntil("the questions", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 3);
        // Question 0 is rated by the third star in its second mark row. Question 1 takes option 2,
        // clicked at position 2 with id 2.
        ListView marks = questions.getAdapter().getView(0, null, questions).findViewById(R.id.gv_mark);
        assertTrue(marks.getAdapter().getView(1, null, marks).findViewById(R.id.img_content1_star3).performClick());
        ListView choices = questions.getAdapter().getView(1, null, questions).findViewById(R.id.gv_select);
        ListAdapter options = choices.getAdapter();
        choices.performItemClick(options.getView(2, null, choices), 2, 2);
        click(survey, R.id.btn_sure);
        idleUntil("the thanks", () -> view(survey, R.id.rl_feedback).getVisibility() == View.VISIBLE);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // After the thanks the submit button is gone, so the survey cannot be sent twice from the
        // screen.
        assertEquals(View.GONE, view(survey, R.id.btn_sure).getVisibility());

        // The organiser opens the name list with the event's password.
        click(content, R.id.tv_right);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_dialog_content)).setText("270101");
        assertTrue(dialog.findViewById(R.id.tv_dialog_sure).performClick());
        idleUntil("the name list", () -> shadowOf(content).peekNextStartedActivity() != null);
        OHNameListActivity list = next(content, OHNameListActivity.class);
        RecyclerView names = view(list, R.id.rcv_name);
        idleUntil("the names", () -> names.getAdapter() != null && names.getAdapter().getItemCount() > 0);
        // The status text is empty until the participant is signed in.
        assertEquals("", ((TextView) nameRow(names, name).findViewById(R.id.tv_statue)).getText().toString());

        // Scanning the participant's own code signs them in; scanning it again is refused.
        String joinCode = new JSONObject(stub("GET", "/api/oh/list/joined?PhoneNumber=" + phone, null)).getJSONObject("Data")
                .getJSONArray("OpenHouseJoinedList").getJSONObject(0).getJSONArray("OpenHouseList").getJSONObject(0).getString("JoinCode");
        // The camera is granted so the scan can open. The code the scan should yield is set in the
        // mnscan.result system property before the click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        System.setProperty("mnscan.result", joinCode);
        click(list, R.id.rl_scan);
        // nameRow binds the rows again on each poll, so the wait sees the list's refreshed data.
        idleUntil("the sign-in", () -> ((TextView) nameRow(names, name).findViewById(R.id.tv_statue)).getText().toString().equals("已签到"));
        click(list, R.id.rl_scan);
        idleUntil("the refusal", () -> "该参会人已签到".equals(lastToast()));

        // The participant's card.
        assertTrue(nameRow(names, name).findViewById(R.id.ll_content).performClick());
        OHNameInfoActivity card = next(list, OHNameInfoActivity.class);
        assertEquals(name, text(card, R.id.tv_name_content));
        assertEquals(phone, text(card, R.id.tv_mobile_content));
        assertEquals("测试医院", text(card, R.id.tv_company_content));
        assertEquals("医疗健康", text(card, R.id.tv_industry_content));
    }
}
