/*
 * Walks one event through the marketing content screen. A QR sign-in is refused before joining,
 * the first event is praised from its row, and its detail and join form are opened. The join form
 * is refused until it is complete and then joined, after which the same QR code signs in. Server
 * state is read back through detail and the joined list. The test then checks the province strip's
 * filter and a praise left before its answer arrives.
 */
package leica.team.zfam.hxsales;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import leica.team.zfam.hxsales.UserConference.UserConferenceContentActivity;
import leica.team.zfam.hxsales.UserMarketing.ApplyOHActivity;
import leica.team.zfam.hxsales.UserMarketing.OHDetailActivity;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The marketing tab's events, praise, QR sign-in; the event detail and the join form. */
public class MarketingTest extends AppTestBase {

    /**
     * Fetches event OH01 as this phone sees it and returns its Data object, which holds
     * PraiseType, PraiseNum and JoinType.
     */
    private static JSONObject detail(String phone) throws Exception {
        return new JSONObject(stub("GET", "/api/oh/detail/app?OHCode=OH01&PhoneNumber=" + phone, null)).getJSONObject("Data");
    }

    @Test
    public void praisesJoinsAndSignsInToAnEvent() throws Exception {
        Context home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        UserConferenceContentActivity content = start(new Intent(home, UserConferenceContentActivity.class));
        ListView events = view(content, R.id.gv_oh);
        idleUntil("the events", () -> events.getAdapter() != null && events.getAdapter().getCount() == 4);
        settle(500);

        // Signing in by the event's QR code before joining: the stand-in refuses.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Sets the mnscan.result system property the scan returns. It stays set, so the scan after
        // joining reuses the same code.
        System.setProperty("mnscan.result", "LSOHSIGNIN_OH01");
        click(content, R.id.img_scan_marketing);
        idleUntil("the refusal", () -> "您尚未报名该活动，请先报名".equals(lastToast()));

        // Praise the first event from its row.
        ListAdapter list = events.getAdapter();
        assertTrue(list.getView(0, null, events).findViewById(R.id.rl_like).performClick());
        idleUntil("the praise", () -> "点赞成功".equals(lastToast()));
        assertEquals(1, detail(phone).getInt("PraiseType"));
        // A fresh row is built from the adapter so its like count shows the praise just stored,
        // matching PraiseNum.
        View row = events.getAdapter().getView(0, null, events);
        assertEquals(String.valueOf(detail(phone).getInt("PraiseNum")), ((TextView) row.findViewById(R.id.tv_like)).getText().toString());

        // Open it, then the join form.
        events.performItemClick(row, 0, 0);
        OHDetailActivity ohDetail = next(content, OHDetailActivity.class);
        idleUntil("the detail", () -> text(ohDetail, R.id.tv_member).startsWith("报名 ("));
        assertTrue(text(ohDetail, R.id.tv_heart).startsWith("点赞 ("));
        click(ohDetail, R.id.rl_member);
        ApplyOHActivity apply = next(ohDetail, ApplyOHActivity.class);
        // The join form fills in the applicant's name and phone from the account.
        idleUntil("the applicant's name", () -> text(apply, R.id.et_name_content).equals("Tester"));
        assertEquals(phone, text(apply, R.id.et_mobile_content));

        click(apply, R.id.btn_apply);
        // Position, company and industry are still empty, so the form refuses with a toast and
        // stays open.
        assertEquals("请补全所有信息", lastToast());

        ((TextView) view(apply, R.id.et_position_content)).setText("实验室主任");
        ((TextView) view(apply, R.id.et_company_content)).setText("测试医院");
        click(apply, R.id.tv_industry_content);
        idleUntil("the industries", () -> view(apply, R.id.ll_selector_industry).getVisibility() == View.VISIBLE);
        // Confirms the industry the selector starts on.
        click(apply, R.id.tv_sure);
        assertEquals("医疗健康", text(apply, R.id.tv_industry_content));
        click(apply, R.id.btn_apply);
        idleUntil("the join", apply::isFinishing);
        assertEquals("报名成功", lastToast());
        assertEquals(1, detail(phone).getInt("JoinType"));

        // Joined: the same QR code now signs in.
        click(content, R.id.img_scan_marketing);
        idleUntil("the sign-in", () -> "签到成功".equals(lastToast()));
        String joined = stub("GET", "/api/oh/list/joined?PhoneNumber=" + phone, null);
        assertTrue(joined, joined.contains("\"SignInType\":1"));

        // The province strip filters the list.
        AdapterView<?> provinces = view(content, R.id.lv_area);
        // Index 1 of the province strip is Shanghai, which holds a single event.
        provinces.performItemClick(provinces.getAdapter().getView(1, null, provinces), 1, 1);
        idleUntil("Shanghai's events", () -> events.getAdapter().getCount() == 1);
        assertEquals("病理数字化开放日·上海站", ((TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.tv_title)).getText().toString());

        // Praised and left before the answer comes: the answer ends quietly.
        assertTrue(events.getAdapter().getView(0, null, events).findViewById(R.id.rl_like).performClick());
        // Leaves the screen while the praise request is pending; its answer must still close the
        // wait dialog after the screen is gone.
        leave(content);
        idleUntil("the praise's answer", () -> !WaitDialog.isShow());
    }
}
