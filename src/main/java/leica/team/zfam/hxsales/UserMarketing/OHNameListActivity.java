/*
 * Shows the attendee list for one meeting, identified by the "ohCode" intent extra, and lets staff
 * sign attendees in by scanning a QR code. A pull-down refresh or pull-up load asks the server for
 * one page of rows, and each response is merged into a running list that backs the adapter.
 * Tapping the scan area checks the camera permission, runs the scanner and posts the scanned text
 * with ohCode to the server. On success, the row whose second comma-separated field matches the
 * returned id gets the signed-in text and only that row is redrawn. Rows are plain comma-separated
 * strings, and the server is assumed to send at most 100 of them per page.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.NameListAdapter;
import leica.team.zfam.hxsales.model.NameListModel;
import leica.team.zfam.hxsales.model.QRCodeScanModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * OH会当天名单
 */
public class OHNameListActivity extends AppCompatActivity implements View.OnClickListener,
        BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout refresh;
    private RelativeLayout rl_return;
    private TextView tv_all_num;
    private RecyclerView rcv_name;
    private NameListAdapter nameListAdapter;
    private RelativeLayout rl_scan;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult ignores any other
     * code.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 0x22;
    private String ohCode;
    /**
     * One-based page sent to the server; it is reset to 1 on pull-down and only advanced by
     * load-more when the loaded pages are full.
     */
    private int page = 1;
    /**
     * Rows from the latest response alone; being static, it and nameListAll are shared by every
     * instance of this activity and outlive it.
     */
    private static List<String> nameList = new ArrayList<>();
    /**
     * Rows merged across all pages loaded so far; item clicks and sign-in updates on later pages
     * index into this list.
     */
    private static List<String> nameListAll = new ArrayList<>();//所有的名单内容
    private String TAG = "HMall@OHNameListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: ohCode must be read and the views bound before initRefreshLayout starts
        // the first fetch, which uses both.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oh_name_list);
        getInfo();
        initView();
        initRefreshLayout();
    }

    private void getInfo() {
        ohCode = getIntent().getStringExtra("ohCode");
        Log.d(TAG, "   ohCode == " + ohCode);
    }

    private void initView() {
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        rl_scan = (RelativeLayout) findViewById(R.id.rl_scan);
        refresh = (BGARefreshLayout) findViewById(R.id.refresh);
        tv_all_num = (TextView) findViewById(R.id.tv_all_num);
        rcv_name = (RecyclerView) findViewById(R.id.rcv_name);
        rl_return.setOnClickListener(this);
        rl_scan.setOnClickListener(this);
        //列表设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // The list never scrolls by itself, and with nested scrolling turned off below it
                // does not join its parent's scroll gestures either.
                return false;
            }
        };
        rcv_name.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_inset));
        rcv_name.addItemDecoration(dividerItemDecoration); // 为recyclerView添加分割线
        // Fixed size lets the RecyclerView skip re-measuring itself when items change, which suits
        // the notifyItemChanged calls after a sign-in.
        rcv_name.setHasFixedSize(true);
        rcv_name.setNestedScrollingEnabled(false);
    }


    private void initRefreshLayout() {
        // 为BGARefreshLayout 设置刷新样式
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refresh.setRefreshViewHolder(refreshViewHolder);
        initData();
    }

    private void initData() {
        // The delegate is set before beginRefreshing so that the refresh started here reaches
        // onBGARefreshLayoutBeginRefreshing and loads page 1 on open.
        refresh.setDelegate(this);
        refresh.beginRefreshing();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        Log.d(TAG, " 下拉    page == " + page);
        page = 1;
        getNameList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Moves to the next page only when every loaded page is full: with page 1 and 100 rows
        // loaded, page becomes 2; with 60 rows, page stays 1 and page 1 is fetched again.
        if (nameListAll != null && nameListAll.size() >= page * 100) {
            page++;
        }
        Log.d(TAG, " 上拉加载    page == " + page);
        getNameList();
        // Returning true keeps the load-more state active until the response or failure handler
        // calls endLoadingMore.
        return true;
    }

    /**
     * 获取当前OH会的名单详情
     */

    private void getNameList() {
        WaitDialog.show(this);
        Log.d(TAG, " getNameList    page == " + page + "  ohCode == " + ohCode);
        // A new Retrofit client and ApiStore are built on every call; nothing is cached between
        // requests.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<NameListModel> call = apiStore.joinedList(String.valueOf(page), ohCode);
        call.enqueue(new Callback<NameListModel>() {
            @Override
            public void onResponse(Call<NameListModel> call, Response<NameListModel> response) {
                // The wait dialog and refresh indicators are cleared only inside this null check,
                // so both end states are reset before any data handling.
                if (response != null) {
                    WaitDialog.cancel();
                    if (refresh != null) {
                        refresh.endLoadingMore();
                        refresh.endRefreshing();
                    }
                    //有数据返回
                    if (response.body() != null && response.body().getStatus() == 0) {
                        // Clearing empties the list object from the previous response before the
                        // field is pointed at the new one, and on page 1 that object was handed to
                        // the adapter.
                        if (nameList != null) {
                            nameList.clear();
                        }
                        nameList = response.body().getData().getJoinedList();
                        //获取数据成功
                        tv_all_num.setText(response.body().getData().getTotalCount() + "(" + response.body()
                                .getData().getSignInCount() + ")");
                        Log.d(TAG, "   nameList.size == " + (nameList != null ? nameList.size() : 0));
                        if (nameList != null) {
                            if (page == 1) {
                                nameListAll.clear();
                            }
                            //将每页的内容整合到一个总list里面
                            if (nameListAll.size() < nameList.size() + (page - 1) * 100) {
                                for (int i = nameListAll.size() - (page - 1) * 100; i < nameList.size(); i++) {
                                    nameListAll.add(nameList.get(i));
                                }
                                Log.d(TAG, "     nameList == " + nameList.size() + "     nameListAll == " + nameListAll
                                        .size() + "   page == " + page);
                            } else {
                                Toast.makeText(OHNameListActivity.this, "已经加载到底，没有更多数据了", Toast.LENGTH_SHORT).show();
                            }

                            if (nameList.size() != 0) {
                                // The adapter is touched only when the page holds at most 100
                                // rows, matching the page size used by the merge arithmetic above.
                                if (nameList.size() <= 100) {
                                    if (page == 1) {//下拉刷新
                                        // Page 1 builds a fresh adapter over nameList itself,
                                        // while later pages switch it to the merged nameListAll.
                                        nameListAdapter = new NameListAdapter(OHNameListActivity.this, nameList);
                                        rcv_name.setAdapter(nameListAdapter);
                                    } else {
                                        nameListAdapter.refresh(nameListAll);
                                        nameListAdapter.notifyDataSetChanged();
                                        refresh.endLoadingMore();
                                    }
                                }

                                //单项点击回调
                                nameListAdapter.setOnItemClickLister(new NameListAdapter.OnItemClickLister() {
                                    @Override
                                    public void OnItemClickLister(View view, int position) {
                                        Intent intent = new Intent(OHNameListActivity.this, OHNameInfoActivity
                                                .class);
                                        // The whole comma-separated row string is handed to
                                        // OHNameInfoActivity as "nameInfo".
                                        intent.putExtra("nameInfo", nameListAll.get(position));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                //已加载到底部，没有更多数据
                                if (nameListAll.size() != 0) {
                                    nameListAdapter.refresh(nameListAll);
                                    nameListAdapter.notifyDataSetChanged();
                                    refresh.endLoadingMore();
                                    Toast.makeText(OHNameListActivity.this, "已经加载到底，没有更多数据了", Toast
                                            .LENGTH_SHORT)
                                            .show();
                                }

                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NameListModel> call, Throwable t) {
                // On a network failure the previously loaded rows and the current page are left as
                // they were.
                WaitDialog.cancel();
                if (refresh != null) {
                    refresh.endLoadingMore();
                    refresh.endRefreshing();
                }
                Toast.makeText(OHNameListActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                finish();
                break;
            case R.id.rl_scan:
                // Without the camera permission it is requested first, and scanning resumes in
                // onRequestPermissionsResult once it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager
                        .PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                            CAMERA_PERMISSION_REQUEST_ID);
                } else {
                    goScan();
                }
                break;
            default:
                break;
        }
    }

    private void goScan() {
        // The scanner returns through the callback rather than through this activity's
        // onActivityResult.
        MNScanManager.startScan(this, new MNScanCallback() {

            @Override
            public void onActivityResult(int resultCode, Intent intent) {
                handlerResult(resultCode, intent);
            }

        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            // An empty grant array, which can happen when the request is interrupted, is treated
            // the same as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                goScan();
            } else {
                refuseCameraPermissionsDialog();
            }
        }
    }

    private void refuseCameraPermissionsDialog() {
        (new AlertDialog.Builder(this))
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Opens the system details screen for this app's package so the user can
                        // enable the camera permission there.
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only shows a toast and does not request the permission again.
                        Toast.makeText(OHNameListActivity.this, "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    private void handlerResult(int resultCode, Intent intent) {
        // A null intent carries no scanned text or error, so the result is dropped.
        if (intent == null) return;
        // Result code 0 carries scanned text under INTENT_KEY_RESULT_SUCCESS; 1 carries an error
        // message under INTENT_KEY_RESULT_ERROR.
        switch (resultCode) {
            case MNScanManager.RESULT_SUCCESS:
                String content = intent.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                if (content != null) {
                    Log.d(TAG, "handlerResult  content == " + content);
                    if (!TextUtils.isEmpty(content)) {
                        if (!TextUtils.isEmpty(content)) {
                            //扫码内容传给服务器
                            qrCodeScan(content);
                        }
                    } else {
                        // An empty scan shows a centred toast asking the user to scan the meeting
                        // QR code.
                        Toast toast = Toast.makeText(this, "请扫描参会二维码", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
                break;
            case MNScanManager.RESULT_FAIL:
                // The scanner's error text is shown directly; result codes other than success or
                // fail are ignored.
                Toast.makeText(this, intent.getStringExtra("INTENT_KEY_RESULT_ERROR"), Toast.LENGTH_SHORT).show();
                return;
        }
    }

    /**
     * 扫码后签到
     */
    private void qrCodeScan(String Content) {
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        // The scanned text is sent as is, together with ohCode, and the server decides which
        // attendee it refers to.
        Call<QRCodeScanModel> call = apiStore.qrcodeScan(ohCode, Content);
        call.enqueue(new Callback<QRCodeScanModel>() {
            @Override
            public void onResponse(Call<QRCodeScanModel> call, Response<QRCodeScanModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // A response with no body is shown as a request failure; a non-zero status
                    // shows the server's message instead.
                    if (response.body() == null) {
                        Toast.makeText(OHNameListActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    } else if (response.body().getStatus() == 0) {
                        //修改本地列表中刚刚被签到的成员状态，并局部刷新adapter
                        resetNameStatue(response.body().getData().getId());
                    } else {
                        Toast.makeText(OHNameListActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<QRCodeScanModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(OHNameListActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 重置刚刚签到的人的签到状态信息
     */
    private void resetNameStatue(String id) {
        // On page 1 the adapter holds nameList, so both lists are updated at the same index; on
        // later pages it holds nameListAll, which is the only list searched.
        if (page == 1) {
            for (int i = 0; i < nameList.size(); i++) {
                // Field 1 of the comma-separated row is the attendee id, so each row must contain
                // at least one comma.
                if (id.equals(nameList.get(i).split(",")[1])) {
                    // An empty field (",,") marks a row that is not yet signed in; already
                    // signed-in rows are left as they are.
                    if (nameList.get(i).contains(",,")) {
                        // replace swaps every ",," in the row, not only the first one.
                        String signedInRow = nameList.get(i).replace(",,", ",已签到,");
                        nameList.set(i, signedInRow);
                        nameListAll.set(i, signedInRow);
                        nameListAdapter.notifyItemChanged(i);
                    }

                    // The search stops at the first row whose id matches, whether or not that row
                    // was changed.
                    return;
                }
            }

        } else {
            for (int i = 0; i < nameListAll.size(); i++) {
                // Same match-and-replace as the page 1 branch, applied to the merged list that
                // backs the adapter after load-more.
                if (id.equals(nameListAll.get(i).split(",")[1])) {
                    if (nameListAll.get(i).contains(",,")) {
                        String signedInRow = nameListAll.get(i).replace(",,", ",已签到,");
                        nameListAll.set(i, signedInRow);
                        nameListAdapter.notifyItemChanged(i);
                    }

                    return;
                }
            }
        }
    }
}
