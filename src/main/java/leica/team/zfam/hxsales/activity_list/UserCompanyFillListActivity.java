/*
 * Shows, for one account phone number taken from the launching intent, a RecyclerView of filled-in
 * company entries and the payer details that come from a second endpoint. onCreate builds the
 * OkHttpClient and views, reads the phone number (which starts the payer request), then starts the
 * first list request. Each request runs on an OkHttp worker thread and hands its parsed result to
 * the UI thread through runOnUiThread. The adapter and layout manager are attached only after a
 * non-empty list response, and all list paths write into the one userFillComLists field that the
 * adapter holds by reference. Tapping rl_zhui_jia opens NewCreateUserComActivity for a result, and
 * a matching result closes this screen with its own result.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.NewCreateUserComActivity;
import leica.team.zfam.hxsales.adapter.AdapterUserFillCom;
import leica.team.zfam.hxsales.model.ModelUserFillCom;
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
 * the pull-to-refresh listener. onRefresh then chooses which of the two refresh-capable list
 * requests to send.
 */
public class UserCompanyFillListActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{

    //填充公司列表 RecyclerView
    private RecyclerView rlv;//填充公司列表 RecyclerView
    private SwipeRefreshLayout swipeRefreshLayout;//添加滑动刷新
    private LinearLayoutManager linearLayoutManager;//线性布局管理器
    //收款信息的展示
    private TextView tv_pay_person_value;//付款人
    private TextView tv_pay_bank_value;//付款银行
    private TextView tv_pay_account_code_value;//付款账号
    private TextView tv_tel_method_value;//联系方式

    private RelativeLayout rl_zhui_jia;//创建新的填写客户公司   RelativeLayout

    public String accountPhone;//客户的手机号

    private AdapterUserFillCom adapterUserFillCom;//填充公司列表适配器
    private OkHttpClient client;
    /**
     * Written on the OkHttp thread and read later inside the posted UI runnables. The runnables
     * read this field rather than a local, so they see whichever array was assigned last by any of
     * the three list requests.
     */
    private JSONArray jsonArray;
    /**
     * Body of the payer-info response, kept in a field so the UI runnable can parse it after the
     * worker thread returns.
     */
    private String responseData;

    /**
     * Body of the no-data list response, stored here because two separate UI runnables read it.
     */
    private String responseDataNoData;

    /**
     * Owned by this activity and shared with every adapter instance. Clear it only where the
     * adapter is also notified.
     */
    private List<ModelUserFillCom> userFillComLists = new ArrayList<>();
    /**
     * Used as a lock only in the refresh path, around the clear, each add and the final notify.
     */
    private Object mObject = new Object();//对象锁

    //获取填写的公司的信息 填充列表信息
    public void sendReqGetFillUserList(String phonenumber){

        // Initial load: the phone number is concatenated straight into the query string. The same
        // list endpoint serves all three list requests in this class.
        String url = "https://api.mall.example:1203/api/order/Infolist?account_phonenum=" + phonenumber;
        Request request = new Request.Builder().url(url).get().build();//GET请求
        // enqueue returns at once and the callbacks run on an OkHttp worker thread, which is why
        // every toast and view change below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyFillListActivity.this,getString(R.string.get_user_fill_list_failed));
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status only closes the response, with no toast. The failure toast
                // appears only from onFailure, that is, for I/O errors.
                if (response.isSuccessful()) {
                    String dataStr = response.body().string();//获取到的返回的数据
                    response.close();
                    // A body of literally "null" or "NULL" means there are no entries. Returning
                    // leaves the list empty and no adapter attached, so the next pull-to-refresh
                    // takes the sendReqGetFillUserListNoData path.
                    if (dataStr == null){
                        return;
                    }else if (dataStr != null && dataStr.equals("null")){
                        return;
                    }else if (dataStr != null && dataStr.equals("NULL")){
                        return;
                    }else {
                        try {
                            // Parsed on the worker thread. Text that is not a JSON array, such as
                            // an object, throws JSONException, which the outer catch prints and
                            // otherwise ignores.
                            jsonArray = new JSONArray(dataStr);
                            UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int length;
                                    // An empty array "[]" skips everything, including adapter
                                    // creation.
                                    if (jsonArray != null && jsonArray.length() > 0){
                                        length = jsonArray.length();
                                        for (int i = 0; i < length; i++) {
                                            try {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);//获取第i个JSONObject对象
                                                // getString throws JSONException when a key is
                                                // missing, which ends the whole loop through the
                                                // catch below.
                                                String sale_action_title = jsonObject.getString("sale_action_title");
                                                String company_name = jsonObject.getString("company_name");//公司名称
                                                String contact = jsonObject.getString("contact");//客户的姓名
                                                String contact_phonenum = jsonObject.getString("contact_phonenum");//客户的手机号
                                                ModelUserFillCom model = new ModelUserFillCom();
                                                model.setSale_action_title(""+sale_action_title);
                                                model.setCompany_name(""+company_name);
                                                model.setContact(""+contact);
                                                model.setContact_phonenum(""+contact_phonenum);
                                                // Appends without clearing first. This method runs
                                                // only from initData in onCreate, when the list is
                                                // still empty.
                                                userFillComLists.add(model);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // Returning skips adapter setup. For example, with
                                                // three elements where the second lacks "contact",
                                                // the first model stays in the list, but no adapter
                                                // is created and nothing is shown.
                                                return;
                                            }
                                        }
                                        // Builds a new adapter over the same list, then sets the
                                        // layout manager before attaching the adapter.
                                        // initLayoutManager must already have run, or
                                        // linearLayoutManager is null here.
                                        initVariable();
                                        setLayoutManager();
                                        bindData();
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                }else{
                    response.close();
                }
            }
        });
    }

    //刷新 - 获取填写的公司的信息 填充列表信息
    public void sendReqGetFillUserListRefresh(String phonenumber){

        // Sent by onRefresh only when the adapter and RecyclerView exist and the list already
        // holds entries. It replaces those entries in place instead of building a new adapter.
        String url = "https://api.mall.example:1203/api/order/Infolist?account_phonenum=" + phonenumber;
        Request request = new Request.Builder().url(url).get().build();//GET请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyFillListActivity.this,getString(R.string.get_user_fill_list_failed));
                        if (swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String dataStr = response.body().string();//获取到的返回的数据
                    response.close();
                    // Empty markers keep the entries already shown and only stop the spinner.
                    if (dataStr == null){
                        stopRefreshOnUiThread();
                        return;
                    }else if (dataStr != null && dataStr.equals("null")){
                        stopRefreshOnUiThread();
                        return;
                    }else if (dataStr != null && dataStr.equals("NULL")){
                        stopRefreshOnUiThread();
                        return;
                    }else{
                        try {
                            jsonArray = new JSONArray(dataStr);
                            UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    int length;
                                    // An empty array also keeps the old entries. Only the spinner
                                    // stop at the end of this runnable runs.
                                    if (jsonArray != null && jsonArray.length() > 0){
                                        //先清空集合中的旧数据
                                        synchronized (mObject){
                                            if (userFillComLists != null && userFillComLists.size() > 0){
                                                if (adapterUserFillCom != null){
                                                    userFillComLists.clear();//清空
                                                    adapterUserFillCom.notifyDataSetChanged();//数据改变 提醒适配器 adapter
                                                }
                                            }
                                        }
                                        //后执行集合的增加数据操作 - 补充数据
                                        length = jsonArray.length();
                                        for (int i = 0; i < length; i++) {
                                            try {
                                                JSONObject jsonObject = jsonArray.getJSONObject(i);//获取第i个JSONObject对象
                                                String sale_action_title = jsonObject.getString("sale_action_title");
                                                String company_name = jsonObject.getString("company_name");//公司名称
                                                String contact = jsonObject.getString("contact");//客户的姓名
                                                String contact_phonenum = jsonObject.getString("contact_phonenum");//客户的手机号
                                                ModelUserFillCom model = new ModelUserFillCom();
                                                model.setSale_action_title(""+sale_action_title);
                                                model.setCompany_name(""+company_name);
                                                model.setContact(""+contact);
                                                model.setContact_phonenum(""+contact_phonenum);
                                                synchronized (mObject){
                                                    userFillComLists.add(model);//添加一个元素的操作
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                // break rather than return, so the entries parsed so
                                                // far are kept, the adapter is notified and the
                                                // spinner still stops. For example, four elements
                                                // with a bad third one leave two rows on screen.
                                                break;
                                            }
                                        }
                                        // A single notify after the loop redraws the whole list
                                        // once rather than once per element.
                                        synchronized (mObject) {
                                            if(adapterUserFillCom != null){
                                                adapterUserFillCom.notifyDataSetChanged();//数据改变 提醒适配器 adapter
                                            }
                                        }
                                    }
                                    // Reached for both empty and non-empty arrays, so every
                                    // successful parse ends the refresh animation.
                                    if (swipeRefreshLayout != null){
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (swipeRefreshLayout != null){
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                            return;
                        }
                    }
                }else{
                    // A non-2xx status closes the response and stops the spinner, without a toast.
                    response.close();
                    stopRefreshOnUiThread();
                }
            }
        });
    }

    /**
     * Posts the spinner stop to the UI thread, because the callbacks that call it run on the
     * OkHttp worker thread.
     */
    private void stopRefreshOnUiThread(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    //列表中没有数据时的加载
    public void sendReqGetFillUserListNoData(String phonenumber){

        // Sent when no adapter exists or the list is empty. Unlike the initial load, it stops the
        // spinner and always rebuilds the adapter from the response.
        String url = "https://api.mall.example:1203/api/order/Infolist?account_phonenum=" + phonenumber;
        Request request = new Request.Builder().url(url).get().build();//GET请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyFillListActivity.this,getString(R.string.get_user_fill_list_failed));
                        if (swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {

                    // Stored in a field because both runnables posted below read it.
                    responseDataNoData = response.body().string();//获取到的返回的数据
                    response.close();
                    //子线程不能操作控件(需要在main线程中操作 swipeRefreshLayout )
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseDataNoData == null){
                                if (swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }else if (responseDataNoData != null &&  responseDataNoData.equals("null")){
                                if (swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }else if (responseDataNoData != null &&  responseDataNoData.equals("NULL")){
                                if (swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }else if (responseDataNoData != null && responseDataNoData.length() < 5){
                                if (swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                    });
                    //切换到主线程,由于在子线程中网络请求，不能更新UI
                    try {
                        // Parsing goes on even after the runnable above has been posted. A body of
                        // five or more characters that is not an array lands in the catch, which
                        // stops the spinner.
                        jsonArray = new JSONArray(responseDataNoData);
                        UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int length;
                                if (jsonArray != null && jsonArray.length() > 0){
                                    // Clears the shared list and tells any existing adapter before
                                    // re-adding, so an adapter from an earlier load does not see
                                    // stale positions.
                                    userFillComLists.clear();
                                    if (adapterUserFillCom != null){
                                        adapterUserFillCom.notifyDataSetChanged();
                                    }
                                    length = jsonArray.length();
                                    for (int i = 0; i < length; i++) {
                                        try {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);//获取第i个JSONObject对象
                                            String sale_action_title = jsonObject.getString("sale_action_title");
                                            String company_name = jsonObject.getString("company_name");//公司名称
                                            String contact = jsonObject.getString("contact");//客户的姓名
                                            String contact_phonenum = jsonObject.getString("contact_phonenum");//客户的手机号
                                            ModelUserFillCom model = new ModelUserFillCom();
                                            model.setSale_action_title(""+sale_action_title);
                                            model.setCompany_name(""+company_name);
                                            model.setContact(""+contact);
                                            model.setContact_phonenum(""+contact_phonenum);
                                            userFillComLists.add(model);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            // break keeps the elements parsed before the bad one
                                            // and still builds the adapter and stops the spinner.
                                            break;
                                        }
                                    }
                                    // A fresh adapter is created and attached each time, replacing
                                    // any adapter bound earlier.
                                    initVariable();
                                    setLayoutManager();
                                    bindData();
                                    if (swipeRefreshLayout != null){
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        return;
                    }

                }else{//请求不成功
                    // Stops the spinner with a runnable posted from inside another runnable, so it
                    // runs on a later turn of the main thread. No toast is shown.
                    response.close();
                    UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (swipeRefreshLayout != null){
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });
    }


    //获取收款人信息
    public void sendReqGetPersonalInfo(String phonenumber){

        // Payer details come from a separate account endpoint. getIntentValue sends this request
        // once, when a phone number is present.
        String url = "https://api.mall.example:1203/api/account?account_phonenum=" + phonenumber;
        Request request = new Request.Builder().url(url).get().build();//GET请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyFillListActivity.this,getString(R.string.get_personal_info_failed));
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    responseData = response.body().string();//获取到的返回的数据
                    response.close();

                    // An empty body leaves the payer fields blank. That keeps the rl_zhui_jia
                    // click inert, because onclick requires text in tv_pay_person_value.
                    if (responseData == null){
                        return;
                    }else if (responseData != null && responseData.length() == 0){
                        return;
                    }else{
                        UserCompanyFillListActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Unlike the list requests, this one parses on the UI thread.
                                    JSONObject object = new JSONObject(responseData);
                                    //"detail_recipient_account"           ==付款人
                                    //"detail_recipient_bank"              ==付款银行
                                    //"detail_recipient_account_number"    ==付款账号

                                    if (tv_pay_person_value != null && object.get("detail_recipient_account") != null){
                                        tv_pay_person_value.setText(""+object.get("detail_recipient_account"));//付款人
                                    }
                                    if (tv_pay_bank_value != null && object.get("detail_recipient_bank")!= null){
                                        tv_pay_bank_value.setText(""+object.get("detail_recipient_bank"));//付款银行
                                    }
                                    if (tv_pay_account_code_value != null && object.get("detail_recipient_account_number") != null){
                                        tv_pay_account_code_value.setText(""+object.get("detail_recipient_account_number"));//付款账号
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Util.showText(UserCompanyFillListActivity.this,getString(R.string.get_personal_info_failed));
                                    return;
                                }
                            }
                        });
                    }
                }else{
                    // A non-2xx status is closed silently, with no toast and no field update.
                    response.close();
                }
            }
        });

    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // The refresh request is sent when the swipe layout, adapter and RecyclerView all exist
        // and the list has entries. In every other case the no-data request is sent. With a null
        // accountPhone, nothing is sent.
        if (swipeRefreshLayout != null && adapterUserFillCom != null && rlv != null  ){
            if (userFillComLists != null && userFillComLists.size() > 0){
                if (accountPhone != null){
                    sendReqGetFillUserListRefresh(""+accountPhone);
                }
            }else{//适配器中没有数据
                if (accountPhone != null){
                    sendReqGetFillUserListNoData(""+accountPhone);
                }
            }
        }else{//适配器中的变量是空
            if (accountPhone != null){
                sendReqGetFillUserListNoData(""+accountPhone);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The client must exist before getIntentValue sends the payer request,
        // initView must find the text views before getIntentValue fills them, and
        // initLayoutManager must run before any list response calls setLayoutManager.
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_com_fill_list);

        init();//初始化 OkHttpClient
        initView();
        getIntentValue();
        initLayoutManager();

        initSwipeViewAndsetting();

        initData();
    }

    //状态栏修改背景颜色
    public void changeStatusBarBackground(){
        // Window.setStatusBarColor is available only from API level 21.
        getWindow().setStatusBarColor(Color.BLACK);
    }

    //初始化 OkHttpClient
    public void init(){
        // One client per activity, shared by all four requests.
        client = new OkHttpClient();
    }

    //新建填充公司成功返回后结束本界面
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 202 is the request code used by startActivityForResult in onclick. Only result 203 from
        // that launch passes 201 back to the caller and closes this screen.
        if (requestCode == 202){
            if ( resultCode == 203){
                this.setResult(201);//填充成功
                this.finish();
            }
        }
    }

    /**
     * These lookups must run after setContentView. Most later uses null-check these views, but
     * initSwipeViewAndsetting, setLayoutManager and bindData do not.
     */
    public void initView(){
        rl_zhui_jia = findViewById(R.id.rl_zhui_jia);//添加这个组件

        tv_pay_person_value = findViewById(R.id.tv_pay_person_value);//付款人
        tv_pay_bank_value = findViewById(R.id.tv_pay_bank_value);//付款银行
        tv_tel_method_value = findViewById(R.id.tv_tel_method_value);//联系方式
        tv_pay_account_code_value = findViewById(R.id.tv_pay_account_code_value);//付款账号
        swipeRefreshLayout = findViewById(R.id.srl);
        rlv = findViewById(R.id.rlv);
    }

    public void getIntentValue(){
        // If the extra is missing, accountPhone stays null. The contact view then shows "null",
        // because "" + null yields that text, and no request is sent from this method or from
        // initData.
        if (getIntent().getStringExtra("账户手机号") != null){
            accountPhone = "" + getIntent().getStringExtra("账户手机号");//收款账户手机号
        }
        if (tv_tel_method_value != null){
            tv_tel_method_value.setText(""+accountPhone);//联系方式的显示
        }
        if (accountPhone != null && accountPhone.length() > 0){
            sendReqGetPersonalInfo(""+accountPhone);//调用请求收款人账号信息
        }
    }

    //设置 线性布局管理器
    public void initLayoutManager(){
        // A single instance, reused each time a list response calls setLayoutManager.
        linearLayoutManager = new LinearLayoutManager(this);
    }

    public void initData(){// 获取数据
        //获取出公司列表的内容 - 展示列表项
        if (accountPhone != null){
            // The request result, not this call, creates and binds the adapter.
            sendReqGetFillUserList(""+accountPhone);
        }
    }

    public void initVariable(){
        // The adapter receives the field's list itself, so later clear and add calls on
        // userFillComLists change what it shows.
        adapterUserFillCom= new AdapterUserFillCom(userFillComLists,UserCompanyFillListActivity.this);//路径上下文
    }

    public void setLayoutManager(){
        rlv.setLayoutManager(linearLayoutManager);//RecyclerView的管理器
    }

    public void bindData(){
        rlv.setAdapter(adapterUserFillCom);//将适配器和RecyclerView绑定
    }

    public void initSwipeViewAndsetting(){
        //背景 白色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        //刷新动画的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        // Pull gestures now call onRefresh on this activity.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    //添加点击事件
    public void onclick(View view){
        switch (view.getId()){
            case R.id.rl_return://返回按钮
                this.finish();
                break;
            case R.id.rl_zhui_jia:
                // The new-entry screen opens only after the payer name has loaded, that is, after
                // sendReqGetPersonalInfo has succeeded.
                if (tv_pay_person_value != null && tv_pay_person_value.getText() != null && tv_pay_person_value.getText().length() > 0){
                    if (rl_zhui_jia != null){
                        // Disabled so repeated taps cannot start a second screen. onResume enables
                        // it again when this screen returns to the front.
                        rl_zhui_jia.setEnabled(false);
                    }
                    Intent intent = new Intent(UserCompanyFillListActivity.this,NewCreateUserComActivity.class);
                    // Every value is passed as a string built with "" + ..., so the receiver gets
                    // text even for a null accountPhone.
                    intent.putExtra("faming","填充列表");
                    intent.putExtra("账户手机号",""+ accountPhone );
                    //收款人信息
                    if (tv_pay_person_value != null){
                        intent.putExtra("付款人",""+ tv_pay_person_value.getText() );
                    }
                    if (tv_pay_bank_value != null){
                        intent.putExtra("付款银行",""+tv_pay_bank_value.getText() );
                    }
                    if (tv_tel_method_value != null){
                        intent.putExtra("联系方式",""+ tv_tel_method_value.getText() );
                    }
                    if (tv_pay_account_code_value != null){
                        intent.putExtra("付款账号",""+ tv_pay_account_code_value.getText() );
                    }
                    // The same 202 is checked in onActivityResult.
                    startActivityForResult(intent, 202);
                }
                break;
        }
    }

    //在界面显示的时候
    @Override
    protected void onResume() {
        super.onResume();
        // Util.view_fill is enabled here, alongside rl_zhui_jia, each time the screen comes back
        // to the front, if it has been set.
        if (Util.view_fill != null){
            Util.view_fill.setEnabled(true);
        }
        if (rl_zhui_jia != null){
            rl_zhui_jia.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
