/*
 * Shows an account's hotel room orders grouped by hotel in an ExpandableListView. getHotelOrder
 * runs on creation, in every onResume and on each pull-to-refresh. On a status-0 response it
 * clears group_order_list and child_order_list, and addInfoData appends one hotel name and its
 * converted rooms per order, keeping the two lists index-aligned. A new adapter is then bound over
 * them with every group expanded, and group clicks are consumed so the groups cannot collapse. An
 * empty order list shows the rl_hotel_order_no placeholder instead.
 */
package leica.team.zfam.hxsales.UserConference;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ExpandHotelOrderAdapter;
import leica.team.zfam.hxsales.model.HotelOrderListModel;
import leica.team.zfam.hxsales.model.HotelOrderModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotelOrderActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener{

    private RelativeLayout rl_back;
    private SwipeRefreshLayout swipe_refresh_layout;
    private RelativeLayout rl_hotel_order_no;

    private ExpandableListView expand_hotel_order;

    private String accountPhone;
    private List<HotelOrderModel.DataBean.OrderListBean> orderListBeans = new ArrayList<>();
    /**
     * Entry i is a hotel name, and entry i of child_order_list holds that hotel's rooms; both
     * lists are reset and refilled together.
     */
    private List<String> group_order_list = new ArrayList<>();
    private List<List<HotelOrderListModel>> child_order_list = new ArrayList<>();
    private String TAG = "HMall@HotelRoomInfo2Activity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order);
        getInfo();
        initView();
        initSwipeViewAndsetting();
        getHotelOrder();
    }

    private void getInfo() {
        accountPhone = getIntent().getStringExtra("accountPhone");
    }

    private void initView() {
        swipe_refresh_layout = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh_layout);
        rl_back = (RelativeLayout)findViewById(R.id.rl_back);
        expand_hotel_order = (ExpandableListView)findViewById(R.id.expand_hotel_order);
        rl_hotel_order_no = (RelativeLayout)findViewById(R.id.rl_hotel_order_no);
        rl_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHotelOrder();
    }

    private void initSwipeViewAndsetting() {
        swipe_refresh_layout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipe_refresh_layout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getHotelOrder();
    }

    private void getHotelOrder() {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore appService = retrofit.create(ApiStore.class);
        Call<HotelOrderModel> call = appService.getHotelOrder(accountPhone);
        call.enqueue(new Callback<HotelOrderModel>() {
            @Override
            public void onResponse(Call<HotelOrderModel> call, final Response<HotelOrderModel> response) {
                if (response != null) {
                    // Logs the body status, or the HTTP code when Retrofit returned no body.
                    Log.d(TAG, "getHotelOrder    getStatus == " + (response.body() != null ? response.body().getStatus() : "HTTP " + response.code()));
                    WaitDialog.cancel();
                    if (swipe_refresh_layout != null) {
                        swipe_refresh_layout.setRefreshing(false);
                    }
                    // Only status 0 updates the screen; a null body or another status keeps the
                    // current list and shows no message.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // Clearing before the refill stops refreshes from stacking duplicates: a
                        // reload that returns two hotels after one that returned three leaves
                        // exactly two groups.
                        group_order_list.clear();
                        child_order_list.clear();
                        orderListBeans = response.body().getData().getOrderList();
                        // In the empty case the lists stay cleared and the adapter below is still
                        // bound with zero groups, so old rows disappear behind the placeholder.
                        if (orderListBeans == null || orderListBeans.size() == 0) {
                            rl_hotel_order_no.setVisibility(View.VISIBLE);
                        } else {
                            rl_hotel_order_no.setVisibility(View.GONE);
                            for (int i = 0; i < orderListBeans.size(); i ++){
                                addInfoData(orderListBeans.get(i).getHotelName(), orderListBeans.get(i).getRoomOrderList());
                            }
                        }

                    if (group_order_list != null) {
                        ExpandHotelOrderAdapter expandHotelOrderAdapter = new ExpandHotelOrderAdapter(HotelOrderActivity.this,
                                group_order_list, child_order_list);
                        // A new adapter is created over the same list objects on each success, and
                        // groups can only be expanded after it is set.
                        expand_hotel_order.setAdapter(expandHotelOrderAdapter);

                        // 默认将列表全部展开
                        for (int i = 0; i < group_order_list.size(); i++) {
                            expand_hotel_order.expandGroup(i);
                        }
                        expand_hotel_order.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                // Returning true consumes the click, which keeps every group
                                // expanded.
                                return true;
                            }
                        });

                    }

                    }

                }
            }

            @Override
            public void onFailure(Call<HotelOrderModel> call, Throwable t) {
                WaitDialog.cancel();
                if (swipe_refresh_layout != null) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                Toast.makeText(HotelOrderActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends the hotel name first, then a field-by-field copy of each room order as a
     * HotelOrderListModel, so both lists grow by one at the same index. For example, hotel "A"
     * with two rooms adds "A" to the groups and a two-item list to the children. roomOrderList
     * must be non-null, and an empty one adds a hotel with no rows.
     */
    private void addInfoData(String hotelName, List<HotelOrderModel.DataBean.OrderListBean.RoomOrderListBean> roomOrderList) {
        group_order_list.add(hotelName);
        List<HotelOrderListModel> hotelOrderListModels = new ArrayList<>();
        for (int i = 0; i < roomOrderList.size(); i ++) {
            HotelOrderListModel hotelOrderListModel = new HotelOrderListModel();
            hotelOrderListModel.setId(roomOrderList.get(i).getId());
            hotelOrderListModel.setTitle(roomOrderList.get(i).getTitle());
            hotelOrderListModel.setPictureUrl(roomOrderList.get(i).getPictureUrl());
            hotelOrderListModel.setName1(roomOrderList.get(i).getName1());
            hotelOrderListModel.setPhoneNumber1(roomOrderList.get(i).getPhoneNumber1());
            hotelOrderListModel.setExpoId1(roomOrderList.get(i).getExpoId1());
            hotelOrderListModel.setSex1(roomOrderList.get(i).getSex1());
            hotelOrderListModel.setName2(roomOrderList.get(i).getName2());
            hotelOrderListModel.setPhoneNumber2(roomOrderList.get(i).getPhoneNumber2());
            hotelOrderListModel.setExpoId2(roomOrderList.get(i).getExpoId2());
            hotelOrderListModel.setRoomCode(roomOrderList.get(i).getRoomCode());
            hotelOrderListModel.setSex2(roomOrderList.get(i).getSex2());
            hotelOrderListModels.add(hotelOrderListModel);
        }
        child_order_list.add(hotelOrderListModels);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is registered with this listener, so its click just closes the
            // screen.
            case R.id.rl_back:
                this.finish();
                break;
        }
    }
}
