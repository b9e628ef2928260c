package leica.team.zfam.hxsales;

import android.widget.EditText;

import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.AppraiseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static leica.team.zfam.hxsales.SolutionTest.open;
import static leica.team.zfam.hxsales.SolutionTest.toasted;
import static leica.team.zfam.hxsales.SolutionTest.phoneOf;
import static leica.team.zfam.hxsales.SolutionTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rating a solution from its player page. */
public class AppraiseTest extends AppTestBase {

    @Test
    public void ratesTheSolutionWithStarsAndAComment() throws Exception {
        HomeActivity home = login();
        SuperPlayerActivity player = scan(home, "LSRoomID_LS1001", SuperPlayerActivity.class);
        click(player, R.id.rl_bottom_evaluation);
        AppraiseActivity appraise = open(player, AppraiseActivity.class);

        // The fourth star gives level 4, checked again as the saved row's SolutionMarkLevel.
        click(appraise, R.id.img_content4);
        assertEquals("十分满意", text(appraise, R.id.tv_content_ok));
        ((EditText) view(appraise, R.id.et_content)).setText("讲解清楚，演示流畅");
        click(appraise, R.id.btn_submit);
        // The appraisal screen finishing marks that the submit's answer has come in.
        idleUntil("the appraisal answer", appraise::isFinishing);
        assertTrue(toasted("评价成功，感谢您的反馈"));

        // Lists the account's saved appraisals; exactly one row means the submit was stored once.
        JSONArray saved = new JSONArray(stub("GET", "/stub/player/appraise?account_phonenum=" + phoneOf(home), null));
        assertEquals(1, saved.length());
        JSONObject row = saved.getJSONObject(0);
        // LS1001 is the tail of the scanned text LSRoomID_LS1001.
        assertEquals("LS1001", row.getString("SolutionId"));
        assertEquals(4, row.getInt("SolutionMarkLevel"));
        assertEquals(0, row.getInt("ComereMarkLevel")); // the video page rates no compere
        assertTrue(row.getString("SolutionComment").contains("演示流畅"));
    }
}
