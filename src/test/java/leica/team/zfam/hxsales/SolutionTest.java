package leica.team.zfam.hxsales;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.VideoVoiceInfoActivity;
import com.tencent.liteav.demo.player.model.GroupUserInfoModel;
import com.tencent.liteav.demo.player.util.TipDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned solution code opens the player with the solution, its video and the compere's state. */
public class SolutionTest extends AppTestBase {

    @Test
    public void scannedSolutionPlaysAndLeadsIntoTheCompereRoom() throws Exception {
        HomeActivity home = login();
        SuperPlayerActivity player = scan(home, "LSRoomID_LS1001", SuperPlayerActivity.class);
        assertEquals("数字病理全流程解决方案", text(player, R.id.tv_title));
        assertEquals("从切片扫描、图像管理到远程会诊，一站式数字病理工作流。", text(player, R.id.tv_intro));
        SuperPlayerView video = view(player, R.id.superVodPlayerView);
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, video.getPlayerState());
        assertEquals("已扫码1次", text(player, R.id.tv_scan_count));

        try {
            // The compere starts: the polling player asks the viewer in, and the room opens.
            compere("LS1001", "1", "1");
            VideoVoiceInfoActivity room = enterRoom(player);
            assertEquals("主持人：王工程师", text(room, R.id.tv_speaker));
            assertEquals("数字病理全流程解决方案", text(room, R.id.tv_title));
            GridView speakers = view(room, R.id.gv_speaker);
            assertEquals("Tester", ((GroupUserInfoModel) speakers.getAdapter().getItem(0)).getCompereName());
        } finally {
            compere("LS1001", "0", "1");
        }
    }

    // ---- steps the player tests share ----

    /** The compere's control, as the compere's own room sends it. */
    static void compere(String solutionId, String start, String mute) throws Exception {
        String answer = stub("POST", "/api/expo/solution/control", "{\"SolutionId\":\"" + solutionId
                + "\",\"BLStart\":\"" + start + "\",\"BLMute\":\"" + mute + "\",\"MemberUidList\":\"\"}");
        assertTrue(answer, answer.contains("\"Status\":0"));
    }

    /** The compere has started: the player's polling asks the viewer in; the viewer accepts. */
    static VideoVoiceInfoActivity enterRoom(SuperPlayerActivity player) {
        idleUntil("the compere prompt", () -> tip() != null);
        Dialog prompt = tip();
        assertEquals("主持人已开始讲解，是否进入互动？", dialogText(prompt, R.id.tv_dialog_content));
        prompt.findViewById(R.id.tv_dialog_sure).performClick();
        return open(player, VideoVoiceInfoActivity.class);
    }

    /** Scans a code on the home tab through the scanner stand-in; returns the screen it opens. */
    static <T extends Activity> T scan(HomeActivity home, String code, Class<T> expected) {
        // The user allows the camera, storage and microphone when the screens ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        System.setProperty("mnscan.result", code);
        assertTrue(home.fragmentOne.getView().findViewById(R.id.rl_scan).performClick());
        return open(home, expected);
    }

    /**
     * Waits for the next screen {@code from} starts and starts it like next(), but keeps it to
     * close after the test (its timers poll the stand-in).
     */
    static <T extends Activity> T open(Activity from, Class<T> expected) {
        idleUntil("a screen started from " + from.getClass().getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            while (next != null && next.getComponent() == null) { // a permission request
                shadowOf(from).getNextStartedActivity();
                next = shadowOf(from).peekNextStartedActivity();
            }
            return next != null;
        });
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** The logged-in account's phone, as the screens keep it. */
    static String phoneOf(Activity activity) {
        return com.tencent.liteav.demo.player.util.SPUtil.getStringByKey(activity, "phoneNum");
    }

    /**
     * Whether the screens showed this message during the test (a left-over screen of an earlier
     * test may toast later, so the latest toast alone is not telling).
     */
    static boolean toasted(String text) {
        return ShadowToast.showedToast(text);
    }

    /** The tip dialog showing now, or null. */
    static Dialog tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof TipDialog && d.isShowing() ? d : null;
    }

    static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }
}
