/*
 * Shows the repair status of one instrument. The notification number and serial number come from
 * the launching intent, and the account phone comes from stored preferences. All three go into one
 * repair-progress request. onCreate runs getInfo and initView before maintenanceRepair because the
 * request needs those fields and the reply writes straight into the bound views. A wait dialog
 * covers the screen during the request, and a reply with status 0 fills nine text fields and, when
 * present, a list of repair phases.
 */
package leica.team.zfam.hxsales.activity_base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.MaintenanceInquiryAdapter;
import leica.team.zfam.hxsales.model.MaintenanceInquiryModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MaintenanceInquiryActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_return;
    private TextView tv_notification_number, tv_maintenance_order_number, tv_instrument_model, tv_fuselage_number,
            tv_repair_unit, tv_maintenance_center, tv_guaranteed_or_not, tv_fault_description, tv_maintenance_content;
    private ListView lv_maintenance_state;
    /**
     * Set once by getInfo and read only when the request is built.
     */
    private String notificationNumber, fuselageNumber, accountPhone;
    /**
     * Assigned only from a successful reply and never cleared, so it stays null until the first
     * one arrives.
     */
    private List<MaintenanceInquiryModel.RepairInfoBean.RepairPhasesBean> inquiryModelList;
    private String TAG = "Service@MaintenanceInquiryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance_inquiry);

        getInfo();
        initView();
        maintenanceRepair();
    }

    private void initView() {
        rl_return = findViewById(R.id.rl_return);
        tv_notification_number = findViewById(R.id.tv_notification_number);
        tv_maintenance_order_number = findViewById(R.id.tv_maintenance_order_number);
        tv_instrument_model = findViewById(R.id.tv_instrument_model);
        tv_fuselage_number = findViewById(R.id.tv_fuselage_number);
        tv_repair_unit = findViewById(R.id.tv_repair_unit);
        tv_maintenance_center = findViewById(R.id.tv_maintenance_center);
        tv_guaranteed_or_not = findViewById(R.id.tv_guaranteed_or_not);
        tv_fault_description = findViewById(R.id.tv_fault_description);
        tv_maintenance_content = findViewById(R.id.tv_maintenance_content);
        lv_maintenance_state = findViewById(R.id.lv_maintenance_state);

        rl_return.setOnClickListener(this);
    }

    private void getInfo() {
        notificationNumber = getIntent().getStringExtra("notificationNumber");
        fuselageNumber = getIntent().getStringExtra("fuselageNumber");
        // The phone number is read from SPUtil storage under the key phoneNum, not from the
        // intent.
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
    }

    private void maintenanceRepair() {
        // The dialog is shown before the client is built. onFailure dismisses it, and so does the
        // non-null branch of onResponse.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore api = retrofit.create(ApiStore.class);
        // The arguments go in the order notification number, serial number, phone, matching the
        // parameters of serviceRepairPercent.
        Call<MaintenanceInquiryModel> call = api.serviceRepairPercent(notificationNumber, fuselageNumber, accountPhone);
        call.enqueue(new Callback<MaintenanceInquiryModel>() {
            @Override
            public void onResponse(Call<MaintenanceInquiryModel> call, Response<MaintenanceInquiryModel> response) {
                if (response != null) {
                    // The dialog closes before the body is checked, so it goes away whether the
                    // reply is usable or not.
                    WaitDialog.cancel();
                    // A null body (Retrofit gives one for a non-2xx reply) or any status other
                    // than 0 only shows the retry toast, and the text views keep their layout
                    // defaults.
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // Each field goes to its own view: notice, repair order, instrument model,
                        // serial number, ordering party, repair centre, warranty flag, fault
                        // description and process text.
                        tv_notification_number.setText(response.body().getRepairInfo().getNotice());
                        tv_maintenance_order_number.setText(response.body().getRepairInfo().getRepairOrder());
                        tv_instrument_model.setText(response.body().getRepairInfo().getInstrumentmodel());
                        tv_fuselage_number.setText(response.body().getRepairInfo().getSerialNo());
                        tv_repair_unit.setText(response.body().getRepairInfo().getOrderingparty());
                        tv_maintenance_center.setText(response.body().getRepairInfo().getRepaircenter());
                        tv_guaranteed_or_not.setText(response.body().getRepairInfo().getASRepair());
                        tv_fault_description.setText(response.body().getRepairInfo().getDescription());
                        tv_maintenance_content.setText(response.body().getRepairInfo().getProcessshorttext());

                        inquiryModelList = response.body().getRepairInfo().getRepairPhases();
                        // Without a phase list the header fields still show, and only the status
                        // list stays empty.
                        if (inquiryModelList != null) {
                            MaintenanceInquiryAdapter adapter = new MaintenanceInquiryAdapter(MaintenanceInquiryActivity.this, inquiryModelList);
                            lv_maintenance_state.setAdapter(adapter);
                        }

                    } else {
                        Toast.makeText(MaintenanceInquiryActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<MaintenanceInquiryModel> call, Throwable t) {
                WaitDialog.cancel();
                // Network and conversion errors end here with the same message as a rejected
                // reply.
                Toast.makeText(MaintenanceInquiryActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
        }
    }
}
