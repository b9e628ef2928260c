/*
 * Lists the hotels available to an account and lets the user open a hotel's rooms, open the
 * account's orders, or dial a hotel or help number. The account phone from the intent and a
 * language code from the device locale feed getHotelInfo. That request runs on creation, again in
 * every onResume and on each pull-to-refresh, so the list reloads whenever the screen comes back.
 * A status-0 response sets the tip text and tipCall, binds the adapter and installs the item and
 * phone handlers, and its stage value decides which room screen an item opens. The tip view and
 * the phone icons both go through showTip, which asks for confirmation before opening the dialer.
 */
package leica.team.zfam.hxsales.UserConference;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.HotelInfoAdapter;
import leica.team.zfam.hxsales.model.HotelInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotelInfoActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    private RelativeLayout rl_back;
    private SwipeRefreshLayout swipe_refresh_layout;

    private ListView gv_hotel_info;
    private TextView tv_order;
    private TextView tv_tip;

    /**
     * Holds the dialog built by the latest showTip call so that its button listeners can dismiss
     * it; each call replaces it.
     */
    private ExitTipDialog exitTipDialog;
    /**
     * Help number from the last successful response; until one arrives it is null and tapping the
     * tip does nothing.
     */
    private String tipCall;
    private String accountPhone;
    private List<HotelInfoModel.DataBean.HotelListBean> hotelInfoList = new ArrayList<>();
    private String TAG = "HMall@HotelInfoActivity";

    /**
     * Set once in getInfo to either "zh_CN" or "en_US" and sent with every hotel request.
     */
    private String language;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_info);
        getInfo();
        initView();
        // Must follow initView, because it configures the swipe_refresh_layout found there.
        initSwipeViewAndsetting();
        getHotelInfo();
    }

    private void getInfo() {
        // Any default language code containing "zh" maps to zh_CN and everything else to en_US,
        // e.g. "zh" gives zh_CN and "fr" gives en_US.
        language = Locale.getDefault().getLanguage();
        if (language.contains("zh")) {
            language = "zh_CN";
        } else {
            language = "en_US";
        }
        accountPhone = getIntent().getStringExtra("accountPhone");
    }

    private void initView() {
      swipe_refresh_layout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
      rl_back = (RelativeLayout)findViewById(R.id.rl_back);
      gv_hotel_info = (ListView) findViewById(R.id.gv_hotel_info);
      tv_tip = (TextView) findViewById(R.id.tv_tip);
      tv_order = (TextView) findViewById(R.id.tv_order);
      rl_back.setOnClickListener(this);
      tv_order.setOnClickListener(this);
      tv_tip.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHotelInfo();
    }

    private void initSwipeViewAndsetting() {
        swipe_refresh_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipe_refresh_layout.setOnRefreshListener(this);

    }


    /**
     * Shows the wait dialog, builds a new Retrofit client and enqueues the request; the callbacks
     * run on the main thread and both of them close the dialog and stop the refresh spinner.
     */
    private void getHotelInfo() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore appService = retrofit.create(ApiStore.class);
        Call<HotelInfoModel> call = appService.getHotelInfo(accountPhone, language);
        call.enqueue(new Callback<HotelInfoModel>() {
            @Override
            public void onResponse(Call<HotelInfoModel> call, final Response<HotelInfoModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    if (swipe_refresh_layout != null) {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                    // Retrofit leaves the body null for a non-2xx HTTP status, so this path shows
                    // the failure toast and keeps the current list.
                    if (response.body() == null) {
                        Toast.makeText(HotelInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (response.body().getStatus() == 0) {
                        hotelInfoList = response.body().getData().getHotelList();
                        if (!TextUtils.isEmpty(response.body().getData().getTip()) && response.body().getData().getTip().contains("rn")) {
                            tv_tip.setText(response.body().getData().getTip().replaceAll("rn", "\n"));
                        } else {
                            tv_tip.setText(response.body().getData().getTip());
                        }
                        tipCall = response.body().getData().getTipCall();
                        // A null or empty hotel list closes the screen with a fixed short message,
                        // and a non-zero status closes it with the server's msg text.
                        if (hotelInfoList == null || hotelInfoList.size() == 0) {
                            HotelInfoActivity.this.finish();
                            Toast.makeText(HotelInfoActivity.this, "权限不足", Toast.LENGTH_SHORT).show();
                        } else {
                            HotelInfoAdapter hotelInfoAdapter = new HotelInfoAdapter(HotelInfoActivity.this, hotelInfoList);
                            gv_hotel_info.setAdapter(hotelInfoAdapter);
                            // A new listener is set on each successful load, so a tap reads the
                            // stage from the newest response and the row from hotelInfoList, which
                            // that same response filled.
                            gv_hotel_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Stage 1 opens HotelRoomInfoActivity and stage 2 opens
                                    // HotelRoomInfo2Activity, each passing the account phone, the
                                    // picture URL and the hotel id; any other stage ignores the
                                    // tap.
                                    if(response.body().getData().getStage() == 1) {
                                        Intent intent = new Intent(HotelInfoActivity.this, HotelRoomInfoActivity.class);
                                        intent.putExtra("accountPhone", accountPhone);
                                        intent.putExtra("img", hotelInfoList.get(position).getPictureUrl());
                                        intent.putExtra("HotelId", hotelInfoList.get(position).getHotelId());
                                        startActivity(intent);
                                    } else if (response.body().getData().getStage() == 2 ) {
                                        Intent intent = new Intent(HotelInfoActivity.this, HotelRoomInfo2Activity.class);
                                        intent.putExtra("accountPhone", accountPhone);
                                        intent.putExtra("img", hotelInfoList.get(position).getPictureUrl());
                                        intent.putExtra("HotelId", hotelInfoList.get(position).getHotelId());
                                        startActivity(intent);
                                    }
                                }
                            });
                            hotelInfoAdapter.setOnPhoneClickLister(new HotelInfoAdapter.OnPhoneClickLister() {
                                @Override
                                public void OnPhoneClickLister(View v, int pos) {
                                    // A hotel with an empty phone number makes its phone icon do
                                    // nothing.
                                    if (!TextUtils.isEmpty(hotelInfoList.get(pos).getPhone())) {
                                        showTip(hotelInfoList.get(pos).getPhone());
                                    }
                                }
                            });
                        }
                    } else {
                        HotelInfoActivity.this.finish();
                        Toast.makeText(HotelInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotelInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                Toast.makeText(HotelInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.tv_order:
                // The orders screen is keyed by the same account phone extra.
                Intent intent = new Intent(this, HotelOrderActivity.class);
                intent.putExtra("accountPhone", accountPhone);
                startActivity(intent);
                break;
            case R.id.tv_tip:
                if (!TextUtils.isEmpty(tipCall)) {
                    showTip(tipCall);
                }
                break;
        }
    }

    /**
     * Builds a new confirmation dialog on each call; Yes dismisses it and opens the dialer with
     * "tel:" plus the number prefilled, and ACTION_DIAL leaves the actual call to the user, so no
     * call permission is needed.
     */
    private void showTip(final String phone) {
        exitTipDialog = new ExitTipDialog(this,R.style.MyDialog);
        exitTipDialog.setMessage("确认拨打电话吗？");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {

            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_DIAL
                        , Uri.parse("tel:" + phone));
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
    public void onRefresh() {
        // Pull-to-refresh reuses the full request, so the wait dialog also appears over the
        // spinner.
        getHotelInfo();
    }
}
