/*
 * Shows the company records stored for one account phone number. They are fetched as a JSON array
 * from the userform endpoint with OkHttp and shown in a RecyclerView. onCreate wires the views,
 * reads the phone number from the launching intent and sends the first request. Pull-to-refresh
 * and results returned from the fill and create screens go through onRefresh, which picks one of
 * two reload paths depending on whether a populated list and adapter already exist. OkHttp
 * callbacks run off the main thread, so each parse method posts list changes and view updates with
 * runOnUiThread. The fields userComList, jsonArray and the loop index i are shared by all three
 * parse paths, and buttons disabled on tap are enabled again in onResume.
 */
package leica.team.zfam.hxsales.activity_list;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import leica.team.zfam.hxsales.activity_base.NewCreateUserComActivity;
import leica.team.zfam.hxsales.adapter.AdapterUserCom;
import leica.team.zfam.hxsales.model.ModelUserComList;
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
 * Implementing OnRefreshListener lets the swipe gesture call onRefresh directly once
 * initSwipeViewAndsetting registers this activity.
 */
public class UserCompanyListActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView rlv;
    private AdapterUserCom adapterUserCom;
    private LinearLayoutManager linearLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OkHttpClient client;
    private TextView tv_fill_user;
    private TextView tv_create_u_info;
    /**
     * Raw body of the latest sendRequestGetUserList3 response, kept as a field so the runnable
     * posted from the callback can read it on the UI thread.
     */
    private String responseData;
    /**
     * The one list instance handed to every AdapterUserCom; it is cleared and refilled in place,
     * so an attached adapter only shows the new rows after notifyDataSetChanged.
     */
    private List<ModelUserComList> userComList=new ArrayList<ModelUserComList>();
    /**
     * jsonArray and i are fields rather than locals so the posted runnables can read the array
     * parsed on the callback thread; every loop starts i again from 0.
     */
    private JSONArray jsonArray;
    private int i;

    /**
     * Stays null when the launching intent lacks the extra, and then initData and onRefresh send
     * no request at all.
     */
    public String phoneNum;
    /**
     * Copied from the "列表" extra only when that extra is present; otherwise it stays null.
     */
    public String intentJudge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature has to run before setContentView, or Android throws when the
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_com_list);
        // The order matters: client must exist and phoneNum must be read before initData sends a
        // request, and views must be found before the swipe layout is configured.
        init();
        getIntentValue();
        initView();
        initLayoutManager();
        initSwipeViewAndsetting();
        initData();
    }

    public void changeStatusBarBackground(){
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void init(){
        client=new OkHttpClient();
    }

    public void getIntentValue(){
         if(getIntent().getStringExtra("账户手机号")!=null){
            // The extra is already known to be non-null here, so the empty-string concatenation
            // only yields a String copy of the same text.
            phoneNum=""+getIntent().getStringExtra("账户手机号");
        }
        if(getIntent().getStringExtra("列表")!=null){
            intentJudge=getIntent().getStringExtra("列表");
        }
    }

    public void initView(){
        swipeRefreshLayout=(SwipeRefreshLayout)findViewById(R.id.srl);
        rlv=(RecyclerView)findViewById(R.id.rlv);
        tv_fill_user=(TextView)findViewById(R.id.tv_fill_user);
        tv_create_u_info=(TextView)findViewById(R.id.tv_create_user);
    }

    public void initLayoutManager(){
        linearLayoutManager=new LinearLayoutManager(this);
    }

    /**
     * Used only for the first load, which creates and attaches the adapter when the body parses.
     */
    public void initData() {
        if(phoneNum!=null) {
            sendRequestGetUserList(""+phoneNum);
        }
    }

    /**
     * Monitor for the list changes in parseJsonUserList2; every block that takes it runs inside a
     * UI-thread runnable.
     */
    private Object lock = new Object();

    public void sendRequestGetUserList(final String phone) {
        // The phone number is appended to the query string as it is, without URL encoding.
        Request request=new Request.Builder()
                .url("https://api.shop.example:1203/api/order/userform?account_phonenum="+phone)
                .get()
                .build();
                // enqueue returns at once, and the callbacks run on an OkHttp worker thread, which
                // is why the toast is posted with runOnUiThread.
                client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showText(UserCompanyListActivity.this,getString(R.string.get_user_list_failed));
                        }
                    });
                }
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    // A non-success status is closed silently here: no message is shown and
                    // nothing is parsed.
                    if(response.isSuccessful()){
                        // string() reads the whole body into memory, so it must come before
                        // close().
                        String body=response.body().string();
                        response.close();
                        parseJsonUserList(body);
                    }else{
                        response.close();
                    }
                }
            });
    }

    /**
     * The array is built on the calling thread, while each element is read on the UI thread, where
     * the list is also cleared and filled.
     */
    public void parseJsonUserList(String json){
        try {
            jsonArray=new JSONArray(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userComList.clear();
                    // getString throws JSONException when any of the eleven keys is missing, so a
                    // single incomplete element ends the loop.
                    for (i = 0; i < jsonArray.length(); i++) {
                        try {
                            final JSONObject object = jsonArray.getJSONObject(i);
                            ModelUserComList userCom = new ModelUserComList();
                                userCom.setId(object.getString("id"));
                                userCom.setAccount_phonenum(object.getString("account_phonenum"));
                                userCom.setUserform_code(object.getString("userform_code"));
                                userCom.setUserform_company(object.getString("userform_company"));
                                userCom.setUserform_postcode(object.getString("userform_postcode"));
                                userCom.setUserform_contact(object.getString("userform_contact"));
                                userCom.setUserform_contact_phonenum(object.getString("userform_contact_phonenum"));
                                userCom.setUserform_paying_account(object.getString("userform_paying_account"));
                                userCom.setUserform_paying_bank(object.getString("userform_paying_bank"));
                                userCom.setUserform_paying_account_number(object.getString("userform_paying_account_number"));
                                userCom.setUserform_bldefault(object.getString("userform_bldefault"));
                                userComList.add(userCom);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(UserCompanyListActivity.this, "解析用户列表失败");
                            // return leaves run() before initVariable, so a failure on any element
                            // leaves this load without an adapter attached, even for rows already
                            // added.
                            return;
                        }
                    }
                    // The adapter is built only after the list is filled, and the layout manager
                    // is set before setAdapter so the RecyclerView can lay out rows on attach.
                    initVariable();
                    setLayoutManager();
                    bindData();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is literally null, in any case, cannot become a JSONArray; it is treated
            // as "no records" and shows no message, while other bad JSON shows the parse-failure
            // toast.
            if(!"null".equalsIgnoreCase(json)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyListActivity.this, "解析用户列表失败");
                    }
                });
            }
        }
    }

    public void initVariable(){
        // A new adapter is created on each call, but it always wraps the same userComList.
        adapterUserCom=new AdapterUserCom(userComList,UserCompanyListActivity.this);
    }

    public void setLayoutManager(){
        rlv.setLayoutManager(linearLayoutManager);
    }

    public void bindData(){
           rlv.setAdapter(adapterUserCom);
    }

    public void initSwipeViewAndsetting(){
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent,R.color.colorPrimary,R.color.colorPrimaryDark);
        // The listener is registered only after the colours are set; from then on a swipe calls
        // onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // If an adapter exists and the list holds at least one entry, the refresh path reuses that
        // adapter. Otherwise a fresh one is built; for example, a first load that returned "[]"
        // leaves size 0, so the reload goes to sendRequestGetUserList3.
        if (swipeRefreshLayout != null && adapterUserCom != null && rlv!=null && userComList!=null && userComList.size()>0) {
            if(phoneNum!=null) {
                sendRequestGetUserListRefresh(""+phoneNum);
            }
        } else {
            if(phoneNum!=null) {
                sendRequestGetUserList3(""+phoneNum);
            }
        }
    }

    /**
     * Refresh path for an already bound list; unlike the first load, both failure cases stop the
     * spinner.
     */
    public void sendRequestGetUserListRefresh(final String phone) {
        Request request=new Request.Builder()
                .url("https://api.shop.example:1203/api/order/userform?account_phonenum="+phone)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyListActivity.this,getString(R.string.get_user_list_failed));
                        if(swipeRefreshLayout!=null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if(response.isSuccessful()){
                    String body=response.body().string();
                    response.close();
                    parseJsonUserList2(body);
                }else{
                    response.close();
                    // A non-success status is sent into onFailure, so it shows the same toast and
                    // clears the spinner as a network error; a 500 becomes "Unexpected code 500".
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }

            }
        });
    }

    public void parseJsonUserList2(String json){
        try {
            jsonArray=new JSONArray(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clearing and notifying before the refill means the adapter never reports
                    // rows from the old list. adapterUserCom needs no null check here because
                    // onRefresh only takes this path when it is non-null.
                    synchronized (lock){
                        userComList.clear();
                        adapterUserCom.notifyDataSetChanged();
                    }
                    for (i = 0; i < jsonArray.length(); i++) {
                        try {
                            final JSONObject object = jsonArray.getJSONObject(i);
                            ModelUserComList userCom = new ModelUserComList();
                            userCom.setId(object.getString("id"));
                            userCom.setAccount_phonenum(object.getString("account_phonenum"));
                            userCom.setUserform_code(object.getString("userform_code"));
                            userCom.setUserform_company(object.getString("userform_company"));
                            userCom.setUserform_postcode(object.getString("userform_postcode"));
                            userCom.setUserform_contact(object.getString("userform_contact"));
                            userCom.setUserform_contact_phonenum(object.getString("userform_contact_phonenum"));
                            userCom.setUserform_paying_account(object.getString("userform_paying_account"));
                            userCom.setUserform_paying_bank(object.getString("userform_paying_bank"));
                            userCom.setUserform_paying_account_number(object.getString("userform_paying_account_number"));
                            userCom.setUserform_bldefault(object.getString("userform_bldefault"));
                            synchronized (lock){
                                userComList.add(userCom);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(UserCompanyListActivity.this, "解析用户列表失败");
                            // break keeps the entries parsed so far, so the adapter is still
                            // notified and the spinner still stops.
                            break;
                        }
                    }
                    synchronized (lock){
                        if(adapterUserCom!=null) {
                            adapterUserCom.notifyDataSetChanged();
                        }
                    }
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (JSONException e) {
            // Here any parse failure, including a literal null body, shows the failure toast and
            // stops the spinner.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Util.showText(UserCompanyListActivity.this, "解析用户列表失败");
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    public void sendRequestGetUserList3(final String phone) {
        Request request=new Request.Builder()
                .url("https://api.shop.example:1203/api/order/userform?account_phonenum="+phone)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(UserCompanyListActivity.this,getString(R.string.get_user_list_failed));
                        if(swipeRefreshLayout!=null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                if(response.isSuccessful()){
                    // The body goes into the shared field so both the posted runnable below and
                    // parseJsonUserList3 see the same text.
                    responseData=response.body().string();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // These branches only stop the spinner for null, "null" or "NULL"
                            // bodies; parsing still goes ahead right after the runnable is posted.
                            if(responseData==null){
                                if(swipeRefreshLayout!=null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } else if(responseData!=null && responseData.equals("null")){
                                if(swipeRefreshLayout!=null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } else if(responseData!=null && responseData.equals("NULL")){
                                if(swipeRefreshLayout!=null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                    });
                    response.close();
                    // Runs on the callback thread right after the spinner check was posted, so the
                    // two may reach the UI thread in either order.
                    parseJsonUserList3(responseData);
                }else{
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }

            }
        });
    }

    public void parseJsonUserList3(String json){
        try {
            // A literal null body throws here and takes the catch, which only clears the spinner.
            jsonArray=new JSONArray(json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    userComList.clear();
                    for (i = 0; i < jsonArray.length(); i++) {
                        try {
                            final JSONObject object = jsonArray.getJSONObject(i);
                            ModelUserComList userCom = new ModelUserComList();
                                userCom.setId(object.getString("id"));
                                userCom.setAccount_phonenum(object.getString("account_phonenum"));
                                userCom.setUserform_code(object.getString("userform_code"));
                                userCom.setUserform_company(object.getString("userform_company"));
                                userCom.setUserform_postcode(object.getString("userform_postcode"));
                                userCom.setUserform_contact(object.getString("userform_contact"));
                                userCom.setUserform_contact_phonenum(object.getString("userform_contact_phonenum"));
                                userCom.setUserform_paying_account(object.getString("userform_paying_account"));
                                userCom.setUserform_paying_bank(object.getString("userform_paying_bank"));
                                userCom.setUserform_paying_account_number(object.getString("userform_paying_account_number"));
                                userCom.setUserform_bldefault(object.getString("userform_bldefault"));
                                userComList.add(userCom);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.showText(UserCompanyListActivity.this, "解析用户列表失败");
                            break;
                        }
                    }
                    // A new adapter is built and attached because this path is taken only when
                    // none existed or the list was empty.
                    initVariable();
                    setLayoutManager();
                    bindData();
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (JSONException e) {
            // Unlike the other paths, a parse failure here shows no toast; it only stops the
            // spinner.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(swipeRefreshLayout!=null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
            });
        }
    }

    /**
     * Dispatches clicks by view id: the return row closes the screen, and the two text views each
     * open a child screen for a result.
     */
    public void onclick(View view){
        switch (view.getId()){
            case R.id.rl_return:
                finish();
                break;
            case R.id.tv_fill_user:
                if(tv_fill_user!=null) {
                    // The view is disabled so a double tap cannot start the screen twice; onResume
                    // enables it again when this activity returns to the front.
                    tv_fill_user.setEnabled(false);
                }
                Intent intent=new Intent(UserCompanyListActivity.this,UserCompanyFillListActivity.class);
                intent.putExtra("账户手机号",""+phoneNum);
                // Request code 200 pairs with result code 201 in onActivityResult, which triggers
                // a reload.
                startActivityForResult(intent,200);
                break;
            case R.id.tv_create_user:
                if (tv_create_u_info!=null) {
                    tv_create_u_info.setEnabled(false);
                }
                Intent createUserIntent=new Intent(UserCompanyListActivity.this, NewCreateUserComActivity.class);
                createUserIntent.putExtra("账户手机号",""+phoneNum);
                createUserIntent.putExtra("faming","新建用户信息");
                // Request code 1 pairs with result code 100 in onActivityResult; any other result
                // code leaves the list unchanged.
                startActivityForResult(createUserIntent,1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1:
                switch (resultCode){
                    case 100:
                        if (swipeRefreshLayout!=null) {
                            // The spinner is shown by hand because calling onRefresh directly does
                            // not display it; every request path clears it on finish.
                            swipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                        break;
                }
                break;
            case 200:
                switch (resultCode){
                    case 201:
                        if (swipeRefreshLayout!=null) {
                            swipeRefreshLayout.setRefreshing(true);
                            onRefresh();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These views are held in static fields of Util and are presumably disabled when tapped
        // elsewhere; they are enabled again whenever this screen resumes.
        if(Util.view_edit_user_com!=null) {
            Util.view_edit_user_com.setEnabled(true);
        }
        if(Util.view_user_com_row!=null) {
            Util.view_user_com_row.setEnabled(true);
        }
        if(tv_fill_user!=null) {
            tv_fill_user.setEnabled(true);
        }
        if(tv_create_u_info!=null) {
            tv_create_u_info.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Nothing is released here, so requests still in flight can deliver callbacks after the
        // activity is destroyed.
        super.onDestroy();
    }
}
