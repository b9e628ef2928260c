/*
 * Shows the account's sale actions in an expandable list. Records are grouped by the first three
 * letters of each sale_code, and the list is kept current through pull-to-refresh and through
 * returning from the add screen. Three request/parse pairs call the same list endpoint. The first
 * runs once from onCreate and binds a new adapter. The refresh pair empties and refills the
 * existing group_list and child_list and notifies the adapter. The second-load pair rebuilds the
 * lists and binds a new adapter. Each callback arrives on an OkHttp worker thread, and the parse
 * methods build the JSON array there, then post sorting and view work to the UI thread. onRefresh
 * picks a reload pair from whether an adapter and groups already exist, and onResume and
 * onActivityResult both go through it.
 */
package leica.team.zfam.hxsales.activity_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.AdapterSell;
import leica.team.zfam.hxsales.model.ModelSell;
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
 * The activity is its own refresh listener: initSwipeViewAndsetting registers it on
 * swipeRefreshLayout, so a pull gesture lands in onRefresh below.
 */
public class SellListActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * Copied from the 账户手机号 intent extra in getIntentValue. Every request on this screen is sent
     * only while it is non-null, and it is forwarded to SellTypeActivity when present.
     */
    public String accountPhone;
    /**
     * Copied from the 仪器型号集合 extra. Inside this class it is only forwarded to SellTypeActivity
     * when non-empty.
     */
    public ArrayList<String> mList;


    private TextView tv_add;
    private OkHttpClient client;//通过OkHttp发送请求
    /**
     * Group titles, kept parallel to child_list: child_list.get(g) holds the rows shown under
     * group_list.get(g). Both are filled in the fixed order visit, show, demo, train, recommend,
     * and categories without records are skipped, so a category's index depends on which other
     * categories have rows.
     */
    private ArrayList<String> group_list = new ArrayList<>();
    private ArrayList<ArrayList<ModelSell>> child_list = new ArrayList<>();
    /**
     * Assigned on the OkHttp worker thread by each parse method, then read by the runnable that
     * method posts to the UI thread. The runnable walks whatever array the field holds when it
     * runs.
     */
    private JSONArray jsonArray;
    /**
     * Loop index shared by all three parse runnables; each one resets it to 0 before walking
     * jsonArray.
     */
    private int i;
    private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新
    private ExpandableListView elv;
    /**
     * Assigned only in initVariable, so it stays null until a first-load or second-load parse
     * completes. onRefresh tests it to choose between updating in place and binding anew.
     */
    private AdapterSell adapterSell;
    /**
     * Body text kept by the refresh and second-load callbacks; the first-load callback uses a
     * local of the same name instead.
     */
    private String responseData;
    /**
     * Lock held in the refresh and second-load paths while group_list and child_list are cleared
     * or refilled and while the adapter is notified.
     */
    private Object mObject = new Object();


    /*****************业务活动行动列表的请求与解析与数据的绑定开始*****************/
    /*****************请求业务活动行动列表******************/
    public void sendRequestGetSaleActionList(String accountPhone) {

        // GET request for the sale list, with the account phone appended as the account_phonenum
        // query value. This first-load request is sent once, from initData during onCreate.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/sale/list?account_phonenum=" + accountPhone)
                .get()
                .build();//开启请求(默认为get请求)
        // enqueue runs the call asynchronously, so both callbacks below run on an OkHttp worker
        // thread, and anything that touches a view or shows a message is posted with
        // runOnUiThread.
        client.newCall(request).enqueue(new Callback() {//回调
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure only the failure message is shown. This load is not started
                // by a pull, so no spinner is stopped, and no adapter is created, which sends a
                // later pull down the second-load path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(SellListActivity.this, getString(R.string.get_sale_action_list_failed));
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside the 2xx range goes to the else branch, which closes the
                // response and shows nothing to the user on this path.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory. It must come before close() on
                    // the next line, because a closed response body can no longer be read.
                    String responseData = response.body().string();
                    response.close();//关闭response
                    if(responseData == null){
                        return;
                    }
                    // The literal text null, in either case, is treated as "no records" and
                    // returns without touching the list or binding an adapter.
                    if(responseData != null && responseData.equals("null")){
                        return;
                    }
                    if(responseData != null && responseData.equals("NULL")){
                        return;
                    }
                    // Any body shorter than five characters counts as empty. For example, an empty
                    // array "[]" has length 2 and returns here, so group_list stays empty and the
                    // next pull uses sendRequestGetSaleActionList2.
                    if(responseData != null && responseData.length() < 5){
                        return;
                    }
                    // The body text is passed on while still on the worker thread;
                    // parseJsonSaleActionList posts its own UI work.
                    parseJsonSaleActionList(responseData);
                } else {
                    // The response is closed on this branch too, so the connection is released
                    // even though the body is never read.
                    response.close();//关闭response
                }
            }
        });

    }

    /*****************解析业务活动行动列表******************/
    public void parseJsonSaleActionList(final String response) {
        try {
            // The array is parsed on the calling worker thread. A body that is not a JSON array,
            // such as a single object, throws here and is caught at the end, where the first load
            // only prints the stack trace.
            jsonArray = new JSONArray(response);

            // Sorting records and binding the adapter touch views, so everything after the parse
            // runs on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Five new category lists are made on every parse. Once added to child_list
                    // they are the lists the adapter is built over.
                    ArrayList<ModelSell> visitList = new ArrayList<>();//拜访客户集合
                    ArrayList<ModelSell> showList = new ArrayList<>();//仪器展示集合
                    ArrayList<ModelSell> demoList = new ArrayList<>();//仪器演示集合
                    ArrayList<ModelSell> trainList = new ArrayList<>();//仪器培训集合
                    ArrayList<ModelSell> recommendList = new ArrayList<>();//推荐新业务人员注册集合

                    i = 0;
                    // Walks every element of the array in order. A JSONException on any element,
                    // such as a missing key or an entry that is not an object, ends the whole walk
                    // through the catch below.
                    while (i < jsonArray.length()) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ModelSell modelSell = new ModelSell();
                            // The category comes from the first three characters of sale_code. The
                            // five prefixes differ, so at most one of the following blocks adds a
                            // given record. A record with any other prefix is created but added to
                            // no list, so it never appears on screen.
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("VST")) {//随机码前三位等于VST表示拜访客户
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                // A date longer than 18 characters keeps its first ten characters
                                // and everything from index 11, joined by a space, so the
                                // character at index 10 is dropped. For example, a 19-character
                                // value shaped like yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd
                                // HH:mm:ss. Values under 18 characters are stored unchanged.
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                // The failure message is copied only when it has at least one
                                // character; an empty string leaves the model's field as
                                // ModelSell's constructor left it.
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                visitList.add(modelSell);
                            }
                            // The same field mapping as the VST block, with showList as the
                            // target. Only the target list differs between the five blocks.
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("EXH")) {//随机码前三位等于EXH表示仪器展示
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                showList.add(modelSell);
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("DEM")) {//随机码前三位等于DEM表示仪器演示
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                demoList.add(modelSell);
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("TRA")) {//随机码前三位等于TRA表示仪器培训
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                trainList.add(modelSell);
                            }
                            // The last of the five prefix tests. Because the tests are independent
                            // ifs rather than else-ifs, each record is checked against all five
                            // prefixes.
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("RCR")) {//随机码前三位等于RCR表示推荐新业务人员注册
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                recommendList.add(modelSell);
                            }

                        } catch (JSONException e) {
                            // Returning from the runnable drops every record already sorted.
                            // group_list and child_list keep their earlier contents, and
                            // initVariable and bindData are not reached, so the list shows no
                            // adapter.
                            e.printStackTrace();
                            Util.showText(SellListActivity.this, "解析业务活动行动列表失败");
                            return;
                        }
                        // The index advances only after an element is fully handled; the catch
                        // returns before reaching this line.
                        i++;
                    }
                    group_list.clear();
                    child_list.clear();
                    // Groups are appended only when non-empty. For example, a response holding two
                    // DEM records and one RCR record gives group_list ["仪器演示", "推荐新业务人员注册"] with
                    // child sizes 2 and 1, so the demo group sits at index 0.
                    if (visitList.size() > 0) {
                        group_list.add("拜访客户");
                        child_list.add(visitList);
                    }
                    if (showList.size() > 0) {
                        group_list.add("仪器展示");
                        child_list.add(showList);
                    }
                    if (demoList.size() > 0) {
                        group_list.add("仪器演示");
                        child_list.add(demoList);
                    }
                    if (trainList.size() > 0) {
                        group_list.add("仪器培训");
                        child_list.add(trainList);
                    }
                    if (recommendList.size() > 0) {
                        group_list.add("推荐新业务人员注册");
                        child_list.add(recommendList);
                    }
                    // This first load is the only place, besides the second load path, that
                    // creates and binds an adapter. The lists are cleared before the groups are
                    // added, because the second load path may already have filled them.
                    initVariable();
                    // bindData reads adapterSell, so initVariable must run first. bindData then
                    // sets the adapter on elv and expands every group.
                    bindData();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /*****************业务活动行动列表的请求与解析与数据的绑定结束*****************/
    /*****************业务活动行动列表刷新的请求与解析与数据的绑定开始*****************/
    /*****************请求业务活动行动列表刷新******************/
    public void sendRequestGetSaleActionListRefresh(String accountPhone) {

        // The same endpoint as the first load. onRefresh sends this only when adapterSell, elv and
        // swipeRefreshLayout are set and both lists are non-empty, which is why the handlers below
        // call adapterSell directly.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/sale/list?account_phonenum=" + accountPhone)
                .get()
                .build();//开启请求(默认为get请求)
        // Callbacks again run on the worker thread. Every exit below stops the spinner that the
        // pull gesture or onActivityResult turned on, so the indicator does not keep spinning.
        client.newCall(request).enqueue(new Callback() {//回调
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure keeps the rows already on screen; only the message is shown
                // and the spinner stopped.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(SellListActivity.this, getString(R.string.get_sale_action_list_failed));
                        if(swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Stored in the responseData field, which the second-load callback also
                    // writes; the value is read back only within this callback.
                    responseData = response.body().string();
                    response.close();//关闭response
                    if(responseData == null){
                        // An empty answer clears what is displayed. The spinner is stopped first,
                        // then every child list is emptied, then both outer lists, and the adapter
                        // is notified so the view shows no groups.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                synchronized (mObject){
                                    // Clearing and notifying happen only when groups exist, so
                                    // with nothing displayed the adapter is not touched.
                                    if(group_list != null && group_list.size() > 0){
                                        group_list.clear();
                                        if(child_list != null && child_list.size() > 0){
                                            for(int i=0;i<child_list.size();i++){
                                                if(child_list.get(i) != null && child_list.get(i).size() > 0){
                                                    // Each inner list is emptied before child_list drops
                                                    // it, so any other reference to that inner list also
                                                    // sees it empty.
                                                    child_list.get(i).clear();
                                                }
                                            }
                                            child_list.clear();
                                        }
                                        adapterSell.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        return;
                    }
                    // The text null is handled exactly like a missing body: the spinner stops and
                    // the displayed groups are cleared.
                    if(responseData != null && responseData.equals("null")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                synchronized (mObject){
                                    if(group_list != null && group_list.size() > 0){
                                        group_list.clear();
                                        if(child_list != null && child_list.size() > 0){
                                            for(int i=0;i<child_list.size();i++){
                                                if(child_list.get(i) != null && child_list.get(i).size() > 0){
                                                    child_list.get(i).clear();
                                                }
                                            }
                                            child_list.clear();
                                        }
                                        adapterSell.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        return;
                    }
                    if(responseData != null && responseData.equals("NULL")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                synchronized (mObject){
                                    if(group_list != null && group_list.size() > 0){
                                        group_list.clear();
                                        if(child_list != null && child_list.size() > 0){
                                            for(int i=0;i<child_list.size();i++){
                                                if(child_list.get(i) != null && child_list.get(i).size() > 0){
                                                    child_list.get(i).clear();
                                                }
                                            }
                                            child_list.clear();
                                        }
                                        adapterSell.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        return;
                    }
                    // Any body under five characters, such as "[]", gets the same clearing as the
                    // checks above, so a refresh that finds no records leaves an empty list on
                    // screen.
                    if(responseData != null && responseData.length() < 5){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                                synchronized (mObject){
                                    if(group_list != null && group_list.size() > 0){
                                        group_list.clear();
                                        if(child_list != null && child_list.size() > 0){
                                            for(int i=0;i<child_list.size();i++){
                                                if(child_list.get(i) != null && child_list.get(i).size() > 0){
                                                    child_list.get(i).clear();
                                                }
                                            }
                                            child_list.clear();
                                        }
                                        adapterSell.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                        return;
                    }

                    // Only a body of five or more characters reaches parsing.
                    parseJsonSaleActionListRefresh(responseData);
                } else {
                    response.close();//关闭response
                    // A non-2xx status keeps the current rows and reports the failure through the
                    // shared helper, which also stops the spinner.
                    showListFailedAndStopRefresh();
                }
            }
        });

    }
    /*****************解析业务活动行动列表刷新******************/
    public void parseJsonSaleActionListRefresh(final String response) {
        try {
            // A body that is not a JSON array throws here on the worker thread. The catch at the
            // end shows the failure message and stops the spinner, and the rows already shown stay
            // as they were.
            jsonArray = new JSONArray(response);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ModelSell> visitList = new ArrayList<>();//拜访客户集合
                    ArrayList<ModelSell> showList = new ArrayList<>();//仪器展示集合
                    ArrayList<ModelSell> demoList = new ArrayList<>();//仪器演示集合
                    ArrayList<ModelSell> trainList = new ArrayList<>();//仪器培训集合
                    ArrayList<ModelSell> recommendList = new ArrayList<>();//推荐新业务人员注册集合

                    //清空数据
                    synchronized (mObject){
                        // The displayed list is emptied before any element is read, and
                        // notifyDataSetChanged makes the view drop the old rows straight away; the
                        // refill below reuses the same outer list objects.
                        if(group_list != null && group_list.size() > 0){
                            group_list.clear();
                            if(child_list != null && child_list.size() > 0){
                                for(int i=0;i<child_list.size();i++){
                                    if(child_list.get(i) != null && child_list.get(i).size() > 0){
                                        child_list.get(i).clear();
                                    }
                                }
                                child_list.clear();
                            }
                            adapterSell.notifyDataSetChanged();
                        }
                    }
                    // Resets the shared index; the prefix matching and field mapping below are the
                    // same as in the first-load parse.
                    i = 0;
                    while (i < jsonArray.length()) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ModelSell modelSell = new ModelSell();
                            // A VST record goes to visitList with the same field handling,
                            // including the date rewrite, as the first-load parse.
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("VST")) {//随机码前三位等于VST表示拜访客户
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    visitList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("EXH")) {//随机码前三位等于EXH表示仪器展示
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    showList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("DEM")) {//随机码前三位等于DEM表示仪器演示
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    demoList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("TRA")) {//随机码前三位等于TRA表示仪器培训
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    trainList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("RCR")) {//随机码前三位等于RCR表示推荐新业务人员注册
                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {
                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));
                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {
                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    recommendList.add(modelSell);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(SellListActivity.this, "解析业务活动行动列表失败");
                            // Returning here skips the regrouping below, and the groups have
                            // already been cleared.
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            return;
                        }
                        // Advances to the next element only after the current one is sorted
                        // without error.
                        i++;
                    }

                    // The refilled groups go back into the same group_list and child_list objects
                    // rather than new ones. No new adapter is created; notifying the current
                    // adapter below makes it redraw.
                    synchronized (mObject){
                        if (visitList.size() > 0) {
                            group_list.add("拜访客户");
                            child_list.add(visitList);
                        }
                        if (showList.size() > 0) {
                            group_list.add("仪器展示");
                            child_list.add(showList);
                        }
                        if (demoList.size() > 0) {
                            group_list.add("仪器演示");
                            child_list.add(demoList);
                        }
                        if (trainList.size() > 0) {
                            group_list.add("仪器培训");
                            child_list.add(trainList);
                        }
                        if (recommendList.size() > 0) {
                            group_list.add("推荐新业务人员注册");
                            child_list.add(recommendList);
                        }
                    }

                    synchronized (mObject){
                        if(adapterSell != null){
                            adapterSell.notifyDataSetChanged();
                        }
                    }
                    // The spinner stops only after the adapter has been told about the new groups.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Each group index is expanded again so the refreshed list opens fully, as
                    // bindData does on first binding; with three groups, indexes 0, 1 and 2 are
                    // expanded.
                    if(group_list != null && group_list.size() > 0){
                        for(int i=0;i<group_list.size();i++){
                            if(elv != null){
                                elv.expandGroup(i);
                            }
                        }
                    }
                   
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            showListFailedAndStopRefresh();
        }
    }
    /*****************业务活动行动列表刷新的请求与解析与数据的绑定结束*****************/
    /*****************业务活动行动列表的请求与解析与数据的绑定开始*****************/
    /*****************请求业务活动行动列表******************/
    public void sendRequestGetSaleActionList2(String accountPhone) {

        // Second-load request. onRefresh uses it when any condition for an in-place refresh fails,
        // for example after a first load that returned no records or failed to parse.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/sale/list?account_phonenum=" + accountPhone)
                .get()
                .build();//开启请求(默认为get请求)
        // As in the other requests, both callbacks run on a worker thread, and each exit hands
        // spinner and message work to the UI thread.
        client.newCall(request).enqueue(new Callback() {//回调
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows the message and stops the spinner and changes nothing
                // else.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(SellListActivity.this, getString(R.string.get_sale_action_list_failed));
                        if( swipeRefreshLayout != null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    responseData = response.body().string();
                    response.close();//关闭response
                    if(responseData == null){
                        // Unlike the refresh request, an empty answer here only stops the spinner;
                        // group_list and child_list are not cleared, so whatever the view shows is
                        // kept.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        return;
                    }
                    if(responseData != null && responseData.equals("null")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        return;
                    }
                    if(responseData != null && responseData.equals("NULL")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        return;
                    }
                    // A body under five characters, for example "[]", counts as no records and
                    // only ends the spinner.
                    if(responseData != null && responseData.length() < 5){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if( swipeRefreshLayout != null){
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                        return;
                    }

                    // Bodies of five or more characters go to parseJsonSaleActionList2. A non-2xx
                    // status shows the failure message and stops the spinner through the shared
                    // helper.
                    parseJsonSaleActionList2(responseData);
                } else {
                    response.close();//关闭response
                    showListFailedAndStopRefresh();
                }
            }
        });

    }

    /*****************解析业务活动行动列表******************/
    public void parseJsonSaleActionList2(final String response) {
        try {
            // As in the refresh parse, a body that is not a JSON array is caught at the end, which
            // shows the failure message and stops the spinner.
            jsonArray = new JSONArray(response);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<ModelSell> visitList = new ArrayList<>();//拜访客户集合
                    ArrayList<ModelSell> showList = new ArrayList<>();//仪器展示集合
                    ArrayList<ModelSell> demoList = new ArrayList<>();//仪器演示集合
                    ArrayList<ModelSell> trainList = new ArrayList<>();//仪器培训集合
                    ArrayList<ModelSell> recommendList = new ArrayList<>();//推荐新业务人员注册集合

                    // Sorting follows the same prefix rules and field mapping as the other two
                    // parse methods.
                    i = 0;
                    while (i < jsonArray.length()) {
                        try {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            new ModelSell();
                            ModelSell modelSell = new ModelSell();
                            // A VST record is mapped into the second of the two ModelSell objects
                            // made above, and that object is the one added to visitList.
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("VST")) {//随机码前三位等于VST表示拜访客户

                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));

                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {

                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    visitList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("EXH")) {//随机码前三位等于EXH表示仪器展示

                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));

                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {

                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    showList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("DEM")) {//随机码前三位等于DEM表示仪器演示

                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));

                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {

                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    demoList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("TRA")) {//随机码前三位等于TRA表示仪器培训

                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));

                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {

                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    trainList.add(modelSell);
                                }
                            }
                            if (jsonObject.getString("sale_code") != null && jsonObject.getString("sale_code").substring(0, 3).equals("RCR")) {//随机码前三位等于RCR表示推荐新业务人员注册

                                modelSell.setSale_action_blcheck("" + jsonObject.getString("sale_action_blcheck"));
                                modelSell.setId(jsonObject.getString("id"));
                                modelSell.setAccount_phonenum(jsonObject.getString("account_phonenum"));
                                modelSell.setSale_action_title(jsonObject.getString("sale_action_title"));
                                if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() > 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date").substring(0, 10) +" "+
                                            jsonObject.getString("sale_action_date").substring(11, jsonObject.getString("sale_action_date").length()));
                                } else if (jsonObject.getString("sale_action_date") != null && jsonObject.getString("sale_action_date").length() < 18) {

                                    modelSell.setSale_action_date(jsonObject.getString("sale_action_date"));
                                }
                                modelSell.setSale_code(jsonObject.getString("sale_code"));

                                if (jsonObject.getString("detail_check_failure_message") != null && jsonObject.getString("detail_check_failure_message").length() > 0) {

                                    modelSell.setDetail_check_failure_message(jsonObject.getString("detail_check_failure_message"));
                                }

                                synchronized (mObject){
                                    recommendList.add(modelSell);
                                }
                            }

                        } catch (JSONException e) {
                            // An element that fails to parse abandons this load: the message is
                            // shown, the spinner stops, and group_list, child_list and any
                            // existing adapter are left as they were.
                            e.printStackTrace();
                            Util.showText(SellListActivity.this, "解析业务活动行动列表失败");
                            if( swipeRefreshLayout != null){
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            return;
                        }
                        i++;
                    }

                    // group_list and child_list are cleared before appending, because the first
                    // load may have filled them after this path was chosen.
                    synchronized (mObject){
                        group_list.clear();
                        child_list.clear();
                        if (visitList.size() > 0) {
                            group_list.add("拜访客户");
                            child_list.add(visitList);
                        }
                        if (showList.size() > 0) {
                            group_list.add("仪器展示");
                            child_list.add(showList);
                        }
                        if (demoList.size() > 0) {
                            group_list.add("仪器演示");
                            child_list.add(demoList);
                        }
                        if (trainList.size() > 0) {
                            group_list.add("仪器培训");
                            child_list.add(trainList);
                        }
                        if (recommendList.size() > 0) {
                            group_list.add("推荐新业务人员注册");
                            child_list.add(recommendList);
                        }
                    }
                    // Unlike the refresh path, a new AdapterSell is built over group_list and
                    // child_list and set on elv. This is what gives the list an adapter when the
                    // first load never produced one.
                    initVariable();
                    bindData();

                    // The spinner is stopped after the new adapter is bound and its groups
                    // expanded by bindData.
                    if( swipeRefreshLayout != null){
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    if(group_list != null && group_list.size() > 0){
                        for(int i=0;i<group_list.size();i++){
                            if(elv != null){
                                elv.expandGroup(i);
                            }
                        }
                    }


                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            showListFailedAndStopRefresh();
        }
    }
    /*****************业务活动行动列表的请求与解析与数据的绑定结束*****************/
    private void showListFailedAndStopRefresh() {
        // Posted to the UI thread because the callers run on OkHttp worker threads. The two reload
        // paths use it for non-2xx statuses and for bodies that are not JSON arrays.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showText(SellListActivity.this, getString(R.string.get_sale_action_list_failed));
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
    //下拉刷新
    @Override
    public void onRefresh() {
        //已有数据时刷新并替换列表，否则重新加载并绑定列表
        if(swipeRefreshLayout != null && adapterSell != null && elv != null && (child_list != null && child_list.size() > 0) && (group_list != null && group_list.size() > 0)){
            // This branch refreshes the existing adapter in place. A null accountPhone sends no
            // request on either branch.
            if (accountPhone != null) {

                sendRequestGetSaleActionListRefresh("" + accountPhone);
            }
        }else{
            if (accountPhone != null) {

                // Reached when any condition above fails, for example when the first load's body
                // was "[]" and group_list is empty. This path binds a fresh adapter once its parse
                // succeeds.
                sendRequestGetSaleActionList2("" + accountPhone);
            }
        }



    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below. requestWindowFeature must run before setContentView, or Android
        // throws. init must precede initData because the request uses client. initView must
        // precede initSwipeViewAndsetting, which uses swipeRefreshLayout. getIntentValue must
        // precede initData, which reads accountPhone.
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sell);
        init();
        initView();
        getIntentValue();
        initSwipeViewAndsetting();
        initData();

    }
    //沉浸式状态栏
    public void changeStatusBarBackground() {
        Window window = getWindow();
        // Window.setStatusBarColor is available from API level 21 onward; the bar is painted black
        // before the title feature is removed and the layout is set.
        window.setStatusBarColor(Color.BLACK);
    }

    //初始化方法
    public void init() {
        // One client instance serves all three request methods for the life of the activity.
        client = new OkHttpClient();//通过OkHttp发送请求
    }
    //初始化控件
    public void initView(){
        tv_add = (TextView) findViewById(R.id.tv_add);
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.srl);//下拉刷新
        // Both views are looked up here and later used unguarded in initSwipeViewAndsetting and
        // bindData, so the sell layout must contain the srl and elv ids.
        elv = (ExpandableListView) findViewById(R.id.elv);
        //不显示分组指示器(箭头图标)
        elv.setGroupIndicator(null);
    }
    //获取Intent传递过来的值
    public void getIntentValue(){
        // Each extra is copied only when present, so a missing extra leaves its field null, and
        // the matching request or forwarding step is skipped.
        if (getIntent().getStringExtra("账户手机号") != null) {

            accountPhone = getIntent().getStringExtra("账户手机号");
        }
        if (getIntent().getStringArrayListExtra("仪器型号集合") != null) {

            mList = getIntent().getStringArrayListExtra("仪器型号集合");
        }
    }
    //初始化数据
    public void initData(){
        // Without an account phone no request is sent at start-up, and onRefresh checks the same
        // field, so the screen stays empty.
        if (accountPhone != null) {

            sendRequestGetSaleActionList(""+accountPhone);

        }
    }
    //实例化Adapter
    public void initVariable(){
        // The adapter is built over the activity's own group_list and child_list objects; callers
        // fill those lists before calling this.
        adapterSell = new AdapterSell(group_list, child_list, SellListActivity.this, elv);
    }
    //绑定数据
    public void bindData(){
        // Must follow initVariable, since it sets adapterSell on elv. A later initVariable call
        // replaces the adapter only when bindData runs again.
        elv.setAdapter(adapterSell);
        //默认展开所有分组
        for (int i = 0; i < group_list.size(); i++) {

            // Expands every group index; with groups ["拜访客户", "仪器培训"], indexes 0 and 1 are
            // expanded.
            elv.expandGroup(i);
        }
    }

    //初始化SwipeRefreshLayout
    public void initSwipeViewAndsetting(){
        //第一步初始化颜色背景
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);//初始化背景颜色
        //第二步设置SwipeRefreshLayout的监听器
        swipeRefreshLayout.setOnRefreshListener(this);//实现下拉刷新监听onRefresh()
    }

    //所有点击事件都放到onclick方法中处理
    public void onclick(View v){
        // Dispatches on the clicked view's id. Only rl_return and tv_add are handled, and any
        // other id falls through and does nothing.
        switch (v.getId()){
            case R.id.rl_return:
                //返回
                finish();

                break;

            case R.id.tv_add://添加新的信息
                //防止连续双击
                if(tv_add != null){
                    // The add button stays disabled until onResume enables it again, so a second
                    // tap before SellTypeActivity appears cannot open it twice.
                    tv_add.setEnabled(false);
                }
                // Forwards the account phone and the instrument model list under the same extra
                // keys this screen reads in getIntentValue.
                Intent intent = new Intent(SellListActivity.this, SellTypeActivity.class);
                if (accountPhone != null) {

                    intent.putExtra("账户手机号", ""+accountPhone);
                }
                if (mList != null && mList.size() > 0) {

                    intent.putStringArrayListExtra("仪器型号集合",mList);
                }
                // Request code 1 is the value onActivityResult matches to decide whether to
                // refresh.
                startActivityForResult(intent, 1);


                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新销售管理列表
        switch (requestCode) {
            case 1:
                // Only result code 100 for request 1 triggers a refresh; any other code or request
                // leaves the list as it is.
                if (resultCode == 100) {
                    //表示添加了销售管理列表

                    //然后重新刷新销售管理列表
                    if (swipeRefreshLayout != null) {
                        // The spinner is turned on here because onRefresh is called directly
                        // rather than by a pull; the request callbacks turn it off. Android
                        // delivers this result before onResume, which may start its own refresh
                        // when groups are already shown.
                        swipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }


                }
                break;
        }

    }
    //系统回调方法
    @Override
    protected void onResume() {
        super.onResume();
        //避免双击
        if(Util.view_sell_row != null){
            // Views held statically in Util are re-enabled on every resume, as tv_add is below, so
            // taps work again after returning from another screen.
            Util.view_sell_row.setEnabled(true);
        }
        if(Util.view_sell_failed_reason != null){
            Util.view_sell_failed_reason.setEnabled(true);
        }
        if(tv_add != null){
            tv_add.setEnabled(true);
        }

        // Refreshes on resume only when groups are already shown, so an onResume that arrives
        // while the first load is still pending sends no extra request.
        if((group_list != null && group_list.size() > 0) && (child_list != null && child_list.size() > 0)){
            onRefresh();
        }
    }

}
