/*
 * Shows one hotel's details and its rooms, grouped by room style. The hotel id, account phone and
 * image URL come in as intent extras. Details are fetched with Retrofit on create, on every resume
 * and on pull-to-refresh. A successful reply fills the text views and rebuilds two parallel lists,
 * style names and per-style room lists, which back an always-expanded ExpandableListView. Tapping
 * the info row offers to open the dialer with the hotel phone, long-pressing the address copies
 * it, and the room view opens HotelRoomInfoActivity with stage "2".
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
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
import leica.team.zfam.hxsales.adapter.ExpandRoomInfoAdapter;
import leica.team.zfam.hxsales.model.RoomInfo2Model;
import leica.team.zfam.hxsales.model.RoomInfoListModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotelRoomInfo2Activity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnLongClickListener {

    private RelativeLayout rl_back, rl_hotel_info1;
    private TextView tv_hotel_info1, tv_hotel_info2, tv_hotel_info3, tv_hotel_name, tv_hotel_info4, tv_hotel_room;
    private ExpandableListView expand_room;

    private ImageView img_hotel;

    /**
     * Replaced by the room style list of each successful reply; it is only read while that reply
     * is being turned into groups.
     */
    private List<RoomInfo2Model.DataBean.RoomStyleListBean> roomStyleListBeans = new ArrayList<>();

    /**
     * room_group_list and room_child_list are parallel: group i's header is room_group_list.get(i)
     * and its rooms are room_child_list.get(i), so they must always be appended and cleared
     * together.
     */
    private List<String> room_group_list = new ArrayList<>();
    private List<List<RoomInfoListModel>> room_child_list = new ArrayList<>();

    private String HotelId, accountPhone, language;
    /**
     * Hotel phone from the last successful reply; it stays null until then, and onClick skips the
     * dial prompt while it is empty.
     */
    private String tipCall;

    private ExitTipDialog exitTipDialog;

    private String img;

    private SwipeRefreshLayout swipe_refresh_layout;

    private String TAG = "HMall@HotelRoomInfo2Activity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getInfo must run before initView because initView hands the img extra to Glide. initView
        // must run before initSwipeViewAndsetting, which uses the refresh layout found there. The
        // fetch comes last because its callback writes into those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_room_info2);
        getInfo();
        initView();
        initSwipeViewAndsetting();
        getHotelInfo();
    }

    private void getInfo() {
        // Any language code containing "zh" is sent as "zh_CN" and everything else, e.g. "fr", as
        // "en_US"; this value is the third argument of getRoomInfo2.
        language = Locale.getDefault().getLanguage();
        if (language.contains("zh")) {
            language = "zh_CN";
        } else {
            language = "en_US";
        }
        // Missing extras come back as null and are passed on unchanged, both to the request and to
        // the next screen.
        accountPhone = getIntent().getStringExtra("accountPhone");
        HotelId = getIntent().getStringExtra("HotelId");
        img = getIntent().getStringExtra("img");
    }

    private void initView() {
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        rl_back = findViewById(R.id.rl_back);
        img_hotel = findViewById(R.id.img_hotel);
        rl_hotel_info1 = findViewById(R.id.rl_hotel_info1);
        tv_hotel_name = findViewById(R.id.tv_hotel_name);
        tv_hotel_info1 = findViewById(R.id.tv_hotel_info1);
        tv_hotel_info2 = findViewById(R.id.tv_hotel_info2);
        tv_hotel_info3 = findViewById(R.id.tv_hotel_info3);
        tv_hotel_info4 = findViewById(R.id.tv_hotel_info4);
        tv_hotel_room = findViewById(R.id.tv_hotel_room);
        expand_room = findViewById(R.id.expand_room);
        rl_back.setOnClickListener(this);
        rl_hotel_info1.setOnClickListener(this);
        tv_hotel_room.setOnClickListener(this);
        tv_hotel_info3.setOnLongClickListener(this);
        // The same drawable serves as placeholder and error image, so a null or failing img still
        // shows the default hotel picture.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.hotel_reserve).error(R.drawable.hotel_reserve);
        Glide.with(this).load(img).apply(options).into(img_hotel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Together with the call in onCreate, a fresh launch starts two requests, and each reply
        // rebuilds the lists on its own.
        getHotelInfo();
    }

    private void initSwipeViewAndsetting() {
        swipe_refresh_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipe_refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getHotelInfo();
    }

    private void getHotelInfo() {
        // The wait dialog is shown before enqueueing and cancelled in both callbacks, so every
        // outcome removes it; a new Retrofit instance is built on each call.
        WaitDialog.show(this);
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .getRoomInfo2(HotelId, accountPhone, language)
                .enqueue(new Callback<RoomInfo2Model>() {
                    @Override
                    public void onResponse(Call<RoomInfo2Model> call, Response<RoomInfo2Model> response) {
                        // The dialog and refresh spinner are dismissed for any response, but the
                        // screen changes only when the body exists and its status is 0; otherwise
                        // the previous content stays.
                        if (response != null) {
                            WaitDialog.cancel();
                            if (swipe_refresh_layout != null)
                                swipe_refresh_layout.setRefreshing(false);
                            if (response.body() != null && response.body().getStatus() == 0) {
                                // Clearing first keeps repeated refreshes from appending the same
                                // styles again. The same list objects are then handed to the new
                                // adapter.
                                room_group_list.clear();
                                room_child_list.clear();
                                tv_hotel_name.setText(response.body().getData().getIntro().getHotelName());
                                tv_hotel_info1.setText(response.body().getData().getIntro().getIntro1());
                                tv_hotel_info2.setText(response.body().getData().getIntro().getIntro2());
                                tv_hotel_info3.setText(response.body().getData().getIntro().getAddress());
                                // Intro3 and intro4 share one view, separated by two spaces.
                                tv_hotel_info4.setText(response.body().getData().getIntro().getIntro3() + "  " + response.body().getData().getIntro().getIntro4());
                                tipCall = response.body().getData().getIntro().getPhone();
                                roomStyleListBeans = response.body().getData().getRoomStyleList();
                                // A null style list leaves both lists empty, so the adapter below
                                // is set with no groups.
                                if (roomStyleListBeans != null) {
                                    for (int i = 0; i < roomStyleListBeans.size(); i++) {
                                        addInfoData(roomStyleListBeans.get(i).getRoomStyleName(), roomStyleListBeans.get(i).getRoomInfoList());
                                    }
                                }
                                if (room_group_list != null) {
                                    // A new adapter replaces the previous one on every successful
                                    // reply.
                                    ExpandRoomInfoAdapter adapter = new ExpandRoomInfoAdapter(HotelRoomInfo2Activity.this, room_group_list, room_child_list);
                                    expand_room.setAdapter(adapter);
                                    for (int i = 0; i < room_group_list.size(); i++) {
                                        // Every group is expanded so that all rooms are visible
                                        // without tapping.
                                        expand_room.expandGroup(i);// 关键步骤1,初始化时，将ExpandableListView以分组的形式展示
                                    }
                                    //拦截groupView的点击事件
                                    expand_room.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                        @Override
                                        public boolean onGroupClick(ExpandableListView parent, View v,
                                                                    int groupPosition, long id) {
                                            //点击无效果
                                            return true;
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RoomInfo2Model> call, Throwable t) {
                        WaitDialog.cancel();
                        if (swipe_refresh_layout != null)
                            swipe_refresh_layout.setRefreshing(false);
                        Toast.makeText(HotelRoomInfo2Activity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Appends one group for a room style and one child list of its rooms. For example, style
     * "Twin" with 2 rooms adds "Twin" to room_group_list and a 2-item list to room_child_list.
     * Each room's code is stored as both memberInfoId and roomInfoName, and id is fixed at 1.
     * room_list must be non-null because size() is called on it.
     */
    private void addInfoData(String RoomStyle, List<RoomInfo2Model.DataBean.RoomStyleListBean.RoomInfoListBean> room_list) {
        room_group_list.add(RoomStyle);
        List<RoomInfoListModel> infoListModels = new ArrayList<>();
        for (int i = 0; i < room_list.size(); i++) {
            RoomInfoListModel roomInfoListModel = new RoomInfoListModel();
            roomInfoListModel.setId(1);
            roomInfoListModel.setCheckIn(room_list.get(i).getCheckIn());
            roomInfoListModel.setMemberInfoId(room_list.get(i).getRoomCode());
            roomInfoListModel.setPictureUrl(room_list.get(i).getPictureUrl());
            roomInfoListModel.setRoomInfoName(room_list.get(i).getRoomCode());
            infoListModels.add(roomInfoListModel);
        }
        room_child_list.add(infoListModels);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_hotel_info1:
                // Without a phone from the server, tapping the info row does nothing.
                if (!TextUtils.isEmpty(tipCall))
                    showTip(tipCall);
                break;

            case R.id.tv_hotel_room:
                // Forwards the same phone, image and hotel id this screen received, plus stage
                // "2".
                Intent intent_room = new Intent(this, HotelRoomInfoActivity.class);
                intent_room.putExtra("Stage", "2");
                intent_room.putExtra("accountPhone", accountPhone);
                intent_room.putExtra("img", img);
                intent_room.putExtra("HotelId", HotelId);
                startActivity(intent_room);
                break;
        }

    }

    /**
     * Builds a confirm/cancel dialog each time, reassigning exitTipDialog. Confirming dismisses it
     * and fires ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in
     * rather than placing the call.
     */
    private void showTip(final String phone) {
        exitTipDialog = new ExitTipDialog(this, R.style.MyDialog);
        exitTipDialog.setMessage("确认拨打电话吗？");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                // The phone string is concatenated raw after "tel:" and parsed as a URI.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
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

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hotel_info3:
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the address as plain text under the label "simple text", replacing
                // whatever was on the clipboard.
                cmb.setPrimaryClip(ClipData.newPlainText("simple text", tv_hotel_info3.getText().toString()));
                Toast.makeText(this, "复制成功!", Toast.LENGTH_LONG).show();
                break;
        }
        // Returning false reports the long click as not consumed, for every view including the
        // address.
        return false;
    }
}
