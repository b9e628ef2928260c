/*
 * Shows the signed-in account's points-exchange orders in a pull-to-refresh list and opens a
 * detail screen for a tapped order. onCreate reads the phone number saved under "phoneNum", wires
 * the views and fetches once, and each pull repeats the same Retrofit request. The returned list
 * becomes both the adapter's data and the list that the item click reads by position. On a click,
 * the row's unit points and count are first copied into fields. getProductList then builds a
 * one-entry product list from the order detail using those fields, and all of it is sent as extras
 * to IntegralOrderInfoActivity.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.CommodityIntergralOrderAdapter;
import leica.team.zfam.hxsales.data_model.OrderProductIntegralListModel;
import leica.team.zfam.hxsales.data_model.OrderformIntegralModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 积分兑换订单列表页
 */
public class IntegralOrderActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * The spinner is stopped in both the response and the failure callback, so a pull always ends,
     * even when the response body is null.
     */
    private SwipeRefreshLayout refreshLayout;
    private RelativeLayout rl_return;
    private ListView lv_integral_order;
    private CommodityIntergralOrderAdapter commodityIntergralOrderAdapter;
    private OkHttpClient client;
    private String account_phone;
    /**
     * Starts empty and is replaced, not appended to, by each successful fetch. The click listener
     * indexes it by row position, so it must stay the same list the adapter shows.
     */
    private List<OrderformIntegralModel> integralOrderModelArrayList = new ArrayList<>();
    /**
     * Reused on every click: getProductList clears and refills it, and it is then sent as a
     * Serializable extra. Its elements must therefore be serializable for the extra to be written.
     */
    private List<OrderProductIntegralListModel> productListModels = new ArrayList<>();
    /**
     * Set from the tapped order just before getProductList runs, which copies this value and
     * change_count into the product entry. The click handler's order of steps depends on this.
     */
    private int change_unit_integral;
    private int change_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order);
        // The phone is read once per screen, and every later refresh reuses this value.
        account_phone = SPUtil.getStringByKey(this, "phoneNum");
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        lv_integral_order = (ListView) findViewById(R.id.lv_integral_order);
        client = new OkHttpClient();
        rl_return.setOnClickListener(this);
        // The views must be found first, because initSwipeViewAndsetting dereferences
        // refreshLayout.
        initSwipeViewAndsetting();
        getOrderformIntegral();
    }

    /**
     * Builds a new Retrofit instance on every call and requests the orders for account_phone. On
     * Android, Retrofit delivers the callback on the main thread, so the callback touches views
     * directly.
     */
    private void getOrderformIntegral() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        Call<List<OrderformIntegralModel>> call = request.getOrderformIntegral(account_phone);
        call.enqueue(new Callback<List<OrderformIntegralModel>>() {
            @Override
            public void onResponse(Call<List<OrderformIntegralModel>> call, Response<List<OrderformIntegralModel>> response) {
                if (response != null) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    // The field is replaced by a non-null response body. The click listener reads the
                    // field at click time, so after a refresh it indexes into the latest list.
                    List<OrderformIntegralModel> body = response.body();
                    if (body != null) {
                        integralOrderModelArrayList = body;
                        // Each fetch creates a new adapter instead of updating the old one, so the
                        // list resets fully to the new data.
                        commodityIntergralOrderAdapter = new CommodityIntergralOrderAdapter(IntegralOrderActivity.this, integralOrderModelArrayList);
                        lv_integral_order.setAdapter(commodityIntergralOrderAdapter);

                        // The listener is attached again after every successful fetch and replaces
                        // the previous one.
                        lv_integral_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                change_unit_integral = integralOrderModelArrayList.get(position).getChange_unit_integral();
                                change_count = integralOrderModelArrayList.get(position).getChange_count();

                                // This must run after the two fields above are set, because the
                                // product entry takes its unit points and count from them.
                                getProductList(integralOrderModelArrayList.get(position).getOrderDetail());
                                Intent intent = new Intent(IntegralOrderActivity.this, IntegralOrderInfoActivity.class);
                                // These extra keys match the names that IntegralOrderInfoActivity
                                // reads in getIntentValue.
                                intent.putExtra("accountPhone", integralOrderModelArrayList.get(position).getAccount_phonenum());
                                intent.putExtra("Receiving_region", integralOrderModelArrayList.get(position).getReceiving_region());
                                intent.putExtra("Receiving_street", integralOrderModelArrayList.get(position).getReceiving_street());
                                // The contact name and contact phone are joined with three spaces
                                // into the single line shown under the address.
                                intent.putExtra("Receiving_contact", integralOrderModelArrayList.get(position).getReceiving_contact() + "   " + integralOrderModelArrayList.get(position).getReceiving_contact_phonenum());
                                intent.putExtra("Change_code", integralOrderModelArrayList.get(position).getChange_code());
                                intent.putExtra("WayBillNumber", integralOrderModelArrayList.get(position).getInfo_WayBillNumber());
                                intent.putExtra("LogisticsCompany", integralOrderModelArrayList.get(position).getInfo_LogisticsCompany());
                                intent.putExtra("Change_date", integralOrderModelArrayList.get(position).getChange_date());
                                intent.putExtra("productListModels", (Serializable) productListModels);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<List<OrderformIntegralModel>> call, Throwable throwable) {
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // On failure only a retry message is shown, and the list keeps whatever it
                // displayed before.
                Util.showText(IntegralOrderActivity.this, getString(R.string.failed_require_anew));
            }
        });

    }


    /**
     * 获取订单中商品列表信息
     */
    private void getProductList(OrderformIntegralModel.OrderDetailBean orderDetailBean) {
        // Copies the tapped order's detail bean into a single OrderProductIntegralListModel. The
        // loop body runs once, with i equal to 0, so after this call the list holds exactly one
        // entry.
        productListModels.clear();
        for (int i = 0; i < 1; i++) {
            OrderProductIntegralListModel orderProductListModel = new OrderProductIntegralListModel();
            if (i == 0) {
                orderProductListModel.setCommodity_picture_url(orderDetailBean.getCommodity_picture_url());
                orderProductListModel.setCommodity_name(orderDetailBean.getCommodity_name());
                // Unit points and count come from the activity fields set in the click handler,
                // not from the detail bean.
                orderProductListModel.setChange_unit_integral(change_unit_integral);
                orderProductListModel.setChange_count(change_count);
                orderProductListModel.setChange_number(orderDetailBean.getChange_number());
                orderProductListModel.setCommodity_added_date(orderDetailBean.getCommodity_added_date());
                orderProductListModel.setCommodity_code(orderDetailBean.getCommodity_code());
                orderProductListModel.setCommodity_integral_price_company(orderDetailBean.getCommodity_integral_price_company());
                orderProductListModel.setCommodity_integral_price_individual(orderDetailBean.getCommodity_integral_price_individual());
                orderProductListModel.setCommodity_integral_real_value(orderDetailBean.getCommodity_integral_real_value());
                orderProductListModel.setCommodity_intro(orderDetailBean.getCommodity_intro());
                orderProductListModel.setCommodity_material_number(orderDetailBean.getCommodity_material_number());
                orderProductListModel.setCommodity_retail_price(orderDetailBean.getCommodity_retail_price());
                orderProductListModel.setCommodity_type(orderDetailBean.getCommodity_type());
                orderProductListModel.setInUse(orderDetailBean.getInUse());
                orderProductListModel.setStock_number(orderDetailBean.getStock_number());
                productListModels.add(orderProductListModel);
            }
        }
    }

    /**
     * Only styles the spinner and registers this activity as the refresh listener. The first load
     * is started separately by onCreate.
     */
    private void initSwipeViewAndsetting() {
        //设置背景色
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //设置下拉刷新颜色
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        //绑定事件，在onRefresh回调中执行刷新
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A pull starts a full re-fetch, and its result replaces the list instead of extending it.
        if (refreshLayout != null) {
            getOrderformIntegral();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area just closes this screen.
            case R.id.rl_return:
                finish();
                break;
        }
    }
}
