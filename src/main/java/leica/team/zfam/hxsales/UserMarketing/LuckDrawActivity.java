/*
 * Shows the prize-draw list for a large on-site meeting and lets the user scan a code to answer
 * questions for a draw. The phone number and LSOHCode from the launching intent are sent to the
 * lotteryOHLarge endpoint in onCreate, in each onResume, and on a pull-to-refresh or a tap on the
 * refresh text. A successful reply rebuilds the grid's adapter. Tapping scan checks the camera
 * permission first; once it is granted, the scanner starts and its result is parsed into extras
 * for LuckDrawQuestionActivity. A refused permission shows a dialog that can open this app's
 * settings page.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;
import com.tencent.liteav.demo.player.exihibition.LuckDrawQuestionActivity;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.LuckDrawAdapter;
import leica.team.zfam.hxsales.model.LuckDrawModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

//大型会议现场抽奖
public class LuckDrawActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RelativeLayout rl_back;
    private GridView gv_luck_draw;
    private LuckDrawAdapter luckDrawAdapter;
    private TextView tv_refresh;
    private RelativeLayout rl_luck_scan;
    /**
     * Starts empty and is replaced by the server's list on each successful load, not appended to.
     */
    private List<LuckDrawModel.DataBean> luckDrawList = new ArrayList<>();
    /**
     * Read once from the launch intent in getInfo and may be null if the extra is absent. It is
     * sent as-is to the server and forwarded to the question screen.
     */
    private String accountPhone;
    private String LSOHCode;
    /**
     * Request code that onRequestPermissionsResult checks to tell the camera request apart from
     * any other request.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 33;
    private String TAG = "HMall@LuckDrawActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        // getInfo must run before LuckDraw so accountPhone and LSOHCode are set when the request
        // is built. initView must run before initSwipeViewAndsetting and LuckDraw, because both
        // use views found there.
        getInfo();
        initView();
        initSwipeViewAndsetting();
        LuckDraw();
    }

    private void getInfo() {
        Intent intent = getIntent();
        accountPhone = intent.getStringExtra("accountPhone");
        LSOHCode = intent.getStringExtra("LSOHCode");
        Log.d(TAG, " accountPhone == " + accountPhone);
    }

    private void initView() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        gv_luck_draw = (GridView) findViewById(R.id.gv_luck_draw);
        rl_luck_scan = (RelativeLayout) findViewById(R.id.rl_luck_scan);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        rl_back.setOnClickListener(this);
        rl_luck_scan.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
    }

    private void initSwipeViewAndsetting() {
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list whenever the screen returns to the foreground, for example after coming
        // back from the question screen or the settings page.
        LuckDraw();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //大型会议现场抽奖
    private void LuckDraw() {
        // Shows a wait dialog, then builds a Retrofit client with a Gson converter and calls
        // lotteryOHLarge asynchronously. Both callbacks cancel the dialog and stop the swipe
        // spinner, so neither stays up after the request ends.
        WaitDialog.show(LuckDrawActivity.this);
        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiStore.class)
                .lotteryOHLarge(accountPhone, LSOHCode)
                .enqueue(new Callback<LuckDrawModel>() {
                    @Override
                    public void onResponse(Call<LuckDrawModel> call, Response<LuckDrawModel> response) {
                        if (response != null) {
                            WaitDialog.cancel();
                            if (swipeRefreshLayout != null) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            // Status 0 marks success. Any other status, or a null body, leaves the
                            // grid as it was and shows no message.
                            if (response.body() != null && response.body().getStatus() == 0) {
                                luckDrawList = response.body().getData();
                                // A null or empty data list hides the grid. Otherwise a new
                                // adapter is built around the fresh list each time, rather than
                                // the old one being updated.
                                if (luckDrawList != null && luckDrawList.size() != 0) {
                                    gv_luck_draw.setVisibility(View.VISIBLE);
                                    luckDrawAdapter = new LuckDrawAdapter(LuckDrawActivity.this, luckDrawList);
                                    gv_luck_draw.setAdapter(luckDrawAdapter);
                                } else {
                                    gv_luck_draw.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LuckDrawModel> call, Throwable t) {
                        WaitDialog.cancel();
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Network or conversion failures keep the previous grid and only show a
                        // short failure toast.
                        Toast.makeText(LuckDrawActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: back closes the screen, scan goes through the permission check,
        // and the refresh text triggers the same reload as a pull-down.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.rl_luck_scan:
                // If the camera is already allowed, scanning starts at once. Otherwise the scan
                // waits for onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(LuckDrawActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 请求相机权限
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_ID);
                } else {
                    //去扫码
                    goScan();
                }
                break;

            case R.id.tv_refresh:
                onRefresh();
                break;
        }
    }

    /**
     * MNScanManager passes the scanner's result code and intent to the callback, which hands them
     * to handlerResult.
     */
    private void goScan(){
//去扫码
        MNScanManager.startScan(LuckDrawActivity.this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                //扫码结果回调
                handlerResult(resultCode, data);
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled. An empty grantResults array fails the length check
        // and counts as a refusal, so the settings dialog is shown.
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //去扫码
                goScan();
            } else {
                refuseCameraPermissionsDialog();
            }
        }
    }
    private void handlerResult(int resultCode, Intent data) {
        // With a null intent there is nothing to read, so both success and failure results are
        // dropped without feedback.
        if (data == null) return;
        switch (resultCode) {
            //扫描成功
            case MNScanManager.RESULT_SUCCESS:
                String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                if (content != null){
                    Log.d(TAG , "handlerResult  content == "+  content);
                    String[] parts = content.split("_");
                    // split always yields at least one element, so parts[0] is safe to read. Only
                    // "LSOHSurvey_<code>_<trolley>" passes: "LSOHSurvey_A12_7" gives LSOHCode
                    // "A12" and TrolleyId "7". A code with an extra "_" has four or more parts and
                    // is rejected.
                    if (!TextUtils.isEmpty(parts[0]) && parts[0].equals("LSOHSurvey") && parts.length == 3) {
                        Intent intent = new Intent(LuckDrawActivity.this, LuckDrawQuestionActivity.class);
                        intent.putExtra("LSOHCode", parts[1]);  //LSOHCode
                        intent.putExtra("accountPhone", accountPhone); // user
                        intent.putExtra("TrolleyId", parts[2]); //TrolleyId
                        startActivity(intent);
                    } else {
                        // Any other scanned text, including a draw code with the wrong number of
                        // parts, only shows a hint toast and does not leave this screen.
                        Toast.makeText(LuckDrawActivity.this, "请扫大型展会的答题抽奖码", Toast.LENGTH_SHORT).show();
                    }
                }


                break;
            //扫描失败
            case MNScanManager.RESULT_FAIL:
                // A failed scan shows the scanner's own error text as a toast.
                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR");
                Toast.makeText(LuckDrawActivity.this,error,Toast.LENGTH_SHORT).show();
                break;

            // Any other result code is ignored.
            default:
                break;
        }
    }
    //权限被拒绝时提示去设置中开启
    private void refuseCameraPermissionsDialog() {
        // The positive button opens this app's details page in system settings, addressed by its
        // package name, where the camera permission can be turned on. The negative button only
        // shows a toast naming the missing permission.
        new AlertDialog.Builder(LuckDrawActivity.this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(LuckDrawActivity.this, "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                    }
                }).create().show();

    }

    @Override
    public void onRefresh() {
        // Reached both from the swipe gesture and from the refresh text through onClick.
        // LuckDraw's callbacks clear the spinner in either case.
        LuckDraw();
    }
}
