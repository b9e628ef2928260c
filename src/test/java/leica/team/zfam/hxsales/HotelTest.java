/*
 * Drives the hotel part of the conference flow on the running app. Each test logs in, and the
 * first shows that the hotel screen closes itself until the account is signed up with an invite
 * code. After sign-up it books a room from the room picker, opens the booking from the order list
 * and fills its guest fields. It then reads the saved order and guest back through `stub`, whose
 * reply is parsed as JSON. The second test posts a booking and stage 2 beforehand, and puts stage
 * 1 back in `finally` so later tests see stage 1. The last test checks row reuse in
 * `ReserveAdapter` without any screen.
 */
package leica.team.zfam.hxsales;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;

import leica.team.zfam.hxsales.UserConference.HotelInfoActivity;
import leica.team.zfam.hxsales.UserConference.HotelOrderActivity;
import leica.team.zfam.hxsales.UserConference.HotelReserveActivity;
import leica.team.zfam.hxsales.UserConference.HotelRoomInfo2Activity;
import leica.team.zfam.hxsales.UserConference.HotelRoomInfoActivity;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.adapter.ReserveAdapter;
import leica.team.zfam.hxsales.model.ReserveRoomModel;
import leica.team.zfam.hxsales.util.SPUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotels, booking rooms, the orders and the guests of a room; the change application. */
public class HotelTest extends AppTestBase {

    /** The home page's hotel tile. */
    private static HotelInfoActivity openHotels(HomeActivity home) {
        // `ConferenceTest.tile` gives the tile's position for a label, or a negative number while
        // the tiles are not loaded yet, so the wait ends once the hotel tile exists.
        GridView tiles = view(home, R.id.gv_category);
        idleUntil("the hotel tile", () -> ConferenceTest.tile(tiles, "酒店预订") >= 0);
        int at = ConferenceTest.tile(tiles, "酒店预订");
        // The row passed in is a fresh view from the adapter rather than an on-screen child, so
        // the click works even before the grid is laid out.
        tiles.performItemClick(tiles.getAdapter().getView(at, null, tiles), at, at);
        return next(home, HotelInfoActivity.class);
    }

    /**
     * Registers the invite code for the phone, which the hotel screen needs before it lists hotels
     * instead of closing with the refusal toast.
     */
    private static void signUp(String phone) throws Exception {
        stub("POST", "/api/mainpage/expo/icode", "{\"account_phonenum\":\"" + phone + "\",\"InviteCode\":\"520131\"}");
    }

    /** Adds one room of the first room style and confirms the booking dialog. */
    private static void addOneRoomAndConfirm(HotelRoomInfoActivity rooms) {
        GridView styles = view(rooms, R.id.gv_hotel_room_info);
        idleUntil("the room styles", () -> styles.getAdapter() != null);
        settle(300);
        // The + tap and the count check act on this one detached row view, so the count read back
        // is the one this tap changed.
        View first = styles.getAdapter().getView(0, null, styles);
        assertTrue(first.findViewById(R.id.tv_add).performClick());
        assertEquals("1", ((TextView) first.findViewById(R.id.tv_num_room)).getText().toString());
        click(rooms, R.id.btn_sure);
        // Confirms through the latest dialog, which must be the one `btn_sure` on the room screen
        // has just shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
    }

    /** Opens the wheel of a field and takes its first entry. */
    private static void pickFirst(HotelReserveActivity reserve, Runnable open) {
        // `open` must make the wheel panel `rl_time` visible; `tv_sure` then takes the wheel's
        // current entry, which is the first one since the wheel has not been turned.
        open.run();
        idleUntil("the wheel", () -> view(reserve, R.id.rl_time).getVisibility() == View.VISIBLE);
        click(reserve, R.id.tv_sure);
    }

    @Test
    public void booksARoomAndFillsItsGuest() throws Exception {
        HomeActivity home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        HotelInfoActivity refused = openHotels(home);
        // The screen finishes itself and toasts the refusal, because the account has not been
        // signed up yet.
        idleUntil("the refusal", () -> refused.isFinishing());
        assertEquals("您尚未报名参会，无法预订酒店", lastToast());

        signUp(phone);
        HotelInfoActivity hotels = openHotels(home);
        ListView list = view(hotels, R.id.gv_hotel_info);
        idleUntil("the hotels", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        HotelRoomInfoActivity rooms = next(hotels, HotelRoomInfoActivity.class);
        // a room count too large for an int leaves the row as it was
        GridView styles = view(rooms, R.id.gv_hotel_room_info);
        idleUntil("the room styles", () -> styles.getAdapter() != null);
        // The edits below go through the row's count dialog. "99999999999" is above
        // Integer.MAX_VALUE (2147483647), and the row must still show the count it had before.
        View row = styles.getAdapter().getView(0, null, styles);
        String count = ((TextView) row.findViewById(R.id.tv_num_room)).getText().toString();
        assertTrue(row.findViewById(R.id.tv_num_room).performClick());
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.et_dialog_content)).setText("99999999999");
        assertTrue(edit.findViewById(R.id.tv_dialog_sure).performClick());
        assertEquals(count, ((TextView) row.findViewById(R.id.tv_num_room)).getText().toString());
        // nor one above the rooms left, which the + button also refuses
        assertTrue(row.findViewById(R.id.tv_num_room).performClick());
        edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.et_dialog_content)).setText("999");
        assertTrue(edit.findViewById(R.id.tv_dialog_sure).performClick());
        assertEquals(count, ((TextView) row.findViewById(R.id.tv_num_room)).getText().toString());
        assertEquals("已达到可预订房间数上限", lastToast());
        // A count added on the first date is not booked for the second one.
        assertTrue(row.findViewById(R.id.tv_add).performClick());
        RecyclerView dates = view(rooms, R.id.recycler_date);
        dates.scrollToPosition(1);
        idleUntil("the second date", () -> dates.findViewHolderForAdapterPosition(1) != null);
        Object firstDateRooms = styles.getAdapter();
        assertTrue(dates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_day).performClick());
        idleUntil("the second date's rooms", () -> styles.getAdapter() != firstDateRooms);
        // With nothing added on the second date, confirming books nothing, and the button stays
        // enabled.
        click(rooms, R.id.btn_sure);
        assertTrue(view(rooms, R.id.btn_sure).isEnabled());
        // Clears the toasts so the booking wait below sees only the toast from this booking.
        ShadowToast.reset();
        addOneRoomAndConfirm(rooms);
        idleUntil("the booking", () -> "预订成功".equals(lastToast()));

        click(hotels, R.id.tv_order);
        HotelOrderActivity orders = next(hotels, HotelOrderActivity.class);
        ExpandableListView hotelsBooked = view(orders, R.id.expand_hotel_order);
        idleUntil("the order", () -> hotelsBooked.getExpandableListAdapter() != null
                && hotelsBooked.getExpandableListAdapter().getGroupCount() == 1);
        // Group 0 is the booked hotel; its child view is a list of the rooms booked in it.
        ListView booked = (ListView) hotelsBooked.getExpandableListAdapter().getChildView(0, 0, true, null, hotelsBooked);
        booked.performItemClick(booked.getAdapter().getView(0, null, booked), 0, 0);
        HotelReserveActivity reserve = next(orders, HotelReserveActivity.class);
        // Waits until the latest dialog, the loading dialog, is no longer showing, so the guest
        // fields are not overwritten after being typed.
        idleUntil("the guests", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        settle(300);

        ((TextView) view(reserve, R.id.et_user_name_a)).setText("张三");
        pickFirst(reserve, () -> click(reserve, R.id.etv_sex_a));
        TextView code = view(reserve, R.id.et_user_id_a);
        // The ID field opens its wheel on a touch-down rather than on a click, so the touch is
        // sent by hand. The first entry of that wheel is a code that starts with "EXPO".
        pickFirst(reserve, () -> code.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertTrue(code.getText().toString().startsWith("EXPO"));
        pickFirst(reserve, () -> click(reserve, R.id.etv_form_a));
        assertEquals("不参加论坛", text(reserve, R.id.etv_form_a));
        // The company field suggests the names it matches.
        settle(600);
        ((TextView) view(reserve, R.id.et_recommend_company_a)).setText("精测");
        // The suggestion popup is a private field, so it is read by reflection. The lambda cannot
        // throw a checked exception, so IllegalAccessException is rethrown as an AssertionError.
        Field field = HotelReserveActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        idleUntil("the company suggestions", () -> {
            try {
                return field.get(reserve) != null && ((PopupWindow) field.get(reserve)).isShowing();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        ListView names = ((PopupWindow) field.get(reserve)).getContentView().findViewById(R.id.lv_pup_name);
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        assertEquals("上海精测仪器有限公司", text(reserve, R.id.et_recommend_company_a));

        click(reserve, R.id.btn_sure);
        idleUntil("the saved guests", () -> reserve.isFinishing());
        assertEquals("入住信息已保存", lastToast());
        // Gone, the screen's 10 ms field poll stops.
        leave(reserve);
        // The screen's handler is taken after the screen is left. The main looper is run and 50 ms
        // are waited, well over the 10 ms poll, so any poll that was still re-posting would show
        // up as a message 0.
        Handler poll = ReflectionHelpers.getField(reserve, "handler");
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
        assertFalse(poll.hasMessages(0));
        // The order list reply is navigated to Data.OrderList[0].RoomOrderList[0], the one room
        // just booked. Name1, Sex1 and ExpoId1 must hold what the guest fields were given, where
        // Sex1 is the first entry of the sex wheel.
        JSONObject room = new JSONObject(stub("GET", "/api/mainpage/expo/hotel/order?account_phonenum=" + phone, null))
                .getJSONObject("Data").getJSONArray("OrderList").getJSONObject(0).getJSONArray("RoomOrderList").getJSONObject(0);
        assertEquals("张三", room.getString("Name1"));
        assertEquals("男", room.getString("Sex1"));
        assertEquals(code.getText().toString(), room.getString("ExpoId1"));
        // The guest's company and forum choice are read through the room's Id from the order, by
        // the member-v2 query.
        JSONObject guest = new JSONObject(stub("GET", "/api/mainpage/expo/hotel/room/member-v2?RoomId=" + room.getInt("Id"), null))
                .getJSONObject("Data").getJSONArray("MemberInfoList").getJSONObject(0);
        assertEquals("上海精测仪器有限公司", guest.getString("CompanyName"));
        assertEquals("不参加论坛", guest.getString("Forum"));
    }

    @Test
    public void atTheSecondStageAChangeIsAppliedFor() throws Exception {
        HomeActivity home = login();
        String phone = SPUtil.getStringByKey(home, "phoneNum");
        signUp(phone);
        // Posts a booking at hotel H01 before the screens open, so that the hotel list has an
        // existing order to preview.
        stub("POST", "/api/mainpage/expo/hotel/room/reserve", "{\"account_phonenum\":\"" + phone
                + "\",\"HotelId\":\"H01\",\"ReserveData\":\"H01S1,1;\",\"DateType\":\"B\"}");
        // At stage 2 a room added in the picker becomes a change application instead of a booking.
        // The `finally` block puts stage 1 back.
        stub("POST", "/stub/expo/hotel/stage", "{\"Stage\":2}");
        try {
            HotelInfoActivity hotels = openHotels(home);
            ListView list = view(hotels, R.id.gv_hotel_info);
            idleUntil("the hotels", () -> list.getAdapter() != null);
            // Only the first hotel has a booking to preview, and the second shows none of it in
            // the first one's row.
            View first = list.getAdapter().getView(0, null, list);
            assertTrue(((TextView) first.findViewById(R.id.tv_hotel_order)).getText().length() > 0);
            // The first row is passed as the convert view for row 1, so the row must clear its
            // order text instead of keeping hotel 0's.
            View reused = list.getAdapter().getView(1, first, list);
            assertEquals("", ((TextView) reused.findViewById(R.id.tv_hotel_order)).getText().toString());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            HotelRoomInfo2Activity booked = next(hotels, HotelRoomInfo2Activity.class);
            ExpandableListView styles = view(booked, R.id.expand_room);
            idleUntil("the booked rooms", () -> styles.getExpandableListAdapter() != null
                    && styles.getExpandableListAdapter().getGroupCount() == 1);
            assertEquals("标准双床房", styles.getExpandableListAdapter().getGroup(0));

            click(booked, R.id.tv_hotel_room);
            HotelRoomInfoActivity rooms = next(booked, HotelRoomInfoActivity.class);
            addOneRoomAndConfirm(rooms);
            idleUntil("the application", () -> "变更申请已提交，请等待审核".equals(lastToast()));
            idleUntil("the pending application", () -> view(rooms, R.id.rl_apply_info).getVisibility() == View.VISIBLE);
            click(rooms, R.id.rl_apply_info);
            idleUntil("the change list", () -> ShadowDialog.getLatestDialog().findViewById(R.id.gv_reserve) != null
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog changes = ShadowDialog.getLatestDialog();
            // The change list holds exactly the one room style just added.
            assertEquals(1, ((GridView) changes.findViewById(R.id.gv_reserve)).getAdapter().getCount());
            // Nothing is booked until the application is approved.
            JSONObject hotel = new JSONObject(stub("GET", "/api/mainpage/expo/hotel/order?account_phonenum=" + phone, null))
                    .getJSONObject("Data").getJSONArray("OrderList").getJSONObject(0);
            // The order still has only the room posted above; the applied-for room is not booked.
            assertEquals(1, hotel.getJSONArray("RoomOrderList").length());
        } finally {
            stub("POST", "/stub/expo/hotel/stage", "{\"Stage\":1}");
        }
    }

    /**
     * Builds a room-style row with its booked count and its current count.
     */
    private static ReserveRoomModel rooms(int reserved, int current) {
        ReserveRoomModel m = new ReserveRoomModel();
        m.setRoomStyleName("标准双床房");
        m.setReserveRooms(reserved);
        m.setReserveRoomsCurrent(current);
        return m;
    }

    @Test
    public void aRoomListRowReusedForAnUnchangedCountShowsNoNewCount() {
        ReserveAdapter rows = new ReserveAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(rooms(1, 2), rooms(1, 1)));
        // Row 0 has counts 1 and 2, and row 1 has counts 1 and 1. Row 0's view is reused for row
        // 1, so a new count left over from row 0 would show in `tv_info_new`.
        View row = rows.getView(1, rows.getView(0, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.tv_info_new)).getText().toString());
    }
}
