/*
 * Fetches the invoice forms for one account phone number from the server and shows them in a
 * pull-to-refresh RecyclerView. Each element of the returned JSON array becomes one
 * ModelPaperManager in paperManagerList. onCreate reads the intent extras and starts the first
 * fetch; the adapter is created and attached only after that response parses, on the UI thread. A
 * swipe calls onRefresh, which either reloads into the existing adapter when the list has entries,
 * or repeats the full build path when it is empty. OkHttp callbacks run off the UI thread and post
 * every list and view change through runOnUiThread. Returning from the add-invoice screen with
 * result 300 starts a refresh.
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
import leica.team.zfam.hxsales.activity_base.NewAddPaperActivity;
import leica.team.zfam.hxsales.adapter.AdapterPaperManager;
import leica.team.zfam.hxsales.model.ModelPaperManager;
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
 * Implements OnRefreshListener so that initSwipeViewAndsetting can register the activity itself as
 * the swipe listener.
 */
public class PaperManagerListActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    //统一资源变量
    public String phoneNum;
    /**
     * Copied from the "pay_mode" extra and handed unchanged to every AdapterPaperManager this
     * activity creates; it stays null when the extra is absent.
     */
    public String pay_mode;
    public String intentJudge;

    //控件变量
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rlv;
    private TextView tv_add_paper;

    //其他变量
    private AdapterPaperManager adapterPaperManager;
    /**
     * The adapter is constructed with this same list instance, so clearing or adding here followed
     * by notifyDataSetChanged is how rows change on screen.
     */
    private List<ModelPaperManager> paperManagerList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * One client, created in init before initData runs, shared by all three request methods.
     */
    private OkHttpClient client;
    /**
     * Holds the parsed array for the refresh path only, because the UI runnable in
     * parseJsonPaperList2 reads it after that method returns.
     */
    private JSONArray jsonArray;
    /**
     * Loop counter shared by the three parse loops; they all run on the UI thread, one runnable at
     * a time, so they never advance it concurrently.
     */
    private int index;
    /**
     * Lock taken around clear, add and notify in the refresh path.
     */
    private Object mObject = new Object();
    /**
     * Body of the last sendRequestGetPaperList3 response, kept in a field so that the posted UI
     * runnable can inspect it.
     */
    private String responseData;
    //服务器交互代码

    //发送网络请求
    public void sendRequestGetPaperList(String phoneNum){

        //创建一个Request
        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/order/invoiceform?account_phonenum=" + phoneNum)
                .get()
                .build();

        //new call
        Call call = client.newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(PaperManagerListActivity.this, getString(R.string.get_paper_list_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    // string() reads the whole body into memory, and it must be read before
                    // close() below releases the connection.
                    final String body = response.body().string();
                    response.close();

                    // Still on the OkHttp thread: the JSON is parsed here, and only the list
                    // building is posted to the UI thread.
                    parseJsonPaperList(body);
                }else{
                    response.close();
                }
            }
        });
    }

    //解析jsonArray
    public void parseJsonPaperList(String json){
        try {
            final JSONArray jsonArray = new JSONArray(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // For example, an array of 3 objects adds 3 models in server order before the
                    // adapter is built.
                    for(index = 0; index < jsonArray.length(); index++){
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            ModelPaperManager modelPaperManager = new ModelPaperManager();

                            modelPaperManager.setId("" + jsonObject.getString("id"));
                            modelPaperManager.setAccount_phonenum("" + jsonObject.getString("account_phonenum"));
                            modelPaperManager.setInvoiceform_code("" + jsonObject.getString("invoiceform_code"));
                            modelPaperManager.setInvoiceform_type("" + jsonObject.getString("invoiceform_type"));
                            modelPaperManager.setInvoiceform_title("" + jsonObject.getString("invoiceform_title"));
                            modelPaperManager.setInvoiceform_IDnum("" + jsonObject.getString("invoiceform_IDnum"));

                            modelPaperManager.setInvoiceform_address_region("" + jsonObject.getString("invoiceform_address_region"));
                            modelPaperManager.setInvoiceform_address_street("" + jsonObject.getString("invoiceform_address_street"));
                            modelPaperManager.setInvoiceform_contact_phonenum("" + jsonObject.getString("invoiceform_contact_phonenum"));
                            modelPaperManager.setInvoiceform_account_bank("" + jsonObject.getString("invoiceform_account_bank"));
                            modelPaperManager.setInvoiceform_account_number("" + jsonObject.getString("invoiceform_account_number"));

                            modelPaperManager.setInvoiceform_mail_contact("" + jsonObject.getString("invoiceform_mail_contact"));
                            modelPaperManager.setInvoiceform_mail_contact_phonenum("" + jsonObject.getString("invoiceform_mail_contact_phonenum"));
                            modelPaperManager.setInvoiceform_mail_address_region("" + jsonObject.getString("invoiceform_mail_address_region"));
                            modelPaperManager.setInvoiceform_mail_address_street("" + jsonObject.getString("invoiceform_mail_address_street"));
                            modelPaperManager.setInvoiceform_mail_address("" + jsonObject.getString("invoiceform_mail_address"));

                            modelPaperManager.setInvoiceform_invocie_type("" + jsonObject.getString("invoiceform_invocie_type"));
                            modelPaperManager.setInvoiceform_bldefault("" + jsonObject.getString("invoiceform_bldefault"));

                            paperManagerList.add(modelPaperManager);

                        }catch (JSONException e){
                            e.printStackTrace();
                            Util.showText(PaperManagerListActivity.this, "解析发票列表失败");
                            // Returning here skips the adapter setup below, so nothing is shown
                            // for this load, although models parsed before the bad object remain
                            // in paperManagerList.
                            return;
                        }
                    }

                    // The list is fully built before the adapter wraps it, and the layout manager
                    // is set before the adapter is attached.
                    initVariable();
                    setLayoutManager();
                    bindData();

                }
            });

        } catch (JSONException e) {
            // No message is shown on this path.
            e.printStackTrace();
        }
    }

    //发送网络请求
    public void sendRequestGetPaperListRefresh(String phoneNum){

        //创建一个Request
        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/order/invoiceform?account_phonenum=" + phoneNum)
                .get()
                .build();

        //new call
        Call call = client.newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(PaperManagerListActivity.this, getString(R.string.get_paper_list_failed));
                        //设置刷新图标不可见
                        if(swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    final String body = response.body().string();
                    response.close();

                    parseJsonPaperList2(body);
                }else{
                    response.close();
                    // Reuses the failure handler so a bad status gets the same message and spinner
                    // reset; code() stays readable after close().
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    //解析jsonArray，替换已有列表
    public void parseJsonPaperList2(String json){
        try {
            jsonArray = new JSONArray(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    synchronized (mObject){
                        // Clearing and notifying together means the RecyclerView never keeps
                        // positions for rows that are no longer in the list while it is rebuilt.
                        paperManagerList.clear();
                        adapterPaperManager.notifyDataSetChanged();
                    }

                    for(index = 0; index < jsonArray.length(); index++){
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            ModelPaperManager modelPaperManager = new ModelPaperManager();

                            modelPaperManager.setId("" + jsonObject.getString("id"));
                            modelPaperManager.setAccount_phonenum("" + jsonObject.getString("account_phonenum"));
                            modelPaperManager.setInvoiceform_code("" + jsonObject.getString("invoiceform_code"));
                            modelPaperManager.setInvoiceform_type("" + jsonObject.getString("invoiceform_type"));
                            modelPaperManager.setInvoiceform_title("" + jsonObject.getString("invoiceform_title"));
                            modelPaperManager.setInvoiceform_IDnum("" + jsonObject.getString("invoiceform_IDnum"));

                            modelPaperManager.setInvoiceform_address_region("" + jsonObject.getString("invoiceform_address_region"));
                            modelPaperManager.setInvoiceform_address_street("" + jsonObject.getString("invoiceform_address_street"));
                            modelPaperManager.setInvoiceform_contact_phonenum("" + jsonObject.getString("invoiceform_contact_phonenum"));
                            modelPaperManager.setInvoiceform_account_bank("" + jsonObject.getString("invoiceform_account_bank"));
                            modelPaperManager.setInvoiceform_account_number("" + jsonObject.getString("invoiceform_account_number"));

                            modelPaperManager.setInvoiceform_mail_contact("" + jsonObject.getString("invoiceform_mail_contact"));
                            modelPaperManager.setInvoiceform_mail_contact_phonenum("" + jsonObject.getString("invoiceform_mail_contact_phonenum"));
                            modelPaperManager.setInvoiceform_mail_address_region("" + jsonObject.getString("invoiceform_mail_address_region"));
                            modelPaperManager.setInvoiceform_mail_address_street("" + jsonObject.getString("invoiceform_mail_address_street"));
                            modelPaperManager.setInvoiceform_mail_address("" + jsonObject.getString("invoiceform_mail_address"));

                            modelPaperManager.setInvoiceform_invocie_type("" + jsonObject.getString("invoiceform_invocie_type"));
                            modelPaperManager.setInvoiceform_bldefault("" + jsonObject.getString("invoiceform_bldefault"));
                            synchronized (mObject){

                                // Adds go into the same list instance the adapter already holds,
                                // so no rebinding is needed.
                                paperManagerList.add(modelPaperManager);

                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            Util.showText(PaperManagerListActivity.this, "解析发票列表失败");
                            synchronized (mObject){
                                // Models added before the bad object are shown, because the list
                                // was already cleared and partly refilled.
                                adapterPaperManager.notifyDataSetChanged();
                            }
                            if(swipeRefreshLayout != null){
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            return;
                        }
                    }

                    // One notify after the whole loop redraws all rows; for example, 2 old entries
                    // replaced by 4 new ones show as 4.
                    synchronized (mObject){
                        if(adapterPaperManager != null){
                            adapterPaperManager.notifyDataSetChanged();
                        }
                    }

                    // The spinner is stopped once the list is rebuilt; an entry that fails to
                    // parse stops it in the catch above.
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            });

        } catch (JSONException e) {
            // A body that is not a JSON array still posts the message and spinner reset to the UI
            // thread, since this catch runs on the OkHttp thread.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showText(PaperManagerListActivity.this, "解析发票列表失败");
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    //发送网络请求
    public void sendRequestGetPaperList3(String phoneNum){

        //创建一个Request
        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/order/invoiceform?account_phonenum=" + phoneNum)
                .get()
                .build();

        //new call
        Call call = client.newCall(request);
        //异步请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(PaperManagerListActivity.this, getString(R.string.get_paper_list_failed));
                        //设置刷新图标不可见
                        if(swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()){
                    responseData = response.body().string();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The spinner is stopped for these cases only; any other body leaves
                            // it to parseJsonPaperList3.
                            if(responseData == null){
                                //设置刷新图标不可见
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }

                            }else if(responseData != null && responseData.equals("null")){
                                //设置刷新图标不可见
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }else if(responseData != null && responseData.equals("NULL")){
                                //设置刷新图标不可见
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                    });

                    response.close();

                    // Called after the UI runnable is posted, so the check above and the list
                    // building run on the UI thread in that order.
                    parseJsonPaperList3(responseData);
                }else{
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    //解析jsonArray
    public void parseJsonPaperList3(String json){
        try {
            final JSONArray jsonArray = new JSONArray(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing first stops an earlier partial list from being combined with this
                    // response.
                    paperManagerList.clear();
                    for(index = 0; index < jsonArray.length(); index++){
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(index);
                            ModelPaperManager modelPaperManager = new ModelPaperManager();

                            modelPaperManager.setId("" + jsonObject.getString("id"));
                            modelPaperManager.setAccount_phonenum("" + jsonObject.getString("account_phonenum"));
                            modelPaperManager.setInvoiceform_code("" + jsonObject.getString("invoiceform_code"));
                            modelPaperManager.setInvoiceform_type("" + jsonObject.getString("invoiceform_type"));
                            modelPaperManager.setInvoiceform_title("" + jsonObject.getString("invoiceform_title"));
                            modelPaperManager.setInvoiceform_IDnum("" + jsonObject.getString("invoiceform_IDnum"));

                            modelPaperManager.setInvoiceform_address_region("" + jsonObject.getString("invoiceform_address_region"));
                            modelPaperManager.setInvoiceform_address_street("" + jsonObject.getString("invoiceform_address_street"));
                            modelPaperManager.setInvoiceform_contact_phonenum("" + jsonObject.getString("invoiceform_contact_phonenum"));
                            modelPaperManager.setInvoiceform_account_bank("" + jsonObject.getString("invoiceform_account_bank"));
                            modelPaperManager.setInvoiceform_account_number("" + jsonObject.getString("invoiceform_account_number"));

                            modelPaperManager.setInvoiceform_mail_contact("" + jsonObject.getString("invoiceform_mail_contact"));
                            modelPaperManager.setInvoiceform_mail_contact_phonenum("" + jsonObject.getString("invoiceform_mail_contact_phonenum"));
                            modelPaperManager.setInvoiceform_mail_address_region("" + jsonObject.getString("invoiceform_mail_address_region"));
                            modelPaperManager.setInvoiceform_mail_address_street("" + jsonObject.getString("invoiceform_mail_address_street"));
                            modelPaperManager.setInvoiceform_mail_address("" + jsonObject.getString("invoiceform_mail_address"));

                            modelPaperManager.setInvoiceform_invocie_type("" + jsonObject.getString("invoiceform_invocie_type"));
                            modelPaperManager.setInvoiceform_bldefault("" + jsonObject.getString("invoiceform_bldefault"));

                            paperManagerList.add(modelPaperManager);

                        }catch (JSONException e){
                            e.printStackTrace();
                            Util.showText(PaperManagerListActivity.this, "解析发票列表失败");
                            break;
                        }
                    }

                    // A new adapter replaces any earlier one on rlv, using the same list instance.
                    initVariable();
                    setLayoutManager();
                    bindData();

                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false);
                    }

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Chooses a path by list state: with, say, 2 entries and an adapter present it refreshes in
     * place; after a first load that returned [] it takes the full rebuild path. When phoneNum is
     * null, no request is sent.
     */
    @Override
    public void onRefresh() {
        //列表已有数据时刷新列表，否则重新加载
        if(swipeRefreshLayout != null && adapterPaperManager != null && rlv != null && paperManagerList != null && paperManagerList.size() > 0) {
            if(phoneNum != null){
                sendRequestGetPaperListRefresh("" + phoneNum);
            }
        }else{
            if(phoneNum != null){
                sendRequestGetPaperList3("" + phoneNum);
            }
        }
    }

    /**
     * Order matters: requestWindowFeature must come before setContentView, init must create the
     * client before initData sends a request, and getIntentValue must set phoneNum before initData
     * reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改状态栏背景颜色
        changeStatusBarBackground();
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //切入主题布局
        setContentView(R.layout.paper_manage_list);
        //初始化变量
        init();
        //接受传递值
        getIntentValue();
        //初始化控件
        initView();
        //初始化LayoutManager
        initLayoutManager();
        //初始化页面数据
        initData();
        //初始化刷新控件
        initSwipeViewAndsetting();
    }

    //修改状态栏背景颜色
    public void changeStatusBarBackground(){
        // Window.setStatusBarColor needs API level 21 or higher.
        getWindow().setStatusBarColor(Color.BLACK);
    }

    //初始化变量
    public void init(){
        client = new OkHttpClient();
    }

    //接受传递值
    public void getIntentValue(){
        // Each extra is copied only when present, so a missing phone number leaves phoneNum null,
        // and both initData and onRefresh then send no request.
        if(getIntent().getStringExtra("账户手机号") != null){
            phoneNum = "" + getIntent().getStringExtra("账户手机号");
        }

        if(getIntent().getStringExtra("列表") != null){
            intentJudge = "" + getIntent().getStringExtra("列表");
        }

        if(getIntent().getStringExtra("pay_mode") != null){
            pay_mode = "" + getIntent().getStringExtra("pay_mode");
        }
    }

    //初始化控件
    public void initView(){
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.srl);
        rlv = (RecyclerView)findViewById(R.id.rlv);
        tv_add_paper = (TextView)findViewById(R.id.tv_add_paper);


    }

    //初始化Layoutmanager
    public void initLayoutManager(){
        // Created once here and attached to rlv only later, in setLayoutManager, after the first
        // parse.
        linearLayoutManager = new LinearLayoutManager(PaperManagerListActivity.this);
    }

    //初始化页面数据
    public void initData(){
        // Without a phone number, no adapter is ever created on this path and the list area stays
        // empty.
        if(phoneNum != null){
            sendRequestGetPaperList("" + phoneNum);
        }
    }

    //初始化变量
    public void initVariable(){
        // Creates a new adapter on each call; only the full-build paths call it.
        adapterPaperManager = new AdapterPaperManager(paperManagerList,PaperManagerListActivity.this,pay_mode);
    }

    //设置LayoutManager
    public void setLayoutManager(){
        rlv.setLayoutManager(linearLayoutManager);

    }

    //数据绑定
    public void bindData(){
        rlv.setAdapter(adapterPaperManager);

    }

    //初始化刷新控件
    public void initSwipeViewAndsetting(){
        // Color setup and the listener registration; initView must already have found
        // swipeRefreshLayout, or these calls fail.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(PaperManagerListActivity.this);
    }

    /**
     * Dispatches on the clicked view's id: rl_return closes the screen, and tv_add_paper opens
     * NewAddPaperActivity with the phone number and the "添加发票" extra.
     */
    public void onclick(View view){
        switch (view.getId()){
            case R.id.rl_return:
                finish();
                break;
            case R.id.tv_add_paper:

                if(tv_add_paper != null){
                    // Disabling the button means repeated taps cannot start the add screen again
                    // until onResume enables it.
                    tv_add_paper.setEnabled(false);
                }

                Intent addPaper_Intent = new Intent(PaperManagerListActivity.this, NewAddPaperActivity.class);
                addPaper_Intent.putExtra("账户手机号", "" + phoneNum);
                addPaper_Intent.putExtra("faming","添加发票");
                // Request code 3 is the one onActivityResult checks for.
                startActivityForResult(addPaper_Intent,3);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 3){
            switch (resultCode){
                // Result 300 from the add screen shows the spinner and then calls onRefresh
                // directly, because setRefreshing(true) does not notify the listener by itself.
                case 300:
                    if(swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static view in Util is enabled again every time this screen returns to the
        // foreground.
        if(Util.view_edit_paper != null){
            Util.view_edit_paper.setEnabled(true);
        }

        if(tv_add_paper != null){
            tv_add_paper.setEnabled(true);
        }

    }

}
