/*
 * Drives the order history list through stub requests. Each test logs in, places orders through
 * PayTest.placeOrder, advances some of them by posting transfer evidence, an audit and shipments,
 * then opens the list with PayTest.history. The first test deletes the unpaid order from the first
 * tab and checks that the server keeps the other order. It then follows the shipped order from the
 * second tab to its details, its waybill grid and the tracking screen. The second test tries to
 * delete an order whose transfer evidence is still unaudited and expects a refusal toast with the
 * progress spinner hidden.
 */
package leica.team.zfam.hxsales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.activity_base.LogisticsActivity;
import leica.team.zfam.hxsales.activity_base.TrolleyOrderActivity;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class OrderHistoryTest extends AppTestBase {

    @Test
    public void deletesAnUnpaidOrderAndFollowsAShippedOneToItsTracking() throws Exception {
        // login() yields the home screen whose intent holds the account phone under this key, and
        // every later request is keyed by that phone.
        String phone = login().getIntent().getStringExtra("手机号");
        String unpaid = PayTest.placeOrder(phone, "在线支付");
        String shipped = PayTest.placeOrder(phone, "对公转账");
        // Only the transfer order gets evidence, an audit and shipments, so it leaves the first
        // tab and that tab holds the online-payment order alone.
        stub("POST", "/api/order/hmall/transfer/pre", "{\"PhoneNumber\":\"" + phone + "\",\"Order_Code\":\"" + shipped
                + "\",\"Evidence_PhotoBase64\":\"/9j/4AAQSkZJRgABAQ1234567AAD\"}");
        stub("POST", "/stub/order/audit", "{\"Order_Code\":\"" + shipped + "\",\"Info_CheckType\":\"1\"}");
        stub("POST", "/stub/order/ship", "{\"Order_Code\":\"" + shipped + "\",\"Info_LogisticsCompany\":\"shunfeng\","
                + "\"Info_WayBillNumber\":\"SF1234567890\",\"Info_WayBillRemark\":\"软件授权书\",\"Info_WayBillSelect\":[\"FS-1 x1\"]}");
        // A second shipment with another waybill number, no remark and no selected goods gives the
        // order two waybills, the second with an empty goods list, which the reuse check at the
        // end depends on.
        stub("POST", "/stub/order/ship", "{\"Order_Code\":\"" + shipped + "\",\"Info_LogisticsCompany\":\"shunfeng\","
                + "\"Info_WayBillNumber\":\"SF1234567891\",\"Info_WayBillRemark\":\"\",\"Info_WayBillSelect\":[]}");

        HistoryOrderActivity history = PayTest.history(phone);
        RecyclerView rlv = view(history, R.id.rlv);
        assertEquals(1, rlv.getAdapter().getItemCount());
        // The row's tv_history_machine_name view is expected to show the order code, which
        // identifies the row as the unpaid order.
        assertEquals(unpaid, PayTest.rowView(history, R.id.tv_history_machine_name).getText().toString());
        assertTrue(PayTest.rowView(history, R.id.tv_delete_order).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick());
        idleUntil("the deletion", () -> "订单已删除".equals(lastToast()));
        idleUntil("the emptied list", () -> ((RecyclerView) view(history, R.id.rlv)).getAdapter().getItemCount() == 0);
        // The server's lite list still holds one order, the shipped one, so the deletion removed
        // only the row that was tapped.
        JSONArray left = new JSONObject(stub("GET", "/api/order/hmall/litelist?PhoneNumber=" + phone, null)).getJSONArray("OrderListLite");
        assertEquals(1, left.length());

        click(history, R.id.tv2);
        RecyclerView paid = view(history, R.id.rlv);
        // Switching tabs reloads the list, so the test waits for both an adapter and a bound first
        // row before reading it.
        idleUntil("the shipped order", () -> paid.getAdapter() != null && paid.findViewHolderForAdapterPosition(0) != null);
        assertEquals("已发货", PayTest.rowView(history, R.id.tv_tips).getText().toString());
        assertTrue(paid.findViewHolderForAdapterPosition(0).itemView.performClick());
        TrolleyOrderActivity order = next(history, TrolleyOrderActivity.class);
        idleUntil("the order details", () -> shipped.equals(text(order, R.id.tv_order_number)));
        assertEquals("科技路1号", text(order, R.id.tv_receiving_address_details));
        assertEquals("普票", text(order, R.id.tv_invoice_type));
        assertEquals("对公转账", text(order, R.id.tv_order_pay));
        assertEquals(View.VISIBLE, view(order, R.id.btn_pay).getVisibility());

        GridView waybills = view(order, R.id.gv_deliver_goods);
        idleUntil("the waybill", () -> waybills.getChildCount() > 0);
        View waybill = waybills.getChildAt(0);
        // The row shows a display name for the company code sent with the shipment, not the code
        // itself.
        assertEquals("顺丰速运", ((TextView) waybill.findViewById(R.id.tv_logistics_company)).getText().toString());
        assertTrue(waybill.findViewById(R.id.btn_logistics).performClick());
        LogisticsActivity tracking = next(order, LogisticsActivity.class);
        ListView steps = view(tracking, R.id.lv_logistics);
        idleUntil("the tracking", () -> steps.getAdapter() != null && steps.getAdapter().getCount() > 0);
        View step = steps.getAdapter().getView(0, null, steps);
        // The first tracking step mentions the first waybill number, which shows the tracking
        // screen opened for that parcel.
        assertTrue(((TextView) step.findViewById(R.id.tv_state)).getText().toString().contains("SF1234567890"));

        // The second parcel lists no goods, also when it gets the first one's row.
        View reused = waybills.getAdapter().getView(1, waybill, waybills);
        assertNull(((ListView) reused.findViewById(R.id.lv_deliver_goods_info)).getAdapter());
    }

    @Test
    public void aRefusedDeletionTakesTheSpinnerAway() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        String order = PayTest.placeOrder(phone, "对公转账");
        // Evidence is posted but never audited, so the order is still awaiting review when
        // deletion is tried.
        stub("POST", "/api/order/hmall/transfer/pre", "{\"PhoneNumber\":\"" + phone + "\",\"Order_Code\":\"" + order
                + "\",\"Evidence_PhotoBase64\":\"/9j/4AAQSkZJRgABAQ1234567AAD\"}");

        HistoryOrderActivity history = PayTest.history(phone);
        assertTrue(PayTest.rowView(history, R.id.tv_delete_order).performClick());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick());
        idleUntil("the refusal", () -> "付款凭证审核中，不能删除订单".equals(lastToast()));
        // The spinner must not be left visible after the refusal.
        assertTrue(((ProgressBar) view(history, R.id.progressbar_circle)).getVisibility() != View.VISIBLE);
    }
}
