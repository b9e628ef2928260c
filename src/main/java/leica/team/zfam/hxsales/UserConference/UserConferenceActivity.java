/*
 * Lets a user enter a conference area by an invitation code, typed into a code box or read from a
 * scanned QR code, and checks that code with the server. onCreate reads the phone number and
 * background image address from the launching Intent, then wires the buttons. Scanning first goes
 * through a camera permission flow: an explanation dialog, the system request, then
 * onRequestPermissionsResult, before goScan opens the scanner. Both routes put the code in
 * inviteCode and call expoCode. When the server accepts it, the activity opens
 * UserConferenceContentActivity and finishes; the return area and the back key just finish it.
 */
package leica.team.zfam.hxsales.UserConference;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.client.android.MNScanManager;
import com.google.zxing.client.android.other.MNScanCallback;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.FollowModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.WaitDialog;
import leica.team.zfam.hxsales.verify_code.VerifyCodeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 我的专属会议主页面
 */
public class UserConferenceActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = "HMall@UserConferenceActivity";

    private ImageView img_bg; //背景图
    private RelativeLayout rl_return;//返回
    private Button btn_scanner, btn_invitation; //扫二维码、输入邀请码
    private LinearLayout ll_scanner, ll_invitation_code; //扫二维码布局、输入邀请码布局
    private Button btn_sure; //确定
    private VerifyCodeView vc_invitation_code; //输入邀请码输入框

    private final static int REQUEST_CODE_SCAN = 0;
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private static final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Request id passed to requestPermissions and matched in onRequestPermissionsResult; results
     * for any other id are ignored there.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 33;//相机权限
    /**
     * Read from the Intent extra "BGI" in getInfo; null when the extra is absent.
     */
    private String BGI; //背景图片
    /**
     * Sent as the first argument of the expoCode request, next to the invitation code.
     */
    private String accountPhone; //用户手机号
    /**
     * Shared by both entry routes. The code box sets it when its input completes, and goScan sets
     * it to the scanned text before the first underscore. expoCode sends whatever value it holds
     * at call time.
     */
    private String inviteCode; //输入邀请码
    /**
     * Kept as a field so its own yes-button listener can dismiss it.
     */
    private ExitTipDialog tipDialog; //验证成功后提醒弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground(); // 更改状态栏背景颜色
        setContentView(R.layout.activity_user_conference);
        // getInfo must run before initView, because initView passes BGI to Glide.
        getInfo();
        initView();
    }

    /**
     * 获取传递过来的信息
     */
    private void getInfo() {
       accountPhone = getIntent().getStringExtra("accountPhone");
       BGI = getIntent().getStringExtra("BGI");
    }

    /**
     * 更改状态栏背景颜色
     */
    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.parseColor("#000000"));
    }

    /**
     * 初始化控件和变量
     */
    private void initView() {
        img_bg = (ImageView) findViewById(R.id.img_bg);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        btn_scanner = (Button) findViewById(R.id.btn_scanner);
        btn_invitation = (Button) findViewById(R.id.btn_invitation);
        ll_scanner = (LinearLayout) findViewById(R.id.ll_scanner);
        ll_invitation_code = (LinearLayout) findViewById(R.id.ll_invitation_code);
        btn_sure = (Button) findViewById(R.id.btn_sure);
        vc_invitation_code = (VerifyCodeView) findViewById(R.id.vc_invitation_code);
        // inviteCode is updated only when the box reports complete input; invalidContent leaves
        // the last value unchanged.
        vc_invitation_code.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                inviteCode =  vc_invitation_code.getEditContent();
            }

            @Override
            public void invalidContent() {

            }
        });
        //加载背景图
        Glide.with(this).load(BGI).into(img_bg);

        rl_return.setOnClickListener(this);
        btn_scanner.setOnClickListener(this);
        btn_invitation.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.rl_return:
                end();
                break;
            case R.id.btn_scanner:
                // Without camera permission, an explanation dialog comes first, and scanning waits
                // for the permission result.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder permissionDialog = new AlertDialog.Builder(this);
                    permissionDialog.setTitle("权限说明");
                    permissionDialog.setMessage("海猫商城需要获取相机权限以便进行二维码扫描，读取本读图片修改头像等功能");
                    permissionDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The user's answer arrives in onRequestPermissionsResult under
                            // CAMERA_PERMISSION_REQUEST_ID.
                            ActivityCompat.requestPermissions(UserConferenceActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_ID);
                        }
                    });
                    permissionDialog.create().show();
                } else {
                    goScan();
                }
                break;
            case R.id.btn_invitation:
                // Swaps panels so the code box replaces the scanner panel.
                ll_scanner.setVisibility(View.GONE);
                ll_invitation_code.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sure:
                // Mode 0 is the typed-code route. It passes no company name, and success opens the
                // content page without a dialog.
                expoCode(0, "");
                break;
        }
    }

    /**
     * 验证邀请码
     */
    private void expoCode(final int mode, final String companyName) {
        // Shown before the request and cancelled in every callback path that runs.
        WaitDialog.show(UserConferenceActivity.this); //加载圈
        // A new Retrofit client and ApiStore proxy are built on each call, and Gson parses the
        // response body into FollowModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore request = retrofit.create(ApiStore.class);
        Call<FollowModel> call = request.expoCode(accountPhone,inviteCode);
        // enqueue sends the request asynchronously. On Android, Retrofit delivers the callbacks on
        // the main thread, so they can touch views and show toasts directly.
        call.enqueue(new Callback<FollowModel>() {
            @Override
            public void onResponse(Call<FollowModel> call, Response<FollowModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Retrofit leaves the body null for non-2xx HTTP statuses, so those end here
                    // with the generic failure text.
                    if (response.body() == null) {
                        Toast.makeText(UserConferenceActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 means the code was accepted. Any other status shows the server's
                    // msg text instead.
                    if (response.body().getStatus() == 0) { //验证邀请码成功
                        shutUpSoftKeyBoard();
                        // Mode 1 is the scan route. The user confirms a dialog naming the
                        // recommending company before moving on.
                        if (mode == 1) { //扫描二维码后验证成功跳转到主页面
                            tipDialog = new ExitTipDialog(UserConferenceActivity.this, R.style.MyDialog);
                            tipDialog.setFlag(1);
                            // For example, companyName "ShopA" gives the message "ShopA推荐".
                            tipDialog.setMessage(companyName + "推荐");
                            tipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
                                @Override
                                public void onYesOnclick() {
                                    tipDialog.dismiss();
                                    Intent intent = new Intent(UserConferenceActivity.this, UserConferenceContentActivity.class);
                                    startActivity(intent);
                                    // Finishing here keeps the code-entry page out of the back
                                    // stack behind the content page.
                                    finish();
                                }
                            });
                            // The dialog is not cancelable, so its yes button is the only way out
                            // of it, and that button always navigates.
                            tipDialog.setCancelable(false);
                            tipDialog.show();
                        } else { //输入验证码,验证成功跳转到主页面
                            Intent intent = new Intent(UserConferenceActivity.this, UserConferenceContentActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(UserConferenceActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<FollowModel> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted.
                WaitDialog.cancel();
                Toast.makeText(UserConferenceActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public void shutUpSoftKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = this.getWindow().getDecorView();
        IBinder iBinder = view.getWindowToken();
        // Hides any soft keyboard attached to this window, found through the decor view's window
        // token; flag 0 hides it unconditionally.
        manager.hideSoftInputFromWindow(iBinder, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            // An empty grantResults, which comes from an interrupted request, is treated the same
            // as a refusal.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                refuseCameraPermissionsDialog();
            }
        }
    }

    /**
     * 拒绝权限弹窗
     */
    private void refuseCameraPermissionsDialog() {
        new android.support.v7.app.AlertDialog.Builder(UserConferenceActivity.this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent localIntent = new Intent();
                        // Opens the system's app-details screen for this package, where the camera
                        // permission can be granted by hand.
                        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(localIntent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(UserConferenceActivity.this, "No permission for " + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    private void goScan(){
        MNScanManager.startScan(UserConferenceActivity.this, new MNScanCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                // A null Intent or a missing extra gives a null result. Cancelled or failed scans
                // then return without any message.
                String result = data == null ? null : data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");
                if (resultCode != MNScanManager.RESULT_SUCCESS || result == null) {
                    return;
                }
                // The expected form is code_companyName; text without an underscore is rejected
                // with a toast.
                if (!result.contains("_")) {
                    Toast.makeText(UserConferenceActivity.this, "请扫描正确的二维码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The split happens at the first underscore. For "AB12_ShopA", indexOf gives 4, so
                // inviteCode is "AB12" and the company is "ShopA". For "AB12_Shop_A" the company
                // is "Shop_A", and "_ShopA" gives an empty code.
                inviteCode = result.substring(0, result.indexOf("_"));
                expoCode(1, result.substring(result.indexOf("_") + 1));
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Scan results come through the MNScanCallback given in goScan, not through this method.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            end();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 返回结束
     */
    private void end() {
        // Shared exit used by both the return area and the back key.
        finish();
    }
}
