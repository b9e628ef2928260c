/*
 * Drives the invoice list and its add form end to end. A logged-in phone opens
 * PaperManagerListActivity, and the add button leads to NewAddPaperActivity, which is filled in,
 * given a region and saved. The form's result is handed back to the list by hand. The test then
 * checks the list's first row and the stored record fetched through stub.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.activity_base.NewAddPaperActivity;
import leica.team.zfam.hxsales.activity_list.PaperManagerListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InvoiceTest extends AppTestBase {

    /**
     * Sets the field's text directly, as typing would; the view with that id must be a TextView or
     * the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    @Test
    public void addsASpecialInvoiceAndListsIt() throws Exception {
        // This is the phone the logged-in home screen was started with, and the list reads its
        // account from the 账户手机号 extra.
        String phone = login().getIntent().getStringExtra("手机号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaperManagerListActivity.class);
        intent.putExtra("账户手机号", phone);
        PaperManagerListActivity list = start(intent);

        click(list, R.id.tv_add_paper);
        NewAddPaperActivity form = next(list, NewAddPaperActivity.class);
        click(form, R.id.rl_paper_type);
        click(form, R.id.tv_sure_paper_type);
        assertEquals("专票", text(form, R.id.tv_paper_type_value));
        type(form, R.id.et_paper_head, "演示科技有限公司");
        type(form, R.id.et_taxpaper_identi_num1, "91310000MA1FL0001X");
        type(form, R.id.et_rec_addr, "上海市浦东新区科技路1号");
        type(form, R.id.et_phone, "021-55550000");
        type(form, R.id.et_open_bank, "中国银行上海分行");
        type(form, R.id.et_open_account, "6222000011112222");
        type(form, R.id.et_paper_rece_person, "王五");
        type(form, R.id.et_paper_rece_phone, "13911112222");
        type(form, R.id.et_rec_addr2, "科技路1号前台");
        // The region picker dialog may not exist after the first tap, so the tap is repeated
        // inside the condition until the latest dialog is showing and holds a view tagged submit.
        idleUntil("the region picker", () -> {
            click(form, R.id.tv_select_city2);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("submit") != null;
        });
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick());
        settle(100);
        click(form, R.id.btn_save);
        idleUntil("the form to close", form::isFinishing);
        // Passes the finished form's result code and intent to the list as its activity result,
        // before the list's rows are read.
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        RecyclerView rlv = view(list, R.id.rlv);
        idleUntil("the invoice row", () -> rlv.findViewHolderForAdapterPosition(0) != null);
        View row = rlv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("演示科技有限公司", ((TextView) row.findViewById(R.id.tv_com_name)).getText().toString());
        assertEquals("专票", ((TextView) row.findViewById(R.id.tv_paper_type)).getText().toString());
        // Reads this phone's saved invoices back from the server. Index 0 is the one just added,
        // and it is stored with type code 2 for 专票.
        JSONObject saved = new JSONArray(stub("GET", "/api/order/invoiceform?account_phonenum=" + phone, null)).getJSONObject(0);
        assertEquals("2", saved.getString("invoiceform_invocie_type"));
        assertEquals("6222000011112222", saved.getString("invoiceform_account_number"));
    }
}
