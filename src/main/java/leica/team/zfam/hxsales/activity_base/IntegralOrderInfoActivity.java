/*
 * Shows a single points-exchange order: the shipping address and contact, order code and date,
 * courier and waybill, and its product rows. All values come from Intent extras written by
 * IntegralOrderActivity, and no network request is made here. onCreate must find the views before
 * getIntentValue fills them. Taps either open IntegralLevel2Activity for a product or
 * LogisticsActivity for tracking, or copy the waybill text to the clipboard.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.liteav.demo.player.util.MyListView;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.OrderProductIntegralListAdapter;
import leica.team.zfam.hxsales.data_model.OrderProductIntegralListModel;

/**
 * 积分兑换订单详情页
 */
public class IntegralOrderInfoActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return;
    private RelativeLayout rl_logistics;
    /**
     * This is only forwarded to LogisticsActivity and is never shown on this screen.
     */
    private String accountPhone;
    private String Receiving_region;
    private String Receiving_street;
    private String Receiving_contact;
    private String Change_code;
    /**
     * An empty or missing waybill means the order has not shipped, and this decides which
     * logistics text is shown.
     */
    private String WayBillNumber;
    private String LogisticsCompany;
    private String Change_date;
    private MyListView lv_trolley;
    private TextView tv_receiving_address_area;
    private TextView tv_receiving_address_details;
    private TextView tv_receiving_address_name;
    private TextView tv_price_all;
    private TextView tv_order_number;
    private TextView tv_order_time;
    private TextView tv_logistics_company;
    private TextView tv_logistics_number;
    private Button btn_logistics_number_copy;
    /**
     * getIntentValue overwrites this with the list from the extra, which is null when the extra is
     * absent.
     */
    private List<OrderProductIntegralListModel> productListModels = new ArrayList<>();
    private String TAG = "HMall@IntegralOrderInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order_info);
        // initView must come first, because getIntentValue writes into the views it finds.
        initView();
        getIntentValue();
    }

    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_logistics = (RelativeLayout) findViewById(R.id.rl_logistics);
        lv_trolley = (MyListView) findViewById(R.id.lv_trolley);
        tv_receiving_address_area = (TextView) findViewById(R.id.tv_receiving_address_area);
        tv_receiving_address_details = (TextView) findViewById(R.id.tv_receiving_address_details);
        tv_receiving_address_name = (TextView) findViewById(R.id.tv_receiving_address_name);
        tv_price_all = (TextView) findViewById(R.id.tv_price_all);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_logistics_company = (TextView) findViewById(R.id.tv_logistics_company);
        tv_logistics_number = (TextView) findViewById(R.id.tv_logistics_number);
        btn_logistics_number_copy = (Button) findViewById(R.id.btn_logistics_number_copy);

        rl_return.setOnClickListener(this);
        rl_logistics.setOnClickListener(this);
        btn_logistics_number_copy.setOnClickListener(this);
    }

    /**
     * 获取传过来的值并初始化界面
     */
    private void getIntentValue() {
        // A missing extra yields null, and a TextView given null shows empty text.
        accountPhone = getIntent().getStringExtra("accountPhone");
        Receiving_region = getIntent().getStringExtra("Receiving_region");
        Receiving_street = getIntent().getStringExtra("Receiving_street");
        Receiving_contact = getIntent().getStringExtra("Receiving_contact");
        Change_code = getIntent().getStringExtra("Change_code");
        Change_date = getIntent().getStringExtra("Change_date");
        WayBillNumber = getIntent().getStringExtra("WayBillNumber");
        LogisticsCompany = getIntent().getStringExtra("LogisticsCompany");

        tv_receiving_address_area.setText(Receiving_region);
        tv_receiving_address_details.setText(Receiving_street);
        tv_receiving_address_name.setText(Receiving_contact);
        tv_order_number.setText(Change_code);
        tv_order_time.setText(Change_date);

        // Only an empty or missing waybill counts as not shipped. In that case both logistics
        // views show the same fixed text.
        if (!TextUtils.isEmpty(WayBillNumber) && WayBillNumber != null && !WayBillNumber.equals("")) {
            // Each known courier may arrive either as a short code or as its display name, and
            // both spellings map to the same display name. Any other value is shown exactly as
            // sent.
            if (LogisticsCompany.equals("ztky") || LogisticsCompany.equals("中铁快运")) {
                tv_logistics_company.setText("中铁快运");
            } else if (LogisticsCompany.equals("顺丰速运") || LogisticsCompany.equals("shunfeng")) {
                tv_logistics_company.setText("顺丰速运");
            } else if (LogisticsCompany.equals("德邦快递") || LogisticsCompany.equals("debangkuaidi")) {
                tv_logistics_company.setText("德邦快递");
            } else {
                tv_logistics_company.setText(LogisticsCompany);
            }
            tv_logistics_number.setText(WayBillNumber);
        } else {
            tv_logistics_company.setText("尚未发货");
            tv_logistics_number.setText("尚未发货");
        }


        // The cast is unchecked. As built by getProductList in the sending screen, the list holds
        // one entry.
        productListModels = (List<OrderProductIntegralListModel>) getIntent().getSerializableExtra("productListModels");
        if (productListModels != null) {
            OrderProductIntegralListAdapter orderProductIntegralListAdapter = new OrderProductIntegralListAdapter(IntegralOrderInfoActivity.this, productListModels);
            lv_trolley.setAdapter(orderProductIntegralListAdapter);

            lv_trolley.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A product with no material number cannot be opened, so the user gets a toast
                    // instead of the detail screen.
                    if (!TextUtils.isEmpty(productListModels.get(position).getCommodity_material_number())) {
                        Intent intent = new Intent(IntegralOrderInfoActivity.this, IntegralLevel2Activity.class);
                        intent.putExtra("material_number", productListModels.get(position).getCommodity_material_number());
                        // The unit points value goes as text, which IntegralLevel2Activity reads.
                        intent.putExtra("integral", "" + productListModels.get(position).getChange_unit_integral());
                        startActivity(intent);
                    } else {
                        Toast.makeText(IntegralOrderInfoActivity.this, "商品已下架!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_logistics:
                Intent intent = new Intent(IntegralOrderInfoActivity.this, LogisticsActivity.class);
                // Each extra is built as "" + value, so a null field arrives as the text "null".
                // The phone goes under a different key from the accountPhone key this screen
                // reads.
                intent.putExtra("账户手机号", "" + accountPhone);
                intent.putExtra("wayBillNumber", "" + WayBillNumber);
                intent.putExtra("logisticsCompany", "" + LogisticsCompany);
                intent.putExtra("Order_Code", "" + Change_code);
                startActivity(intent);
                break;
            case R.id.btn_logistics_number_copy:
                // Copies the number view's current text, which is the not-shipped text when there
                // is no waybill.
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("simple text", tv_logistics_number.getText().toString());
                copy.setPrimaryClip(clip);
                Toast.makeText(IntegralOrderInfoActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
