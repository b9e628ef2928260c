package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.util.DeleteCartDialog;
import leica.team.zfam.hxsales.util.EditNumDialog;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;

import static leica.team.zfam.hxsales.MallSteps.addToCart;
import static leica.team.zfam.hxsales.MallSteps.dialog;
import static leica.team.zfam.hxsales.MallSteps.memberHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart: its lines, counts (with the minimum), extra info, totals, delete. */
public class CartTest extends AppTestBase {

    private static JSONArray lines(String phone) throws Exception {
        return new JSONObject(stub("GET", "/api/trolley/list/addinfo?PhoneNumber=" + phone, null)).getJSONArray("TrolleyList");
    }

    @Test
    public void changesCountsAndExtraInfoTotalsTheChoiceAndDeletesALine() throws Exception {
        HomeActivity home = memberHome();
        String phone = home.getIntent().getStringExtra("手机号");
        addToCart(phone, "900001", "TS-100", "1-2", 1, "");
        // This extra info holds two entries, which show later as the two rows of the info dialog.
        addToCart(phone, "900002", "TS-200", "1-2", 2, "用途$工程测量;项目名称$地铁一号线;");

        click(home, R.id.rl_bottom_three);
        RecyclerView list = view(home, R.id.lv_cart);
        // The lines appear only once the cart's answer arrives after the tab is chosen.
        idleUntil("the cart lines", () -> list.getChildCount() == 2);
        assertEquals("共2件产品", text(home, R.id.tv_cart_title));
        View ts100 = list.getChildAt(0);
        View ts200 = list.getChildAt(1);
        assertEquals("全站仪 TS-200，测角精度 1 秒【S-0002】", ((TextView) ts200.findViewById(R.id.tv_name_cart)).getText().toString());
        assertEquals("(个人会员价)", ((TextView) ts200.findViewById(R.id.tv_price_tips)).getText().toString());

        // one more TS-100; TS-200 can't go below its minimum of two, typed or tapped
        assertTrue(ts100.findViewById(R.id.tv_cart_add).performClick());
        idleUntil("the new count", () -> {
            try {
                return lines(phone).getJSONObject(0).getInt("Commodity_Count") == 2;
            } catch (Exception e) {
                return false;
            }
        });
        // No looper work runs between the tap and the read, so the minimum refusal is shown at
        // once.
        assertTrue(ts200.findViewById(R.id.tv_cart_reduce).performClick());
        assertEquals("不能在减少了哦", lastToast());
        assertTrue(ts200.findViewById(R.id.tv_num_cart).performClick());
        Dialog edit = dialog();
        assertTrue(edit instanceof EditNumDialog);
        ((TextView) edit.findViewById(R.id.et_dialog_content)).setText("1");
        assertTrue(edit.findViewById(R.id.tv_dialog_sure).performClick());
        // Typing 1 into the count dialog is refused the same way, and the count stays 2.
        assertEquals("不能低于最低起购数量哦！", lastToast());
        assertEquals("2", ((TextView) ts200.findViewById(R.id.tv_num_cart)).getText().toString());
        // a count too large for an int leaves the line as it was
        assertTrue(ts200.findViewById(R.id.tv_num_cart).performClick());
        edit = dialog();
        ((TextView) edit.findViewById(R.id.et_dialog_content)).setText("99999999999");
        assertTrue(edit.findViewById(R.id.tv_dialog_sure).performClick());
        assertEquals("2", ((TextView) ts200.findViewById(R.id.tv_num_cart)).getText().toString());

        // the TS-200's extra info
        assertTrue(ts200.findViewById(R.id.tv_add_info).performClick());
        Dialog info = dialog();
        assertTrue(info instanceof IsLinkedCompanyDialog);
        ListView rows = info.findViewById(R.id.lv_add_info);
        idleUntil("the info rows", () -> rows.getChildCount() == 2);
        ((TextView) rows.getChildAt(1).findViewById(R.id.et_info)).setText("地铁二号线");
        // Kept so that the wait before totalling can tell when a new adapter has replaced it.
        RecyclerView.Adapter<?> before = list.getAdapter();
        assertTrue(info.findViewById(R.id.btn_sure).performClick());
        idleUntil("the saved info", () -> "补充信息已保存".equals(lastToast()));
        assertEquals("地铁二号线", lines(phone).getJSONObject(1).getJSONArray("AddInfoList").getJSONObject(1).getString("AddInfoContent"));

        // all chosen: 2 x 55000 + 2 x 71000
        idleUntil("the reloaded lines", () -> list.getAdapter() != before && list.getChildCount() == 2);
        click(home, R.id.cb_check_all);
        // TS-100 at count 2 gives 110000 and TS-200 at count 2 gives 142000, together 252000.00.
        assertEquals("￥252000.00", text(home, R.id.tv_price_all));

        // delete the TS-100
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_delete).performClick());
        assertTrue(dialog() instanceof DeleteCartDialog);
        assertTrue(dialog().findViewById(R.id.tv_dialog_sure).performClick());
        idleUntil("one line left", () -> "共1件产品".equals(text(home, R.id.tv_cart_title)));
        assertEquals("已删除", lastToast());
        assertEquals("900002", lines(phone).getJSONObject(0).getString("Commodity_MaterialNumber"));

        // The last line deleted and home left before the answer: the answer ends quietly.
        idleUntil("the reloaded line", () -> list.getChildCount() == 1);
        // The cart fragment's spinner is fetched while home is still alive, so it can be watched
        // after home is destroyed.
        View spinner = ((Fragment) ReflectionHelpers.getField(home, "fragmentThree")).getView().findViewById(R.id.progressbar_circle);
        assertTrue(list.getChildAt(0).findViewById(R.id.tv_delete).performClick());
        assertTrue(dialog().findViewById(R.id.tv_dialog_sure).performClick());
        leave(home);
        // The spinner going invisible shows that the deletion's answer was handled through to the
        // end after the screen was destroyed.
        idleUntil("the deletion's answer", () -> spinner.getVisibility() == View.INVISIBLE);
    }
}
