/*
 * Shows an after-sales lookup screen with two separate forms: a repair inquiry by notification
 * number and fuselage number, and an order query that logs in with a user name and password. The
 * login phone number is read from SPUtil storage once in onCreate and sent with every repair
 * inquiry. Each form checks that its two inputs are non-empty, disables its button, shows the
 * progress bar and sends an asynchronous Retrofit request. Its callback re-enables the button and
 * hides the bar. On a status of 0 it opens the matching result screen; otherwise it shows the
 * server message.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.MaintenanceInquiryModel;
import leica.team.zfam.hxsales.model.ServiceLoginModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 售后查询页面
 */
public class ServiceInquiryActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * 打印Tag值
     */
    private String TAG = "Service@InquiryActivity";
    /**
     * 获取点击控件
     */
    private RelativeLayout rl_return;
    /**
     * 获取控件
     */
    private EditText et_notification_number, et_fuselage_number, et_user_name, et_password;
    /**
     * Each button starts one of the two requests and stays disabled until that request's callback
     * runs, so only one request per form is in flight at a time.
     */
    private Button btn_maintenance_inquiry, btn_order_query;
    //获取加载控件
    private ProgressBar progressBar;
    //通知单号
    private String notificationNumber;
    //机身号
    private String fuselageNumber;
    //获取登录账号
    private String accountPhone;
    //保存账号
    private String userName;
    //保存密码
    private String password;

    /**
     * 创建Activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_inquiry);
        // getInfo runs before initView, but only the order matters for onCreate itself:
        // accountPhone is read once per activity instance, so a phone number saved later is not
        // picked up until the screen is recreated.
        getInfo();
        initView();
    }

    /**
     * 获取控件
     */
    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);
        et_notification_number = (EditText) findViewById(R.id.et_notification_number);
        et_fuselage_number = (EditText) findViewById(R.id.et_fuselage_number);

        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_password = (EditText) findViewById(R.id.et_password);

        btn_maintenance_inquiry = (Button) findViewById(R.id.btn_maintenance_inquiry);
        btn_order_query = (Button) findViewById(R.id.btn_order_query);

        rl_return.setOnClickListener(this);
        btn_maintenance_inquiry.setOnClickListener(this);
        btn_order_query.setOnClickListener(this);

        //监听触摸
        et_notification_number.setOnTouchListener(this);
        // All four inputs share onTouch, which only makes the cursor visible on the first touch;
        // it returns false, so the EditText still gets focus and opens the keyboard as usual.
        et_fuselage_number.setOnTouchListener(this);

        et_user_name.setOnTouchListener(this);
        et_password.setOnTouchListener(this);
    }

    /**
     * 获取历史信息
     */
    private void getInfo() {
        //获取登录账号
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
    }

    /**
     * 获取点击响应方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.btn_maintenance_inquiry:
                notificationNumber = et_notification_number.getText().toString();
                fuselageNumber = et_fuselage_number.getText().toString();
                // Both values must be non-empty; TextUtils.isEmpty checks only for null or zero
                // length, so text made only of spaces passes and is sent as typed.
                if (!TextUtils.isEmpty(notificationNumber) && !TextUtils.isEmpty(fuselageNumber)) {
                    // Disabling the button before sending stops repeated taps from queuing
                    // duplicate requests, and keeps notificationNumber and fuselageNumber
                    // unchanged until the callback reads them for the next screen.
                    btn_maintenance_inquiry.setEnabled(false);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    maintenanceRepair();
                } else {
                    Toast.makeText(ServiceInquiryActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_order_query:
                userName = et_user_name.getText().toString();
                password = et_password.getText().toString();
                // Same rule for the login form: both fields must hold at least one character, or a
                // toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                    btn_order_query.setEnabled(false);
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    orderLogin();
                } else {
                    Toast.makeText(ServiceInquiryActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 保修维修查询
     */
    private void maintenanceRepair() {
        // A new Retrofit instance and ApiStore proxy are built on every tap; the Gson converter
        // turns the JSON response body into a MaintenanceInquiryModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<MaintenanceInquiryModel> maintenanceInquiryModelCall =
                apiStore.serviceRepairPercent(notificationNumber, fuselageNumber, accountPhone);
        // enqueue returns at once and runs the request in the background; on Android, Retrofit
        // delivers both callbacks on the main thread, so they can update views directly.
        maintenanceInquiryModelCall.enqueue(new Callback<MaintenanceInquiryModel>() {
            @Override
            public void onResponse(Call<MaintenanceInquiryModel> call, Response<MaintenanceInquiryModel> response) {
                //恢复按钮点击
                if (btn_maintenance_inquiry != null) {
                    btn_maintenance_inquiry.setEnabled(true);
                }
                //隐藏进度条
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // Only an HTTP 2xx response is examined further; any other code just ends the
                // loading state, with no toast.
                if (response.isSuccessful()) {
                    MaintenanceInquiryModel maintenanceInquiryModel = response.body();
                    // A status of 0 means the inquiry found a record and the result screen opens;
                    // any other status, for example 1, shows the server's msg text instead.
                    if (maintenanceInquiryModel.getStatus() == 0) {
                        //跳转页面
                        Intent intent = new Intent(ServiceInquiryActivity.this, MaintenanceInquiryActivity.class);
                        //携带数据
                        intent.putExtra("notificationNumber", notificationNumber);
                        intent.putExtra("fuselageNumber", fuselageNumber);
                        //启动页面
                        startActivity(intent);
                    } else {
                        Toast.makeText(ServiceInquiryActivity.this, maintenanceInquiryModel.getMsg(),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<MaintenanceInquiryModel> call, Throwable t) {
                //恢复按钮点击
                if (btn_maintenance_inquiry != null) {
                    btn_maintenance_inquiry.setEnabled(true);
                }
                //隐藏进度条
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                // onFailure is reached when the request cannot complete, such as a network error
                // or a body the converter cannot parse; the button and spinner are reset first so
                // the user can retry.
                Toast.makeText(ServiceInquiryActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 登录
     */
    private void orderLogin() {
        // Built the same way as the repair inquiry but as a separate instance, so the two requests
        // share no client state.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<ServiceLoginModel> loginModelCall =
                apiStore.serviceLogin(userName, password);
        loginModelCall.enqueue(new Callback<ServiceLoginModel>() {
            @Override
            public void onResponse(Call<ServiceLoginModel> call, Response<ServiceLoginModel> response) {
                //恢复按钮点击
                if (btn_order_query != null) {
                    btn_order_query.setEnabled(true);
                }
                //隐藏进度条
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                if (response.isSuccessful()) {
                    ServiceLoginModel serviceLoginModel = response.body();
                    if (serviceLoginModel.getStatus() == 0) {
                        Intent intent = new Intent(ServiceInquiryActivity.this, OrderQueryActivity.class);
                        // Only the company number from the returned user info is passed to the
                        // order screen; the user name and password are not forwarded.
                        intent.putExtra("CompanyNum", serviceLoginModel.getUserInfo().getCompanyNum());
                        ServiceInquiryActivity.this.startActivity(intent);
                    } else {
                        Toast.makeText(ServiceInquiryActivity.this, serviceLoginModel.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ServiceLoginModel> call, Throwable t) {
                //恢复按钮点击
                if (btn_order_query != null) {
                    btn_order_query.setEnabled(true);
                }
                //隐藏进度条
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                Toast.makeText(ServiceInquiryActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 触摸时显示光标
     *
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.et_notification_number:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_notification_number.setCursorVisible(true);
                }
                break;
            case R.id.et_fuselage_number:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_fuselage_number.setCursorVisible(true);
                }
                break;
            case R.id.et_user_name:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_user_name.setCursorVisible(true);
                }
                break;
            case R.id.et_password:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_password.setCursorVisible(true);
                }
                break;
        }
        return false;
    }
}
