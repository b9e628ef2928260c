/*
 * Checks the points pages of the mall for a member account from `memberOnMyPage`. Through `stub`
 * it credits 1000 points with 200 close to expiry and 50 expired, and posts one exchange order of
 * 700 points. The test then walks from the my page to the mall, the points details, the point
 * records, the exchange orders, one order's details and the goods page behind it. A second `stub`
 * marks the order shipped, using the order number read from the details screen. After that, a new
 * order list shows the carrier, the waybill and one tracking step.
 */
package leica.team.zfam.hxsales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.IntegralDetailsActivity;
import leica.team.zfam.hxsales.activity_base.IntegralLevel2Activity;
import leica.team.zfam.hxsales.activity_base.IntegralOrderActivity;
import leica.team.zfam.hxsales.activity_base.IntegralOrderInfoActivity;
import leica.team.zfam.hxsales.activity_base.IntegralTradingActivity;
import leica.team.zfam.hxsales.activity_base.LogisticsActivity;
import leica.team.zfam.hxsales.activity_base.ShoppingMallActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntegralDetailsTest extends RecordsTestBase {

    /**
     * Reads the text of a view in a row built by a list adapter.
     */
    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePointsTheirRecordsAndTheExchangeOrder() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        // credited for a sale, some points close to expiry and some expired; then one exchange
        stub("POST", "/stub/integral", "{\"account_phonenum\":\"" + phone + "\",\"integral_value\":1000,"
                + "\"commodity_instrumentmodel\":\"TS16\",\"integral_source_phonenum\":\"13800000000\","
                + "\"integral_expiring\":200,\"integral_expired\":50}");
        // One exchange order: a count of 1 at 700 points a unit, with its receiver, region and
        // street, which the order details show later.
        stub("POST", "/api/order/orderform_integral", "{\"account_phonenum\":\"" + phone + "\",\"commodity_code\":\"JF-1002-01\","
                + "\"change_count\":\"1\",\"change_unit_integral\":\"700\",\"receiving_contact\":\"张三\","
                + "\"receiving_contact_phonenum\":\"13912345678\",\"receiving_address\":\"上海市浦东新区科技路1号\","
                + "\"commodity_name\":\"双肩背包 标准款\",\"receiving_region\":\"上海市浦东新区\",\"receiving_street\":\"科技路1号\"}");

        click(home, R.id.rl_my_integral);
        ShoppingMallActivity mall = next(home, ShoppingMallActivity.class);
        click(mall, R.id.tv_integral_details);
        IntegralDetailsActivity details = next(mall, IntegralDetailsActivity.class);
        // 700 spent: the 200 close to expiry first, then 500 of the 1000
        idleUntil("the figures", () -> text(details, R.id.tv_integral_available).equals(" 500"));
        assertEquals(" 0", text(details, R.id.tv_integral_overdue));
        assertEquals(" 550", text(details, R.id.tv_integral_all));

        click(details, R.id.rl_integral_trading);
        IntegralTradingActivity trading = next(details, IntegralTradingActivity.class);
        ListView records = view(trading, R.id.lv_integral_list);
        // Two records: row 0 is the 700-point exchange and row 1 is the 1000-point credit with its
        // source phone.
        idleUntil("the records", () -> records.getAdapter() != null && records.getAdapter().getCount() == 2);
        View spent = records.getAdapter().getView(0, null, records);
        assertEquals("双肩背包 标准款", rowText(spent, R.id.tv_integral_name));
        assertEquals("-700", rowText(spent, R.id.tv_integral_add));
        View earned = records.getAdapter().getView(1, null, records);
        assertEquals("TS16", rowText(earned, R.id.tv_integral_name));
        assertEquals("积分来源：13800000000", rowText(earned, R.id.tv_integral_source));
        assertEquals("+1000", rowText(earned, R.id.tv_integral_add));

        click(details, R.id.rl_integral_order);
        IntegralOrderActivity orders = next(details, IntegralOrderActivity.class);
        ListView list = view(orders, R.id.lv_integral_order);
        idleUntil("the order", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View order = list.getAdapter().getView(0, null, list);
        // The order row shows the points per unit and the count of 1 from the posted order.
        assertEquals("兑换积分：700", rowText(order, R.id.tv_integral));
        assertEquals("x 1", rowText(order, R.id.tv_integral_num));
        assertTrue(list.performItemClick(order, 0, 0));

        IntegralOrderInfoActivity info = next(orders, IntegralOrderInfoActivity.class);
        assertEquals("上海市浦东新区", text(info, R.id.tv_receiving_address_area));
        assertEquals("张三   13912345678", text(info, R.id.tv_receiving_address_name));
        // The order number is read off this screen and sent back in the ship request below, so the
        // two must match.
        assertTrue(text(info, R.id.tv_order_number).startsWith("JF"));
        assertEquals("尚未发货", text(info, R.id.tv_logistics_number));
        ListView goods = view(info, R.id.lv_trolley);
        assertTrue(goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0));
        IntegralLevel2Activity again = next(info, IntegralLevel2Activity.class);
        assertEquals("700", text(again, R.id.tv_exchange_integral_num));

        // The back office ships the exchange: the order shows its waybill, then its tracking.
        stub("POST", "/stub/order/ship", "{\"Order_Code\":\"" + text(info, R.id.tv_order_number)
                + "\",\"Info_LogisticsCompany\":\"shunfeng\",\"Info_WayBillNumber\":\"SF2024000001\"}");
        // A new order list is opened from the details screen, so the order is fetched again after
        // shipping. The carrier code in the ship request is shown by its display name.
        click(details, R.id.rl_integral_order);
        IntegralOrderActivity reloaded = next(details, IntegralOrderActivity.class);
        ListView shippedList = view(reloaded, R.id.lv_integral_order);
        idleUntil("the shipped order", () -> shippedList.getAdapter() != null && shippedList.getAdapter().getCount() == 1);
        assertTrue(shippedList.performItemClick(shippedList.getAdapter().getView(0, null, shippedList), 0, 0));
        IntegralOrderInfoActivity shipped = next(reloaded, IntegralOrderInfoActivity.class);
        assertEquals("顺丰速运", text(shipped, R.id.tv_logistics_company));
        assertEquals("SF2024000001", text(shipped, R.id.tv_logistics_number));
        click(shipped, R.id.rl_logistics);
        LogisticsActivity tracking = next(shipped, LogisticsActivity.class);
        ListView steps = view(tracking, R.id.lv_logistics);
        idleUntil("the tracking", () -> steps.getAdapter() != null && steps.getAdapter().getCount() == 1);
        // The single tracking step begins with the receiving region in brackets.
        assertTrue(rowText(steps.getAdapter().getView(0, null, steps), R.id.tv_state).startsWith("【上海市浦东新区】"));
    }
}
