/*
 * Drives the consultation flow end to end through the UI helpers of RecordsTestBase. In the first
 * test a logged-in user leaves a message, a reply is posted to the server through stub calls, and
 * the test checks the history list and the read-only reply screen. In the second test two messages
 * are created directly through the message API, one answered and one not. It then checks that a
 * row view built for the answered message drops its reply marks when it is rebound to the
 * unanswered one. All asynchronous work is awaited with idleUntil, never assumed done after a
 * click.
 */
package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.activity_base.ConsultationActivity;
import leica.team.zfam.hxsales.activity_base.ConsultationListActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConsultationTest extends RecordsTestBase {

    @Test
    public void leavesAMessageAndReadsTheReply() throws Exception {
        HomeActivity home = login();
        String phone = phoneOf(home);
        myPage(home);
        click(home, R.id.rl_my_word_consultation);
        ConsultationActivity ask = next(home, ConsultationActivity.class);
        // An empty description is refused with a toast asking the user to describe the problem,
        // and no confirmation dialog opens.
        click(ask, R.id.btn_submit);
        assertEquals("请描述你遇到的问题", lastToast());

        type(ask, R.id.et_consultation, "全站仪开机后无法对中，如何处理？");
        click(ask, R.id.btn_submit);
        // Robolectric's shadow hands back the most recently shown dialog, so it must be fetched
        // straight after the submit click, before anything else opens one.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(sure.findViewById(R.id.tv_dialog_sure).performClick());
        // The screen finishes only after the send completes, so waiting on isFinishing guarantees
        // the message exists on the server before its Id is read below.
        idleUntil("the message to be sent", ask::isFinishing);
        assertFalse(sure.isShowing());
        assertEquals("提交成功，我们会尽快回复您", lastToast());

        // the service staff reply
        JSONObject sent = new JSONObject(stub("GET", "/api/service/message?account_phonenum=" + phone, null))
                .getJSONArray("MessageList").getJSONObject(0);
        // Index 0 of MessageList is taken as the message just sent, so the account must have no
        // other messages; its Id links the reply posted here to that message.
        stub("POST", "/stub/service/reply", "{\"Id\":" + sent.getInt("Id") + ",\"ReplyMessage\":\"请检查对中器电池并重新整平。\"}");

        // The first consultation screen has finished, so the screen is opened again from home.
        click(home, R.id.rl_my_word_consultation);
        ConsultationActivity again = next(home, ConsultationActivity.class);
        click(again, R.id.tv_message);
        ConsultationListActivity history = next(again, ConsultationListActivity.class);
        ListView messages = view(history, R.id.lv_notice);
        // The adapter is set only when the history arrives, so the null check and the count of one
        // are polled together.
        idleUntil("the history", () -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        // Passing a null convertView makes the adapter inflate a fresh row for position 0,
        // independent of what the ListView has laid out.
        View row = messages.getAdapter().getView(0, null, messages);
        assertEquals("全站仪开机后无法对中，如何处理？", ((TextView) row.findViewById(R.id.tv_notice_name)).getText().toString());
        assertEquals("已回复", ((TextView) row.findViewById(R.id.tv_notice_read)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_review).getVisibility());

        // Clicking the answered row opens the consultation screen in read mode, showing the reply
        // and hiding submit.
        assertTrue(messages.performItemClick(row, 0, 0));
        ConsultationActivity read = next(history, ConsultationActivity.class);
        assertEquals("请检查对中器电池并重新整平。", text(read, R.id.tv_replay));
        assertEquals(View.GONE, view(read, R.id.btn_submit).getVisibility());
        // the read-only layer lies over the message field, whose touches it takes
        Rect layer = new Rect();
        Rect field = new Rect();
        // getGlobalVisibleRect returns false for a view that is not visible on screen, so these
        // checks also prove that both views are shown; containment means the layer covers the
        // whole field.
        assertTrue(view(read, R.id.img_background).getGlobalVisibleRect(layer));
        assertTrue(view(read, R.id.et_consultation).getGlobalVisibleRect(field));
        assertTrue(layer + " over " + field, layer.contains(field));
        // Viewing the reply should set IsReview to 1 on the server. A failed request or parse
        // counts as "not yet", so the loop keeps polling instead of failing.
        idleUntil("the reply to be marked seen", () -> {
            try {
                return new JSONObject(stub("GET", "/api/service/message?account_phonenum=" + phone, null))
                        .getJSONArray("MessageList").getJSONObject(0).getInt("IsReview") == 1;
            } catch (Exception e) {
                return false;
            }
        });
        // Marking the reply as seen must not close the screen.
        assertFalse(read.isFinishing());
    }

    @Test
    public void anUnansweredMessageInARowThatShowedAReplyShowsNoReplyMarks() throws Exception {
        HomeActivity home = login();
        String phone = phoneOf(home);
        // The message is created through the API rather than the UI; as the only entry, index 0
        // gives its Id.
        stub("POST", "/api/service/message", "{\"account_phonenum\":\"" + phone + "\",\"Message\":\"水准仪的i角如何校正？\"}");
        int id = new JSONObject(stub("GET", "/api/service/message?account_phonenum=" + phone, null))
                .getJSONArray("MessageList").getJSONObject(0).getInt("Id");
        stub("POST", "/stub/service/reply", "{\"Id\":" + id + ",\"ReplyMessage\":\"请按说明书第五章操作。\"}");
        // Posted after the reply, this second message stays unanswered and is listed first.
        stub("POST", "/api/service/message", "{\"account_phonenum\":\"" + phone + "\",\"Message\":\"全站仪能否连接手簿？\"}");

        myPage(home);
        click(home, R.id.rl_my_word_consultation);
        ConsultationActivity ask = next(home, ConsultationActivity.class);
        click(ask, R.id.tv_message);
        ConsultationListActivity history = next(ask, ConsultationListActivity.class);
        ListView messages = view(history, R.id.lv_notice);
        idleUntil("the history", () -> messages.getAdapter() != null && messages.getAdapter().getCount() == 2);
        // newest first: the unanswered message, then the answered one; scrolling hands the
        // answered row's view to the unanswered message
        TextView unanswered = messages.getAdapter().getView(0, null, messages).findViewById(R.id.tv_notice_read);
        // Position 1, the answered message, is inflated fresh, so its review image starts out
        // visible.
        View row = messages.getAdapter().getView(1, null, messages);
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_review).getVisibility());
        // Handing that row back as convertView for position 0 must reuse the same object, as a
        // scroll would. This rebinds the answered row's views to the unanswered message.
        assertTrue(row == messages.getAdapter().getView(0, row, messages));
        TextView read = row.findViewById(R.id.tv_notice_read);
        // Status text, text colour (compared with a freshly inflated unanswered row) and review
        // image must all show the unanswered state. Any of them set only on the answered path
        // would keep its old value here.
        assertEquals("未回复", read.getText().toString());
        assertEquals(unanswered.getCurrentTextColor(), read.getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.img_review).getVisibility());
    }
}
