/*
 * Drives the expo survey end to end: it logs in and opens Feedback2Activity for the stored phone.
 * It then answers the single-choice and text questions, submits, and checks that the screen
 * switches to its done state. Last, it reads the saved answers back from the stub server's survey
 * record for that phone.
 */
package leica.team.zfam.hxsales;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import leica.team.zfam.hxsales.UserConference.Feedback2Activity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;

/** The expo survey: answered, submitted, and then shown as done. */
public class SurveyTest extends AppTestBase {

    @Test
    public void answersAndSubmitsTheSurveyOnce() throws Exception {
        login();
        String phone = SPUtil.getStringByKey(RuntimeEnvironment.getApplication(), "phoneNum");
        // As the tools tab's survey item opens it.
        Feedback2Activity survey = start(new Intent(RuntimeEnvironment.getApplication(), Feedback2Activity.class)
                .putExtra("accountPhone", phone));
        GridView questions = view(survey, R.id.gv_feedback);
        // The grid gets its adapter only once the questions have loaded, so the count of five is
        // checked after this wait.
        idleUntil("the questions", () -> questions.getAdapter() != null);
        assertEquals(5, questions.getAdapter().getCount());

        // "同事推荐" for the single choice, a sentence for the text question.
        ListView options = questions.getAdapter().getView(1, null, questions).findViewById(R.id.gv_select);
        options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
        EditText suggestion = questions.getAdapter().getView(3, null, questions).findViewById(R.id.et_content);
        suggestion.requestFocus();
        suggestion.setText("希望增加实操环节");
        click(survey, R.id.btn_sure);
        // This text is the Msg that surveySubmit returns after it has stored the answers.
        idleUntil("the thanks", () -> "提交成功，感谢您的反馈".equals(lastToast()));
        idleUntil("the survey shown as done", () -> view(survey, R.id.rl_feedback).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(survey, R.id.btn_sure).getVisibility());

        // /stub/expo/survey returns the stored expo_survey row, whose ClassList is the list the
        // app posted, so the indexes follow the order the app sent the questions in.
        JSONArray answers = new JSONObject(stub("GET", "/stub/expo/survey?account_phonenum=" + phone, null)).getJSONArray("ClassList");
        assertEquals("同事推荐", answers.getJSONObject(1).getString("SelectContent"));
        assertEquals("希望增加实操环节", answers.getJSONObject(3).getString("TextContent"));
        // The test sets no star, so this checks the mark the screen starts with; surveySubmit
        // would have refused any mark outside 1 to 5.
        assertEquals("5", answers.getJSONObject(0).getJSONArray("MarkContentList").getJSONObject(0).getString("Mark"));
    }
}
