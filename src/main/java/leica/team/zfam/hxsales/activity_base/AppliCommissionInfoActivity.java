/*
 * Collects an ID number, a bank account number and a photo of an agreement, then posts them as
 * JSON to upload a commission application. In view mode, set when the intent extra "查看" carries
 * that same word, it first fetches the saved record through Retrofit, fills both fields, shows the
 * stored photo and downloads it on a worker thread so it can be re-encoded into imageString_1. The
 * photo can also come from the gallery (request code 5) or the camera (request code 6, after the
 * camera permission is granted); each path stores the encoded string in imageString_1. A 10 ms
 * timer refreshes cached copies of both field texts and toggles their clear icon on the main
 * thread, and submit reads those cached copies rather than the views. Tapped views are disabled at
 * once and re-enabled in onResume or in the callbacks, so the same action cannot be started again
 * until then.
 */
package leica.team.zfam.hxsales.activity_base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.CommisionInfoModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CommisionInfoDialog;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 申请佣金 - 身份证/银行卡/协议信息
 */

public class AppliCommissionInfoActivity extends Activity {
    private EditText et_id_card, et_bank_account;
    private FrameLayout fl_1;
    private ImageView iv_picture_1, iv_add_1;
    private TextView tv_watch_protocol, tv_submi;
    private ProgressBar progressBar;
    private OkHttpClient client;
    private Button btn_1, btn_2, btn_3;
    private RelativeLayout rl_select;
    /**
     * Runs from onCreate until onDestroy cancels it; each tick only posts a message to handlerTwo,
     * so all view work happens on the main thread.
     */
    private Timer timerTwo;
    private Handler handlerTwo;
    private Bitmap bitmap, imageBitmap;
    //图片经过转码后的字符串
    private String imageString_1 = "";
    /**
     * Photo URL from the view-mode fetch; imgToBase64Task downloads it again to rebuild
     * imageString_1, which starts empty so submit refuses it until a photo is set.
     */
    private String agreementPhotoUrl = "";
    //请求上传代理协议的返回状态
    private String status, msg;
    /**
     * Copies of the two fields, rewritten on every timer tick; the submit checks and the upload
     * body read these, so they trail the views by about one tick.
     */
    private String et_id_card_inputValue, et_bank_account_inputValue;
    /**
     * accountPhone comes from the "账户手机号" extra and keys both the fetch and the upload;
     * commissionInfo keeps the "查看" extra and switches on view mode.
     */
    private String accountPhone, commissionInfo;
    private Drawable drawable_delete_two;
    /**
     * Request code matched again in onRequestPermissionsResult.
     */
    static final private int CAMERA_PERMISSION_REQUEST_ID = 22;
    private CommisionInfoDialog commisionInfoDialog;
    /**
     * Size in pixels of the clear icon, used for its drawable bounds and for the tap box in
     * editTextOnTouchEvent, so the two line up.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    private String TAG = "HMall@AppliCommissionInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // A window feature must be requested before setContentView adds content, so these two
        // calls cannot swap.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.appli_commission_info);
        // init creates the OkHttp client that sendReqUploadProtocol needs; initView must run
        // before getIntentValue, whose fetch callback writes into the views.
        init();
        initView();
        getIntentValue();
        // The clear icon must exist before the timer starts, because any tick may attach it to a
        // field.
        getDeleteDrawable();
        editTextOnTouchEvent(et_id_card);
        editTextOnTouchEvent(et_bank_account);
        // initTimerTwo creates the timer and the handler that sendTimerTaskTwo then schedules
        // against, so it must come first.
        initTimerTwo();
        sendTimerTaskTwo();
    }

    //定时器
    public void initTimerTwo() {
        timerTwo = new Timer();
        // Created while onCreate runs, so it is bound to the main thread. For each field: empty
        // text shows no icon, non-empty and focused shows the clear icon, non-empty and unfocused
        // shows none; e.g. typing "12" into the focused ID field shows the icon, tapping into the
        // bank field hides it.
        handlerTwo = new Handler() {
            public void handleMessage(Message message) {
                super.handleMessage(message);
                et_id_card_inputValue = et_id_card.getText().toString();
                if (TextUtils.isEmpty(et_id_card_inputValue)) {
                    et_id_card.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_id_card_inputValue) && et_id_card.isFocused()) {
                    et_id_card.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_id_card_inputValue) && !et_id_card.isFocused()) {
                    et_id_card.setCompoundDrawables(null, null, null, null);
                }
                et_bank_account_inputValue = et_bank_account.getText().toString();
                if (TextUtils.isEmpty(et_bank_account_inputValue)) {
                    et_bank_account.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_bank_account_inputValue) && et_bank_account.isFocused()) {
                    et_bank_account.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_bank_account_inputValue) && !et_bank_account.isFocused()) {
                    et_bank_account.setCompoundDrawables(null, null, null, null);
                }
            }
        };
    }

    public void sendTimerTaskTwo() {
        final int nextTimeTwo = 0;
        final int periodTimeTwo = 10;
        // First run at once (delay 0), then repeated every 10 ms with fixed-delay scheduling.
        timerTwo.schedule(new MyTimerTaskTwo(), nextTimeTwo, periodTimeTwo);
    }

    //设置任务计时器
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own thread; it touches no view and only posts message 0.
            handlerTwo.sendEmptyMessage(0);
        }
    }

    //更改状态栏的背景色
    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    //初始化
    public void init() {
        client = new OkHttpClient();
    }

    public void getIntentValue() {
        if (getIntent().getStringExtra("账户手机号") != null) {
            accountPhone = getIntent().getStringExtra("账户手机号");
        }
        if (getIntent().getStringExtra("查看") != null) {
            commissionInfo = getIntent().getStringExtra("查看");
            // Only this exact word starts the fetch; the same word later makes submit ask for
            // confirmation first.
            if (commissionInfo.equals("查看")) {
                getCommissionInfo();
            }
        }
    }

    private void getCommissionInfo() {
        // Retrofit is built anew for each fetch with a Gson converter; on Android its callbacks
        // arrive on the main thread, so they may touch views directly.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<CommisionInfoModel> call = service.getCommission(accountPhone);
        call.enqueue(new retrofit2.Callback<CommisionInfoModel>() {
            @Override
            public void onResponse(retrofit2.Call<CommisionInfoModel> call, retrofit2.Response<CommisionInfoModel> response) {
                // Status 0 in the body means success. Only then are the fields filled and the
                // photo loaded, the photo only while the screen is not yet destroyed.
                if (response.isSuccessful() && response.body().getStatus() == 0) {
                    et_id_card.setText(response.body().getCommissionInfo().getDetail_IDnum());
                    et_bank_account.setText(response.body().getCommissionInfo().getCommission_account_number());
                    agreementPhotoUrl = response.body().getCommissionInfo().getCommission_agreement_photo();
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.app_icon)
                            .error(R.drawable.app_icon)
                            .dontAnimate();
                    if (!isDestroyed()) {
                        Glide.with(AppliCommissionInfoActivity.this).load(agreementPhotoUrl).apply(requestOptions).into(iv_add_1);
                    }
                    // The download starts even when the screen is already destroyed; only the
                    // Glide load is guarded.
                    new Thread(imgToBase64Task).start();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CommisionInfoModel> call, Throwable t) {
                // Only a failed call shows this toast; an HTTP error or a non-zero status ends
                // silently in onResponse.
                Toast.makeText(AppliCommissionInfoActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on its own thread: downloads the stored photo, then posts message 1 so encoding happens
     * on the main thread. With a null URL nothing is posted and imageString_1 keeps its value.
     */
    Runnable imgToBase64Task = new Runnable() {
        @Override
        public void run() {
            if (agreementPhotoUrl != null) {
                imageBitmap = Util.downloadBitmap(agreementPhotoUrl, AppliCommissionInfoActivity.this);
                handler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Built as a field while the activity is constructed on the main thread, so it runs there. If
     * the download gave no bitmap, imageString_1 keeps its earlier value but still passes through
     * the substitution.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (imageBitmap != null) {
                imageString_1 = Util.compressBitmap3(imageBitmap);
            }
            // Same "//" substitution as in onActivityResult, so every path that fills
            // imageString_1 stores it in the same form.
            imageString_1 = imageString_1.replaceAll("//", "1234567");
        }
    };

    //初始化控件
    public void initView() {
        et_id_card = (EditText) findViewById(R.id.et_id_card);
        et_bank_account = (EditText) findViewById(R.id.et_bank_account);
        fl_1 = (FrameLayout) findViewById(R.id.fl_iv);
        iv_picture_1 = (ImageView) findViewById(R.id.iv_picture);
        iv_add_1 = (ImageView) findViewById(R.id.iv_add);
        tv_watch_protocol = (TextView) findViewById(R.id.tv_watch_protocol);
        tv_submi = (TextView) findViewById(R.id.tv_submi);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);
        rl_select = (RelativeLayout) findViewById(R.id.rl_rl_rl);
        btn_1 = (Button) findViewById(R.id.btn_1);
        btn_2 = (Button) findViewById(R.id.btn_2);
        btn_3 = (Button) findViewById(R.id.btn_3);
    }

    //点击事件
    public void onclick(View view) {
        // Each case disables the tapped view first; onResume, the activity-result callbacks or
        // another case turn it back on.
        switch (view.getId()) {
            // Opens the source panel and re-arms its three buttons; fl_1 stays disabled until
            // btn_3, onActivityResult or onResume enables it.
            case R.id.fl_iv:
                if (fl_1 != null) {
                    fl_1.setEnabled(false);
                }
                shutUpSoftKeyBoard();
                if (rl_select != null && rl_select.getVisibility() == View.INVISIBLE) {
                    rl_select.setVisibility(View.VISIBLE);
                }
                if (btn_1 != null) {
                    btn_1.setEnabled(true);
                }
                if (btn_2 != null) {
                    btn_2.setEnabled(true);
                }
                if (btn_3 != null) {
                    btn_3.setEnabled(true);
                }
                break;
            case R.id.btn_1:
                if (btn_1 != null) {
                    btn_1.setEnabled(false);
                }
                Intent intent_1 = new Intent();
                intent_1.setAction(Intent.ACTION_GET_CONTENT);
                intent_1.setType("image/*");
                // Result arrives in onActivityResult under code 5.
                startActivityForResult(intent_1, 5);
                if (rl_select != null) {
                    rl_select.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_2:
                if (btn_2 != null) {
                    btn_2.setEnabled(false);
                }
                // The camera opens here or, after the permission prompt, in
                // onRequestPermissionsResult.
                judgePemission();
                break;
            case R.id.btn_3:
                if (btn_3 != null) {
                    btn_3.setEnabled(false);
                }
                if (rl_select != null) {
                    rl_select.setVisibility(View.INVISIBLE);
                }
                if (fl_1 != null) {
                    fl_1.setEnabled(true);
                }
                break;
            case R.id.rl_return:
                finish();
                break;
            // Re-enabled in onResume when the protocol screen closes.
            case R.id.tv_watch_protocol:
                if (tv_watch_protocol != null) {
                    tv_watch_protocol.setEnabled(false);
                }
                Intent intent_3 = new Intent(this, WatchProtocolActivity.class);
                startActivity(intent_3);
                break;
            case R.id.tv_submi:
                if (tv_submi != null) {
                    tv_submi.setEnabled(false);
                }
                // These photo checks only warn and do not break, so the field checks below still
                // run. E.g. imageString_1 = "" gives length 0 < 5: a toast, then the guard below
                // also fails (0 > 5 is false), so nothing is sent.
                if (imageString_1 == null) {
                    Util.showText(this, "协议照片不能为空");
                    if (tv_submi != null) {
                        tv_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (imageString_1 != null && imageString_1.length() < 5) {
                    Util.showText(this, "协议照片不能为空");
                    if (tv_submi != null) {
                        tv_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                // Any break here leaves the upload unsent and submit enabled again.
                if (TextUtils.isEmpty(et_id_card_inputValue)) {
                    Util.showText(this, "身份证号不能为空");
                    if (tv_submi != null) {
                        tv_submi.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                if (TextUtils.isEmpty(et_bank_account_inputValue)) {
                    Util.showText(this, "银行卡号不能为空");
                    if (tv_submi != null) {
                        tv_submi.setEnabled(true);
                    }
                    break;
                }

                // The bank account is not checked again because the break above already ruled out
                // an empty one.
                if (!TextUtils.isEmpty(et_id_card_inputValue) && imageString_1 != null && imageString_1.length() > 5) {
                    // In view mode the upload waits for the confirmation dialog.
                    if (!TextUtils.isEmpty(commissionInfo) && commissionInfo.equals("查看")) {
                        showCommissionInfo();
                        break;
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    sendReqUploadProtocol(imageString_1, accountPhone);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Not cancelable, so only its buttons close it: yes shows progress and uploads, no just
     * re-enables submit.
     */
    private void showCommissionInfo() {
        commisionInfoDialog = new CommisionInfoDialog(this, R.style.MyDialog);
        commisionInfoDialog.setYesOnclickListener("确定", new CommisionInfoDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                sendReqUploadProtocol(imageString_1, accountPhone);
                commisionInfoDialog.dismiss();
            }
        });
        commisionInfoDialog.setNoOnclickListener("取消", new CommisionInfoDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                if (tv_submi != null) {
                    tv_submi.setEnabled(true);
                }
                commisionInfoDialog.dismiss();
            }
        });
        commisionInfoDialog.setCancelable(false);
        commisionInfoDialog.show();
    }

    //判断拍照权限是否开启
    public void judgePemission() {
        // A false result means the permission was just requested; the camera then starts from
        // onRequestPermissionsResult.
        boolean permission = check_SelfPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_ID);
        if (permission) {
            Intent intent_2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent_2.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent_2, 6);
            }
            if (rl_select != null) {
                rl_select.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns true only when already granted; otherwise it asks the system and returns false.
     */
    public boolean check_SelfPermission(String permission, int requestCode) {
        int hasPermission = ContextCompat.checkSelfPermission(this, permission);
        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;    //拥有该权限
    }

    //回调detect permission
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST_ID:
                // An empty result array, as when the prompt is interrupted, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent_2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (intent_2.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent_2, 6);
                    }
                    if (rl_select != null) {
                        rl_select.setVisibility(View.INVISIBLE);
                    }
                } else {
                    refuseCameraPermissionsDialog();
                }
                break;
            default:
                break;
        }
    }

    //拒绝权限后弹出提示框
    private void refuseCameraPermissionsDialog() {
        // Offers the app's system settings page, opened through a "package:" URI; both buttons
        // re-enable btn_2 so the camera can be tried again.
        new AlertDialog.Builder(this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        if (btn_2 != null) {
                            btn_2.setEnabled(true);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(AppliCommissionInfoActivity.this, "No permission for android.permission.CAMERA", Toast.LENGTH_SHORT).show();
                        if (btn_2 != null) {
                            btn_2.setEnabled(true);
                        }
                    }
                }).create()
                .show();
    }

    //接收到图片数据后的转码动作
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5: //从相册选择
                // fl_1 is re-enabled before the result is checked, so even a cancel frees the
                // picker frame.
                if (fl_1 != null) {
                    fl_1.setEnabled(true);
                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(AppliCommissionInfoActivity.this, "取消从相册选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                // data is only read after the cancel check, which returns early.
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // Loads the full image; on IOException imageString_1 keeps its old value.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        if (iv_picture_1 != null && bitmap != null) {
                            if (iv_add_1 != null) {
                                // Hiding the add icon leaves iv_picture_1 in view for the picked
                                // photo.
                                iv_add_1.setVisibility(View.GONE);
                            }
                            // Util.compressBitmap gets the bitmap and the target view and returns
                            // the encoded string that submit uploads.
                            imageString_1 = Util.compressBitmap(bitmap, iv_picture_1);
                        }
                        if (imageString_1 != null && imageString_1.length() > 0) {
                            imageString_1 = imageString_1.replaceAll("//", "1234567");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                break;
            case 6: //拍照
                if (fl_1 != null) {
                    fl_1.setEnabled(true);
                }
                if (resultCode != RESULT_OK) {
                    return;
                }
                // ACTION_IMAGE_CAPTURE without an output URI returns a small bitmap under the
                // "data" extra.
                Bitmap inBitmap = (Bitmap) data.getExtras().get("data");
                if (iv_picture_1 != null && inBitmap != null) {
                    if (iv_add_1 != null) {
                        iv_add_1.setVisibility(View.GONE);
                    }
                    imageString_1 = Util.compressBitmap(inBitmap, iv_picture_1);
                }
                if (imageString_1 != null) {
                    imageString_1 = imageString_1.replaceAll("//", "1234567");
                }
                break;
            default:
                break;
        }
    }

    //请求上传代理协议
    public void sendReqUploadProtocol(String imageString, String account_phonenum) {
        // Each value is joined to "" first, so a null field is sent as the text "null" rather than
        // left out.
        JSONObject object = new JSONObject();
        try {
            object.put("account_phonenum", "" + account_phonenum);
            object.put("detail_IDnum", "" + et_id_card_inputValue);
            object.put("commission_agreement_photo", "" + imageString);
            object.put("commission_account_number", "" + et_bank_account_inputValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //指定数据类型:JSON数据
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = new Request.Builder().url("https://api.shop.example:1203/api/account/commission/upload")
                .post(requestBody).build();
        // OkHttp runs these callbacks on a worker thread, so every view change goes through
        // runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AppliCommissionInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_submi != null) {
                            tv_submi.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(AppliCommissionInfoActivity.this, "上传协议失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    // A non-2xx reply closes the body and reuses the failure path, which restores
                    // submit and shows the upload-failed text.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                if (response.isSuccessful()) {
                    String response_string = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(response_string);
                        // status and Msg are written here on the worker thread and read later by
                        // the UI runnables.
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that is not this JSON restores submit and hides progress without
                        // any message.
                        AppliCommissionInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_submi != null) {
                                    tv_submi.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        return;
                    }
                    // Status is compared as the string "0"; success shows the server message and
                    // closes the screen.
                    if (status.equals("0")) {
                        AppliCommissionInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(AppliCommissionInfoActivity.this, "" + msg);
                                finish();
                            }
                        });
                    } else {
                        AppliCommissionInfoActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_submi != null) {
                                    tv_submi.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(AppliCommissionInfoActivity.this, "" + msg);
                            }
                        });
                    }
                }
            }
        });
    }

    public void shutUpSoftKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Using the decor view's token hides the keyboard whichever field holds focus.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void getDeleteDrawable() {
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        // Bounds run from -5 to 45 across and 0 to 45 down, so the icon is 50 px wide while the
        // tap box uses 45.
        drawable_delete_two.setBounds(0 - 5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    public void editTextOnTouchEvent(final EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            float x, y;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float drawable_x_left, drawable_x_right, drawable_y_top, drawable_y_bottom;
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    int editTextWidth = editText.getWidth();
                    int editTextHeight = editText.getHeight();
                    x = motionEvent.getX();
                    y = motionEvent.getY();

                    //左边x和右边x的左边是获取点击区域范围的
                    drawable_x_left = editTextWidth - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight();
                    drawable_x_right = editTextWidth - editText.getPaddingRight();

                    // Integer division centres the box; e.g. width 600, right padding 20, height
                    // 100 gives x from 535 to 580 and y from 27 to 72, so a tap at (550, 50)
                    // clears the field.
                    drawable_y_top = (editTextHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    drawable_y_bottom = drawable_y_top + DELETE_PICTURE_HEIGHT_TWO;

                    if ((x >= drawable_x_left && x <= drawable_x_right) && (y >= drawable_y_top && y <= drawable_y_bottom)) {
                        editText.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch, so focus and the
                // cursor work as usual.
                return false;
            }
        });
    }

    /**
     * Re-enables the views disabled by taps that opened another screen, once this screen is back
     * in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (fl_1 != null) {
            fl_1.setEnabled(true);
        }
        if (tv_submi != null) {
            tv_submi.setEnabled(true);
        }
        if (tv_watch_protocol != null) {
            tv_watch_protocol.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops further ticks, purge drops the cancelled task from the queue, and the null
        // marks the timer as gone.
        if (timerTwo != null) {
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }
    }
}
