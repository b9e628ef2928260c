/*
 * Provides the order helpers the other tests share and tests both ways of paying. placeOrder saves
 * an address, an invoice and a user form for the phone, reads back the newest code of each with
 * code, and posts an order that refers to all three. history opens the order list as the my page
 * does and waits for its first row, which rowView then reads, and orderInfo fetches the order as
 * the server keeps it. Online payment fails with either method and leaves the order at status "0".
 * A transfer needs a picked image, uploads it as evidence and leads to the result and order detail
 * screens.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import leica.team.zfam.hxsales.activity_base.HistoryOrderBaseInfoActivity;
import leica.team.zfam.hxsales.activity_base.OffLinePayActivity;
import leica.team.zfam.hxsales.activity_base.PayActivity;
import leica.team.zfam.hxsales.activity_base.PayResultActivity;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayTest extends AppTestBase {

    /**
     * An order of one FS-1 software licence, created as the check-order screen creates it, with
     * an address, an invoice and a user company saved as their screens save them.
     */
    static String placeOrder(String phone, String payment) throws Exception {
        // Each form post adds a row for this phone, and code later takes the last row, so the
        // order refers to the forms just saved even if the phone already has others.
        stub("POST", "/api/order/addressform", "{\"account_phonenum\":\"" + phone + "\",\"addressform_contact\":\"张三\","
                + "\"addressform_contact_phonenum\":\"13912345678\",\"addressform_address_region\":\"上海市浦东新区\","
                + "\"addressform_address_street\":\"科技路1号\",\"addressform_bldefault\":\"1\"}");
        stub("POST", "/api/order/invoiceform", "{\"account_phonenum\":\"" + phone + "\",\"invoiceform_type\":\"普票\","
                + "\"invoiceform_title\":\"演示科技有限公司\",\"invoiceform_IDnum\":\"91310000MA1FL0001X\","
                + "\"invoiceform_invocie_type\":\"1\",\"invoiceform_mail_contact\":\"张三\",\"invoiceform_mail_contact_phonenum\":\"13912345678\","
                + "\"invoiceform_mail_address_region\":\"上海市浦东新区\",\"invoiceform_mail_address_street\":\"科技路1号\"}");
        stub("POST", "/api/order/userform", "{\"account_phonenum\":\"" + phone + "\",\"userform_company\":\"演示科技有限公司\","
                + "\"userform_postcode\":\"200120\",\"userform_contact\":\"张三\",\"userform_contact_phonenum\":\"13912345678\","
                + "\"userform_paying_account\":\"演示科技有限公司\",\"userform_paying_bank\":\"中国银行\","
                + "\"userform_paying_account_number\":\"6222000011112222\"}");
        String address = code("/api/order/addressform", phone, "addressform_code");
        String invoice = code("/api/order/invoiceform", phone, "invoiceform_code");
        String user = code("/api/order/userform", phone, "userform_code");
        // The total 7000.00 here is the amount the pay and result screens are later expected to
        // show.
        JSONObject created = new JSONObject(stub("POST", "/api/order/hmall/createorder/addinfo/pre", "{\"PhoneNumber\":\"" + phone
                + "\",\"Order_Type\":\"1-1\",\"Order_TotalPrice\":\"7000.00\",\"Order_PaymentMethod\":\"" + payment
                + "\",\"UserInfo_Code\":\"" + user + "\",\"DeliveryInfo_Code\":\"" + address + "\",\"InvoiceInfo_Code\":\"" + invoice
                + "\",\"OrderDetail\":\"900011,1,7000.00,FS-1;\",\"TrolleyIDList\":\"\",\"Order_Message\":\"\",\"AddInfoDetail\":\"\","
                + "\"OnSale\":0,\"OnSaleShortCode\":0,\"ChangeInvoiceType\":\"1\",\"VirtualStatus\":0}"));
        // The full response is the assertion message, so a non-zero Status shows the server's
        // answer in the failure.
        assertEquals(created.toString(), 0, created.getInt("Status"));
        return created.getString("Order_Code");
    }

    /**
     * Lists the forms saved for the phone and returns the given key of the last one; an empty list
     * makes the index -1, and getJSONObject then throws JSONException.
     */
    private static String code(String path, String phone, String key) throws Exception {
        JSONArray rows = new JSONArray(stub("GET", path + "?account_phonenum=" + phone, null));
        return rows.getJSONObject(rows.length() - 1).getString(key);
    }

    /** The order history, opened as the my page opens it, showing its first row. */
    static HistoryOrderActivity history(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryOrderActivity.class);
        intent.putExtra("账户手机号", phone);
        intent.putExtra("账户名", "Tester");
        intent.putExtra("账户类型", "0");
        HistoryOrderActivity history = start(intent);
        RecyclerView rlv = view(history, R.id.rlv);
        // Waits until row 0 is bound, since rowView and the tests read it right after this
        // returns.
        idleUntil("the order row", () -> rlv.findViewHolderForAdapterPosition(0) != null);
        return history;
    }

    /**
     * Reads a view from the first row only; if that row is not laid out,
     * findViewHolderForAdapterPosition returns null and this throws NullPointerException.
     */
    static TextView rowView(HistoryOrderActivity history, int id) {
        RecyclerView rlv = view(history, R.id.rlv);
        return rlv.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    static JSONObject orderInfo(String orderCode) throws Exception {
        // Returns the OrderInfo object of the server's answer for the order, which the tests read
        // to check status, payment method and evidence.
        return new JSONObject(stub("GET", "/api/order/hmall/orderinfo/waybills?Order_Code=" + orderCode, null)).getJSONObject("OrderInfo");
    }

    @Test
    public void onlinePaymentStaysUnpaidAndTheScreenSaysSo() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        String order = placeOrder(phone, "在线支付");
        HistoryOrderActivity history = history(phone);
        assertEquals("未支付", rowView(history, R.id.tv_tips).getText().toString());
        assertTrue(rowView(history, R.id.tv_pay).performClick());
        PayActivity pay = next(history, PayActivity.class);
        assertEquals("7000.00", text(pay, R.id.tv_order_money_value));

        click(pay, R.id.rl_method_2);
        click(pay, R.id.btn_pay);
        idleUntil("the Alipay answer", () -> "支付失败".equals(lastToast()));
        click(pay, R.id.rl_method_1);
        click(pay, R.id.btn_pay);
        // The second toast is matched by its start and end only, so the text between them may
        // vary.
        idleUntil("the WeChat answer", () -> lastToast() != null && lastToast().startsWith("微信支付") && lastToast().endsWith("失败"));

        assertFalse(pay.isFinishing());
        // Neither failure closes the pay screen or moves the order off status "0".
        assertEquals("0", orderInfo(order).getString("Order_Status"));
    }

    @Test
    public void transferEvidenceIsUploadedAndAwaitsTheAudit() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        String order = placeOrder(phone, "对公转账");
        HistoryOrderActivity history = history(phone);
        assertTrue(rowView(history, R.id.tv_pay).performClick());
        OffLinePayActivity offline = next(history, OffLinePayActivity.class);
        idleUntil("the recipient account", () -> text(offline, R.id.tv_com_info_value).length() > 0);
        assertEquals("演示销售服务有限公司", text(offline, R.id.tv_com_info_value));

        // Submitting before any image is chosen is refused with a toast.
        click(offline, R.id.tv_submi);
        assertEquals("请上传凭证", lastToast());
        click(offline, R.id.tv_load_image);
        // btn_1 of the image dialog starts a gallery pick, and its intent is kept to answer it
        // below.
        click(offline, R.id.btn_1);
        Intent pick = shadowOf(offline).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 60 by 40 px PNG is registered under the picked Uri, so when the screen opens that Uri
        // through its content resolver it reads real image bytes.
        shadowOf(offline.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        // Hands the pick result to the screen as the gallery would, with the photo Uri as its
        // data.
        shadowOf(offline).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        click(offline, R.id.tv_submi);

        idleUntil("the result screen", () -> shadowOf(offline).peekNextStartedActivity() != null);
        PayResultActivity result = next(offline, PayResultActivity.class);
        assertEquals("结果已提交，请等待审核", text(result, R.id.tv_pay_status));
        assertEquals("7000.00", text(result, R.id.tv_pay_money_value));
        JSONObject info = orderInfo(order);
        assertEquals("0", info.getString("Order_Status"));
        assertEquals("对公转账", info.getString("Order_PaymentMethod"));
        String evidence = info.getString("Order_PaymentEvidence");
        assertTrue(evidence, evidence.contains("/Image/upload/"));
        // Fetches the stored evidence by its path from /Image/ on. For an evidence URL ending in
        // /Image/upload/a.jpg the request is /Image/upload/a.jpg, and a non-empty body shows that
        // the upload kept the file.
        assertFalse(stub("GET", evidence.substring(evidence.indexOf("/Image/")), null).isEmpty());

        click(result, R.id.tv_watch_order);
        HistoryOrderBaseInfoActivity details = next(result, HistoryOrderBaseInfoActivity.class);
        // Gives the details screen time for its requests before checking that the commission check
        // did not fail.
        settle(1000);
        assertNotEquals("检查佣金信息失败，请重新获取", lastToast());
        assertEquals(View.VISIBLE, view(details, R.id.tv_upload_commission_info).getVisibility());
    }
}
