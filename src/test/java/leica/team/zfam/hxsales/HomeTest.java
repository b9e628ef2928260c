package leica.team.zfam.hxsales;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.google.zxing.client.android.MNScanManager;

import java.io.File;

import leica.team.zfam.hxsales.Preferential.PreferentialActivity;
import leica.team.zfam.hxsales.activity_base.BannerDetailsActivity;
import leica.team.zfam.hxsales.UserConference.UserConferenceActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.NoticeDetailsActivity;
import leica.team.zfam.hxsales.util.HorizontalListView;
import leica.team.zfam.hxsales.util.MyStyleDialog;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab after login: notice alert, banners, category titles, products, on-sale list. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsNoticeBannersAndProductsAndOpensABanner() throws Exception {
        HomeActivity home = login();
        ExpandableListView products = view(home, R.id.expand_product);
        idleUntil("the first category's products", () -> products.getExpandableListAdapter() != null);

        // The notice alert the stand-in holds is shown once, in the membership tip dialog,
        // and its version is kept as seen.
        Dialog tip = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyStyleDialog) tip = d;
        }
        assertNotNull(tip);
        String alertUrl = shadowOf((WebView) tip.findViewById(R.id.wv)).getLastLoadedUrl();
        assertTrue(alertUrl, alertUrl.endsWith("/Image/home/noticeAlert.html"));
        assertEquals(1, SPUtil.getIntegerByKey(home, "NoticeVersion"));

        // Two visible banners of three seeded; the first category's groups of products.
        ViewPager banners = (ViewPager) ((ViewGroup) view(home, R.id.banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(2, products.getExpandableListAdapter().getGroupCount());
        assertEquals("高精度全站仪", products.getExpandableListAdapter().getGroup(0));
        assertEquals(4, ((HorizontalListView) view(home, R.id.lv_title)).getAdapter().getCount());

        // A tap on the banner opens its page.
        banners.getChildAt(0).performClick();
        BannerDetailsActivity details = next(home, BannerDetailsActivity.class);
        String url = shadowOf((WebView) view(details, R.id.wv)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/Image/home/banner1.html"));
    }

    @Test
    public void theOnSaleTitleShowsItsOffersAndOpensOne() throws Exception {
        HomeActivity home = login();
        HorizontalListView titles = view(home, R.id.lv_title);
        idleUntil("the category titles", () -> titles.getAdapter() != null && titles.getChildCount() == 4);
        settle(500);

        // "特价专区" switches from the product list to the offers of the first on-sale entry.
        titles.performItemClick(titles.getChildAt(3), 3, 3);
        ListView offers = view(home, R.id.lv_preferential);
        idleUntil("the on-sale offers", () -> offers.getAdapter() != null);
        assertEquals(View.VISIBLE, view(home, R.id.rl_preferential).getVisibility());
        assertEquals(2, offers.getAdapter().getCount());

        offers.performItemClick(offers.getAdapter().getView(1, null, offers), 1, 1);
        // The offer's page belongs to the mall's on-sale details; the intent carries its code.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PreferentialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1012, intent.getIntExtra("ShortCode", 0));
    }

    @Test
    public void scanningASolutionCodeOpensItsPageAndTheExhibitionEntryChecksTheLevel() throws Exception {
        HomeActivity home = login();
        settle(1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // An exhibition stand's code opens the solution's page.
        System.setProperty(MNScanManager.RESULT_PROPERTY, "LSHTMLID_LS1001");
        try {
            click(home, R.id.rl_scan);
            idleUntil("the solution page", () -> shadowOf(home).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty(MNScanManager.RESULT_PROPERTY);
        }
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("数字病理全流程解决方案", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("noticeUrl").endsWith("/Image/player/LS1001.html"));

        // A code of no kind the app knows.
        System.setProperty(MNScanManager.RESULT_PROPERTY, "hello");
        try {
            click(home, R.id.rl_scan);
            idleUntil("the wrong-code message", () -> "请扫描正确的二维码".equals(lastToast()));
        } finally {
            System.clearProperty(MNScanManager.RESULT_PROPERTY);
        }

        // The exhibition entry asks the account's exhibition level; a new user signs up first.
        View meeting = view(home, R.id.img_meeting);
        idleUntil("the exhibition entry", () -> meeting.getVisibility() == View.VISIBLE);
        click(home, R.id.img_meeting);
        idleUntil("the conference screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(UserConferenceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Tapped again and home left before the answer: the answer ends quietly.
        click(home, R.id.img_meeting);
        leave(home);
        idleUntil("the level's answer", () -> !WaitDialog.isShow());

        // A newer build on the stand-in: home, started again, offers the update and downloads it
        // (to the phone's external storage) for the installer.
        stub("POST", "/stub/version", "{\"build_num\":" + (home.code + 1) + "}");
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            HomeActivity again = start(home.getIntent());
            idleUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE) != null);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleUntil("the installer", () -> shadowOf(again).peekNextStartedActivity() != null);
            ProgressBar progress = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.update_progress);
            assertTrue(progress.getProgress() > 0);
            assertEquals(32 * 1024, new File(again.getExternalFilesDir(null), "hmall/hmall.apk").length());
            Intent install = shadowOf(again).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            stub("POST", "/stub/version", "{\"build_num\":" + home.code + "}");
        }
    }
}
