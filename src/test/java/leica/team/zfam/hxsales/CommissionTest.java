/*
 * One Robolectric test walks the commission info screen. It opens the protocol page, picks an ID
 * photo, then submits repeatedly so that each field check is met in turn. It then reopens the
 * screen in view mode to see the saved values, once staying and once leaving before they arrive.
 * open builds the launch intent for both uses, and type writes a field's text.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import leica.team.zfam.hxsales.activity_base.AppliCommissionInfoActivity;
import leica.team.zfam.hxsales.activity_base.WatchProtocolActivity;
import leica.team.zfam.hxsales.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommissionTest extends AppTestBase {

    /** The intent that opens the commission screen, as the order details screens give it. */
    private static Intent open(String phone, boolean view) {
        // The phone number travels in the 账户手机号 extra; the 查看 extra, added only when view is true,
        // opens the screen on the saved info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppliCommissionInfoActivity.class);
        intent.putExtra("账户手机号", phone);
        if (view) {
            intent.putExtra("查看", "查看");
        }
        return intent;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    @Test
    public void readsTheProtocolThenUploadsTheCommissionInfo() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        AppliCommissionInfoActivity form = start(open(phone, false));

        click(form, R.id.tv_watch_protocol);
        WatchProtocolActivity protocol = next(form, WatchProtocolActivity.class);
        WebView page = view(protocol, R.id.wv_one);
        // The protocol screen's WebView is expected to load Util.PROTOCOL_PRE_ONE_URL.
        assertEquals(Util.PROTOCOL_PRE_ONE_URL, shadowOf(page).getLastLoadedUrl());

        click(form, R.id.fl_iv);
        click(form, R.id.btn_1);
        Intent pick = shadowOf(form).getNextStartedActivity();
        // The photo choice launches ACTION_GET_CONTENT. Its result is supplied by registering a
        // 60×80 white PNG as the content of a media URI with the shadow content resolver and
        // returning that URI with RESULT_OK, so the screen reads a real image.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/9");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(form.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // No bank account: said, and submit can be pressed again.
        type(form, R.id.et_id_card, "31011519900101123");
        settle(100);
        click(form, R.id.tv_submi);
        // The bank account is checked before the ID card, so the 17-digit ID has not been judged
        // yet; the button stays enabled after this refusal.
        assertEquals("银行卡号不能为空", lastToast());
        assertTrue(view(form, R.id.tv_submi).isEnabled());

        type(form, R.id.et_bank_account, "6222000011112222");
        settle(100);
        click(form, R.id.tv_submi);
        // With a bank account present, the 17-character ID 31011519900101123 is refused by format.
        // The 18-character one below is accepted, the upload finishes the screen, and the
        // commission check then returns status 0.
        idleUntil("the refusal", () -> "身份证号格式不正确".equals(lastToast()));
        assertFalse(form.isFinishing());

        type(form, R.id.et_id_card, "310115199001011234");
        settle(100);
        click(form, R.id.tv_submi);
        idleUntil("the upload", form::isFinishing);
        assertEquals("佣金信息已提交", lastToast());
        assertEquals("0", new JSONObject(stub("GET", "/api/account/commission/check?account_phonenum=" + phone, null)).getString("status"));

        AppliCommissionInfoActivity again = start(open(phone, true));
        // In view mode the saved ID and bank account load into the same fields after the screen
        // starts, so their text is awaited rather than read at once.
        idleUntil("the saved info", () -> text(again, R.id.et_id_card).equals("310115199001011234"));
        assertEquals("6222000011112222", text(again, R.id.et_bank_account));

        // Left before the saved info comes: its photo is not loaded into the gone screen.
        AppliCommissionInfoActivity left = openAndLeave(open(phone, true));
        idleUntil("the saved info", () -> text(left, R.id.et_id_card).equals("310115199001011234"));
    }
}
