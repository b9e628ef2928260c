/*
 * These tests drive the settings screen opened from the my page's setting icon. They cover the
 * account display, a head image taken from the album behind a runtime permission, saving nickname
 * and email with a prompt when back is pressed over unsaved changes, the privacy links, log-out,
 * and account cancellation. settings() logs in and fills the home and phone fields that account()
 * and the assertions rely on, so every test calls it first. Changes are confirmed by reading the
 * account back through stub, not only from the screens.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import leica.team.zfam.hxsales.activity_base.CancellationAccountActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.LogonActivity;
import leica.team.zfam.hxsales.activity_base.PrivacyActivity;
import leica.team.zfam.hxsales.activity_base.SettingActivity;
import leica.team.zfam.hxsales.util.ReturnReminderDialog;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTestBase {

    private HomeActivity home;
    private String phone;

    /**
     * This static method hides any same-named helper of the base class within this class. Without
     * the wait, a save clicked right after typing would read the field's old value.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
        settle(50); // the screen's 10 ms poll copies the fields
    }

    /**
     * Reads the account as the server now holds it, keyed by phone. Before settings() has run,
     * phone is null and the query would ask for "null".
     */
    private JSONObject account() throws Exception {
        return new JSONObject(stub("GET", "/api/account?account_phonenum=" + phone, null));
    }

    /** Logged in, the settings from the my page's setting icon. */
    private SettingActivity settings(boolean unitStaff) throws Exception {
        // Both fields are kept for the test body: home for reopening settings later, phone for
        // building queries.
        home = login();
        phone = SPUtil.getStringByKey(home, "phoneNum");
        // Binding the account to a company must happen before the my page and settings load, so
        // that the settings screen shows the company row.
        if (unitStaff) { // applied as staff of a unit member, and the back office passed it
            stub("POST", "/api/account/applicate/blacklist", "{\"account_phonenum\":\"" + phone
                    + "\",\"CompanyName\":\"示例精密测量有限公司\"}");
            stub("POST", "/stub/review", "{\"account_phonenum\":\"" + phone + "\",\"pass\":\"1\"}");
        }
        click(home, R.id.rl_bottom_two);
        idleUntil("the my page", () -> text(home, R.id.tv_name).equals("Tester"));
        click(home, R.id.img_setting);
        SettingActivity settings = next(home, SettingActivity.class);
        // The screen fills its fields after its account request, so the test waits for the
        // nickname.
        idleUntil("the account info", () -> text(settings, R.id.et_username).equals("Tester"));
        return settings;
    }

    @Test
    public void showsTheAccountAndSavesHeadImageAndProfile() throws Exception {
        SettingActivity settings = settings(true);
        assertEquals(phone, text(settings, R.id.tv_phone));
        assertEquals("V1.0", text(settings, R.id.tv_code));
        // The company row only becomes visible once the account's binding has loaded. In this test
        // settings(true) created that binding.
        idleUntil("the binding", () -> view(settings, R.id.rl_setting_belong_company).getVisibility() == View.VISIBLE);
        assertEquals("示例精密测量有限公司", text(settings, R.id.tv_belong_company));

        // A head image from the album, its permission asked for and given.
        click(settings, R.id.rl_setting_image);
        assertEquals(View.VISIBLE, view(settings, R.id.rl_rl_rl).getVisibility());
        click(settings, R.id.btn_1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click run through to the permission request.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(settings).getLastRequestedPermission();
        // Robolectric records the permission prompt as a started activity. Taking it here makes
        // the next read return the album picker.
        shadowOf(settings).getNextStartedActivityForResult(); // the system's question
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Granting on the application and then calling onRequestPermissionsResult by hand plays
        // the user's answer.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/1");
        // A real 40×40 PNG is registered under the content URI so the screen can decode whatever
        // it reads for the picked picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(settings.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        idleUntil("the upload", () -> "更换头像成功".equals(lastToast()));
        String image = account().getString("account_head_image_url");
        // The assertion message is the URL itself, so a failure shows what the upload stored. The
        // file is then fetched by its path to prove it exists.
        assertTrue(image, image.startsWith("https://") && image.endsWith(".jpg"));
        assertFalse(stub("GET", Uri.parse(image).getPath(), null).isEmpty());

        // An empty nickname is refused on the screen, with no request.
        type(settings, R.id.et_username, "");
        click(settings, R.id.btn_save);
        assertEquals("昵称不能为空", lastToast());
        type(settings, R.id.et_username, "新昵称");
        // The back key with the nickname changed asks first, and the screen stays.
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ReturnReminderDialog);
        assertFalse(settings.isFinishing());
        // Cancel closes the prompt and leaves the screen open, so the edits can go on.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        type(settings, R.id.et_email, "new@example.com");
        click(settings, R.id.btn_save);
        // The screen finishes only after the save request answers. showedToast is used because a
        // later toast may have replaced the latest one.
        idleUntil("the save", () -> settings.isFinishing());
        assertTrue(ShadowToast.showedToast("保存成功"));
        assertEquals("新昵称", account().getString("account_name"));
        assertEquals("new@example.com", account().getString("account_email"));

        // Left before the account comes: its head image is not loaded into the gone screen.
        click(home, R.id.img_setting);
        // A second settings screen is opened and left before its account reply arrives. Waiting
        // until the reply has set imagUrl makes the late reply run against the finished screen
        // within this test.
        SettingActivity left = openAndLeave(shadowOf(home).getNextStartedActivity());
        idleUntil("the account", () -> ReflectionHelpers.getField(left, "imagUrl") != null);
    }

    @Test
    public void privacyPagesThenLogOut() throws Exception {
        SettingActivity settings = settings(false);
        click(settings, R.id.rl_setting_privacy);
        PrivacyActivity privacy = next(settings, PrivacyActivity.class);
        click(privacy, R.id.tv_privacy_link);
        Intent page = shadowOf(privacy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The privacy link opens the protocol page in a viewer through an ACTION_VIEW intent.
        assertTrue(page.getDataString().endsWith("/Image/protocol.html"));
        click(privacy, R.id.tv_link);
        assertEquals(text(privacy, R.id.tv_link), shadowOf(privacy).getNextStartedActivity().getDataString());

        // accountInfo in the files directory holds the saved log-in. The test waits until it is
        // written, so that its removal on log-out proves something.
        File saved = new File(home.getFilesDir(), "accountInfo");
        idleUntil("the saved log-in", saved::exists);
        click(settings, R.id.btn_exit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick(); // "确定"
        LogonActivity logon = next(settings, LogonActivity.class);
        assertTrue(settings.isFinishing());
        // Log-out finishes both the settings screen and the home screen beneath it.
        assertTrue(home.isFinishing());
        assertFalse(saved.exists());
        // The log-on screen starts nothing by itself, so it does not log in again automatically.
        assertNull(shadowOf(logon).peekNextStartedActivity());
        // A new start stays on the log-on screen.
        Activity again = startApp();
        assertNull(shadowOf(next(again, LogonActivity.class)).peekNextStartedActivity());
    }

    @Test
    public void cancelsTheAccount() throws Exception {
        SettingActivity settings = settings(false);
        click(settings, R.id.tv_cancellation_account);
        CancellationAccountActivity cancel = next(settings, CancellationAccountActivity.class);
        type(cancel, R.id.et_cancellation_account, "不再使用");
        click(cancel, R.id.bt_sure);
        idleUntil("the cancellation", () -> shadowOf(cancel).peekNextStartedActivity() != null);
        assertEquals("账号已注销", lastToast());
        LogonActivity logon = next(cancel, LogonActivity.class);
        assertTrue(settings.isFinishing());
        // Once the account is deleted, the account query answers with the text "null".
        assertEquals("null", stub("GET", "/api/account?account_phonenum=" + phone, null));

        // Logging in with that phone again is refused.
        ((TextView) view(logon, R.id.et_denglu_1)).setText(phone);
        settle(100);
        click(logon, R.id.tv_yan_zheng_ma);
        idleUntil("the refusal", () -> "该手机号尚未注册，请先注册".equals(lastToast()));
    }
}
