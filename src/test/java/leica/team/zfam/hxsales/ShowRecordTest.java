/*
 * A member files an exhibition record from the sale list. Submitting without a model is refused
 * and keeps the form open. Once a model is picked and a meeting name and picture are added, the
 * submit returns to the list, where the record shows as pending. The server copy holds the chosen
 * model and a .jpg photo.
 */
package leica.team.zfam.hxsales;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.AddShowRecordActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ShowRecordTest extends RecordsTestBase {

    @Test
    public void filesAnExhibitionWithAPictureAndListsIt() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        SellListActivity list = sellList(home);
        SellTypeActivity types = chooseType(list, "仪器展示");
        AddShowRecordActivity form = next(types, AddShowRecordActivity.class);

        click(form, R.id.btn_sub);
        assertEquals("仪器型号不能为空", lastToast());
        assertFalse(form.isFinishing());

        // Opening the model picker and confirming at once takes its default choice. The test reads
        // that choice back instead of naming a model.
        click(form, R.id.tv_machi_type_value);
        click(form, R.id.tv_sure);
        String model = text(form, R.id.tv_machi_type_value);
        assertTrue(model.length() > 0 && !model.equals("null"));
        type(form, R.id.et_meet_name, "全国测绘地理信息年会");
        pickPicture(form);
        click(form, R.id.btn_sub);
        backToList(list, types, form);
        assertEquals("提交成功，等待审核", lastToast());
        idleUntil("the new record", () -> rows(list).contains("仪器展示 / 仪器展示：全国测绘地理信息年会 / 待审核"));

        // Element 0 of the account's record list is taken as the new record, and its stored model
        // must match what the form showed.
        JSONObject record = new JSONArray(stub("GET", "/api/sale/list?account_phonenum=" + phone, null)).getJSONObject(0);
        assertEquals(model, record.getString("exhibition_instrumentmodel"));
        assertTrue(record.getString("exhibition_photo1").endsWith(".jpg"));
    }
}
