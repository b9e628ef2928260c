/*
 * Checks a product's details screen and an on-sale offer for a member account. The first test
 * opens a product, views an introduction picture, follows the product and checks that the server
 * records the follow. It then adds the product to the cart at the personal member price through
 * the purchase dialog, whose extra-info rows change once a kind is chosen. The cart line kept by
 * the server must carry that price, the count and the three entries. The second test picks a
 * sample machine with one in stock, cannot raise its count, and buys it at the retail price,
 * checking the order screen's total and extra-info string.
 */
package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.AddInfoActivity;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.Preferential.PreferentialActivity;
import leica.team.zfam.hxsales.activity_base.PhotoActivity;
import leica.team.zfam.hxsales.activity_base.ProductCheckOrderInfoActivity;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.MyGridView;

import static leica.team.zfam.hxsales.MallSteps.dialog;
import static leica.team.zfam.hxsales.MallSteps.memberHome;
import static leica.team.zfam.hxsales.MallSteps.onSaleOffer;
import static leica.team.zfam.hxsales.MallSteps.product;
import static leica.team.zfam.hxsales.MallSteps.tapItem;
import static leica.team.zfam.hxsales.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product details: pictures, follow, extra info of the chosen kind, add to the cart. */
public class ProductDetailsTest extends AppTestBase {

    @Test
    public void followsShowsPicturesAndAddsWithTheExtraInfoOfTheChosenKind() throws Exception {
        HomeActivity home = memberHome();
        String phone = home.getIntent().getStringExtra("手机号");
        CommodityLevelDetailsActivity details = product(home, 0, 1);
        idleUntil("the details", () -> text(details, R.id.tv_product_name).equals("全站仪 TS-200【S-0002】"));
        assertEquals("￥71000.00(个人会员价)", text(details, R.id.tv_product_price_personal));
        // The shown count of 2 is what the cart line's Commodity_Count must carry later.
        assertEquals("2", text(details, R.id.tv_product_number));

        // an introduction picture, full screen
        tapItem(view(details, R.id.gv_product_introduction), 1);
        PhotoActivity photo = next(details, PhotoActivity.class);
        // The picture is passed as one URL, STUB followed by its image path, and the pager holds
        // only that picture.
        assertEquals(STUB + "/Image/mall/ts200-intro-2.png", photo.getIntent().getStringExtra("url"));
        assertEquals(1, ((ViewPager) view(photo, R.id.vp_photo)).getAdapter().getCount());

        // follow
        click(details, R.id.rl_product_follow);
        idleUntil("the follow", () -> "关注成功".equals(lastToast()));
        // BlCollected 1 from the server shows the follow was saved, not only toasted.
        assertEquals(1, new JSONObject(stub("GET", "/api/collect/check?material_number=900002&account_phonenum=" + phone, null))
                .getInt("BlCollected"));

        // add to the cart at the personal member price, with the extra info of the teaching kind
        click(details, R.id.tv_product_add_cart);
        idleUntil("the purchase dialog", () -> dialog() instanceof IsLinkedCompanyDialog && dialog().isShowing());
        Dialog buy = dialog();
        assertTrue(buy.findViewById(R.id.rl_personal).performClick());
        ListView rows = buy.findViewById(R.id.lv_add_info);
        // Before a kind is chosen, the dialog lists these three rows.
        assertEquals(java.util.List.of("工程测量", "用途", "项目名称"), texts(rows));
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_info).performClick());
        AddInfoActivity kinds = next(details, AddInfoActivity.class);
        ((WheelView) view(kinds, R.id.wv1)).setCurrentItem(1);
        // Confirming wheel entry 1 swaps the rows for that kind's rows, which the school-name row
        // and the first AddInfoContent checked below reflect.
        click(kinds, R.id.tv_sure);
        idleUntil("the teaching rows", () -> texts(rows).contains("学校名称"));
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_info)).setText("测绘职业学院");
        ((TextView) rows.getChildAt(2).findViewById(R.id.et_info)).setText("40");
        // The kind row and the two filled rows become the three AddInfoList entries, in row order.
        assertTrue(buy.findViewById(R.id.btn_sure).performClick());
        idleUntil("the cart", () -> "已加入购物车".equals(lastToast()));
        click(details, R.id.rl_return);
        click(home, R.id.rl_bottom_three);
        idleUntil("the cart tab's line", () -> "共1件产品".equals(text(home, R.id.tv_cart_title)));

        JSONObject line = new JSONObject(stub("GET", "/api/trolley/list/addinfo?PhoneNumber=" + phone, null))
                .getJSONArray("TrolleyList").getJSONObject(0);
        assertEquals("1-2", line.getString("Order_Type"));
        // The unit price is the personal member price shown on the details screen.
        assertEquals("71000.00", line.getString("Commodity_UnitPrice"));
        assertEquals(2, line.getInt("Commodity_Count"));
        JSONArray info = line.getJSONArray("AddInfoList");
        assertEquals("教学实训", info.getJSONObject(0).getString("AddInfoContent"));
        assertEquals("测绘职业学院", info.getJSONObject(1).getString("AddInfoContent"));
        assertEquals("40", info.getJSONObject(2).getString("AddInfoContent"));
    }

    @Test
    public void buysAnOnSaleMachineWithinItsStock() throws Exception {
        HomeActivity home = memberHome();
        PreferentialActivity sale = onSaleOffer(home);
        MyGridView machines = view(sale, R.id.gv_detail);
        assertTrue(texts(machines).contains("全站仪 TS-100 展示样机 B"));

        // the second machine: one in stock
        tapItem(machines, 1);
        assertEquals("培训样机，八成新;原厂保修半年", text(sale, R.id.tv_intro));
        settle(600);
        click(sale, R.id.img_product_add);
        // With one in stock, tapping plus only shows a toast and the count stays 1.
        assertEquals("库存有限", lastToast());
        assertEquals("1", text(sale, R.id.tv_product_number));

        // buy it at the retail price: the order screen gets the machine, its price and serial number
        settle(600);
        click(sale, R.id.tv_buy);
        idleUntil("the purchase dialog", () -> dialog() instanceof IsLinkedCompanyDialog && dialog().isShowing());
        // rl_normal is the retail-price choice of the dialog, after which the order screen opens.
        assertTrue(dialog().findViewById(R.id.rl_normal).performClick());
        ProductCheckOrderInfoActivity order = next(sale, ProductCheckOrderInfoActivity.class);
        assertEquals("总价：￥52000.00", text(order, R.id.tv_product_price));
        // addInfoDetail carries the material number, a colon, then each key$value pair ended by
        // ';', and '|' to end the entry; here the pairs are the receiving company and the serial
        // number.
        assertEquals("900001:收款公司$样机销售公司;仪器机身号$SN2024002;|", order.getIntent().getStringExtra("addInfoDetail"));
    }
}
