package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.custom_view.CircleImageView;
import leica.team.zfam.hxsales.custom_view.MyWebView;
import leica.team.zfam.hxsales.data_model.PersonalInfoModel;
import leica.team.zfam.hxsales.fragment.CartFragment;
import leica.team.zfam.hxsales.fragment.FollowFragment;
import leica.team.zfam.hxsales.fragment.HomeFragment;
import leica.team.zfam.hxsales.fragment.MyFragment;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.NoticeVersionModel;
import leica.team.zfam.hxsales.selector.MyApplication;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.MyNoticeDialog;
import leica.team.zfam.hxsales.util.MyPrivacyTipDialog;
import leica.team.zfam.hxsales.util.MyStyleDialog;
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
 * Extends FragmentActivity so getSupportFragmentManager can host the support-library tab fragments
 * that initFragment swaps.
 */
public class HomeActivity extends FragmentActivity {
    private RelativeLayout rl_bottom_1, rl_bottom_2, rl_bottom_3, rl_bottom_follow; // Bottom buttons
    /**
     * Icon and label of each tab; the selected tab gets the theme green tint and the other three
     * get gray, and every tab handler resets all four pairs.
     */
    private ImageView iv_bottom_1, iv_bottom_2, iv_bottom_3, iv_bottom_follow;
    private TextView tv_bottom_1, tv_bottom_2, tv_bottom_3, tv_bottom_follow;
    /**
     * Each tab fragment stays null until its tab is first selected, then it is added once and
     * afterwards only shown or hidden, so its state survives tab switches.
     */
    public Fragment fragmentOne;
    private Fragment fragmentTwo, fragmentThree, fragmentFollow;
    /**
     * Replaced on every initFragment call because a FragmentTransaction can be committed only
     * once.
     */
    private FragmentTransaction transaction;
    /**
     * Set to the running activity in onCreate and again in getInstance, giving other classes a
     * static route to this screen.
     */
    public static HomeActivity instance = null;
    private Util util_instance = null;
    /**
     * phoneNum comes from the launch intent and may be null; accountPhone is read back from the
     * stored "phoneNum" preference; account_type holds the last account type string taken from the
     * server.
     */
    public String phoneNum, account_type, accountPhone;
    /**
     * Download percentage written by the download thread and read on the main thread when mHandler
     * handles DOWNLOAD.
     */
    private int progress;
    private Dialog mDownloadDialog;
    /**
     * What codes for mHandler: DOWNLOAD refreshes the bar, DOWNLOAD_FINISH starts the installer,
     * GETXML shows the update dialog.
     */
    private static final int DOWNLOAD = 1;
    private static final int DOWNLOAD_FINISH = 2;
    private static final int GETXML = 3;
    /**
     * Set by the download dialog's cancel button; the download loop checks it after writing each
     * chunk and stops before reading the next one.
     */
    private boolean cancelUpdate = false;
    /**
     * Starts empty and is replaced in judge by the model read from the "accountInfo" file; the
     * personal-info requests fill it and save it back to that file.
     */
    private PersonalInfoModel personalInfoModel = new PersonalInfoModel();
    private String fileFatherName = "imagefile";
    /**
     * Cache folder for avatar images, set only by getInstance; while it is null,
     * sendRequestGetPersonalInfo2 skips the cache lookup and the download and loads the avatar
     * straight from its URL.
     */
    private File fileFather;
    private Bitmap bitmap;
    /**
     * Text produced by Util.compressBitmap in onActivityResult and sent by sendRequestupLoadImage.
     */
    private String imageString = "";
    /**
     * Time of the last back press that showed the exit hint; onKeyDown compares against it to
     * detect a second press within two seconds.
     */
    private long exitTime = 0;
    private ProgressBar mProgress;
    /**
     * build_num is the newest build reported by the version check and code is the installed
     * versionCode; onclick passes both to CheckCodeUtil before any tab switch.
     */
    public int build_num;
    /**
     * Set from the version check; only the value 0 opens the update dialog.
     */
    private int bl_lasted;
    public int code = 0;
    private String version_name;
    /**
     * v_url is the download address used by the download thread, msgAndroid the text of the update
     * dialog; mSavePath is set by the download thread and read by installApk.
     */
    private String v_url;
    private String msgAndroid;
    private String mSavePath;
    private TextView tv_dialog_cancel, tv_dialog_sure;
    private LinearLayout ll_privacy_tip, ll_appli;
    private MyWebView myWebView;
    /**
     * isPrivacyTip is 0 until the user accepts the privacy overlay, then 2; NoticeVersion is the
     * last notice version stored from the server; NoticeRecord shows its dialog only while it is 1
     * and becomes 2 after confirmation.
     */
    private int isPrivacyTip, NoticeVersion, NoticeRecord;
    private ImageView img_background;
    private MyStyleDialog myStyleDialog;
    private MyNoticeDialog myNoticeDialog;
    private TextView tv_vip_show;
    private RelativeLayout rl_member_ship_tip;
    private MyPrivacyTipDialog privacyTipDialog;
    /**
     * Shared by sendRequestGetPersonalInfo2 and sendRequestGetPersonalInfo4: each stores the
     * parsed body here on the OkHttp thread, and the runnable it posts reads this field rather
     * than a local copy.
     */
    private JSONObject accountJson;
    /**
     * Filled by sendReqCheckUserRecord from the "status" and "Msg" keys and read in the runnable
     * it posts.
     */
    private String status_check_record, msg_check_record;
    private String image_url;
    private File file;

    private String[] market = {"com.tencent.android.qqdownloader", "com.xiaomi.market", "com.oppo.market",
            "com.heytap.market", "com.bbk.appstore", "com.huawei.appmarket"};

    private String TAG = "HMall@HomeActivity";

    /**
     * Created while the activity is constructed on the main thread, so it is bound to the main
     * looper; the download thread sends it messages so the ProgressBar update and the installer
     * start happen on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWNLOAD:
                    mProgress.setProgress(progress);
                    break;
                case DOWNLOAD_FINISH:
                    installApk();
                    break;
                case GETXML:
                    showNoticeDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created in init, so init must run before any sendRequest method; onCreate calls it right
     * after the views are set up and before the first request.
     */
    private OkHttpClient client;

    /**
     * Posts the installed version to the server and stores what it returns; the update dialog
     * opens only when bl_lasted is 0. Example: a reply with build_num 12 and bl_lasted 0 stores 12
     * for onclick's CheckCodeUtil check and shows the dialog.
     */
    public void sendRequestTestVersion() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("os", "android");
            jsonObject.put("version_code", version_name);
            jsonObject.put("build_num", code);
            // phoneNum can be null here when the launch intent had no phone extra; org.json's put
            // with a null value leaves the key out of the body.
            jsonObject.put("account_phonenum", phoneNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/versions/check")
                .post(body)
                .build();
        // enqueue runs the callbacks on an OkHttp worker thread, which is why every view change
        // below goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body can be read only once, and string() buffers all of it before
                    // parsing.
                    String ss = response.body().string();
                    try {
                        final JSONObject object = new JSONObject(ss);
                        // getInt and getString throw when a key is missing, so the catch returns
                        // without a dialog; fields assigned before the missing key keep their new
                        // values.
                        build_num = object.getInt("build_num");
                        bl_lasted = object.getInt("bl_lasted");
                        v_url = object.getString("v_url");
                        msgAndroid = object.getString("Msg_Android");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Closing before the early return releases the connection even though
                        // parsing failed.
                        response.close();
                        return;
                    }
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Read inside the runnable, where bl_lasted already holds the value
                            // just parsed.
                            if (bl_lasted == 0) {
                                showNoticeDialog();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Used by judge when no "accountInfo" file exists yet: it copies every account field into
     * personalInfoModel, stores the company phone, sets the view visibility from the account type,
     * and saves the model so later launches read the file instead.
     */
    public void sendRequestGetPersonalInfo(String phoneNum) {
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account?account_phonenum=" + phoneNum)
                .get()
                .build();//得到Request对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(HomeActivity.this, "加载失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    try {
                        JSONObject object = new JSONObject(responseText);
                        // The "" + prefix turns each value into a String; any missing key throws
                        // and jumps to the catch, skipping the company phone, the view update and
                        // the save, while fields already copied stay in the model.
                        personalInfoModel.setId("" + object.getString("id"));
                        personalInfoModel.setAccount_phonenum("" + object.getString("account_phonenum"));
                        personalInfoModel.setAccount_name("" + object.getString("account_name"));
                        personalInfoModel.setAccount_head_image_url("" + object.getString("account_head_image_url"));
                        personalInfoModel.setAccount_email("" + object.getString("account_email"));
                        personalInfoModel.setAccount_company("" + object.getString("account_company"));
                        personalInfoModel.setAccount_company_address("" + object.getString("account_company_address"));
                        personalInfoModel.setAccount_register_date("" + object.getString("account_register_date"));
                        personalInfoModel.setAccount_latest_login_date("" + object.getString("account_latest_login_date"));
                        account_type = "" + object.getString("account_type");
                        personalInfoModel.setAccount_type("" + object.getString("account_type"));

                        personalInfoModel.setDetail_name("" + object.getString("detail_name"));
                        personalInfoModel.setDetail_IDnum("" + object.getString("detail_IDnum"));
                        personalInfoModel.setDetail_IDphoto("" + object.getString("detail_IDphoto"));
                        personalInfoModel.setDetail_related_company1("" + object.getString("detail_related_company1"));
                        personalInfoModel.setDetail_related_company2("" + object.getString("detail_related_company2"));
                        personalInfoModel.setDetail_related_company3("" + object.getString("detail_related_company3"));
                        personalInfoModel.setDetail_business_type("" + object.getString("detail_business_type"));

                        personalInfoModel.setDetail_recipient_bank("" + object.getString("detail_recipient_bank"));
                        personalInfoModel.setDetail_recipient_account("" + object.getString("detail_recipient_account"));
                        personalInfoModel.setDetail_recipient_account_number("" + object.getString("detail_recipient_account_number"));
                        personalInfoModel.setDetail_applicate_date("" + object.getString("detail_applicate_date"));
                        personalInfoModel.setDetail_latest_check_date("" + object.getString("detail_latest_check_date"));
                        personalInfoModel.setDetail_check_pass_date("" + object.getString("detail_check_pass_date"));
                        personalInfoModel.setDetail_check_failure_times("" + object.getString("detail_check_failure_times"));
                        String companyPhone = object.getString("company_PhoneNumber");
                        // Kept in SharedPreferences under "company_PhoneNumber" so other screens
                        // can read it without another request.
                        SPUtil.putStringContent(HomeActivity.this, "company_PhoneNumber", companyPhone);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Types "0", "5" and "6" show the application entry and VIP hint,
                                // and "1" to "4" hide them; types "1" to "4" also call
                                // NoticeRecord, and "1" and "2" request the review record.
                                // Example: "2" hides both views, may show the notice dialog, then
                                // calls sendReqCheckUserRecord. Any other value leaves the views
                                // unchanged.
                                if (account_type != null && account_type.equals("0")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.VISIBLE);
                                        tv_vip_show.setVisibility(View.VISIBLE);
                                    }
                                    // Util.view_appli and Util.view_tv_vip_show point at views on
                                    // another screen; they are updated only when set, so both
                                    // places show the same state.
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.VISIBLE);
                                        Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                    }
                                } else if (account_type != null && account_type.equals("1")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.GONE);
                                        tv_vip_show.setVisibility(View.GONE);
                                    }
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.GONE);
                                        Util.view_tv_vip_show.setVisibility(View.GONE);
                                    }
                                    NoticeRecord();
                                    // phoneNum here is the method parameter, which shadows the
                                    // field inside this callback.
                                    sendReqCheckUserRecord(phoneNum + "");
                                } else if (account_type != null && account_type.equals("2")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.GONE);
                                        tv_vip_show.setVisibility(View.GONE);
                                    }
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.GONE);
                                        Util.view_tv_vip_show.setVisibility(View.GONE);
                                    }
                                    NoticeRecord();
                                    sendReqCheckUserRecord(phoneNum + "");
                                } else if (account_type != null && account_type.equals("3")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.GONE);
                                        tv_vip_show.setVisibility(View.GONE);
                                    }
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.GONE);
                                        Util.view_tv_vip_show.setVisibility(View.GONE);
                                    }
                                    NoticeRecord();
                                } else if (account_type != null && account_type.equals("4")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.GONE);
                                        tv_vip_show.setVisibility(View.GONE);
                                    }
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.GONE);
                                        Util.view_tv_vip_show.setVisibility(View.GONE);
                                    }
                                    NoticeRecord();
                                } else if (account_type != null && account_type.equals("5")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.VISIBLE);
                                        tv_vip_show.setVisibility(View.VISIBLE);
                                    }
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.VISIBLE);
                                        Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                    }
                                } else if (account_type != null && account_type.equals("6")) {
                                    if (ll_appli != null) {
                                        ll_appli.setVisibility(View.VISIBLE);
                                        tv_vip_show.setVisibility(View.VISIBLE);
                                    }
                                    if (Util.view_appli != null) {
                                        Util.view_appli.setVisibility(View.VISIBLE);
                                        Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        // Runs on the OkHttp thread right after the runnable is posted, so the
                        // save and the view update can happen in either order.
                        if (util_instance != null) {
                            util_instance.saveModel(personalInfoModel, HomeActivity.this, "accountInfo");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                response.close();
            }
        });
    }

    // Refreshes name, account type and avatar shown on the personal page
    public void sendRequestGetPersonalInfo2(String phoneNum) {
        // Called from onResume: the same account request as above, but the reply is used to
        // refresh the name, type label and avatar views kept in Util, and the full model is not
        // copied.
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account?account_phonenum=" + phoneNum)
                .get()
                .build();//得到Request对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(HomeActivity.this, getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    // Closed right after reading because only the buffered text is used from here
                    // on.
                    response.close();
                    try {
                        accountJson = new JSONObject(responseText);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing "account_name" shows a failure toast and ends the
                                // whole runnable, so the type label and avatar are not updated
                                // either.
                                if (Util.tv_name != null) {
                                    try {
                                        ((TextView) Util.tv_name).setText(accountJson.getString("account_name"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        Util.showText(HomeActivity.this, "获取用户信息失败");
                                        return;
                                    }
                                }
                                try {
                                    // The server value replaces the field only when the field is
                                    // null or empty or holds "0", "3" or "4". Example: a field
                                    // holding "1" stays "1" even if the server now says "2", while
                                    // a field holding "3" takes the server's value.
                                    if (account_type == null && accountJson.getString("account_type") != null) {
                                        account_type = accountJson.getString("account_type") + "";
                                    } else if (account_type != null && account_type.length() == 0 && accountJson.getString("account_type") != null) {
                                        account_type = accountJson.getString("account_type") + "";
                                    } else if (account_type != null && account_type.equals("0") && accountJson.getString("account_type") != null) {
                                        account_type = accountJson.getString("account_type");
                                    } else if (account_type != null && account_type.equals("3") && accountJson.getString("account_type") != null) {
                                        account_type = accountJson.getString("account_type");
                                    } else if (account_type != null && account_type.equals("4") && accountJson.getString("account_type") != null) {
                                        account_type = accountJson.getString("account_type");
                                    }
                                    String companyPhone = accountJson.getString("company_PhoneNumber");
                                    SPUtil.putStringContent(HomeActivity.this, "company_PhoneNumber", companyPhone);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                try {
                                    // The label and visibility follow the server's type directly,
                                    // not the field updated above. Types "0", "5" and "6" show the
                                    // application views; "1" to "4" hide them and call
                                    // NoticeRecord.
                                    if (accountJson.getString("account_type") != null) {
                                        if (accountJson.getString("account_type").equals("0")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("普通用户");
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.VISIBLE);
                                                tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.VISIBLE);
                                                Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                        } else if (accountJson.getString("account_type").equals("1")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("个人会员");
                                            }
                                            // When the cached model's type differs from the
                                            // server's "1", the model is updated and the
                                            // "accountInfo" file is deleted and rewritten.
                                            // Example: cached "3", server "1", so the file now
                                            // holds "1". A null cached type skips the rewrite.
                                            if (personalInfoModel != null && personalInfoModel.getAccount_type() != null && !personalInfoModel.getAccount_type().equals("1")) {
                                                personalInfoModel.setAccount_type(accountJson.getString("account_type") + "");
                                                if (util_instance != null) {
                                                    if (new File(getFilesDir() + "/accountInfo").exists()) {
                                                        new File(getFilesDir() + "/accountInfo").delete();
                                                    }
                                                    util_instance.saveModel(personalInfoModel, HomeActivity.this, "accountInfo");
                                                }
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("2")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("公司会员");
                                            }
                                            if (personalInfoModel != null && personalInfoModel.getAccount_type() != null && !personalInfoModel.getAccount_type().equals("2")) {
                                                personalInfoModel.setAccount_type(accountJson.getString("account_type") + "");
                                                if (util_instance != null) {
                                                    if (new File(getFilesDir() + "/accountInfo").exists()) {
                                                        new File(getFilesDir() + "/accountInfo").delete();
                                                    }
                                                    util_instance.saveModel(personalInfoModel, HomeActivity.this, "accountInfo");
                                                }
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("3")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("个人会员资格正在审核中");
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("4")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("公司会员资格正在审核中");
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("5")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("个人会员被驳回");
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.VISIBLE);
                                                tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.VISIBLE);
                                                Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                        } else if (accountJson.getString("account_type").equals("6")) {
                                            if (Util.tv_account_type != null) {
                                                ((TextView) Util.tv_account_type).setText("公司会员被驳回");
                                            }
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.VISIBLE);
                                                tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.VISIBLE);
                                                Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    return;
                                }
                                // The avatar is refreshed only when the avatar view and
                                // util_instance exist. new File(url).getName() takes the text
                                // after the last slash, so "a/b/abc.png" gives "abc.png", which is
                                // compared with "default.png" and with the cached file names.
                                if (Util.iv_touxiang != null && util_instance != null) {
                                    try {
                                        image_url = accountJson.getString("account_head_image_url");
                                        if (image_url != null && !new File(image_url).getName().equals("default.png")) {
                                            if (fileFather != null && fileFather.exists()) {
                                                File[] files = fileFather.listFiles();
                                                // A cached file with the same name is decoded and
                                                // shown, and the return ends the runnable so no
                                                // download or network load follows.
                                                if (files.length > 0) {
                                                    for (File file : files) {
                                                        if (file.getName() != null && file.getName().equals(new File(image_url).getName())) {
                                                            Bitmap bitmap = util_instance.decodeImageFile(fileFather.getAbsolutePath() + "/" + file.getName());
                                                            if (bitmap != null && Util.iv_touxiang != null) {
                                                                Util.compressBitmap(bitmap, (CircleImageView) Util.iv_touxiang);
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // On a cache miss the image is downloaded into the
                                            // cache folder under its URL's file name while Glide
                                            // loads it from the URL; the next refresh then finds
                                            // it in the cache.
                                            if (util_instance != null && fileFather != null) {
                                                util_instance.UrlDownLoad(image_url, fileFather.getName(), new File(image_url).getName(), HomeActivity.this);
                                            }
                                            Glide.with(HomeActivity.this).load(image_url).into((CircleImageView) Util.iv_touxiang);
                                        } else if (image_url != null && new File(image_url).getName().equals("default.png")) {
                                            if (Util.iv_touxiang != null) {
                                                ((CircleImageView) Util.iv_touxiang).setImageResource(R.drawable.touxiang);
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (Util.iv_touxiang != null) {
                                            ((CircleImageView) Util.iv_touxiang).setImageResource(R.drawable.touxiang);
                                        }
                                    }
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Used by judge when the "accountInfo" file exists: it refreshes only the account type,
     * rewrites the file when the type changed, stores the company phone, and requests the review
     * record for types "1" and "2".
     */
    public void sendRequestGetPersonalInfo3(String phoneNum) {
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account?account_phonenum=" + phoneNum)
                .get()
                .build();//得到Request对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(HomeActivity.this, getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    response.close();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(responseText);
                        account_type = object.getString("account_type") + "";
                        // Example: cached model type "3", server "1": the model becomes "1", the
                        // file is deleted and saved again, then the review record is requested.
                        // When the types match, the file is left as it is.
                        if (account_type != null && personalInfoModel != null && personalInfoModel.getAccount_type() != null && !personalInfoModel.getAccount_type().equals(account_type)) {
                            personalInfoModel.setAccount_type(object.getString("account_type") + "");
                            if (util_instance != null) {
                                if (new File(getFilesDir() + "/accountInfo").exists()) {
                                    new File(getFilesDir() + "/accountInfo").delete();
                                }
                                util_instance.saveModel(personalInfoModel, HomeActivity.this, "accountInfo");
                            }
                        }
                        // Sets the in-memory type even when the cached type was null and the file
                        // rewrite above was skipped.
                        personalInfoModel.setAccount_type(object.getString("account_type") + "");
                        if (account_type != null && account_type.equals("1")) {
                            sendReqCheckUserRecord(phoneNum + "");
                        } else if (account_type != null && account_type.equals("2")) {
                            sendReqCheckUserRecord(phoneNum + "");
                        }
                        String companyPhone = object.getString("company_PhoneNumber");
                        SPUtil.putStringContent(HomeActivity.this, "company_PhoneNumber", companyPhone);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        response.close();
                        if (account_type != null && account_type.equals("1")) {
                            sendReqCheckUserRecord(phoneNum + "");
                        } else if (account_type != null && account_type.equals("2")) {
                            sendReqCheckUserRecord(phoneNum + "");
                        }
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Called when the first tab is tapped: it updates only the application entry and VIP hint
     * visibility, calls NoticeRecord for types "1" to "4", and stores the company phone. The type
     * label, the model and the file are not touched.
     */
    public void sendRequestGetPersonalInfo4(String phoneNum) {
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account?account_phonenum=" + phoneNum)
                .get()
                .build();//得到Request对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(HomeActivity.this, getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    response.close();
                    try {
                        accountJson = new JSONObject(responseText);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (accountJson.getString("account_type") != null) {
                                        if (accountJson.getString("account_type").equals("0")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.VISIBLE);
                                                tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.VISIBLE);
                                                Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                        } else if (accountJson.getString("account_type").equals("1")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("2")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("3")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("4")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.GONE);
                                                tv_vip_show.setVisibility(View.GONE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.GONE);
                                                Util.view_tv_vip_show.setVisibility(View.GONE);
                                            }
                                            NoticeRecord();
                                        } else if (accountJson.getString("account_type").equals("5")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.VISIBLE);
                                                tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.VISIBLE);
                                                Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                        } else if (accountJson.getString("account_type").equals("6")) {
                                            if (ll_appli != null) {
                                                ll_appli.setVisibility(View.VISIBLE);
                                                tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                            if (Util.view_appli != null) {
                                                Util.view_appli.setVisibility(View.VISIBLE);
                                                Util.view_tv_vip_show.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    // A missing "company_PhoneNumber" lands in the catch and shows
                                    // the failure toast, although the visibility has already
                                    // changed.
                                    String companyPhone = accountJson.getString("company_PhoneNumber");
                                    SPUtil.putStringContent(HomeActivity.this, "company_PhoneNumber", companyPhone);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Util.showText(HomeActivity.this, "获取用户信息失败");
                                }
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    //获取个人会员或公司会员审核记录
    public void sendReqCheckUserRecord(String phoneNum) {
        // Requests the membership review record; only status "1" and "2" lead to a long toast each
        // with different text, while "0", any other value or a parse failure show nothing.
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account/record_check?account_phonenum=" + phoneNum)
                .get()
                .build();//得到Request对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    String responseText = response.body().string();
                    response.close();
                    JSONObject object = null;
                    try {
                        object = new JSONObject(responseText);
                        status_check_record = object.getString("status");
                        msg_check_record = object.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                        // A body without "status" or "Msg" ends here, so an earlier
                        // status_check_record value is not replaced.
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both string comparisons are guarded, so a null status shows no
                            // toast.
                            if (status_check_record == null || !status_check_record.equals("0")) {
                                if (status_check_record != null && status_check_record.equals("1")) {
                                    Toast.makeText(HomeActivity.this, "你最近3个月既无业务活动行动也无订单完成，请加油", Toast.LENGTH_LONG).show();
                                } else if (status_check_record != null && status_check_record.equals("2")) {
                                    Toast.makeText(HomeActivity.this, "6个月没有业务活动行动并且没有订单，取消会员资格", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    //上传图片
    public void sendRequestupLoadImage(String phoneNum) {
        // Sends imageString, set by onActivityResult, as the new avatar for the given phone
        // number; only a successful reply gives feedback.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account_phonenum", phoneNum + "");
            // Every "//" in the text is replaced with the fixed token "1234567" before sending.
            // The field itself is overwritten, so a repeated upload sends the already replaced
            // text.
            imageString = imageString.replaceAll("//", "1234567");
            jsonObject.put("head_image_base64", imageString + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account/headimage")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(HomeActivity.this, R.string.upload_image_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The reply body is not read; non-success codes close the response without any
                // message.
                if (response.isSuccessful()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HomeActivity.this, "上传图片成功", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                response.close();
            }
        });
    }

    /**
     * Reads the account's record-time entry; an empty or unreadable body is dropped without any
     * view change.
     */
    public void sendReqRecordTime(String phoneNum) {
        Request request = new Request.Builder()//创建Request 对象
                .url("https://api.shop.example:1203/api/account/record?account_phonenum=" + phoneNum)
                .get()
                .build();//得到Request对象
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    response.close();
                    // Both the null and the empty body return before JSON parsing, which would
                    // otherwise throw on empty text.
                    if (responseText == null) {
                        return;
                    }
                    if (responseText != null && responseText.length() == 0) {
                        return;
                    }
                    JSONObject object = null;
                    try {
                        object = new JSONObject(responseText);
                        String status = object.getString("status");
                        // Both "status" and "Msg" must be present; a missing key lands in the
                        // catch, which only logs.
                        object.getString("Msg");
                        if (status != null && status.equals("0")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before sendRequestTestVersion, which sends code and version_name.
        getAppVersionName();
        changeStatusBarBackground();
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Registering delivers any sticky EventInfo posted earlier to onEvent right away, and
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this);
        setContentView(R.layout.home);
        instance = this;
        util_instance = Util.getInstance();
        // Creates the OkHttp client that every request below uses.
        init();
        // Sets phoneNum and accountPhone, which judge and showNoticeVersion read, so it must come
        // before both.
        getIntentValue();
        // Binds the views that showIsPrivacyTip and the account responses change, so it comes
        // before them.
        initView();
        sendRequestTestVersion();
        judge("accountInfo");
        showIsPrivacyTip();
        showNoticeVersion();
        // Writing "flag" means the first onResume matches none of its tab branches and keeps the
        // home tab chosen on the next line.
        SPUtil.putStringContent(HomeActivity.this, "flag", "flag");
        initFragment(0);
    }

    /**
     * Shows the privacy overlay while the stored value is 0. Accepting hides it, stores 2 so later
     * launches skip it, and runs MyApplication.setUMSDK; declining opens a second dialog. Any
     * non-zero value keeps the overlay hidden.
     */
    private void showIsPrivacyTip() {
        isPrivacyTip = SPUtil.getIntegerByKey(this, "isPrivacyTip");
        if (isPrivacyTip == 0) {
            ll_privacy_tip.setVisibility(View.VISIBLE);
            tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_privacy_tip.setVisibility(View.GONE);
                    SPUtil.putIntegerContent(HomeActivity.this, "isPrivacyTip", 2);
                    MyApplication.setUMSDK(HomeActivity.this);
                }
            });
            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showIsPrivacyTipNo();
                }
            });
        } else {
            ll_privacy_tip.setVisibility(View.GONE);
        }
    }

    /**
     * The first button only closes this dialog and leaves the privacy overlay visible for another
     * look; the second button ends the activity.
     */
    private void showIsPrivacyTipNo() {
        privacyTipDialog = new MyPrivacyTipDialog(HomeActivity.this, R.style.MyDialog);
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
     * Sends the stored notice version and accountPhone through the Retrofit ApiStore; status 0
     * shows the returned URL text in a dialog and stores the returned version, so the next request
     * carries the new one. Example: stored 3, server returns version 4, then 4 is sent next time.
     * Called from onCreate and from the first tab.
     */
    private void showNoticeVersion() {
        NoticeVersion = SPUtil.getIntegerByKey(this, "NoticeVersion");
        Log.d(TAG, "   NoticeVersion == " + NoticeVersion + "  accountPhone == " + accountPhone);
        // A new Retrofit instance is built on every call; the converter maps the JSON reply onto
        // NoticeVersionModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        retrofit2.Call<NoticeVersionModel> call = apiStore.NoticeAlert(accountPhone, String.valueOf(NoticeVersion));
        call.enqueue(new retrofit2.Callback<NoticeVersionModel>() {
            @Override
            public void onResponse(retrofit2.Call<NoticeVersionModel> call, retrofit2.Response<NoticeVersionModel> response) {
                // The null checks cover a reply with no parsable body; a non-zero status leaves
                // the stored version unchanged.
                if (response != null && response.body() != null && response.body().getStatus() == 0) {
                    String msg = response.body().getData().getUrl();
                    NoticeVersion = response.body().getData().getVersion();
                    showMembershipTip(msg);
                    SPUtil.putIntegerContent(HomeActivity.this, "NoticeVersion", NoticeVersion);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<NoticeVersionModel> call, Throwable t) {

            }
        });
    }

    /**
     * Shows the tip bar, the dimmed background and a dialog holding msg. The tip bar hides itself
     * after 2500 ms through mHandler on the main looper, while the dialog and background stay
     * until the confirm button is pressed.
     */
    private void showMembershipTip(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rl_member_ship_tip.setVisibility(View.VISIBLE);
                img_background.setVisibility(View.VISIBLE);
                myStyleDialog = new MyStyleDialog(HomeActivity.this, R.style.MyDialog);
                myStyleDialog.setMsg(msg);
                myStyleDialog.setYesOnclickListener("确认", new MyStyleDialog.onYesOnclickListener() {
                    @Override
                    public void onYesOnclick() {
                        myStyleDialog.dismiss();
                        img_background.setVisibility(View.GONE);
                    }
                });
                myStyleDialog.show();
            }
        });
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                rl_member_ship_tip.setVisibility(View.GONE);
            }
        }, 2500);
    }

    /**
     * Shows the notice dialog only while the stored value is 1; confirming stores 2, so it appears
     * at most once for that value. Callers reach it from UI runnables, where runOnUiThread runs
     * the body at once.
     */
    private void NoticeRecord() {
        NoticeRecord = SPUtil.getIntegerByKey(this, "NoticeRecord");
        if (NoticeRecord == 1) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    myNoticeDialog = new MyNoticeDialog(HomeActivity.this, R.style.MyDialog);
                    myNoticeDialog.setYesOnclickListener("确认", new MyNoticeDialog.onYesOnclickListener() {
                        @Override
                        public void onYesOnclick() {
                            myNoticeDialog.dismiss();
                            img_background.setVisibility(View.GONE);
                            SPUtil.putIntegerContent(HomeActivity.this, "NoticeRecord", 2);
                        }
                    });
                    myNoticeDialog.show();
                    img_background.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void init() {
        client = new OkHttpClient();
    }

    /**
     * Request code 5 brings a picked image from the gallery and 6 a camera thumbnail in the "data"
     * extra; both compress the bitmap into imageString and upload it for phoneNum or, when that is
     * empty, for the cached account phone.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri uri = null;
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                Log.d("SKIP_SYSTEM_PICTURE", "SKIP_SYSTEM_PICTURE");
                // Only cancellation is checked for the gallery result; any other result code goes
                // on to read the returned URI.
                if (resultCode == Activity.RESULT_CANCELED) {
                    Toast.makeText(this, "取消从相册选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                uri = data.getData();
                if (uri != null) {
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        imageString = Util.compressBitmap(bitmap, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                if (imageString != null) {
                    if (phoneNum != null && phoneNum.length() > 0) {
                        sendRequestupLoadImage(phoneNum + "");
                    } else if (personalInfoModel != null && personalInfoModel.getAccount_phonenum() != null) {
                        sendRequestupLoadImage(personalInfoModel.getAccount_phonenum() + "");
                    }
                }
                break;
            case 6:
                // A camera result other than OK returns without a message.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                //获取传递过来的
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                imageString = Util.compressBitmap(bitmap, null);
                if (imageString != null) {
                    if (phoneNum != null && phoneNum.length() > 0) {
                        sendRequestupLoadImage(phoneNum + "");
                    } else if (personalInfoModel != null && personalInfoModel.getAccount_phonenum() != null) {
                        sendRequestupLoadImage(personalInfoModel.getAccount_phonenum() + "");
                    }
                }
                break;
        }

    }

    /**
     * Offers the app-details settings page, built from a package URI of this app, so the user can
     * grant the permission there; the other button shows a toast.
     */
    private void refuseVoicePermissionsDialog() {
        new AlertDialog.Builder(HomeActivity.this)
                .setMessage(R.string.open_camera_permission2)
                .setPositiveButton(R.string.setting, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new AlertDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(HomeActivity.this, "读写权限不被允许", Toast.LENGTH_SHORT).show();
                    }
                })
                .create().show();
    }

    /**
     * The phone extra, when present, is also stored under "phoneNum". accountPhone is always read
     * from that preference, so it keeps the last stored number even when this launch brought none.
     */
    public void getIntentValue() {
        if (getIntent().getStringExtra("手机号") != null) {
            phoneNum = getIntent().getStringExtra("手机号") + "";
            SPUtil.putStringContent(HomeActivity.this, "phoneNum", phoneNum);
        }
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
    }

    /**
     * The cache file in the app's files folder picks the path: without it, the full account fetch
     * plus the record-time request run for phoneNum (only when known); with it, the model is
     * loaded and the lighter type refresh runs for the cached phone.
     */
    public void judge(String fileName) {
        file = new File(getFilesDir() + "/" + fileName);
        if (!file.exists()) {
            if (phoneNum != null) {
                sendRequestGetPersonalInfo(phoneNum);
                sendReqRecordTime(phoneNum);
            }
        } else {
            if (util_instance != null) {
                // readFileFromLocal's result is used as the model; a null result skips both
                // requests and leaves personalInfoModel null.
                personalInfoModel = (PersonalInfoModel) util_instance.readFileFromLocal(HomeActivity.this, "accountInfo");
                if (personalInfoModel != null && personalInfoModel.getAccount_phonenum() != null) {
                    sendRequestGetPersonalInfo3(personalInfoModel.getAccount_phonenum());
                    sendReqRecordTime(personalInfoModel.getAccount_phonenum());
                }
            }
        }
    }

    /**
     * Hides every fragment created so far, then adds the chosen one on first use or shows it
     * again. Example: the first tap on the cart tab hides the home fragment and adds a new
     * CartFragment to fl_body. An index outside 0 to 3 commits with every fragment hidden.
     */
    public void initFragment(int index) {
        transaction = getSupportFragmentManager().beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (fragmentOne == null) {
                    fragmentOne = new HomeFragment();
                    transaction.add(R.id.fl_body, fragmentOne);
                } else {
                    transaction.show(fragmentOne);
                }
                break;
            case 1:
                if (fragmentTwo == null) {
                    fragmentTwo = new MyFragment();
                    transaction.add(R.id.fl_body, fragmentTwo);
                } else {
                    transaction.show(fragmentTwo);
                }
                break;
            case 2:
                if (fragmentThree == null) {
                    fragmentThree = new CartFragment();
                    transaction.add(R.id.fl_body, fragmentThree);
                } else {
                    transaction.show(fragmentThree);
                }
                break;
            case 3:
                if (fragmentFollow == null) {
                    fragmentFollow = new FollowFragment();
                    transaction.add(R.id.fl_body, fragmentFollow);
                } else {
                    transaction.show(fragmentFollow);
                }
                break;
        }
        // commit schedules the change on the main thread instead of applying it at once.
        transaction.commit();
    }

    /**
     * Fragments that were never created are skipped, so the transaction only hides ones already
     * added.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (fragmentOne != null) {
            transaction.hide(fragmentOne);
        }
        if (fragmentTwo != null) {
            transaction.hide(fragmentTwo);
        }
        if (fragmentThree != null) {
            transaction.hide(fragmentThree);
        }
        if (fragmentFollow != null) {
            transaction.hide(fragmentFollow);
        }
    }

    /**
     * Opens the system installer for hmall.apk in the folder the download thread chose, and
     * returns quietly when the file is missing.
     */
    private void installApk() {
        String fileName = "hmall.apk";
        File file = new File(mSavePath, fileName);
        file.getAbsolutePath();
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //4.適配Android 7.0
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "leica.team.zfam.hxsales" + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // On older versions the plain file URI works, and the new-task flag is set with it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Builds the update dialog from msgAndroid with only an update button, which opens the
     * download dialog; outside touches do not close it.
     */
    private void showNoticeDialog() {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this)
                .setTitle(R.string.soft_update_title)
                .setMessage(msgAndroid)
                .setPositiveButton(R.string.soft_update_updatebtn,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                showDownloadDialog();
                            }
                        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The back key press is consumed, and the search key is consumed on its non-down
                // events, so the dialog can only be left through its button.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens an app store page for appPkg through a market URI, limited to marketPkg when given.
     * The new-task flag lets a non-activity context start it. An empty appPkg returns silently,
     * and a failure such as no matching store shows a long toast.
     */
    public static void launchAppDetail(Context ctx, String appPkg, String marketPkg) {
        Log.d("HMall@HomeActivity", "home launchAppDetail " + " appPkg == " + appPkg + "   marketPkg == " + marketPkg);
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ctx, "自动进入应用市场失败，请自行进入应用市场下载更新", Toast.LENGTH_LONG).show();
            Log.d("HMall@HomeActivity", "home e == " + e.toString());
        }
    }

    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    /**
     * Points instance and util_instance at this activity and creates the app-specific external
     * folder named by the argument. Util.createFatherFile then builds the avatar cache folder from
     * it, which sendRequestGetPersonalInfo2 needs before it can look up or save cached images.
     */
    public void getInstance(String dataFatherName) {
        instance = HomeActivity.this;
        util_instance = Util.getInstance();
        File sdcardDir = getExternalFilesDir(dataFatherName);//获取正确的图片路径
        if (!sdcardDir.exists()) {
            sdcardDir.mkdir();
        }
        if (sdcardDir != null && sdcardDir.exists()) {
            if (util_instance != null) {
                fileFather = util_instance.createFatherFile(sdcardDir.getAbsolutePath());
            }
        }
    }

    /**
     * Reads versionCode into code and versionName into version_name from the installed package;
     * the version check sends both.
     */
    public void getAppVersionName() {
        PackageInfo packageInfo = null;
        PackageManager packageManager = this.getApplicationContext().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(this.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // 获取版本号
        code = packageInfo.versionCode;
        //获取版本名称
        version_name = packageInfo.versionName;
    }

    /**
     * Binds the tab, tip and privacy views and loads the privacy page into the web view without
     * cache and with JavaScript on.
     */
    public void initView() {
        ll_appli = (LinearLayout) findViewById(R.id.ll_appli);
        tv_vip_show = (TextView) findViewById(R.id.tv_vip_show);
        rl_member_ship_tip = (RelativeLayout) findViewById(R.id.rl_member_ship_tip);
        img_background = (ImageView) findViewById(R.id.img_background);
        rl_bottom_1 = (RelativeLayout) findViewById(R.id.rl_bottom_one);
        rl_bottom_2 = (RelativeLayout) findViewById(R.id.rl_bottom_two);
        rl_bottom_3 = (RelativeLayout) findViewById(R.id.rl_bottom_three);
        rl_bottom_follow = (RelativeLayout) findViewById(R.id.rl_bottom_follow);
        iv_bottom_1 = (ImageView) findViewById(R.id.iv_bottom_one);
        tv_bottom_1 = (TextView) findViewById(R.id.tv_bottom_one);
        iv_bottom_2 = (ImageView) findViewById(R.id.iv_bottom_two);
        tv_bottom_2 = (TextView) findViewById(R.id.tv_bottom_two);
        iv_bottom_3 = (ImageView) findViewById(R.id.iv_bottom_three);
        tv_bottom_3 = (TextView) findViewById(R.id.tv_bottom_three);
        iv_bottom_follow = (ImageView) findViewById(R.id.iv_bottom_follow);
        tv_bottom_follow = (TextView) findViewById(R.id.tv_bottom_follow);
        ll_privacy_tip = (LinearLayout) findViewById(R.id.ll_privacy_tip);
        tv_dialog_sure = (TextView) findViewById(R.id.tv_dialog_sure);
        tv_dialog_cancel = (TextView) findViewById(R.id.tv_dialog_cancel);
        myWebView = (MyWebView) findViewById(R.id.wv);
        //WebView加载web资源
        WebSettings settings = myWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        //缩放功能
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        myWebView.loadUrl("https://api.shop.example:1203/Image/text/privacyTip_Android.html");
        // The accept and decline buttons stay disabled until the page reports 100 percent
        // progress, so the user cannot answer before the text has loaded.
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    tv_dialog_sure.setEnabled(true);
                    tv_dialog_cancel.setEnabled(true);
                    // 加载完毕
                } else {
                    tv_dialog_sure.setEnabled(false);
                    tv_dialog_cancel.setEnabled(false);
                    //加载中
                }
            }
        });

        myWebView.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                myWebView.getContentHeight();
                myWebView.getScale();
                myWebView.getHeight();
                myWebView.getScrollY();
            }
        });
    }

    /**
     * Two back presses within 2000 ms end the app. Example: a press at 10000 ms stores 10000 and
     * shows the hint; a press at 11500 ms gives a gap of 1500, so the activity finishes and
     * System.exit ends the process; a press at 12500 ms instead would show the hint again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles taps on the four tabs by view id. When CheckCodeUtil.checkCode returns true for the
     * server build and the installed code, no tab changes.
     */
    public void onclick(View v) {
        if (CheckCodeUtil.checkCode(HomeActivity.this, build_num, code)) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_bottom_one:
                // The home tab re-reads the account type for the application views, posts two
                // sticky EventBus events, stores the type under "account_type", shows the home
                // fragment and checks for a new notice.
                if (phoneNum != null && phoneNum.length() > 0) {
                    sendRequestGetPersonalInfo4(phoneNum + "");
                } else if (personalInfoModel != null && personalInfoModel.getAccount_phonenum() != null) {
                    sendRequestGetPersonalInfo4(personalInfoModel.getAccount_phonenum() + "");
                }
                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                EventBus.getDefault().postSticky(new EventInfo("Logistics"));
                iv_bottom_1.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_bottom_1.setTextColor(getResources().getColor(R.color.little_green_theme));
                iv_bottom_2.setColorFilter(Color.GRAY);
                tv_bottom_2.setTextColor(Color.GRAY);
                iv_bottom_3.setColorFilter(Color.GRAY);
                tv_bottom_3.setTextColor(Color.GRAY);
                iv_bottom_follow.setColorFilter(Color.GRAY);
                tv_bottom_follow.setTextColor(Color.GRAY);
                SPUtil.putStringContent(HomeActivity.this, "account_type", account_type);
                initFragment(0);
                showNoticeVersion();
                break;
            case R.id.rl_bottom_two:
                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                // The second and third tabs store the type under "accountType", while the home tab
                // uses "account_type", so readers must use the matching key.
                SPUtil.putStringContent(HomeActivity.this, "accountType", account_type);
                iv_bottom_2.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_bottom_2.setTextColor(getResources().getColor(R.color.little_green_theme));
                iv_bottom_1.setColorFilter(Color.GRAY);
                tv_bottom_1.setTextColor(Color.GRAY);
                iv_bottom_3.setColorFilter(Color.GRAY);
                tv_bottom_3.setTextColor(Color.GRAY);
                iv_bottom_follow.setColorFilter(Color.GRAY);
                tv_bottom_follow.setTextColor(Color.GRAY);
                initFragment(1);
                break;
            case R.id.rl_bottom_three:
                SPUtil.putStringContent(HomeActivity.this, "accountType", account_type);
                iv_bottom_3.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_bottom_3.setTextColor(getResources().getColor(R.color.little_green_theme));
                iv_bottom_1.setColorFilter(Color.GRAY);
                tv_bottom_1.setTextColor(Color.GRAY);
                iv_bottom_2.setColorFilter(Color.GRAY);
                tv_bottom_2.setTextColor(Color.GRAY);
                iv_bottom_follow.setColorFilter(Color.GRAY);
                tv_bottom_follow.setTextColor(Color.GRAY);
                initFragment(2);
                break;
            case R.id.rl_bottom_follow:
                iv_bottom_follow.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_bottom_follow.setTextColor(getResources().getColor(R.color.little_green_theme));
                iv_bottom_1.setColorFilter(Color.GRAY);
                tv_bottom_1.setTextColor(Color.GRAY);
                iv_bottom_2.setColorFilter(Color.GRAY);
                tv_bottom_2.setTextColor(Color.GRAY);
                iv_bottom_3.setColorFilter(Color.GRAY);
                tv_bottom_3.setTextColor(Color.GRAY);
                initFragment(3);
                break;
        }
    }

    /**
     * Builds the progress dialog and starts the download thread. mProgress is set before the
     * thread starts because the thread's first progress message uses it. Cancelling closes the
     * dialog, ends the activity and sets cancelUpdate so the thread stops after its current chunk.
     */
    private void showDownloadDialog() {
        // 构造软件下载对话框
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.soft_update_title);
        // 给下载对话框增加进度条
        final LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.softupdate_progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(R.string.soft_update_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        // 设置取消状态
                        cancelUpdate = true;
                    }
                });
        mDownloadDialog = builder.create();
        mDownloadDialog.setCanceledOnTouchOutside(false);
        mDownloadDialog.show();
        mDownloadDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        // 下载文件
        new downloadApkThread().start();
    }

    // 下载apk的线程
    private class downloadApkThread extends Thread {
        /**
         * Downloads v_url into hmall.apk under the "hmall" folder of the app's external files,
         * only when external storage is mounted, reading 1024 bytes at a time. Progress is count
         * divided by the content length times 100. Example: with a length of 2048 the first read
         * gives 50 and the second 100. A read of zero or fewer bytes sends DOWNLOAD_FINISH and
         * ends the loop.
         */
        public void run() {
            try {
                // 判断SD卡是否存在，并且是否具有读写权限
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File sdStorageDir = getExternalFilesDir(null);
                    String sdPath = sdStorageDir.getPath() + File.separator + "hmall";
                    // 判断文件目录是否存在
                    File file = new File(sdPath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // mSavePath is set here, before the file is written, and installApk later
                    // reads it to find the APK.
                    mSavePath = sdPath + "/";
                    URL url = new URL(v_url);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        conn.connect();
                        // 获取文件大小
                        int length = conn.getContentLength();
                        // 创建输入流
                        is = conn.getInputStream();
                        File apkFile = new File(mSavePath, "hmall.apk");
                        fos = new FileOutputStream(apkFile);
                        int count = 0;
                        // 缓存
                        byte buf[] = new byte[1024];
                        // 写入到文件中
                        do {
                            int numread = is.read(buf);
                            count += numread;
                            // 计算进度条的当前位置
                            progress = (int) (((float) count / length) * 100);
                            // 更新进度条
                            mHandler.sendEmptyMessage(DOWNLOAD);
                            if (numread <= 0) {
                                // 下载完成通知安装
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            // 写入文件
                            fos.write(buf, 0, numread);
                        } while (!cancelUpdate);
                        // 点击取消就停止下载.
                    } finally {
                        // The finally block closes both streams and the connection whether the
                        // loop ended normally, by cancel, or by an IOException.
                        if (fos != null) {
                            fos.close();
                        }
                        if (is != null) {
                            is.close();
                        }
                        conn.disconnect();
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // 取消下载对话框显示
            mDownloadDialog.dismiss();
        }
    }

    /**
     * Re-enables the application entry and the home views held in Util, picks a tab from the
     * "flag" and "flag2" preferences, then refreshes the account name, type and avatar through
     * sendRequestGetPersonalInfo2.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (ll_appli != null) {
            ll_appli.setEnabled(true);
        }
        if (Util.view_home != null) {
            Util.view_home.setEnabled(true);
        }
        if (Util.view_home_two != null) {
            Util.view_home_two.setEnabled(true);
        }
        if (Util.view_home_three != null) {
            Util.view_home_three.setEnabled(true);
        }
        String returnFrom = SPUtil.getStringByKey(HomeActivity.this, "flag");
        String historyOpenedFrom = SPUtil.getStringByKey(HomeActivity.this, "flag2");
        // Returning from HistoryOrderActivity selects the home tab when "flag2" is "homeFragment"
        // (then resets "flag2"), and otherwise the second tab (then resets "flag"); returning from
        // ProductInfoDetailsActivity selects the cart tab. Any other value except "flag",
        // including an empty one, selects home, while "flag" keeps the current tab. Example:
        // "ProductInfoDetailsActivity" opens the cart and stores "flag", so the next resume keeps
        // the cart.
        if (!TextUtils.isEmpty(returnFrom) && returnFrom != null && returnFrom.equals("HistoryOrderActivity")) {
            if (!TextUtils.isEmpty(historyOpenedFrom) && returnFrom != null && historyOpenedFrom.equals("homeFragment")) {
                iv_bottom_1.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_bottom_1.setTextColor(getResources().getColor(R.color.little_green_theme));
                iv_bottom_2.setColorFilter(Color.GRAY);
                tv_bottom_2.setTextColor(Color.GRAY);
                iv_bottom_3.setColorFilter(Color.GRAY);
                tv_bottom_3.setTextColor(Color.GRAY);
                iv_bottom_follow.setColorFilter(Color.GRAY);
                tv_bottom_follow.setTextColor(Color.GRAY);
                initFragment(0);
                SPUtil.putStringContent(HomeActivity.this, "flag2", "flag");
            } else {
                iv_bottom_2.setColorFilter(getResources().getColor(R.color.little_green_theme));
                tv_bottom_2.setTextColor(getResources().getColor(R.color.little_green_theme));
                iv_bottom_1.setColorFilter(Color.GRAY);
                tv_bottom_1.setTextColor(Color.GRAY);
                iv_bottom_3.setColorFilter(Color.GRAY);
                tv_bottom_3.setTextColor(Color.GRAY);
                iv_bottom_follow.setColorFilter(Color.GRAY);
                tv_bottom_follow.setTextColor(Color.GRAY);
                initFragment(1);
                SPUtil.putStringContent(HomeActivity.this, "flag", "flag");
            }
        } else if (!TextUtils.isEmpty(returnFrom) && returnFrom != null && returnFrom.equals("ProductInfoDetailsActivity")) {
            iv_bottom_3.setColorFilter(getResources().getColor(R.color.little_green_theme));
            tv_bottom_3.setTextColor(getResources().getColor(R.color.little_green_theme));
            iv_bottom_1.setColorFilter(Color.GRAY);
            tv_bottom_1.setTextColor(Color.GRAY);
            iv_bottom_2.setColorFilter(Color.GRAY);
            tv_bottom_2.setTextColor(Color.GRAY);
            iv_bottom_follow.setColorFilter(Color.GRAY);
            tv_bottom_follow.setTextColor(Color.GRAY);
            initFragment(2);
            SPUtil.putStringContent(HomeActivity.this, "flag", "flag");
        } else if (TextUtils.isEmpty(returnFrom) || returnFrom == null || !returnFrom.equals("flag")) {
            iv_bottom_1.setColorFilter(getResources().getColor(R.color.little_green_theme));
            tv_bottom_1.setTextColor(getResources().getColor(R.color.little_green_theme));
            iv_bottom_2.setColorFilter(Color.GRAY);
            tv_bottom_2.setTextColor(Color.GRAY);
            iv_bottom_3.setColorFilter(Color.GRAY);
            tv_bottom_3.setTextColor(Color.GRAY);
            iv_bottom_follow.setColorFilter(Color.GRAY);
            tv_bottom_follow.setTextColor(Color.GRAY);
            initFragment(0);
        }
        // Uses phoneNum when present, otherwise the cached account phone; with neither, no refresh
        // request is made.
        if (phoneNum != null && phoneNum.length() > 0) {
            sendRequestGetPersonalInfo2(phoneNum + "");
        } else if (personalInfoModel != null && personalInfoModel.getAccount_phonenum() != null) {
            sendRequestGetPersonalInfo2(personalInfoModel.getAccount_phonenum() + "");
        }
    }

    /**
     * Unregisters from EventBus to match onCreate, clears the static Util references to the avatar
     * and text views so they no longer point at this screen's views, and sets two JudgeUtil fields
     * back to fixed values.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 清空view
        if (Util.iv_touxiang != null) {
            Util.iv_touxiang = null;
        }
        if (Util.tv_name != null) {
            Util.tv_name = null;
        }
        if (Util.tv_phone != null) {
            Util.tv_phone = null;
        }
        if (Util.tv_account_type != null) {
            Util.tv_account_type = null;
        }
        JudgeUtil.judgeIsOrNot = 1;
        JudgeUtil.judgeIsOrNotComMem = 3;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(EventInfo model) {
        model.getmMsg();
    }
}
