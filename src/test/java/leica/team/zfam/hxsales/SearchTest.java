/*
 * Searches from the home tab and checks the results, recycled rows, opening a product, and the
 * search records. Typing TS and pressing Enter fills the results grid and the on-sale grid. A
 * product tap must start the details screen with its material number. A second SearchActivity,
 * started with the Marketing extra, must list the earlier words as one tag and return them as its
 * result when tapped.
 */
package leica.team.zfam.hxsales;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;

import leica.team.zfam.hxsales.activity_base.CommodityLevelDetailsActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_base.SearchActivity;
import leica.team.zfam.hxsales.model.SearchModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching from the home tab, opening a result, and the search records. */
public class SearchTest extends AppTestBase {

    @Test
    public void searchFindsProductsOpensOneAndKeepsTheWords() throws Exception {
        HomeActivity home = login();
        // Waits until the home product list has its adapter before opening search.
        idleUntil("the home products", () -> ((android.widget.ExpandableListView) view(home, R.id.expand_product))
                .getExpandableListAdapter() != null);
        click(home, R.id.img_search);
        SearchActivity search = next(home, SearchActivity.class);

        EditText words = view(search, R.id.et_search);
        shadowOf(search).setCurrentFocus(words); // the field a person types into has the focus
        words.setText("TS");
        // The Enter key on the focused field starts the search.
        words.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        GridView found = view(search, R.id.lv_search);
        idleUntil("the search results", () -> found.getAdapter() != null);
        // At least three results are needed, and the first one must match the typed words.
        assertTrue(found.getAdapter().getCount() >= 3);
        SearchModel.CommodityListBean first = (SearchModel.CommodityListBean) found.getAdapter().getItem(0);
        assertTrue(first.getCommodity_instrumentmodel().contains("TS"));
        GridView onSale = view(search, R.id.lv_onsale);
        assertEquals(1, onSale.getAdapter().getCount());
        // A row scrolled off and reused for a product without a remark shows no remark.
        int noted = -1, plain = -1;
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            String remark = ((SearchModel.CommodityListBean) found.getAdapter().getItem(i)).getRemark();
            if (remark == null || remark.isEmpty()) plain = i; else noted = i;
        }
        // Passing the row built for the remarked product as convertView imitates a scrolled,
        // reused row, so the adapter must clear tv_tips rather than keep the old remark.
        View row = found.getAdapter().getView(plain, found.getAdapter().getView(noted, null, found), found);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_tips)).getText().toString());

        // A product in use opens its details with its material number.
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);
        // The tap on the first result must start the details screen.
        Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(CommodityLevelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(first.getCommodity_material_number(), details.getStringExtra("material_number"));

        // The marketing tab opens the same screen for its records: the words searched come back
        // as a tag, and a tap hands them to the caller.
        Intent intent = new Intent(home, SearchActivity.class).putExtra("Marketing", "Marketing");
        // Started directly with the Marketing extra, the search screen shows records instead of
        // searching.
        SearchActivity records = start(intent);
        ViewGroup tags = view(records, R.id.tg_flow_layout);
        idleUntil("the search records", () -> tags.getChildCount() > 0);
        // Only TS was searched in this test, so exactly one tag is expected.
        assertEquals(1, tags.getChildCount());
        assertEquals("TS", findText(tags));
        // Tapping the tag must finish the screen with RESULT_OK and hand back the words as
        // recordContent.
        tags.getChildAt(0).performClick();
        assertTrue(records.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(records).getResultCode());
        assertEquals("TS", shadowOf(records).getResultIntent().getStringExtra("recordContent"));
    }

    /**
     * Searches depth-first and returns the first TextView's text, even when it is empty. It
     * returns null only when the tree holds no TextView.
     */
    private static String findText(android.view.View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = findText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }
}
