/*
 * Opens the registration screen from the log-on screen and tests registering with an SMS code. A
 * filled form with the code from code(phone) registers, stores the phone, creates the account
 * under the typed name and moves on to the identity screen. A missing phone is refused at once. A
 * code with one digit changed is refused, and no account is made.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.IdentityActivity;
import leica.team.zfam.hxsales.activity_base.LogonActivity;
import leica.team.zfam.hxsales.activity_base.RegisterActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /**
     * Taps the log-on screen's quick-register link and takes the started registration screen.
     */
    private static RegisterActivity registerScreen() {
        LogonActivity logon = logOnScreen();
        click(logon, R.id.tv_quick_zhu_ce);
        return next(logon, RegisterActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
        settle(100); // the screen's 10 ms poll copies the fields
    }

    /** Taps "get code" and waits for the stand-in's answer to show. */
    private static void askForCode(RegisterActivity register, String answer) {
        click(register, R.id.tv_zhu_ce_get_yan_zheng_ma);
        // The answer arrives later, so the helper waits until the latest toast equals the expected
        // text exactly.
        idleUntil("the code answer", () -> answer.equals(lastToast()));
    }

    @Test
    public void registersWithTheCodeAndGoesOnToIdentity() throws Exception {
        RegisterActivity register = registerScreen();
        String phone = newPhone();
        type(register, R.id.et_zhu_ce_name, "新用户");
        type(register, R.id.et_zhu_ce_phone, phone);
        askForCode(register, "验证码已发送，10分钟内有效");
        // code(phone) gives the code issued to this phone, so the test can type it as the user
        // would.
        type(register, R.id.et_zhu_ce_yan_zheng_ma, code(phone));
        click(register, R.id.btn_zhu_ce);
        // Peeks rather than takes, so next() below can still take the intent.
        idleUntil("the identity screen", () -> shadowOf(register).peekNextStartedActivity() != null);

        IdentityActivity identity = next(register, IdentityActivity.class);
        assertEquals("注册成功", lastToast());
        assertTrue(register.isFinishing());
        assertEquals(phone, SPUtil.getStringByKey(identity, "phoneNum"));
        // The account reply for the phone must carry the name typed on the form.
        assertTrue(stub("GET", "/api/account?account_phonenum=" + phone, null).contains("\"account_name\":\"新用户\""));
    }

    @Test
    public void anEmptyPhoneOrAWrongCodeIsRefused() throws Exception {
        RegisterActivity register = registerScreen();
        type(register, R.id.et_zhu_ce_name, "新用户");
        click(register, R.id.tv_zhu_ce_get_yan_zheng_ma);
        // No phone is typed, so the refusal comes before any request and is asserted at once.
        assertEquals("请输入您的手机号", lastToast());

        String phone = newPhone();
        type(register, R.id.et_zhu_ce_phone, phone);
        askForCode(register, "验证码已发送，10分钟内有效");
        String code = code(phone);
        // Keeps the first five characters and steps the sixth digit by one modulo 10, so 123459
        // becomes 123450. The code is therefore always wrong by exactly one digit.
        type(register, R.id.et_zhu_ce_yan_zheng_ma, code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10));
        click(register, R.id.btn_zhu_ce);
        idleUntil("the refusal", () -> "验证码错误".equals(lastToast()));

        assertNull(shadowOf(register).peekNextStartedActivity());
        // The account GET reply is the text "null" when no account exists for the phone.
        assertEquals("null", stub("GET", "/api/account?account_phonenum=" + phone, null));
    }
}
