/*
 * Shows the account's points transaction records as a paged list with pull-to-refresh and
 * load-more. Both gestures go through the refresh delegate methods, which set page and then call
 * getIntegralTrading. The first load is started in onCreate by beginRefreshing. getIntegralTrading
 * posts the phone and page as JSON with OkHttp, parses the array on the worker thread and applies
 * it on the UI thread. Each page is parsed into a per-page buffer and appended to an accumulated
 * list, which a page-1 result resets. The captured request page lets the callbacks drop answers
 * for a page that is no longer current and undo a failed increment.
 */
package leica.team.zfam.hxsales.activity_base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.io.IOException;
import java.util.ArrayList;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.CommodityIntergralTradingAdapter;
import leica.team.zfam.hxsales.data_model.IntegralTradingModel;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分交易记录展示页
 */
public class IntegralTradingActivity extends AppCompatActivity implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private RelativeLayout rl_return;
    private BGARefreshLayout refreshLayout;
    private ListView lv_integral_list;
    private CommodityIntergralTradingAdapter intergralTradingAdapter;
    /**
     * Holds only the records of the latest page that was applied, and is cleared before each
     * parse.
     */
    private ArrayList<IntegralTradingModel> integralTradingModelArrayList = new ArrayList<>();
    /**
     * Holds all records since the last page-1 load. The adapter is pointed at this list from page
     * 2 onward.
     */
    private ArrayList<IntegralTradingModel> integralTradingModelArrayListAll = new ArrayList<>();
    private OkHttpClient client;
    private String account_phone;

    /**
     * The 1-based page number sent to the server. It is incremented before a load-more request and
     * rolled back if that request fails.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_trading);
        account_phone = SPUtil.getStringByKey(this, "phoneNum");
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        lv_integral_list = (ListView) findViewById(R.id.lv_integral_list);
        client = new OkHttpClient();
        rl_return.setOnClickListener(this);
        initRefreshLayout();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        refreshLayout = (BGARefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starts the first load: the layout calls onBGARefreshLayoutBeginRefreshing, which fetches
        // page 1.
        refreshLayout.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull resets to page 1, so its result clears the accumulated list.
        page = 1;
        getIntegralTrading();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The increment happens before the request, so the callbacks can compare their captured
        // page with this field.
        page = page + 1;
        getIntegralTrading();
        // Returning true keeps the layout in its load-more state until a callback calls
        // endLoadingMore.
        return true;
    }

    /**
     * 获取所有积分交易记录
     */
    private void getIntegralTrading() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values are sent as strings, and a null phone is sent as the text "null".
            jsonObject.put("account_phonenum", "" + account_phone);
            jsonObject.put("page", "" + page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/record_integral")
                .post(requestBody)
                .build();
        // Captured so the callbacks know which page they answer, even if page changes while the
        // call is in flight.
        final int requestPage = page;
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a worker thread, so the view and field updates are posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.endLoadingMore();
                            refreshLayout.endRefreshing();
                        }
                        // The load-more increment is undone only if no newer request has changed
                        // page and this was not page 1. For example, load-more moves page from 2
                        // to 3, the call fails, page goes back to 2, and the next load-more asks
                        // for page 3 again.
                        if (page == requestPage && requestPage > 1) {
                            page = requestPage - 1;
                        }
                        Util.showText(IntegralTradingActivity.this, getString(R.string.failed_require_anew));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read on the worker thread before the hop to the UI thread, and
                    // the response is then closed.
                    String data = response.body().string();
                    response.close();
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(data);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops the answer for a page the user has moved away from. For
                                // example, if page 3 is in flight when a pull resets page to 1,
                                // the page-3 result is ignored when it arrives.
                                if (requestPage != page) {
                                    return;
                                }
                                if (refreshLayout != null) {
                                    refreshLayout.endLoadingMore();
                                    refreshLayout.endRefreshing();
                                }
                                integralTradingModelArrayList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        // A record missing any of the four fields, or with a
                                        // non-integer integral_value, throws here and is skipped.
                                        // The rest of the page is still used.
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        IntegralTradingModel integralTradingModel = new IntegralTradingModel();
                                        integralTradingModel.setCreate_date(jsonObject.getString("create_date"));
                                        integralTradingModel.setCommodity_instrumentmodel(jsonObject.getString("commodity_instrumentmodel"));
                                        integralTradingModel.setIntegral_source_phonenum(jsonObject.getString("integral_source_phonenum"));
                                        integralTradingModel.setIntegral_value(jsonObject.getInt("integral_value"));
                                        integralTradingModelArrayList.add(integralTradingModel);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (integralTradingModelArrayList != null) {
                                    // a fresh first page starts the accumulated list over
                                    if (page == 1) {
                                        integralTradingModelArrayListAll.clear();
                                    }
                                    for (IntegralTradingModel model : integralTradingModelArrayList) {
                                        integralTradingModelArrayListAll.add(model);
                                    }

                                        // A page of more than 10 records is added to the
                                        // accumulated list but does not change the adapter.
                                        if (integralTradingModelArrayList.size() <= 10) {
                                            if (page == 1 || intergralTradingAdapter == null) {
                                                // Page 1, or a page arriving before any adapter exists, gets a fresh adapter over the page buffer.
                                                // Later pages hand the adapter the accumulated list,
                                                // so pages of 10 and then 7 give 17 rows.
                                                intergralTradingAdapter = new CommodityIntergralTradingAdapter(IntegralTradingActivity.this, integralTradingModelArrayList);
                                                lv_integral_list.setAdapter(intergralTradingAdapter);
                                            } else {
                                                intergralTradingAdapter.refresh(integralTradingModelArrayListAll);
                                                intergralTradingAdapter.notifyDataSetChanged();
                                                refreshLayout.endLoadingMore();
                                            }
                                        }

                                }

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Malformed JSON and, in the else branch, non-success status codes both go
                        // through onFailure. The spinner stops and the page rollback runs the same
                        // way as for a network error.
                        onFailure(call, new IOException(e));
                    }
                } else {
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back area just closes this screen.
            case R.id.rl_return:
                finish();
                break;
        }
    }
}
