/*
 * The repair inquiry screen is reached from the my page. With only the notification number filled,
 * it is refused before any request. With two numbers that belong to different repairs, the lookup
 * fails and nothing opens. With a matching pair, the repair page opens and shows the order, model,
 * warranty, fault and a four-phase progress list. A wrong service password is also refused without
 * leaving the screen.
 */
package leica.team.zfam.hxsales;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.MaintenanceInquiryActivity;
import leica.team.zfam.hxsales.activity_base.ServiceInquiryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ServiceInquiryTest extends RecordsTestBase {

    @Test
    public void showsARepairsProgressByItsNumbers() throws Exception {
        HomeActivity home = login();
        myPage(home);
        click(home, R.id.rl_my_maintenance_inquiry);
        ServiceInquiryActivity inquiry = next(home, ServiceInquiryActivity.class);

        type(inquiry, R.id.et_notification_number, "N20240001");
        click(inquiry, R.id.btn_maintenance_inquiry);
        // This toast is checked without idling: the screen rejects the incomplete form before
        // sending anything.
        assertEquals("请填写完整信息", lastToast());

        // numbers of two different repairs: the stand-in finds none and the screen says so
        type(inquiry, R.id.et_fuselage_number, "SN180002");
        click(inquiry, R.id.btn_maintenance_inquiry);
        idleUntil("the refusal", () -> "未查询到维修信息，请核对通知单号和机身号".equals(lastToast()));
        // getNextStartedActivity takes the pending intent, if any. A null result shows the refusal
        // opened no screen.
        assertNull(shadowOf(inquiry).getNextStartedActivity());

        type(inquiry, R.id.et_fuselage_number, "SN160001");
        click(inquiry, R.id.btn_maintenance_inquiry);
        idleUntil("the repair page", () -> shadowOf(inquiry).peekNextStartedActivity() != null);
        MaintenanceInquiryActivity repair = next(inquiry, MaintenanceInquiryActivity.class);
        // The repair page fills its fields only after its own request answers, so the wait is on
        // the order number.
        idleUntil("the repair", () -> text(repair, R.id.tv_maintenance_order_number).equals("R20240001"));
        assertEquals("TS16", text(repair, R.id.tv_instrument_model));
        assertEquals("保修", text(repair, R.id.tv_guaranteed_or_not));
        assertEquals("开机后屏幕无显示", text(repair, R.id.tv_fault_description));
        ListView phases = view(repair, R.id.lv_maintenance_state);
        assertEquals(4, phases.getAdapter().getCount());
        // Position 2 is the third of the four phases. Passing a null convertView makes the adapter
        // build a fresh row.
        View repairing = phases.getAdapter().getView(2, null, phases);
        assertEquals("维修中", ((TextView) repairing.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("60%", ((TextView) repairing.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(View.VISIBLE, repairing.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void aWrongServicePasswordIsRefused() throws Exception {
        HomeActivity home = login();
        myPage(home);
        click(home, R.id.rl_my_maintenance_inquiry);
        ServiceInquiryActivity inquiry = next(home, ServiceInquiryActivity.class);
        // The user name and password fields are separate from the two repair-number fields, and
        // the order query button uses them.
        type(inquiry, R.id.et_user_name, "13700000001");
        type(inquiry, R.id.et_password, "wrong");
        click(inquiry, R.id.btn_order_query);
        idleUntil("the refusal", () -> "密码错误".equals(lastToast()));
        assertNull(shadowOf(inquiry).getNextStartedActivity());
    }
}
