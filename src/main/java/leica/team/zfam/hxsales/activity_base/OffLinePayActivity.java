/*
 * Shows the receiving bank account for an offline transfer, lets the user attach a payment
 * evidence photo from the gallery or the camera, and posts it with the order code and phone
 * number. onCreate reads the order extras. It fills the account fields from a semicolon-separated
 * PaymentInfo extra or, failing that, from a Retrofit request. The onclick handler drives the
 * photo chooser panel and the submit button. Picked images come back through onActivityResult and
 * are compressed into imageString, which sendRequestUploadEvidence sends with OkHttp. A success
 * opens PayResultActivity with request code 31, and its result code 41 makes this screen return 21
 * and close.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.AccountRecipientModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OffLinePayActivity extends Activity {
    private ImageView iv;
    private TextView tv_load_image;
    private OkHttpClient client;
    /**
     * Last bitmap decoded from the gallery; camera results use a local variable and never set this
     * field.
     */
    private Bitmap bitmap;
    /**
     * Encoded evidence text sent as Evidence_PhotoBase64; it starts empty, and submit treats null
     * or empty as no evidence chosen.
     */
    private String imageString = "";
    private JSONArray array;
    private JSONObject object;
    private Button btn_1, btn_2, btn_3;
    /**
     * Panel holding btn_1 (gallery), btn_2 (camera) and btn_3 (close), opened by tapping
     * tv_load_image or iv.
     */
    private RelativeLayout rl_select;
    private TextView tv_com_info_value, tv_recei_bank_value, tv_recei_account_code_value;
    private TextView tv_submi;
    private ProgressBar progressBar;
    /**
     * Account name, bank and account number shown on screen, filled either from PaymentInfo or
     * from the first entry of the recipient request.
     */
    private String recipientAccount, recipientBank, recipientAccountNumber;

    private ExitTipDialog exitTipDialog;
    /**
     * status and msg are written on the OkHttp callback thread and read inside the runOnUiThread
     * blocks that follow.
     */
    private String status;
    private RelativeLayout rl_tuCen;
    private String TAG="HMall@OffLinePayActivity";
    /**
     * Optional semicolon-separated extra; when it has at least four parts, parts 1 to 3 give the
     * account name, bank and account number.
     */
    private String PaymentInfo;

    /**
     * Copied from intent extras in getIntentValue; any extra that is absent leaves its field null.
     */
    private String order_code,account_phone,Order_Type,machiName;
    private String orderTotalMoney;
    private String msg;

    /**
     * Posts the evidence text with the phone number and order code as JSON and, on status 0, moves
     * on to PayResultActivity. The caller has already disabled submit and shown the progress bar,
     * so each failure branch below re-enables tv_submi and hides the progress bar to allow a
     * retry.
     */
    public void sendRequestUploadEvidence(String url){
        final JSONObject object = new JSONObject();
        try {
            // Concatenating with an empty string turns a null field into the text null instead of
            // leaving the key out.
            object.put("PhoneNumber",""+account_phone);
            object.put("Order_Code",""+order_code);
            object.put("Evidence_PhotoBase64",url);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),object.toString());
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/hmall/transfer/pre")
                .post(requestBody)
                .build();
        // enqueue runs the call off the main thread and OkHttp invokes the callback on a
        // background thread, so every view change is posted through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_submi != null){
                            tv_submi.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(OffLinePayActivity.this,"上传支付凭证失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    // string() reads the whole body and closes it; the body can be read only once.
                    String s=response.body().string();
                    try {
                        JSONObject json=new JSONObject(s);
                        // getString throws JSONException when Status or Msg is missing, which
                        // lands in the catch below: the controls are restored but no message is
                        // shown.
                        status=json.getString("Status");
                        msg=json.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_submi != null){
                                    tv_submi.setEnabled(true);
                                }
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        return;
                    }
                    // Status 0 means success; submit stays disabled because the flow moves on to
                    // the result screen.
                    if(status.equals("0")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Intent intent=new Intent(OffLinePayActivity.this,PayResultActivity.class);
                                // Only the amount, phone number and order type carry order data
                                // here; the other keys, along with 线下支付 and Payment_Method, get
                                // the fixed text shown.
                                intent.putExtra("交易码","1");
                                intent.putExtra("付款时间","1");
                                intent.putExtra("订单编码号","1");
                                intent.putExtra("订单编号","1");
                                intent.putExtra("商家身份号","1");
                                intent.putExtra("订单金额",""+orderTotalMoney);
                                intent.putExtra("线下支付","线下支付");
                                intent.putExtra("账户手机号",""+account_phone);
                                intent.putExtra("Order_Type",""+Order_Type);
                                intent.putExtra("Payment_Method","转账");
                                // Request code 31 routes the result back to onActivityResult,
                                // where result code 41 closes this screen as well.
                                startActivityForResult(intent,31);
                                Toast.makeText(OffLinePayActivity.this,""+msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tv_submi != null){
                                    tv_submi.setEnabled(true);
                                }
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Toast.makeText(OffLinePayActivity.this,""+msg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    // A non-2xx reply is closed and passed to onFailure, so it gets the same
                    // recovery and message as a network error; for example, a 500 reply produces
                    // the exception text Unexpected code 500.
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * 获取收款账号信息
     **/
    public void sendRequestGetAccountRecipient() {
        // A new Retrofit instance with a Gson converter is built on every call, and the reply is
        // parsed into AccountRecipientModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<AccountRecipientModel> call = service.getAccountRecipient();
        // Retrofit on Android delivers these callbacks on the main thread, so the TextViews are
        // updated directly without runOnUiThread.
        call.enqueue(new retrofit2.Callback<AccountRecipientModel>() {
            @Override
            public void onResponse(retrofit2.Call<AccountRecipientModel> call, retrofit2.Response<AccountRecipientModel> response) {
                if (response.isSuccessful()) {
                    AccountRecipientModel byHll = response.body();
                    // Only status 0 updates the screen, and only the first recipient in the list
                    // is used; any other status or a non-successful reply leaves the fields
                    // unchanged and shows no message.
                    if (byHll.getStatus() == 0) {
                        recipientAccount = response.body().getRecipientList().get(0).getRecipient_Account();
                        recipientBank = response.body().getRecipientList().get(0).getRecipient_Bank();
                        recipientAccountNumber = response.body().getRecipientList().get(0).getRecipient_AccountNumber();
                        if (tv_com_info_value != null) {
                            tv_com_info_value.setText(recipientAccount);
                        }
                        if (tv_recei_bank_value != null) {
                            tv_recei_bank_value.setText(recipientBank);
                        }
                        if (tv_recei_account_code_value != null) {
                            tv_recei_account_code_value.setText(recipientAccountNumber);
                        }
                    }
                }
            }
            @Override
            public void onFailure(retrofit2.Call<AccountRecipientModel> call, Throwable t) {
                // Only a transport failure shows the retry message.
                Toast.makeText(OffLinePayActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature has to run before setContentView, and initView has to follow it so
        // findViewById can find the views filled below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.offline_pay);
        init();
        initView();
        getIntentValue();
        // The literal text null counts the same as a missing extra and falls back to the network
        // request.
        if (!TextUtils.isEmpty(PaymentInfo) && !PaymentInfo.equals("null")){
            String[] arr = PaymentInfo.split(";");
            // Example: a;A;B;C splits into four parts, giving account A, bank B and number C, and
            // part 0 is ignored; with three parts or fewer the fields stay null and no request is
            // made.
            if (arr.length > 3){
                recipientAccount = arr[1];
                recipientBank = arr[2];
                recipientAccountNumber = arr[3];
            }
            if (tv_com_info_value != null) {
                tv_com_info_value.setText(recipientAccount);
            }
            if (tv_recei_bank_value != null) {
                tv_recei_bank_value.setText(recipientBank);
            }
            if (tv_recei_account_code_value != null) {
                tv_recei_account_code_value.setText(recipientAccountNumber);
            }
        }else {
            sendRequestGetAccountRecipient();
        }
    }

    public void changeStatusBarBackground(){
        Window window = this.getWindow();
        // Window.setStatusBarColor needs API level 21 or higher.
        window.setStatusBarColor(Color.BLACK);
    }

    public void init() {
        // sendRequestUploadEvidence uses this client, so it has to exist before any upload;
        // onCreate creates it before the views are set up.
        client = new OkHttpClient();
    }

    /**
     * Reads extras by their Chinese keys; each is copied only when present, so the field otherwise
     * keeps its earlier value.
     */
    public void getIntentValue() {
        if (getIntent().getStringExtra("手机号")!=null){
            account_phone=getIntent().getStringExtra("手机号");
        }
        if (getIntent().getStringExtra("Order_Type")!=null){
            Order_Type=getIntent().getStringExtra("Order_Type");
        }
        if (getIntent().getStringExtra("订单号")!=null){
            order_code=getIntent().getStringExtra("订单号");
        }
        if (getIntent().getStringExtra("订单金额")!=null){
            orderTotalMoney=getIntent().getStringExtra("订单金额");
        }
        if (getIntent().getStringExtra("仪器名称")!=null){
            machiName=getIntent().getStringExtra("仪器名称");
        }
        // PaymentInfo is copied even when absent and may be null; onCreate checks it with
        // TextUtils.isEmpty.
        PaymentInfo = getIntent().getStringExtra("PaymentInfo");
    }

    public void initView() {
        tv_com_info_value = (TextView) findViewById(R.id.tv_com_info_value);
        tv_recei_bank_value = (TextView) findViewById(R.id.tv_recei_bank_value);
        tv_recei_account_code_value = (TextView) findViewById(R.id.tv_recei_account_code_value);
        tv_load_image = (TextView) findViewById(R.id.tv_load_image);
        iv = (ImageView) findViewById(R.id.iv);
        tv_submi = (TextView) findViewById(R.id.tv_submi);
        progressBar = (ProgressBar)findViewById(R.id.progressbar_circle);
        rl_select = (RelativeLayout)findViewById(R.id.rl_rl_rl);
        btn_1 = (Button) findViewById(R.id.btn_1);
        btn_2 = (Button) findViewById(R.id.btn_2);
        btn_3 = (Button) findViewById(R.id.btn_3);
        rl_tuCen = (RelativeLayout)findViewById(R.id.rl_tuCen);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of Back is consumed, and it opens the confirmation dialog
        // instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == event.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a new confirmation dialog on each call and stores it in exitTipDialog so the button
     * listeners can dismiss it. Confirming finishes without setting a result; cancelling only
     * dismisses the dialog.
     */
    private void back(){
        exitTipDialog = new ExitTipDialog(OffLinePayActivity.this,R.style.MyDialog);
        exitTipDialog.setMessage("若不提交凭证，将取消订单。");
        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                finish();
            }
        });
        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });
        // Not cancelable, so only the two buttons can close the dialog.
        exitTipDialog.setCancelable(false);
        exitTipDialog.show();
    }

    /**
     * Dispatches on the clicked view's id; each panel button disables itself when pressed, and
     * opening the panel enables all three again.
     */
    public void onclick(View view) {
        switch (view.getId()){
            // tv_load_image and iv behave the same way: the trigger is disabled while the chooser
            // panel is open, and the panel buttons are enabled so they can be pressed again.
            case R.id.tv_load_image:
                shutUpSoftKeyBoard();
                if(tv_load_image != null){
                    tv_load_image.setEnabled(false);
                }
                if (rl_select != null){
                    if (rl_select.getVisibility() == View.INVISIBLE){
                        rl_select.setVisibility(View.VISIBLE);
                    }
                }
                if (btn_1 != null){
                    btn_1.setEnabled(true);
                }
                if (btn_2 != null){
                    btn_2.setEnabled(true);
                }
                if (btn_3 != null){
                    btn_3.setEnabled(true);
                }
                break;
            case R.id.iv:
                shutUpSoftKeyBoard();
                if(tv_load_image != null){
                    tv_load_image.setEnabled(false);
                }
                if (rl_select != null){
                    if (rl_select.getVisibility() == View.INVISIBLE){
                        rl_select.setVisibility(View.VISIBLE);
                    }
                }
                if (btn_1 != null){
                    btn_1.setEnabled(true);
                }
                if (btn_2 != null){
                    btn_2.setEnabled(true);
                }
                if (btn_3 != null){
                    btn_3.setEnabled(true);
                }
                break;
            case R.id.btn_1:
                if (btn_1 != null){
                    btn_1.setEnabled(false);
                }
                // ACTION_PICK on the external image store opens a gallery picker; the chosen image
                // comes back to onActivityResult with request code 5.
                Intent intent1 = new Intent(Intent.ACTION_PICK,null);
                intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent1, 5);
                if (rl_select != null){
                    rl_select.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.btn_2:
                if (btn_2 != null){
                    btn_2.setEnabled(false);
                }
                // btn_2 stays disabled until the permission refusal dialog or the next opening of
                // the panel enables it again.
                judgePemission();
                break;
            case R.id.btn_3:
                if (btn_3 != null){
                    btn_3.setEnabled(false);
                }
                // Closes the panel without picking an image and gives control back to the upload
                // trigger.
                if (rl_select != null){
                    rl_select.setVisibility(View.INVISIBLE);
                }
                if(tv_load_image != null){
                    tv_load_image.setEnabled(true);
                }
                break;
            case R.id.rl_return:
                back();
                break;
            case R.id.tv_submi:
                // Submit is disabled and progress shown before validation, so a second tap cannot
                // start a second upload; the checks below undo both when no evidence exists.
                if(tv_submi != null){
                    tv_submi.setEnabled(false);
                }
                if(progressBar != null){
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (imageString == null){
                    Util.showText(OffLinePayActivity.this, "请上传凭证");
                    if (tv_submi != null){
                        tv_submi.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }else if(imageString != null && imageString.length() == 0){
                    Util.showText(OffLinePayActivity.this, "请上传凭证");
                    if (tv_submi != null){
                        tv_submi.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                // Only a non-empty string reaches the upload; the callbacks in
                // sendRequestUploadEvidence restore submit if it fails.
                if (imageString != null && imageString.length() > 0){
                    sendRequestUploadEvidence(imageString);
                }
                break;
        }
    }

    //判断相机权限
    public void judgePemission(){
        // The grant is matched by this request id in onRequestPermissionsResult.
        if (check_SelfPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_REQUEST_ID)){
            // Reached only when the permission is already held; otherwise a permission request has
            // just started and onRequestPermissionsResult takes over. The camera opens only if
            // some app can handle the capture intent, and the panel is hidden either way.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 6);
            }
            if (rl_select != null){
                rl_select.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 检查权限，未授予时发起申请
     * @param permission 申请的权限
     * @param requestCode 申请权限的ID，可自定义
     * @return 已授予返回 true
     */
    public boolean check_SelfPermission(String permission, int requestCode) {
        // requestPermissions returns at once and the answer arrives later, so false means the
        // grant is pending or denied.
        if (ContextCompat.checkSelfPermission(OffLinePayActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(OffLinePayActivity.this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Any value works as long as onRequestPermissionsResult compares against this same constant.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 22;

    /**
     * 权限申请结果
     *
     * @param requestCode  CAMERA_PERMISSION_REQUEST_ID
     * @param permissions
     * @param grantResults PERMISSION_GRANTED 代表用户允许权限请求，PERMISSION_DENIED 代表用户禁止权限请求
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            // 申请成功，打开相机
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Mirrors the capture branch of judgePemission, so both paths reach
                // onActivityResult with request code 6.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, 6);
                }
                if (rl_select != null){
                    rl_select.setVisibility(View.INVISIBLE);
                }
            } else {
                // 申请失败，提示用户去设置里面去开启
                refuseCameraPermissionsDialog();
            }
        }
    }
    /**
     * Offers the app's system settings page or cancels; both buttons enable btn_2 again so the
     * user can retry the camera.
     */
    private void refuseCameraPermissionsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the details screen at this app.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        if (btn_2 != null){
                            btn_2.setEnabled(true);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(OffLinePayActivity.this, "No permission for "
                                + Manifest.permission.CAMERA, Toast.LENGTH_SHORT).show();
                        if (btn_2 != null){
                            btn_2.setEnabled(true);
                        }
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 31:
                // Request 31 is PayResultActivity; its result 41 is passed on as 21 to whoever
                // started this screen, and both screens close.
                if (resultCode == 41) {
                    setResult(21);
                    finish();
                }
                break;
            case 5:
                // The trigger is enabled again whatever the outcome of the pick.
                if (tv_load_image != null){
                    tv_load_image.setEnabled(true);
                }
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(OffLinePayActivity.this, "取消从相册选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // getBitmap decodes the full-size image; an IOException is only logged and
                        // leaves imageString unchanged.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        if (iv != null && bitmap != null){
                            if(rl_tuCen != null){
                                rl_tuCen.setVisibility(View.GONE);
                            }
                            // rl_tuCen is hidden, and Util.compressBitmap2, which is also given
                            // the ImageView, turns the bitmap into the upload text.
                            imageString = Util.compressBitmap2(bitmap, iv);
                        }
                        if(imageString != null){
                            // Each // in the encoded text is replaced with 1234567 before it is
                            // stored, and that altered text is what gets uploaded.
                            imageString = imageString.replaceAll("//", "1234567");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 拍照上传凭证
            case 6:
                if (tv_load_image != null){
                    tv_load_image.setEnabled(true);
                }
                // Any result other than RESULT_OK keeps the earlier evidence.
                if (resultCode == RESULT_OK){
                    // Without an output URI, the camera returns only a small thumbnail in the data
                    // extra; this local bitmap shadows the field, which stays unchanged.
                    Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                    if (iv != null && bitmap != null){
                        if(rl_tuCen != null){
                            rl_tuCen.setVisibility(View.GONE);
                        }
                        imageString = Util.compressBitmap2(bitmap, iv);
                    }
                    if(imageString != null){
                        // Same // substitution as the gallery path, so both sources upload text in
                        // the same form.
                        imageString = imageString.replaceAll("//", "1234567");
                    }
                }
                break;
        }

    }

    public void shutUpSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Using the decor view's window token hides the keyboard whichever view holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        // This runs after onActivityResult and after the system permission dialog closes. It
        // re-enables the upload trigger whenever the screen returns, and submit unless an upload
        // is still being sent.
        super.onResume();
        if(tv_load_image != null){
            tv_load_image.setEnabled(true);
        }
        // Example: after a failed upload the callback has already hidden the progress bar, so
        // submit is enabled here; while a request is pending the bar is VISIBLE and submit stays
        // disabled.
        if (tv_submi != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)){
            tv_submi.setEnabled(true);
        }
    }
}
