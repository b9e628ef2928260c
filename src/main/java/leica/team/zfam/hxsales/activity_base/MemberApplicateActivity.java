/*
 * Runs the form for applying for, or editing, an individual membership. It collects name, email,
 * payee bank details, a recommending company and a delivery address, checks them, and posts them
 * as JSON to the account applicate endpoint with OkHttp. onCreate wires things in a fixed order:
 * it parses the province file on a worker thread for the three-level region picker, creates the
 * client and views, reads intent extras that choose between new and edit mode (edit mode fetches
 * the saved account to prefill the fields), and runs a commission check that shows or hides a
 * link. A Timer ticking every 10 ms copies each field's text into the *_inputValue fields on the
 * main thread and toggles a clear icon, and the submit checks read those copies. The recommending
 * company must be picked from a popup filled by fuzzy-search requests, which the keyword flags,
 * the text watcher and the keyboard-hide listener keep consistent.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.NameAdapter;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.JsonBean;
import leica.team.zfam.hxsales.util.GetJsonDataUtil;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.SoftKeyBoardListener;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//个人会员申请页面
public class MemberApplicateActivity extends Activity {
    private TextView tv_title, tv_return, tv_commission_info;
    /**
     * Its visibility also serves as an in-flight marker: onResume leaves the submit button
     * disabled while it is VISIBLE.
     */
    private ProgressBar progressBar;
    /**
     * btn_sure and btn_cancel belong to the confirm dialog and btn_ok to the submitted dialog;
     * each is looked up again whenever its dialog is built.
     */
    private Button btn_appli_mem, btn_ok, btn_sure, btn_cancel;
    private EditText et_name, et_email, et_recei_name, et_recei_account, et_address_person_phone, et_address, et_select_city;
    /**
     * Snapshots of the matching fields' text, refreshed every 10 ms by handlerTwo. The submit
     * checks in onclick read these copies rather than the views, so they can trail the field by up
     * to one tick. Prefilling from the saved account also writes the delivery snapshots directly.
     */
    private String et_name_inputValue, et_email_inputValue, et_recei_name_inputValue, et_recei_account_inputValue, et_address_person_phone_inputValue, et_address_inputValue,
            et_select_city_region_inputValue;
    private EditText et_address_person, et_recommend;
    private String et_address_person_inputValue, et_recommend_inputValue, actv_recei_bank_inputValue;
    private AutoCompleteTextView actv_recei_bank;
    private ImageView iv_id;
    private TextView tv_address;
    private RelativeLayout rl_recei_account, rl_id;
    private View select_bank_view;
    /**
     * modify_judge and judge come from the 修改 and 个人会员编辑 extras. A non-empty modify_judge routes
     * submit through the confirm dialog and finishes on success, and a non-null judge switches the
     * screen to edit mode. status1 and msg1 are written on the OkHttp thread and read in the UI
     * runnable that follows.
     */
    private String mCurrentProvince, mCurrentCity, mCurrentDistrict, phoneNum, accountType, modify_judge, judge, status1, msg1;
    /**
     * Each dialog field is set to null after its own button dismisses it.
     */
    private Dialog confirmDialog, submittedDialog;
    /**
     * handlerTwo and timerTwo together drive the 10 ms field refresh, and onDestroy cancels
     * timerTwo.
     */
    private Handler handlerTwo;
    private Timer timerTwo;
    private Drawable drawable_delete_two;
    /**
     * Account JSON from sendRequestGetPersonalInfo, assigned on the network thread and read by the
     * runnable it posts to the UI thread.
     */
    private JSONObject object;
    private ArrayList<String> mListPre;
    /**
     * Recommender loaded from the saved account; empty means none was loaded, and keyBoardHide
     * uses that to decide whether the typed text must match the keyword list.
     */
    private String recommendRecord = "";
    /**
     * Size in pixels of the clear icon. It sets both the drawable bounds and the touch hit area in
     * editTextOnTouchEvent, so changing it moves both together.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    private OkHttpClient client;
    /**
     * Instrument models from the intent with repeats removed, kept in first-seen order.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_REQUEST_ID = 22;

    /**
     * Rebuilt on every showPopupWindow call; the search callback dismisses the old one first.
     */
    private PopupWindow popupWindow;
    /**
     * Company names from the last fuzzy search. The popup adapter and the recommend checks in
     * onclick and keyBoardHide all read this list.
     */
    private List<String> keywordList = new ArrayList<>();
    private ListView lv_pup_name;
    /**
     * False when the last search returned length 0, or, if the popup is open at submit, when the
     * recommend text matches no listed name. Submit stops with a message while it is false.
     */
    private boolean isKeyNone = true;
    /**
     * Lets afterTextChanged start a search. It is set false before programmatic setText calls so
     * they do not trigger one, and onTextChanged sets it true again when the text length changes.
     */
    private boolean isKeyWord = true;
    /**
     * Set false only before prefilling the saved recommender, so that one text change skips the
     * search; afterTextChanged then resets it to true.
     */
    private boolean isFirstKeyWord = true;
    /**
     * Length of the text last seen by onTextChanged, or of the item just picked; a change from
     * this value is what re-enables searching.
     */
    private int keyWordSize = 0;
    /**
     * Last fuzzy-search response, parsed on the network thread and read on the UI thread.
     */
    private JSONObject keywordJSON;
    private int keywordLength;

    /**
     * The three lists are index-aligned: options2Items.get(p).get(c) is city c of province p, and
     * options3Items.get(p).get(c) holds that city's districts. initJsonData fills them on a worker
     * thread.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set on the main thread once initJsonData has finished; tv_address opens the picker only
     * after that.
     */
    private boolean isLoaded = false;
    /**
     * Created while the activity is built on the main thread, so its messages run there. It starts
     * the province parse on a new thread and records the outcome, and the picker reads the lists
     * only once isLoaded is set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JudgeUtil.MSG_LOAD_DATA:
                    // Parsing runs off the main thread because it reads and walks the whole
                    // province file; initJsonData posts MSG_LOAD_SUCCESS back here when done.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //初始化数据
                            initJsonData();
                        }
                    }).start();
                    break;

                // initJsonData sends this even after parseData has reported MSG_LOAD_FAILED. In
                // that case the lists are empty or partial, and the picker falls back to empty
                // strings for missing levels.
                case JudgeUtil.MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case JudgeUtil.MSG_LOAD_FAILED:
                    Toast.makeText(MemberApplicateActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //个人会员申请--发送请求
    public void sendRequestMem() {
        //添加请求参数
        Date date = new Date();
        // The applicate date is the device's local time, formatted as year-month-day and 24-hour
        // hours:minutes:seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date_string = simpleDateFormat.format(date);
        JSONObject jsonObject = new JSONObject();
        try {
            // The "" + prefix makes a null phoneNum go out as the text null; the other prefixed
            // values are already strings.
            jsonObject.put("detail_applicate_date", "" + date_string);
            jsonObject.put("account_phonenum", "" + phoneNum);
            jsonObject.put("detail_name", "" + et_name.getText().toString());
            jsonObject.put("detail_mail", "" + et_email.getText().toString());
            // account_type is the fixed literal 3 for this form.
            jsonObject.put("account_type", "" + "3");
            jsonObject.put("detail_business_type", "");
            jsonObject.put("detail_recipient_account", "" + et_recei_name.getText().toString());
            jsonObject.put("detail_recipient_account_number", "" + et_recei_account.getText().toString());
            jsonObject.put("detail_recipient_bank", "" + actv_recei_bank.getText().toString());
            jsonObject.put("detail_related_company1", "");
            jsonObject.put("recommender", et_recommend.getText().toString());
            jsonObject.put("detail_delivery_name", et_address_person.getText().toString());
            jsonObject.put("detail_delivery_phonenum", et_address_person_phone.getText().toString());
            jsonObject.put("detail_delivery_address_region", et_select_city.getText().toString());
            jsonObject.put("detail_delivery_address_street", et_address.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object serialized as application/json. If a put had thrown, the
        // keys added before it are still sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder().url("https://api.store.example:1203/api/account/applicate").post(requestBody).build();
        // enqueue runs the call on OkHttp's threads, so every branch below switches back with
        // runOnUiThread before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure re-enables submit and hides the spinner so the user can try
                // again.
                MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //恢复可点击
                        if (btn_appli_mem != null) {
                            btn_appli_mem.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(MemberApplicateActivity.this, "个人会员申请失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply is read. Any other status goes to the final else.
                if (response.isSuccessful()) {
                    // string() reads the whole body. The reply is expected to be JSON carrying
                    // status and Msg as strings.
                    final String result = response.body().string();
                    try {
                        JSONObject jsonObject1 = new JSONObject(result);
                        // getString throws when "status" or "Msg" is missing, and the callback
                        // then shows the failure and returns.
                        status1 = jsonObject1.getString("status");
                        msg1 = jsonObject1.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showApplyFailed();
                        return;
                    }
                    // Status 0 means accepted. On this path the submit button stays disabled, and
                    // the screen then either finishes or shows the blocking submitted dialog.
                    if (status1.equals("0")) {
                        MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                //发送粘性事件
                                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                                //隐藏软键盘
                                shutUpSoftKeyBoard();
                                Util.showText(MemberApplicateActivity.this, "" + msg1);
                                //编辑个人会员时,将判断条件修改为2
                                if (judge != null && judge.length() > 0) {
                                    // Set only when the 个人会员编辑 extra was present.
                                    JudgeUtil.judgeIsOrNot = 2;
                                }
                                //如果是修改个人会员申请则返回
                                if (modify_judge != null && modify_judge.length() > 0) {
                                    // Edit-of-application mode closes at once. A null or empty
                                    // modify_judge falls through to the submitted dialog, whose
                                    // button returns result 18.
                                    finish();
                                } else if (modify_judge == null) {
                                    //弹出提示框
                                    initAlertDialogTwo();
                                } else if (modify_judge != null && modify_judge.length() == 0) {
                                    //弹出提示框
                                    initAlertDialogTwo();
                                }
                            }
                        });
                    } else {
                        // Any other status is a rejection: the server's Msg is shown and the form
                        // becomes usable again.
                        MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //恢复可点击
                                if (btn_appli_mem != null) {
                                    btn_appli_mem.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                //隐藏软键盘
                                shutUpSoftKeyBoard();
                                Util.showText(MemberApplicateActivity.this, "" + msg1);
                            }
                        });
                    }
                } else {
                    // Closed here because the body is never read on this path.
                    response.close();
                    showApplyFailed();
                }
            }
        });
    }

    /**
     * Shared failure path for a non-2xx reply or a reply whose JSON lacks status or Msg. It resets
     * the UI the same way as a network failure.
     */
    private void showApplyFailed() {
        MemberApplicateActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btn_appli_mem != null) {
                    btn_appli_mem.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                Util.showText(MemberApplicateActivity.this, "个人会员申请失败，请重新请求");
            }
        });
    }

    //模糊查询公司名称
    private void fuzzySearch(String searchString) {
        // The search text is URL-encoded with Uri.encode so spaces and Chinese characters survive
        // in the query string. The focus listener sends an empty string here.
        Request request = new Request.Builder().url("https://api.store.example:1203/api/relatedcompany/fuzzysearch?strCompanyName=" + Uri.encode(searchString)).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(MemberApplicateActivity.this, getString(R.string.failed_require_anew));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    // Closed right after reading, since only the text is needed.
                    response.close();
                    try {
                        keywordJSON = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The list is rebuilt and the popup reopened on the UI thread, because
                    // keywordList backs the adapter and the popup is a view.
                    MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // length drives isKeyNone and CompanyNameList supplies the
                                // entries. If either key is missing, getInt or getJSONArray throws
                                // before clear(), so the old list stays as it was.
                                keywordLength = keywordJSON.getInt("length");
                                JSONArray jsonArray = keywordJSON.getJSONArray("CompanyNameList");
                                keywordList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String name = jsonArray.getString(i);
                                    keywordList.add(name);
                                }
                                //length为0，代表没有搜索结果
                                if (keywordLength == 0) {
                                    // Zero results marks the recommend text as unmatched, and
                                    // submit later reports that.
                                    isKeyNone = false;
                                } else {
                                    isKeyNone = true;
                                }
                                // The old popup is closed before showPopupWindow builds a new one,
                                // so only one is on screen.
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                                showPopupWindow();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    response.close();
                }
            }
        });
    }

    //显示PopupWindow
    private void showPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(MemberApplicateActivity.this).inflate(R.layout.item_pup_name, null);
        // measure(0, 0) measures with unspecified size and gives the layout's natural width and
        // height. Those values place the popup above the field, while the popup itself is created
        // MATCH_PARENT wide.
        contentView.measure(0, 0);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();

        /**  创建PopupWindow对象，指定宽度和高度 */
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        lv_pup_name = (ListView) contentView.findViewById(R.id.lv_pup_name);
        NameAdapter nameAdapter = new NameAdapter(MemberApplicateActivity.this, keywordList);
        lv_pup_name.setAdapter(nameAdapter);
        lv_pup_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing isKeyWord and setting keyWordSize to the picked name's length means the
                // setText below does not change the length seen by onTextChanged, so
                // afterTextChanged starts no new search. Example: picking a 6-character name sets
                // keyWordSize to 6, setText makes s.length() 6, and isKeyWord stays false.
                isKeyWord = false;
                keyWordSize = keywordList.get(position).length();
                //点击得到对应文本
                et_recommend_inputValue = MemberApplicateActivity.this.keywordList.get(position);
                // The remembered pick is what keyBoardHide later compares the field against. An
                // entry containing 没有符合 is not accepted as a company, so picking it clears both
                // the pick and the field.
                if (et_recommend_inputValue.contains("没有符合")) {
                    et_recommend_inputValue = "";
                    et_recommend.setText("");
                } else {
                    et_recommend.setText(et_recommend_inputValue);
                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setTouchable(true);
        // The popup is made non-focusable after the constructor made it focusable, so the
        // recommend field keeps focus and keyboard input while the list shows. INPUT_METHOD_NEEDED
        // lets the popup sit alongside the open keyboard.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Returning false passes every touch on to the popup's own views, such as list item
        // clicks.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.beijing));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //获取editText在屏幕中的位置
        int[] locations = new int[2];
        //获取在整个屏幕内的绝对坐标
        et_recommend.getLocationOnScreen(locations);
        // Centers the content over the field horizontally and places its top one content-height
        // above the field's top. Example: a field at x 100, 600 wide, with top at 900, and content
        // 400 wide and 200 tall, gives x = 100 + 300 - 200 = 200 and y = 700.
        popupWindow.showAtLocation(et_recommend, Gravity.NO_GRAVITY, locations[0] + et_recommend.getWidth() / 2 - width / 2, locations[1] - height);
    }

    //获取个人信息
    public void sendRequestGetPersonalInfo(String str_phoneNum) {
        // The phone number goes into the query as given, without encoding. In edit mode this runs
        // from getIntentValue.
        Request request = new Request.Builder().url("https://api.store.example:1203/api/account?account_phonenum=" + str_phoneNum).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(MemberApplicateActivity.this, getString(R.string.get_personal_info_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    response.close();
                    try {
                        // Parsed on the network thread; a parse error skips the whole UI update.
                        object = new JSONObject(result);
                        MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //姓名
                                if (et_name != null) {
                                    // For name, email, bank, payee and account, the text null or
                                    // NULL shows as empty. A missing key returns from the whole
                                    // runnable, so the fields after it are not filled.
                                    try {

                                        String mem_name = "" + object.getString("detail_name");
                                        if (mem_name.equals("null")) {
                                            et_name.setText("");
                                        } else if (mem_name.equals("NULL")) {
                                            et_name.setText("");
                                        } else {
                                            et_name.setText("" + object.getString("detail_name"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                                //邮箱
                                if (et_email != null) {
                                    try {
                                        String mem_email = "" + object.getString("detail_mail");
                                        if (mem_email.equals("null")) {
                                            et_email.setText("");
                                        } else if (mem_email.equals("NULL")) {
                                            et_email.setText("");
                                        } else {
                                            et_email.setText("" + object.getString("detail_mail"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                                //开户行
                                if (actv_recei_bank != null) {
                                    try {
                                        String mem_recei_bank = "" + object.getString("detail_recipient_bank");
                                        if (mem_recei_bank.equals("null")) {
                                            actv_recei_bank.setText("");
                                        } else if (mem_recei_bank.equals("NULL")) {
                                            actv_recei_bank.setText("");
                                        } else {
                                            actv_recei_bank.setText("" + object.getString("detail_recipient_bank"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                                //收款人
                                if (et_recei_name != null) {
                                    try {
                                        String mem_recei_name = "" + object.getString("detail_recipient_account");
                                        if (mem_recei_name.equals("null")) {
                                            et_recei_name.setText("");
                                        } else if (mem_recei_name.equals("NULL")) {
                                            et_recei_name.setText("");
                                        } else {
                                            et_recei_name.setText("" + object.getString("detail_recipient_account"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                                //收款帐号
                                if (et_recei_account != null) {
                                    try {
                                        String mem_recei_account = "" + object.getString("detail_recipient_account_number");
                                        if (mem_recei_account.equals("null")) {
                                            et_recei_account.setText("");
                                        } else if (mem_recei_account.equals("NULL")) {
                                            et_recei_account.setText("");
                                        } else {
                                            et_recei_account.setText("" + object.getString("detail_recipient_account_number"));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }

                                //推荐公司
                                if (et_recommend != null) {
                                    try {
                                        // From here on, a missing key skips only its own field. A
                                        // non-empty recommender clears isFirstKeyWord so its
                                        // setText starts no fuzzy search, and it is kept in
                                        // recommendRecord for keyBoardHide.
                                        recommendRecord = object.getString("recommender");
                                        if (recommendRecord != null && !TextUtils.isEmpty(recommendRecord)) {
                                            isFirstKeyWord = false;
                                            et_recommend.setText(recommendRecord);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //收货人
                                if (et_address_person != null) {
                                    try {
                                        et_address_person_inputValue = object.getString("detail_delivery_name");
                                        // Delivery values are also written to the snapshot fields
                                        // and are skipped when empty or the text null. The timer
                                        // overwrites these snapshots with the field text on its
                                        // next tick.
                                        if (et_address_person_inputValue != null && !TextUtils.isEmpty(et_address_person_inputValue) && !et_address_person_inputValue.equals("null")) {
                                            et_address_person.setText(et_address_person_inputValue);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //收货人手机号
                                if (et_address_person_phone != null) {
                                    try {
                                        et_address_person_phone_inputValue = object.getString("detail_delivery_phonenum");
                                        if (et_address_person_phone_inputValue != null && !TextUtils.isEmpty(et_address_person_phone_inputValue) && !et_address_person_phone_inputValue.equals("null")) {
                                            et_address_person_phone.setText(et_address_person_phone_inputValue);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //收货地址省市区
                                if (et_select_city != null) {
                                    try {
                                        et_select_city_region_inputValue = object.getString("detail_delivery_address_region");
                                        if (et_select_city_region_inputValue != null && !TextUtils.isEmpty(et_select_city_region_inputValue) && !et_select_city_region_inputValue.equals("null")) {
                                            et_select_city.setText(et_select_city_region_inputValue);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //收货地址街道
                                if (et_address != null) {
                                    try {
                                        et_address_inputValue = object.getString("detail_delivery_address_street");
                                        if (et_address_inputValue != null && !TextUtils.isEmpty(et_address_inputValue) && !et_address_inputValue.equals("null")) {
                                            et_address.setText(et_address_inputValue);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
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

    //弹出定义的弹框(确认修改)
    public void initAlertDialog() {
        // 定义布局对象
        View view = LayoutInflater.from(MemberApplicateActivity.this).inflate(R.layout.defined_dialog_layout, null);
        // 弹出对话框
        confirmDialog = new AlertDialog.Builder(MemberApplicateActivity.this).create();
        // 弹出对话框的方法
        confirmDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // Dismissing by any route other than the sure button restores submit and hides the
        // spinner, because the sure button removes this listener first.
        confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //恢复可点击
                if (btn_appli_mem != null) {
                    btn_appli_mem.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
        // 弹出框外部不能被触摸
        confirmDialog.setCanceledOnTouchOutside(false);

        // When Util.isLiving reports false, the method returns before show() and the content setup
        // below.
        if (!Util.isLiving(MemberApplicateActivity.this)) {
            return;
        }
        // The custom layout, size, background and gravity are applied after show(), because an
        // AlertDialog builds its own content when first shown and would replace a view set
        // earlier.
        confirmDialog.show();

        // 设置布局
        confirmDialog.getWindow().setContentView(view);

        //设置对话框的宽高
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dip_to_px(MemberApplicateActivity.this, 250), dip_to_px(MemberApplicateActivity.this, 120));
        // 250 by 120 dp converted to pixels; dip_to_px shows the rounding.
        confirmDialog.getWindow().setLayout(layoutParams.width, layoutParams.height);

        // 设置弹窗背景
        confirmDialog.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background);
        //设置弹窗位置居中显示
        confirmDialog.getWindow().setGravity(Gravity.CENTER);

        //取消
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        //确定
        btn_sure = (Button) view.findViewById(R.id.btn_sure);

        // Cancel acts only while the dialog is showing and the activity is alive. It resets both
        // buttons and the spinner, and the dismiss listener then runs the same reset again.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Util.isShowing(confirmDialog) && Util.isLiving(MemberApplicateActivity.this)) {
                    confirmDialog.dismiss();
                    confirmDialog = null;
                    //恢复可点击
                    if (btn_sure != null) {
                        btn_sure.setEnabled(true);
                    }
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // Sure disables itself at once, so a second tap cannot send a second request.
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击设置为不可点击，防止重复点击
                if (btn_sure != null) {
                    btn_sure.setEnabled(false);
                }
                if (Util.isShowing(confirmDialog) && Util.isLiving(MemberApplicateActivity.this)) {
                    // Removing the dismiss listener keeps submit disabled and the spinner visible
                    // while sendRequestMem runs; its callbacks restore them.
                    confirmDialog.setOnDismissListener(null);
                    confirmDialog.dismiss();
                    confirmDialog = null;
                }
                //发送请求
                sendRequestMem();
            }
        });
    }

    //申请提交后的弹框,屏蔽返回键
    public void initAlertDialogTwo() {
        // 定义布局对象
        View view = LayoutInflater.from(MemberApplicateActivity.this).inflate(R.layout.defined_dialog_layout_six, null);
        // 弹出对话框
        submittedDialog = new AlertDialog.Builder(MemberApplicateActivity.this).create();
        // 弹出对话框的方法
        submittedDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        submittedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        // 弹出框外部不能被触摸
        submittedDialog.setCanceledOnTouchOutside(false);

        if (!Util.isLiving(MemberApplicateActivity.this)) {
            return;
        }
        submittedDialog.setCanceledOnTouchOutside(false);
        // Shown before the key listener and content are set; the content is replaced after show()
        // for the same reason as in initAlertDialog.
        submittedDialog.show();
        // Back is consumed on key-down and search on the other key actions. All other keys pass
        // through, so the sure button is the way out.
        submittedDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Returning true for the back key uses up the event so the dialog stays open.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        //屏蔽返回键等
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    //屏蔽搜索键
                    return true;
                }
                return false;
            }
        });

        // 设置布局
        submittedDialog.getWindow().setContentView(view);

        //设置对话框的宽高
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dip_to_px(MemberApplicateActivity.this, 250), dip_to_px(MemberApplicateActivity.this, 120));
        submittedDialog.getWindow().setLayout(layoutParams.width, layoutParams.height);

        // 设置弹窗背景
        submittedDialog.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background);
        //设置弹窗位置居中显示
        submittedDialog.getWindow().setGravity(Gravity.CENTER);

        //确定
        btn_ok = (Button) view.findViewById(R.id.btn_sure);

        // The sure button disables itself, closes the dialog and finishes with result code 18 for
        // the caller.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击设置为不可点击，防止重复点击
                if (btn_ok != null) {
                    btn_ok.setEnabled(false);
                }
                if (Util.isShowing(submittedDialog) && Util.isLiving(MemberApplicateActivity.this)) {
                    submittedDialog.dismiss();
                    submittedDialog = null;
                }
                //返回成为会员界面
                setResult(18);
                finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set through the window before any content is added.
        changeStatusBarBackground();
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //注册事件总线
        EventBus.getDefault().register(this);
        // Content is set after requestWindowFeature, which the platform requires to be called
        // before any content is added.
        setContentView(R.layout.mem_appli);

        // Starts the background province parse early; the picker needs the data only once
        // tv_address is tapped.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);
        // init must come before getIntentValue, which may call sendRequestGetPersonalInfo using
        // client. initView must also come first, since getIntentValue writes to tv_return,
        // btn_appli_mem and et_address_person_phone.
        init();
        initView();
        getIntentValue();
        //检查佣金信息
        sendReqCheckUserCommissionInfo(phoneNum);

        // The drawable must exist before the timer starts, because each tick may attach it to a
        // field.
        getDeleteDrawable();
        editTextOnTouchEvent(et_name);
        editTextOnTouchEvent(et_email);
        editTextOnTouchEvent(et_select_city);
        editTextOnTouchEvent(actv_recei_bank);
        editTextOnTouchEvent(et_recei_name);
        editTextOnTouchEvent(et_recei_account);
        editTextOnTouchEvent(et_recommend);
        editTextOnTouchEvent(et_address_person);
        editTextOnTouchEvent(et_address_person_phone);
        editTextOnTouchEvent(et_address);
        //调用定时器
        initTimerTwo();
        // initTimerTwo must run first: sendTimerTaskTwo schedules on timerTwo, and each tick posts
        // to handlerTwo.
        sendTimerTaskTwo();
        //监听软键盘的显示和关闭
        SoftKeyBoardListener.setListener(MemberApplicateActivity.this, onSoftKeyBoardChangeListener);
        //焦点监听
        et_recommend.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus runs a search with empty text, which fills and shows the list;
                // losing focus closes the popup.
                if (hasFocus) {
                    fuzzySearch("");
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        });
    }

    //解析省市区数据
    private void initJsonData() {
        //解析数据
        ArrayList<JsonBean> jsonBean = parseData(new GetJsonDataUtil().getJson(this, "province.json"));
        // If parsing failed, options1Items may be empty or partial, and the loops below build
        // matching city and district lists for whatever was parsed.
        options1Items = jsonBean;
        // For each province, cityList collects the city names and province_AreaList one district
        // list per city, which keeps options2Items and options3Items aligned with options1Items.
        // Example: a province with city A (districts a1, a2) and city B (no districts) adds [A, B]
        // and [[a1, a2], []].
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCitylist().size(); c++) {
                String cityName = jsonBean.get(i).getCitylist().get(c).getName();
                cityList.add(cityName);
                ArrayList<String> city_AreaList = new ArrayList<>();
                for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {
                    String aName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getName();
                    city_AreaList.add(aName);
                }
                province_AreaList.add(city_AreaList);
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);
    }

    //Gson 解析
    public ArrayList<JsonBean> parseData(String result) {
        // Each array element is turned back into text and mapped onto JsonBean with Gson. Any
        // error, including a non-object element for which optJSONObject gives null, ends the loop,
        // reports MSG_LOAD_FAILED, and returns the beans read so far.
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray myJson = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < myJson.length(); i++) {
                JSONObject provinceJSON = myJson.optJSONObject(i);
                JsonBean entity = gson.fromJson(provinceJSON.toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_FAILED);
        }
        return detail;
    }

    //检查佣金信息
    public void sendReqCheckUserCommissionInfo(String phone) {
        //创建一个Request
        Request request = new Request.Builder().url("https://api.store.example:1203/api/account/commission/check?account_phonenum=" + phone).get().build();
        // Status 0 shows the commission link and 1 hides it; any other value leaves it as the
        // layout set it.
        MemberApplicateActivity.this.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(MemberApplicateActivity.this, "检查佣金信息失败，请重新获取");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String result = response.body().string();
                    //关闭response
                    response.close();

                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // A missing status key lands in the catch below and shows the retry
                        // message, the same as a bad reply.
                        final String status = jsonObject.getString("status");

                        MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //0显示佣金信息,1隐藏
                                if (status != null && status.equals("0")) {
                                    tv_commission_info.setVisibility(View.VISIBLE);
                                } else if (status != null && status.equals("1")) {
                                    tv_commission_info.setVisibility(View.GONE);
                                }

                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                        //关闭response
                        response.close();
                        MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(MemberApplicateActivity.this, "检查佣金信息失败，请重新获取");
                            }
                        });

                    }

                } else {
                    //关闭response
                    response.close();
                    MemberApplicateActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showText(MemberApplicateActivity.this, "检查佣金信息失败，请重新获取");
                        }
                    });
                }
            }
        });
    }

    //初始化OkHttpClient
    public void init() {
        // One client serves all four requests, so this must run before any of them.
        client = new OkHttpClient();
    }

    //获取intent的值
    public void getIntentValue() {
        //获取用户手机号
        if (getIntent().getStringExtra("用户手机号") != null) {
            phoneNum = getIntent().getStringExtra("用户手机号");
        }
        //获取账户类型
        if (getIntent().getStringExtra("账户类型") != null) {
            accountType = getIntent().getStringExtra("账户类型");
        }
        //获取仪器型号
        if (getIntent().getStringArrayListExtra("仪器型号集合") != null) {
            mListPre = getIntent().getStringArrayListExtra("仪器型号集合");
        }

        // Copies models into mList, skipping repeats; for example [A, B, A] becomes [A, B].
        if (mListPre != null && mListPre.size() > 0) {
            for (int i = 0; i < mListPre.size(); i++) {
                if (mList != null && !mList.contains(mListPre.get(i))) {
                    mList.add(mListPre.get(i));
                }
            }
        }

        //判断修改
        if (getIntent().getStringExtra("修改") != null) {//修改个人会员申请
            modify_judge = getIntent().getStringExtra("修改");
        }
        // Edit mode relabels the buttons and loads the saved account. A new application only
        // prefills the delivery phone with the account phone.
        if (getIntent().getStringExtra("个人会员编辑") != null) {
            judge = getIntent().getStringExtra("个人会员编辑");
            //修改返回字
            if (tv_return != null) {
                tv_return.setText("返回");
            }
            //修改申请字
            if (btn_appli_mem != null) {
                btn_appli_mem.setText("修改");
            }
            //获取个人信息
            sendRequestGetPersonalInfo("" + phoneNum);
        } else {//申请成为个人会员
            et_address_person_phone.setText(phoneNum);
        }
    }

    //设置状态栏背景
    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    //将需要的控件初始化
    public void initView() {
        tv_title = (TextView) findViewById(R.id.tv_setting_top);
        tv_return = (TextView) findViewById(R.id.tv_return);
        tv_commission_info = (TextView) findViewById(R.id.tv_commission_info);
        btn_appli_mem = (Button) findViewById(R.id.btn_appli);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);
        et_name = (EditText) findViewById(R.id.et1);
        et_email = (EditText) findViewById(R.id.et2);
        et_address_person = (EditText) findViewById(R.id.et_address_person);
        et_address_person_phone = (EditText) findViewById(R.id.et_address_person_phone);
        et_address = (EditText) findViewById(R.id.et_address);
        et_select_city = (EditText) findViewById(R.id.et_select_city);
        tv_address = (TextView) findViewById(R.id.tv_address);

        // 推荐商家
        et_recommend = (EditText) findViewById(R.id.et_recommend);
        actv_recei_bank = (AutoCompleteTextView) findViewById(R.id.actv_recei_bank);
        rl_recei_account = (RelativeLayout) findViewById(R.id.rl_recei_account);
        et_recei_name = (EditText) findViewById(R.id.et_recei_person);
        et_recei_account = (EditText) findViewById(R.id.et_recei_account);
        select_bank_view = findViewById(R.id.view10);

        //监听推荐商家输入框
        et_recommend.addTextChangedListener(keyWord);
    }

    //初始化定时器
    public void initTimerTwo() {
        // timerTwo runs on its own thread, so the handler created here on the main thread does all
        // the view work.
        timerTwo = new Timer();
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick copies all nine form fields into their snapshots. For each field it
                // shows the clear icon only when the field is non-empty and focused. Example: a
                // focused name field with text gets drawable_delete_two on its right, and blurring
                // or emptying it removes the icon on the next tick.
                et_name_inputValue = et_name.getText().toString();
                et_email_inputValue = et_email.getText().toString();
                et_recei_name_inputValue = et_recei_name.getText().toString();
                et_recei_account_inputValue = et_recei_account.getText().toString();
                actv_recei_bank_inputValue = actv_recei_bank.getText().toString();
                et_address_person_inputValue = et_address_person.getText().toString();
                et_address_person_phone_inputValue = et_address_person_phone.getText().toString();
                et_address_inputValue = et_address.getText().toString();
                et_select_city_region_inputValue = et_select_city.getText().toString();
                /********************************姓名********************************/
                if (TextUtils.isEmpty(et_name_inputValue)) {
                    et_name.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_name_inputValue) && et_name.isFocused()) {
                    et_name.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_name_inputValue) && !et_name.isFocused()) {
                    et_name.setCompoundDrawables(null, null, null, null);
                }
                /********************************邮箱********************************/
                if (TextUtils.isEmpty(et_email_inputValue)) {
                    et_email.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_email_inputValue) && et_email.isFocused()) {
                    et_email.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_email_inputValue) && !et_email.isFocused()) {
                    et_email.setCompoundDrawables(null, null, null, null);
                }
                /********************************开户行********************************/
                if (TextUtils.isEmpty(actv_recei_bank_inputValue)) {
                    actv_recei_bank.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(actv_recei_bank_inputValue) && actv_recei_bank.isFocused()) {
                    actv_recei_bank.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(actv_recei_bank_inputValue) && !actv_recei_bank.isFocused()) {
                    actv_recei_bank.setCompoundDrawables(null, null, null, null);
                }
                /********************************个人收款人********************************/
                if (TextUtils.isEmpty(et_recei_name_inputValue)) {
                    et_recei_name.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_recei_name_inputValue) && et_recei_name.isFocused()) {
                    et_recei_name.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_recei_name_inputValue) && !et_recei_name.isFocused()) {
                    et_recei_name.setCompoundDrawables(null, null, null, null);
                }
                /********************************个人收款帐号********************************/
                if (TextUtils.isEmpty(et_recei_account_inputValue)) {
                    et_recei_account.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_recei_account_inputValue) && et_recei_account.isFocused()) {
                    et_recei_account.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_recei_account_inputValue) && !et_recei_account.isFocused()) {
                    et_recei_account.setCompoundDrawables(null, null, null, null);
                }
                /********************************收货人********************************/
                if (TextUtils.isEmpty(et_address_person_inputValue)) {
                    et_address_person.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_address_person_inputValue) && et_address_person.isFocused()) {
                    et_address_person.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_address_person_inputValue) && !et_address_person.isFocused()) {
                    et_address_person.setCompoundDrawables(null, null, null, null);
                }
                /********************************手机号码********************************/
                if (TextUtils.isEmpty(et_address_person_phone_inputValue)) {
                    et_address_person_phone.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_address_person_phone_inputValue) && et_address_person_phone.isFocused()) {
                    et_address_person_phone.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_address_person_phone_inputValue) && !et_address_person_phone.isFocused()) {
                    et_address_person_phone.setCompoundDrawables(null, null, null, null);
                }
                /********************************所在地区********************************/
                if (TextUtils.isEmpty(et_select_city_region_inputValue)) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_select_city_region_inputValue) && et_select_city.isFocused()) {
                    et_select_city.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_select_city_region_inputValue) && !et_select_city.isFocused()) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                }
                /********************************详细地址********************************/
                if (TextUtils.isEmpty(et_address_inputValue)) {
                    et_address.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_address_inputValue) && et_address.isFocused()) {
                    et_address.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_address_inputValue) && !et_address.isFocused()) {
                    et_address.setCompoundDrawables(null, null, null, null);
                }
            }
        };
    }

    //发送定时器
    public void sendTimerTaskTwo() {
        // The first run starts with no delay, then repeats every 10 ms until onDestroy cancels the
        // timer.
        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);//不延时，每隔10毫秒执行一次
    }

    //获取图片删除的图标
    public void getDeleteDrawable() {
        // Tinted gray. setBounds makes it 50 px wide (from -5 to 45) and 45 px tall, which
        // setCompoundDrawables needs because it draws with the bounds as set.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    //给editText添加监听以处理点击删除图片的事件
    public void editTextOnTouchEvent(final EditText editText) {
        // Returning false at the end lets the EditText still handle the touch normally for focus
        // and cursor placement.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int editText_width = editText.getWidth();
                    int editText_height = editText.getHeight();
                    float touch_x = event.getX();
                    float touch_y = event.getY();
                    int picture_left, picture_right, picture_top, picture_buttom;
                    // The hit box is a DELETE_PICTURE_HEIGHT_TWO square, centred vertically and
                    // ending at the right padding. Example: a field 600 by 100 with 20 px right
                    // padding gives top 27, bottom 72, left 535 and right 580, so a down touch at
                    // (550, 50) clears the text.
                    picture_top = (editText_height - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    picture_buttom = picture_top + DELETE_PICTURE_HEIGHT_TWO;
                    picture_left = editText_width - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight();
                    //editText的宽减去右侧内边距
                    picture_right = editText_width - editText.getPaddingRight();
                    if (touch_x >= picture_left) {
                        if (touch_x <= picture_right) {
                            if (touch_y >= picture_top) {
                                if (touch_y <= picture_buttom) {
                                    editText.setText("");
                                }
                            }
                        }
                    }
                    // The cursor is made visible on every down touch, whether or not the text was
                    // cleared.
                    editText.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    //点击事件
    public void onclick(View view) {
        // Four ids are handled below; any other view passed in does nothing.
        switch (view.getId()) {
            case R.id.btn_appli://申请会员
                //设置Button不可点击
                if (btn_appli_mem != null) {
                    // Submit is disabled and the spinner shown before validation, and every
                    // failing check below undoes both.
                    btn_appli_mem.setEnabled(false);
                }
                //显示进度条
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // While the popup is open, isKeyNone ends true only if the recommend text equals a
                // listed name, and an empty list leaves it unchanged. Example: with list [X, Y]
                // and text Y, it becomes false at i 0 and then true at i 1.
                if (popupWindow != null && popupWindow.isShowing()) {
                    for (int i = 0; i < keywordList.size(); i++) {
                        if (et_recommend.getText().toString().equals(keywordList.get(i))) {
                            isKeyNone = true;
                            break;
                        } else {
                            isKeyNone = false;
                        }
                    }
                }
                // An empty recommend field passes this match check and is then caught by the later
                // 请填写推荐公司 branch.
                if (et_recommend.getText().toString().equals("")) {
                    isKeyNone = true;
                }
                // The checks run in order: recommend match, email empty, email format, name,
                // delivery name, delivery phone, street and region, then recommend empty. The
                // first failure shows its message and stops.
                if (!isKeyNone) {
                    //隐藏软键盘
                    shutUpSoftKeyBoard();
                    Util.showText(MemberApplicateActivity.this, "没有符合要求的公司,请在列表中选择");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_email_inputValue)) {
                    Util.showText(MemberApplicateActivity.this, "邮箱不能为空");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (!TextUtils.isEmpty(et_email_inputValue) && !Util.checkEmail(et_email_inputValue)) {
                    Util.showText(MemberApplicateActivity.this, "邮箱格式不正确");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_name_inputValue)) {
                    Util.showText(MemberApplicateActivity.this, "姓名不能为空");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_address_person_inputValue)) {
                    Util.showText(MemberApplicateActivity.this, "收货人不能为空");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_address_person_phone_inputValue)) {
                    Util.showText(MemberApplicateActivity.this, "手机号码不能为空");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_address_inputValue) || TextUtils.isEmpty(et_select_city.getText().toString())) {
                    Util.showText(MemberApplicateActivity.this, "注册地址不能为空");
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_recommend.getText().toString()) || et_recommend.getText().toString().equals("")) {
                    //恢复可点击
                    if (btn_appli_mem != null) {
                        btn_appli_mem.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    //隐藏软键盘
                    shutUpSoftKeyBoard();
                    Util.showText(MemberApplicateActivity.this, "请填写推荐公司");
                } else if (modify_judge != null && modify_judge.length() > 0) {
                    // Editing an existing application asks for confirmation first, and the
                    // dialog's sure button sends the request.
                    shutUpSoftKeyBoard();
                    initAlertDialog();
                } else {
                    //记录通知标记
                    SPUtil.putIntegerContent(MemberApplicateActivity.this, "NoticeRecord", 1);
                    //隐藏软键盘
                    shutUpSoftKeyBoard();
                    //发送请求
                    sendRequestMem();
                }
                break;

            case R.id.rl_return:
                //隐藏软键盘
                shutUpSoftKeyBoard();
                finish();
                break;
            case R.id.tv_address:
                // The picker needs the parsed province lists, so until MSG_LOAD_SUCCESS a tap only
                // shows a wait toast.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(MemberApplicateActivity.this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
                }
                //隐藏软键盘
                shutUpSoftKeyBoard();
                break;
            case R.id.tv_commission_info:
                // Opens the commission info screen in view mode for this account's phone.
                Intent intent_my_commission_info = new Intent(MemberApplicateActivity.this, AppliCommissionInfoActivity.class);
                //添加参数
                intent_my_commission_info.putExtra("账户手机号", "" + phoneNum);
                intent_my_commission_info.putExtra("查看", "查看");
                startActivity(intent_my_commission_info);
                break;
        }
    }

    //隐藏软键盘
    public void shutUpSoftKeyBoard() {
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(MemberApplicateActivity.this.getWindow().getDecorView().getWindowToken(), 0);    //强制隐藏键盘
    }

    private void showPickerView() { // 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCurrentProvince = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                // Each level falls back to an empty string when its list is empty, and the three
                // names are joined without separators. Example: picking indices 1, 0 and 2 writes
                // province 1's name, then its city 0, then that city's district 2 into
                // et_select_city.
                mCurrentCity = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                mCurrentDistrict = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";
                String address = mCurrentProvince + mCurrentCity + mCurrentDistrict;
                et_select_city.setText(address);
            }
        })
                .setTitleText("")//标题文字
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();
        // The three lists must stay index-aligned as initJsonData builds them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request code is handled. A grant opens a capture intent if some app can
        // take it, and a denial offers the settings screen.
        if (requestCode == CAMERA_PERMISSION_REQUEST_ID) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(this.getPackageManager()) != null) {
                    // Any photo result comes back with request code 0x06.
                    startActivityForResult(intent, 0x06);
                }
            } else {
                refuseCameraPermissionsDialog();
            }
        }
    }

    /**
     * 拒绝相机权限Dialog
     */
    private void refuseCameraPermissionsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.open_camera_permission)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // Settings opens at this app's details page through a package: URI.
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MemberApplicateActivity.this, "No permission for android.permission.CAMERA", Toast.LENGTH_SHORT).show();
                    }
                })
                .create()
                .show();
    }

    //恢复rl_id、btn_appli_mem可点击
    @Override
    protected void onResume() {
        super.onResume();

        // Coming back to this screen re-enables the submit button, unless a request is still being
        // sent.
        if (rl_id != null) {
            rl_id.setEnabled(true);
        }
        if (btn_appli_mem != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
            btn_appli_mem.setEnabled(true);
        }
    }

    //软键盘收起时校验推荐公司
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {

        }

        @Override
        public void keyBoardHide(int height) {
            // There are three cases on keyboard close. A picked name that the user has since
            // edited is cleared. With no saved recommender and no pick, the text is cleared unless
            // it equals a listed name, and an empty list keeps it. Text containing 没有符合 is
            // cleared. Each case clears isKeyWord first so its setText does not search.
            if ((!TextUtils.isEmpty(et_recommend.getText().toString()) && et_recommend_inputValue != null)
                    && !et_recommend_inputValue.equals(et_recommend.getText().toString())) {
                isKeyWord = false;
                et_recommend.setText("");
            } else if (TextUtils.isEmpty(recommendRecord) && et_recommend_inputValue == null) {
                for (int i = 0; i < keywordList.size(); i++) {
                    if (et_recommend.getText().toString().equals(keywordList.get(i))) {
                        return;
                    } else if (i == keywordList.size() - 1) {
                        isKeyWord = false;
                        et_recommend.setText("");
                    }
                }
            } else if (et_recommend.getText().toString().contains("没有符合")) {
                isKeyWord = false;
                et_recommend.setText("");
            }

            // The popup closes whichever case applied.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    private TextWatcher keyWord = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null && s.length() > 0) {
                // Only a length change re-enables searching, so a setText with the same length as
                // keyWordSize keeps isKeyWord false. Empty text leaves both values untouched.
                if (keyWordSize != s.length()) {
                    isKeyWord = true;
                }
                keyWordSize = s.length();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A search runs only when both flags allow it, and resetting isFirstKeyWord afterwards
            // means only the one prefill change is skipped.
            if (isKeyWord && isFirstKeyWord == true) {
                fuzzySearch(s.toString());
            }
            isFirstKeyWord = true;
        }
    };


    /**
     * Converts dp to pixels using the display density, adding 0.5 so the cast rounds to nearest.
     * Example: density 2.0 turns 250 into 500.5, cast to 500, and 120 into 240.
     */
    public int dip_to_px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);
        // Cancelling the timer stops the 10 ms ticks, which would otherwise keep posting to
        // handlerTwo after the screen is gone.
        if (timerTwo != null) {
            //删除此Timer任务队列中的所有任务且该Timer对象中所有已完成的任务的数量也会变成0
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }
        if (mHandler != null) {
            //将 msg 对象从全局消息列队中清除掉，并且将 msg 相关的资源资源释放回 msg 对象池中
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    //粘性事件订阅方法，@Subscribe(sticky = true)标注在这个方法上,使其成为粘性的
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo eventInfo) {
        // Gives the class the @Subscribe method that EventBus.register requires. The sticky
        // vipRegister event posted on success is delivered here on the main thread, and this reads
        // its message.
        String msg = eventInfo.getmMsg();
    }

    //子类TimerTaskTwo
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts an empty message and leaves the view work
            // to handlerTwo.
            handlerTwo.sendEmptyMessage(0);
        }
    }
}
