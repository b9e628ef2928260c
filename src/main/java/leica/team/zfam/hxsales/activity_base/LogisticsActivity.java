/*
 * Shows the tracking steps of one shipment. onCreate reads the carrier, waybill number and order
 * code from the launching intent, wires the back button, and starts the tracking request right
 * away. The asynchronous reply either fills the list through LogisticsAdapter or shows a toast,
 * and nothing retries the request until the screen is opened again.
 */
package leica.team.zfam.hxsales.activity_base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.LogisticsAdapter;
import leica.team.zfam.hxsales.data_model.LogisticsModel;
import leica.team.zfam.hxsales.util.ApiStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LogisticsActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_return;
    private ListView lv_logistics;
    private String company, number, orderCode;
    /**
     * Starts empty and is replaced wholesale by the list from the reply, so the adapter wraps the
     * server's own list object.
     */
    private List<LogisticsModel.Kuaidi100Bean.DataBean> dataBeanList = new ArrayList<>();
    private String TAG = "HMall@LogisticsActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);

        // An absent extra leaves its field null, and that value goes into the request unchanged.
        company = getIntent().getStringExtra("logisticsCompany");
        number = getIntent().getStringExtra("wayBillNumber");
        orderCode = getIntent().getStringExtra("Order_Code");

        rl_return = findViewById(R.id.rl_return);
        lv_logistics = findViewById(R.id.lv_logistics);
        rl_return.setOnClickListener(this);

        getLogistics();
    }

    private void getLogistics() {
        // A new Retrofit client is built for every call, and the Gson converter turns the JSON
        // body into a LogisticsModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore api = retrofit.create(ApiStore.class);
        Call<LogisticsModel> call = api.getLogistics(company, number, orderCode);
        call.enqueue(new Callback<LogisticsModel>() {
            @Override
            public void onResponse(Call<LogisticsModel> call, Response<LogisticsModel> response) {
                // Only a 2xx reply whose status field is 0 is used. Any other reply leaves the
                // list empty and asks the user to retry.
                if (response.isSuccessful() && response.body().getStatus() == 0) {
                    // The tracking entries sit two levels down, in the data list under the
                    // kuaidi100 object.
                    dataBeanList = response.body().getKuaidi100().getData();
                    // A missing list and an empty list end the same way: the same "no related
                    // information found" toast and no adapter.
                    if (dataBeanList != null) {
                        if (dataBeanList.size() != 0) {
                            LogisticsAdapter adapter = new LogisticsAdapter(LogisticsActivity.this, dataBeanList);
                            lv_logistics.setAdapter(adapter);
                        } else {
                            Toast.makeText(LogisticsActivity.this, "未查询到相关信息", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(LogisticsActivity.this, "未查询到相关信息", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(LogisticsActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<LogisticsModel> call, Throwable t) {
                // Network and conversion errors land here and show the same retry message as a
                // rejected reply.
                Toast.makeText(LogisticsActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();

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
