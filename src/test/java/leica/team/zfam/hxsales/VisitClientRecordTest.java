/*
 * Files a customer-visit sales record from the sell list. It checks the refusals for a missing
 * client name and then a missing region, then fills the rest, accepting the preset model and date.
 * It checks the new list row and the fields the server stored for the record.
 */
package leica.team.zfam.hxsales;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import leica.team.zfam.hxsales.activity_base.AddVisitClientRecordActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VisitClientRecordTest extends RecordsTestBase {

    @Test
    public void filesACustomerVisitAndListsIt() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        SellListActivity list = sellList(home);
        SellTypeActivity types = chooseType(list, "拜访客户");
        AddVisitClientRecordActivity form = next(types, AddVisitClientRecordActivity.class);

        // Refusals come one at a time in field order: first the client name, and once that is
        // typed, the region.
        click(form, R.id.btn_submi);
        assertEquals("客户名称不能为空", lastToast());
        type(form, R.id.et_client_name, "华东测绘");
        click(form, R.id.btn_submi);
        assertEquals("省市区地址不能为空", lastToast());
        assertFalse(form.isFinishing());

        // chooseRegion returns the region text it picked, which must come back as the stored
        // visit_client_address_region.
        String region = chooseRegion(form);
        type(form, R.id.et_rec_addr, "科技路1号");
        type(form, R.id.et_contact_man, "王敏");
        type(form, R.id.et_contact_man_job, "采购经理");
        type(form, R.id.et_contact_tel_1, "13911112222");
        click(form, R.id.tv_visit_machi_type_value);
        click(form, R.id.tv_sure);
        String model = text(form, R.id.tv_visit_machi_type_value);
        assertTrue(model.length() > 0);
        type(form, R.id.et_purchase_count, "2");
        click(form, R.id.tv_purchase_date_value);
        // The date field opens a DatePickerDialog; pressing its positive button accepts the preset
        // date, which the next lines expect to be today in yyyy-MM-dd.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(date.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        settle(100);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(form, R.id.tv_purchase_date_value));
        click(form, R.id.btn_submi);
        backToList(list, types, form);
        assertEquals("提交成功，等待审核", lastToast());
        idleUntil("the new record", () -> rows(list).contains("拜访客户 / 拜访客户：华东测绘 / 待审核"));

        // The first entry of the account's sale list is taken as the record just filed.
        JSONObject record = new JSONArray(stub("GET", "/api/sale/list?account_phonenum=" + phone, null)).getJSONObject(0);
        assertEquals(region, record.getString("visit_client_address_region"));
        assertEquals("采购经理", record.getString("visit_client_position"));
        assertEquals(model, record.getString("visit_purchase_instrumentmodel"));
        assertEquals("2", record.getString("visit_purchase_count"));
        assertEquals(today, record.getString("visit_purchase_date"));
    }
}
