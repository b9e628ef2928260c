/*
 * Shows one hotel's details and its room types for a chosen date, lets the user change how many
 * rooms of each type they hold, and submits the new counts as a booking or, when Stage is "2", as
 * a change application. onCreate reads the Intent extras, binds the views and asks for the
 * bookable dates; the first date's response sets DateType and loads the room list, and every later
 * date change, refresh or successful submit loads the room list again. Count edits change each
 * room bean's current count, and statistics() then rebuilds both ReserveData and reserveRoomModels
 * from roomInfoList. The submit button compares those models with the server counts and opens a
 * confirmation dialog whose Yes sends ReserveData and DateType. Network calls run through Retrofit
 * callbacks that share these fields, so the most recent response decides what the screen shows.
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.HotelDateAdapter;
import leica.team.zfam.hxsales.adapter.HotelRoomInfoAdapter;
import leica.team.zfam.hxsales.model.ApplyInfoModel;
import leica.team.zfam.hxsales.model.HotelDateTypeModel;
import leica.team.zfam.hxsales.model.HotelReserveModel;
import leica.team.zfam.hxsales.model.ReserveRoomModel;
import leica.team.zfam.hxsales.model.RoomInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.EditNumDialog;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.ReserveTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One object handles clicks for back, submit, the three day rows, the phone row and the apply row;
 * pull-to-refresh, by re-requesting the dates; and a long press on the address, which copies it.
 */
public class HotelRoomInfoActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnLongClickListener {

    /**
     * Both come from the launching Intent. Stage "2" selects the second-stage room-info and submit
     * endpoints; any other value, null included, selects the first-stage ones.
     */
    private String accountPhone, Stage;
    /**
     * Holds "zh_CN" or "en_US" after getInfo and is sent with each room-info request.
     */
    private String language;
    private RelativeLayout rl_back, rl_hotel_info1, rl_apply_info, rl_day1, rl_day2, rl_day3;
    private SwipeRefreshLayout swipe_refresh_layout;
    private TextView tv_hotel_name, tv_hotel_info1, tv_hotel_info2, tv_hotel_info3, tv_hotel_info4, tv_day1, tv_day2, tv_day3,
            tv_date1, tv_date2, tv_date3, tv_apply;
    private ImageView img_hotel;
    /**
     * HotelId and img come from the Intent; tipCall is the phone number from the latest room-info
     * response; ReserveData is the booking string built by statistics(); DateType is the choice
     * value of the selected date, sent with room-info and submit requests.
     */
    private String HotelId, img, tipCall, ReserveData, DateType;
    private MyGridView gv_hotel_room_info;
    private RecyclerView recycler_date;
    private Button btn_sure;
    /**
     * Replaced on each successful room-info response. The adapter callbacks read this field by
     * position, not a captured copy, so they index the latest list.
     */
    private List<RoomInfoModel.DataBean.RoomListBean> roomInfoList = new ArrayList<>();
    /**
     * One entry per room type in roomInfoList order, built by statistics(). It is emptied on each
     * room-info response and after a successful submit, so the submit button finds it empty until
     * a count is changed again.
     */
    private List<ReserveRoomModel> reserveRoomModels = new ArrayList<>();
    /**
     * Bookable dates from hotelDatetype; the fixed day rows read indexes 0, 1 and 2 of it.
     */
    private List<HotelDateTypeModel.DataBean> dataBeanList = new ArrayList<>();
    private List<ApplyInfoModel.DataBean.ChangeListBean> changeListBeanList = new ArrayList<>();
    /**
     * The change records from applyInfo, converted into ReserveRoomModel so the same confirmation
     * dialog can show old and new counts.
     */
    private List<ReserveRoomModel> applyInfoList = new ArrayList<>();
    private EditNumDialog editNumDialog;
    private ExitTipDialog exitTipDialog;
    private View view1, view2, view3;
    private String TAG = "HMall@HotelRoomInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_info);
        getInfo();
        initView();
        initSwipeViewAndsetting();
        hotelDatetype();
    }

    /**
     * Must run before initView, which loads img, and before any request that sends language,
     * HotelId or accountPhone. Example: a device language of "zh" gives "zh_CN"; "en" or "fr"
     * gives "en_US".
     */
    private void getInfo() {
        language = Locale.getDefault().getLanguage();
        if (language.contains("zh")) {
            language = "zh_CN";
        } else {
            language = "en_US";
        }
        accountPhone = getIntent().getStringExtra("accountPhone");
        HotelId = getIntent().getStringExtra("HotelId");
        img = getIntent().getStringExtra("img");
        Stage = getIntent().getStringExtra("Stage");
    }

    /**
     * Binds every view and registers this Activity as click and long-click listener. Glide shows
     * the hotel_reserve drawable while the image loads and again if it fails.
     */
    private void initView() {
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_hotel_info1 = (RelativeLayout) findViewById(R.id.rl_hotel_info1);
        img_hotel = (ImageView) findViewById(R.id.img_hotel);
        tv_hotel_name = (TextView) findViewById(R.id.tv_hotel_name);
        tv_hotel_info1 = (TextView) findViewById(R.id.tv_hotel_info1);
        tv_hotel_info2 = (TextView) findViewById(R.id.tv_hotel_info2);
        tv_hotel_info3 = (TextView) findViewById(R.id.tv_hotel_info3);
        tv_hotel_info4 = (TextView) findViewById(R.id.tv_hotel_info4);
        gv_hotel_room_info = (MyGridView) findViewById(R.id.gv_hotel_room_info);
        recycler_date = (RecyclerView) findViewById(R.id.recycler_date);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        rl_day1 = (RelativeLayout) findViewById(R.id.rl_day1);
        rl_day2 = (RelativeLayout) findViewById(R.id.rl_day2);
        rl_day3 = (RelativeLayout) findViewById(R.id.rl_day3);
        tv_day1 = (TextView) findViewById(R.id.tv_day1);
        tv_day2 = (TextView) findViewById(R.id.tv_day2);
        tv_day3 = (TextView) findViewById(R.id.tv_day3);
        tv_date1 = (TextView) findViewById(R.id.tv_date1);
        tv_date2 = (TextView) findViewById(R.id.tv_date2);
        tv_date3 = (TextView) findViewById(R.id.tv_date3);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        tv_apply = (TextView) findViewById(R.id.tv_apply);
        rl_apply_info= (RelativeLayout) findViewById(R.id.rl_apply_info);
        /*** OnClickListener ***/
        rl_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        rl_day1.setOnClickListener(this);
        rl_day2.setOnClickListener(this);
        rl_day3.setOnClickListener(this);
        rl_hotel_info1.setOnClickListener(this);
        rl_apply_info.setOnClickListener(this);
        tv_hotel_info3.setOnLongClickListener(this);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.hotel_reserve)
                .error(R.drawable.hotel_reserve);
        Glide.with(this).load(img).apply(options).into(img_hotel);
    }

    /**
     * Registers onRefresh so a pull gesture runs the full dates-then-rooms chain.
     */
    private void initSwipeViewAndsetting() {
        swipe_refresh_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipe_refresh_layout.setOnRefreshListener(this);
    }

    /**
     * Reloads the dates, and hotelDatetype then resets the selection to the first date, so a
     * refresh drops a date the user picked earlier.
     */
    @Override
    public void onRefresh() {
        hotelDatetype();
    }

    // 获取可预定日期
    private void hotelDatetype() {
        // The wait dialog shown here is cancelled on failure and on any non-null response.
        WaitDialog.show(this);
        // Each request builds its own Retrofit with a Gson converter; all four requests use the
        // same base address.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.hotel-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<HotelDateTypeModel> call = apiStore.hotelDatetype();
        call.enqueue(new Callback<HotelDateTypeModel>() {
            @Override
            public void onResponse(Call<HotelDateTypeModel> call, Response<HotelDateTypeModel> response) {
                // The wait dialog and refresh spinner are cleared for any HTTP result, before the
                // body is checked.
                if (response != null) {
                    WaitDialog.cancel();
                    if (swipe_refresh_layout != null) {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                    // Only a non-null body with status 0 goes on; any other status keeps the
                    // previous date strip and loads no rooms, with no message. A null or empty
                    // data list also stops here.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        dataBeanList = response.body().getData();
                        if (dataBeanList == null || dataBeanList.size() == 0) return;
                        LinearLayoutManager layoutManager = new LinearLayoutManager(HotelRoomInfoActivity.this, LinearLayoutManager.HORIZONTAL, false);
                        recycler_date.setLayoutManager(layoutManager);
                        final HotelDateAdapter hotelDateAdapter = new HotelDateAdapter(HotelRoomInfoActivity.this);
                        hotelDateAdapter.setData(dataBeanList);
                        recycler_date.setAdapter(hotelDateAdapter);
                        // On a tap, every date's choose flag is cleared; only a date with
                        // isVisiable true then becomes DateType and is marked. The rooms are
                        // reloaded either way, so tapping a hidden date leaves none highlighted
                        // and reloads with the old DateType.
                        hotelDateAdapter.setOnScheduleClickLister(new HotelDateAdapter.OnScheduleClickLister() {
                            @Override
                            public void OnScheduleClickLister(View view, int postion) {
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    dataBeanList.get(i).setChoose(false);
                                }
                                if (dataBeanList.get(postion).isVisiable()) {
                                    DateType = dataBeanList.get(postion).getChoice();
                                    dataBeanList.get(postion).setChoose(true);
                                }
                                hotelDateAdapter.notifyDataSetChanged();
                                // Comparing the field with equals after the empty check sends a
                                // null Stage down the "1" path.
                                if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
                                    getHotelRoomInfo("2");
                                } else {
                                    getHotelRoomInfo("1");
                                }
                            }
                        });
                        // default date
                        DateType = dataBeanList.get(0).getChoice();
                        // The first date is picked without the isVisiable check a tap applies, and
                        // its rooms load at once.
                        dataBeanList.get(0).setChoose(true);
                        if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
                            getHotelRoomInfo("2");
                        } else {
                            getHotelRoomInfo("1");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<HotelDateTypeModel> call, Throwable t) {
                WaitDialog.cancel();
                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                Toast.makeText(HotelRoomInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取酒店预定信息
    private void getHotelRoomInfo(final String Stage) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.hotel-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<RoomInfoModel> call;
        // Both endpoints take the same arguments; DateType is read now, so a date change made
        // while this call runs does not alter it.
        if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
            call = apiStore.getRoomInfo2(HotelId, accountPhone, language, DateType);
        } else {
            call = apiStore.getRoomInfo(HotelId, accountPhone, language, DateType);
        }
        call.enqueue(new Callback<RoomInfoModel>() {
            @Override
            public void onResponse(Call<RoomInfoModel> call, Response<RoomInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (swipe_refresh_layout != null) {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // Fills the header from the intro block; the fourth line joins intro3 and
                        // intro4 with two spaces.
                        tv_hotel_name.setText(response.body().getData().getIntro().getHotelName());
                        tv_hotel_info1.setText(response.body().getData().getIntro().getIntro1());
                        tv_hotel_info2.setText(response.body().getData().getIntro().getIntro2());
                        tv_hotel_info3.setText(response.body().getData().getIntro().getAddress());
                        tv_hotel_info4.setText(response.body().getData().getIntro().getIntro3() + "  " + response.body().getData().getIntro().getIntro4());
                        // Kept for the phone row, whose tap opens the dial dialog only when this
                        // is non-empty.
                        tipCall = response.body().getData().getIntro().getPhone();
                        // Only stage "2" touches the apply row: shown with the server's change
                        // type text when present, hidden otherwise. In stage "1" it keeps its
                        // layout visibility.
                        if (Stage.equals("2")) {
                            if (!TextUtils.isEmpty(response.body().getData().getChangeApplyType())) {
                                tv_apply.setText(response.body().getData().getChangeApplyType());
                                rl_apply_info.setVisibility(View.VISIBLE);
                            } else {
                                rl_apply_info.setVisibility(View.GONE);
                            }
                        }
                        roomInfoList = response.body().getData().getRoomList();
                        // Counts edited for the previous date are dropped with its rooms.
                        reserveRoomModels.clear();
                        // A null room list returns after the clear, so the grid keeps its previous
                        // adapter.
                        if (roomInfoList == null) return;
                        HotelRoomInfoAdapter hotelRoomInfoAdapter = new HotelRoomInfoAdapter(HotelRoomInfoActivity.this, roomInfoList);
                        gv_hotel_room_info.setAdapter(hotelRoomInfoAdapter);
                        for (int i = 0; i < roomInfoList.size(); i++) {
                            // The cap is what is still free plus what this user already holds.
                            // Example: 3 remaining and 2 reserved give a cap of 5; the count
                            // starts at 2 and can move between 0 and 5.
                            roomInfoList.get(i).setDefaultRoom(roomInfoList.get(i).getRemainingRooms() + roomInfoList.get(i).getReserveRooms());
                            // The current count starts at the server's reserved count; the submit
                            // button finds a change by comparing the two.
                            roomInfoList.get(i).setReserveRoomsCurrent(roomInfoList.get(i).getReserveRooms());
                        }
                        hotelRoomInfoAdapter.setModifyCountInterface(new HotelRoomInfoAdapter.ModifyCountInterface() {
                            @Override
                            public void doIncrease(final int position, View showCountView) {
                                RoomInfoModel.DataBean.RoomListBean roomListBean = roomInfoList.get(position);
                                int roomCount = roomListBean.getReserveRoomsCurrent();
                                if (roomCount >= roomListBean.getDefaultRoom()) {
                                    if (CheckCodeUtil.checkDoubleClick()) return;
                                    Toast.makeText(HotelRoomInfoActivity.this, R.string.hotel_room_not_add, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                roomCount += 1;
                                roomListBean.setReserveRoomsCurrent(roomCount);
                                ((TextView) showCountView).setText("" + roomCount);
                                statistics();
                            }

                            @Override
                            public void doDecrease(int position, View showCountView) {
                                RoomInfoModel.DataBean.RoomListBean roomListBean = roomInfoList.get(position);
                                int roomCount = roomListBean.getReserveRoomsCurrent();
                                if (roomCount == 0) {
                                    if (CheckCodeUtil.checkDoubleClick()) return;
                                    Toast.makeText(HotelRoomInfoActivity.this, R.string.hotel_room_not_reduced, Toast.LENGTH_LONG).show();
                                    return;
                                }
                                roomCount -= 1;
                                roomListBean.setReserveRoomsCurrent(roomCount);
                                ((TextView) showCountView).setText("" + roomCount);
                                statistics();
                            }

                            @Override
                            public void childDelete(int position) {

                            }

                        });
                        // A tap on a row's count opens the numeric dialog for that row's bean,
                        // passing the view that shows the count.
                        hotelRoomInfoAdapter.setOnEditNumClickLister(new HotelRoomInfoAdapter.OnEditNumClickLister() {
                            @Override
                            public void OnEditNumClickLister(View view, int position) {
                                RoomInfoModel.DataBean.RoomListBean roomListBean = roomInfoList.get(position);
                                showEditNumDialog(view, roomListBean);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<RoomInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                Toast.makeText(HotelRoomInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The dialog starts with the row's current count. The view given here is cast to TextView when
     * the count is accepted, and is also the window used to close the keyboard.
     */
    private void showEditNumDialog(final View view, final RoomInfoModel.DataBean.RoomListBean roomListBean) {
        editNumDialog = new EditNumDialog(HotelRoomInfoActivity.this, R.style.MyDialog);
        editNumDialog.setMessage(roomListBean.getReserveRoomsCurrent());
        editNumDialog.setTitle("请输入房间数量", "OH");
        editNumDialog.setNoOnclickListener("取消", new EditNumDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                editNumDialog.dismiss();
            }
        });
        editNumDialog.setYesOnclickListener("确定", new EditNumDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                // Empty input, or a count too large for an int, leaves the count unchanged; so
                // does a count above the cap that doIncrease keeps, with its message.
                // Otherwise the shown text and the stored count both take the typed value, and
                // the booking string is rebuilt.
                if (!TextUtils.isEmpty(editNumDialog.getMessage())) {
                    try {
                        int roomCount = Integer.parseInt(editNumDialog.getMessage());
                        // Example with a cap of 5: typing "7" shows the limit toast and keeps the
                        // old count; typing "4" sets the current count to 4 and the view to "4".
                        if (roomCount > roomListBean.getDefaultRoom()) {
                            Toast.makeText(HotelRoomInfoActivity.this, R.string.hotel_room_not_add, Toast.LENGTH_LONG).show();
                        } else {
                            roomListBean.setReserveRoomsCurrent(roomCount);
                            ((TextView) view).setText(editNumDialog.getMessage());
                            statistics();
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Dismissed in every case, after a rejected value too, so the user must reopen it
                // to try again.
                editNumDialog.dismiss();
            }
        });
        editNumDialog.show();
        // Set after show; any dismissal, Yes or Cancel, then hides the keyboard using the count
        // view's window token.
        editNumDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                shutUpSoftKeyBoard(view);
            }
        });
    }

    /**
     * Gets the input method service through the view's context, so any attached view of this
     * window works.
     */
    public void shutUpSoftKeyBoard(View view) {
        InputMethodManager systemService = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean active = systemService.isActive();
        // The keyboard is hidden only while the input method reports itself active.
        if (active) {
            systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Rebuilt from scratch on each edit. Every room type is written, unchanged and zero counts
     * included, as "id,count;". Example: type 11 at 2 and type 12 at 0 give "11,2;12,0;". The
     * models keep server and current counts side by side for the confirmation dialog.
     */
    private void statistics() {
        ReserveData = "";
        reserveRoomModels.clear();
        for (int i = 0; i < roomInfoList.size(); i++) {
            RoomInfoModel.DataBean.RoomListBean roomListBean = roomInfoList.get(i);
            ReserveData = ReserveData + roomListBean.getRoomStyleId() + "," + roomListBean.getReserveRoomsCurrent() + ";";
            ReserveRoomModel reserveRoomModel = new ReserveRoomModel();
            reserveRoomModel.setRoomStyleName(roomListBean.getRoomStyleName());
            reserveRoomModel.setReserveRooms(roomListBean.getReserveRooms());
            reserveRoomModel.setReserveRoomsCurrent(roomListBean.getReserveRoomsCurrent());
            reserveRoomModel.setPictureUrl(roomListBean.getPictureUrl());
            reserveRoomModels.add(reserveRoomModel);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_sure:
                // An empty list means no count has been edited since the last room load or submit;
                // the button then only shows the hotel_reserve_success message.
                if (reserveRoomModels == null || reserveRoomModels.size() == 0) {
                    Toast.makeText(HotelRoomInfoActivity.this, R.string.hotel_reserve_success, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rows are matched by index with roomInfoList. At the first row whose current
                // count differs from the server's, the button is disabled and the editable dialog
                // opens with the full list; if no row differs, nothing happens.
                for (int i = 0; i < roomInfoList.size(); i++) {
                    if (reserveRoomModels.get(i).getReserveRoomsCurrent() != roomInfoList.get(i).getReserveRooms()) {
                        // Stays disabled until the dialog's No or the submit response re-enables
                        // it, so a second tap cannot open another dialog meanwhile.
                        btn_sure.setEnabled(false);
                        showReserveTip(reserveRoomModels, true);
                        return;
                    }
                }
                break;
            case R.id.rl_day1:
                // A hidden date ignores the tap. For a visible one, DateType is set first, because
                // resetDataType reloads the rooms with it; it then grays all three rows, and only
                // after that is the tapped row colored green.
                if (dataBeanList.get(0).isVisiable()) {
                    DateType = dataBeanList.get(0).getChoice();
                    resetDataType();
                    tv_date1.setTextColor(getResources().getColor(R.color.little_green_theme));
                    tv_day1.setTextColor(getResources().getColor(R.color.little_green_theme));
                    view1.setBackgroundResource(R.color.little_green_theme);
                }
                break;
            case R.id.rl_day2:
                if (dataBeanList.get(1).isVisiable()) {
                    DateType = dataBeanList.get(1).getChoice();
                    resetDataType();
                    tv_date2.setTextColor(getResources().getColor(R.color.little_green_theme));
                    tv_day2.setTextColor(getResources().getColor(R.color.little_green_theme));
                    view2.setBackgroundResource(R.color.little_green_theme);
                }
                break;
            case R.id.rl_day3:
                if (dataBeanList.get(2).isVisiable()) {
                    DateType = dataBeanList.get(2).getChoice();
                    resetDataType();
                    tv_date3.setTextColor(getResources().getColor(R.color.little_green_theme));
                    tv_day3.setTextColor(getResources().getColor(R.color.little_green_theme));
                    view3.setBackgroundResource(R.color.little_green_theme);
                }
                break;
            case R.id.rl_hotel_info1:
                // The phone comes from the last room-info response; before one arrives, or if it
                // had no phone, the tap does nothing.
                if (!TextUtils.isEmpty(tipCall)) {
                    showTip(tipCall);
                }
                break;
            case R.id.rl_apply_info:
                // Disabled until the request answers or fails, so repeated taps cannot start
                // parallel requests.
                rl_apply_info.setEnabled(false);
                applyInfo();
                break;
        }
    }

    /**
     * Fetches this account's change records for the hotel and turns each into a model whose
     * reserved count is the old count and whose current count is the new one. The dialog opens
     * with editing disabled; an empty or null list shows nothing and no message.
     */
    private void applyInfo() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.hotel-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<ApplyInfoModel> call = apiStore.applyInfo(accountPhone, HotelId);
        call.enqueue(new Callback<ApplyInfoModel>() {
            @Override
            public void onResponse(Call<ApplyInfoModel> call, Response<ApplyInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Re-enabled for any HTTP result, also when the status is not 0.
                    rl_apply_info.setEnabled(true);
                    if (response.body() != null && response.body().getStatus() == 0) {
                        changeListBeanList = response.body().getData().getChangeList();
                        if (changeListBeanList == null || changeListBeanList.size() == 0)
                            return;
                        applyInfoList.clear();
                        for (int i = 0; i < changeListBeanList.size(); i++) {
                            ReserveRoomModel reserveRoomModel = new ReserveRoomModel();
                            reserveRoomModel.setRoomStyleName(changeListBeanList.get(i).getRoomStyleName());
                            reserveRoomModel.setReserveRooms(changeListBeanList.get(i).getOldCount());
                            reserveRoomModel.setReserveRoomsCurrent(changeListBeanList.get(i).getNewCount());
                            reserveRoomModel.setPictureUrl(changeListBeanList.get(i).getPictureUrl());
                            applyInfoList.add(reserveRoomModel);
                        }
                        showReserveTip(applyInfoList, false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyInfoModel> call, Throwable t) {
                rl_apply_info.setEnabled(true);
                WaitDialog.cancel();
                Toast.makeText(HotelRoomInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Confirmation before dialing: Yes closes the dialog and opens the dialer with the number
     * filled in through ACTION_DIAL, which does not place the call itself; No only closes it.
     */
    private void showTip(final String phone) {
        exitTipDialog = new ExitTipDialog(HotelRoomInfoActivity.this, R.style.MyDialog);
        exitTipDialog.setMessage("确认拨打电话吗？");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + phone));
                startActivity(intent);
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });
        exitTipDialog.show();
    }

    /**
     * Starts the room reload for the new DateType, then resets all three day rows to gray with no
     * underline. The reload is asynchronous, so the caller's green highlight is applied before the
     * response arrives.
     */
    private void resetDataType() {
        if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
            getHotelRoomInfo("2");
        } else {
            getHotelRoomInfo("1");
        }
        tv_date1.setTextColor(getResources().getColor(R.color.gray_dark));
        tv_date2.setTextColor(getResources().getColor(R.color.gray_dark));
        tv_date3.setTextColor(getResources().getColor(R.color.gray_dark));
        tv_day1.setTextColor(getResources().getColor(R.color.gray_dark));
        tv_day2.setTextColor(getResources().getColor(R.color.gray_dark));
        tv_day3.setTextColor(getResources().getColor(R.color.gray_dark));
        view1.setBackgroundResource(R.color.transparent);
        view2.setBackgroundResource(R.color.transparent);
        view3.setBackgroundResource(R.color.transparent);
    }

    /**
     * The flag passed to the dialog decides whether it opens for editing: true from the submit
     * button, false for the read-only change records. No re-enables the submit button; Yes closes
     * the dialog and submits with the current Stage.
     */
    private void showReserveTip(List<ReserveRoomModel> list, boolean isEnable) {
        final ReserveTipDialog reserveTipDialog = new ReserveTipDialog(HotelRoomInfoActivity.this, R.style.MyDialog, list);
        reserveTipDialog.setEnable(isEnable);
        reserveTipDialog.setNoOnclickListener("", new ReserveTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                btn_sure.setEnabled(true);
                reserveTipDialog.dismiss();
            }
        });
        reserveTipDialog.setYesOnclickListener("", new ReserveTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                reserveTipDialog.dismiss();
                if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
                    roomReserve("2");
                } else {
                    roomReserve("1");
                }
            }
        });
        reserveTipDialog.show();
    }

    /**
     * Sends ReserveData and DateType as they are when Yes is pressed. The button is re-enabled on
     * any response or failure. A null body gets the generic failure toast; status 0 shows the
     * server message and reloads the rooms; any other status only shows the server message.
     */
    private void roomReserve(final String Stage) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.hotel-sales.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<HotelReserveModel> call;
        if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
            call = apiStore.reserveApply2(accountPhone, HotelId, ReserveData, DateType);
        } else {
            call = apiStore.roomReserve(accountPhone, HotelId, ReserveData, DateType);
        }
        call.enqueue(new Callback<HotelReserveModel>() {
            @Override
            public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                if (response != null) {
                    btn_sure.setEnabled(true);
                    WaitDialog.cancel();
                    if (response.body() == null) {
                        Toast.makeText(HotelRoomInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        Toast.makeText(HotelRoomInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        if (!TextUtils.isEmpty(Stage) && Stage.equals("2")) {
                            getHotelRoomInfo("2");
                        } else {
                            getHotelRoomInfo("1");
                        }
                        // Cleared here as well as by the reload's own response, so a submit tap
                        // before that response arrives finds nothing to send.
                        reserveRoomModels.clear();
                    } else {
                        Toast.makeText(HotelRoomInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                btn_sure.setEnabled(true);
                WaitDialog.cancel();
                Toast.makeText(HotelRoomInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hotel_info3:
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", tv_hotel_info3.getText().toString()));
                Toast.makeText(HotelRoomInfoActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
                break;
        }
        return false;
    }
}
