package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import leica.team.zfam.hxsales.activity_base.CallActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.NoticeActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The notices from the my tab, a notice's page, and the contact page from the home tab. */
public class NoticeTest extends AppTestBase {

    @Test
    public void noticesListAndOpenAndContactsDialAndShowTheAddress() throws Exception {
        HomeActivity home = login();
        settle(1000);

        // My tab: the newest ordinary notice heads the list it opens.
        click(home, R.id.rl_bottom_two);
        idleUntil("the notice abstract", () -> text(home, R.id.tv_normal_notice).equals("积分商城新增礼品"));
        click(home, R.id.rl_my_normal_notice);
        NoticeActivity notices = next(home, NoticeActivity.class);
        assertEquals("公告", text(notices, R.id.tv_top));
        ListView list = view(notices, R.id.lv_notice);
        idleUntil("the notices", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        NoticeDetailsActivity notice = next(notices, NoticeDetailsActivity.class);
        assertTrue(page(notice).contains("春节期间"));

        // Home tab: the tip for non-members opens the contact page.
        click(home, R.id.rl_bottom_one);
        click(home, R.id.rl_tips);
        CallActivity call = next(home, CallActivity.class);
        GridView contacts = view(call, R.id.gv_contact);
        idleUntil("the contacts", () -> contacts.getAdapter() != null);
        assertEquals(4, contacts.getAdapter().getCount());

        // A phone number asks first, then opens the dialer with it.
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确认拨打电话吗？", ((TextView) ask.findViewById(R.id.tv_dialog_content)).getText().toString());
        ask.findViewById(R.id.tv_dialog_sure).performClick();
        Intent dial = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-1203", dial.getDataString());

        // A page entry opens the page the stand-in serves.
        contacts.performItemClick(contacts.getAdapter().getView(3, null, contacts), 3, 3);
        assertTrue(page(next(call, NoticeDetailsActivity.class)).contains("工作时间"));
    }

    private static String page(NoticeDetailsActivity details) throws Exception {
        String url = shadowOf((WebView) view(details, R.id.wv)).getLastLoadedUrl();
        return stub("GET", new java.net.URL(url).getFile(), null);
    }
}
