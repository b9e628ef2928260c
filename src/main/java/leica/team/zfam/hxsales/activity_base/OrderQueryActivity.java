/*
 * Collects the contract, order and invoice numbers typed by the user, checks them with one
 * serviceOrder request, and on status 0 opens OrderQueryInquiryActivity with those values.
 * onCreate reads the company number from the launching intent and the phone number through SPUtil,
 * then wires the views. onClick copies the field text into fields, disables the query button and
 * shows the spinner, then orderQuery sends the request asynchronously; both callbacks undo the
 * button and spinner changes. The touch listener only makes a field's cursor visible on press and
 * never consumes the event.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.OrderQueryModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单查询
 */

public class OrderQueryActivity extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener{
    private String TAG = "Service@OrderQueryActivity";
    /**
     * Request inputs. The three typed numbers are captured anew on each query click, while
     * companyNum and accountPhone are set once in getInfo. All five go to serviceOrder.
     */
    private String contractNumber;
    private String companyNum;
    private String orderNumber;
    private String invoiceNumber;
    private String accountPhone;
    private ProgressBar progressBar;
    private Button btn_order_query;
    private RelativeLayout rl_return;
    private EditText et_contract_number,  //合同号
            et_order_number,  //订单号
            et_invoice_number;  //通知单号(机身号)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_query);
        // getInfo and initView don't depend on each other; both only need to finish before the
        // first click sends a request.
        getInfo();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);//圆形进度条
        et_contract_number = (EditText) findViewById(R.id.et_contract_number); //合同号
        et_order_number = (EditText) findViewById(R.id.et_order_number);//订单号
        et_invoice_number = (EditText) findViewById(R.id.et_invoice_number);//机身号(通知单号)
        btn_order_query = (Button) findViewById(R.id.btn_order_query);//订单查询 button

        rl_return.setOnClickListener(this);
        btn_order_query.setOnClickListener(this);

        et_contract_number.setOnTouchListener(this);
        et_order_number.setOnTouchListener(this);
        et_invoice_number.setOnTouchListener(this);
    }

    /**
     * 获取相关信息
     */
    private void getInfo() {
        // Null if the launching intent lacks the extra. The value is passed to the request
        // unchanged.
        companyNum =  getIntent().getStringExtra("CompanyNum");
        // Read once per creation, so a stored phone number changed later is not picked up until
        // the activity is created again.
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
    }

    /**
     *  按键操作
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return://返回键
                finish();
                break;
            case R.id.btn_order_query://订单查询
                // Empty fields are sent as empty strings; nothing here checks the input before the
                // request.
                contractNumber = et_contract_number.getText().toString();
                orderNumber = et_order_number.getText().toString();
                invoiceNumber = et_invoice_number.getText().toString();
                // Keeps a second request from starting while one is in flight; each callback
                // re-enables the button.
                btn_order_query.setEnabled(false);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                orderQuery();
                break;
        }
    }

    /**
     *  订单查询，获取结果
     */
    private void orderQuery() {
        // A new Retrofit instance and ApiStore proxy are built for every query.
        // OrderQueryInquiryActivity builds the same endpoint and call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // Arguments are positional: company, order, contract, invoice, phone. Their order must
        // match ApiStore.serviceOrder.
        Call<OrderQueryModel> call = apiStore.serviceOrder(companyNum, orderNumber, contractNumber, invoiceNumber, accountPhone);
        // enqueue runs the request in the background, and Retrofit on Android delivers the
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<OrderQueryModel>() {
            @Override
            public void onResponse(Call<OrderQueryModel> call, Response<OrderQueryModel> response) {
                if (btn_order_query != null) {
                    btn_order_query.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // A non-2xx response restores the button and progress bar and asks the user to
                // retry.
                if(response.isSuccessful()){
                    // Status 0 is the only value that opens the detail screen. That screen sends
                    // the same request again instead of receiving this response.
                    if (response.body().getStatus() == 0){
                        Intent intent = new Intent(OrderQueryActivity.this,OrderQueryInquiryActivity.class);
                        // These extra keys must match what OrderQueryInquiryActivity.getInfo
                        // reads. The phone number is not passed; that screen reads it again
                        // itself.
                        intent.putExtra("companyNum", companyNum);
                        intent.putExtra("orderNumber", orderNumber);
                        intent.putExtra("contractNumber", contractNumber);
                        intent.putExtra("invoiceNumber", invoiceNumber);
                        startActivity(intent);
                    }else{
                        // Any other status shows a short toast and stays on this screen with the
                        // typed values kept.
                        Toast.makeText(OrderQueryActivity.this,"\u8bf7\u586b\u5199\u6b63\u786e\u5b9a\u7684\u901a\u77e5\u5355\u53f7\u548c\u673a\u8eab\u53f7",Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(OrderQueryActivity.this,"\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<OrderQueryModel> call, Throwable t) {
                if (btn_order_query != null) {
                    btn_order_query.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                Toast.makeText(OrderQueryActivity.this,"\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            case R.id.et_contract_number:
                // Only ACTION_DOWN shows the cursor, and nothing in this class hides it again.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    et_contract_number.setCursorVisible(true);
                }

                break;
            case R.id.et_order_number:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    et_order_number.setCursorVisible(true);
                }

                break;
            case R.id.et_invoice_number:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    et_invoice_number.setCursorVisible(true);
                }
                break;

        }
        return false;
    }
}
