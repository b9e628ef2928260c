/*
 * Shows one cart order's details, fetched by the order code passed in the launching intent.
 * onCreate reads the intent extras and stored account values, binds the views and the OkHttp
 * client, then starts two requests. An OkHttp check decides whether the "upload commission info"
 * entry is visible. A Retrofit call fills the address, invoice, company, payment and message
 * fields, the item list and the waybill grid. Row clicks on the item list either open the product
 * detail page or show a read-only dialog built from that row's add-info entries. imageUrl, filled
 * from the order response, is what the pay button later opens.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.DeliverGoodsAdapter;
import leica.team.zfam.hxsales.adapter.TrolleyOrderAdapter;
import leica.team.zfam.hxsales.data_model.TrolleyOrderModel;
import leica.team.zfam.hxsales.model.AddInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.IsLinkedCompanyDialog;
import leica.team.zfam.hxsales.util.MyGridView;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Order detail screen; each view field is bound once in initView and later written by the two
 * network callbacks.
 */
public class TrolleyOrderActivity extends AppCompatActivity implements View.OnClickListener {

    private OkHttpClient client;
    private RelativeLayout rl_return, rl_commission, rl_logistics;
    private MyListView lv_trolley;
    private TrolleyOrderAdapter trolleyOrderAdapter;
    private DeliverGoodsAdapter deliverGoodsAdapter;
    /**
     * Replaced by the server's item list in getTrolleyOrderNew; the row click listeners index into
     * whichever list this field holds at click time.
     */
    private List<TrolleyOrderModel.OrderDetailListBean> orderformBeanList = new ArrayList<>();
    private MyGridView gv_deliver_goods;
    /**
     * Replaced by the server's waybill list; the grid gets an adapter only when that list is
     * non-empty.
     */
    private List<TrolleyOrderModel.WayBillListBean> wayBillListBeanList = new ArrayList<>();
    private TextView tv_receiving_address_area, tv_receiving_address_details, tv_receiving_address_name;
    private TextView tv_commission_status_value, tv_price_all, tv_invoice_type, tv_invoice_title, tv_invoice_number;
    private TextView tv_company_name, tv_company_contact, tv_company_phone, tv_order_number, tv_order_time, tv_order_pay;
    private TextView tv_order_pay_time, tv_order_message, tv_logistics;
    private TextView tv_upload_commission_info;
    private Button btn_pay;
    private String TAG = "HMall@TrolleyOrderActivity";
    private String TrolleyOrder_Code;
    private String versionName;
    private String accountPhone;
    private String accountName;
    private String accountType;
    /**
     * Payment evidence URL from the order response; btn_pay passes it to PhotoActivity, and the
     * button is only made visible when it is non-empty.
     */
    private String imageUrl;
    private IsLinkedCompanyDialog linkedCompanyDialog;
    /**
     * Reused by every add-info dialog: cleared and refilled in showIsLinkedCompany, then handed to
     * the dialog.
     */
    private List<AddInfoModel.DataBean> addInfoListBeans = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trolley_order);
        // getIntentValue must run first so TrolleyOrder_Code and accountPhone are set before
        // either request reads them.
        getIntentValue();
        // initView creates the OkHttp client, which sendReqCheckUserCommissionInfo needs before it
        // can enqueue.
        initView();
        sendReqCheckUserCommissionInfo();
        // Both requests run asynchronously and update separate views, so their completion order
        // does not matter.
        getTrolleyOrderNew();
    }

    /**
     * 初始化控件
     */
    private void initView() {

        rl_return = (RelativeLayout) findViewById(R.id.rl_return);

        rl_commission = (RelativeLayout) findViewById(R.id.rl_commission);
        rl_logistics = (RelativeLayout) findViewById(R.id.rl_logistics);
        lv_trolley = (MyListView) findViewById(R.id.lv_trolley);
        gv_deliver_goods = (MyGridView) findViewById(R.id.gv_deliver_goods);
        tv_receiving_address_area = (TextView) findViewById(R.id.tv_receiving_address_area);
        tv_receiving_address_details = (TextView) findViewById(R.id.tv_receiving_address_details);
        tv_receiving_address_name = (TextView) findViewById(R.id.tv_receiving_address_name);

        tv_commission_status_value = (TextView) findViewById(R.id.tv_commission_status_value);
        tv_upload_commission_info = (TextView) findViewById(R.id.tv_upload_commission_info);

        tv_price_all = (TextView) findViewById(R.id.tv_price_all);
        tv_invoice_type = (TextView) findViewById(R.id.tv_invoice_type);
        tv_invoice_title = (TextView) findViewById(R.id.tv_invoice_title);
        tv_invoice_number = (TextView) findViewById(R.id.tv_invoice_number);

        tv_company_name = (TextView) findViewById(R.id.tv_company_name);
        tv_company_contact = (TextView) findViewById(R.id.tv_company_contact);
        tv_company_phone = (TextView) findViewById(R.id.tv_company_phone);

        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_pay = (TextView) findViewById(R.id.tv_order_pay);

        tv_order_pay_time = (TextView) findViewById(R.id.tv_order_pay_time);
        tv_order_message = (TextView) findViewById(R.id.tv_order_message);
        tv_logistics = (TextView) findViewById(R.id.tv_logistics);
        btn_pay = (Button) findViewById(R.id.btn_pay);

        client = new OkHttpClient();
        rl_return.setOnClickListener(this);
        tv_upload_commission_info.setOnClickListener(this);
        rl_logistics.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
    }

    private void getIntentValue() {
        TrolleyOrder_Code = getIntent().getStringExtra("TrolleyOrder_Code");
        accountPhone = getIntent().getStringExtra("accountPhone");
        // accountType and accountName come from stored preferences, not from the intent.
        accountType = SPUtil.getStringByKey(this, "accountType");
        accountName = SPUtil.getStringByKey(this, "accountName");

        Context ctx = getApplicationContext();
        PackageManager pm = ctx.getPackageManager();
        PackageInfo info = null;
        // When the package lookup throws, info stays null.
        try {
            info = pm.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = info.versionName;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            // The upload entry is only reachable when the commission check made it visible (server
            // status "1").
            case R.id.tv_upload_commission_info:


                Intent intent = new Intent(this, AppliCommissionInfoActivity.class);
                // The phone is passed under the key 账户手机号 (account phone number); string
                // concatenation turns a null accountPhone into the text "null".
                intent.putExtra("账户手机号", "" + accountPhone);

                startActivity(intent);

                break;

            case R.id.btn_pay:
                // Opens the payment evidence image; imageUrl is non-empty here because the button
                // is hidden otherwise.
                Intent payIntent = new Intent(this, PhotoActivity.class);
                payIntent.putExtra("url", imageUrl);
                payIntent.putExtra("flag", 0);
                startActivity(payIntent);

                break;
        }
    }

    /**
     * Asks the server whether this account already has commission info and toggles the upload
     * entry to match. A failed call, a non-2xx reply or unparsable JSON shows the same retry
     * toast.
     */
    public void sendReqCheckUserCommissionInfo() {

        // Query built from accountPhone as received in the intent.
        String url = "https://api.mall.example:1203/api/account/commission/check" + "?account_phonenum=" + accountPhone;
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();


        // OkHttp runs these callbacks off the main thread, so every view change and toast below is
        // posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                TrolleyOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(TrolleyOrderActivity.this, "检查佣金信息失败，请重新获取");

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                if (response.isSuccessful()) {

                    // The body can be read only once, so it is copied into a string before the
                    // response is closed.
                    final String res = response.body().string();

                    response.close();

                    try {
                        JSONObject jsonObject = new JSONObject(res);

                        // getString throws JSONException when "status" is absent, which lands in
                        // the catch below and shows the failure toast.
                        final String status = jsonObject.getString("status");

                        TrolleyOrderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status "0" hides the upload entry and "1" shows it; any other
                                // value leaves the visibility unchanged.
                                if (status != null && status.equals("0")) {
                                    // 已有佣金信息，隐藏上传入口
                                    if (tv_upload_commission_info != null) {
                                        tv_upload_commission_info.setVisibility(View.GONE);
                                    }


                                } else if (status != null && status.equals("1")) {
                                    // 无佣金信息，显示上传入口
                                    if (tv_upload_commission_info != null) {
                                        tv_upload_commission_info.setVisibility(View.VISIBLE);
                                    }


                                }

                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();

                        response.close();

                        TrolleyOrderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(TrolleyOrderActivity.this, "检查佣金信息失败，请重新获取");

                            }
                        });

                    }

                } else {

                    response.close();

                    TrolleyOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showText(TrolleyOrderActivity.this, "检查佣金信息失败，请重新获取");

                        }
                    });

                }
            }
        });


    }

    /**
     * Fetches the order with its add-info and waybills by TrolleyOrder_Code. Retrofit on Android
     * delivers these callbacks on the main thread, so views are set directly. A non-2xx HTTP reply
     * is ignored silently; a body status other than 0 shows the server's msg.
     */
    private void getTrolleyOrderNew() {
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        retrofit2.Call<TrolleyOrderModel> call = apiStore.getOrderInfoAddInfoWaybills(TrolleyOrder_Code);
        call.enqueue(new retrofit2.Callback<TrolleyOrderModel>() {
            @Override
            public void onResponse(retrofit2.Call<TrolleyOrderModel> call, retrofit2.Response<TrolleyOrderModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 0) {
                        // The commission row and status are only adjusted when Order_Status is not
                        // "0"; for status "0" both keep their layout defaults.
                        if (!response.body().getOrderInfo().getOrder_Status().equals("0")) {
                            // Commission row shown only for order type "1-1". For example, type
                            // "1-2" hides it.
                            if (response.body().getOrderInfo().getOrder_Type().equals("1-1")) {
                                rl_commission.setVisibility(View.VISIBLE);
                            } else {
                                rl_commission.setVisibility(View.GONE);
                            }
                            // Info_BLCommission equal to 1 shows 佣金审核中 (commission under review);
                            // any other value hides the status text.
                            if (response.body().getOrderInfo().getInfo_BLCommission() == 1) {
                                tv_commission_status_value.setText("佣金审核中");
                            } else {
                                tv_commission_status_value.setVisibility(View.GONE);
                            }
                        }
                        tv_receiving_address_area.setText(response.body().getOrderInfo().getDeliveryInfo_AddressRegion());
                        tv_receiving_address_details.setText(response.body().getOrderInfo().getDeliveryInfo_AddressStreet());
                        tv_receiving_address_name.setText(response.body().getOrderInfo().getDeliveryInfo_ContactName() + "   " + response.body().getOrderInfo().getDeliveryInfo_ContactPhoneNumber());
                        tv_price_all.setText("￥" + response.body().getOrderInfo().getOrder_TotalPrice());
                        // Invoice type 1, 2 and 3 map to 普票 (ordinary invoice), 专票 (special
                        // invoice) and 电子发票 (electronic invoice); any other value leaves the
                        // field's existing text.
                        if (response.body().getOrderInfo().getInvoiceInfo_Type() == 1) {
                            tv_invoice_type.setText("普票");
                        } else if (response.body().getOrderInfo().getInvoiceInfo_Type() == 2) {
                            tv_invoice_type.setText("专票");
                        } else if (response.body().getOrderInfo().getInvoiceInfo_Type() == 3) {
                            tv_invoice_type.setText("电子发票");
                        }
                        tv_invoice_title.setText(response.body().getOrderInfo().getInvoiceInfo_Title());
                        tv_invoice_number.setText(response.body().getOrderInfo().getInvoiceInfo_IDNumber());
                        tv_company_name.setText(response.body().getOrderInfo().getUserInfo_CompanyName());
                        tv_company_contact.setText(response.body().getOrderInfo().getUserInfo_ContactName());
                        tv_company_phone.setText(response.body().getOrderInfo().getUserInfo_ContactPhoneNumber());
                        tv_order_number.setText(response.body().getOrderInfo().getOrder_Code());
                        tv_order_time.setText(response.body().getOrderInfo().getOrder_Commit_Date());
                        tv_order_pay.setText(response.body().getOrderInfo().getOrder_PaymentMethod());

                        imageUrl = response.body().getOrderInfo().getOrder_PaymentEvidence();
                        // The pay button is shown only for the payment method 对公转账 (corporate
                        // transfer) with a non-empty evidence URL. For example, that method with
                        // an empty URL hides it, and so does any other method with a URL.
                        if (!response.body().getOrderInfo().getOrder_PaymentMethod().equals("对公转账") || TextUtils.isEmpty(imageUrl)) {
                            btn_pay.setVisibility(View.GONE);

                        } else {
                            btn_pay.setVisibility(View.VISIBLE);

                        }

                        tv_order_pay_time.setText(response.body().getOrderInfo().getOrder_PaymentDate());
                        // An empty or null message is shown as 无 (none). The message text is also
                        // checked by the row click handler below.
                        if (TextUtils.isEmpty(response.body().getOrderInfo().getOrder_Message()) || response.body().getOrderInfo().getOrder_Message().equals("")) {
                            tv_order_message.setText("无");
                        } else {
                            tv_order_message.setText(response.body().getOrderInfo().getOrder_Message());
                        }
                        orderformBeanList = response.body().getOrderDetailList();
                        if (orderformBeanList.size() != 0) {
                            // The adapter also receives the order type, so rows can depend on it.
                            trolleyOrderAdapter = new TrolleyOrderAdapter(TrolleyOrderActivity.this, orderformBeanList, response.body().getOrderInfo().getOrder_Type());
                            lv_trolley.setAdapter(trolleyOrderAdapter);
                            trolleyOrderAdapter.setOnDetaileLister(new TrolleyOrderAdapter.OnDetaileLister() {
                                @Override
                                public void OnDetaileLister(View view, int position) {
                                    // Only items with InUse equal to 1 open the detail page;
                                    // others get the 商品已下架 (item delisted) toast.
                                    if (orderformBeanList.get(position).getInUse() == 1) {
                                        // When the displayed order message contains 特价促销 (special
                                        // promotion), clicking an in-use item does nothing.
                                        if (!tv_order_message.getText().toString().contains("特价促销")) {
                                            Intent intent = new Intent(TrolleyOrderActivity.this, CommodityLevelDetailsActivity.class);
                                            intent.putExtra("material_number", orderformBeanList.get(position).getCommodity_MaterialNumber());
                                            intent.putExtra("product_instrumentmodel", orderformBeanList.get(position).getCommodity_Instrumentmodel());
                                            intent.putExtra("accountPhone", accountPhone);
                                            intent.putExtra("account_type", accountType);
                                            startActivity(intent);
                                        }
                                    } else {
                                        Toast.makeText(TrolleyOrderActivity.this, "商品已下架", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            trolleyOrderAdapter.setOnAddInfoClickLister(new TrolleyOrderAdapter.OnAddInfoClickLister() {
                                @Override
                                public void OnAddInfoClickLister(View view, int position) {
                                    // Passes the clicked row's bean, looked up by position in
                                    // orderformBeanList.
                                    showIsLinkedCompany(orderformBeanList.get(position));
                                }
                            });
                        }
                        wayBillListBeanList = response.body().getWayBillList();
                        if (wayBillListBeanList.size() != 0) {
                            // The adapter also gets the account phone and order code.
                            deliverGoodsAdapter = new DeliverGoodsAdapter(TrolleyOrderActivity.this, wayBillListBeanList, accountPhone, TrolleyOrder_Code);
                            gv_deliver_goods.setAdapter(deliverGoodsAdapter);
                        }

                    } else {
                        Toast.makeText(TrolleyOrderActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<TrolleyOrderModel> call, Throwable t) {
                Toast.makeText(TrolleyOrderActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds and shows a dialog for one order line's add-info entries. Each entry's title, type,
     * content, size and option list are copied into a new AddInfoModel.DataBean. The shared list
     * is cleared first, so a previous row's entries never carry over. With no add-info list, the
     * old list is neither cleared nor passed to the dialog.
     */
    private void showIsLinkedCompany(TrolleyOrderModel.OrderDetailListBean orderDetailListBean) {
        if (orderDetailListBean.getAddInfoList() != null) {
            addInfoListBeans.clear();
            for (int i = 0; i < orderDetailListBean.getAddInfoList().size(); i++) {
                AddInfoModel.DataBean dataBean = new AddInfoModel.DataBean();
                dataBean.setAddInfoTitle(orderDetailListBean.getAddInfoList().get(i).getAddInfoTitle());
                dataBean.setAddInfoType(orderDetailListBean.getAddInfoList().get(i).getAddInfoType());
                dataBean.setAddInfoContent(orderDetailListBean.getAddInfoList().get(i).getAddInfoContent());
                dataBean.setAddInfoSize(orderDetailListBean.getAddInfoList().get(i).getAddInfoSize());
                dataBean.setAddInfoAlternativeOptionList(orderDetailListBean.getAddInfoList().get(i).getAddInfoAlternativeOptionList());
                addInfoListBeans.add(dataBean);
            }
        }
        // A new dialog is created on every call; the field only keeps the latest one so the
        // confirm handler can dismiss it.
        linkedCompanyDialog = new IsLinkedCompanyDialog(this, R.style.MyDialog, "", 0);
        linkedCompanyDialog.setDisplay(2);
        // A non-null, non-empty add-info list puts the dialog in display mode 1 with input
        // disabled and fills it from addInfoListBeans. A null or empty list uses display mode 2
        // without data.
        if (orderDetailListBean.getAddInfoList() != null && orderDetailListBean.getAddInfoList().size() != 0) {


            linkedCompanyDialog.setDisplayInfo(1);
            linkedCompanyDialog.setEnable(false);
            linkedCompanyDialog.setInfoList(addInfoListBeans);
        } else {


            linkedCompanyDialog.setDisplayInfo(2);
        }
        // Confirm only closes the dialog; nothing entered in it is read back.
        linkedCompanyDialog.setSureOnclickListener(new IsLinkedCompanyDialog.onSureOnclickListener() {
            @Override
            public void onSureOnclick() {
                linkedCompanyDialog.dismiss();
            }
        });
        linkedCompanyDialog.show();

    }
}
