/*
 * Checks the exhibition prizes against the account's scans. A room code scanned from the home
 * screen opens the player, whose float window leads to a grid of three prizes. One prize is locked
 * for lack of scans, one is out of stock, and the first is exchanged by post. After that, the
 * prize screen shows the exchanged prize and an on-site prize code for the same account is
 * refused. The second test has another account scan this account's on-site prize code first, so
 * the postal exchange is refused and its form stays open.
 */
package leica.team.zfam.hxsales;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.tencent.liteav.demo.player.demo.SuperPlayerActivity;
import com.tencent.liteav.demo.player.exihibition.PrizeActivity;
import com.tencent.liteav.demo.player.exihibition.PrizeInfoActivity;

import org.junit.Test;

import leica.team.zfam.hxsales.UserExihibition.PrizeResultActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.util.SPUtil;

import static leica.team.zfam.hxsales.SolutionTest.open;
import static leica.team.zfam.hxsales.SolutionTest.toasted;
import static leica.team.zfam.hxsales.SolutionTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scan count unlocks prizes; one is exchanged and then shown as the account's prize. */
public class PrizeTest extends AppTestBase {

    @Test
    public void scanCountUnlocksAPrizeWhichIsExchangedOnce() throws Exception {
        HomeActivity home = login();
        SuperPlayerActivity player = scan(home, "LSRoomID_LS1001", SuperPlayerActivity.class);
        click(player, R.id.tv_float_window);
        PrizeActivity prizes = open(player, PrizeActivity.class);
        idleUntil("the prizes", () -> ((GridView) view(prizes, R.id.gv_prize)).getAdapter() != null);
        assertEquals("已扫码1次", text(prizes, R.id.tv_info));
        GridView grid = view(prizes, R.id.gv_prize);
        assertEquals(3, grid.getAdapter().getCount());

        tap(grid, 1); // needs two scans: still locked, nothing opens
        tap(grid, 2); // unlocked but none left
        assertTrue(toasted("该奖品库存不足"));
        tap(grid, 0);
        // The intent is peeked before the form is opened, so it can be answered with the form's
        // result later.
        Intent asked = shadowOf(prizes).peekNextStartedActivity();
        PrizeInfoActivity form = open(prizes, PrizeInfoActivity.class);
        assertEquals("定制U盘", text(form, R.id.tv_tip));
        ((EditText) view(form, R.id.et_name_content)).setText("张三");
        ((EditText) view(form, R.id.et_address_content)).setText("上海市浦东新区");
        ((EditText) view(form, R.id.et_address_detailed)).setText("张江路1号");
        click(form, R.id.btn_apply);
        idleUntil("the exchange answer", form::isFinishing);
        assertTrue(toasted("兑换成功"));

        // Feeds the form's result code back to the prize screen by hand, as its finished form
        // would.
        shadowOf(prizes).receiveResult(asked, shadowOf(form).getResultCode(), null);
        idleUntil("the exchanged prize", () -> text(prizes, R.id.tv_title).equals("已兑换奖品"));
        assertEquals("定制U盘", text(prizes, R.id.tv_exchange_prize_name));
        assertEquals("兑换地址：上海市浦东新区张江路1号", text(prizes, R.id.tv_exchange_address));

        // One prize per winner: the winner's on-site prize code, scanned now, is refused.
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        // The code is built from this account's phone, the prize name and the room, the same shape
        // the second test posts from another account.
        PrizeResultActivity onSite = scan(home, "OHPrize_" + phone + "_定制U盘_0_LS1001", PrizeResultActivity.class);
        idleUntil("the refusal", () -> toasted("该用户已兑换过奖品"));
        // The result screen shows no prize text after the refusal.
        assertEquals("", text(onSite, R.id.tv_prize_result));
    }

    /** The other way: a prize the winner had on site (the staff's phone scanned its code) is not posted too. */
    @Test
    public void aPrizeHadOnSiteIsNotExchangedByPost() throws Exception {
        HomeActivity home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        // Another account posts the scan of this account's on-site code before any exchange, so
        // the later postal exchange finds the prize already taken.
        stub("POST", "/api/expo/scan/prize", "{\"account_phonenum\":\"" + newAccount()
                + "\",\"QRCodeContent\":\"OHPrize_" + phone + "_定制U盘_0_LS1001\"}");
        SuperPlayerActivity player = scan(home, "LSRoomID_LS1001", SuperPlayerActivity.class);
        click(player, R.id.tv_float_window);
        PrizeActivity prizes = open(player, PrizeActivity.class);
        idleUntil("the prizes", () -> ((GridView) view(prizes, R.id.gv_prize)).getAdapter() != null);
        tap(view(prizes, R.id.gv_prize), 0);
        PrizeInfoActivity form = open(prizes, PrizeInfoActivity.class);
        ((EditText) view(form, R.id.et_name_content)).setText("张三");
        ((EditText) view(form, R.id.et_address_content)).setText("上海市浦东新区");
        ((EditText) view(form, R.id.et_address_detailed)).setText("张江路1号");
        click(form, R.id.btn_apply);
        idleUntil("the refusal", () -> lastToast() != null && lastToast().endsWith("现场领取过定制U盘，每人限领一份奖品"));
        // The refused form stays open, unlike the successful exchange in the first test.
        assertFalse(form.isFinishing());
    }

    /**
     * Clicks an item with a freshly built row view and the position as its id, then runs the main
     * looper so the click's work is done before the next step.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
