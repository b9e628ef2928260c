/*
 * Shows the account's orders on one of two tabs: orders whose Order_Status is 0, or all other
 * orders. The list is fetched with OkHttp, parsed from JSON into HistoryModel.OrderListLiteBean
 * objects and shown in a RecyclerView through AdapterHistory. The active tab lives in the static
 * Util.PayOrNoPay, which the tab clicks set before each refetch; the parse loop reads it to filter
 * rows. A delete goes through a confirmation dialog and then a delete request, and a successful
 * delete reloads the list. Refetches also come from swipe-to-refresh and from an EventBus "order"
 * event. OkHttp callbacks run off the main thread, so every change to views and to historyList is
 * posted back with runOnUiThread.
 */
package leica.team.zfam.hxsales.activity_list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_base.HomeActivity;
import leica.team.zfam.hxsales.adapter.AdapterHistory;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.HistoryModel;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;
import leica.team.zfam.hxsales.util.WaitDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the swipe gesture lands in onRefresh; initSwipeViewAndsetting
 * registers it on the SwipeRefreshLayout.
 */
public class HistoryOrderActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener{

    private TextView tv_no_pay,tv_already_pay;
    private View view_bottom_slide,view_center_line;
    /**
     * Pixel widths stay 0 until onWindowFocusChanged measures them once; the slide indicator's X
     * position is computed from them.
     */
    private int view_bottom_slide_wid,tv_no_pay_wid,view_center_line_wid,tv_already_pay_wid;
    private RecyclerView rlv;
    private LinearLayoutManager linearLayoutManager;
    private AdapterHistory adapterHistory;
    /**
     * This same list instance is handed to every AdapterHistory built in initVariable, so clearing
     * and refilling it changes what the adapter shows.
     */
    private List<HistoryModel.OrderListLiteBean> historyList=new ArrayList<>();
    private String responseData;
    private ProgressBar progressBar;
    private OkHttpClient client;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written on the OkHttp callback thread and read later inside a runOnUiThread runnable of the
     * same response.
     */
    private JSONObject jsonObject;
    private JSONArray jsonArray,orderListArray,array1;
    /**
     * Field used as the loop index of the order parse loop.
     */
    private int i;
    /**
     * Guards the one-time width measurement in onWindowFocusChanged.
     */
    private Boolean getOnlyOneTimeData=true;

    //底部滑条的位置 1为待支付，2为已支付
    private final int POSITION_ONE=1;
    /**
     * These two values double as the codes stored in Util.PayOrNoPay: 1 keeps orders with status
     * 0, 2 keeps the rest.
     */
    private final int POSITION_TWO=2;
    /**
     * Tracks which tab the slide indicator sits under, so clicking the already selected tab does
     * not move it again.
     */
    private int position_select;

    /**
     * Set to this by getInstance.
     */
    public HistoryOrderActivity instance;
    public String  accountPhone,accountType,accountName;

    private Object mObject=new Object();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        //隐藏标题栏必须放在setContentView之前，否则报错
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        setContentView(R.layout.history_order);

        // Order matters: init creates the client that initData uses. initView must run before
        // initSwipeViewAndsetting, which dereferences swipeRefreshLayout without a null check.
        // getIntentValue fills accountPhone, which initData needs before it can send the first
        // request.
        init();
        getInstance();
        initView();
        getIntentValue();
        initLayoutManager();
        initSwipeViewAndsetting();
        initData();

        // Registration is sticky, so an EventInfo posted as sticky before this screen opened is
        // delivered here right away; onDestroy unregisters.
        EventBus.getDefault().register(HistoryOrderActivity.this);
    }


    public void init() {
        // One client instance serves both the list request and the delete request.
        client = new OkHttpClient();
    }

    //查询本地租借订单列表

    public void  sendRequestGetOrderList(String phone) {

        // Fetches the order list for the phone number. The wait dialog is cancelled on all three
        // outcomes: network failure, a non-2xx response, and a 2xx response before its body is
        // parsed.
        WaitDialog.show(HistoryOrderActivity.this);

        //查询订单
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/hmall/litelist?PhoneNumber="+phone)
                .get()
                .build();
        // enqueue returns immediately. Both callbacks run on an OkHttp worker thread, which is why
        // each one posts its UI work to the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);;
                        }
                        WaitDialog.cancel();
                        Util.showText(HistoryOrderActivity.this,HistoryOrderActivity.this.getString(R.string.get_order_list_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means an HTTP code in the 200–299 range; other codes go to the else
                // branch with the same failure toast as onFailure.
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory, so the response can be closed
                    // right after.
                    String responseData = response.body().string();
                    response.close();

                    // Stops the spinners before parsing, so they stop even when the body turns out
                    // to be malformed.
                    HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);;
                            }
                            WaitDialog.cancel();
                        }
                    });
                    // If the body is not a JSON object, the method returns here with no toast.
                    // historyList and the adapter keep their previous contents.
                    try {
                        jsonObject = new JSONObject(responseData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }

                    HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first so that each load replaces the rows instead of
                            // appending to them.
                            historyList.clear();
                            try {
                                // A body without an "OrderListLite" array shows a toast and
                                // rebinds. The list was just cleared, so an existing adapter shows
                                // no rows.
                                orderListArray = jsonObject.getJSONArray("OrderListLite");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Util.showText(HistoryOrderActivity.this,"解析历史订单列表失败");
                                bindData();
                                return;
                            }

                            // Any missing or mistyped field in an order throws a JSONException and
                            // aborts the whole loop. Orders added before it stay, later ones are
                            // dropped, and the list is rebound with a toast.
                            for (i = 0 ; i < orderListArray.length(); i++) {
                                try {
                                    JSONObject orderJson =  orderListArray.getJSONObject(i);
                                    HistoryModel.OrderListLiteBean bean = new HistoryModel.OrderListLiteBean();

                                    bean.setOrder_Code(orderJson.getString("Order_Code"));
                                    bean.setOrder_TotalCount(orderJson.getInt("Order_TotalCount"));//商品总计
                                    bean.setOrder_Status(orderJson.getInt("Order_Status"));
                                    bean.setInfo_CheckType(orderJson.getString("Info_CheckType"));//审核状态
                                    bean.setOrder_TotalPrice(orderJson.getString("Order_TotalPrice"));//总价
                                    bean.setOrder_Type(orderJson.getString("Order_Type"));
                                    bean.setOrder_PaymentMethod(orderJson.getString("Order_PaymentMethod"));
                                    bean.setOrder_Commit_Date(orderJson.getString("Order_Commit_Date"));//下单时间

                                    bean.setOnlyCommodity_Title(orderJson.getString("OnlyCommodity_Title"));//大标题信息
                                    bean.setOnlyCommodity_Intro(orderJson.getString("OnlyCommodity_Intro"));//描述语
                                    bean.setOnlinePay_Title(orderJson.getString("OnlinePay_Title"));//注意说明
                                    Log.d("historyList", "onResponse  3333" + " commodity_name_list :" + orderJson.getJSONArray("Commodity_NameList").toString() + "     picture_url_list == " +orderJson.getJSONArray("Commodity_PictureList"));
                                    // Both arrays are copied element by element into fresh lists;
                                    // Commodity_NameList and Commodity_PictureList are required,
                                    // or the JSONException path runs.
                                    JSONArray nameArray = orderJson.getJSONArray("Commodity_NameList");
                                    List<String> commodity_name_list = new ArrayList<>();

                                    for(int t= 0;t<nameArray.length();t++){
                                        commodity_name_list.add(nameArray.getString(t));
                                    }
                                    JSONArray pictureArray = orderJson.getJSONArray("Commodity_PictureList");
                                    List<String> picture_url_list = new ArrayList<>();
                                    for(int t= 0;t<pictureArray.length();t++){
                                        picture_url_list.add(pictureArray.getString(t));
                                    }
                                    bean.setCommodity_NameList(commodity_name_list);//设置给订单的商品名称数组
                                    bean.setCommodity_PictureList(picture_url_list);

                                    // Filtering uses the tab code. For example, statuses [0, 3, 0]
                                    // give two rows on tab 1 and one row on tab 2. Any other value
                                    // of PayOrNoPay adds nothing.
                                    if(Util.PayOrNoPay == 1) {
                                        if(orderJson.getInt("Order_Status") == 0) {
                                            historyList.add(bean);
                                        }
                                    } else if(Util.PayOrNoPay == 2){
                                        if(orderJson.getInt("Order_Status") != 0) {
                                            historyList.add(bean);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Util.showText(HistoryOrderActivity.this,"解析历史订单列表失败");
                                    bindData();
                                    return;
                                }
                            }

                            Log.d("historyList", "66666 " + "  historyList.size  :" +historyList.size() );

                            // Each successful load builds a new adapter over the same list,
                            // attaches the layout manager and then sets the adapter.
                            initVariable();
                            setLayoutManager();
                            bindData();

                            // The delete listener is wired only when at least one row exists. The
                            // position it receives indexes historyList, so it must match the
                            // adapter's row order.
                            if(historyList.size() > 0) {
                                adapterHistory.setOnDeleteClickListener(new AdapterHistory.OnDeleteClickLister() {
                                    @Override
                                    public void onDeleteClick(View view, int position) {
                                        initAlertDialog(HistoryOrderActivity.this,"" + accountPhone,historyList.get(position).getOrder_Code());
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Non-2xx responses are closed here without reading the body.
                    response.close();
                    HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            WaitDialog.cancel();
                            Util.showText(HistoryOrderActivity.this,HistoryOrderActivity.this.getString(R.string.get_order_list_failed));
                        }
                    });
                }
            }
        });
    }

    /**
     * Holds the currently open confirmation dialog. Each initAlertDialog call replaces it, and
     * either button sets it back to null after dismissing it.
     */
    private Dialog deleteOrderDialog;
    private Button btn_cancel,btn_sure;
    /**
     * Builds and shows a delete confirmation for one order. It captures the phone and order code
     * so that the confirm button can send the delete and later reload the list.
     */
    public void initAlertDialog(final Activity activity,final String accountPhone, final String Order_Code) {
         View view = LayoutInflater.from(activity).inflate(R.layout.defined_dialog_delete_order, null);
         deleteOrderDialog =new AlertDialog.Builder(activity).create();
        deleteOrderDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
            }
        });

        // Any dismissal, by either button or otherwise, enables Util.view_delete_order again when
        // it is set.
        deleteOrderDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(Util.view_delete_order != null) {
                    Util.view_delete_order.setEnabled(true);
                }
            }
        });

        deleteOrderDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失

        // When Util.isLiving reports false for the activity, the dialog is never shown and its
        // buttons are never wired.
        if (!Util.isLiving(activity)) {
            return;
        }
         deleteOrderDialog.show();
        // The custom view is installed on the window after show(), replacing the dialog's default
        // content; size, background and gravity are then applied to that window.
        deleteOrderDialog.getWindow().setContentView(view);
        RelativeLayout.LayoutParams lp;
        // Only the width and height of these params are used. At density 2.0, 250×120 dip becomes
        // 500×240 px.
        lp = new RelativeLayout.LayoutParams(dip_to_px(activity, 250), dip_to_px(activity, 120));
        deleteOrderDialog.getWindow().setLayout(lp.width, lp.height);
        deleteOrderDialog.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background);
        deleteOrderDialog.getWindow().setGravity(Gravity.CENTER);

        btn_cancel = (Button)view.findViewById(R.id.btn_cancel);
        btn_sure = (Button)view.findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button acts only while the dialog is showing. It dismisses the dialog
                // and enables both the confirm button and the shared delete view.
                if (Util.isShowing(deleteOrderDialog)) {
                    if (!Util.isLiving(activity)) {
                        return;
                    }
                    deleteOrderDialog.dismiss();
                    deleteOrderDialog = null;

                    if(btn_sure != null) {
                        btn_sure.setEnabled(true);
                    }

                    if(Util.view_delete_order != null) {
                        Util.view_delete_order.setEnabled(true);
                    }
                }
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btn_sure != null) {
                    // Disabled first, so repeated taps before the dismissal cannot send the delete
                    // request more than once.
                    btn_sure.setEnabled(false);
                }

                if (Util.isShowing(deleteOrderDialog)) {
                    if (!Util.isLiving(activity)) {
                        return;
                    }
                    deleteOrderDialog.dismiss();
                    deleteOrderDialog = null;
                }

                if (progressBar != null) {
                    // The progress bar shown here is hidden again on every outcome of
                    // sendReqDeleteOrder: failure, non-2xx, parse error, and either Status value.
                    progressBar.setVisibility(View.VISIBLE);
                }

                // Sent even if the dialog was not showing at the time of the tap; only the
                // dismissal step depends on isShowing.
                sendReqDeleteOrder(accountPhone,Order_Code);
            }
        });
    }

    //发送删除订单请求
    public void sendReqDeleteOrder(final String accountPhone, String Order_Code) {
        // The order is identified by Order_Code alone, sent as a GET query parameter.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/hmall/delete?Order_Code="+Order_Code)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(HistoryOrderActivity.this,"删除订单失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // Both "Status" and "Msg" must be present, or the catch branch reports a
                        // failed delete.
                        final String  status= jsonObject.getString("Status");
                        final String msg = jsonObject.getString("Msg");
                        HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                    // Status "0" means success: the server message is shown and
                                    // the list is reloaded for the same phone. Any other Status
                                    // only shows the server message.
                                    if(status .equals("0")) {
                                        Toast.makeText(HistoryOrderActivity.this,msg, Toast.LENGTH_LONG).show();

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.INVISIBLE);
                                        }

                                        sendRequestGetOrderList(""+accountPhone);
                                    } else {
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.INVISIBLE);
                                        }
                                        Toast.makeText(HistoryOrderActivity.this, msg, Toast.LENGTH_LONG).show();
                                    }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse error the shared delete view is enabled again, because no
                        // reload will follow.
                        HistoryOrderActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(Util.view_delete_order != null) {
                                    Util.view_delete_order.setEnabled(true);
                                }

                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(HistoryOrderActivity.this,"删除订单失败");
                            }
                        });

                        return;
                    }
                } else {
                    response.close();
                    // Non-2xx responses are routed into onFailure so they get the same
                    // progress-bar and toast handling as network errors.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Converts dip to pixels, rounding to the nearest pixel. For example, 250 dip at density 1.5
     * gives 375.0 + 0.5 = 375.5, which truncates to 375.
     */
    public int dip_to_px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /*
   下拉刷新
    */
    @Override
    public void onRefresh() {
        // Whatever state the views and list are in, the result is the same: a fresh request when
        // accountPhone is set, and nothing otherwise.
        if((swipeRefreshLayout != null) && (adapterHistory != null) && (rlv != null) && (historyList != null) && historyList.size() >0) {
            if(accountPhone != null) {
                sendRequestGetOrderList("" + accountPhone);
            }
        } else{
            if(accountPhone != null) {
                sendRequestGetOrderList("" + accountPhone);
            }
        }
    }

    public void initVariable() {
        // Passes the historyList instance itself, so the adapter sees every later clear and add.
        adapterHistory = new AdapterHistory(historyList,HistoryOrderActivity.this);
    }

    public  void initView() {
        // Looks up the views from history_order. initSwipeViewAndsetting depends on R.id.srl being
        // present.
        progressBar = ((ProgressBar) HistoryOrderActivity.this.findViewById(R.id.progressbar_circle));
        tv_no_pay = (TextView)findViewById(R.id.tv1);
        view_center_line = findViewById(R.id.view_2);
        tv_already_pay = (TextView) findViewById(R.id.tv2);
        view_bottom_slide = findViewById(R.id.view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl);
        rlv = (RecyclerView)findViewById(R.id.rlv);
    }

    public void getInstance() {
        // Stores this only on the first call.
        if(instance == null) {
            instance = this;
        }
    }

    //获取传递过来的值
    public void getIntentValue() {
        // Missing extras leave the fields null. With no phone, initData and onRefresh send no list
        // request. Type and name are also persisted through SPUtil under "accountType" and
        // "accountName".
        if(getIntent().getStringExtra("账户手机号") != null) {
            accountPhone=getIntent().getStringExtra("账户手机号");;
        }

        if(getIntent().getStringExtra("账户类型") != null) {
            accountType=getIntent().getStringExtra("账户类型");
            SPUtil.putStringContent(HistoryOrderActivity.this,"accountType",accountType);
        }

        if(getIntent().getStringExtra("账户名") != null) {
            accountName=getIntent().getStringExtra("账户名");
            SPUtil.putStringContent(HistoryOrderActivity.this,"accountName",accountName);
        }
    }

    public void initLayoutManager() {
        // Created once here but attached to the RecyclerView only by setLayoutManager after the
        // first successful load.
        linearLayoutManager = new LinearLayoutManager(HistoryOrderActivity.this);
    }

    public void setLayoutManager() {
        if(rlv != null && linearLayoutManager != null) {
            rlv.setLayoutManager(linearLayoutManager);
        }
    }

    public void bindData() {
        // Does nothing until the first successful load has created the adapter.
        if(rlv != null && adapterHistory != null) {
            rlv.setAdapter(adapterHistory);
            adapterHistory.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Widths are read on the first focus change, after layout, when getWidth no longer returns
        // 0; later focus changes skip this block.
        if(getOnlyOneTimeData)  {
            getOnlyOneTimeData=false;
            if(tv_no_pay != null) {
                tv_no_pay_wid = tv_no_pay.getWidth();
            }
            if(view_center_line != null) {
                view_center_line_wid = view_center_line.getWidth();
            }
            if(tv_already_pay != null) {
                tv_already_pay_wid =  tv_already_pay.getWidth();
            }
            if(view_bottom_slide != null) {
                view_bottom_slide_wid = view_bottom_slide.getWidth();
            }

            if(view_bottom_slide != null) {
                view_bottom_slide.setVisibility(View.VISIBLE);
                // Centres the slide under the first tab. For example, a 200 px tab and an 80 px
                // slide give (200 − 80) / 2 = 60. This is integer division, so an odd difference
                // of 121 also gives 60.
                view_bottom_slide.setX((tv_no_pay_wid - view_bottom_slide_wid) / 2 * 1.0f);
            }
        }
    }

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);;
    }

    public void initData() {
        // Resets the static filter so it matches the tab the slide starts under, whatever value an
        // earlier screen left in it.
        position_select = POSITION_ONE;
        Util.PayOrNoPay = POSITION_ONE;

        if(accountPhone !=null) {
            //发送请求 获取历史租借订单
            sendRequestGetOrderList("" + accountPhone);
        }
    }

    //初始化下拉刷新状态的布局的颜色
    public void initSwipeViewAndsetting() {
        // No null check here: this relies on initView having found R.id.srl.
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(HistoryOrderActivity.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key-down, so the default back handling never runs; back() opens
        // HomeActivity instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
        {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Saves "HistoryOrderActivity" under the SPUtil key "flag" before starting HomeActivity,
        // then finishes this screen.
        SPUtil.putStringContent(HistoryOrderActivity.this,"flag","HistoryOrderActivity");
        startActivity(new Intent(HistoryOrderActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Dispatches by view id: the return control, the first tab (status 0) and the second tab
     * (other statuses).
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                back();
                break;
            case R.id.tv1://待支付
                Util.PayOrNoPay = 1;

                // The slide moves only when switching tabs. The refetch below runs on every click,
                // so the list is re-filtered even when the same tab is clicked again.
                if(position_select == POSITION_TWO) {
                    if(view_bottom_slide != null) {
                        view_bottom_slide.setX((tv_no_pay_wid - view_bottom_slide_wid) / 2 * 1.0f);
                        position_select = POSITION_ONE;
                    }
                }

                onRefresh();
            break;

            case R.id.tv2://已支付
                Util.PayOrNoPay = 2;

                if(position_select == POSITION_ONE) {
                    if(view_bottom_slide != null) {
                        // Centres the slide under the second tab. For example, tab widths of 200,
                        // a 2 px divider and an 80 px slide give 200 + 2 + (200 − 80) / 2 = 262.
                        view_bottom_slide.setX((tv_no_pay_wid  + view_center_line_wid + (tv_already_pay_wid - view_bottom_slide_wid) / 2) * 1.0f);
                        position_select = POSITION_TWO;
                    }
                }
                onRefresh();
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Enables each of the four shared views held in Util that is set, every time this screen
        // resumes.
        if(Util.view_history_order_row != null) {
            Util.view_history_order_row.setEnabled(true);
        }

        if(Util.view_pay != null) {
            Util.view_pay.setEnabled(true);
        }

        if(Util.view_history_order_two != null) {
            Util.view_history_order_two.setEnabled(true);
        }

        if(Util.view_delete_order != null) {
            Util.view_delete_order.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(HistoryOrderActivity.this);
    }

    //在主线程中处理事件
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onEvent(EventInfo eventBusInfo) {

        // Only messages equal to "order" trigger a reload. Concatenation turns a null accountPhone
        // into the text "null" rather than skipping the request.
        if(eventBusInfo.getmMsg().equals("order")) {
            sendRequestGetOrderList("" + accountPhone);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 1 finishes on result 2; request code 11 finishes on result 22 or 33. Any
        // other combination leaves the screen open.
        switch (requestCode) {
            case 1:
                if(resultCode == 2) {
                    finish();
                }
                break;
            case 11:
                if(resultCode == 22) {
                     finish();
                } else if(resultCode == 33) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
