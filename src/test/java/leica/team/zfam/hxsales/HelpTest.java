/*
 * Loads the help, after-sales, manual and product-introduction pages and checks their content. For
 * WebView pages, page() takes the URL the WebView last loaded and fetches the same path through
 * stub, so content is checked on the served text rather than on the rendered page. The manual page
 * downloads a PDF into the cache directory and shows it in a ViewPager. For a manual that cannot
 * be downloaded, the second test expects an error toast and no pager.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import leica.team.zfam.hxsales.activity_base.AcceptActivity;
import leica.team.zfam.hxsales.activity_base.HelpActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.MaintenanceServiceActivity;
import leica.team.zfam.hxsales.activity_base.ManualActivity;
import leica.team.zfam.hxsales.activity_base.ProductIntroduceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help, after-sales, manual (PDF) and product introduction pages, served by the stand-in. */
public class HelpTest extends AppTestBase {

    @Test
    public void helpAfterSalesManualAndIntroductionPagesLoad() throws Exception {
        HomeActivity home = login();
        // settle gives home's startup work time to finish before the second tab is clicked.
        settle(1000);
        click(home, R.id.rl_bottom_two);
        click(home, R.id.rl_my_maintenance_service);
        assertTrue(page(next(home, MaintenanceServiceActivity.class)).contains("保修期内的非人为故障免费维修"));

        // The help page (opened with no extras by its callers) and its agreement link.
        HelpActivity help = start(new Intent(home, HelpActivity.class));
        assertTrue(page(help).contains("会员分为个人会员与单位会员"));
        click(help, R.id.tv_agreement);
        Intent accept = shadowOf(help).getNextStartedActivity();
        assertEquals(AcceptActivity.class.getName(), accept.getComponent().getClassName());
        // The agreement link opens AcceptActivity with the extra "help" set to "help".
        assertEquals("help", accept.getStringExtra("help"));

        // A manual, as a product's details hand it on: downloaded and shown page by page.
        ManualActivity manual = start(new Intent(home, ManualActivity.class)
                .putExtra("FileUrl", STUB + "/Image/home/manual_TS-100.pdf"));
        ViewGroup root = view(manual, R.id.rl_pdf_root);
        // The pager is added as the only child of rl_pdf_root once rendering is done, so both the
        // count and the type are polled.
        idleUntil("the manual's pages", () -> root.getChildCount() == 1 && root.getChildAt(0) instanceof ViewPager);
        assertEquals(3, ((ViewPager) root.getChildAt(0)).getAdapter().getCount());
        byte[] pdf = Files.readAllBytes(new File(manual.getCacheDir(), "manual_TS-100.pdf").toPath());
        // The saved file must begin with the PDF header; ISO-8859-1 maps each byte to one
        // character.
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
        // Sharing is enabled once the manual is on hand.
        assertTrue(view(manual, R.id.tv_share).isEnabled());

        // A product's introduction page: the address its details give.
        String phone = home.getIntent().getStringExtra("手机号");
        // The introduction address is the commodity_introduction_url field from the product's
        // level-2 detail for TS-100.
        String address = new JSONObject(stub("GET", "/api/order/hmall/commodity/level2/detail/Instrumentmodel?account_phonenum="
                + phone + "&material_number=900001&instrumentmodel=TS-100", null))
                .getJSONObject("Data").getString("commodity_introduction_url");
        ProductIntroduceActivity intro = start(new Intent(home, ProductIntroduceActivity.class).putExtra("产品介绍网址", address));
        // The WebView must load exactly the address passed in the extra.
        assertEquals(address, shadowOf((WebView) view(intro, R.id.wv)).getLastLoadedUrl());
        assertTrue(page(intro).contains("<html"));
    }

    @Test
    public void aManualTheStandInDoesNotHaveSaysSo() {
        // No manual is served under this name, so the download fails and the toast "数据加载错误" is
        // shown.
        ManualActivity manual = start(new Intent(RuntimeEnvironment.getApplication(), ManualActivity.class)
                .putExtra("FileUrl", STUB + "/Image/home/manual_none.pdf"));
        idleUntil("the download to fail", () -> "数据加载错误".equals(lastToast()));
        ViewGroup root = view(manual, R.id.rl_pdf_root);
        // On failure no ViewPager may be added, whatever else the root holds.
        for (int i = 0; i < root.getChildCount(); i++) {
            assertFalse(root.getChildAt(i) instanceof ViewPager);
        }
    }

    private static String page(Activity activity) throws Exception {
        String url = shadowOf((WebView) view(activity, R.id.wv)).getLastLoadedUrl();
        // getFile keeps both the path and the query string, so the WebView's request is sent again
        // through stub as GET.
        return stub("GET", new java.net.URL(url).getFile(), null);
    }
}
