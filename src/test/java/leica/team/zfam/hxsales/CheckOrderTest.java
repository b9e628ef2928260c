/*
 * Robolectric tests of the order confirmation screen, reached from the cart, the product details
 * or an on-sale offer. Each test fills the screen, submits it and then reads the order back
 * through stub GET calls to check what the backend stored. Address, invoice and user-company
 * templates are first created by POST through create, so the picker list screens opened from the
 * order have a first row to choose. pick hands each choice back by delivering the list's result to
 * the order by hand. Submitting before a required field is set is expected to show a toast naming
 * the next missing field.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.Preferential.PreferentialActivity;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.OffLinePayActivity;
import leica.team.zfam.hxsales.activity_base.PayActivity;
import leica.team.zfam.hxsales.activity_base.ProductCheckOrderInfoActivity;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;
import leica.team.zfam.hxsales.activity_list.LinkedCompanyActivity;
import leica.team.zfam.hxsales.activity_list.PaperManagerListActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyListActivity;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.PaymentInfoDialog;

import static leica.team.zfam.hxsales.MallSteps.addToCart;
import static leica.team.zfam.hxsales.MallSteps.dialog;
import static leica.team.zfam.hxsales.MallSteps.memberHome;
import static leica.team.zfam.hxsales.MallSteps.onSaleOffer;
import static leica.team.zfam.hxsales.MallSteps.popup;
import static leica.team.zfam.hxsales.MallSteps.product;
import static leica.team.zfam.hxsales.MallSteps.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the cart to a new order: pay mode, address, invoice and user company chosen. */
public class CheckOrderTest extends AppTestBase {

    /**
     * Posts the JSON template to path and fails the test unless the reply's status is the string
     * "0"; the whole reply becomes the failure message, so a refusal shows its reason.
     */
    private static void create(String path, JSONObject template) throws Exception {
        JSONObject r = new JSONObject(stub("POST", path, template.toString()));
        assertEquals(r.toString(), "0", r.getString("status"));
    }

    /** An address, an invoice and a user company the account saved before. */
    private static void templates(String phone) throws Exception {
        // Each template is tied to the account by account_phonenum; one is made for each picker
        // the tests open, and code reads them back by kind.
        create("/api/order/addressform", new JSONObject().put("account_phonenum", phone).put("addressform_contact", "李四")
                .put("addressform_contact_phonenum", "13912345678").put("addressform_address_region", "北京市海淀区")
                .put("addressform_address_street", "科学院南路2号"));
        create("/api/order/invoiceform", new JSONObject().put("account_phonenum", phone).put("invoiceform_title", "示例测绘院")
                .put("invoiceform_invocie_type", "1"));
        create("/api/order/userform", new JSONObject().put("account_phonenum", phone).put("userform_company", "示例测绘院")
                .put("userform_contact", "李四").put("userform_postcode", "100190"));
    }

    /** Taps the first row of a list screen opened for picking, and hands its choice back. */
    private static void pick(Activity order, Activity list) {
        RecyclerView rows = view(list, R.id.rlv);
        // The first row's view holder exists only once the list has loaded and been laid out, so
        // it is awaited before the click; performClick returns true only when a click listener is
        // set.
        idleUntil("the rows", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performClick());
        // A row tap is expected to set the result and finish the list screen.
        assertTrue(list.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the order
        // receives it by hand, matched to the intent it started for result, with the list's result
        // code and data.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent,
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void ordersAtRetailPriceByTransferWithTheChosenTemplates() throws Exception {
        HomeActivity home = memberHome();
        // The account's phone number comes from the home screen's launch intent and keys the
        // templates, the cart line and every stub query below.
        String phone = home.getIntent().getStringExtra("手机号");
        templates(phone);
        // One unit of commodity 900001 goes into the cart with order type 1-1; the next test uses
        // 1-2 for the same item and gets 55000.00 against 58000.00 here.
        addToCart(phone, "900001", "TS-100", "1-1", 1, "");

        ProductCheckOrderInfoActivity order = checkOutTheCart(home);
        assertEquals("总价：￥58000.00", text(order, R.id.tv_product_price));

        // Submitting with nothing chosen names the pay mode first and, once that is set, the
        // address, which shows the order in which the screen checks its fields.
        click(order, R.id.tv_product_check_order);
        assertEquals("请选择支付方式", lastToast());

        // pay by transfer to the account the stand-in names
        click(order, R.id.rl_pay_mode);
        idleUntil("the pay modes", () -> popup() != null && popup().isShowing());
        View modes = popup().getContentView();
        // The transfer choice takes effect only on the popup's confirm, which then writes the
        // mode's label into tv_pay_mode.
        assertTrue(modes.findViewById(R.id.tv_pay_accounts).performClick());
        assertTrue(modes.findViewById(R.id.tv_sure).performClick());
        assertEquals("对公转账", text(order, R.id.tv_pay_mode));

        click(order, R.id.tv_product_check_order);
        assertEquals("请选择收货地址", lastToast());

        click(order, R.id.rl_receiving_address);
        // Each pick takes the first row of its list, which is the template made by templates; the
        // street, title and company shown confirm that the choice came back.
        pick(order, next(order, AddressManagerListActivity.class));
        assertEquals("科学院南路2号", text(order, R.id.tv_receiving_address_details));
        click(order, R.id.rl_my_invoice);
        pick(order, next(order, PaperManagerListActivity.class));
        assertEquals("示例测绘院", text(order, R.id.tv_my_invoice));
        click(order, R.id.rl_user_unit);
        pick(order, next(order, UserCompanyListActivity.class));
        assertEquals("示例测绘院", text(order, R.id.tv_user_unit));
        ((TextView) view(order, R.id.et_message)).setText("工作日送达");

        click(order, R.id.tv_product_check_order);
        // Placing the order is asynchronous, so the success toast is awaited before the next
        // screen is read; OffLinePayActivity is started with the new order code in its 订单号 extra.
        idleUntil("the order", () -> "下单成功".equals(lastToast()));
        OffLinePayActivity pay = next(order, OffLinePayActivity.class);
        String code = pay.getIntent().getStringExtra("订单号");

        // the stand-in holds the order, unpaid, with the templates chosen; the cart is empty
        JSONObject lite = new JSONObject(stub("GET", "/api/order/hmall/litelist?PhoneNumber=" + phone, null))
                .getJSONArray("OrderListLite").getJSONObject(0);
        // The lite list's first entry must carry the code the pay screen was given, the one-unit
        // 1-1 total and status 0.
        assertEquals(code, lite.getString("Order_Code"));
        assertEquals("58000.00", lite.getString("Order_TotalPrice"));
        assertEquals(0, lite.getInt("Order_Status"));
        JSONObject info = new JSONObject(stub("GET", "/api/order/hmall/orderinfo/waybills?Order_Code=" + code, null))
                .getJSONObject("OrderInfo");
        assertEquals("李四", info.getString("DeliveryInfo_ContactName"));
        assertEquals("示例测绘院", info.getString("InvoiceInfo_Title"));
        assertEquals("工作日送达", info.getString("Order_Message"));
        JSONArray cart = new JSONObject(stub("GET", "/api/trolley/list/addinfo?PhoneNumber=" + phone, null)).getJSONArray("TrolleyList");
        // Checking out removes the ordered line, so the account's cart list comes back empty.
        assertEquals(0, cart.length());
    }

    @Test
    public void ordersAtThePersonalMemberPriceThroughALinkedCompanyAndPaysOnline() throws Exception {
        HomeActivity home = memberHome();
        String phone = home.getIntent().getStringExtra("手机号");
        // The linked company carries its own contact, receiving address and invoice data; status
        // "0" confirms the backend saved it before the order screen lists it.
        JSONObject company = new JSONObject(stub("POST", "/api/relatedcompany/new", new JSONObject()
                .put("account_phonenum", phone).put("company_name", "示例工程测量有限公司").put("company_contact", "王五")
                .put("company_contact_phonenum", "13811112222").put("receiving_contact", "王五")
                .put("receiving_contact_phonenum", "13811112222").put("receiving_address_region", "上海市浦东新区")
                .put("receiving_address_street", "张江路88号").put("invoice_title", "示例工程测量有限公司")
                .put("invoice_IDnum", "91310000MA1K000001").toString()));
        assertEquals("0", company.getString("status"));
        addToCart(phone, "900001", "TS-100", "1-2", 1, "");

        ProductCheckOrderInfoActivity order = checkOutTheCart(home);
        // The same commodity with order type 1-2 totals 55000.00, below the 58000.00 of type 1-1
        // in the first test.
        assertEquals("总价：￥55000.00", text(order, R.id.tv_product_price));

        click(order, R.id.rl_pay_mode);
        idleUntil("the pay modes", () -> popup() != null && popup().isShowing());
        View modes = popup().getContentView();
        assertTrue(modes.findViewById(R.id.tv_pay_on_line).performClick());
        assertTrue(modes.findViewById(R.id.tv_sure).performClick());
        click(order, R.id.tv_product_check_order);
        // With online payment the first missing field reported is the linked company, not the
        // address as with transfer.
        assertEquals("请选择关联公司", lastToast());

        // the linked company gives the address, the user company and the invoice's holder
        click(order, R.id.rl_link_company);
        LinkedCompanyActivity companies = next(order, LinkedCompanyActivity.class);
        RecyclerView rows = view(companies, R.id.rlv);
        idleUntil("the companies", () -> rows.findViewHolderForAdapterPosition(0) != null);
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performClick());
        // This is the same hand-off as pick, without checking that the list finished: the order
        // receives the company list's result for the intent it launched.
        shadowOf(order).receiveResult(shadowOf(order).getNextStartedActivityForResult().intent,
                shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("示例工程测量有限公司", text(order, R.id.tv_link_company));
        // The address shown is the company's receiving_address_street, so choosing a linked
        // company fills the receiving address too.
        assertEquals("张江路88号", text(order, R.id.tv_receiving_address_details));

        // the invoice type: online payment offers 普票 and 电子发票
        click(order, R.id.rl_my_invoice);
        ((WheelView) view(order, R.id.wv_paper_type)).setCurrentItem(1);
        // The wheel sits on the order screen itself; index 1 is selected before confirming, and
        // the label it gives is 电子发票.
        click(order, R.id.tv_sure_paper_type);
        assertEquals("电子发票", text(order, R.id.tv_my_invoice));

        click(order, R.id.tv_product_check_order);
        idleUntil("the order", () -> "下单成功".equals(lastToast()));
        // The started intent is read directly instead of through next, and its class must be
        // PayActivity, unlike the transfer orders that go to OffLinePayActivity.
        Intent payIntent = shadowOf(order).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        String code = payIntent.getStringExtra("订单号");
        JSONObject info = new JSONObject(stub("GET", "/api/order/hmall/orderinfo/waybills?Order_Code=" + code, null))
                .getJSONObject("OrderInfo");
        // The stored order keeps type 1-2, the 1-2 total, the online payment method and the linked
        // company as user company; the invoice chosen at wheel index 1 is stored as type 3.
        assertEquals("1-2", info.getString("Order_Type"));
        assertEquals("55000.00", info.getString("Order_TotalPrice"));
        assertEquals("在线支付", info.getString("Order_PaymentMethod"));
        assertEquals("示例工程测量有限公司", info.getString("UserInfo_CompanyName"));
        assertEquals(3, info.getInt("InvoiceInfo_Type"));
    }

    @Test
    public void buysNowFromTheDetailsWithItsExtraInfo() throws Exception {
        HomeActivity home = memberHome();
        String phone = home.getIntent().getStringExtra("手机号");
        templates(phone);
        // Product indices 0, 1 give the second product, whose details show TS-200 with code
        // S-0002.
        CommodityLevelDetailsActivity details = product(home, 0, 1);
        idleUntil("the details", () -> text(details, R.id.tv_product_name).equals("全站仪 TS-200【S-0002】"));

        click(details, R.id.tv_product_check_order_info);
        // Buying from the details first opens an IsLinkedCompanyDialog; rl_normal takes the plain
        // purchase path, and lv_add_info lists the extra-info rows.
        idleUntil("the purchase dialog", () -> dialog() instanceof IsLinkedCompanyDialog && dialog().isShowing());
        Dialog buy = dialog();
        assertTrue(buy.findViewById(R.id.rl_normal).performClick());
        // Only row 1's field is typed in; row 0 is left as it is, and the stored order later shows
        // it with title 用途 and content 工程测量.
        ListView rows = buy.findViewById(R.id.lv_add_info);
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_info)).setText("地铁一号线");
        assertTrue(buy.findViewById(R.id.btn_sure).performClick());
        ProductCheckOrderInfoActivity order = next(details, ProductCheckOrderInfoActivity.class);
        // Worked total: the stored line has count 2 at unit price 75000.00, and 2 × 75000.00 =
        // 150000.00.
        assertEquals("总价：￥150000.00", text(order, R.id.tv_product_price));

        click(order, R.id.rl_pay_mode);
        idleUntil("the pay modes", () -> popup() != null && popup().isShowing());
        assertTrue(popup().getContentView().findViewById(R.id.tv_pay_accounts).performClick());
        assertTrue(popup().getContentView().findViewById(R.id.tv_sure).performClick());
        click(order, R.id.rl_receiving_address);
        pick(order, next(order, AddressManagerListActivity.class));
        click(order, R.id.rl_my_invoice);
        pick(order, next(order, PaperManagerListActivity.class));
        click(order, R.id.rl_user_unit);
        pick(order, next(order, UserCompanyListActivity.class));
        click(order, R.id.tv_product_check_order);
        idleUntil("the order", () -> "下单成功".equals(lastToast()));
        String code = next(order, OffLinePayActivity.class).getIntent().getStringExtra("订单号");

        JSONObject line = new JSONObject(stub("GET", "/api/order/hmall/orderinfo/waybills?Order_Code=" + code, null))
                .getJSONArray("OrderDetailList").getJSONObject(0);
        // The first line of the order detail list carries the count, the unit price and the
        // extra-info entries in the dialog's row order.
        assertEquals(2, line.getInt("Commodity_Count"));
        assertEquals("75000.00", line.getString("Commodity_UnitPrice"));
        JSONArray info = line.getJSONArray("AddInfoList");
        assertEquals("用途", info.getJSONObject(0).getString("AddInfoTitle"));
        assertEquals("工程测量", info.getJSONObject(0).getString("AddInfoContent"));
        assertEquals("地铁一号线", info.getJSONObject(1).getString("AddInfoContent"));
    }

    @Test
    public void anOnSaleMachineSoldMeanwhileIsRefused() throws Exception {
        HomeActivity home = memberHome();
        templates(home.getIntent().getStringExtra("手机号"));
        PreferentialActivity sale = onSaleOffer(home);
        MyGridView machines = view(sale, R.id.gv_detail);
        tapItem(machines, 1);
        settle(600);
        click(sale, R.id.tv_buy);
        idleUntil("the purchase dialog", () -> dialog() instanceof IsLinkedCompanyDialog && dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.rl_normal).performClick());
        ProductCheckOrderInfoActivity order = next(sale, ProductCheckOrderInfoActivity.class);

        // meanwhile another buyer orders the one machine there is
        String other = newAccount();
        templates(other);
        // The detail string holds commodity 900001, count 1, price 52000.00 and short code 10112,
        // the same code sent as OnSaleShortCode with OnSale set to 1.
        JSONObject sold = new JSONObject(stub("POST", "/api/order/hmall/createorder/addinfo/pre", new JSONObject()
                .put("PhoneNumber", other).put("Order_Type", "1-1").put("Order_TotalPrice", "52000.00")
                .put("Order_PaymentMethod", "对公转账").put("OrderDetail", "900001,1,52000.00,10112;")
                .put("DeliveryInfo_Code", code(other, "addressform")).put("InvoiceInfo_Code", code(other, "invoiceform"))
                .put("UserInfo_Code", code(other, "userform")).put("OnSale", 1).put("OnSaleShortCode", 10112).toString()));
        // This endpoint replies with a capitalised Status read as a number, unlike the lowercase
        // string status of the template endpoints.
        assertEquals(0, sold.getInt("Status"));

        click(order, R.id.rl_pay_mode);
        idleUntil("the pay modes", () -> popup() != null && popup().isShowing());
        // Confirming without tapping a mode still gives the transfer mode, as the next assertion
        // shows.
        assertTrue(popup().getContentView().findViewById(R.id.tv_sure).performClick());
        assertEquals("对公转账", text(order, R.id.tv_pay_mode));
        click(order, R.id.rl_receiving_address);
        pick(order, next(order, AddressManagerListActivity.class));
        click(order, R.id.rl_my_invoice);
        pick(order, next(order, PaperManagerListActivity.class));
        click(order, R.id.rl_user_unit);
        pick(order, next(order, UserCompanyListActivity.class));
        click(order, R.id.tv_product_check_order);
        // On this path submitting opens a PaymentInfoDialog first, and the order is sent only once
        // its confirm is tapped.
        assertTrue(dialog() instanceof PaymentInfoDialog);
        assertTrue(dialog().findViewById(R.id.tv_sure).performClick());
        // The one unit has already gone to the other account, so the refusal toast comes back, and
        // the submit button is enabled again afterwards so the order can be retried.
        idleUntil("the refusal", () -> "库存不足".equals(lastToast()));
        assertTrue(view(order, R.id.tv_product_check_order).isEnabled());
    }

    /** The code of the account's first template of a kind ("addressform", "invoiceform", "userform"). */
    private static String code(String phone, String kind) throws Exception {
        // Worked example: kind "invoiceform" requests
        // /api/order/invoiceform?account_phonenum=<phone> and reads invoiceform_code from element
        // 0 of the returned array; an empty array makes getJSONObject(0) throw and fail the test.
        return new JSONArray(stub("GET", "/api/order/" + kind + "?account_phonenum=" + phone, null))
                .getJSONObject(0).getString(kind + "_code");
    }

    /** On the cart tab, chooses its one line and checks out; returns the order screen. */
    private static ProductCheckOrderInfoActivity checkOutTheCart(HomeActivity home) {
        click(home, R.id.rl_bottom_three);
        RecyclerView lines = view(home, R.id.lv_cart);
        // Exactly one line is awaited, so check-all selects only the line the test just added; any
        // other line in the cart would keep this condition false.
        idleUntil("the cart line", () -> lines.getChildCount() == 1);
        click(home, R.id.cb_check_all);
        click(home, R.id.btn_cart_check);
        return next(home, ProductCheckOrderInfoActivity.class);
    }
}
