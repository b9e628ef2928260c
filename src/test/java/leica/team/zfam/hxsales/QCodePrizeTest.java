/*
 * Drives the logged-in app through two flows on the conference content screen. The exhibition
 * tab's QR code is decoded from its pixels and, like the join button's intent, checked against the
 * account's group as the GET mygroup reply gives it. The marketing tab's scanner is then fed a
 * winner's prize code through the mnscan.result system property. The first scan must show the
 * prize, and a second scan of the same code must be refused.
 */
package leica.team.zfam.hxsales;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.liteav.demo.player.exihibition.GroupVoiceInfoActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserExihibition.MyQCodeActivity;
import leica.team.zfam.hxsales.UserExihibition.PrizeResultActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My QR code on the exhibition tab; a winner's prize code scanned on the marketing tab. */
public class QCodePrizeTest extends AppTestBase {

    /**
     * Copies the bitmap into an ARGB pixel array, binarizes it with ZXing's HybridBinarizer and
     * reads it as a QR code. PURE_BARCODE tells the reader the image holds only the code. It
     * throws ZXing's not-found or checksum exception when no readable code is drawn, and a
     * ClassCastException when the drawable is not a BitmapDrawable.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        return new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void showsMyCodeAndRedeemsAPrizeOnce() throws Exception {
        Context home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        UserConferenceContentActivity content = start(new Intent(home, UserConferenceContentActivity.class));

        // My QR code, from the exhibition tab: it carries my group, whose compere I am.
        click(content, R.id.rl_exhibition);
        // Lets the tab switch run before the QR button on that tab is tapped.
        settle(500);
        click(content, R.id.img_qcode);
        MyQCodeActivity code = next(content, MyQCodeActivity.class);
        // Waits for the loaded group's name, so the code is read from the filled screen rather
        // than its empty start.
        idleUntil("my group", () -> text(code, R.id.tv_name).equals("Tester"));
        // The decoded text must be the prefix joined to the account's own phone, which is why the
        // phone is read from SPUtil above.
        assertEquals("LSGroupID_" + phone, decode(view(code, R.id.img_my_qcode)));
        click(code, R.id.btn_join_my_group);
        // getNextStartedActivity takes the intent off the queue, so it cannot be mistaken for a
        // later launch.
        Intent group = shadowOf(code).getNextStartedActivity();
        assertEquals(GroupVoiceInfoActivity.class.getName(), group.getComponent().getClassName());
        // The expected group id and uid come from the same reply the screen uses, so neither is
        // hard-coded here.
        JSONObject mine = new JSONObject(stub("GET", "/api/expo/mygroup?account_phonenum=" + phone, null)).getJSONObject("Data");
        assertEquals(mine.getString("GroupId"), group.getStringExtra("GroupId"));
        assertEquals(mine.getString("AgoraUid"), group.getStringExtra("uid"));

        // A winner's on-site prize code (as the prize screen draws it), scanned on the marketing tab.
        String winner = newAccount();
        click(content, R.id.rl_marketing);
        // Granting the camera permission lets the scan tap go straight on to the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The scanner returns this property as its result, and the prize screen must show the
        // middle part as the prize.
        System.setProperty("mnscan.result", "OHPrize_" + winner + "_定制U盘_0_LS1001");
        click(content, R.id.img_scan_marketing);
        // peekNextStartedActivity leaves the intent queued, so next() can still take it.
        idleUntil("the prize screen", () -> shadowOf(content).peekNextStartedActivity() != null);
        PrizeResultActivity prize = next(content, PrizeResultActivity.class);
        idleUntil("the prize", () -> text(prize, R.id.tv_prize_result).equals("兑奖成功"));
        assertEquals("Tester", text(prize, R.id.tv_prize_name));
        assertEquals("定制U盘", text(prize, R.id.tv_prize_thing));
        assertFalse(text(prize, R.id.tv_prize_time).isEmpty());

        // The same winner's code again: refused.
        click(content, R.id.img_scan_marketing);
        // The property still holds the same winner's code, so this scan repeats the redeemed
        // prize.
        idleUntil("the prize screen", () -> shadowOf(content).peekNextStartedActivity() != null);
        PrizeResultActivity again = next(content, PrizeResultActivity.class);
        // lastToast is tested for null before endsWith is called on it.
        idleUntil("the refusal", () -> lastToast() != null && lastToast().endsWith("请勿重复兑奖"));
        // On a refusal, the result text stays empty.
        assertEquals("", text(again, R.id.tv_prize_result));
    }
}
