/*
 * Shows the outcome of a scanned prize code. The scanned content and account from the intent are
 * sent to the server, and the returned result, winner name, prize and date fill four text views. A
 * wait dialog is shown before the request and dismissed in both the response and failure
 * callbacks. initView runs before the request so the callback finds its views bound, and both the
 * back area and the OK button simply close the screen.
 */
package leica.team.zfam.hxsales.UserExihibition;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.ScanPrizeModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrizeResultActivity extends AppCompatActivity implements View.OnClickListener{

    private RelativeLayout rl_back;
    private TextView tv_prize_result;
    private TextView tv_prize_name;
    private TextView tv_prize_thing;
    private TextView tv_prize_time;
    private Button btn_ok;

    /**
     * Raw scanned content passed in by the launching screen; it is sent unchanged as the second
     * request parameter.
     */
    private String content;
    private String accountPhone;
    private String TAG = "HMall@PrizeResultActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_result);
        initView();
        getIntentValue();
        scanPrize();
    }

    private void initView(){
        rl_back = findViewById(R.id.rl_back);
        tv_prize_result = findViewById(R.id.tv_prize_result);
        tv_prize_name = findViewById(R.id.tv_prize_name);
        tv_prize_thing = findViewById(R.id.tv_prize_thing);
        tv_prize_time = findViewById(R.id.tv_prize_time);
        btn_ok = findViewById(R.id.btn_ok);

        rl_back.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    private void getIntentValue(){
        accountPhone = getIntent().getStringExtra("accountPhone");
        content = getIntent().getStringExtra("content");

        Log.d(TAG," getIntentValue    content == "+content+"  accountPhone == "+accountPhone);
    }

    private void scanPrize(){
        // The dialog stays up until one of the callbacks below cancels it.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<ScanPrizeModel> call = service.scanPrize(accountPhone,content);
        call.enqueue(new Callback<ScanPrizeModel>() {
            @Override
            public void onResponse(Call<ScanPrizeModel> call, Response<ScanPrizeModel> response) {
                // The dialog is cancelled before the body is inspected, so it closes on every
                // outcome, including an empty body.
                if(response!=null) {
                   WaitDialog.cancel();
                   // An empty body, as Retrofit gives for a non-2xx HTTP reply whose content goes
                   // to errorBody, is reported with the generic failure message.
                   if (response.body() == null) {
                       Toast.makeText(PrizeResultActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                       return;
                   }
                   // Status 0 fills all four views; any other status shows the server's own
                   // message and leaves the views with their layout text.
                   if (response.body().getStatus()==0){
                       tv_prize_result.setText(response.body().getData().getResult());
                       tv_prize_name.setText(response.body().getData().getName());
                       tv_prize_thing.setText(response.body().getData().getPrizeName());
                       tv_prize_time.setText(response.body().getData().getChangeDate());
                   }else {
                       Toast.makeText(PrizeResultActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT).show();
                   }
                }
            }

            @Override
            public void onFailure(Call<ScanPrizeModel> call, Throwable t) {
                // On a network or conversion failure the dialog closes and the generic message is
                // shown; the views keep their layout text.
                WaitDialog.cancel();
                Toast.makeText(PrizeResultActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
                default:
                    break;
        }
    }
}
