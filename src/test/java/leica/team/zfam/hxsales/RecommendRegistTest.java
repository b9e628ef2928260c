/*
 * Recommends a new salesperson from a member's sales record form and tries three saves in order: a
 * short phone, a phone that already has an account, then a fresh phone. Only the last save closes
 * the form, after which the list must show the pending record and the sale list reply must carry
 * the recommended phone.
 */
package leica.team.zfam.hxsales;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.AddRecommendRegistActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RecommendRegistTest extends RecordsTestBase {

    @Test
    public void recommendsANewUserAndListsIt() throws Exception {
        HomeActivity home = memberOnMyPage();
        String phone = phoneOf(home);
        SellListActivity list = sellList(home);
        SellTypeActivity types = chooseType(list, "推荐新业务人员注册");
        AddRecommendRegistActivity form = next(types, AddRecommendRegistActivity.class);

        type(form, R.id.et_name, "李雷");
        // Seven digits fail the format check before any request, so the toast can be asserted
        // right after the tap without waiting.
        type(form, R.id.et_tel, "1391234");
        settle(100);
        click(form, R.id.btn_save);
        assertEquals("手机号格式不正确", lastToast());

        // someone who already has an account: the stand-in refuses, the form says so and stays
        type(form, R.id.et_tel, phone);
        settle(100);
        click(form, R.id.btn_save);
        idleUntil("the refusal", () -> "该手机号已注册，无需推荐".equals(lastToast()));
        // The refused form stays open, and the same form takes the next phone.
        assertFalse(form.isFinishing());

        String friend = newPhone();
        type(form, R.id.et_tel, friend);
        settle(100);
        click(form, R.id.btn_save);
        // Hands the form's result to the type screen and the type screen's result to the list,
        // then lets the list reload.
        backToList(list, types, form);
        assertEquals("提交成功，等待审核", lastToast());
        idleUntil("the new record", () -> rows(list).contains("推荐新业务人员注册 / 推荐注册：李雷 / 待审核"));
        // The first record in the account's sale list reply is taken to be this recommendation,
        // and its contact must be the fresh phone.
        JSONObject record = new JSONArray(stub("GET", "/api/sale/list?account_phonenum=" + phone, null)).getJSONObject(0);
        assertEquals(friend, record.getString("recommend_register_contact_phonenum"));
    }
}
