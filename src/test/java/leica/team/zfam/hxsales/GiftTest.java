/*
 * Scans gift codes through SolutionTest.scan to open the gift application form for a solution. One
 * test fills and submits the form, reads the stored application back from the gift-record
 * endpoint, and scans again to find the form refilled from it. The other test enters an email with
 * no domain, expects the form to refuse it, and checks that the server holds no record for that
 * solution.
 */
package leica.team.zfam.hxsales;

import android.widget.EditText;

import com.tencent.liteav.demo.player.exihibition.ApplyGiftActivity;

import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;

import static leica.team.zfam.hxsales.SolutionTest.phoneOf;
import static leica.team.zfam.hxsales.SolutionTest.toasted;
import static leica.team.zfam.hxsales.SolutionTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The booth's gift code opens the gift form; the application is kept and filled in again. */
public class GiftTest extends AppTestBase {

    @Test
    public void appliesForTheGiftAndFindsTheFormFilledNextTime() throws Exception {
        HomeActivity home = login();
        ApplyGiftActivity gift = scan(home, "LSGift_LS1001", ApplyGiftActivity.class);
        // The form shows the scanned solution's name and fills the mobile field with the account
        // phone.
        assertEquals("数字病理全流程解决方案", text(gift, R.id.tv_case_content));
        assertEquals(phoneOf(home), text(gift, R.id.et_mobile_content));
        fill(gift, R.id.et_name_content, "张三");
        fill(gift, R.id.et_emile_content, "zhangsan@example.com");
        fill(gift, R.id.et_address_content, "上海市浦东新区");
        fill(gift, R.id.et_address_detailed, "张江路1号");
        click(gift, R.id.btn_apply);
        // The form finishes only after the server answers, so the toast and the stored record can
        // be checked next.
        idleUntil("the application answer", gift::isFinishing);
        assertTrue(toasted("申请成功，我们会尽快为您寄出"));

        // The gift-record endpoint returns the application stored for this phone and SolutionId.
        JSONObject record = new JSONObject(stub("POST", "/api/expo/gift/record",
                "{\"account_phonenum\":\"" + phoneOf(home) + "\",\"SolutionId\":\"LS1001\"}"));
        assertEquals("zhangsan@example.com", record.getJSONObject("Data").getJSONObject("GiftData").getString("Email"));

        ApplyGiftActivity again = scan(home, "LSGift_LS1001", ApplyGiftActivity.class);
        // The earlier answers are loaded asynchronously, so the name field is polled.
        idleUntil("the earlier application", () -> text(again, R.id.et_name_content).equals("张三"));
        assertEquals("张江路1号", text(again, R.id.et_address_detailed));
    }

    @Test
    public void aBadEmailIsRefusedOnTheForm() throws Exception {
        HomeActivity home = login();
        ApplyGiftActivity gift = scan(home, "LSGift_LS1002", ApplyGiftActivity.class);
        fill(gift, R.id.et_name_content, "李四");
        // An address with nothing after the @ fails the form's email check.
        fill(gift, R.id.et_emile_content, "lisi@");
        click(gift, R.id.btn_apply);
        assertTrue(toasted("邮箱格式不正确"));
        // settle gives any request time to run, so the empty record below really means nothing was
        // stored.
        settle(300);
        JSONObject record = new JSONObject(stub("POST", "/api/expo/gift/record",
                "{\"account_phonenum\":\"" + phoneOf(home) + "\",\"SolutionId\":\"LS1002\"}"));
        // intExist 0 means the server holds no application for this solution.
        assertEquals(0, record.getJSONObject("Data").getInt("intExist"));
    }

    /**
     * Sets the field's text directly with setText, with no key events.
     */
    private static void fill(android.app.Activity activity, int id, String value) {
        ((EditText) view(activity, id)).setText(value);
    }
}
