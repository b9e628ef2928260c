/*
 * Drives the membership screens end to end under Robolectric. Each test logs in or makes an
 * account, walks the screens by clicking views and waiting on conditions, then reads the account
 * back through stub to check what was stored rather than what was shown. memberTypes supplies the
 * shared path from the my tab through the agreement to the member-type choice. It also hands the
 * logged-in phone number out through a one-element array, so the test can query that account
 * afterwards. type and pickCompany wrap the two input steps whose effects appear only after the
 * main looper has run.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import leica.team.zfam.hxsales.activity_base.AcceptActivity;
import leica.team.zfam.hxsales.activity_base.HexagonCompanyActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.IdentityActivity;
import leica.team.zfam.hxsales.activity_base.MemberApplicateActivity;
import leica.team.zfam.hxsales.activity_base.MemberHexagonActivity;
import leica.team.zfam.hxsales.activity_base.SelectMemberTypeActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembershipTest extends AppTestBase {

    /**
     * The pause after setText matters: a click that follows at once could act on the text the
     * screen held before.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
        settle(50); // the screens' 10 ms poll copies the fields
    }

    /**
     * Sends a GET with no body through stub and parses the reply as JSON, so assertions see the
     * account's stored fields.
     */
    private static JSONObject account(String phone) throws Exception {
        return new JSONObject(stub("GET", "/api/account?account_phonenum=" + phone, null));
    }

    /** Waits for the company suggestions under a search field and picks the one named. */
    private static void pickCompany(String name) {
        // The wait ends only when the latest popup is showing with exactly one suggestion. A list
        // still holding several matches keeps it waiting, so getItem(0) below refers to the single
        // match.
        idleUntil("the company list", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing()
                    && ((ListView) p.getContentView().findViewById(R.id.lv_pup_name)).getAdapter().getCount() == 1;
        });
        // The popup is fetched again after the wait, and the latest one is the popup the condition
        // just accepted.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pup_name);
        assertEquals(name, list.getAdapter().getItem(0));
        // Clicking the row is what puts the company into the form. The assertion before it makes
        // sure the row is the expected name and not merely some match.
        shadowOf(list).performItemClick(0);
    }

    /** Logged in, the my page's "会员申请" row: the membership agreement, agreed to. */
    private static SelectMemberTypeActivity memberTypes(String[] phone) throws Exception {
        HomeActivity home = login();
        // phone works as an out parameter: slot 0 receives the logged-in number, which callers
        // need later for the account lookup and the prefilled phone check.
        phone[0] = SPUtil.getStringByKey(home, "phoneNum");
        click(home, R.id.rl_bottom_two);
        // The name field showing the test account's name marks the my page as loaded, so the next
        // click reaches a filled page.
        idleUntil("the my page", () -> text(home, R.id.tv_name).equals("Tester"));
        click(home, R.id.rl_my_vip_modify);
        AcceptActivity accept = next(home, AcceptActivity.class);
        // Only the end of the URL last loaded into the agreement's WebView is compared. The URL is
        // also the failure message, so a mismatch shows what was loaded.
        String page = shadowOf((WebView) view(accept, R.id.wv)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("/Image/protocol.html"));
        click(accept, R.id.sel_2);
        return next(accept, SelectMemberTypeActivity.class);
    }

    @Test
    public void appliesForPersonalMembership() throws Exception {
        String[] phone = new String[1];
        SelectMemberTypeActivity types = memberTypes(phone);
        click(types, R.id.rl_vip_personal);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您有推荐公司吗", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.tv_dialog_cancel).performClick(); // "有"
        MemberApplicateActivity form = next(types, MemberApplicateActivity.class);

        // No commission info yet: the entry to it stays hidden.
        idleUntil("the commission check", () -> view(form, R.id.tv_commission_info).getVisibility() == View.GONE);
        // The delivery phone is prefilled with the logged-in number, which is why memberTypes
        // hands the number out.
        assertEquals(phone[0], text(form, R.id.et_address_person_phone));
        type(form, R.id.et1, "张三");
        type(form, R.id.et2, "zhang@example.com");
        type(form, R.id.et_address_person, "张三");
        type(form, R.id.et_address, "科技路1号");
        // The click is repeated inside the wait until some dialog other than the recommendation
        // question is the latest one, so a click made before the form can open the picker does not
        // end the test.
        idleUntil("the region picker", () -> {
            click(form, R.id.tv_address);
            return ShadowDialog.getLatestDialog() != ask;
        });
        // The picker's confirm button is found by its "submit" tag on the dialog's decor view.
        // Pressing it without choosing must still fill the city field.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertTrue(text(form, R.id.et_select_city).length() > 0);
        // A partial name is typed so the search returns exactly the one company pickCompany
        // expects.
        type(form, R.id.et_recommend, "精密");
        pickCompany("示例精密测量有限公司");

        click(form, R.id.btn_appli);
        // The success toast marks that the request has returned, so the account read next already
        // holds the new fields.
        idleUntil("the application to be sent", () -> "申请已提交，请等待审核".equals(lastToast()));
        JSONObject a = account(phone[0]);
        assertEquals(3, a.getInt("account_type"));
        assertEquals("张三", a.getString("detail_name"));
        assertEquals("示例精密测量有限公司", a.getString("recommender"));
        // Every shown dialog is scanned, and the sure button is pressed on any that is still
        // showing. The checks after the loop expect this to leave the form finishing with result
        // code 18.
        for (Dialog d : ShadowDialog.getShownDialogs()) { // the "submitted" note
            if (d.isShowing() && d.findViewById(R.id.btn_sure) != null) d.findViewById(R.id.btn_sure).performClick();
        }
        assertEquals(18, shadowOf(form).getResultCode());
        assertTrue(form.isFinishing());
    }

    @Test
    public void appliesAsStaffOfAUnitMember() throws Exception {
        String[] phone = new String[1];
        SelectMemberTypeActivity types = memberTypes(phone);
        click(types, R.id.rl_vip_hexagon);
        MemberHexagonActivity form = next(types, MemberHexagonActivity.class);

        // Clearing toasts first lets the null check prove that typing the name starts no company
        // search, with a full second given for any reply.
        ShadowToast.reset();
        type(form, R.id.et_name, "李四"); // no company search for the name
        settle(1000);
        assertNull(lastToast());
        // A company matching nothing gives the no-match toast. The toasts are cleared again so
        // that the same text after the apply click is known to come from the apply.
        type(form, R.id.et_company, "不存在的公司");
        idleUntil("no match", () -> "没有符合要求的公司".equals(lastToast()));
        ShadowToast.reset();
        click(form, R.id.btn_apply);
        idleUntil("the refusal", () -> "没有符合要求的公司".equals(lastToast()));
        // A refused application starts no screen and leaves InBlackList at 0 in the stored
        // account.
        assertNull(shadowOf(form).peekNextStartedActivity());
        assertEquals(0, account(phone[0]).getInt("InBlackList"));

        // With a partial name that matches one company, the same apply goes through. It starts
        // HomeActivity, records the company under BelongTo and moves InBlackList to 2.
        type(form, R.id.et_company, "检测");
        pickCompany("示例检测仪器有限公司");
        click(form, R.id.btn_apply);
        idleUntil("the application", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("申请已提交，请等待审核", lastToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(form).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(18, shadowOf(form).getResultCode());
        JSONObject a = account(phone[0]);
        assertEquals(2, a.getInt("InBlackList"));
        assertEquals("示例检测仪器有限公司", a.getString("BelongTo"));
    }

    @Test
    public void aMemberConfirmingAnEditCannotSendItTwice() throws Exception {
        HomeActivity home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        // Two posts through stub come before the UI is touched: a saved personal application for
        // this account, then a passing review. Together they make the account a personal member
        // with stored details before the my page loads.
        stub("POST", "/api/account/applicate", "{\"account_phonenum\":\"" + phone + "\",\"account_type\":3,"
                + "\"detail_name\":\"张三\",\"detail_mail\":\"zhang@example.com\",\"recommender\":\"示例精密测量有限公司\","
                + "\"detail_delivery_name\":\"张三\",\"detail_delivery_phonenum\":\"" + phone + "\","
                + "\"detail_delivery_address_region\":\"北京市北京市东城区\",\"detail_delivery_address_street\":\"科技路1号\"}");
        stub("POST", "/stub/review", "{\"account_phonenum\":\"" + phone + "\",\"pass\":\"1\"}");
        click(home, R.id.rl_bottom_two);
        idleUntil("the my page", () -> text(home, R.id.tv_name).equals("Tester"));
        // The extra pause lets the page take in the new account type before the row is clicked.
        // The check after the click expects the personal-member type in the started intent.
        settle(300);
        click(home, R.id.rl_my_vip_modify);
        assertEquals("个人会员", shadowOf(home).peekNextStartedActivity().getStringExtra("账户类型"));
        MemberApplicateActivity form = next(home, MemberApplicateActivity.class);
        // Waiting for the street field makes sure the saved application has filled the form before
        // the submit.
        idleUntil("the saved application", () -> text(form, R.id.et_address).equals("科技路1号"));
        settle(100);

        click(form, R.id.btn_appli);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Running the main looper's queued tasks once, instead of waiting for the whole request,
        // catches the moment the change is in flight. At that point the submit button must be
        // disabled, so a second click cannot send it again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view(form, R.id.btn_appli).isEnabled()); // while the change is sent
        // The form finishing marks the end of the request, and the toast confirms it was accepted.
        idleUntil("the change", form::isFinishing);
        assertEquals("申请已提交，请等待审核", lastToast());
    }

    @Test
    public void groupStaffPickTheirCompanyAfterRegistering() throws Exception {
        // The number is kept because the identity screen receives it as an extra, and both the
        // home intent and the account lookup must carry the same one.
        String phone = newAccount();
        // As RegisterActivity opens it once the account is made.
        IdentityActivity identity = start(new Intent(RuntimeEnvironment.getApplication(), IdentityActivity.class)
                .putExtra("手机号", phone));
        click(identity, R.id.rl_vip_hexagon);
        HexagonCompanyActivity companies = next(identity, HexagonCompanyActivity.class);

        // Confirming before a company is chosen only gives a toast. tv_hexagon2 picks one of the
        // listed companies, after which confirming sends the choice.
        click(companies, R.id.tv_sure);
        assertEquals("请选择所属公司", lastToast());
        click(companies, R.id.tv_hexagon2);
        click(companies, R.id.tv_sure);
        // HomeActivity starts only after the request answers, so its intent is what the wait
        // watches. It must pass the same phone number on.
        idleUntil("the answer", () -> shadowOf(companies).peekNextStartedActivity() != null);
        assertEquals("认证成功", lastToast());
        Intent home = shadowOf(companies).peekNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(phone, home.getStringExtra("手机号"));
        JSONObject a = account(phone);
        // InHexagonList 1 and the chosen company's name in the stored account show that the choice
        // was saved, not just shown.
        assertEquals(1, a.getInt("InHexagonList"));
        assertEquals("示例软件有限公司", a.getString("HexagonCompanyName"));
    }
}
