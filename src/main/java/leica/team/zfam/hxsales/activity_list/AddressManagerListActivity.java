/*
 * Shows the account's saved addresses in a pull-to-refresh RecyclerView. They are loaded as a JSON
 * array from a GET request keyed by the account phone number passed in the starting Intent.
 * onCreate sets up the HTTP client, Intent values, views, layout manager and swipe listener before
 * initData sends the first request, and later steps depend on earlier ones. Three request and
 * parse pairs share list, jsonArray, index and the adapter: the initial load appends rows and
 * binds a new adapter, a refresh with rows already showing refills list in place and notifies the
 * existing adapter, and any other refresh rebuilds the list and binds a new adapter. Network
 * callbacks run off the main thread, so each list and view change is posted with runOnUiThread.
 * Creating an address opens another screen with request code 2, and a result code of 200 starts a
 * refresh.
 */
package leica.team.zfam.hxsales.activity_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.NewCreateReceiverActivity;
import leica.team.zfam.hxsales.adapter.AdapterAddressManager;
import leica.team.zfam.hxsales.model.ModelAddressManagerList;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity registers itself as the swipe listener in initSwipeViewAndsetting, so onRefresh
 * handles every pull gesture and also the refresh after a new address is saved.
 */
public class AddressManagerListActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rlv;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows shown in the list. The initial load only appends, while the refresh and rebuild paths
     * clear it first, so after either of those it holds just the latest response's rows.
     */
    private List<ModelAddressManagerList> list = new ArrayList<>();
    /**
     * Null until a parse path binds one; onRefresh treats null as the sign that no list has been
     * bound yet.
     */
    private AdapterAddressManager adapterAddressManager;
    /**
     * Written by sendRequestGetAddrList3 on the callback thread and read later in its posted
     * runnable to decide whether to stop the spinner early.
     */
    private String responseData;
    /**
     * Each parse method stores its array here, and the posted runnable reads this field when it
     * runs on the main thread rather than a local copy.
     */
    private JSONArray jsonArray;
    /**
     * Loop counter shared by all three parse loops; each loop resets it to 0, and all of them run
     * on the main thread.
     */
    private int index;
    private OkHttpClient client;
    /**
     * Set only when the starting Intent carries the account phone extra; each request path is
     * skipped while it is null.
     */
    public String phoneNum;
    public String intentJudge;
    private TextView tv_create_addr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //黑色状态栏
        changeStatusBarBackground();
        // requestWindowFeature must run before setContentView, which is why it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.addr_manager_list);
        //初始化
        init();
        //获取传值
        getIntentValue();
        //初始化视图
        initView();
        //初始化RecyclerView
        initLayoutManager();
        //SwipeRefreshLayout
        initSwipeViewAndsetting();
        //初始化数据
        initData();
    }


    public void changeStatusBarBackground(){
        Window window = getWindow();
        // Window.setStatusBarColor exists only from API level 21.
        window.setStatusBarColor(Color.BLACK);//黑色
    }

    /**
     * Lock used only by parseJsonAddrList2; all of its synchronized blocks run inside the same
     * main-thread runnable.
     */
    private Object mObject = new Object();

    public void init() {
        // Must run before initData, because every request path calls client.newCall.
        client = new OkHttpClient();
    }

    public void getIntentValue() {
        //获取传过来的值
        if (getIntent().getStringExtra("账户手机号") != null) {
            // The extra is already known to be non-null here, so the empty-string prefix leaves
            // its text unchanged.
            phoneNum = "" + getIntent().getStringExtra("账户手机号");
        }
        if (getIntent().getStringExtra("列表") != null) {
            intentJudge = getIntent().getStringExtra("列表");
        }
    }

    public void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        rlv = (RecyclerView) findViewById(R.id.rlv);
        tv_create_addr = (TextView) findViewById(R.id.tv_create_addr);
    }

    public void initLayoutManager() {
        linearLayoutManager = new LinearLayoutManager(this);
    }

    public void initData() {
        // Without a phone number no request is sent and no adapter is ever bound, so rlv stays
        // empty.
        if (phoneNum != null) {
            sendRequestGetAddrList("" + phoneNum);
        }
    }

    //创建并初始化数据适配器
    public void initVariable() {
        // Builds a fresh adapter over the current list; the initial and rebuild paths call this,
        // replacing any adapter built before.
        adapterAddressManager = new AdapterAddressManager(list, this);
    }

    //设置 RV的 布局排列管理
    public void setLayoutManager() {
        rlv.setLayoutManager(linearLayoutManager);
    }

    //给rv绑定数据
    public void bindData() {
        // setAdapter replaces whatever adapter rlv held, so after repeated rebuilds only the
        // newest one is attached.
        rlv.setAdapter(adapterAddressManager);
    }

    //Swipe 设置颜色 加载
    public void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    //拉拽刷新
    @Override
    public void onRefresh() {
        // Refill in place only when an adapter is already bound and the list has rows. Otherwise
        // take the rebuild path, which refills list and creates and binds a new adapter.
        if (swipeRefreshLayout != null && adapterAddressManager != null && rlv != null && list != null) {
            if (list.size() > 0) {
                // Each branch sends a request only when phoneNum is set.
                if (phoneNum != null) {
                    sendRequestGetAddrListRefresh("" + phoneNum);
                }
            } else {
                if (phoneNum != null) {
                    // Reached when an adapter is bound but the list is empty, for example after
                    // the first response was an empty array.
                    sendRequestGetAddrList3("" + phoneNum);
                }
            }
        } else {
            if (phoneNum != null) {
                sendRequestGetAddrList3("" + phoneNum);
            }
        }
    }


    //请求数据 Get
    public void sendRequestGetAddrList(String acountPhoneNum) {
        // The account phone is appended to the query string as given; all three request methods
        // use this same URL.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/addressform?account_phonenum=" + acountPhoneNum)
                .get()
                .build();
        // enqueue runs the call on an OkHttp worker thread, so both callbacks below run off the
        // main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //主线程更新UI，子线程不能更改UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the initial load only shows a message, and no adapter is
                        // bound.
                        Util.showText(AddressManagerListActivity.this, getString(R.string.get_addr_list_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // body().string() reads the whole body into memory, so the response can be
                    // closed before parsing starts.
                    String body = response.body().string();
                    response.close();
                    //解析Json
                    parseJsonAddrList(body);
                } else {
                    // A non-success status ends the initial load with no message, unlike the
                    // refresh and rebuild paths.
                    response.close();
                }
            }
        });
    }

    //解析Json数据 获取Json数据 初始化数据工具类 rv布局管理 绑定数据
    public void parseJsonAddrList(String responseData) {
        try {
            // Parsing runs on the callback thread, and only the UI work is posted to the main
            // thread.
            jsonArray = new JSONArray(responseData);
            //主线程更新UI，子线程不能更改UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Appends without clearing; this path runs from initData, when list is still
                    // empty.
                    for (index = 0; index < jsonArray.length(); index++) {
                        try {
                            // getString throws when a key is missing, so one object without, say,
                            // addressform_code ends the loop.
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            ModelAddressManagerList modelAddressManagerList = new ModelAddressManagerList();
                            modelAddressManagerList.setId("" + jsonObject.getString("id"));
                            modelAddressManagerList.setAccount_phonenum("" + jsonObject.getString("account_phonenum"));
                            modelAddressManagerList.setAddressform_code("" + jsonObject.getString("addressform_code"));
                            modelAddressManagerList.setAddressform_contact("" + jsonObject.getString("addressform_contact"));
                            modelAddressManagerList.setAddressform_contact_phonenum("" + jsonObject.getString("addressform_contact_phonenum"));
                            modelAddressManagerList.setAddressform_address_region("" + jsonObject.getString("addressform_address_region"));
                            modelAddressManagerList.setAddressform_address_street("" + jsonObject.getString("addressform_address_street"));
                            modelAddressManagerList.setAddressform_bldefault("" + jsonObject.getString("addressform_bldefault"));
                            list.add(modelAddressManagerList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(AddressManagerListActivity.this, "解析地址列表失败");
                            // return skips initVariable and bindData. With three objects where the
                            // second lacks a key, list keeps the first row but no adapter is
                            // bound, so nothing is shown.
                            return;
                        }
                    }
                    //初始化数据工具类
                    initVariable();
                    //rv布局管理
                    setLayoutManager();
                    //绑定数据
                    bindData();
                }
            });
        } catch (JSONException e) {
            // A body that is not a JSON array stops here with no message and no list bound.
            e.printStackTrace();
        }
    }


    //请求数据 Get
    public void sendRequestGetAddrListRefresh(String acountPhoneNum) {
        // Same request as sendRequestGetAddrList, but both its failure and its success paths end
        // the spinner.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/addressform?account_phonenum=" + acountPhoneNum)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //主线程更新UI，子线程不能更改UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(AddressManagerListActivity.this, getString(R.string.get_addr_list_failed));
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body().string();
                    response.close();
                    // The spinner is stopped on the main thread, in parseJsonAddrList2's runnable.
                    //解析Json
                    parseJsonAddrList2(body);
                } else {
                    response.close();
                    // A non-success status is routed through this callback's own onFailure, so the
                    // user sees the same message and the spinner stops; the status code goes only
                    // into the exception text.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    //解析Json数据 清空并重新填充列表 刷新适配器
    public void parseJsonAddrList2(String responseData) {
        try {
            // A body that is not a JSON array goes to the catch below, which shows a message and
            // stops the spinner on the main thread.
            jsonArray = new JSONArray(responseData);
            //主线程更新UI，子线程不能更改UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //清除数据
                    synchronized (mObject){
                        // Clearing and notifying here need adapterAddressManager to be set, which
                        // onRefresh checks before it chooses this path.
                        list.clear();
                        adapterAddressManager.notifyDataSetChanged();
                    }
                    // On a bad object the loop breaks instead of returning, so rows parsed before
                    // it still reach the adapter. With three objects and a bad second one, one row
                    // is shown.
                    for (index = 0; index < jsonArray.length(); index++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            ModelAddressManagerList modelAddressManagerList = new ModelAddressManagerList();
                            modelAddressManagerList.setId("" + jsonObject.getString("id"));
                            modelAddressManagerList.setAccount_phonenum("" + jsonObject.getString("account_phonenum"));
                            modelAddressManagerList.setAddressform_code("" + jsonObject.getString("addressform_code"));
                            modelAddressManagerList.setAddressform_contact("" + jsonObject.getString("addressform_contact"));
                            modelAddressManagerList.setAddressform_contact_phonenum("" + jsonObject.getString("addressform_contact_phonenum"));
                            modelAddressManagerList.setAddressform_address_region("" + jsonObject.getString("addressform_address_region"));
                            modelAddressManagerList.setAddressform_address_street("" + jsonObject.getString("addressform_address_street"));
                            modelAddressManagerList.setAddressform_bldefault("" + jsonObject.getString("addressform_bldefault"));
                            //增加数据
                            synchronized (mObject){
                                list.add(modelAddressManagerList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(AddressManagerListActivity.this, "解析地址列表失败");
                            break;
                        }
                    }
                    synchronized (mObject){
                        if(adapterAddressManager != null){
                            // The adapter is notified once after all rows are added, so the view
                            // redraws from the finished list.
                            adapterAddressManager.notifyDataSetChanged();
                        }
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showText(AddressManagerListActivity.this, "解析地址列表失败");
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }


    //请求数据 Get
    public void sendRequestGetAddrList3(String acountPhoneNum) {
        // Rebuild path: replaces the list contents and binds a new adapter. onRefresh uses it when
        // no adapter is bound yet or the list is empty.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/addressform?account_phonenum=" + acountPhoneNum)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //主线程更新UI，子线程不能更改UI
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(AddressManagerListActivity.this, getString(R.string.get_addr_list_failed));
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Kept in the responseData field because the runnable below reads it after
                    // this callback has moved on.
                    responseData = response.body().string();
                    //主线程更新UI，子线程不能更改UI
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops the spinner early for a null body or the literal text null or
                            // NULL. parseJsonAddrList3 still runs afterwards, and new JSONArray on
                            // that text throws into its catch, which stops the spinner again.
                            if (responseData == null) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } else if (responseData != null && responseData.equals("null")) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } else if (responseData != null && responseData.equals("NULL")) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                    });
                    // Closed only after the body has been read into responseData.
                    response.close();
                    //解析Json
                    parseJsonAddrList3(responseData);
                } else {
                    response.close();
                    // As in the refresh path, a non-success status reuses onFailure for the
                    // message and the spinner stop.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    //解析Json数据 获取Json数据 初始化数据工具类 rv布局管理 绑定数据
    public void parseJsonAddrList3(String responseData) {
        try {
            jsonArray = new JSONArray(responseData);
            //主线程更新UI，子线程不能更改UI
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clears first, so the rebuilt adapter holds only this response's rows, even
                    // if an earlier load appended rows.
                    list.clear();
                    for (index = 0; index < jsonArray.length(); index++) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            ModelAddressManagerList modelAddressManagerList = new ModelAddressManagerList();
                            modelAddressManagerList.setId("" + jsonObject.getString("id"));
                            modelAddressManagerList.setAccount_phonenum("" + jsonObject.getString("account_phonenum"));
                            modelAddressManagerList.setAddressform_code("" + jsonObject.getString("addressform_code"));
                            modelAddressManagerList.setAddressform_contact("" + jsonObject.getString("addressform_contact"));
                            modelAddressManagerList.setAddressform_contact_phonenum("" + jsonObject.getString("addressform_contact_phonenum"));
                            modelAddressManagerList.setAddressform_address_region("" + jsonObject.getString("addressform_address_region"));
                            modelAddressManagerList.setAddressform_address_street("" + jsonObject.getString("addressform_address_street"));
                            modelAddressManagerList.setAddressform_bldefault("" + jsonObject.getString("addressform_bldefault"));
                            list.add(modelAddressManagerList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(AddressManagerListActivity.this, "解析地址列表失败");
                            // break keeps the rows parsed so far, and they are still bound below.
                            break;
                        }
                    }
                    //初始化数据工具类
                    initVariable();
                    //rv布局管理
                    setLayoutManager();
                    //绑定数据
                    bindData();

                    // The spinner stops only after the new adapter is bound.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (JSONException e) {
            // A body that is not a JSON array, including the text null, ends here; the spinner
            // stops, with no message.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }




    //监听点击事件
    public void onclick(View v){
        // Dispatches on the clicked view id; only the create and return views do anything.
        switch (v.getId()){
            case R.id.tv_create_addr:
                if(tv_create_addr != null){
                    // Disabled so further taps cannot open more create screens while one is
                    // showing; onResume enables it again.
                    tv_create_addr.setEnabled(false);
                }
                Intent intent = new Intent(this, NewCreateReceiverActivity.class);
                intent.putExtra("faming", "新建地址");
                // Uses the same account phone extra key that getIntentValue reads. A null phoneNum
                // is sent as the text null because of the empty-string prefix.
                intent.putExtra("账户手机号", "" + phoneNum);
                // Request code 2 is the value onActivityResult matches to refresh after a save.
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_return:
                finish();
                break;
                default:
                    break;
        }
    }

    //新建地址返回成功后刷新列表
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 200 refreshes; any other result is ignored.
        switch (requestCode){
            case 2:
                if(resultCode == 200){
                    if(swipeRefreshLayout != null){
                        // setRefreshing(true) shows the spinner because calling onRefresh directly
                        // does not. The request paths turn it off again when they finish.
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Util.view_edit_address and tv_create_addr are re-enabled every time this screen comes back to the
        // foreground.
        if (Util.view_edit_address != null) {
            Util.view_edit_address.setEnabled(true);
        }
        if (tv_create_addr != null) {
            tv_create_addr.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
