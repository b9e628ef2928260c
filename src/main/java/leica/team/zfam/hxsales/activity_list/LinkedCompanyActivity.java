/*
 * Shows the companies linked to one account in a pull-to-refresh RecyclerView and opens a form for
 * adding another. onCreate builds the client and views, reads the account phone from the Intent
 * and calls sendRequestGetLinkInfo. Its OkHttp callback reads the companylist JSON array off the
 * main thread. Then, on the UI thread, it fills modelLinkComList with ModelLinkCom entries, sets
 * tv_create's visibility and binds a new AdapterLinkCom. Swipes and matching activity results go
 * through onRefresh, which picks sendRequestGetLinkInfoRefresh (clear, then rebuild) when a
 * non-empty list is bound and sendRequestGetLinkInfoNoDataRefresh (append) otherwise. All three
 * share the client, the jsonObject and array fields, the list and tv_create.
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
import leica.team.zfam.hxsales.activity_base.ModifyLinkComOrMemRegisterActivity;
import leica.team.zfam.hxsales.adapter.AdapterLinkCom;
import leica.team.zfam.hxsales.model.ModelLinkCom;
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
 * 关联公司页面
 */

public class LinkedCompanyActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Found in initView and wired to onRefresh in initSwipeViewAndsetting. The two refresh request
     * methods stop its spinner on their success, failure and parse-error paths. The initial load
     * never touches it.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Gets the shared layout manager and a freshly created adapter after each response whose
     * non-empty companylist parses without error. Until then it has no adapter and shows nothing.
     */
    private RecyclerView rlv;

    /**
     * One instance, created in initLayoutManager and passed to rlv again on every successful load.
     * It must therefore exist before the first response arrives, which the call order in onCreate
     * ensures.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Backing list handed to each new AdapterLinkCom. The initial load and the no-data refresh
     * only append to it, while the refresh path clears it first. What it holds therefore depends
     * on which request path ran last.
     */
    private List<ModelLinkCom> modelLinkComList = new ArrayList<>();

    // 列表数据的同步锁
    private Object mObject = new Object();

    /**
     * Replaced by a new instance in initVariable on every successful non-empty load and null
     * before that. onRefresh tests it to choose between the clearing and the appending request
     * paths.
     */
    private AdapterLinkCom adapterLinkCom;

    /**
     * Copied from the launching Intent. When it is absent, initData and onRefresh send no request
     * at all, and onclick forwards the text null because of the string concatenation there.
     */
    public String accountPhone;
    /**
     * Only read when it is forwarded, as text, to the create-company screen.
     */
    public String accountType;

    /**
     * Create button. Its visibility is recomputed on each load from the company count and the
     * bl_member_company values. It is disabled on tap and enabled again in onResume.
     */
    private TextView tv_create;

    /**
     * Non-null when the Intent carried the template-selection extra. In that mode tv_create is
     * hidden in getIntentValue and again after every load, overriding the count rules.
     */
    public String judgeSelectCopy;

    /**
     * Created once in init. All three request methods enqueue on it, so init must run before
     * initData sends the first call.
     */
    private OkHttpClient client;

    /**
     * Written on the OkHttp callback thread by whichever response arrives. Only the step that
     * extracts companylist reads it.
     */
    private JSONObject jsonObject;

    // 关联公司列表接口返回的companylist数组
    private JSONArray array;

    /**
     * Raw body of the latest no-data refresh. It is kept in a field so both runnables posted from
     * that callback can read it on the UI thread.
     */
    private String responseDataNoData;


    // 1. 发送查询一个账户关联公司列表(一对多)请求方法
    public void sendRequestGetLinkInfo(String account_phonenum) {
        // Builds a GET for the list with the phone number appended as-is to the query string.
        // enqueue returns at once, and the outcome arrives later in one of the two callbacks below
        // on an OkHttp background thread.
        Request request = new Request.Builder().url("https://api.shop.example:1203/api/relatedcompany/list?account_phonenum=" + account_phonenum).get().build();
        client.newCall(request).enqueue(new Callback() {
            // Network-level failure on the initial load only shows a toast. No spinner is involved
            // here, and the list stays empty.
            @Override
            public void onFailure(Call call, IOException e) {
                // 通过主线程展示获取列表失败,主线程中执行
                LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(LinkedCompanyActivity.this, getString(R.string.get_link_list_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status just closes the response. No message is shown, and the screen
                // keeps its empty list.
                if (!response.isSuccessful()) {
                    response.close();
                } else {
                    // string() reads the whole body into memory. Closing right after releases the
                    // connection, and only the local copy is used from here on.
                    String responseData = response.body().string();
                    response.close();
                    if (responseData == null) {
                        return;
                    }
                    // Bodies that are the literal text null or NULL end the callback silently.
                    // Without this, parsing them below would throw and only be logged.
                    if (responseData != null && responseData.equals("null")) {
                        return;
                    }
                    if (responseData != null && (responseData.equals("NULL"))) {
                        return;
                    }
                    // 将response转为json，取出companylist数组
                    try {
                        // getJSONArray throws JSONException when companylist is missing or not an
                        // array. The outer catch only prints the trace, so the screen stays
                        // unchanged.
                        jsonObject = new JSONObject(responseData);
                        array = jsonObject.getJSONArray("companylist");

                        // List and view changes are posted to the UI thread because RecyclerView
                        // and TextView must be changed there. The runnable reads the array field
                        // when it runs, not when it is posted.
                        LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty array skips everything, so no adapter is created. A
                                // later pull-to-refresh will therefore take the no-data path in
                                // onRefresh.
                                if (array != null && (array.length() > 0)) {
                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            // getString throws JSONException for any missing key.
                                            // That aborts the whole pass through the catch below,
                                            // not just this element.
                                            JSONObject jsonObject2 = array.getJSONObject(i);
                                            ModelLinkCom modelLinkCom = new ModelLinkCom();
                                            modelLinkCom.setId(jsonObject2.getString("id"));
                                            modelLinkCom.setAccount_phonenum(jsonObject2.getString("account_phonenum"));
                                            modelLinkCom.setRelated_id(jsonObject2.getString("related_id"));
                                            modelLinkCom.setCompany_name(jsonObject2.getString("company_name"));
                                            modelLinkCom.setCompany_contact(jsonObject2.getString("company_contact"));
                                            modelLinkCom.setCompany_contact_phonenum(jsonObject2.getString("company_contact_phonenum"));
                                            modelLinkCom.setCompany_paying_account(jsonObject2.getString("company_paying_account"));
                                            modelLinkCom.setCompany_paying_account_bank(jsonObject2.getString("company_paying_account_bank"));
                                            modelLinkCom.setCompany_paying_account_number(jsonObject2.getString("company_paying_account_number"));
                                            modelLinkCom.setReceiving_contact(jsonObject2.getString("receiving_contact"));
                                            modelLinkCom.setReceiving_contact_phonenum(jsonObject2.getString("receiving_contact_phonenum"));
                                            modelLinkCom.setReceiving_address_region(jsonObject2.getString("receiving_address_region"));
                                            modelLinkCom.setReceiving_address_street(jsonObject2.getString("receiving_address_street"));
                                            modelLinkCom.setReceiving_address(jsonObject2.getString("receiving_address"));

                                            modelLinkCom.setInvoice_title(jsonObject2.getString("invoice_title"));
                                            modelLinkCom.setInvoice_IDnum(jsonObject2.getString("invoice_IDnum"));
                                            modelLinkCom.setInvoice_address_region(jsonObject2.getString("invoice_address_region"));
                                            modelLinkCom.setInvoice_address_street(jsonObject2.getString("invoice_address_street"));
                                            modelLinkCom.setInvoice_address(jsonObject2.getString("invoice_address"));
                                            modelLinkCom.setInvoice_phonenum(jsonObject2.getString("invoice_phonenum"));
                                            modelLinkCom.setInvoice_account_bank(jsonObject2.getString("invoice_account_bank"));
                                            modelLinkCom.setInvoice_account_number(jsonObject2.getString("invoice_account_number"));
                                            modelLinkCom.setInvoice_postcode(jsonObject2.getString("invocie_postcode"));
                                            modelLinkCom.setCheck_type(jsonObject2.getString("check_type"));
                                            modelLinkCom.setBl_member_company(jsonObject2.getString("bl_member_company"));
                                            modelLinkCom.setEmail(jsonObject2.getString("email"));
                                            // Values longer than 18 characters are rebuilt from
                                            // characters 0–9 and 11–18 joined by a space. A
                                            // 23-character yyyy-MM-ddTHH:mm:ss.SSS value becomes
                                            // yyyy-MM-dd HH:mm:ss. A length above 18 guarantees
                                            // that index 19 exists for substring. Shorter values
                                            // are kept whole, while a value of exactly 18
                                            // characters matches neither branch and leaves the
                                            // date unset.
                                            if (jsonObject2.getString("create_date") != null && jsonObject2.getString("create_date").length() > 18) {
                                                modelLinkCom.setCreate_date(jsonObject2.getString("create_date").substring(0, 10) + " " + jsonObject2.getString("create_date").substring(11, 19));
                                            } else if (jsonObject2.getString("create_date") != null && jsonObject2.getString("create_date").length() < 18) {
                                                modelLinkCom.setCreate_date(jsonObject2.getString("create_date"));
                                            }
                                            // check_date gets the same length rule and trimming as
                                            // create_date above.
                                            if (jsonObject2.getString("check_date") != null && jsonObject2.getString("check_date").length() > 18) {
                                                modelLinkCom.setCheck_date(jsonObject2.getString("check_date").substring(0, 10) + " " + jsonObject2.getString("check_date").substring(11, 19));
                                            } else if (jsonObject2.getString("check_date") != null && jsonObject2.getString("check_date").length() < 18) {
                                                modelLinkCom.setCheck_date(jsonObject2.getString("check_date"));
                                            }

                                            // This per-element choice is overwritten by the count
                                            // check after the loop. It only stays in effect when a
                                            // later element fails to parse and the pass returns
                                            // early.
                                            if (jsonObject2.getString("bl_member_company") != null && jsonObject2.getString("bl_member_company").equals("1")) {
                                                tv_create.setVisibility(View.INVISIBLE);
                                            } else {
                                                tv_create.setVisibility(View.VISIBLE);
                                            }

                                            modelLinkCom.setDetail_check_failure_message(jsonObject2.getString("detail_check_failure_message"));

                                            // Appends without clearing, so calling this method
                                            // again on a filled list would add the same companies
                                            // a second time.
                                            modelLinkComList.add(modelLinkCom);
                                        } catch (JSONException e) {
                                            // A bad element shows a toast and returns from the
                                            // runnable. Entries parsed before it stay in the list,
                                            // but no adapter is created or bound in this pass.
                                            e.printStackTrace();
                                            Util.showText(LinkedCompanyActivity.this, "获取关联公司信息列表失败");
                                            return;
                                        }
                                    }

                                    // With fewer than three companies, the button shows unless
                                    // some entry has bl_member_company equal to 1. Example: for
                                    // two entries flagged 0 then 1, the first iteration sets
                                    // VISIBLE, and the second sets INVISIBLE and stops. With three
                                    // or more, GONE removes it from the layout entirely.
                                    if (array.length() < 3) {
                                        for (int i = 0; i < modelLinkComList.size(); i++) {
                                            if (modelLinkComList.get(i).getBl_member_company().equals("1")) {
                                                // 如果list数组中的个数小于3，再遍历，如果有审核通过，则不显示tv_create，如果均没审核通过，则显示tv_create
                                                tv_create.setVisibility(View.INVISIBLE);
                                                break;
                                            } else {
                                                tv_create.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        tv_create.setVisibility(View.GONE);
                                    }

                                    // 创建并设置适配器
                                    initVariable();
                                    // 设置布局管理器
                                    setLayoutManager();
                                    // 绑定数据
                                    bindData();
                                    // Checked last, so selection mode overrides every visibility
                                    // chosen above.
                                    if (judgeSelectCopy != null) {
                                        tv_create.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // A body that cannot be read as an object holding companylist is only
                        // logged. The list and the button keep their earlier state.
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    // 1.1 发送查询一个账户关联公司列表(一对多)请求方法刷新
    public void sendRequestGetLinkInfoRefresh(String account_phonenum) {
        // Same query as the initial load. This variant also replaces the list contents and stops
        // the refresh spinner.
        Request request = new Request.Builder().url("https://api.shop.example:1203/api/relatedcompany/list?account_phonenum=" + account_phonenum).get().build();
        client.newCall(request).enqueue(new Callback() {
            // Besides the toast, it stops the spinner so the pull gesture does not keep spinning.
            // It is also reached directly from onResponse for non-2xx codes.
            @Override
            public void onFailure(Call call, IOException e) {
                // 通过主线程展示获取列表失败,主线程中执行
                LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(LinkedCompanyActivity.this, getString(R.string.get_link_list_failed));
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx status is routed into onFailure with an IOException carrying the
                    // status code, giving the same toast and spinner reset. The call runs on the
                    // callback thread, and onFailure posts its own UI work.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                } else {
                    // Bodies such as null make the JSONObject constructor throw. They land in the
                    // catch below that stops the spinner.
                    String responseData = response.body().string();
                    response.close();
                    // 将response转为json，取出companylist数组
                    try {
                        jsonObject = new JSONObject(responseData);
                        array = jsonObject.getJSONArray("companylist");

                        LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stopped before either branch, so an empty companylist also ends
                                // the gesture.
                                swipeRefreshLayout.setRefreshing(false);

                                if (array != null && array.length() > 0) {

                                    // Old entries are cleared and the current adapter notified
                                    // before new ones are added. This happens only when both a
                                    // non-empty list and an adapter exist; otherwise new entries
                                    // are appended to whatever the list holds.
                                    synchronized (mObject) {
                                        if (modelLinkComList != null && modelLinkComList.size() > 0) {
                                            if (adapterLinkCom != null) {
                                                modelLinkComList.clear();
                                                adapterLinkCom.notifyDataSetChanged();
                                            }
                                        }
                                    }

                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            JSONObject jsonObject2 = array.getJSONObject(i);
                                            ModelLinkCom modelLinkCom = new ModelLinkCom();
                                            modelLinkCom.setId(jsonObject2.getString("id"));
                                            modelLinkCom.setAccount_phonenum(jsonObject2.getString("account_phonenum"));
                                            modelLinkCom.setRelated_id(jsonObject2.getString("related_id"));
                                            modelLinkCom.setCompany_name(jsonObject2.getString("company_name"));
                                            modelLinkCom.setCompany_contact(jsonObject2.getString("company_contact"));
                                            modelLinkCom.setCompany_contact_phonenum(jsonObject2.getString("company_contact_phonenum"));
                                            modelLinkCom.setCompany_paying_account(jsonObject2.getString("company_paying_account"));
                                            modelLinkCom.setCompany_paying_account_bank(jsonObject2.getString("company_paying_account_bank"));
                                            modelLinkCom.setCompany_paying_account_number(jsonObject2.getString("company_paying_account_number"));
                                            modelLinkCom.setReceiving_contact(jsonObject2.getString("receiving_contact"));
                                            modelLinkCom.setReceiving_contact_phonenum(jsonObject2.getString("receiving_contact_phonenum"));
                                            modelLinkCom.setReceiving_address_region(jsonObject2.getString("receiving_address_region"));
                                            modelLinkCom.setReceiving_address_street(jsonObject2.getString("receiving_address_street"));
                                            modelLinkCom.setReceiving_address(jsonObject2.getString("receiving_address"));

                                            modelLinkCom.setInvoice_title(jsonObject2.getString("invoice_title"));
                                            modelLinkCom.setInvoice_IDnum(jsonObject2.getString("invoice_IDnum"));
                                            modelLinkCom.setInvoice_address_region(jsonObject2.getString("invoice_address_region"));
                                            modelLinkCom.setInvoice_address_street(jsonObject2.getString("invoice_address_street"));
                                            modelLinkCom.setInvoice_address(jsonObject2.getString("invoice_address"));
                                            modelLinkCom.setInvoice_phonenum(jsonObject2.getString("invoice_phonenum"));
                                            modelLinkCom.setInvoice_account_bank(jsonObject2.getString("invoice_account_bank"));
                                            modelLinkCom.setInvoice_account_number(jsonObject2.getString("invoice_account_number"));
                                            modelLinkCom.setInvoice_postcode(jsonObject2.getString("invocie_postcode"));
                                            modelLinkCom.setCheck_type(jsonObject2.getString("check_type"));
                                            modelLinkCom.setBl_member_company(jsonObject2.getString("bl_member_company"));
                                            modelLinkCom.setEmail(jsonObject2.getString("email"));
                                            if (jsonObject2.getString("create_date") != null && jsonObject2.getString("create_date").length() > 18) {
                                                modelLinkCom.setCreate_date(jsonObject2.getString("create_date").substring(0, 10) + " " + jsonObject2.getString("create_date").substring(11, 19));
                                            } else if (jsonObject2.getString("create_date") != null && jsonObject2.getString("create_date").length() < 18) {
                                                modelLinkCom.setCreate_date(jsonObject2.getString("create_date"));
                                            }

                                            if (jsonObject2.getString("check_date") != null && jsonObject2.getString("check_date").length() > 18) {
                                                modelLinkCom.setCheck_date(jsonObject2.getString("check_date").substring(0, 10) + " " + jsonObject2.getString("check_date").substring(11, 19));
                                            } else if (jsonObject2.getString("check_date") != null && jsonObject2.getString("check_date").length() < 18) {
                                                modelLinkCom.setCheck_date(jsonObject2.getString("check_date"));
                                            }

                                            if (jsonObject2.getString("bl_member_company") != null && jsonObject2.getString("bl_member_company").equals("1")) {
                                                tv_create.setVisibility(View.INVISIBLE);
                                            } else {
                                                tv_create.setVisibility(View.VISIBLE);
                                            }

                                            modelLinkCom.setDetail_check_failure_message(jsonObject2.getString("detail_check_failure_message"));

                                            // Adds under the same lock as the clear and notify
                                            // calls. In this method all of them run on the UI
                                            // thread.
                                            synchronized (mObject) {
                                                modelLinkComList.add(modelLinkCom);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Util.showText(LinkedCompanyActivity.this, "获取关联公司信息列表失败");
                                            // Returning here leaves the cleared list partly
                                            // refilled and skips the rebind. The spinner was
                                            // already stopped at the start of the runnable.
                                            return;
                                        }

                                    }

                                    // Same count and bl_member_company rule for tv_create as in
                                    // the initial load.
                                    if (array.length() < 3) {
                                        for (int i = 0; i < modelLinkComList.size(); i++) {
                                            if (modelLinkComList.get(i).getBl_member_company().equals("1")) {
                                                // 如果list数组中的个数小于3，再遍历，如果有审核通过，则不显示tv_create，如果均没审核通过，则显示tv_create
                                                tv_create.setVisibility(View.INVISIBLE);
                                                break;
                                            } else {
                                                tv_create.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        tv_create.setVisibility(View.GONE);
                                    }

                                    // 创建并设置适配器
                                    initVariable();
                                    // 设置布局管理器
                                    setLayoutManager();
                                    // 绑定数据
                                    bindData();
                                    if (judgeSelectCopy != null) {
                                        tv_create.setVisibility(View.GONE);
                                    }

                                    // initVariable has already replaced the adapter, so this
                                    // notify reaches the newly bound instance.
                                    synchronized (mObject) {
                                        if (adapterLinkCom != null) {
                                            adapterLinkCom.notifyDataSetChanged();
                                        }
                                    }

                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                } else {
                                    // An empty companylist empties the list and tells the old
                                    // adapter, if any, to redraw. tv_create keeps whatever
                                    // visibility it had.
                                    synchronized (mObject) {
                                        modelLinkComList.clear();
                                        if (adapterLinkCom != null) {
                                            adapterLinkCom.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Parse failures post only a spinner stop, so the old list stays shown.
                        e.printStackTrace();
                        LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }
        });
    }


    // 3. 发送查询一个账户关联公司列表(一对多)请求方法没有数据的刷新
    public void sendRequestGetLinkInfoNoDataRefresh(final String account_phonenum) {
        // Never clears modelLinkComList. onRefresh calls it when the list is empty or when the
        // views or adapter are missing.
        Request request = new Request.Builder().url("https://api.shop.example:1203/api/relatedcompany/list?account_phonenum=" + account_phonenum).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 通过主线程展示获取列表失败,主线程中执行
                LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(LinkedCompanyActivity.this, getString(R.string.get_link_list_failed));
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // Non-2xx codes reuse onFailure for the toast and spinner reset, as in the
                    // refresh path.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                } else {
                    // Stored in a field rather than a local so the posted runnables below can read
                    // it.
                    responseDataNoData = response.body().string();
                    response.close();
                    // This first runnable only stops the spinner for a null or literal null/NULL
                    // body. Parsing below still runs; for those texts it fails into the catch that
                    // stops the spinner again.
                    LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseDataNoData == null) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } else if (responseDataNoData != null && responseDataNoData.equals("null")) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            } else if (responseDataNoData != null && responseDataNoData.equals("NULL")) {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        }
                    });

                    try {
                        // A literal null or NULL body, or any text that is not a JSON object with
                        // a companylist array, throws JSONException and is handled by the catch
                        // below.
                        jsonObject = new JSONObject(responseDataNoData);
                        array = jsonObject.getJSONArray("companylist");

                        LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Stopped at the start, so an empty companylist ends the gesture
                                // and changes nothing else.
                                swipeRefreshLayout.setRefreshing(false);

                                if (array != null && array.length() > 0) {

                                    for (int i = 0; i < array.length(); i++) {
                                        try {
                                            JSONObject jsonObject2 = array.getJSONObject(i);
                                            ModelLinkCom modelLinkCom = new ModelLinkCom();
                                            modelLinkCom.setId(jsonObject2.getString("id"));
                                            modelLinkCom.setAccount_phonenum(jsonObject2.getString("account_phonenum"));
                                            modelLinkCom.setRelated_id(jsonObject2.getString("related_id"));
                                            modelLinkCom.setCompany_name(jsonObject2.getString("company_name"));
                                            modelLinkCom.setCompany_contact(jsonObject2.getString("company_contact"));
                                            modelLinkCom.setCompany_contact_phonenum(jsonObject2.getString("company_contact_phonenum"));
                                            modelLinkCom.setCompany_paying_account(jsonObject2.getString("company_paying_account"));
                                            modelLinkCom.setCompany_paying_account_bank(jsonObject2.getString("company_paying_account_bank"));
                                            modelLinkCom.setCompany_paying_account_number(jsonObject2.getString("company_paying_account_number"));
                                            modelLinkCom.setReceiving_contact(jsonObject2.getString("receiving_contact"));
                                            modelLinkCom.setReceiving_contact_phonenum(jsonObject2.getString("receiving_contact_phonenum"));
                                            modelLinkCom.setReceiving_address_region(jsonObject2.getString("receiving_address_region"));
                                            modelLinkCom.setReceiving_address_street(jsonObject2.getString("receiving_address_street"));
                                            modelLinkCom.setReceiving_address(jsonObject2.getString("receiving_address"));

                                            modelLinkCom.setInvoice_title(jsonObject2.getString("invoice_title"));
                                            modelLinkCom.setInvoice_IDnum(jsonObject2.getString("invoice_IDnum"));
                                            modelLinkCom.setInvoice_address_region(jsonObject2.getString("invoice_address_region"));
                                            modelLinkCom.setInvoice_address_street(jsonObject2.getString("invoice_address_street"));
                                            modelLinkCom.setInvoice_address(jsonObject2.getString("invoice_address"));
                                            modelLinkCom.setInvoice_phonenum(jsonObject2.getString("invoice_phonenum"));
                                            modelLinkCom.setInvoice_account_bank(jsonObject2.getString("invoice_account_bank"));
                                            modelLinkCom.setInvoice_account_number(jsonObject2.getString("invoice_account_number"));
                                            modelLinkCom.setInvoice_postcode(jsonObject2.getString("invocie_postcode"));
                                            modelLinkCom.setCheck_type(jsonObject2.getString("check_type"));
                                            modelLinkCom.setBl_member_company(jsonObject2.getString("bl_member_company"));
                                            modelLinkCom.setEmail(jsonObject2.getString("email"));
                                            if (jsonObject2.getString("create_date") != null && jsonObject2.getString("create_date").length() > 18) {
                                                modelLinkCom.setCreate_date(jsonObject2.getString("create_date").substring(0, 10) + " " + jsonObject2.getString("create_date").substring(11, 19));
                                            } else if (jsonObject2.getString("create_date") != null && jsonObject2.getString("create_date").length() < 18) {
                                                modelLinkCom.setCreate_date(jsonObject2.getString("create_date"));
                                            }

                                            if (jsonObject2.getString("check_date") != null && jsonObject2.getString("check_date").length() > 18) {
                                                modelLinkCom.setCheck_date(jsonObject2.getString("check_date").substring(0, 10) + " " + jsonObject2.getString("check_date").substring(11, 19));
                                            } else if (jsonObject2.getString("check_date") != null && jsonObject2.getString("check_date").length() < 18) {
                                                modelLinkCom.setCheck_date(jsonObject2.getString("check_date"));
                                            }

                                            if (jsonObject2.getString("bl_member_company") != null && jsonObject2.getString("bl_member_company").equals("1")) {
                                                tv_create.setVisibility(View.INVISIBLE);
                                            } else {
                                                tv_create.setVisibility(View.VISIBLE);
                                            }

                                            modelLinkCom.setDetail_check_failure_message(jsonObject2.getString("detail_check_failure_message"));

                                            // Appended with neither the lock nor a prior clear,
                                            // unlike the refresh path.
                                            modelLinkComList.add(modelLinkCom);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            Util.showText(LinkedCompanyActivity.this, "获取关联公司信息列表失败");
                                            return;
                                        }
                                    }

                                    // Same count and bl_member_company rule for tv_create as the
                                    // other two loads.
                                    if (array.length() < 3) {
                                        for (int i = 0; i < modelLinkComList.size(); i++) {
                                            if (modelLinkComList.get(i).getBl_member_company().equals("1")) {
                                                // 如果list数组中的个数小于3，再遍历，如果有审核通过，则不显示tv_create，如果均没审核通过，则显示tv_create
                                                tv_create.setVisibility(View.INVISIBLE);
                                                break;
                                            } else {
                                                tv_create.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else {
                                        tv_create.setVisibility(View.GONE);
                                    }

                                    // 创建并设置适配器
                                    initVariable();
                                    // 设置布局管理器
                                    setLayoutManager();
                                    // 绑定数据
                                    bindData();
                                    if (judgeSelectCopy != null) {
                                        tv_create.setVisibility(View.GONE);
                                    }

                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Parse failures only end the spinner; the list keeps its contents.
                        e.printStackTrace();
                        LinkedCompanyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. requestWindowFeature must precede setContentView. initView must run
        // before getIntentValue and initSwipeViewAndsetting use the views. init and
        // initLayoutManager must run before initData, whose callbacks use the client, the layout
        // manager and the views.
        super.onCreate(savedInstanceState);
        // 系统状态栏设置为黑色
        changeStatusBarBackground();

        // 隐藏应用程序的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.link_company);

        // 初始化
        init();
        // 视图的初始化
        initView();
        // 获取启动链接公司activity传递的过来的值
        getIntentValue();
        // 初始化布局管理器
        initLayoutManager();
        // 初始化swipeRefreshLayout中的视图
        initSwipeViewAndsetting();
        // 初始化数据
        initData();
    }

    // 系统状态栏设置为黑色
    public void changeStatusBarBackground() {
        // 设置状态栏的背景色
        Window window = getWindow();
        // Window.setStatusBarColor exists from API level 21, so this screen needs at least that
        // platform level.
        window.setStatusBarColor(Color.BLACK);
    }

    public void init() {
        // A new client per activity instance. It must run before initData enqueues the first call
        // on it.
        client = new OkHttpClient();
    }

    // 获取启动链接公司activity传递的过来的值
    public void getIntentValue() {
        // Each extra is copied only when present, so an absent key leaves its field null on a
        // fresh activity.
        if (getIntent().getStringExtra("账户手机号") != null) {
            accountPhone = getIntent().getStringExtra("账户手机号");
        }
        if (getIntent().getStringExtra("账户类型") != null) {
            accountType = getIntent().getStringExtra("账户类型");
        }
        if (getIntent().getStringExtra("选择关联公司模板") != null) {
            // Selection mode is also stored in the static Util.selectJudge. tv_create is hidden
            // right away because initView has already found it.
            judgeSelectCopy = getIntent().getStringExtra("选择关联公司模板");
            Util.selectJudge = getIntent().getStringExtra("选择关联公司模板");
            if (tv_create != null) {
                tv_create.setVisibility(View.GONE);
            }
        }
    }

    // 初始化swipeRefreshLayout中的视图
    public void initSwipeViewAndsetting() {
        // 刷新时旋转圆圈的背景颜色
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);

        // 设置刷新时旋转圆圈的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);

        // 设置刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void initView() {
        // These lookups find the views inside the link_company layout, so setContentView must run
        // before this method.
        swipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.srl);
        rlv = (RecyclerView) findViewById(R.id.rlv);
        tv_create = (TextView) findViewById(R.id.tv_create);
    }

    public void initLayoutManager() {
        // Created once and reused on every rebind in setLayoutManager.
        linearLayoutManager = new LinearLayoutManager(LinkedCompanyActivity.this);
    }

    public void initData() {
        // Without an account phone no request is sent, and the list stays empty until a refresh
        // that also needs the phone.
        if (accountPhone != null) {
            sendRequestGetLinkInfo(accountPhone + "");
        }
    }

    // 创建适配器
    public void initVariable() {
        // A new adapter over the same list object each time. Later changes to the list appear once
        // this instance is notified.
        adapterLinkCom = new AdapterLinkCom(modelLinkComList, this);
    }

    public void setLayoutManager() {
        // 设置布局管理器
        rlv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Setting the new adapter makes rlv lay out the list again from its current contents.
     */
    public void bindData() {
        // 设置适配器(绑定数据)
        rlv.setAdapter(adapterLinkCom);
    }

    @Override
    public void onRefresh() {
        // The clearing refresh path is used only when the views, an adapter and a non-empty list
        // all exist. In every other case the appending no-data path is used. This includes a first
        // load that returned an empty array and so never built an adapter.
        if (swipeRefreshLayout != null && adapterLinkCom != null && rlv != null) {
            if (modelLinkComList != null && modelLinkComList.size() > 0) {
                if (accountPhone != null) {
                    sendRequestGetLinkInfoRefresh(accountPhone + "");
                }
            } else {
                if (accountPhone != null) {
                    sendRequestGetLinkInfoNoDataRefresh(accountPhone + "");
                }
            }
        } else {
            if (accountPhone != null) {
                sendRequestGetLinkInfoNoDataRefresh(accountPhone + "");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 is started by the create button in onclick. Result 4 for it, or result 6
        // for request code 5, reloads the list through onRefresh; other combinations are ignored.
        switch (requestCode) {
            case 3:
                if (resultCode == 4) {
                    onRefresh();
                }
                break;
            case 5:
                if (resultCode == 6) {
                    onRefresh();
                }
                break;
        }
    }

    /**
     * Handles the back row and the create button, chosen by the clicked view's id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;

            case R.id.tv_create:
                if (tv_create != null) {
                    // Disabled before launching so a second tap cannot open another form. onResume
                    // enables it again when this screen returns.
                    tv_create.setEnabled(false);
                }
                // 新建公司页面
                Intent intent = new Intent(LinkedCompanyActivity.this, ModifyLinkComOrMemRegisterActivity.class);
                intent.putExtra("账户手机号", accountPhone + "");
                intent.putExtra("账户类型", accountType + "");
                intent.putExtra("faming", "新建关联公司");
                // Request code 3 matches the case in onActivityResult that refreshes the list when
                // the form returns result 4.
                startActivityForResult(intent, 3);
                break;
        }
    }

    // 跳转回当前页面调用
    @Override
    protected void onResume() {
        // Enables tv_create, which onclick disabled, and the three static Util fields, each only
        // when non-null.
        super.onResume();
        if (Util.view_edit_link_com != null) {
            Util.view_edit_link_com.setEnabled(true);
        }
        if (Util.view_link_com_row != null) {
            Util.view_link_com_row.setEnabled(true);
        }
        if (Util.view_link_com_failed_reason != null) {
            Util.view_link_com_failed_reason.setEnabled(true);
        }
        if (tv_create != null) {
            tv_create.setEnabled(true);
        }
    }
}
