/*
 * Creates a user company from the company list, then a second one whose form is prefilled from a
 * visit posted to the stub server, and checks each new row. The screens are chained by hand: next
 * catches the activity a click started, and back waits for it to finish and hands its result to
 * the opener, because Robolectric does not deliver activity results on its own.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import leica.team.zfam.hxsales.activity_base.NewCreateUserComActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyFillListActivity;
import leica.team.zfam.hxsales.activity_list.UserCompanyListActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCompanyTest extends AppTestBase {

    /**
     * Sets the text directly on the view, with no keystrokes, which is enough for the form to read
     * it on save.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    /**
     * Fills every field with fixed contact and bank values, varying only the company name and
     * postcode, then presses save.
     */
    private static void fill(NewCreateUserComActivity form, String company, String postcode) {
        type(form, R.id.et_u_organization, company);
        type(form, R.id.et_contact_person, "赵六");
        type(form, R.id.et_contact_tel, "13922223333");
        type(form, R.id.et_pay_person, "赵六");
        type(form, R.id.actv_pay_bank, "招商银行");
        type(form, R.id.et_pay_account, "6225880011223344");
        type(form, R.id.et_post_code, postcode);
        settle(100);
        click(form, R.id.btn_save);
    }

    /** Hands a closing screen's result back to the one that started it. */
    private static void back(Activity to, Activity from) {
        // Result code and data are final only once the form has finished, so the result is not
        // read before then.
        idleUntil(from.getClass().getSimpleName() + " to close", from::isFinishing);
        // Robolectric's receiveResult runs the opener's onActivityResult with the request that
        // started the closing screen; without it the opener would not learn that anything changed.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static String company(UserCompanyListActivity list, int position) {
        RecyclerView rlv = view(list, R.id.rlv);
        // A view holder exists only after the row has been laid out, so the row is waited for
        // before its text is read.
        idleUntil("row " + position, () -> rlv.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rlv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_com_name1)).getText().toString();
    }

    @Test
    public void createsAUserCompanyAndAnotherFromTheFillList() throws Exception {
        // The logged-in screen carries the phone under "手机号", while the company list expects it
        // under "账户手机号".
        String phone = login().getIntent().getStringExtra("手机号");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserCompanyListActivity.class);
        intent.putExtra("账户手机号", phone);
        UserCompanyListActivity list = start(intent);

        click(list, R.id.tv_create_user);
        NewCreateUserComActivity form = next(list, NewCreateUserComActivity.class);
        fill(form, "华东理工实验室", "200237");
        back(list, form);
        assertEquals("华东理工实验室", company(list, 0));

        // Posts a visit record so that the fill list has a company to offer; its client name and
        // contact phone are what the prefilled form must show.
        stub("POST", "/api/sale/visit", "{\"account_phonenum\":\"" + phone + "\",\"visit_client_name\":\"复旦材料中心\","
                + "\"visit_client_contact\":\"钱八\",\"visit_client_contact_phonenum\":\"13944445555\","
                + "\"visit_purchase_instrumentmodel\":\"TS-100\",\"visit_purchase_count\":\"1\"}");
        click(list, R.id.tv_fill_user);
        UserCompanyFillListActivity fillList = next(list, UserCompanyFillListActivity.class);
        assertEquals(phone, text(fillList, R.id.tv_tel_method_value));
        RecyclerView visits = view(fillList, R.id.rlv);
        idleUntil("the visited company", () -> visits.getAdapter() != null && visits.findViewHolderForAdapterPosition(0) != null);
        // Tapping the first visited company opens a new company form with that visit's data.
        assertTrue(visits.findViewHolderForAdapterPosition(0).itemView.performClick());
        NewCreateUserComActivity fillForm = next(fillList, NewCreateUserComActivity.class);
        assertEquals("复旦材料中心", text(fillForm, R.id.et_u_organization));
        assertEquals("13944445555", text(fillForm, R.id.et_contact_tel));
        fill(fillForm, "复旦材料中心", "200433");
        back(fillList, fillForm);
        // Results travel back one screen at a time: the form to the fill list first, then the fill
        // list to the company list.
        back(list, fillList);
        // The list reloads after the result; the new company is expected after the first one, at
        // position 1.
        idleUntil("the second row", () -> ((RecyclerView) view(list, R.id.rlv)).getAdapter().getItemCount() == 2);
        assertEquals("复旦材料中心", company(list, 1));
    }
}
