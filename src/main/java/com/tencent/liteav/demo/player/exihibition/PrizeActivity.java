/*
 * Shows an account's prize status fetched from a remote service. onCreate binds the views, reads
 * the account id and name from the launching intent, then getPrize shows a wait dialog and
 * requests the data asynchronously through Retrofit. An exchange type of 1 fills the exchange
 * panel with the redeemed prize's details; any other value shows the scan count, the rules and a
 * PrizeAdapter-backed grid of prizes. Tapping an unlocked prize that is in stock opens
 * PrizeInfoActivity with request code 2000, and a result code of 2001 makes getPrize reload the
 * screen.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.PrizeModel;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.WaitDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrizeActivity extends Activity implements View.OnClickListener{

    private TextView tv_title;
    private RelativeLayout rl_back;
    private TextView tv_info;
    private TextView tv_rule;
    private GridView gv_prize;
    private RelativeLayout rl_prize;
    private RelativeLayout rl_exchange;
    private ImageView img_exchange;
    private TextView tv_exchange_prize_name;
    private TextView tv_exchange_name;
    private TextView tv_exchange_number;
    private TextView tv_exchange_address;
    private TextView tv_exchange_time;
    private TextView tv_exchange_tip;
    /**
     * Replaced wholesale by the lists in each successful response; the empty initial list only
     * stands until the first reply.
     */
    private List<PrizeModel.DataBean.PrizeListBean> prizeListBeans = new ArrayList<>();
    /**
     * Not shown here; it is forwarded whole to PrizeInfoActivity when a prize is tapped.
     */
    private List<PrizeModel.DataBean.SolutionListBean> solutionListBeans = new ArrayList<>();
    /**
     * Read from the launching intent and used both as the request parameter and as an extra passed
     * on to PrizeInfoActivity.
     */
    private String accountId;
    private String accountName;

    private String TAG = "HMall@PrizeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize);
        // The order matters: the views must be bound before the callback writes to them, and
        // accountId must be read before getPrize sends it.
        initView();
        getIntentValue();
        getPrize();
    }

    private void initView(){
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_prize = (RelativeLayout) findViewById(R.id.rl_prize);
        rl_exchange = (RelativeLayout) findViewById(R.id.rl_exchange);
        img_exchange = (ImageView) findViewById(R.id.img_exchange);
        tv_exchange_prize_name = (TextView) findViewById(R.id.tv_exchange_prize_name);
        tv_exchange_name = (TextView) findViewById(R.id.tv_exchange_name);
        tv_exchange_number = (TextView) findViewById(R.id.tv_exchange_number);
        tv_exchange_address = (TextView) findViewById(R.id.tv_exchange_address);
        tv_exchange_time = (TextView) findViewById(R.id.tv_exchange_time);
        tv_exchange_tip = (TextView) findViewById(R.id.tv_exchange_tip);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_rule = (TextView) findViewById(R.id.tv_rule);
        gv_prize = (GridView) findViewById(R.id.gv_prize);
        // Only the back view is given this click listener, so only it reaches onClick.
        rl_back.setOnClickListener(this);
    }

    private void getIntentValue(){
        accountId = getIntent().getStringExtra("accountId");
        // The name arrives under the key "name" but is forwarded to PrizeInfoActivity under
        // "accountName".
        accountName = getIntent().getStringExtra("name");
        Log.d(TAG," accountName == " + accountName + "  accountId == " + accountId);
    }

    private void getPrize(){
        // Both callbacks cancel this dialog, so it closes on success and on failure alike.
        WaitDialog.show(this);
        // A fresh Retrofit client is built on every call, including the reload after
        // onActivityResult; enqueue returns at once and the callbacks run later on the main
        // thread.
        new Retrofit.Builder()
        .baseUrl("https://api.store.example:1203")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiStore.class)
        .solutionCount(accountId)
        .enqueue(new Callback<PrizeModel>() {
            @Override
            public void onResponse(Call<PrizeModel> call, Response<PrizeModel> response) {
                // The dialog is cancelled before the body and status are checked. A null body or a
                // non-zero status leaves both panels as they were and shows a failure toast.
                if(response != null){
                    WaitDialog.cancel();
                    if(response.body() != null && response.body().getStatus() == 0){
                        // Only the value 1 selects the redeemed-prize panel; every other value
                        // falls through to the prize grid.
                        if(response.body().getData().getExchangeType() == 1){  //兑奖
                            rl_prize.setVisibility(View.GONE);
                            rl_exchange.setVisibility(View.VISIBLE);
                            tv_title.setText("已兑换奖品");
                            // The app icon is shown while the image loads and stays if the load
                            // fails.
                            RequestOptions requestOptions = new RequestOptions()
                                    .placeholder(R.drawable.app_icon)
                                    .error(R.drawable.app_icon);
                            Glide.with(PrizeActivity.this)
                                    .load(response.body().getData().getExchangeInfo().getPrizeImageUrl())
                                    .apply(requestOptions)
                                    .into(img_exchange);
                            tv_exchange_prize_name.setText(response.body().getData().getExchangeInfo().getPrizeName());
                            tv_exchange_name.setText("兑换联系人：" + response.body().getData().getExchangeInfo().getName());
                            tv_exchange_number.setText("兑换联系方式：" + response.body().getData().getExchangeInfo().getContactPhoneNumber());
                            tv_exchange_address.setText("兑换地址：" + response.body().getData().getExchangeInfo().getAddress());
                            tv_exchange_time.setText("兑换时间：" + response.body().getData().getExchangeInfo().getExchangeDate() );
                            // Both branches set the tip's visibility, so a remark from an earlier
                            // load does not linger after a reload that has none.
                            if(!TextUtils.isEmpty(response.body().getData().getExchangeInfo().getRemark())){
                                tv_exchange_tip.setText(response.body().getData().getExchangeInfo().getRemark());
                                tv_exchange_tip.setVisibility(View.VISIBLE);
                            }else{
                                tv_exchange_tip.setVisibility(View.GONE);
                            }
                        }else{
                            rl_prize.setVisibility(View.VISIBLE);
                            rl_exchange.setVisibility(View.GONE);
                            tv_title.setText(getResources().getString(R.string.scan_prize));
                            // The scan_count format string receives the scan count as its single
                            // argument.
                            tv_info.setText(String.format(getResources().getString(R.string.scan_count),response.body().getData().getScanCount()));
                            // Each '|' becomes a line break, so a rule of "a|b" is shown as "a"
                            // and "b" on separate lines.
                            tv_rule.setText(response.body().getData().getRule().replace("|","\n\r"));
                            prizeListBeans = response.body().getData().getPrizeList();
                            solutionListBeans = response.body().getData().getSolutionList();
                            if(prizeListBeans != null){
                                // The scan count is passed in so each locked cell can show how
                                // many scans are still needed.
                                PrizeAdapter prizeAdapter = new PrizeAdapter(PrizeActivity.this,prizeListBeans,response.body().getData().getScanCount());
                                gv_prize.setAdapter(prizeAdapter);
                                // The listener reads the prize list from the same response body
                                // that fed the adapter, so position i refers to the same prize in
                                // both.
                                gv_prize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // A prize with locked equal to 1 ignores the tap silently;
                                        // any other value counts as unlocked.
                                        if(response.body().getData().getPrizeList().get(i).getLocked() != 1){  //奖品已解锁
                                            // Only a stock of exactly zero is refused with a
                                            // toast; any other value opens the detail screen.
                                            if(response.body().getData().getPrizeList().get(i).getStockNum() != 0){
                                                Intent intent = new Intent(PrizeActivity.this,PrizeInfoActivity.class);
                                                intent.putExtra("solutionListBeans",(Serializable)solutionListBeans);
                                                intent.putExtra("accountId",accountId);
                                                intent.putExtra("accountName",accountName);
                                                intent.putExtra("title",response.body().getData().getPrizeList().get(i).getName());
                                                // Request code 2000 is what onActivityResult checks
                                                // before reloading.
                                                startActivityForResult(intent,2000);
                                            }else{
                                                Toast.makeText(PrizeActivity.this,R.string.stock_num,Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }else{
                        Toast.makeText(PrizeActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<PrizeModel> call, Throwable t) {
                // Reached on network or conversion errors; the panels keep whatever they showed
                // before.
                WaitDialog.cancel();
                Toast.makeText(PrizeActivity.this,R.string.request_failure,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG," requestCode == " + requestCode + "   resultCode == " + resultCode);
        // Only this exact pair reloads the data; any other result leaves the screen unchanged.
        if(requestCode == 2000 && resultCode ==2001){
            getPrize();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                this.finish();
                break;
            case R.id.img_close:
                break;
        }
    }
}
