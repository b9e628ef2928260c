package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.Preferential.PreferentialActivity;
import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.MyGridView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps the mall tests share. */
final class MallSteps {

    private MallSteps() {
    }

    /** A new account that applied for personal membership (account_type 3) and was let in (1). */
    static String personalMember() throws Exception {
        String phone = AppTestBase.newAccount();
        AppTestBase.stub("POST", "/api/account/applicate", "{\"account_phonenum\":\"" + phone
                + "\",\"account_type\":3,\"detail_name\":\"Tester\",\"detail_IDnum\":\"110101199001011234\"}");
        AppTestBase.stub("POST", "/stub/review", "{\"account_phonenum\":\"" + phone + "\",\"pass\":\"1\"}");
        return phone;
    }

    /**
     * From the start, a personal member logs in and turns the member view on on the my page (the
     * switch members use to see member prices and buy), then goes back to the home tab.
     */
    static HomeActivity memberHome() throws Exception {
        HomeActivity home = AppTestBase.login(personalMember());
        AppTestBase.click(home, R.id.rl_bottom_two);
        Switch vip = AppTestBase.view(home, R.id.switch_vip_choose);
        AppTestBase.idleUntil("the member switch", vip::isShown);
        AppTestBase.settle(300);
        vip.performClick();
        assertTrue(vip.isChecked());
        AppTestBase.click(home, R.id.rl_bottom_one);
        return home;
    }

    /** On the home tab, taps a product of the first category's list; returns its details. */
    static CommodityLevelDetailsActivity product(HomeActivity home, int group, int position) {
        ExpandableListView products = AppTestBase.view(home, R.id.expand_product);
        AppTestBase.idleUntil("the home products", () -> grids(products).size() > group);
        AppTestBase.settle(600);
        tapItem(grids(products).get(group), position);
        return AppTestBase.next(home, CommodityLevelDetailsActivity.class);
    }

    /** On the home tab, opens the first on-sale offer and waits for its two machines. */
    static PreferentialActivity onSaleOffer(HomeActivity home) {
        HorizontalListView titles = AppTestBase.view(home, R.id.lv_title);
        AppTestBase.idleUntil("the category titles", () -> titles.getChildCount() == 4);
        AppTestBase.settle(600);
        tapItem(titles, 3);
        ListView offers = AppTestBase.view(home, R.id.lv_preferential);
        AppTestBase.idleUntil("the on-sale offers", () -> offers.getChildCount() == 2);
        AppTestBase.settle(600);
        tapItem(offers, 0);
        PreferentialActivity sale = AppTestBase.next(home, PreferentialActivity.class);
        MyGridView machines = AppTestBase.view(sale, R.id.gv_detail);
        AppTestBase.idleUntil("the machines", () -> machines.getChildCount() == 2);
        return sale;
    }

    /** Adds a cart line as the details screen's add-to-cart button does. */
    static void addToCart(String phone, String material, String model, String orderType, int count, String info) throws Exception {
        JSONObject r = new JSONObject(AppTestBase.stub("POST", "/api/trolley/add/addinfo", new JSONObject()
                .put("PhoneNumber", phone).put("Order_Type", orderType).put("Commodity_MaterialNumber", material)
                .put("Commodity_Instrumentmodel", model).put("Commodity_Count", String.valueOf(count))
                .put("AddInfoDetail", info).toString()));
        assertEquals(r.toString(), 0, r.getInt("Status"));
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    static List<GridView> grids(View v) {
        List<GridView> out = new ArrayList<>();
        if (v instanceof GridView) {
            out.add((GridView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(grids(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Taps an item of a list or grid the way a finger on its row does. */
    static void tapItem(android.widget.AdapterView<?> list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
