/*
 * Covers the follow tab on the home page. The first test follows a product from its details, finds
 * it listed with its description and count, opens its details from the row, and unfollows it
 * through the confirmation dialog until the empty view shows. The second test sets up two follows
 * through the API and checks that rebinding a row to a product without a remark clears the remark
 * text. It then leaves home while an unfollow is in flight and waits for the sticky EventBus event
 * that the answer posts. Product access and dialog lookup come from MallSteps.
 */
package leica.team.zfam.hxsales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.util.CancleFollowDialog;

import static leica.team.zfam.hxsales.MallSteps.dialog;
import static leica.team.zfam.hxsales.MallSteps.product;
import static leica.team.zfam.hxsales.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A followed product is listed on the follow tab, opens from there, and can be unfollowed. */
public class FavouritesTest extends AppTestBase {

    @Test
    public void followsAProductThenOpensAndUnfollowsItFromTheFollowTab() throws Exception {
        HomeActivity home = login();
        // MallSteps.product opens the details of the product at the given position.
        CommodityLevelDetailsActivity details = product(home, 0, 0);
        idleUntil("the details", () -> text(details, R.id.tv_product_name).equals("全站仪 TS-100【S-0001】"));
        click(details, R.id.rl_product_follow);
        idleUntil("the follow", () -> "关注成功".equals(lastToast()));
        click(details, R.id.rl_return);

        click(home, R.id.rl_bottom_follow);
        RecyclerView list = view(home, R.id.lv_follow);
        // The child count counts laid-out rows, so exactly one means only the followed product is
        // shown.
        idleUntil("the followed product", () -> list.getChildCount() == 1);
        assertEquals("关注(1)", text(home, R.id.tv_follow_title));
        View row = list.getChildAt(0);
        // The row shows the product's description followed by its material code in brackets.
        assertTrue(texts(row).contains("全站仪 TS-100，测角精度 2 秒，含三脚架【S-0001】"));

        assertTrue(row.findViewById(R.id.rl_meeting_list_item_two).performClick());
        CommodityLevelDetailsActivity again = next(home, CommodityLevelDetailsActivity.class);
        idleUntil("its details", () -> text(again, R.id.tv_product_name).equals("全站仪 TS-100【S-0001】"));
        click(again, R.id.rl_return);

        // Delete does not unfollow at once; it first shows CancleFollowDialog, and only its sure
        // button sends the unfollow.
        assertTrue(row.findViewById(R.id.tv_delete).performClick());
        idleUntil("the unfollow question", () -> dialog() instanceof CancleFollowDialog && dialog().isShowing());
        assertTrue(dialog().findViewById(R.id.tv_dialog_sure).performClick());
        // The title count falls to zero, and the empty-list view becomes visible.
        idleUntil("the empty list", () -> "关注(0)".equals(text(home, R.id.tv_follow_title)));
        assertEquals("已取消关注", lastToast());
        assertEquals(View.VISIBLE, view(home, R.id.tv_follow_no).getVisibility());
    }

    @Test
    public void aRowBoundToAProductWithoutARemarkShowsNone() throws Exception {
        HomeActivity home = login();
        String phone = home.getIntent().getStringExtra("手机号");
        // The last followed comes first: the one with a remark.
        for (String material : new String[]{"900002", "900001"}) {
            stub("POST", "/api/collect/set", "{\"account_phonenum\":\"" + phone + "\",\"material_number\":\"" + material + "\",\"status\":1}");
        }
        click(home, R.id.rl_bottom_follow);
        RecyclerView list = view(home, R.id.lv_follow);
        // findViewHolderForAdapterPosition returns null until that position is laid out, so the
        // wait covers both the count and the holder.
        idleUntil("the followed products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("含三脚架", tips(row).getText().toString());

        ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).bindViewHolder(row, 1);
        assertEquals("", tips(row).getText().toString());

        // Unfollowed and left before the answer comes: the answer ends quietly.
        assertTrue(row.itemView.findViewById(R.id.tv_delete).performClick());
        assertTrue(dialog().findViewById(R.id.tv_dialog_sure).performClick());
        leave(home);
        // The unfollow's answer shows up as a sticky EventInfo with the message "follow"; the wait
        // ends when it arrives after home has gone.
        idleUntil("the unfollow's answer", () -> EventBus.getDefault().getStickyEvent(EventInfo.class) != null
                && "follow".equals(EventBus.getDefault().getStickyEvent(EventInfo.class).getmMsg()));
    }

    /**
     * The remark text view inside a follow-row holder.
     */
    private static TextView tips(RecyclerView.ViewHolder row) {
        return row.itemView.findViewById(R.id.tv_tips);
    }
}
