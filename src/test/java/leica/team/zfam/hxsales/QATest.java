/*
 * Drives the question and answer pages for a logged-in account. The main page is started with the
 * extras the my page uses and shows three quick questions, and its mail contact gives a toast when
 * no app can take the mail. On the all-questions page an empty question is refused, and a new one
 * is asked and listed first. Its detail page takes an answer, and agreeing raises the answer's
 * count to 1, which the server's list then confirms.
 */
package leica.team.zfam.hxsales;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import leica.team.zfam.hxsales.qa.QAAllQuestionActivity;
import leica.team.zfam.hxsales.qa.QADetailActivity;
import leica.team.zfam.hxsales.qa.QAMainActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static leica.team.zfam.hxsales.MallSteps.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Q&A main page, asking on the all-questions page, answering and agreeing on the detail. */
public class QATest extends AppTestBase {

    @Test
    public void asksAnswersAndAgrees() throws Exception {
        login();
        // login() leaves the phone in shared preferences under "phoneNum", and it is read from
        // there for the extras and the question.
        String phone = SPUtil.getStringByKey(RuntimeEnvironment.getApplication(), "phoneNum");
        // As the my page's Q&A entry opens it.
        QAMainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), QAMainActivity.class)
                .putExtra("SerialNumber", "").putExtra("account_phone", phone));
        ListView quick = view(main, R.id.lv_question);
        idleUntil("the quick questions", () -> quick.getAdapter() != null);
        assertEquals(3, quick.getAdapter().getCount());

        // the mail contact on a device with no mail app
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that nothing resolves, as on a device without a mail app. Checking is turned off again
        // after the toast.
        GridView contacts = view(main, R.id.gv_contact);
        contacts.performItemClick(contacts.getAdapter().getView(2, null, contacts), 2, 2);
        assertTrue(dialog().findViewById(R.id.tv_dialog_sure).performClick());
        assertEquals("未找到可发送邮件的应用", lastToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        click(main, R.id.tv_view_all);
        QAAllQuestionActivity all = next(main, QAAllQuestionActivity.class);
        click(all, R.id.tv_put_ask);
        assertEquals("请输入您的问题", lastToast());
        // Appending the phone makes the question unique per account, so the first list row and the
        // server's first entry can be matched to this run.
        String question = "展馆几点开门？" + phone;
        ((EditText) view(all, R.id.et_ask)).setText(question);
        click(all, R.id.tv_put_ask);
        ListView asked = view(all, R.id.lv_question);
        idleUntil("the new question in the list", () -> asked.getAdapter() != null && asked.getAdapter().getCount() > 0
                && question.equals(((TextView) asked.getAdapter().getView(0, null, asked).findViewById(R.id.tv_qa_q)).getText().toString()));
        assertEquals("提问成功", lastToast());

        asked.performItemClick(asked.getAdapter().getView(0, null, asked), 0, 0);
        QADetailActivity detail = next(all, QADetailActivity.class);
        idleUntil("the question", () -> question.equals(text(detail, R.id.tv_question)));
        assertEquals(View.VISIBLE, view(detail, R.id.rl_put_answer).getVisibility());
        ((EditText) view(detail, R.id.et_answer)).setText("九点开门");
        click(detail, R.id.tv_put_answer);
        ListView answers = view(detail, R.id.lv_question_detail);
        // Exactly one answer is expected, the one just posted.
        idleUntil("the answer", () -> answers.getAdapter() != null && answers.getAdapter().getCount() == 1);

        View row = answers.getAdapter().getView(0, null, answers);
        assertEquals("九点开门", ((TextView) row.findViewById(R.id.tv_qa_a)).getText().toString());
        assertTrue(row.findViewById(R.id.img_agree).performClick());
        idleUntil("the agree", () -> "点赞成功".equals(lastToast()));
        // The row is built again because the one made before agreeing still holds the old count.
        row = answers.getAdapter().getView(0, null, answers);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_agree)).getText().toString());
        // The server's list, queried with an empty SerialNumber like the main page, holds the new
        // question first with its answer.
        org.json.JSONObject first = new org.json.JSONObject(stub("GET", "/api/qa/all?SerialNumber=", null))
                .getJSONArray("Data").getJSONObject(0);
        assertEquals(question, first.getString("QuestionContent"));
        assertEquals("九点开门", first.getString("AnswerContent"));
    }
}
