/*
 * Runs the phone-number login screen: a swipeable guide, a privacy-terms panel backed by a web
 * page, a verification-code request with a 60-second countdown, and a two-step login that first
 * looks up the account and then posts the phone and code. Network calls go through one
 * OkHttpClient and answer on its worker threads. Results that touch views are either posted with
 * runOnUiThread or left in shared fields (status, statusDengLu and their messages), which a
 * Handler driven by a 10 ms Timer polls on the main thread, shows and resets to their sentinels.
 * The same Handler snapshots the two text fields into the InputValue fields that the click checks
 * read. onCreate wires this up in a fixed order, and a successful login or a saved accountInfo
 * file hands over to HomeActivity and finishes this screen.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.ViewPagerAdapter;
import leica.team.zfam.hxsales.custom_view.MyWebView;
import leica.team.zfam.hxsales.data_model.GuideClickSignModel;
import leica.team.zfam.hxsales.fragment.GuideFragmentOne;
import leica.team.zfam.hxsales.fragment.GuideFragmentThree;
import leica.team.zfam.hxsales.fragment.GuideFragmentTwo;
import leica.team.zfam.hxsales.selector.MyApplication;
import leica.team.zfam.hxsales.util.MyPrivacyTipDialog;
import leica.team.zfam.hxsales.util.MyPrivacyTipNoDialog;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.SystemUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LogonActivity extends FragmentActivity {
    /**
     * Value read from the isPrivacyTip preference: 0 shows the privacy panel, 2 is written once
     * the user agrees, and any non-zero value hides the panel.
     */
    private int isPrivacyTip;
    /**
     * Message text from the verification-code response; it is written on the OkHttp thread before
     * status, so the polling Handler finds it set once status changes.
     */
    private String msg_denglu_yanzhengma_return;
    private RelativeLayout rl_guide;
    private EditText editText_phone, editText_deng_lu_yan_zheng_ma;
    /**
     * Snapshots of the two input fields, refreshed by the polling Handler every 10 ms; the click
     * checks read these rather than the views, so they can lag typing by up to one tick.
     */
    private String editText_phoneInputValue, editText_deng_lu_yan_zheng_maInputValue;
    private TextView tv_skip_over, tv_skip_zhu_ce, tv_version, tv_logon_yan_zheng_ma;
    private ProgressBar progressBar;
    /**
     * Countdown counter for the code button; it starts at 61 so that the first tick, which fires
     * at once, shows 60s, and it is reset to 61 when the countdown ends.
     */
    private int yanzhengmaTextStartValue = 61;
    private File file, file_judge;
    private Button btn_deng_lu, btn_click_into, btn_sure, btn_cancel;
    private Timer timer, timer2;
    private Intent intent;
    /**
     * Set to the newest instance in onCreate and not cleared in this class; initAlertDialog uses
     * it as the inflater context.
     */
    public static LogonActivity instance;
    private RelativeLayout rl_logon;
    private Handler handler, handler2;
    private Dialog dialog, dialog1, dialog2;
    /**
     * True while no countdown runs; it is cleared when one starts and set again when it ends, so
     * judgePhoneInputContent starts at most one countdown and onResume re-enables the code button
     * only outside one.
     */
    private Boolean isGetYanZhengMaTime = true;
    private List<Fragment> mFragments;
    private ViewPager vp;
    private RadioGroup rg;
    private int build_num, code = 0;//获得的版本号
    private String version_name;
    private Util util_instance;
    /**
     * Side in pixels of the square clear icon; it is used both for the drawable bounds and for the
     * touch hit test, which keeps the two aligned.
     */
    private final int DELETE_PICTURE_HEIGHT = 45;
    private Drawable drawable_delete;
    /**
     * Verification-code result, where -1 means nothing to show; the OkHttp thread writes the
     * server status, and the main-thread Handler shows the message and writes -1 back. It is
     * volatile because the two threads share it.
     */
    private volatile int status = -1;
    private MyWebView myWebView;
    private MyPrivacyTipDialog privacyTipDialog;
    private MyPrivacyTipNoDialog privacyTipNoDialog;
    private LinearLayout ll_privacy_tip;
    private TextView tv_dialog_cancel, tv_dialog_sure;
    /**
     * Radio button ids matched by index to the three guide pages; onPageSelected indexes it by
     * page position, so it needs as many entries as mFragments.
     */
    private int[] rbs = new int[]{R.id.rb_home, R.id.rb_bar, R.id.rb_me};
    /**
     * Serves both as the name of the local file holding the guide flag and as the key passed to
     * saveModel and readFileFromLocal.
     */
    private String guide_click_sign = "clickSign";
    private GuideClickSignModel guideClickSignModel = new GuideClickSignModel();
    private OkHttpClient client;
    /**
     * Login result, where -22 means none pending; 0 (success) is handled in the login callback,
     * and any other value is reported once by the polling Handler and reset to -22.
     */
    private int statusDengLu = -22;
    private String msg_DengLuReturn;
    private String saveMa, savePhone;
    private FrameLayout fl_fu;
    private String systemModel, systemVersion;
    private String accountPhone;
    private String TAG = "HMall@LogonActivity";


    /**
     * Requests a verification code by posting the phone number and purpose 2 as a form. The answer
     * is not shown here: onResponse stores status and Msg, and the polling Handler in initVariable
     * shows the message. Only a network failure toasts directly; a non-2xx reply or an unparsable
     * body leaves status at -1, so nothing is shown.
     */
    public void sendRequestWithokHttp_post() {
        //发送一网络请求
        RequestBody requestBody = new FormBody.Builder()
                .add("phonenum", editText_phone.getText().toString() + "")
                .add("purpose", 2 + "")
                .build();
        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/verificationcode")
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //在子线程中不能更新ＵＩ界面，因此使用下列方法，可以更新ＵＩ界面。
                LogonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LogonActivity.this, R.string.failed_get_sms, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData_post_yan_zheng_ma = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseData_post_yan_zheng_ma);
                        int newStatus = Integer.valueOf(jsonObject.getString("status"));
                        msg_denglu_yanzhengma_return = jsonObject.getString("Msg");
                        // Assigned after Msg so the message is in place when the Handler sees
                        // status change; any value other than -1 triggers the toast.
                        status = newStatus;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on both the successful and the unsuccessful reply.
                response.close();
            }
        });
    }

    /**
     * Posts the login as JSON with the phone, the code snapshot and a device string of model, two
     * spaces and OS version; for example, model "A1" and version "10" give "A1  10". It is called
     * only from sendReqPerInfo after the account lookup returned a record. Status 0 leaves for
     * HomeActivity; other statuses re-enable the button here and are reported by the polling
     * Handler.
     */
    public void sendRequestWithokHttp_post_denglu_button_onclick() {
        JSONObject jsonObject_register = new JSONObject();
        try {
            jsonObject_register.put("account_phonenum", editText_phone.getText() + "");
            // Uses the Handler's snapshot of the code field, while the phone number is read
            // straight from the view.
            jsonObject_register.put("code", editText_deng_lu_yan_zheng_maInputValue + "");
            jsonObject_register.put("devicetype", systemModel + "  " + systemVersion);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        MediaType mediaType = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(mediaType, jsonObject_register.toString());
        Request request_login = new Request.Builder()
                .url("https://api.mall.example:1203/api/account/login")
                .post(requestBody)
                .build();
        client.newCall(request_login).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //在子线程中不能更新ＵＩ界面，因此使用下列方法，可以更新ＵＩ界面。
                LogonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Undoes the busy state set in onclick: the button is enabled again, the
                        // spinner hidden and the keyboard closed. onResponse also calls this by
                        // hand for non-2xx replies.
                        if (btn_deng_lu != null) {
                            btn_deng_lu.setEnabled(true);
                        }
                        Toast.makeText(LogonActivity.this, R.string.failed_log_in, Toast.LENGTH_SHORT).show();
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
                    String responseData_login = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseData_login);
                        // Kept in a shared field so that the polling Handler can report non-zero
                        // statuses independently of the runnable below.
                        statusDengLu = Integer.valueOf(jsonObject.getString("status"));
                        msg_DengLuReturn = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_deng_lu != null) {
                                    btn_deng_lu.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                            }
                        });
                        return;
                    }
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                            // On success the button stays disabled, so a second tap cannot send
                            // another login while the next screen starts.
                            if (statusDengLu == 0) {
                                btn_deng_lu.setEnabled(false);
                                closeSoftKeyboard();
                                Toast.makeText(LogonActivity.this, msg_DengLuReturn, Toast.LENGTH_SHORT).show();

                                // Finishes the HomeActivity held in its static instance field, if
                                // one is recorded, before a new one is started with the phone
                                // number as an extra.
                                if (HomeActivity.instance != null) {
                                    HomeActivity.instance.finish();
                                }//已经退出,重新进入时,实例不存在

                                Intent intent = new Intent(LogonActivity.this, HomeActivity.class);
                                //将数据保存在intent中
                                intent.putExtra("手机号", "" + editText_phoneInputValue);
                                //开启Intent
                                startActivity(intent);
                                finish();
                                // Removes the file whose presence makes judgeIntoHome skip this
                                // screen.
                                if (new File(getFilesDir() + "/" + "accountInfo").exists()) {
                                    new File(getFilesDir() + "/" + "accountInfo").delete();
                                }
                            } else {
                                // Other statuses re-enable the button at once; the polling Handler
                                // also sees the status, swaps the background and, for -2, shows
                                // the mismatch message.
                                btn_deng_lu.setEnabled(true);
                            }
                        }
                    });
                } else {
                    response.close();
                    // Sends non-2xx replies through the same failure path as network errors, so
                    // the user sees the failed-login toast and the button is enabled again.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * First login step: looks up the account by phone number with a GET. A body longer than five
     * characters counts as an existing account, so its account_type is saved to preferences and
     * the login post is sent. A body of five characters or fewer opens the register prompt from
     * initAlertDialog instead, and dismissing that prompt re-enables the login button.
     */
    public void sendReqPerInfo(final String phonenum) {
        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/account" + "?account_phonenum=" + phonenum)
                .get()
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //在子线程中不能更新ＵＩ界面，因此使用下列方法，可以更新ＵＩ界面。
                LogonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(LogonActivity.this, "登录失败，请重新请求");
                        if (btn_deng_lu != null) {
                            btn_deng_lu.setEnabled(true);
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

                    final String responseData_login = response.body().string();
                    response.close();
                    if (responseData_login != null && responseData_login.length() > 5) {
                        // Posted before the login request is even enqueued, so on the main thread
                        // it runs ahead of the login result's runnable, and account_type is saved
                        // before HomeActivity starts.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String strType;
                                try {
                                    JSONObject jsonObject = new JSONObject(responseData_login);
                                    strType = jsonObject.getString("account_type") + "";
                                    Log.d(TAG, "    account_type" + strType);
                                    SPUtil.putStringContent(LogonActivity.this, "account_type", strType);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        sendRequestWithokHttp_post_denglu_button_onclick();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initAlertDialog();
                            }
                        });
                    }
                } else {
                    response.close();
                    // Non-2xx replies share the failure handling: a message is shown, the button
                    // is enabled again and the spinner is hidden.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }


    /**
     * setStatusBarColor needs API level 21 or higher.
     */
    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * Hides the soft keyboard for this window; it is used on the login success path.
     */
    public void closeSoftKeyboard() {
        //获取当前活动
        View view = getWindow().peekDecorView();
        //取消虚拟键盘
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Order matters here. requestWindowFeature must come before setContentView. initView must find
     * the views before firstJudge, judgeIntoHome and showIsPrivacyTip touch them. initVariable
     * must create the Handler before sendTimerTask starts the timer that posts to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppVersionName();
        getInstance();
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.deng_lu);

        Log.d(TAG, "  onCreate");
        init();
        initView();
        getPhone();

        firstJudge(guide_click_sign);
        // Hides the guide and shows the login form whenever these views were found, whatever
        // firstJudge decided, and then saves the guide flag as seen.
        if (tv_skip_over != null && rl_guide != null && btn_click_into != null) {
            tv_skip_over.setVisibility(View.GONE);
            rl_guide.setVisibility(View.GONE);
            btn_click_into.setVisibility(View.GONE);
            if (rl_logon != null && rl_logon.getVisibility() == View.INVISIBLE) {
                rl_logon.setVisibility(View.VISIBLE);
            }
        }
        guideClickSignModel.setSign("yes");
        if (util_instance != null) {
            util_instance.saveModel(guideClickSignModel, LogonActivity.this, guide_click_sign);
        }
        // May start HomeActivity and call finish(); the remaining setup below still runs, because
        // finish() does not return early from onCreate.
        judgeIntoHome("accountInfo");
        showIsPrivacyTip();//是否显示  协议提示 Dialog
        fuZhiVersionCode();//版本名
        initVariable();
        // The Handler only processes messages after onCreate returns, since it runs on the main
        // thread that is busy here, so getDeleteDrawable below still runs before the first tick is
        // handled.
        sendTimerTask();
        getDeleteDrawable();
        editTextOnTouchEvent(editText_phone);


    }

    /**
     * Shows the privacy panel while the stored flag is 0. Agreeing hides the panel, stores 2 so
     * later launches skip it, and calls MyApplication.setUMSDK. Declining opens a second dialog
     * and leaves the panel in place.
     */
    private void showIsPrivacyTip() {
        isPrivacyTip = SPUtil.getIntegerByKey(LogonActivity.this, "isPrivacyTip");
        if (isPrivacyTip == 0) {
            ll_privacy_tip.setVisibility(View.VISIBLE);
            tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_privacy_tip.setVisibility(View.GONE);
                    SPUtil.putIntegerContent(LogonActivity.this, "isPrivacyTip", 2);
                    //友盟 註冊
                    MyApplication.setUMSDK(LogonActivity.this);
                }
            });
            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹dialog
                    showIsPrivacyTipNo();
                }
            });
        } else {
            ll_privacy_tip.setVisibility(View.GONE);
        }
    }

    /**
     * The yes listener only dismisses this dialog, which returns the user to the panel that is
     * still visible; the no listener finishes the activity. The stored flag stays 0, so the panel
     * appears again on the next launch.
     */
    private void showIsPrivacyTipNo() {
        privacyTipDialog = new MyPrivacyTipDialog(LogonActivity.this, R.style.MyDialog);
        privacyTipDialog.setYesOnclickListener("查看协议", new MyPrivacyTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                privacyTipDialog.dismiss();
            }
        });
        privacyTipDialog.setNoOnclickListener("仍不同意并退出", new MyPrivacyTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                finish();
            }
        });
        privacyTipDialog.show();
    }

    /**
     * Collects model and OS version for the login's devicetype field, and fills in the phone field
     * from the phoneNum preference when that value is not empty.
     */
    private void getPhone() {

        //手机型号
        systemModel = SystemUtil.getSystemModel();
        //系统版本
        systemVersion = SystemUtil.getSystemVersion();
        accountPhone = SPUtil.getStringByKey(LogonActivity.this, "phoneNum");
        if (!TextUtils.isEmpty(accountPhone)) {
            editText_phone.setText(accountPhone);
        }
    }

    /**
     * Must run before any request or any use of util_instance; each call creates a new
     * OkHttpClient.
     */
    public void init() {
        client = new OkHttpClient();
        util_instance = Util.getInstance();
    }

    /**
     * 是否第一次进入
     */
    public void firstJudge(String name) {
        // Reads the guide flag saved under name; any non-null sign hides the guide panels and
        // shows the login form.
        file_judge = new File(getFilesDir() + "/" + name);
        if (util_instance != null) {
            GuideClickSignModel guideClickSignModel = (GuideClickSignModel) util_instance.readFileFromLocal(LogonActivity.this, name);
            if (guideClickSignModel != null && guideClickSignModel.getSign() != null) {
                if (tv_skip_over != null && rl_guide != null && btn_click_into != null) {
                    tv_skip_over.setVisibility(View.GONE);
                    rl_guide.setVisibility(View.GONE);
                    btn_click_into.setVisibility(View.GONE);
                    if (rl_logon != null && rl_logon.getVisibility() == View.INVISIBLE) {
                        rl_logon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Keeps the user on this screen when the intent carries the 退出 extra. Otherwise, if the named
     * file exists in the app files directory, it starts HomeActivity and finishes this screen.
     */
    public void judgeIntoHome(String name) {

        if (getIntent().getStringExtra("退出") != null) {
            return;
        }
        if (new File(getFilesDir() + "/" + name).exists()) {//文件是否保存（保存即已经登陆过，直接进入到主页）
            if (tv_skip_over != null && rl_guide != null && btn_click_into != null) {
                tv_skip_over.setVisibility(View.GONE);
                rl_guide.setVisibility(View.GONE);
                btn_click_into.setVisibility(View.GONE);
                if (rl_logon != null && rl_guide.getVisibility() == View.INVISIBLE) {
                    rl_logon.setVisibility(View.VISIBLE);
                }
            }
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    /**
     * Publishes this activity through the static instance field.
     */
    public void getInstance() {
        instance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Re-enables the controls that their click handlers disable against double taps, for example
     * after returning from RegisterActivity; the code button stays disabled while a countdown
     * runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (btn_deng_lu != null) {
            btn_deng_lu.setEnabled(true);
        }
        if (tv_skip_zhu_ce != null) {
            tv_skip_zhu_ce.setEnabled(true);
        }
        if (tv_logon_yan_zheng_ma != null && isGetYanZhengMaTime) {
            tv_logon_yan_zheng_ma.setEnabled(true);
        }
        if (btn_click_into != null) {
            btn_click_into.setEnabled(true);
        }
        if (tv_skip_over != null) {
            tv_skip_over.setEnabled(true);
        }
    }


    /**
     * Checks the phone snapshot before asking for a code. An empty value, or one that is not
     * exactly 11 characters (for example 10), shows a message and re-enables the code button. With
     * 11 characters it starts the countdown if none is running, and then sends the request whether
     * or not a countdown was already running.
     */
    public void judgePhoneInputContent() {
        if (TextUtils.isEmpty(editText_phoneInputValue)) {
            Toast.makeText(LogonActivity.this, R.string.please_input_phone_number, Toast.LENGTH_SHORT).show();
            if (tv_logon_yan_zheng_ma != null) {
                tv_logon_yan_zheng_ma.setEnabled(true);
            }
            return;
        } else if (!TextUtils.isEmpty(editText_phoneInputValue) && editText_phoneInputValue.length() != 11) {
            Toast.makeText(LogonActivity.this, R.string.tel_false, Toast.LENGTH_SHORT).show();
            if (tv_logon_yan_zheng_ma != null) {
                tv_logon_yan_zheng_ma.setEnabled(true);
            }
            return;
        } else if (!TextUtils.isEmpty(editText_phoneInputValue) && editText_phoneInputValue.length() == 11) {
            if (isGetYanZhengMaTime) {
                isGetYanZhengMaTime = false;
                excuteTimer2();
            }
        }
        sendRequestWithokHttp_post();
    }

    /**
     * Starts the per-second countdown on the code button: the Timer thread posts an empty message
     * each second, and the Handler created here on the main thread updates the text. Ticks at 0 s,
     * 1 s and on to 60 s show 60s down to 0s. The tick at 61 s shows the retry toast, restores the
     * label, cancels the timer, and resets the counter to 61 and the flag to true.
     */
    public void excuteTimer2() {
        timer2 = new Timer();
        handler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (yanzhengmaTextStartValue > 0) {
                    yanzhengmaTextStartValue--;
                    tv_logon_yan_zheng_ma.setText(yanzhengmaTextStartValue + "s");
                } else {//60s過去了
                    Toast.makeText(LogonActivity.this, R.string.get_sms_anew, Toast.LENGTH_SHORT).show();
                    tv_logon_yan_zheng_ma.setText(R.string.get_sms);
                    timer2.cancel();
                    timer2.purge();
                    timer2 = null;
                    yanzhengmaTextStartValue = 61;
                    isGetYanZhengMaTime = true;
                    if (tv_logon_yan_zheng_ma != null) {
                        tv_logon_yan_zheng_ma.setEnabled(true);
                    }
                }
            }
        };
        timer2.schedule(new MyTimerTask2(), 0, 1000);
    }

    /**
     * Shared click handler that dispatches on the view id.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_deng_lu:
                //检验手机号 与 验证码
                if (TextUtils.isEmpty(editText_deng_lu_yan_zheng_maInputValue)) {//验证码为 空
                    Util.showText(LogonActivity.this, getResources().getString(R.string.denglu_one));
                }
                if (TextUtils.isEmpty(editText_phoneInputValue)) {
                    Util.showText(LogonActivity.this, getResources().getString(R.string.denglu_two));
                } else if (!TextUtils.isEmpty(editText_phoneInputValue) && editText_phoneInputValue.length() != 11) {
                    Util.showText(LogonActivity.this, getResources().getString(R.string.tel_false));
                }
                if (!TextUtils.isEmpty(editText_deng_lu_yan_zheng_maInputValue) && !TextUtils.isEmpty(editText_phoneInputValue)) {

                    // Moves the cursor to the end of an 11-character phone number.
                    if (editText_phone != null && editText_phone.getText().length() == 11) {
                        if (editText_phone != null) {
                            editText_phone.setSelection(editText_phone.getText().length());
                        }
                    }
                    // From here the login button stays disabled until a failure path, the register
                    // prompt's dismissal, a non-zero status or onResume enables it again.
                    if (editText_phone != null && editText_phone.getText().length() == 11) {
                        btn_deng_lu.setEnabled(false);
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        sendReqPerInfo(editText_phone.getText().toString() + "");
                    }
                }
                break;
            // Enter button on the last guide page: hides the guide and saves the flag, so
            // firstJudge hides the guide on later launches.
            case R.id.btn_guide:
                if (btn_click_into != null) {
                    btn_click_into.setEnabled(false);
                }

                if (tv_skip_over != null && rl_guide != null && btn_click_into != null) {
                    tv_skip_over.setVisibility(View.GONE);
                    rl_guide.setVisibility(View.GONE);
                    btn_click_into.setVisibility(View.GONE);
                    if (rl_logon != null && rl_logon.getVisibility() == View.INVISIBLE) {
                        rl_logon.setVisibility(View.VISIBLE);
                    }
                }
                guideClickSignModel.setSign("yes");
                if (util_instance != null) {
                    util_instance.saveModel(guideClickSignModel, LogonActivity.this, guide_click_sign);
                }
                break;
            // Disabled until onResume, so repeated taps cannot start several RegisterActivity
            // screens.
            case R.id.tv_quick_zhu_ce://注册
                if (tv_skip_zhu_ce != null) {
                    tv_skip_zhu_ce.setEnabled(false);
                }
                Intent intent = new Intent(LogonActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;

            // Skip action with the same effect as the enter button: the guide is hidden and the
            // flag saved.
            case R.id.tv_skip_over:
                if (tv_skip_over != null) {
                    tv_skip_over.setEnabled(false);
                }

                if (tv_skip_over != null && rl_guide != null && btn_click_into != null) {
                    tv_skip_over.setVisibility(View.GONE);
                    rl_guide.setVisibility(View.GONE);
                    btn_click_into.setVisibility(View.GONE);
                    if (rl_logon != null && rl_logon.getVisibility() == View.INVISIBLE) {
                        rl_logon.setVisibility(View.VISIBLE);
                    }
                }
                guideClickSignModel.setSign("yes");
                if (util_instance != null) {
                    util_instance.saveModel(guideClickSignModel, LogonActivity.this, guide_click_sign);
                }
                break;
            // Disables the code button and moves focus to the code field before validating;
            // invalid input or the end of the countdown enables the button again.
            case R.id.tv_yan_zheng_ma:
                if (tv_logon_yan_zheng_ma != null) {
                    tv_logon_yan_zheng_ma.setEnabled(false);
                }
                editText_deng_lu_yan_zheng_ma.setFocusable(true);
                editText_deng_lu_yan_zheng_ma.setFocusableInTouchMode(true);
                editText_deng_lu_yan_zheng_ma.requestFocus();

                if (editText_phone != null) {
                    judgePhoneInputContent();
                }
                break;
        }
    }

    /**
     * Works like closeSoftKeyboard but takes the token from getDecorView, which creates the decor
     * if it is missing; it is used on the failure paths.
     */
    public void shutUpSoftKeyBoard() {
        InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManger.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 初始化dialog
     */
    public void initAlertDialog() {
        // Builds the prompt shown when the account lookup returns no record; dismissing it by
        // either button re-enables login and hides the spinner. The dialog is shown only when
        // Util.isLiving passes. The custom view is set after show() because AlertDialog installs
        // its own content when first shown, and the window size, background and gravity are set
        // after that.
        View view = LayoutInflater.from(LogonActivity.instance).inflate(
                R.layout.defined_dialog_layout_three, null);
        dialog = new AlertDialog.Builder(LogonActivity.this).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (btn_deng_lu != null) {
                    btn_deng_lu.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        if (!Util.isLiving(LogonActivity.this)) {
            return;
        }
        dialog.show();
        dialog.getWindow().setContentView(view);
        // Sizes the window to 250 by 120 dp in pixels; at density 3.0 that is 750 by 360.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                dip_to_px(LogonActivity.this, 250f),
                dip_to_px(LogonActivity.this, 120f));
        dialog.getWindow().setLayout(params.width, params.height);
        dialog.getWindow().setBackgroundDrawableResource(
                R.drawable.defined_dialog_background);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismissing runs the dismiss listener above, which re-enables login and hides the
                // spinner.
                if (Util.isShowing(dialog) && Util.isLiving(LogonActivity.this)) {
                    dialog.dismiss();
                    dialog = null;
                    if (btn_sure != null) {
                        btn_sure.setEnabled(true);
                    }
                }
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Disables itself, closes the dialog (which runs the dismiss listener) and opens
                // RegisterActivity.
                if (btn_sure != null) {
                    btn_sure.setEnabled(false);
                }
                if (Util.isShowing(dialog) && Util.isLiving(LogonActivity.this)) {
                    dialog.dismiss();
                    dialog = null;
                }
                Intent intent = new Intent(LogonActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Looks up every view, then sets up the web view that shows the privacy page and builds the
     * guide pager; it must run before any code that reads these fields.
     */
    public void initView() {
        fl_fu = (FrameLayout) findViewById(R.id.fl_fu);
        rl_logon = (RelativeLayout) findViewById(R.id.activity_main);
        tv_version = (TextView) findViewById(R.id.tv_deng_lu_1);
        btn_deng_lu = (Button) findViewById(R.id.btn_deng_lu);
        btn_deng_lu.setBackgroundResource(R.drawable.zhu_ce_button_background);
        editText_phone = (EditText) findViewById(R.id.et_denglu_1);
        editText_deng_lu_yan_zheng_ma = (EditText) findViewById(R.id.et_denglu_2);
        tv_logon_yan_zheng_ma = (TextView) findViewById(R.id.tv_yan_zheng_ma);
        tv_skip_zhu_ce = (TextView) findViewById(R.id.tv_quick_zhu_ce);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);
        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);
        vp = (ViewPager) findViewById(R.id.vp);
        rg = (RadioGroup) findViewById(R.id.rg);
        btn_click_into = (Button) findViewById(R.id.btn_guide);
        tv_skip_over = (TextView) findViewById(R.id.tv_skip_over);

        ll_privacy_tip = (LinearLayout) findViewById(R.id.ll_privacy_tip);
        tv_dialog_sure = (TextView) findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        myWebView = (MyWebView) findViewById(R.id.wv);


        //自适应屏幕
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // JavaScript is enabled for the privacy page, and LOAD_NO_CACHE below fetches the page
        // fresh each time.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSupportZoom(true);//放大缩小
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A fully transparent colour, so the layout behind shows through.
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.loadUrl("https://api.mall.example:1203/Image/text/privacyTip_Android.html");
        // Keeps the agree and disagree buttons disabled until the page reports 100 percent
        // progress, so the user cannot answer before the terms have loaded.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress :网页加载的进度
                //当newProgress==100 加载完毕
                if (newProgress == 100) {
                    //网页加载完毕
                    tv_dialog_sure.setEnabled(true);
                    tv_dialog_cancel.setEnabled(true);
                } else {
                    //未加载完毕
                    tv_dialog_sure.setEnabled(false);
                    tv_dialog_cancel.setEnabled(false);
                }
            }
        });


        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                float webcontent = myWebView.getContentHeight() * myWebView.getScale();//获取内容高度
                float webnow = myWebView.getHeight() + myWebView.getScrollY();//当前所在高度
            }
        });

        initData();//滑动引导页面
        initListener();
    }

    //初始化数据
    public void initData() {
        // Three guide pages; with an offscreen limit of 2, all three fragments stay alive while
        // swiping, because no more than two pages ever lie beside the current one.
        mFragments = new ArrayList<>();
        //将Fragment添加到首界面的引导页面的集合里面
        GuideFragmentOne guideFragmentOne = new GuideFragmentOne();
        GuideFragmentTwo guideFragmentTwo = new GuideFragmentTwo();
        GuideFragmentThree guideFragmentThree = new GuideFragmentThree();
        mFragments.add(guideFragmentOne);
        mFragments.add(guideFragmentTwo);
        mFragments.add(guideFragmentThree);

        //创建适配器
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments);
        //绑定适配器
        vp.setAdapter(adapter);
        //设置viewpager缓存的页面的个数
        vp.setOffscreenPageLimit(2);
    }

    /**
     * RadioGroup 设置 与 滑动viewpager
     */
    protected void initListener() {
        //设置viewpager滑动的监听
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio indicator in step with the page and shows the enter button only
                // on the last page. These branches only switch between INVISIBLE and VISIBLE, so
                // once the guide has set the button to GONE, swiping does not bring it back.
                rg.check(rbs[position]);
                if (position == rbs.length - 1) {
                    if (btn_click_into != null && btn_click_into.getVisibility() == View.INVISIBLE) {
                        btn_click_into.setVisibility(View.VISIBLE);
                    }
                } else {//判断最后页面消失  button图标
                    if (btn_click_into != null && btn_click_into.getVisibility() == View.VISIBLE) {
                        btn_click_into.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        //默认选中第一页
        rg.check(rbs[0]);
    }

    /**
     * 获得当前手机 app的 version Name  和 version Code
     */
    public void getAppVersionName() {
        // Reads versionCode and versionName of this package; fuZhiVersionCode later appends
        // version_name to the version label.
        PackageManager pm = getApplicationContext().getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        code = pi.versionCode;
        version_name = pi.versionName;
    }

    /**
     * Appends the version name to the label's existing text, so it must run once, after both
     * getAppVersionName and initView.
     */
    public void fuZhiVersionCode() {
        tv_version.setText(tv_version.getText().toString() + version_name);

    }

    /**
     * Creates the 10 ms polling Handler on the main thread. Each tick snapshots both fields and
     * shows the clear icon only for a focused, non-empty phone field. It then reports a pending
     * code status once, reports a failed login once, and sets the login button's background from
     * whether the phone has exactly 11 characters. The Timer is created here but started only by
     * sendTimerTask.
     */
    public void initVariable() {
        timer = new Timer();//定时器
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                editText_phoneInputValue = editText_phone.getText().toString();
                editText_deng_lu_yan_zheng_maInputValue = editText_deng_lu_yan_zheng_ma.getText().toString();
                if (TextUtils.isEmpty(editText_phoneInputValue)) {
                    editText_phone.setCompoundDrawables(null, null, null, null);
                } else {
                    if (!TextUtils.isEmpty(editText_phoneInputValue) && editText_phone.isFocused()) {
                        editText_phone.setCompoundDrawables(null, null, drawable_delete, null);
                    } else if (!TextUtils.isEmpty(editText_phoneInputValue) && !editText_phone.isFocused()) {
                        editText_phone.setCompoundDrawables(null, null, null, null);
                    }
                }


                // Any value other than -1 shows the stored message once and resets, whether the
                // server sent 0 or not.
                if (status == 0) {
                    Toast.makeText(LogonActivity.this, msg_denglu_yanzhengma_return, Toast.LENGTH_SHORT).show();
                    status = -1;
                } else if (status != -1 && status != 0) {
                    Toast.makeText(LogonActivity.this, msg_denglu_yanzhengma_return, Toast.LENGTH_SHORT).show();
                    status = -1;
                }

                // Failed login: resets the button and hides the keyboard, and -2 gets a mismatch
                // message; 0 is left alone because the login callback handles success.
                if (statusDengLu != -22 && statusDengLu != 0) {
                    btn_deng_lu.setEnabled(true);
                    btn_deng_lu.setBackgroundResource(R.drawable.zhu_ce_button_background_two);
                    shutUpSoftKeyBoard();
                    if (statusDengLu == -2) {
                        Util.showText(LogonActivity.this, "手机号与验证码不匹配");
                    }
                    statusDengLu = -22;
                }

                // Runs after the failure branch, so on each tick the background depends only on
                // the phone length; 11 characters give the second background.
                if (!TextUtils.isEmpty(editText_phoneInputValue) && editText_phoneInputValue.length() == 11) {
                    btn_deng_lu.setBackgroundResource(R.drawable.zhu_ce_button_background_two);
                } else {
                    btn_deng_lu.setBackgroundResource(R.drawable.zhu_ce_button_background);
                }
            }
        };
    }

    /**
     * Ticks at once and then every 10 ms; the Handler must already exist, so initVariable has to
     * run first.
     */
    public void sendTimerTask() {
        timer.schedule(new MyTimerTask(), 0, 10);
    }

    /***
     * 获取删除图标，设置颜色与宽高
     */
    public void getDeleteDrawable() {
        // getDrawable with a theme and setTint need API level 21 or higher.
        drawable_delete = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete.setTint(Color.GRAY);
        // Bounds from x -5 to 45 make the icon 50 px wide and 45 px high, and setCompoundDrawables
        // draws it with these bounds.
        drawable_delete.setBounds(-5, 0, DELETE_PICTURE_HEIGHT, DELETE_PICTURE_HEIGHT);
    }

    /**
     * 清除上次输入的信息
     */
    public void editTextOnTouchEvent(final EditText editText) {
        // Clears the field when a press lands in a 45 px square at the right edge, inside the
        // right padding and centred vertically. For example, with width 600, height 120 and right
        // padding 20, that is x from 535 to 580 and y from 37 to 82.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int width = editText.getWidth();
                    int height = editText.getHeight();
                    float touch_x = event.getX();
                    float touch_y = event.getY();
                    int top = (height - DELETE_PICTURE_HEIGHT) / 2;
                    if (touch_x >= width - DELETE_PICTURE_HEIGHT - editText.getPaddingRight() &&
                            touch_x <= width - editText.getPaddingRight() && touch_y >= top && touch_y <= top + DELETE_PICTURE_HEIGHT) {
                        //光标点在了删除图标上
                        editText.setText("");
                    }
                }
                // Returning false lets the EditText handle the same touch as usual, for focus and
                // cursor placement.
                return false;
            }
        });
    }

    /**
     * Sets Util.isReturn on the back key before the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Util.isReturn = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * dp 转 px
     *
     * @param f dp 值
     * @return 结果为px
     */
    public int dip_to_px(Context context, float f) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 120 dp at density 1.5 gives
        // 180.5, so 180, and at 2.625 gives 315.5, so 315.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (f * density + 0.5f);
    }

    /**
     * Cancels both timers so their tasks stop posting to the Handlers once the activity is gone;
     * purge drops the cancelled tasks from each Timer's queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (timer2 != null) {
            timer2.cancel();
            timer2.purge();
            timer2 = null;
        }
    }

    /**
     * Runs on the Timer's own thread and only posts an empty message, leaving all view work to
     * handler on the main thread.
     */
    public class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }

    }

    /**
     * Same hand-off for the countdown: one message per second to handler2, which updates the code
     * button on the main thread.
     */
    public class MyTimerTask2 extends TimerTask {

        @Override
        public void run() {
            handler2.sendEmptyMessage(0);
        }
    }


}
