/*
 * Scans codes from the home screen to open the luck-draw question forms and a solution's player.
 * The large survey refuses a submit until its multiple-choice question has a ticked option, then
 * thanks the user. Scanned again, it shows as done with no submit button. The QR question submits
 * with its starting answers. The player's manual opens with its PDF pager once it has loaded. The
 * helpers scan, open, tip, toasted and dialogText come from SolutionTest.
 */
package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;
import com.tencent.liteav.demo.player.exihibition.ManualActivity;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static leica.team.zfam.hxsales.SolutionTest.dialogText;
import static leica.team.zfam.hxsales.SolutionTest.open;
import static leica.team.zfam.hxsales.SolutionTest.toasted;
import static leica.team.zfam.hxsales.SolutionTest.scan;
import static leica.team.zfam.hxsales.SolutionTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The luck-draw questions (large survey, QR question) and the solution's manual. */
public class LuckDrawQuestionTest extends AppTestBase {

    @Test
    public void largeSurveyNeedsEveryChoiceAndIsAnsweredOnce() throws Exception {
        HomeActivity home = login();
        LuckDrawQuestionActivity survey = scan(home, "LSOHSurvey_LS2024_T01", LuckDrawQuestionActivity.class);
        GridView questions = view(survey, R.id.gv_feedback);
        idleUntil("the questions", () -> questions.getAdapter() != null);
        // This code's survey has four questions, and the multiple-choice one is at index 2.
        assertEquals(4, questions.getAdapter().getCount());

        click(survey, R.id.btn_sure);
        idleUntil("the form's own check", () -> toasted("请认真答完所有选项题"));
        // The multiple-choice question: tick its first option.
        View row = questions.getAdapter().getView(2, null, questions);
        ListView options = row.findViewById(R.id.gv_select);
        ListAdapter choices = options.getAdapter();
        assertTrue(choices.getView(0, null, options).findViewById(R.id.cb_check).performClick());
        click(survey, R.id.btn_sure);
        idleUntil("the thanks", () -> tip() != null);
        Dialog thanks = tip();
        assertEquals("提交成功，感谢您的参与！", dialogText(thanks, R.id.tv_dialog_content));
        thanks.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(survey.isFinishing());

        // Scanning the same code again opens a new screen that knows the earlier answer, shows it
        // as done and hides submit.
        LuckDrawQuestionActivity again = scan(home, "LSOHSurvey_LS2024_T01", LuckDrawQuestionActivity.class);
        idleUntil("the answered note", () -> text(again, R.id.tv_tip).equals("您已完成本次答题，感谢参与"));
        assertEquals(View.GONE, view(again, R.id.btn_sure).getVisibility());
    }

    @Test
    public void qrQuestionIsAnsweredWithItsDefaults() throws Exception {
        HomeActivity home = login();
        LuckDrawQuestionActivity question = scan(home, "LSOHQSCODE_OH01@1", LuckDrawQuestionActivity.class);
        GridView questions = view(question, R.id.gv_feedback);
        idleUntil("the questions", () -> questions.getAdapter() != null);
        assertEquals(2, questions.getAdapter().getCount());
        // No answer is touched, so the questions' starting values are what gets submitted.
        click(question, R.id.btn_sure);
        idleUntil("the thanks", () -> tip() != null);
        assertEquals("提交成功，感谢您的参与！", dialogText(tip(), R.id.tv_dialog_content));
    }

    @Test
    public void solutionManualIsDownloadedAndShown() throws Exception {
        HomeActivity home = login();
        SuperPlayerActivity player = scan(home, "LSRoomID_LS1001", SuperPlayerActivity.class);
        click(player, R.id.rl_bottom_pdf);
        ManualActivity manual = open(player, ManualActivity.class);
        // The share button becomes enabled once the PDF has downloaded, and by then the progress
        // bar is hidden.
        idleUntil("the manual", () -> view(manual, R.id.tv_share).isEnabled());
        assertEquals(View.GONE, view(manual, R.id.progress_bar).getVisibility());
        assertTrue(manual.findViewById(R.id.pdf) instanceof RemotePDFViewPager);
    }
}
