/*
 * Covers the expo voice features against the stub server. One test joins the account's own group
 * from the QR code page and toggles mute for everyone. One follows a compere's session as a
 * listener, from mute to end, up to the appraisal prompt. One hosts a room as a compere reached
 * from the conference's exhibition tab. Steps shared with other tests come from SolutionTest and
 * ConferenceTest, and the server state is read back through its polling and group endpoints. Tests
 * that change a session put it back in finally, so that a failure does not leave other tests
 * facing a changed state.
 */
package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.AppraiseActivity;
import com.tencent.liteav.demo.player.exihibition.GroupVoiceInfoActivity;
import com.tencent.liteav.demo.player.exihibition.VideoVoiceInfoActivity;
import com.tencent.liteav.demo.player.model.GroupUserInfoModel;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.UserConference.UserConferenceActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserExihibition.MyQCodeActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static leica.team.zfam.hxsales.SolutionTest.compere;
import static leica.team.zfam.hxsales.SolutionTest.dialogText;
import static leica.team.zfam.hxsales.SolutionTest.enterRoom;
import static leica.team.zfam.hxsales.SolutionTest.open;
import static leica.team.zfam.hxsales.SolutionTest.toasted;
import static leica.team.zfam.hxsales.SolutionTest.scan;
import static leica.team.zfam.hxsales.SolutionTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The voice group (one's own group, muting everyone) and the compere's voice room. */
public class VoiceGroupTest extends AppTestBase {

    @Test
    public void joiningMyGroupListsMeAndMutesEveryone() throws Exception {
        HomeActivity home = login();
        String phone = SolutionTest.phoneOf(home);
        // The exhibition tab's QR button opens the account's code page, whose button joins the group.
        MyQCodeActivity code = start(new Intent(home, MyQCodeActivity.class).putExtra("accountPhone", phone));
        // The page shows the account's own name once the group info has loaded.
        idleUntil("the group info", () -> text(code, R.id.tv_name).equals("Tester"));
        // The microphone permission is granted through Robolectric's application shadow before any
        // voice screen opens.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(code, R.id.btn_join_my_group);
        GroupVoiceInfoActivity group = open(code, GroupVoiceInfoActivity.class);
        GridView speakers = view(group, R.id.gv_speaker);
        // The account itself is the first speaker listed in its own group.
        assertEquals("Tester", ((GroupUserInfoModel) speakers.getAdapter().getItem(0)).getCompereName());

        // The same button toggles: the group starts muted, so the first tap unmutes and stores
        // "0", and the second mutes again and stores "1". Each toast is waited for before the
        // stored value is read.
        click(group, R.id.btn_group_voice);
        idleUntil("the unmute answer", () -> toasted("已关闭全员禁言"));
        assertEquals("0", groupMute(phone));
        click(group, R.id.btn_group_voice);
        idleUntil("the mute answer", () -> toasted("已开启全员禁言"));
        assertEquals("1", groupMute(phone));
    }

    @Test
    public void listenerFollowsTheCompereAndIsAskedToAppraiseAtTheEnd() throws Exception {
        HomeActivity home = login();
        // Scanning a code with the LSRoomID_ prefix opens the player for room LS1002.
        SuperPlayerActivity player = scan(home, "LSRoomID_LS1002", SuperPlayerActivity.class);
        try {
            // Going by how the room reacts below, the second argument is the started flag and the
            // third the mute flag; started and muted shows the muted microphone label.
            compere("LS1002", "1", "1");
            VideoVoiceInfoActivity room = enterRoom(player);
            assertEquals("主持人：李博士", text(room, R.id.tv_speaker));
            idleUntil("the muted microphone", () -> text(room, R.id.tv_mute).equals("已被主持人静音"));
            compere("LS1002", "1", "0");
            idleUntil("the open microphone", () -> text(room, R.id.tv_mute).equals("麦克风已开启"));

            compere("LS1002", "0", "0");
            // Ending the session raises a tip dialog that offers an appraisal before leaving.
            idleUntil("the end prompt", () -> tip() != null && dialogText(tip(), R.id.tv_dialog_content)
                    .equals("退出互动前，是否为本次讲解评价？"));
            Dialog end = tip();
            // Even the dialog's cancel button leads to AppraiseActivity, which receives the
            // compere's name.
            end.findViewById(R.id.tv_dialog_cancel).performClick();
            AppraiseActivity appraise = open(room, AppraiseActivity.class);
            assertEquals("李博士", appraise.getIntent().getStringExtra("CompereName"));
        } finally {
            // Puts LS1002 back to not started and muted whatever the outcome.
            compere("LS1002", "0", "1");
        }
    }

    @Test
    public void compereHostsTheRoomFromTheExhibitionTab() throws Exception {
        HomeActivity home = login();
        // The compere's conference code, then the exhibition tab's compere key and password.
        UserConferenceActivity conference = ConferenceTest.conferenceScreen(home);
        click(conference, R.id.btn_invitation);
        ConferenceTest.enterCode(conference, "660001");
        UserConferenceContentActivity content = open(conference, UserConferenceContentActivity.class);
        click(content, R.id.rl_exhibition);
        idleUntil("the compere key", () -> view(content, R.id.img_explain).getVisibility() == View.VISIBLE);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        click(content, R.id.img_explain);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_dialog_content)).setText("LS1001");
        password.findViewById(R.id.tv_dialog_sure).performClick();
        VideoVoiceInfoActivity room = open(content, VideoVoiceInfoActivity.class);
        try {
            assertEquals("数字病理全流程解决方案", text(room, R.id.tv_title));
            assertEquals("开始主持", text(room, R.id.tv_compere));
            // Tapping the label starts hosting, which the polling endpoint must report as BLStart
            // "1".
            click(room, R.id.tv_compere);
            idleUntil("the start answer", () -> toasted("开始主持"));
            assertEquals("1", state("LS1001", "BLStart"));
            // The room starts muted, so the first tap unmutes and stores BLMute "0".
            click(room, R.id.btn_group_voice);
            idleUntil("the unmute answer", () -> toasted("已关闭全员禁言"));
            assertEquals("0", state("LS1001", "BLMute"));

            // Leaving asks for confirmation; the room finishes at once, but the end reaches the
            // server later, hence the wait on BLStart.
            click(room, R.id.rl_back);
            Dialog end = tip();
            assertEquals("确定结束主持吗？", dialogText(end, R.id.tv_dialog_content));
            end.findViewById(R.id.tv_dialog_sure).performClick();
            assertTrue(room.isFinishing());
            idleUntil("the end of the session", () -> "0".equals(state("LS1001", "BLStart")));
        } finally {
            // Restores LS1001 to not started and muted even if an assertion failed.
            compere("LS1001", "0", "1");
        }
    }

    /** The solution's live state, as the listeners poll it. */
    private static String state(String solutionId, String key) {
        // Checked exceptions are wrapped in AssertionError so that this can be called inside an
        // idleUntil condition; groupMute is called only outside lambdas and can simply declare
        // them.
        try {
            return new JSONObject(stub("GET", "/api/expo/solution/polling?SolutionId=" + solutionId, null))
                    .getJSONObject("Data").getString(key);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String groupMute(String phone) throws Exception {
        // An account's own group is looked up with its phone as the GroupId.
        return new JSONObject(stub("GET", "/api/expo/mygroup?GroupId=" + phone, null))
                .getJSONObject("Data").getString("BLMute");
    }
}
