/*
 * Files an instrument-training sales record from the sell list. It first checks that an empty form
 * is refused and stays open. It then fills model, time, region, address, head count and a picture,
 * and checks both the list row and the record the server stored.
 */
package leica.team.zfam.hxsales;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.AddTrainRecordActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TrainRecordTest extends RecordsTestBase {

    @Test
    public void filesATrainingWithItsTimeAndAPictureAndListsIt() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        SellListActivity list = sellList(home);
        SellTypeActivity types = chooseType(list, "仪器培训");
        AddTrainRecordActivity form = next(types, AddTrainRecordActivity.class);

        // With nothing filled, the model type is the first check to fail, and the form must stay
        // open.
        click(form, R.id.btn_sub);
        assertEquals("培训仪器类型不能为空", lastToast());
        assertFalse(form.isFinishing());

        click(form, R.id.tv_train_machi_type_value);
        // Confirms the picker's preset choice, so the test accepts whatever model comes first and
        // only asserts that the label is neither empty nor the text "null".
        click(form, R.id.tv_sure);
        String model = text(form, R.id.tv_train_machi_type_value);
        assertTrue(model.length() > 0 && !model.equals("null"));
        click(form, R.id.tv_train_time_value);
        assertEquals(View.VISIBLE, view(form, R.id.rl_selector).getVisibility());
        click(form, R.id.is_true);
        String time = text(form, R.id.tv_train_time_value);
        // The picker writes month, day and hour without zero padding, hence the one-or-two-digit
        // groups.
        assertTrue(time, time.matches("\\d{4}-\\d{1,2}-\\d{1,2} \\d{1,2}:\\d{2}"));
        chooseRegion(form);
        type(form, R.id.et_rec_addr, "科技路1号");
        click(form, R.id.tv_num_add);
        click(form, R.id.tv_num_add);
        // Two taps on plus give 3, so the count starts at 1.
        assertEquals("3", text(form, R.id.tv_num_value));
        pickPicture(form);
        click(form, R.id.btn_sub);
        backToList(list, types, form);
        assertEquals("提交成功，等待审核", lastToast());
        // A list row reads type / type and model / review state, and a new record waits for
        // review.
        idleUntil("the new record", () -> rows(list).contains("仪器培训 / 仪器培训：" + model + " / 待审核"));

        // The first entry of the account's sale list is taken as the record just filed.
        JSONObject record = new JSONArray(stub("GET", "/api/sale/list?account_phonenum=" + phone, null)).getJSONObject(0);
        assertEquals("3", record.getString("train_people_number"));
        // the time picked, as a full date and time
        String[] picked = time.split("[- :]");
        // The stored time is padded and gains seconds; for example, "2024-5-7 9:30" splits into
        // 2024, 5, 7, 9, 30 and must equal "2024-05-07 09:30:00".
        assertEquals(String.format("%s-%02d-%02d %02d:%s:00", picked[0], Integer.parseInt(picked[1]),
                Integer.parseInt(picked[2]), Integer.parseInt(picked[3]), picked[4]), record.getString("train_date"));
        assertTrue(record.getString("train_photo1").endsWith(".jpg"));
    }
}
