/*
 * Files a demonstration record through the sales list: it opens the type chooser, picks the
 * demonstration type, and checks the form's validation order, model first and picture last, before
 * a complete submission. After returning to the list it waits for the new row. It then reads the
 * saved record back through the sale-list API to check the chosen model, region, comment and
 * uploaded photo address.
 */
package leica.team.zfam.hxsales;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.AddDemoRecordActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DemoRecordTest extends RecordsTestBase {

    @Test
    public void filesADemonstrationWithAPictureAndListsIt() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        SellListActivity list = sellList(home);
        SellTypeActivity types = chooseType(list, "仪器演示");
        AddDemoRecordActivity form = next(types, AddDemoRecordActivity.class);

        // nothing filled in: the form's own message for the first field, the model
        click(form, R.id.btn_submi);
        assertEquals("演示仪器型号不能为空", lastToast());
        assertFalse(form.isFinishing());

        // The model picker is confirmed without scrolling, so whichever entry it starts on is
        // chosen. The value is read back rather than expected, and the text "null" would mean the
        // picker had no data.
        click(form, R.id.tv_demo_machi_type_value);
        click(form, R.id.tv_sure);
        String model = text(form, R.id.tv_demo_machi_type_value);
        assertTrue(model.length() > 0 && !model.equals("null"));
        type(form, R.id.et_client_name, "华东测绘");
        String region = chooseRegion(form);
        type(form, R.id.et_rec_addr, "科技路1号");
        type(form, R.id.et_contact_man, "王敏");
        type(form, R.id.et_contact_man_job, "经理");
        type(form, R.id.et_contact_tel_1, "13911112222");
        type(form, R.id.et_comment, "精度满足要求，准备采购");
        // settle lets pending typing and layout work run before the submit is judged.
        settle(100);
        // every field but no picture: the picture message
        click(form, R.id.btn_submi);
        assertEquals("未获取现场图片或者获取的图片资源地址为空", lastToast());

        // With a picture picked, the submission passes validation; backToList walks back through
        // the type screen to the list.
        pickPicture(form);
        click(form, R.id.btn_submi);
        backToList(list, types, form);
        assertEquals("提交成功，等待审核", lastToast());
        idleUntil("the new record", () -> rows(list).contains("仪器演示 / 仪器演示：华东测绘 / 待审核"));

        // The sale list's first entry is taken as the record just filed, which holds for an
        // account with one record.
        JSONObject record = new JSONArray(stub("GET", "/api/sale/list?account_phonenum=" + phone, null)).getJSONObject(0);
        assertEquals(model, record.getString("demonstration_instrumentmodel"));
        assertEquals(region, record.getString("demonstration_client_address_region"));
        assertEquals("精度满足要求，准备采购", record.getString("demonstration_response"));
        String photo = record.getString("demonstration_photo1");
        // The first photo must be an uploaded jpg with a numeric file name; only one picture was
        // picked, so the second slot is the empty string.
        assertTrue(photo, photo.matches("https://.*/Image/upload/\\d+\\.jpg"));
        assertEquals("", record.getString("demonstration_photo2"));
    }
}
