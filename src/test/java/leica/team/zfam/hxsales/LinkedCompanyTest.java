/*
 * Exercises the linked-company screens. One test creates a company whose tax number is rejected,
 * reads the reason, and edits the company until the review passes. Others confirm a member's
 * change through a dialog, pick from the extra-info wheel, and refresh an empty list. The list
 * tests start LinkedCompanyActivity with a logged-in phone and account type 0 and open forms from
 * it with next. They use back to return each finished form's result to the list before reading its
 * first row.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import leica.team.zfam.hxsales.activity_base.AddInfoActivity;
import leica.team.zfam.hxsales.activity_base.ModifyLinkComOrMemRegisterActivity;
import leica.team.zfam.hxsales.activity_base.WatchFailedReasonActivity;
import leica.team.zfam.hxsales.activity_list.LinkedCompanyActivity;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinkedCompanyTest extends AppTestBase {

    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    /**
     * Waits until the child screen finishes, then gives its result code and intent to the parent;
     * any test that saves a form calls this before reading the list.
     */
    private static void back(Activity to, Activity from) {
        idleUntil(from.getClass().getSimpleName() + " to close", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Returns the list's first row once the adapter is set and position 0 has a view holder. The
     * row is looked up again on every call, so a view from before a reload is not reused.
     */
    private static View row(LinkedCompanyActivity list) {
        RecyclerView rlv = view(list, R.id.rlv);
        idleUntil("the company row", () -> rlv.getAdapter() != null && rlv.findViewHolderForAdapterPosition(0) != null);
        return rlv.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String rowText(LinkedCompanyActivity list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }

    @Test
    public void aRejectedCompanyShowsWhyAndPassesOnceMended() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkedCompanyActivity.class);
        intent.putExtra("账户手机号", phone);
        intent.putExtra("账户类型", "0");
        // Clears the shared static Util.selectJudge before the list opens, so it holds no value
        // left from another test.
        Util.selectJudge = "";
        LinkedCompanyActivity list = start(intent);

        click(list, R.id.tv_create);
        ModifyLinkComOrMemRegisterActivity form = next(list, ModifyLinkComOrMemRegisterActivity.class);
        type(form, R.id.et_com_name, "华东精密测绘有限公司");
        type(form, R.id.et_contact_person_name, "孙七");
        type(form, R.id.et_contact_phone, "13933334444");
        type(form, R.id.actv_pay_bank_one, "中国建设银行");
        type(form, R.id.et_pay_account, "6217000011112222");
        type(form, R.id.et_email, "finance@example.com");
        type(form, R.id.et_rece_person, "孙七");
        type(form, R.id.et_phone_numb, "13933334444");
        type(form, R.id.et_rec_addr, "张江路88号");
        type(form, R.id.et_paper_head, "华东精密测绘有限公司");
        // The review rejects this malformed tax number, and the failure reason below quotes it.
        type(form, R.id.et_taxpaper_identi_num, "9131-0000");
        type(form, R.id.et_rec_addr2, "上海市张江路88号");
        type(form, R.id.et_pho, "021-55551111");
        type(form, R.id.actv_open_bank_two, "中国建设银行上海分行");
        type(form, R.id.et_open_account, "31001234567890");
        type(form, R.id.et_post_code, "201203");
        // Taps the region button until the picker shows with its submit view, then submits the
        // region it starts on.
        idleUntil("the region picker", () -> {
            click(form, R.id.tv_select_city);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("submit") != null;
        });
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick());
        settle(100);
        click(form, R.id.btn_save);
        back(list, form);
        assertEquals("华东精密测绘有限公司", rowText(list, R.id.tv_com_name));
        assertEquals("驳回申请", rowText(list, R.id.tv_check_result));

        assertTrue(row(list).findViewById(R.id.tv_failed_reason).performClick());
        WatchFailedReasonActivity reason = next(list, WatchFailedReasonActivity.class);
        assertTrue(text(reason, R.id.tv_reason).contains("纳税人识别号“9131-0000”不正确"));

        // Tapping the company icon reopens the same form for editing, prefilled with the saved
        // bank account.
        assertTrue(row(list).findViewById(R.id.rl_com_icon).performClick());
        ModifyLinkComOrMemRegisterActivity edit = next(list, ModifyLinkComOrMemRegisterActivity.class);
        assertEquals("31001234567890", text(edit, R.id.et_open_account));
        // Only the tax number is corrected; every other field keeps its saved value.
        type(edit, R.id.et_taxpaper_identi_num, "91310115MA1H8XYZ2K");
        settle(100);
        click(edit, R.id.btn_save);
        back(list, edit);
        // The status text is polled until it reads passed, since the new review may land after the
        // row first shows. The count of 1 then shows the edit replaced the row rather than adding
        // one.
        idleUntil("the passed review", () -> "审核通过".equals(rowText(list, R.id.tv_check_result)));
        assertEquals(1, ((RecyclerView) view(list, R.id.rlv)).getAdapter().getItemCount());
    }

    @Test
    public void aMemberCompanyConfirmsItsChangeAndTheDialogCloses() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        // Creates the company straight through the API and keeps its related_id, which the member
        // application below names as its linked company.
        JSONObject made = new JSONObject(stub("POST", "/api/relatedcompany/new", new JSONObject()
                .put("account_phonenum", phone).put("company_name", "华北精密测绘有限公司")
                .put("company_contact", "周八").put("company_contact_phonenum", "13944445555")
                .put("company_paying_account_bank", "中国银行").put("company_paying_account_number", "6216000011112222")
                .put("receiving_contact", "周八").put("receiving_contact_phonenum", "13944445555")
                .put("receiving_address_region", "北京市北京市海淀区").put("receiving_address_street", "中关村1号")
                .put("invoice_title", "华北精密测绘有限公司").put("invoice_IDnum", "91110108MA1H8XYZ2K")
                .put("invoice_address_street", "北京市中关村1号").put("invoice_phonenum", "010-55551111")
                .put("invoice_account_bank", "中国银行北京分行").put("invoice_account_number", "11001234567890")
                .put("invocie_postcode", "100080").put("email", "finance@example.com").toString()));
        // Applies with account type 4 tied to that company, then posts a review with pass 1 so the
        // application is let in.
        stub("POST", "/api/account/applicate", new JSONObject().put("account_phonenum", phone)
                .put("account_type", "4").put("detail_related_company1", made.getString("related_id")).toString());
        stub("POST", "/stub/review", "{\"account_phonenum\":\"" + phone + "\",\"pass\":\"1\"}");
        // As the my page opens it for a company member.
        ModifyLinkComOrMemRegisterActivity form = start(new Intent(RuntimeEnvironment.getApplication(),
                ModifyLinkComOrMemRegisterActivity.class).putExtra("faming", "修改关联公司").putExtra("账户手机号", phone));
        // The form loads the company after it opens; the invoice account number appearing shows
        // the fields are filled.
        idleUntil("the company", () -> text(form, R.id.et_open_account).equals("11001234567890"));
        type(form, R.id.et_contact_person_name, "吴九");
        settle(100);
        click(form, R.id.btn_save);
        // Saving a member's company brings up a confirmation dialog. Its sure button must close
        // the dialog, and the form then finishes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_sure).performClick();
        assertFalse(confirm.isShowing());
        idleUntil("the change", form::isFinishing);
    }

    @Test
    public void theExtraInfoPickerHandsBackTheChosenOption() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddInfoActivity.class);
        // The picker's options arrive as a string list extra. The wheel is then moved to index 2,
        // the third option.
        intent.putExtra("AddInfoList", new ArrayList<>(Arrays.asList("中文版", "英文版", "双语版")));
        AddInfoActivity picker = start(intent);
        ((WheelView) view(picker, R.id.wv1)).setCurrentItem(2);
        click(picker, R.id.tv_sure);
        // The choice comes back through the static IsLinkedCompanyDialog.mCurrentType rather than
        // a result intent, and the picker finishes itself.
        assertEquals("双语版", IsLinkedCompanyDialog.mCurrentType);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pullingAnEmptyListStopsTheSpinner() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkedCompanyActivity.class);
        intent.putExtra("账户手机号", phone);
        intent.putExtra("账户类型", "0");
        LinkedCompanyActivity list = start(intent);
        settle(500);
        SwipeRefreshLayout srl = view(list, R.id.srl);
        // The spinner is switched on by hand and onRefresh is called directly, as a pull gesture
        // would do. Even with nothing to list, the refresh must turn the spinner off.
        srl.setRefreshing(true);
        list.onRefresh();
        idleUntil("the spinner to stop", () -> !srl.isRefreshing());
    }
}
