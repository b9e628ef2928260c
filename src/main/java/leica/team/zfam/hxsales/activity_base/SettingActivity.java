/*
 * Runs the account settings screen. It loads the user's profile from the server and lets the user
 * edit nickname, email and company, change the avatar from the gallery or camera, clear the cache,
 * toggle personalised recommendations and log out. After onCreate wires the views, a 10 ms Timer
 * posts to a main-thread Handler that copies the phone label and the three edit fields into the
 * *_inputValue fields and toggles each field's clear icon; the save button reads only those
 * copies. OkHttp callbacks return to the UI thread through runOnUiThread, and the profile GET and
 * the save response both write the shared object field. Avatar choices flow from onclick through
 * the permission checks to onActivityResult, which compresses the bitmap into imageString and
 * uploads it.
 */
package leica.team.zfam.hxsales.activity_base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.data_model.BinDingModel;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CacheUtil;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.ReturnReminderDialog;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is itself the listener for the recommendation switch, so onCheckedChanged below
 * receives that switch's toggles.
 */
public class SettingActivity extends Activity implements CompoundButton.OnCheckedChangeListener {// 设置界面
    private String TAG = "HMall@SettingActivity";

    /**
     * Account key read from the launching intent and sent with every request; when the extra is
     * absent, the string concatenations used later turn it into the literal text null.
     */
    private String user_phone_number;
    private TextView tv_phone_num;//手机号
    /**
     * Each *_inputValue field is a snapshot refreshed every 10 ms by handlerTwo, not read from the
     * widget at click time, so validation and save see text at most one tick old.
     */
    private String tv_phone_num_inputValue;

    private EditText et_userName;//昵称
    private String et_userName_inputValue;

    private EditText et_email;// 邮箱
    private String et_email_inputValue;

    private EditText et_organization;//所属公司
    private String et_organization_inputValue;

    private Button btn_save;//保存按钮
    private Button btn_exit;//退出按钮
    private ProgressBar progressBar;

    private TextView tv_code;//版本号
    private TextView tv_icp;//ICP许可证
    private TextView tv_belong_company;//隶属公司
    private TextView tv_cancellation_account;//注销账号
    private TextView tv_agreement;//使用协议

    /**
     * handlerTwo runs the snapshot-and-icon work on the main thread, and timerTwo only triggers it
     * from its own background thread.
     */
    private Handler handlerTwo;
    private Timer timerTwo;
    private Drawable drawable_delete_two;
    /**
     * Pixel size shared by the clear icon's bounds in getDeleteDrawable and the touch square in
     * editTextOnTouchEvent, so changing it moves both the drawing and the hit area together.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;

    private CircleImageView circleImageView;
    private RelativeLayout rl_image;

    private RelativeLayout rl_setting_auth;

    private OkHttpClient client;
    /**
     * Shared parse result: the profile GET callback and the save callback both assign it, and UI
     * runnables read it after the background thread has set it.
     */
    private JSONObject object;
    private int status;
    /**
     * Compressed avatar payload; it starts empty and keeps its last value between picks, and
     * sendRequestupLoadImage rewrites it in place before sending.
     */
    private String imageString = "";

    /**
     * Local avatar cache folder; it stays null when the app-specific external directory cannot be
     * obtained, and every cache step checks for that.
     */
    private File fileFather;
    private String fileFatherName = "imagefile";

    private Bitmap bitmap;

    private Button btn_1;//选择按钮
    private Button btn_2;//选择按钮
    private Button btn_3;//选择按钮
    private RelativeLayout rl_select;

    public static SettingActivity instance;

    private RelativeLayout rl_setting_cache;//清除缓存
    private TextView tv_cache;//显示缓存

    /**
     * Written on the OkHttp thread from the save response and read later inside a runOnUiThread
     * runnable.
     */
    private String status_save;
    private String msg_save;

    private ReturnReminderDialog returnReminderDialog;

    private Switch switch_individuation;//个性化推荐
    /**
     * Stored preference value where 0 means recommendations on and 1 means off.
     */
    private int switch_individuation_status;

    private ExitTipDialog exitTipDialog;

    private Util utilInstance;

    private RelativeLayout rl_setting_privacy;//隐私设置

    private RelativeLayout rl_setting_belong_company;//隶属公司
    /**
     * Company names from two sources: the profile GET fills HexagonCompanyName, and
     * getBinDingNumber fills BindingCompanyName, which overwrites the same label when it arrives.
     */
    private String HexagonCompanyName;
    private String BindingCompanyName;

    /**
     * Nickname exactly as last loaded from the server; back() compares the edit field against it
     * to decide whether to warn about unsaved changes.
     */
    private String et_userName_tips;

    private String imagUrl;

    /**
     * Setup order matters: views must exist before anything writes to them, the cache folder must
     * exist before the profile request checks it for an avatar, and the timer starts only after
     * the views and the clear drawable are ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registration needs this class to have at least one @Subscribe method; onEvent at the end
        // serves that purpose and also receives any sticky EventInfo at once.
        EventBus.getDefault().register(this);
        setContentView(R.layout.setting);
        // Static handle so other screens can reach the running settings page; it is overwritten by
        // each new instance.
        instance = this;

        // Creates the single OkHttpClient that all three OkHttp requests reuse, so it must run
        // before any send method.
        init();
        getInstance(fileFatherName);//获取图片存放的文件夹实例
        getIntentValue();
        initView();
        getCache();
        getAppVersionName();
        fuZhi();
        getDeleteDrawable();
        editTextOnTouchEvent(et_userName);
        editTextOnTouchEvent(et_email);
        editTextOnTouchEvent(et_organization);

        // initTimerTwo must run before sendTimerTaskTwo, since the latter schedules on timerTwo
        // and the task posts to handlerTwo.
        initTimerTwo();
        sendTimerTaskTwo();

        // Concatenation with an empty string sends the text null when the phone extra is missing
        // instead of throwing.
        sendRequestGetPersonalInfo(user_phone_number + "");//获取个人信息

    }

    /**
     * Shows the combined cache size text from CacheUtil; any exception is only logged, so the
     * label keeps its previous text.
     */
    private void getCache() {
        try {
            tv_cache.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One request code serves both the storage and camera permission requests, so
     * onRequestPermissionsResult tells them apart by the first permission name.
     */
    private static final int RECORD_AUDIO_PERMISSION_REQUEST_ID = 22;// 摄像机与相册获取权限requestcode

    /**
     * Dispatches every tappable view by id; the three btn_* cases belong to the avatar source
     * panel rl_select, which the rl_setting_image case opens.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_image://上传头像
                shutUpSoftKeyBoard();
                // Opening the panel re-enables all three choices, because each choice disables
                // itself when tapped.
                if (rl_select != null) {
                    if (rl_select.getVisibility() == View.INVISIBLE) {
                        rl_select.setVisibility(View.VISIBLE);
                    }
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
            //弹出框
            case R.id.btn_1://相册
                // Disabling the tapped choice blocks a second tap while the permission dialog or
                // picker is opening; it comes back only when the panel is opened again, or for the
                // camera button from the denial dialog.
                if (btn_1 != null) {
                    btn_1.setEnabled(false);
                }
                judgeStoragePemission();
                break;
            case R.id.btn_2://相机
                if (btn_2 != null) {
                    btn_2.setEnabled(false);
                }
                judgePemission();
                break;
            case R.id.btn_3://取消
                if (btn_3 != null) {
                    btn_3.setEnabled(false);
                }
                if (rl_select != null) {
                    rl_select.setVisibility(View.INVISIBLE);
                }
                if (rl_image != null) {
                    rl_image.setEnabled(true);
                }
                break;
            //弹出框结束
            case R.id.rl_return://返回
                back();
                break;

            // Opens the public filing lookup page in whatever app handles a VIEW intent for that
            // address.
            case R.id.tv_icp:// ICP备案信息查询
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://beian.miit.gov.cn");
                intent.setData(content_url);
                startActivity(intent);
                break;

            // Validation uses the timer snapshots, not the EditTexts directly; for example, an
            // empty nickname shows a toast and restores the button and spinner without any request
            // being sent.
            case R.id.btn_save://保存
                shutUpSoftKeyBoard();
                if (btn_save != null) {
                    btn_save.setEnabled(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(et_userName_inputValue)) {
                    Util.showText(SettingActivity.this, "昵称不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                } else {
                    // The phone value comes from the read-only phone label, which fuZhi fills from
                    // the intent; so this branch fires when the extra was missing.
                    if (TextUtils.isEmpty(tv_phone_num_inputValue)) {
                        Util.showText(SettingActivity.this, "手机号不能为空");
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // The button stays disabled and the spinner visible until the request
                        // callback resets them.
                        sendRequestSavePersonalInfo();//保存
                    }
                }
                break;

            case R.id.btn_exit://退出
                // The exit button stays disabled until the dialog's cancel choice or the next
                // onResume enables it again.
                btn_exit.setEnabled(false);
                showExitTip();
                break;

            case R.id.rl_setting_cache:
                //删除缓存
                CacheUtil.clearAllCache(SettingActivity.this);
                getCache();
                break;

            case R.id.rl_setting_auth://通知权限
                gotoNotificationSetting();
                break;

            case R.id.rl_setting_privacy://隐私设置
                Intent intent2 = new Intent(SettingActivity.this, PrivacyActivity.class);
                startActivity(intent2);
                break;

            case R.id.tv_cancellation_account://注销账号
                Intent intent1 = new Intent(SettingActivity.this, CancellationAccountActivity.class);
                intent1.putExtra("用户手机号", user_phone_number);
                startActivity(intent1);
                break;

            case R.id.tv_agreement://使用协议
                Intent intent3 = new Intent(SettingActivity.this, AcceptActivity.class);
                intent3.putExtra("help", "help");
                startActivity(intent3);
                break;
        }
    }

    /**
     * 跳转到系统应用权限页面-通知权限
     */
    private void gotoNotificationSetting() {
        ApplicationInfo appInfo = getApplicationContext().getApplicationInfo();
        String pkg = getApplicationContext().getPackageName();
        // app的UID
        int uid = appInfo.uid;

        // On API 21 and above this opens the app's own details page, from which notification
        // settings are reached, in a new task.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 应用程序的详细设置界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.putExtra("app_package", pkg);
            intent.putExtra("app_uid", uid);
            startActivity(intent);
        } else {
            // 系统设置界面
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }

    }

    /**
     * A non-cancelable confirm dialog; confirming dismisses it before exit() so the dialog does
     * not outlive the finished activity.
     */
    private void showExitTip() {
        exitTipDialog = new ExitTipDialog(SettingActivity.this, R.style.MyDialog);

        exitTipDialog.setYesOnclickListener("确定", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                exit();
            }
        });

        exitTipDialog.setNoOnclickListener("取消", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                btn_exit.setEnabled(true);
                exitTipDialog.dismiss();
            }
        });
        exitTipDialog.setCancelable(false);
        exitTipDialog.show();
    }

    /**
     * Starts the login screen with a logout marker before finishing, so the task is not left
     * without a visible activity, then wipes the locally stored session state.
     */
    private void exit() {
        Intent intent = new Intent(SettingActivity.this, LogonActivity.class);
        intent.putExtra("退出", "退出登录");// 来自退出登陆
        startActivity(intent);

        //存VIP账户状态
        SPUtil.putIntegerContent(SettingActivity.this, "switch_vip_choose", 0);

        //清空人员ID
        SPUtil.putStringContent(SettingActivity.this, "LSRoomID", "");

        // Deletes the saved account info file under the app's private files directory when it
        // exists.
        if (new File(getFilesDir() + "/accountInfo").exists()) {
            new File(getFilesDir() + "/accountInfo").delete();
        }
        // The home screen exposes a static instance; finishing it here keeps back navigation from
        // the login screen from returning into a logged-out home page.
        if (HomeActivity.instance != null) {
            HomeActivity.instance.finish();// 销毁首页
        }
        finish();// 销毁当前页面
    }

    /**
     * The sticky vipRegister event is posted on every back attempt, even when the reminder dialog
     * keeps the user on this screen.
     */
    private void back() {
        shutUpSoftKeyBoard();
        EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
        // 若昵称不同
        if (!et_userName.getText().toString().equals(et_userName_tips)) {
            returnReminder();
        } else {
            finish();// 销毁当前页面
        }
    }

    /**
     * Confirm finishes without saving and cancel only closes the dialog; setCancelable(false)
     * forces one of the two.
     */
    private void returnReminder() {
        returnReminderDialog = new ReturnReminderDialog(SettingActivity.this, R.style.MyDialog);

        returnReminderDialog.setYesOnclickListener("确定", new ReturnReminderDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                finish();// 销毁当前页面
            }
        });

        returnReminderDialog.setNoOnclickListener("取消", new ReturnReminderDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                returnReminderDialog.dismiss();
            }
        });
        returnReminderDialog.setCancelable(false);
        returnReminderDialog.show();
    }

    /**
     * Returns true only when the permission is already granted; otherwise it shows an explanation
     * dialog whose OK button requests the permission, and returns false so the caller waits for
     * onRequestPermissionsResult.
     */
    public boolean check_SelfPermission(String permission, int requestId) {// requestId = 22
        if (ContextCompat.checkSelfPermission(SettingActivity.this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("权限说明");
            // The storage message and request go with READ_EXTERNAL_STORAGE; any other permission
            // gets the camera text and a CAMERA request.
            if (permission == Manifest.permission.READ_EXTERNAL_STORAGE) {
                builder.setMessage("海猫商城需要获取相册权限以便为您设置头像");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*** 动态申请权限 */
                        ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RECORD_AUDIO_PERMISSION_REQUEST_ID);
                    }
                });
            } else {
                builder.setMessage("海猫商城需要获取相机权限以便为您拍摄头像");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*** 动态申请权限 */
                        ActivityCompat.requestPermissions(SettingActivity.this, new String[]{Manifest.permission.CAMERA}, RECORD_AUDIO_PERMISSION_REQUEST_ID);
                    }
                });
            }
            // The dialog has no negative button, so dismissing it by tapping outside or pressing
            // back sends no request and leaves the tapped choice disabled.
            builder.create().show();
        }
        return false;
    }

    /* 为接收和处理请求结果的实现的回调方法 */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both permission prompts arrive here under code 22; an empty grantResults, which happens
        // when the request is interrupted, counts as a denial.
        switch (requestCode) {
            case RECORD_AUDIO_PERMISSION_REQUEST_ID:// 22
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 用户授权成功
                    // Re-running judgeStoragePemission now passes the permission check and opens
                    // the gallery picker with request code 5.
                    if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])) {
                        judgeStoragePemission();// 相册权限：打开相册
                        break;
                    }
                    // Any other granted permission here is the camera one, so the capture intent
                    // is started just as judgePemission would.
                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动摄像机
                    if (intent2.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(intent2, 6); // 调用此方法，弹出摄像机进行拍摄
                    }
                    if (rl_select != null) {
                        rl_select.setVisibility(View.INVISIBLE);
                    }
                } else {// 用户授权失败
                    // Both camera and storage denials use the same dialog.
                    refuseVoicePermissionsDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Offers the app details page or cancel; either choice re-enables only the camera button,
     * though a storage denial also lands here.
     */
    private void refuseVoicePermissionsDialog() {
        new AlertDialog.Builder(SettingActivity.this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);

                        if (btn_2 != null) {
                            btn_2.setEnabled(true);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(SettingActivity.this, "No permission for android.permission.CAMERA", Toast.LENGTH_SHORT).show();
                        if (btn_2 != null) {
                            btn_2.setEnabled(true);
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Launches the camera with request code 6 when permission is already held; otherwise
     * check_SelfPermission handles the request and the result continues in
     * onRequestPermissionsResult.
     */
    public void judgePemission() {
        if (check_SelfPermission(Manifest.permission.CAMERA, RECORD_AUDIO_PERMISSION_REQUEST_ID)) {// RECORD_AUDIO_PERMISSION_REQUEST_ID = 22
            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动摄像机
            // The capture intent starts only when some app can handle it; the panel is hidden
            // either way.
            if (intent2.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent2, 6); // 调用此方法，弹出摄像机进行拍摄
            }
            if (rl_select != null) {
                rl_select.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void judgeStoragePemission() {
        if (check_SelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE, RECORD_AUDIO_PERMISSION_REQUEST_ID)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");  //  "image/*"指定数据类型为图片
            startActivityForResult(intent, 5);
            if (rl_select != null) {
                rl_select.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Code 5 is the gallery pick and code 6 the camera capture; both turn the image into
     * imageString through Util.compressBitmap and then upload it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 重写方法
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:// 从相册获取图片
                // The avatar row is re-enabled before checking the result, so a cancelled pick
                // still leaves it usable.
                if (rl_image != null) {
                    rl_image.setEnabled(true);
                }

                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(SettingActivity.this, "取消从相册选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri originalUri = data.getData(); // 获得图片的uri
                if (originalUri != null) {
                    try {
                        // Decodes the full image from its content URI; on IOException the default
                        // avatar is shown and no upload happens.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), originalUri);// 将图像内容解析成Bitmap
                        if (circleImageView != null && bitmap != null) {
                            imageString = Util.compressBitmap(bitmap, circleImageView);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (circleImageView != null) {
                            circleImageView.setImageResource(R.drawable.touxiang);
                        }
                        return;
                    }
                }

                // imageString starts empty and keeps its last value, so this check passes unless
                // compressBitmap has stored null.
                if (imageString != null) {
                    sendRequestupLoadImage();// 上传头像
                }
                break;

            // The camera intent had no output URI, so the result carries only a small thumbnail
            // Bitmap under the data extra.
            case 6://拍照上传 - 相机
                if (rl_image != null) {
                    rl_image.setEnabled(true);
                }

                // Any result other than OK, cancel included, ends here without a message, unlike
                // the gallery branch.
                if (resultCode != RESULT_OK) {
                    return;
                }
                Bundle extras = data.getExtras();// 获取到Bundle对象
                Bitmap bitmap = (Bitmap) extras.get("data");// 获取到data中的“data”，返回的是个对象
                if (circleImageView != null && bitmap != null) {
                    imageString = Util.compressBitmap(bitmap, circleImageView);
                }

                if (imageString != null) {
                    sendRequestupLoadImage();// 上传头像
                }
                break;
        }
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever field has focus.
     */
    public void shutUpSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * The hardware back key goes through back() so the unsaved-nickname check applies; returning
     * true stops the default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键时执行返回逻辑
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate, so EventBus stops holding this
        // destroyed activity.
        EventBus.getDefault().unregister(this);

        if (timerTwo != null) {
            // Cancelling stops the Timer thread, so no further messages are posted to handlerTwo
            // after destruction.
            timerTwo.cancel();//将原任务从队列中移除
            timerTwo.purge();//清空任务对象队列
            timerTwo = null;
        }


        // Clears the displayed bitmap and drops the view reference.
        if (circleImageView != null) {
            circleImageView.setImageBitmap(null);
            circleImageView = null;
        }
    }

    /**
     * Copies the phone number into its label; a null number shows an empty label, which later
     * makes save fail the phone check.
     */
    public void fuZhi() {
        if (tv_phone_num != null && user_phone_number != null) {
            tv_phone_num.setText(user_phone_number + "");
        } else if (tv_phone_num != null && user_phone_number == null) {
            tv_phone_num.setText("");
        }
    }

    /**
     * Reads versionName from the installed package info and shows it with a V prefix; for example,
     * 2.3.1 becomes V2.3.1.
     */
    private void getAppVersionName() {// 获取版本号

        PackageManager manager = getApplicationContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packageInfo.versionName;
        tv_code.setText("V" + version);
    }

    /**
     * Looks up every view used elsewhere, then restores the recommendation switch from stored
     * preferences.
     */
    public void initView() {
        rl_image = (RelativeLayout) findViewById(R.id.rl_setting_image);

        rl_setting_belong_company = (RelativeLayout) findViewById(R.id.rl_setting_belong_company);
        tv_belong_company = (TextView) findViewById(R.id.tv_belong_company);

        circleImageView = (CircleImageView) findViewById(R.id.civ);
        tv_phone_num = (TextView) findViewById(R.id.tv_phone);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_icp = (TextView) findViewById(R.id.tv_icp);
        tv_cancellation_account = (TextView) findViewById(R.id.tv_cancellation_account);

        et_userName = (EditText) findViewById(R.id.et_username);
        et_email = (EditText) findViewById(R.id.et_email);
        et_organization = (EditText) findViewById(R.id.et_organization);

        btn_save = (Button) findViewById(R.id.btn_save);
        btn_exit = (Button) findViewById(R.id.btn_exit);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);

        rl_select = (RelativeLayout) findViewById(R.id.rl_rl_rl);
        btn_1 = (Button) findViewById(R.id.btn_1);
        btn_2 = (Button) findViewById(R.id.btn_2);
        btn_3 = (Button) findViewById(R.id.btn_3);

        rl_setting_cache = (RelativeLayout) findViewById(R.id.rl_setting_cache);//清除缓存
        rl_setting_auth = (RelativeLayout) findViewById(R.id.rl_setting_auth);//权限管理
        rl_setting_privacy = (RelativeLayout) findViewById(R.id.rl_setting_privacy);//隐私设置

        tv_cache = (TextView) findViewById(R.id.tv_cache);

        switch_individuation = (Switch) findViewById(R.id.switch_individuation);

        tv_agreement = (TextView) findViewById(R.id.tv_agreement);

        // The listener is attached before setChecked, so a state change below fires
        // onCheckedChanged, which writes back the value matching the new state.
        switch_individuation.setOnCheckedChangeListener(this);

        switch_individuation_status = SPUtil.getIntegerByKey(SettingActivity.this, "switch_individuation");

        // Stored 0 turns the switch on; any other stored value turns it off.
        if (switch_individuation_status == 0) {
            switch_individuation.setChecked(true);
        } else {
            switch_individuation.setChecked(false);
        }
    }

    /**
     * Persists the choice at once with no server call: 0 when checked and 1 when unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            /**推荐*/
            SPUtil.putIntegerContent(SettingActivity.this, "switch_individuation", 0);

        } else {
            /**不推荐*/
            SPUtil.putIntegerContent(SettingActivity.this, "switch_individuation", 1);

        }
    }

    public void init() {
        client = new OkHttpClient();
    }

    /**
     * Reads the phone number from the launching intent's extra, which is keyed by a Chinese label.
     */
    public void getIntentValue() {
        Intent intent = getIntent();
        user_phone_number = intent.getStringExtra("用户手机号");
    }

    /**
     * Ensures the app-specific external folder named by the argument exists, then asks Util for
     * the avatar folder inside it; fileFather stays null when either step is unavailable.
     */
    public void getInstance(String fileFatherName) {
        utilInstance = Util.getInstance();
        // getExternalFilesDir can return null when shared storage is unavailable, which is why
        // each later step checks for null.
        File sdcardDir = getExternalFilesDir(fileFatherName);
        if (sdcardDir != null && !sdcardDir.exists()) {
            sdcardDir.mkdir();
        }
        if (sdcardDir != null) {
            if (sdcardDir.exists()) {
                if (utilInstance != null) {
                    fileFather = utilInstance.createFatherFile(sdcardDir.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Fetches the profile by phone number; the body is read and parsed on the OkHttp thread, and
     * every view update runs in one UI runnable.
     */
    public void sendRequestGetPersonalInfo(String phoneNumber) {
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/account?account_phonenum=" + phoneNumber)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                SettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(SettingActivity.this, getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response only closes the body; the user sees no message and the fields
                // stay empty.
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    response.close();

                    try {
                        // A parse failure returns before the UI runnable, so nothing on screen
                        // changes.
                        object = new JSONObject(responseText);

                        SettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // A missing key throws JSONException and returns, skipping
                                    // every field read after it; the steps run in this order:
                                    // company, InBlackList, name, email, company field, avatar.
                                    String HexagonCompanyName = object.getString("HexagonCompanyName");
                                    if (HexagonCompanyName != null) {
                                        SettingActivity.this.HexagonCompanyName = object.getString("HexagonCompanyName");
                                        // The server may send the text null, which is treated like
                                        // an absent value and keeps the company row hidden.
                                        if (!TextUtils.isEmpty(SettingActivity.this.HexagonCompanyName)
                                                && SettingActivity.this.HexagonCompanyName != null && !SettingActivity.this.HexagonCompanyName.equals("null")) {
                                            rl_setting_belong_company.setVisibility(View.VISIBLE);
                                            tv_belong_company.setText(SettingActivity.this.HexagonCompanyName);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }


                                try {
                                    // A value of 1 starts a second request whose company name may
                                    // replace the one just shown.
                                    int BindDingCode = object.getInt("InBlackList");
                                    if (BindDingCode == 1) {
                                        getBinDingNumber();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }

                                if (et_userName != null) {
                                    try {
                                        if (object.getString("account_name") != null) {
                                            // The raw server value is stored even when it is the
                                            // text null, while the field shows empty text in that
                                            // case.
                                            et_userName_tips = object.getString("account_name");
                                            if (object.getString("account_name").equals("null")) {
                                                et_userName.setText("");
                                            } else if (object.getString("account_name").equals("NULL")) {
                                                et_userName.setText("");
                                            } else if (!object.getString("account_name").equals("null") && !object.getString("account_name").equals("NULL")) {
                                                et_userName.setText(object.getString("account_name") + "");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                                if (et_email != null) {
                                    try {
                                        if (object.getString("account_email") != null) {
                                            if (object.getString("account_email").equals("null")) {
                                                et_email.setText("");
                                            } else if (object.getString("account_email").equals("NULL")) {
                                                et_email.setText("");
                                            } else if (!object.getString("account_email").equals("null") && !object.getString("account_email").equals("NULL")) {
                                                et_email.setText(object.getString("account_email") + "");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }

                                if (et_organization != null) {
                                    try {
                                        if (object.getString("account_company") != null) {
                                            if (object.getString("account_company").equals("null")) {
                                                et_organization.setText("");
                                            } else if (object.getString("account_company").equals("NULL")) {
                                                et_organization.setText("");
                                            } else if (!object.getString("account_company").equals("null") && !object.getString("account_company").equals("NULL")) {
                                                et_organization.setText(object.getString("account_company") + "");
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }

                                try {
                                    // If the key is missing, imagUrl keeps its previous value and
                                    // the avatar step continues with it.
                                    imagUrl = object.getString("account_head_image_url");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // 若头像可用
                                    if (imagUrl != null && !new File(imagUrl).getName().equals("default.png")) {//网络路径有图片
                                        if (fileFather != null) {
                                            if (fileFather.exists()) {
                                                File files[] = fileFather.listFiles();
                                                if (files.length > 0) {
                                                    File file_util;
                                                    for (int k = 0; k < files.length; k++) {//总共存在几张图片
                                                        file_util = files[k];

                                                        if (file_util != null) {
                                                            if (file_util.getName() != null) {
                                                                // 本地文件夹下是否含网络文件
                                                                File file = new File(imagUrl);
                                                                // A local file with the same name is treated as the
                                                                // cached copy, without comparing size or content.
                                                                if (file_util.getName().equals(file.getName())) {

                                                                    if (utilInstance != null) {
                                                                        // 获取本地文件
                                                                        Log.i("appdev", "磁盘路径" + fileFather.getAbsolutePath() + "/" + file_util.getName());
                                                                        Bitmap bitmap_util = utilInstance.decodeImageFile(fileFather.getAbsolutePath() + "/" + file_util.getName());
                                                                        if (bitmap_util != null) {
                                                                            if (circleImageView != null) {
                                                                                Util.compressBitmap(bitmap_util, circleImageView);
                                                                                // Returning here ends the runnable, so a cache hit
                                                                                // skips both the download and the Glide load.
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // 保存网络文件到本地
                                        if (utilInstance != null && fileFather != null) {
                                            // On a cache miss the image is saved into fileFather
                                            // for the next visit, while Glide shows it from the
                                            // network right away.
                                            utilInstance.UrlDownLoad(imagUrl, fileFather.getName(), new File(imagUrl).getName(), SettingActivity.this);
                                        }
                                        // glide加载图片
                                        if (circleImageView != null) {
                                            Glide.with(SettingActivity.this).load(imagUrl).into(circleImageView);
                                        }
                                    } else {
                                        if (imagUrl != null) {// 赋值默认头像
                                            // The default avatar from the server is replaced by
                                            // the bundled placeholder instead of being downloaded.
                                            if (new File(imagUrl).getName().equals("default.png")) {
                                                if (circleImageView != null) {
                                                    circleImageView.setImageResource(R.drawable.touxiang);
                                                }
                                            }
                                        }
                                    }
                                } catch (Resources.NotFoundException e) {
                                    e.printStackTrace();
                                    if (circleImageView != null) {
                                        circleImageView.setImageResource(R.drawable.touxiang);
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Builds a Retrofit client for the same host and asks for the user's binding record; on
     * Android, Retrofit delivers these callbacks on the main thread, so views are updated
     * directly.
     */
    private void getBinDingNumber() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiStore apiStore = retrofit.create(ApiStore.class);

        // 异步请求
        retrofit2.Call<BinDingModel> call = apiStore.getBinDingNumber(user_phone_number);
        call.enqueue(new retrofit2.Callback<BinDingModel>() {
            @Override
            public void onResponse(retrofit2.Call<BinDingModel> call, retrofit2.Response<BinDingModel> response) {
                if (response.isSuccessful()) {
                    // Status 0 means a binding exists; its company name then overwrites whatever
                    // the profile request put in the same label.
                    if (response.body().getStatus() == 0) {
                        // 公司名称
                        BindingCompanyName = response.body().getBindingCompanyName();

                        if (!TextUtils.isEmpty(BindingCompanyName) && BindingCompanyName != null
                                && !BindingCompanyName.equals("null")) {
                            rl_setting_belong_company.setVisibility(View.VISIBLE);
                            tv_belong_company.setText(BindingCompanyName);
                        }
                    }
                }
            }

            // A failure is ignored, leaving the label as the profile request set it.
            @Override
            public void onFailure(retrofit2.Call<BinDingModel> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the phone number and compressed avatar as JSON; the avatar already appears locally, so
     * the server reply only decides which toast is shown.
     */
    public void sendRequestupLoadImage() {
        JSONObject object = new JSONObject();
        try {
            object.put("account_phonenum", user_phone_number + "");
            // Every // in the payload is replaced with the digit string 1234567 before sending,
            // and the field keeps the rewritten text.
            imageString = imageString.replaceAll("//", "1234567");
            object.put("head_image_base64", imageString + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = new Request.Builder().url("https://api.shop.example:1203/api/account/headimage").post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                SettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The avatar row is re-enabled on network failure; a non-2xx reply shows
                        // nothing at all.
                        if (rl_image != null) {
                            rl_image.setEnabled(true);
                        }

                        Toast.makeText(SettingActivity.this, R.string.upload_image_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    SettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(SettingActivity.this, "更换头像成功", Toast.LENGTH_SHORT).show();

                        }
                    });

                }
                // The response is closed on both paths, since its body is never read here.
                response.close();
            }
        });
    }


    /**
     * Sends the snapshot values; the region and street fields are always sent empty, so this
     * screen sets them to empty strings on every save.
     */
    public void sendRequestSavePersonalInfo() {
        JSONObject object = new JSONObject();
        try {
            // Concatenating with an empty string turns a null snapshot into the text null rather
            // than leaving the key out.
            object.put("account_phonenum", user_phone_number + "");
            object.put("account_name", et_userName_inputValue + "");
            object.put("account_email", et_email_inputValue + "");
            object.put("account_company", et_organization_inputValue + "");
            object.put("account_company_address_region", "");
            object.put("account_company_address_street", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/account/setting")
                .post(requestBody)
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                SettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(SettingActivity.this, R.string.failed_require_anew, Toast.LENGTH_SHORT).show();
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        shutUpSoftKeyBoard();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    response.close();

                    try {
                        // Overwrites the shared object that the profile callback also uses.
                        SettingActivity.this.object = new JSONObject(responseText);

                        status_save = SettingActivity.this.object.getString("status");
                        msg_save = SettingActivity.this.object.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        SettingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                            }
                        });

                        return;
                    }

                    SettingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only the string 0 counts as success; success posts the sticky
                            // refresh event, shows the server message and closes the screen, while
                            // any other status keeps the screen and shows the message.
                            if (status_save != null && status_save.equals("0")) {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                                Util.showText(SettingActivity.this, msg_save + "");
                                shutUpSoftKeyBoard();
                                finish();
                            } else {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                Util.showText(SettingActivity.this, msg_save + "");
                            }
                        }
                    });
                } else {
                    response.close();
                    // Non-2xx replies reuse onFailure, so they get the same toast and UI reset as
                    // network errors.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }


    /**
     * Returns the default display's width in pixels, read fresh on each call.
     */
    public int getScreenWidth1() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Returns the default display's height in pixels, read fresh on each call.
     */
    public int getScreenHeight1() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * setStatusBarColor exists from API 21.
     */
    public void changeStatusBarBackground() {// 设置状态栏背景为黑色
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }


    public void initTimerTwo() {
        timerTwo = new Timer();
        // Created on the main thread in onCreate with no explicit Looper, so it binds to the main
        // looper and may touch views.
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // 获取文本控件内容
                tv_phone_num_inputValue = tv_phone_num.getText().toString();
                et_userName_inputValue = et_userName.getText().toString();
                et_email_inputValue = et_email.getText().toString();
                et_organization_inputValue = et_organization.getText().toString();

                // 判断用户名是否为空
                if (TextUtils.isEmpty(et_userName_inputValue)) {
                    et_userName.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_userName_inputValue)
                        && et_userName.isFocused()) {
                    et_userName.setCompoundDrawables(null, null,
                            drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_userName_inputValue)
                        && !et_userName.isFocused()) {
                    et_userName.setCompoundDrawables(null, null, null, null);
                }

                // 判断邮箱是否为空
                if (TextUtils.isEmpty(et_email_inputValue)) {
                    et_email.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_email_inputValue)
                        && et_email.isFocused()) {
                    et_email.setCompoundDrawables(null, null,
                            drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_email_inputValue)
                        && !et_email.isFocused()) {
                    et_email.setCompoundDrawables(null, null, null, null);
                }

                // 所属公司
                if (TextUtils.isEmpty(et_organization_inputValue)) {
                    et_organization.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_organization_inputValue)
                        && et_organization.isFocused()) {
                    et_organization.setCompoundDrawables(null, null,
                            drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_organization_inputValue)
                        && !et_organization.isFocused()) {
                    et_organization.setCompoundDrawables(null, null, null, null);
                }

            }
        };
    }

    /**
     * Loads the clear icon, tints it gray and gives it fixed bounds, since setCompoundDrawables
     * draws nothing without bounds.
     */
    public void getDeleteDrawable() {
        drawable_delete_two = getResources().getDrawable(
                R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        // The bounds run from -5 to 45 across and 0 to 45 down, so the icon is 50 by 45 pixels.
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    /**
     * On each touch-down, clears the field when the touch lands in a 45-pixel square at the right
     * edge, inside the padding, and vertically centred.
     */
    public void editTextOnTouchEvent(final EditText editText) {// 文本点击事件

        editText.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int width = editText.getWidth();// 控件的宽
                    int height = editText.getHeight();// 控件的高
                    float xx = event.getX();// 点下去时的点（相对控件的原点）的横坐标
                    float yy = event.getY();// 点下去时的点（相对控件的原点）的纵坐标

                    int le = DELETE_PICTURE_HEIGHT_TWO;// 画图的边界长度
                    int rightMin = editText.getPaddingRight();// 图左边与padding的左边对齐位置
                    int rightMax = editText.getPaddingRight();// 图右边与padding的右边对齐位置
                    // For example, with width 600, right padding 20 and height 100, x from 535 to
                    // 580 and y from 27 to 72 clear the text; integer division rounds 27.5 down to
                    // 27.
                    int top01 = (height - le) / 2;// 图顶部与控件顶部对齐的位置
                    int bottom01 = top01 + le;// 图底部与控件顶部要对齐的位置

                    // 点击位置落在删除图标的正方形区域内时清空文本
                    if (((xx >= (width - rightMax - le)) && (xx <= (width - rightMin)))) {// 控件宽
                        if ((yy >= top01) && (yy <= bottom01)) {
                            editText.setText("");
                        }
                    }
                    editText.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch normally, for focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * Starts at once and repeats every 10 ms for the life of the activity, until onDestroy cancels
     * the timer.
     */
    public void sendTimerTaskTwo() {
        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);
    }

    /**
     * Runs on the Timer thread and only posts an empty message, leaving all view work to
     * handlerTwo.
     */
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            handlerTwo.sendEmptyMessage(0);
        }
    }

    /**
     * Restores the controls that clicks disable, covering returns from the picker, the camera,
     * settings or other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (btn_save != null) {
            btn_save.setEnabled(true);
        }

        if (btn_exit != null) {
            btn_exit.setEnabled(true);
        }

        if (rl_image != null) {
            rl_image.setEnabled(true);
        }
    }

    // 接收事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventInfo info) {
        // As a sticky subscriber it receives the latest sticky EventInfo when registered,
        // including the vipRegister event this screen posts.
        String msg = info.getmMsg();
    }
}
