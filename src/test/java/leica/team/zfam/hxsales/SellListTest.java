/*
 * A member's two sale records show in the sale list as kind, title and check state: a customer
 * visit still unchecked and a recommended registration that was refused. Tapping the unchecked
 * visit opens its form, filled in from the record. The add button opens the choice of five record
 * kinds. The records and the check are posted through stub before the list screen is opened, so
 * the list's first load already includes them.
 */
package leica.team.zfam.hxsales;

import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import leica.team.zfam.hxsales.activity_base.AddVisitClientRecordActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellListTest extends RecordsTestBase {

    @Test
    public void listsTheRecordsByKindAndOpensOne() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        // The visit goes in first and the recommendation second, so they are two separate records
        // of the same account.
        stub("POST", "/api/sale/visit", "{\"account_phonenum\":\"" + phone + "\",\"sale_action_uploader\":\"" + phone + "\","
                + "\"visit_client_name\":\"华东测绘\",\"visit_client_address_region\":\"上海市浦东新区\","
                + "\"visit_client_address_street\":\"科技路1号\",\"visit_client_contact\":\"王敏\","
                + "\"visit_client_position\":\"经理\",\"visit_client_contact_phonenum\":\"13911112222\","
                + "\"visit_purchase_instrumentmodel\":\"TS16\",\"visit_purchase_count\":\"2\",\"visit_purchase_date\":\"2025-01-10\"}");
        stub("POST", "/api/sale/recommendregister", "{\"account_phonenum\":\"" + phone + "\",\"sale_action_uploader\":\"" + phone + "\","
                + "\"recommend_register_contact\":\"李雷\",\"recommend_register_contact_phonenum\":\"" + newPhone() + "\"}");
        // Element 0 of the account's record list is taken as the recommendation. Its sale_code is
        // what the check below needs.
        String recommended = new JSONArray(stub("GET", "/api/sale/list?account_phonenum=" + phone, null))
                .getJSONObject(0).getString("sale_code");
        // Check state 2 with a failure message is what the list later shows as refused ("申请被拒绝").
        // The visit gets no check and stays pending.
        stub("POST", "/stub/sale/check", "{\"sale_code\":\"" + recommended + "\",\"sale_action_blcheck\":\"2\","
                + "\"detail_check_failure_message\":\"身份信息不全\"}");

        SellListActivity list = sellList(home);
        // The list fills after its request answers, so the test idles until both rows are there
        // before comparing their text.
        idleUntil("the records", () -> rows(list).size() == 2);
        assertEquals(Arrays.asList("拜访客户 / 拜访客户：华东测绘 / 待审核",
                "推荐新业务人员注册 / 推荐注册：李雷 / 申请被拒绝"), rows(list));

        // a record still to be checked opens in its own form, filled in
        ExpandableListView elv = view(list, R.id.elv);
        // The child view of group 0, position 0, is built straight from the adapter, which is how
        // its click handler gets attached here.
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        assertTrue(adapter.getChildView(0, 0, false, null, elv).performClick());
        // Peeking leaves the intent in place for next() to take and start.
        idleUntil("the record's form", () -> shadowOf(list).peekNextStartedActivity() != null);
        AddVisitClientRecordActivity visit = next(list, AddVisitClientRecordActivity.class);
        assertEquals("华东测绘", text(visit, R.id.et_client_name));
        assertEquals("王敏", text(visit, R.id.et_contact_man));
        assertEquals("TS16", text(visit, R.id.tv_visit_machi_type_value));
        assertEquals("2025-01-10", text(visit, R.id.tv_purchase_date_value));

        // The add button is on the list screen, not on the visit form just opened.
        click(list, R.id.tv_add);
        SellTypeActivity types = next(list, SellTypeActivity.class);
        RecyclerView rows = view(types, R.id.rlv);
        ArrayList<String> labels = new ArrayList<>();
        // Only the RecyclerView's attached children are read, so all five kind rows must be laid
        // out for the label list to be complete.
        for (int i = 0; i < rows.getChildCount(); i++) {
            labels.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_type)).getText().toString());
        }
        assertEquals(Arrays.asList("拜访客户", "仪器展示", "仪器演示", "仪器培训", "推荐新业务人员注册"), labels);
    }
}
