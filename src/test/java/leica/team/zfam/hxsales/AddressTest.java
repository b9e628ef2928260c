package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.activity_base.NewCreateReceiverActivity;
import leica.team.zfam.hxsales.activity_list.AddressManagerListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestBase {

    /** The screen for the account, opened as the my page's address entry opens it. */
    private static AddressManagerListActivity openList(String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManagerListActivity.class);
        intent.putExtra("账户手机号", phone);
        return start(intent);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    /** Fills the form, the region from the picker's first entries, and saves. */
    private static void fill(NewCreateReceiverActivity form, String name, String phone, String street) throws Exception {
        type(form, R.id.et_receiver, name);
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_rec_addr, street);
        // The region data comes in asynchronously, so each pass taps the city field again until
        // the latest dialog is showing and holds a view tagged submit.
        idleUntil("the region data", () -> {
            click(form, R.id.tv_select_city);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("submit") != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirms the picker's first entries; performClick is true only when a listener took the
        // tap.
        assertTrue(picker.getWindow().getDecorView().findViewWithTag("submit").performClick());
        // Gives the chosen region time to reach the form before it is saved.
        settle(100);
        click(form, R.id.btn_save);
    }

    /** Hands the editor's result back to the list, as Android does when the editor closes. */
    private static void back(Activity list, Activity form) {
        // The editor's result exists only once it has finished. receiveResult then matches the
        // editor's intent with the one the list started and delivers the code and data.
        idleUntil("the editor to close", form::isFinishing);
        shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    private static View row(AddressManagerListActivity list, int position) {
        RecyclerView rlv = view(list, R.id.rlv);
        // Rows bind after the list's answer and layout, so this waits until a holder exists at the
        // position.
        idleUntil("row " + position, () -> rlv.findViewHolderForAdapterPosition(position) != null);
        return rlv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void createsAnAddressThenEditsItAsTheDefault() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        AddressManagerListActivity list = openList(phone);

        click(list, R.id.tv_create_addr);
        NewCreateReceiverActivity form = next(list, NewCreateReceiverActivity.class);
        fill(form, "张三", "13912345678", "科技路1号");
        back(list, form);
        View row = row(list, 0);
        assertEquals("张三", rowText(row, R.id.tv_name));
        assertTrue(rowText(row, R.id.tv_addr).endsWith("科技路1号"));
        // A newly created address is not the default, so its label is empty.
        assertEquals("", rowText(row, R.id.tv_default));

        // Tapping the row's icon reopens the editor with that address, as the phone check below
        // shows.
        assertTrue(row.findViewById(R.id.rl_com_icon).performClick());
        NewCreateReceiverActivity edit = next(list, NewCreateReceiverActivity.class);
        assertEquals("13912345678", text(edit, R.id.et_phone));
        type(edit, R.id.et_rec_addr, "科技路2号");
        ((CheckBox) view(edit, R.id.cb)).setChecked(true);
        settle(100);
        click(edit, R.id.btn_save);
        back(list, edit);
        // Each poll fetches row 0 afresh, since the reload after the result can rebind it.
        idleUntil("the edited row", () -> rowText(row(list, 0), R.id.tv_addr).endsWith("科技路2号"));
        assertEquals("默认", rowText(row(list, 0), R.id.tv_default));
        // Still one row, so the edit replaced the address rather than adding one.
        assertEquals(1, ((RecyclerView) view(list, R.id.rlv)).getAdapter().getItemCount());
    }

    @Test
    public void aWrongPhoneNumberIsRefusedAndTheFormStays() throws Exception {
        String phone = login().getIntent().getStringExtra("手机号");
        AddressManagerListActivity list = openList(phone);
        click(list, R.id.tv_create_addr);
        NewCreateReceiverActivity form = next(list, NewCreateReceiverActivity.class);
        fill(form, "李四", "12345", "科技路3号");
        idleUntil("the refusal", () -> "手机号格式不正确".equals(lastToast()));
        assertFalse(form.isFinishing());
        assertEquals("[]", stub("GET", "/api/order/addressform?account_phonenum=" + phone, null));
    }
}
