/*
 * Walks from the home screen's my page to the service inquiry, signs in to the service platform
 * with its own phone and password, and queries orders. An order number that does not belong to
 * this login draws a toast and starts nothing. An order number with its contract number opens the
 * order screen, whose company, invoice, waybill, count, status and three state steps are checked.
 */
package leica.team.zfam.hxsales;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.OrderQueryActivity;
import leica.team.zfam.hxsales.activity_base.OrderQueryInquiryActivity;
import leica.team.zfam.hxsales.activity_base.ServiceInquiryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OrderQueryTest extends RecordsTestBase {

    @Test
    public void logsInToTheServicePlatformAndFollowsAnOrder() throws Exception {
        HomeActivity home = login();
        myPage(home);
        click(home, R.id.rl_my_maintenance_inquiry);
        ServiceInquiryActivity inquiry = next(home, ServiceInquiryActivity.class);
        type(inquiry, R.id.et_user_name, "13700000001");
        type(inquiry, R.id.et_password, "service123");
        click(inquiry, R.id.btn_order_query);
        // The sign-in is answered asynchronously, so the test polls until the next screen has been
        // started; peek leaves that intent queued.
        idleUntil("the order query", () -> shadowOf(inquiry).peekNextStartedActivity() != null);
        OrderQueryActivity query = next(inquiry, OrderQueryActivity.class);

        // another company's order is not found for this login
        type(query, R.id.et_order_number, "DD20240505");
        click(query, R.id.btn_order_query);
        idleUntil("the refusal", () -> "请填写正确定的通知单号和机身号".equals(lastToast()));
        // getNextStartedActivity returning null proves that the refused query started no screen.
        assertNull(shadowOf(query).getNextStartedActivity());

        type(query, R.id.et_order_number, "DD20240320");
        type(query, R.id.et_contract_number, "HT20240315");
        click(query, R.id.btn_order_query);
        idleUntil("the order", () -> shadowOf(query).peekNextStartedActivity() != null);
        OrderQueryInquiryActivity order = next(query, OrderQueryInquiryActivity.class);
        idleUntil("the order's details", () -> text(order, R.id.tv_user_name_order).equals("华东测绘仪器有限公司"));
        assertEquals("FP20240401", text(order, R.id.tv_invoice_number));
        assertEquals("SF1234567890", text(order, R.id.tv_freight_bill_number));
        assertEquals("2", text(order, R.id.tv_number_of_goods));
        assertEquals("已发货", text(order, R.id.tv_order_status));
        ListView steps = view(order, R.id.lv_order_state);
        assertEquals(3, steps.getAdapter().getCount());
        // The first row of the state list is the signing step.
        assertEquals("已签收，签收人：前台", ((TextView) steps.getAdapter().getView(0, null, steps)
                .findViewById(R.id.tv_state)).getText().toString());
    }
}
