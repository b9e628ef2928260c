/*
 * Checks the my tab for a freshly logged-in ordinary user and for one with a shipped order. The
 * first test reads the profile, notice and order abstracts, then clicks each entry and inspects
 * the intent it started with getNextStartedActivity. That call also removes the intent, so each
 * later check sees only the next start. The second test places an order through PayTest, moves it
 * along with posts through stub, and follows it from the my tab's order abstract and from the home
 * tab's logistics popup.
 */
package leica.team.zfam.hxsales;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.AcceptActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.LogisticsActivity;
import leica.team.zfam.hxsales.activity_base.SettingActivity;
import leica.team.zfam.hxsales.activity_base.TrolleyOrderActivity;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The my tab of a new ordinary user: personal info, notice and order abstracts, entries. */
public class MyTest extends AppTestBase {

    @Test
    public void myTabShowsTheAccountAndAbstractsAndOpensItsEntries() throws Exception {
        HomeActivity home = login();
        // The second of settling lets the home screen's first loads finish before the tab is
        // switched.
        settle(1000);
        click(home, R.id.rl_bottom_two);
        idleUntil("the personal info", () -> text(home, R.id.tv_name).equals("Tester"));
        assertEquals(SPUtil.getStringByKey(home, "phoneNum"), text(home, R.id.tv_phone));
        idleUntil("the notice abstract", () -> text(home, R.id.tv_normal_notice).equals("积分商城新增礼品"));
        assertEquals("2024-03-01 09:30:00", text(home, R.id.tv_normal_notice_date));
        assertEquals("申请会员", text(home, R.id.tv_vip_message));
        // A non-member sees the apply label on the membership row, and the member notice row stays
        // hidden.
        assertEquals(View.GONE, view(home, R.id.rl_my_vip_notice).getVisibility());

        // No order yet: the order row keeps its text and opens nothing.
        assertEquals("您还没有订单", text(home, R.id.tv_order_address));
        click(home, R.id.rl_my_order);
        // getNextStartedActivity returns null here because the empty order row started nothing.
        // After each later click it takes the intent just started.
        assertNull(shadowOf(home).getNextStartedActivity());

        // The order history opens with the account name and type 0 as extras. For this ordinary
        // user the membership row opens the agreement, and the head image opens settings with the
        // phone shown on the tab.
        click(home, R.id.tv_order);
        Intent orders = shadowOf(home).getNextStartedActivity();
        assertEquals(HistoryOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("Tester", orders.getStringExtra("账户名"));
        assertEquals("0", orders.getStringExtra("账户类型"));

        click(home, R.id.rl_my_vip_modify);
        Intent apply = shadowOf(home).getNextStartedActivity();
        assertEquals(AcceptActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("普通用户", apply.getStringExtra("账户类型"));

        click(home, R.id.civ_head);
        Intent setting = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());
        assertEquals(text(home, R.id.tv_phone), setting.getStringExtra("用户手机号"));
    }

    @Test
    public void aShippedOrderShowsInTheAbstractAndInTheHomeLogisticsPopupOnce() throws Exception {
        HomeActivity home = login();
        String phone = home.getIntent().getStringExtra("手机号");
        // The order is paid by bank transfer. The three posts that follow submit the transfer
        // proof, pass the audit and ship the order with a waybill, so it is already shipped when
        // the my tab opens.
        String code = PayTest.placeOrder(phone, "对公转账");
        stub("POST", "/api/order/hmall/transfer/pre", "{\"PhoneNumber\":\"" + phone + "\",\"Order_Code\":\"" + code
                + "\",\"Evidence_PhotoBase64\":\"/9j/4AAQSkZJRgABAQ1234567AAD\"}");
        stub("POST", "/stub/order/audit", "{\"Order_Code\":\"" + code + "\",\"Info_CheckType\":\"1\"}");
        stub("POST", "/stub/order/ship", "{\"Order_Code\":\"" + code + "\",\"Info_LogisticsCompany\":\"shunfeng\","
                + "\"Info_WayBillNumber\":\"SF1234567890\",\"Info_WayBillRemark\":\"\",\"Info_WayBillSelect\":[]}");
        settle(1000);

        click(home, R.id.rl_bottom_two);
        // The abstract now shows this order's code and address. Unlike the empty case, the order
        // row opens the order by its code.
        idleUntil("the order abstract", () -> text(home, R.id.tv_order_code).equals(code));
        assertEquals("上海市浦东新区科技路1号", text(home, R.id.tv_order_address));
        click(home, R.id.rl_my_order);
        Intent order = shadowOf(home).getNextStartedActivity();
        assertEquals(TrolleyOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(code, order.getStringExtra("TrolleyOrder_Code"));

        // Back on the home tab, the waybill's news pops up, and a tap follows it.
        click(home, R.id.rl_bottom_one);
        // MallSteps.popup gives the logistics popup. The wait needs it to exist and be showing,
        // and it must list exactly the one waybill.
        idleUntil("the logistics popup", () -> MallSteps.popup() != null && MallSteps.popup().isShowing());
        GridView waybills = MallSteps.popup().getContentView().findViewById(R.id.gv_logistics);
        assertEquals(1, waybills.getAdapter().getCount());
        // Tapping the waybill opens tracking with its waybill number and order code as extras.
        waybills.performItemClick(waybills.getAdapter().getView(0, null, waybills), 0, 0);
        Intent tracking = shadowOf(home).getNextStartedActivity();
        assertEquals(LogisticsActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals("SF1234567890", tracking.getStringExtra("wayBillNumber"));
        assertEquals(code, tracking.getStringExtra("Order_Code"));
        // Shown once: the stand-in has nothing new for the account now.
        assertEquals(0, new org.json.JSONObject(stub("GET", "/api/service/check/logistics/state?account_phonenum=" + phone, null))
                .getInt("Count"));
    }
}
