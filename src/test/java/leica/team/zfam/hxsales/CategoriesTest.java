/*
 * Drives the product details screen in one Robolectric test. The test goes from the home page into
 * a product, then through one of its industry tiles to a solution list and that solution's web
 * page. Back on the same details screen, it uses the type popup to switch to another product of
 * the family, whose name and price then replace the first's. Helpers from MallSteps and
 * AppTestBase open screens and tap items, and each idleUntil takes a label and a condition the
 * screen must reach before the test goes on.
 */
package leica.team.zfam.hxsales;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.ProductIndustryActivity;
import leica.team.zfam.hxsales.activity_base.ProductIndustryDetailsActivity;

import static leica.team.zfam.hxsales.MallSteps.grids;
import static leica.team.zfam.hxsales.MallSteps.popup;
import static leica.team.zfam.hxsales.MallSteps.product;
import static leica.team.zfam.hxsales.MallSteps.tapItem;
import static leica.team.zfam.hxsales.MallSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's industries and their solutions; the family's hardware, software and add-ons. */
public class CategoriesTest extends AppTestBase {

    @Test
    public void opensAnIndustrySolutionAndSwitchesToTheFamilysSoftware() throws Exception {
        HomeActivity home = login();
        CommodityLevelDetailsActivity details = product(home, 0, 0);
        // The name joins the product name and its code in brackets, so this wait proves the
        // details for indices 0, 0 have loaded, not just that the screen opened.
        idleUntil("the details", () -> text(details, R.id.tv_product_name).equals("全站仪 TS-100【S-0001】"));

        // an industry of the product, its solutions, one solution's page
        GridView cases = view(details, R.id.gv_product_case);
        // Item 1 of the case grid is the industry tapped next; its first text holds the industry
        // name.
        assertEquals("道路桥梁", texts(cases.getChildAt(1)).get(0));
        tapItem(cases, 1);
        ProductIndustryActivity industry = next(details, ProductIndustryActivity.class);
        GridView solutions = view(industry, R.id.gv_product_industry);
        // Both the adapter and exactly one child are awaited, since the solutions arrive after the
        // screen starts and an unloaded grid has no child 0 to read or tap.
        idleUntil("the solutions", () -> solutions.getAdapter() != null && solutions.getChildCount() == 1);
        assertTrue(texts(solutions.getChildAt(0)).contains("道路中线放样"));
        tapItem(solutions, 0);
        ProductIndustryDetailsActivity page = next(industry, ProductIndustryDetailsActivity.class);
        WebView web = view(page, R.id.wv);
        // The solution page's URL is the STUB base followed by the solution's HTML path; shadowOf
        // reads the last URL the WebView was asked to load.
        assertEquals(STUB + "/Image/mall/solution/S-ROAD-1.html", shadowOf(web).getLastLoadedUrl());

        // the family by type: hardware, localised software, software, add-ons; pick the software
        click(details, R.id.rl_product_type);
        // The popup must be showing before its content view is read, since popup() can still be
        // null right after the click.
        idleUntil("the type popup", () -> popup() != null && popup().isShowing());
        View content = popup().getContentView();
        // The texts come in heading and item pairs: four groups of one item each, eight strings in
        // all.
        assertEquals(List.of("硬件", "全站仪 TS-100，测角精度 2 秒，含三脚架", "本地化软件", "机载测量软件 FS-1 中文版，放样与道路模块",
                "软件", "内业处理软件 OS-1，平差与成图", "附件", "棱镜套装 PR-1，含对中杆"),
                texts(content.findViewById(R.id.expand_product_type)));
        // Grid index 2 is the third group, the software one, which the protect-name check below
        // confirms by showing the OS-1 item.
        GridView software = grids(content).get(2);
        tapItem(software, 0);
        assertEquals("内业处理软件 OS-1，平差与成图", ((TextView) content.findViewById(R.id.tv_protect_name)).getText().toString());
        assertTrue(content.findViewById(R.id.tv_sure).performClick());
        // Confirming reloads the details in place: the same activity now shows OS-1 with code
        // S-0012 and its retail price.
        idleUntil("the software's details", () -> text(details, R.id.tv_product_name).equals("内业软件 OS-1【S-0012】"));
        assertEquals("￥9000.00(商城零售价)", text(details, R.id.tv_product_price_normal));
    }
}
