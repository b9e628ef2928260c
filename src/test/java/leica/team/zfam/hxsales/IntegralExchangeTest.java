/*
 * Drives exchanging mall goods for points as a member account. `pointsAndAddress` credits 1000
 * points and keeps one default address, and `firstGoods` opens the first goods, priced at 250 for
 * a personal member. The first tap on `btn_exchange` shows the confirmation panel. `chooseAddress`
 * then passes the address list's result back by hand, and a second tap submits the exchange. The
 * two exchange tests check the account and order records through `stub` after a success, and after
 * a refusal. The last two tests rebuild or leave the mall screen through its Robolectric
 * controller, checking that one goods page shows and that leaving early ends quietly.
 */
package leica.team.zfam.hxsales;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.IntegralLevel2Activity;
import leica.team.zfam.hxsales.activity_base.ShoppingMallActivity;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;
import leica.team.zfam.hxsales.fragment.AllFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IntegralExchangeTest extends RecordsTestBase {

    /** From the my page's integral entry to the level-2 page of the mall's first goods. */
    private static IntegralLevel2Activity firstGoods(HomeActivity home) {
        click(home, R.id.rl_my_integral);
        ShoppingMallActivity mall = next(home, ShoppingMallActivity.class);
        ListView goods = view(mall, R.id.lv_exchange_list);
        idleUntil("the goods", () -> goods.getChildCount() > 0);
        // The mall lists three goods, and the first one is the one exchanged in the tests.
        assertEquals(3, goods.getAdapter().getCount());
        View first = goods.getChildAt(0);
        assertEquals("保温杯", ((android.widget.TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // a personal member with the member switch on sees the personal member price
        assertEquals("250", ((android.widget.TextView) first.findViewById(R.id.tv_integral)).getText().toString());
        assertTrue(first.findViewById(R.id.rl_content).performClick());
        IntegralLevel2Activity goodsPage = next(mall, IntegralLevel2Activity.class);
        // Waits until both the account's 1000 points and the stock line are on the page, so the
        // price checks that follow see loaded data.
        idleUntil("the points and stock", () -> text(goodsPage, R.id.tv_integral_available).endsWith("1000")
                && text(goodsPage, R.id.tv_stock_number).startsWith("库存"));
        return goodsPage;
    }

    /** 1000 points credited, and one address kept, for the account. */
    private static void pointsAndAddress(String phone) throws Exception {
        stub("POST", "/stub/integral", "{\"account_phonenum\":\"" + phone + "\",\"integral_value\":1000}");
        // `addressform_bldefault` set to "1" keeps this address as the default, and it is the only
        // row the address list will show.
        stub("POST", "/api/order/addressform", "{\"account_phonenum\":\"" + phone + "\",\"addressform_contact\":\"张三\","
                + "\"addressform_contact_phonenum\":\"13912345678\",\"addressform_address_region\":\"上海市浦东新区\","
                + "\"addressform_address_street\":\"科技路1号\",\"addressform_bldefault\":\"1\"}");
    }

    /** The address entry opens the address list; its first row is handed back as the list does. */
    private static void chooseAddress(IntegralLevel2Activity goods) {
        click(goods, R.id.rl_exchange_address);
        AddressManagerListActivity addresses = next(goods, AddressManagerListActivity.class);
        RecyclerView rows = view(addresses, R.id.rlv);
        idleUntil("the address", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performClick());
        assertTrue(addresses.isFinishing());
        // Robolectric does not hand a finished screen's result back on its own, so the list's
        // result code and intent are given to the goods page, as onActivityResult would get them.
        shadowOf(goods).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
    }

    @Test
    public void exchangesGoodsForPointsAndTheOrderIsListed() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        pointsAndAddress(phone);
        IntegralLevel2Activity goods = firstGoods(home);

        click(goods, R.id.tv_product_add);
        // The + tap makes the count 2, so the total is 2 × 250 = 500.
        assertEquals("总积分：500", text(goods, R.id.tv_integral_all));
        pauseBetweenTaps();
        click(goods, R.id.btn_exchange);
        chooseAddress(goods);
        assertEquals("上海市浦东新区科技路1号", text(goods, R.id.tv_exchange_company_address));
        pauseBetweenTaps();
        click(goods, R.id.btn_exchange);
        idleUntil("the exchange", goods::isFinishing);
        assertEquals("兑换成功，共使用500积分", lastToast());

        JSONObject account = new JSONObject(stub("GET", "/api/account?account_phonenum=" + phone, null));
        // 1000 points less the 500 spent leaves 500 active. The order's name carries the goods'
        // variant, and its count is 2.
        assertEquals(500, account.getInt("integral_active"));
        JSONArray orders = new JSONArray(stub("GET", "/api/order/orderform_integral?account_phonenum=" + phone, null));
        assertEquals(1, orders.length());
        assertEquals("保温杯 黑色", orders.getJSONObject(0).getString("commodity_name"));
        assertEquals(2, orders.getJSONObject(0).getInt("change_count"));
        assertEquals("张三", orders.getJSONObject(0).getString("receiving_contact"));
    }

    @Test
    public void tooFewPointsIsRefusedOnThePage() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        pointsAndAddress(phone);
        IntegralLevel2Activity goods = firstGoods(home);
        // 5 × 250 = 1250 is more than the 1000 points, so the exchange is refused on the page and
        // the order list stays "[]".
        type(goods, R.id.tv_num_value, "5");
        pauseBetweenTaps();
        click(goods, R.id.btn_exchange);
        chooseAddress(goods);
        pauseBetweenTaps();
        click(goods, R.id.btn_exchange);
        assertEquals("您的积分不足，无法兑换", lastToast());
        assertFalse(goods.isFinishing());
        assertEquals("[]", stub("GET", "/api/order/orderform_integral?account_phonenum=" + phone, null));
        // A count emptied and tapped on before the keyboard hides is 1, as when it hides.
        type(goods, R.id.tv_num_value, "");
        // With the count field empty, the minus button treats the count as 1 and leaves "1", not
        // 0.
        click(goods, R.id.tv_product_reduce);
        assertEquals("1", text(goods, R.id.tv_num_value));
        type(goods, R.id.tv_num_value, "");
        pauseBetweenTaps();
        // Exchanging with an empty count also fills in 1 and still opens the confirmation panel.
        click(goods, R.id.btn_exchange);
        assertEquals("1", text(goods, R.id.tv_num_value));
        assertEquals(View.VISIBLE, view(goods, R.id.rl_exchange_sure_info).getVisibility());
    }

    @Test
    public void aTurnedScreenShowsOnePage() throws Exception {
        HomeActivity home = memberOnMyPage();
        click(home, R.id.rl_my_integral);
        ShoppingMallActivity mall = next(home, ShoppingMallActivity.class);
        settle(300);
        // the phone is turned: Android makes the screen anew from its saved state
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(mall), "controller");
        mall.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ShoppingMallActivity turned = (ShoppingMallActivity) screen.get();
        int shown = 0;
        for (Fragment page : turned.getSupportFragmentManager().getFragments()) {
            // Counts the `AllFragment` pages that are added and not hidden. The pages restored
            // from saved state together with those the new screen adds must come to exactly one
            // visible page.
            if (page instanceof AllFragment && page.isAdded() && !page.isHidden()) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }

    @Test
    public void leavingTheMallBeforeItsGoodsComeEndsQuietly() throws Exception {
        HomeActivity home = memberOnMyPage();
        click(home, R.id.rl_my_integral);
        ShoppingMallActivity mall = next(home, ShoppingMallActivity.class);
        settle(500);
        // another screen over the mall and back: the mall asks for its goods again, and the back
        // key is pressed at once, while they are still on their way
        ActivityController<?> screen = ReflectionHelpers.getField(shadowOf(mall), "controller");
        // Pause, stop, restart, start and resume stand for another screen covering the mall and
        // going away, which makes the mall request its goods again.
        screen.pause().stop().restart().start().resume();
        // Destroys the screen at once. The 1000 ms settle lets the pending reply arrive, and the
        // test fails only if handling it throws.
        screen.close();
        settle(1000);
    }
}
