/*
 * Shows one order's details. It reads the identifiers passed by OrderQueryActivity, sends the same
 * serviceOrder request when it is created, and copies the returned fields into text views. The
 * logistics entries are listed in a MyListView through OrderQueryInquiryAdapter. onCreate calls
 * getInfo, initView and orderQueryInquiry in that order: the request needs the identifiers, and
 * its callback writes into the views that initView looks up. The only interaction is the return
 * button, which finishes the activity.
 */
package leica.team.zfam.hxsales.activity_base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.OrderQueryInquiryAdapter;
import leica.team.zfam.hxsales.model.OrderQueryModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单查询结果
 */

public class OrderQueryInquiryActivity extends AppCompatActivity implements View.OnClickListener{
    private String TAG = "Service@OrderQueryInquiryActivity";
    private String contractNumber;
    private String companyNum;
    private String orderNumber;
    private String invoiceNumber;
    private String accountPhone;
    private MyListView lv_order_state;
    /**
     * Set only in the success branch of the response callback, and null until then.
     */
    private List<OrderQueryModel.ServiceOrderBean.LogisticsinfoBean.LastResultBean.DataBean> dataBeanList;
    private TextView tv_user_name_order,//客户名称
            tv_contract_number,//合同号
            tv_order_number, //订单号
            tv_payment_time,//时间支付 支付时间
            tv_estimated_delivery_time,//预计交货时间
            tv_invoice_number,//发票号
            tv_freight_bill_number,//承运商运单 系统生成的运单号
            tv_logistics_company,//物流公司
            tv_number_of_goods, //商品数量
            tv_order_status,//订单状态
            tv_founder, //制单人
            tv_remarks,//商品类型，备注
            tv_contract_number_time, //合同时间
            tv_order_number_time,//订单时间
            tv_invoice_number_time,//发票时间
            tv_freight_bill_number_time; //系统生成单号时间
    private RelativeLayout rl_return;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_query_inquiry);
        getInfo();
        initView();
        // Sent once per onCreate, with no retry or refresh, so each creation of the activity sends
        // a fresh request.
        orderQueryInquiry();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        tv_user_name_order = (TextView) findViewById(R.id.tv_user_name_order);
        tv_contract_number = (TextView) findViewById(R.id.tv_contract_number);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_payment_time = (TextView) findViewById(R.id.tv_payment_time);
        tv_estimated_delivery_time = (TextView) findViewById(R.id.tv_estimated_delivery_time);
        tv_invoice_number = (TextView) findViewById(R.id.tv_invoice_number);
        tv_freight_bill_number = (TextView) findViewById(R.id.tv_freight_bill_number);
        tv_logistics_company = (TextView) findViewById(R.id.tv_logistics_company);
        tv_number_of_goods = (TextView) findViewById(R.id.tv_number_of_goods);
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_founder = (TextView) findViewById(R.id.tv_founder);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_contract_number_time = (TextView) findViewById(R.id.tv_contract_number_time);
        tv_order_number_time = (TextView) findViewById(R.id.tv_order_number_time);
        tv_invoice_number_time = (TextView) findViewById(R.id.tv_invoice_number_time);
        tv_freight_bill_number_time = (TextView) findViewById(R.id.tv_freight_bill_number_time);

        lv_order_state = (MyListView) findViewById(R.id.lv_order_state);

        rl_return.setOnClickListener(this);
    }

    /**
     *  获取相关信息，从OrderQueryActivity获取
     */
    private void getInfo() {
        // Keys must match the extras set by OrderQueryActivity. Note the lowercase "companyNum"
        // here, unlike the "CompanyNum" that OrderQueryActivity itself reads.
        contractNumber = getIntent().getStringExtra("contractNumber");
        orderNumber = getIntent().getStringExtra("orderNumber");
        invoiceNumber = getIntent().getStringExtra("invoiceNumber");
        companyNum = getIntent().getStringExtra("companyNum");
        // The phone number is not in the intent, so it is read from storage again here.
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");

    }

    /**
     *  发送请求，获取订单查询详情
     */
    private void orderQueryInquiry() {
        // A new Retrofit instance is built per request, with the same endpoint and converter as
        // OrderQueryActivity.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Same call and argument order as the check in OrderQueryActivity, so the details are
        // fetched with exactly the values that returned status 0.
        Call<OrderQueryModel> call = apiStore.serviceOrder(companyNum, orderNumber, contractNumber, invoiceNumber, accountPhone);
        call.enqueue(new Callback<OrderQueryModel>() {
            @Override
            public void onResponse(Call<OrderQueryModel> call, Response<OrderQueryModel> response) {
                // Only a successful HTTP response with status 0 fills the views. Anything else
                // leaves the layout as inflated and asks the user to retry.
                if(response.isSuccessful() && response.body().getStatus() == 0){
                    // Relies on the body carrying a serviceOrder whenever status is 0, because
                    // every line below reads from it.
                    tv_user_name_order.setText(response.body().getServiceOrder().getCustomer());//客户名称
                    tv_contract_number.setText(response.body().getServiceOrder().getContractNumber());//合同号
                    tv_contract_number_time.setText(response.body().getServiceOrder().getContractNumberTime());//合同号时间
                    tv_order_number.setText(response.body().getServiceOrder().getOrderNumber());//订单号
                    tv_order_number_time.setText(response.body().getServiceOrder().getOrderNumberTime());//订单号时间
                    tv_payment_time.setText(response.body().getServiceOrder().getPaytime());//支付时间
                    tv_estimated_delivery_time.setText(response.body().getServiceOrder().getEstimatedtime());//预计交货时间
                    tv_invoice_number.setText(response.body().getServiceOrder().getInvoiceNumber());//发票号
                    tv_invoice_number_time.setText(response.body().getServiceOrder().getInvoiceNumberTime());//发票号时间
                    tv_freight_bill_number.setText(response.body().getServiceOrder().getWaybillNumber());//承运运单
                    tv_freight_bill_number_time.setText(response.body().getServiceOrder().getWaybillNumberTime());//承运运单号时间
                    tv_logistics_company.setText(response.body().getServiceOrder().getLogisticsCompany());//物流公司
                    // Concatenating with an empty string makes the count a String. That selects
                    // the CharSequence overload of setText rather than setText(int), which treats
                    // its argument as a string resource id.
                    tv_number_of_goods.setText("" + response.body().getServiceOrder().getGoodsnum());//商品数量
                    tv_order_status.setText(response.body().getServiceOrder().getOrderStatus());//订单状态
                    tv_founder.setText(response.body().getServiceOrder().getCreaterman());//制单人
                    tv_remarks.setText(response.body().getServiceOrder().getHighwayLogisticsRemarksOne());//商品类型，备注
                    // Requires getLogisticsinfo() and getLastResult() to be non-null; only the
                    // final list is checked for null.
                    dataBeanList = response.body().getServiceOrder().getLogisticsinfo().getLastResult().getData();
                    // A null list leaves the ListView with no adapter and no rows. An empty list
                    // still gets an adapter, which then has nothing to show.
                    if (dataBeanList != null){
                        OrderQueryInquiryAdapter orderQueryInquiryAdapter = new OrderQueryInquiryAdapter(OrderQueryInquiryActivity.this,dataBeanList);
                        lv_order_state.setAdapter(orderQueryInquiryAdapter);//ListView适配
                    }

                }else{
                    // A non-2xx reply or a nonzero status ends here. The views keep their inflated
                    // contents.
                    Toast.makeText(OrderQueryInquiryActivity.this,"\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderQueryModel> call, Throwable t) {

                // No view is changed on failure, so the labels keep whatever the layout was
                // inflated with.
                Toast.makeText(OrderQueryInquiryActivity.this,"\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Only rl_return registers this listener, so any other id matches no case and nothing happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return://返回键
                finish();
                break;
        }
    }
}
