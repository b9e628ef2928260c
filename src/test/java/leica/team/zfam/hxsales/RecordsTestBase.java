package leica.team.zfam.hxsales;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.activity_list.SellListActivity;
import leica.team.zfam.hxsales.activity_list.SellTypeActivity;
import leica.team.zfam.hxsales.ima_multi_sele.activity.ImageGridActivity;
import leica.team.zfam.hxsales.ima_multi_sele.bean.ImageItem;
import leica.team.zfam.hxsales.ima_multi_sele.picker.ImagePicker;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the integral mall, sales record and service tests share: a logged-in personal member on
 * the my page, the record list and its type screen, the image picker's answer.
 */
public abstract class RecordsTestBase extends AppTestBase {

    /**
     * Each test is a new run of the app, but the tests share one JVM, and the app's clock starts
     * again with each test: the last tap time CheckCodeUtil keeps (to ignore taps under 500 ms
     * apart) is cleared, as a new process has it.
     */
    @Before
    public void forgetEarlierTaps() throws Exception {
        Field last = CheckCodeUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** The logged-in account's phone, as the app keeps it. */
    protected static String phoneOf(Activity activity) {
        return SPUtil.getStringByKey(activity, "phoneNum");
    }

    /** The home screen's my tab, once it shows the account. */
    protected static void myPage(HomeActivity home) {
        click(home, R.id.rl_bottom_two);
        idleUntil("the my page", () -> {
            TextView phone = home.findViewById(R.id.tv_phone);
            return phone != null && phone.getText().toString().equals(phoneOf(home));
        });
    }

    /**
     * Logs a new account in, has its personal membership application approved (as the back
     * office does), and opens the my page with the member switch on.
     */
    protected static HomeActivity memberOnMyPage() throws Exception {
        HomeActivity home = login();
        String phone = phoneOf(home);
        stub("POST", "/api/account/applicate", "{\"account_phonenum\":\"" + phone
                + "\",\"account_type\":\"3\",\"detail_name\":\"Tester\"}");
        stub("POST", "/stub/review", "{\"account_phonenum\":\"" + phone + "\",\"pass\":\"1\"}");
        myPage(home);
        idleUntil("the member switch", () -> {
            View choose = home.findViewById(R.id.rl_vip_choose);
            return choose != null && choose.getVisibility() == View.VISIBLE;
        });
        Switch vip = view(home, R.id.switch_vip_choose);
        if (!vip.isChecked()) {
            vip.performClick();
        }
        assertEquals(1, SPUtil.getIntegerByKey(home, "switch_vip_choose"));
        settle(200);
        return home;
    }

    /** The my page's sales overview entry: the record list. */
    protected static SellListActivity sellList(HomeActivity home) {
        click(home, R.id.tv_sell_all);
        SellListActivity list = next(home, SellListActivity.class);
        settle(500);
        return list;
    }

    /** The list's add button, then the type row with this label; returns the type screen. */
    protected static SellTypeActivity chooseType(SellListActivity list, String label) {
        click(list, R.id.tv_add);
        SellTypeActivity types = next(list, SellTypeActivity.class);
        RecyclerView rows = view(types, R.id.rlv);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_type)).getText().toString().equals(label)) {
                row = rows.getChildAt(i);
            }
        }
        assertTrue("no type row " + label, row != null && row.performClick());
        return types;
    }

    /**
     * After a form saved and closed: its result goes to the type screen, which closes and hands
     * its own result to the list, as Android delivers them; the list reloads.
     */
    protected static void backToList(SellListActivity list, SellTypeActivity types, Activity form) {
        idleUntil("the form to close", form::isFinishing);
        shadowOf(types).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertTrue(types.isFinishing());
        shadowOf(list).receiveResult(types.getIntent(), shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        settle(500);
    }

    /** The record list as it shows: "group / title / check state" for each row. */
    protected static ArrayList<String> rows(SellListActivity list) {
        ExpandableListView elv = view(list, R.id.elv);
        ExpandableListAdapter adapter = elv.getExpandableListAdapter();
        ArrayList<String> out = new ArrayList<>();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                View row = adapter.getChildView(g, c, false, null, elv);
                out.add(adapter.getGroup(g) + " / " + ((TextView) row.findViewById(R.id.meeting_habitate)).getText()
                        + " / " + ((TextView) row.findViewById(R.id.tv_check_result)).getText());
            }
        }
        return out;
    }

    /**
     * Taps the form's add-picture tile, chooses the album, and answers as the picker does with
     * one picture file.
     */
    protected static void pickPicture(Activity form) throws Exception {
        RecyclerView pictures = view(form, R.id.recyclerView);
        assertTrue(pictures.getChildAt(pictures.getChildCount() - 1).performClick());
        Dialog choice = ShadowDialog.getLatestDialog();
        ListView names = choice.findViewById(R.id.lv_select_dialog);
        assertEquals("相册", names.getAdapter().getItem(1));
        names.performItemClick(names.getChildAt(1), 1, 1);
        Intent asked = shadowOf(form).getNextStartedActivity();
        assertEquals(ImageGridActivity.class.getName(), asked.getComponent().getClassName());
        File photo = new File(form.getCacheDir(), "site-" + System.nanoTime() + ".jpg");
        BufferedImage site = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        site.getGraphics().fillRect(8, 8, 32, 24);
        ImageIO.write(site, "jpg", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(form).receiveResult(asked, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        settle(100);
    }

    /** The form's region picker (once its data has loaded), taking its first entries. */
    protected static String chooseRegion(Activity form) {
        idleUntil("the region data", () -> {
            click(form, R.id.tv_select_city);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getWindow().getDecorView().findViewWithTag("submit") != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.getWindow().getDecorView().findViewWithTag("submit").performClick());
        String region = text(form, R.id.et_select_city);
        assertTrue(region.length() > 0);
        return region;
    }

    /** Lets 600 ms pass on the app's clock: some screens take a second tap only 500 ms on. */
    protected static void pauseBetweenTaps() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }
}
