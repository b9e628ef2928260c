/*
 * Shows the user's points summary, fetched as JSON over OkHttp for the phone number stored in
 * preferences. The request is sent once on create and again on each pull-to-refresh. The response
 * is parsed on OkHttp's background thread into a shared field, then read on the UI thread to fill
 * three totals. Every response path, including failures, stops the refresh spinner. Row clicks
 * open the trading and order screens, or a rules page shown by NoticeDetailsActivity.
 */
package leica.team.zfam.hxsales.activity_base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralDetailsActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout rl_return, rl_integral_trading, rl_integral_order, rl_integral_rule;
    private TextView tv_integral_available, tv_integral_overdue, tv_integral_all;
    /**
     * integralAll is active plus expiring, and integralHistoryAll adds expired on top. All are
     * rewritten on every successful parse.
     */
    private int integralActive, integralExpiring, integralExpired, integralAll, integralHistoryAll;
    private OkHttpClient client;
    /**
     * Holds the latest parsed response so the UI-thread runnable can read it after onResponse
     * returns. A later response replaces it.
     */
    private JSONObject object;
    private SwipeRefreshLayout refreshLayout;
    private String accountPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);
        // One client is reused for the first load and all refreshes.
        client = new OkHttpClient();
        // The phone number is read once here, so refreshes keep using this value even if the
        // preference changes later.
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
        // initView must run before initRefreshLayout, because that method uses the refreshLayout
        // found here and would hit a null otherwise.
        initView();
        initRefreshLayout();
        // The first load starts without the spinner showing, so the setRefreshing(false) calls in
        // the callbacks simply leave it hidden.
        sendRequestGetPersonalInfo(accountPhone);
    }

    private void initRefreshLayout() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //颜色要在XML中进行修改，通过res/values/colors.xml来修改
        refreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshLayout != null) {
                    sendRequestGetPersonalInfo(accountPhone);
                }
            }
        });
    }

    private void initView() {
        refreshLayout = findViewById(R.id.refreshLayout);
        rl_return = findViewById(R.id.rl_return);
        tv_integral_available = findViewById(R.id.tv_integral_available);
        tv_integral_overdue = findViewById(R.id.tv_integral_overdue);
        tv_integral_all = findViewById(R.id.tv_integral_all);
        rl_integral_trading = findViewById(R.id.rl_integral_trading);
        rl_integral_order = findViewById(R.id.rl_integral_order);
        rl_integral_rule = findViewById(R.id.rl_integral_rule);
        rl_return.setOnClickListener(this);
        rl_integral_trading.setOnClickListener(this);
        rl_integral_order.setOnClickListener(this);
        rl_integral_rule.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_integral_trading:
                startActivity(new Intent(IntegralDetailsActivity.this, IntegralTradingActivity.class));
                break;
            case R.id.rl_integral_order:
                startActivity(new Intent(IntegralDetailsActivity.this, IntegralOrderActivity.class));
                break;
            case R.id.rl_integral_rule:
                // The rules page opens in NoticeDetailsActivity, which receives the page address
                // and a title as extras.
                Intent intent = new Intent(this, NoticeDetailsActivity.class);
                intent.putExtra("noticeUrl", "https://api.shop.example:1203/Image/integral_rules.html");
                intent.putExtra("title", "积分兑换准则");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取个人信息
     *
     */

    public void sendRequestGetPersonalInfo(String accountPhoneNum) {
        // The phone number is added to the query string as-is, with no encoding.
        String url = "https://api.shop.example:1203/api/account?account_phonenum=" + accountPhoneNum;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        // OkHttp runs these callbacks on a background thread, so every view update is wrapped in
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        Util.showText(IntegralDetailsActivity.this,
                                IntegralDetailsActivity.this.getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory before the response is closed, so
                    // parsing no longer needs the connection.
                    String responseText = response.body().string();
                    response.close();
                    try {
                        // Parsing happens on the background thread. Text that is not a JSON object
                        // goes to the outer catch, which only stops the spinner and leaves the
                        // labels unchanged.
                        object = new JSONObject(responseText);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                                try {
                                    // getInt throws if a key is missing or not numeric. The labels
                                    // are set only after all three reads succeed, so a bad field
                                    // leaves every label as it was.
                                    integralActive = object.getInt("integral_active");
                                    integralExpiring = object.getInt("integral_expiring");
                                    integralExpired = object.getInt("integral_expired");
                                    // Example: active 120, expiring 30, expired 50 gives
                                    // integralAll 150 and history 200. The labels then show " 150"
                                    // available, " 30" overdue and " 200" total.
                                    integralAll = integralActive + integralExpiring;
                                    integralHistoryAll = integralAll + integralExpired;
                                    tv_integral_available.setText(" " + integralAll);
                                    tv_integral_overdue.setText(" " + integralExpiring);
                                    tv_integral_all.setText(" " + integralHistoryAll);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (JSONException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (refreshLayout != null) {
                                    refreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        e.printStackTrace();
                    }


                } else {
                    // For a non-2xx status, the response is closed and the spinner stopped, and
                    // unlike onFailure no message is shown.
                    response.close();
                    // 请求未成功时也要停止刷新动画
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (refreshLayout != null) {
                                refreshLayout.setRefreshing(false);
                            }
                        }
                    });
                }
            }
        });

    }


}
