/*
 * Runs a form screen for creating, editing, prefilling or viewing one user-unit record:
 * organization, contact, phone, payer, bank, account number and post code, plus a default-account
 * checkbox. The intent extra "faming" picks the mode, and getIntentValue fills and locks the views
 * to match. A Timer fires every 10 ms and posts to a main-thread Handler, which copies each
 * field's text into the matching *_inputValue string and shows or hides that field's clear icon.
 * onclick validates those cached strings rather than the views, then posts them as JSON through
 * OkHttp. The response callback runs off the UI thread and returns to it with runOnUiThread to
 * restore the button, show the server message, set a result code and finish.
 */
package leica.team.zfam.hxsales.activity_base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the touch listener for img_background in view mode and as the checkbox listener
 * that keeps isDefault in step with the box.
 */
public class NewCreateUserComActivity extends Activity implements OnWheelChangedListener
        , CompoundButton.OnCheckedChangeListener
        , View.OnTouchListener {

    /**
     * 用户单位
     */
    private EditText et_organization;
    /**
     * Cached text of et_organization, rewritten by handlerTwo on every timer tick; onclick reads
     * this, so it can trail the view by up to one 10 ms tick, and it stays null until the first
     * tick runs. The other *_inputValue fields below follow the same rule for their own views.
     */
    private String et_organization_inputValue;

    /**
     * 联系人
     */
    private EditText et_contact_person;
    private String et_contact_person_inputValue;

    /**
     * 联系电话
     */
    private EditText et_contact_tel;
    private String et_contact_tel_inputValue;

    /**
     * 付款人
     */
    private EditText et_pay_person;
    private String et_pay_person_inputValue;

    /**
     * 付款账号
     */
    private EditText et_pay_account;
    private String et_pay_account_inputValue;

    /**
     * 邮编
     */
    private EditText et_post_code;
    private String et_post_code_inputValue;

    /**
     * 付款银行
     */
    private AutoCompleteTextView actv_pay_bank;
    private String actv_pay_bank_inputValue;

    /**
     * 设为默认账户
     */
    private CheckBox checkBox;

    /**
     * OkHttpClient接口
     */
    private OkHttpClient client;

    /**
     * 成功/失败
     */
    private String status;
    /**
     * Both are written on the OkHttp callback thread from the response's "status" and "Msg" keys
     * and then read inside the runOnUiThread runnables; msg becomes the toast text.
     */
    private String msg;

    /**
     * 带过来的值,判断创建用户单位还是修改用户单位
     */
    private String intentValue;

    /**
     * 显示标题
     */
    private TextView tv_title;

    /**
     * 字体大小
     */
    private final int TEXTSIZE=17;

    /**
     * 进度条
     */
    private ProgressBar progressBar;

    /**
     * 保存按钮
     */
    private Button btn_save;

    /**
     * 用于存放银行数据
     */
    private List<String> bankList = new ArrayList<>();
    /**
     * Array copy of bankList handed to the ArrayAdapter; stays null when Util.getBanks yields
     * nothing.
     */
    private String[] data_bank;

    /**
     * 手机号码
     */
    private String phoneNum;

    /**
     * 用户编码
     */
    private String user_code;

    /**
     * 查看用户信息显示背景
     */
    private ImageView img_background;

    /**
     * 清除图标
     */
    private Drawable drawable_delete_two;
    /**
     * Used both for the clear icon's bounds and for the size of the tap box that clears a field,
     * so changing it moves both together.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 35;

    /**
     * 定时器和定时器线程操作
     */
    private Timer timerTwo;
    /**
     * Created in initTimerTwo on the main thread, so its messages are handled there even though
     * the Timer fires on its own thread.
     */
    private Handler handlerTwo;

    /**
     * The order matters: the window flag must be requested before setContentView, the views must
     * exist before getIntentValue writes into them, the checkbox listener must be set before
     * getIntentValue calls setChecked so isDefault follows, and the clear drawable must be loaded
     * before the timer starts using it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_create_user_com);
        init();
        initView();
        setCheckBoxListen();
        getIntentValue();
        initData();
        setSelecor();

        getDeleteDrawable();
        editTextOnTouchEvent(et_organization);
        editTextOnTouchEvent(et_contact_person);
        editTextOnTouchEvent(et_contact_tel);
        editTextOnTouchEvent(et_pay_person);
        editTextOnTouchEvent(actv_pay_bank);
        editTextOnTouchEvent(et_pay_account);
        editTextOnTouchEvent(et_post_code);

        // Only the organization field gets the no-space filter; setFilters replaces any filters
        // the layout gave this view.
        setEditTextInhibitInputSpace(et_organization);
        initTimerTwo();
        // Starts the 10 ms refresh at once, so the cached input values are filled shortly after
        // the screen opens.
        sendTimerTaskTwo();
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Matches only when the inserted text is exactly one space: typing " " returns ""
                // and drops it, but pasting "a b" is not equal to " " and passes through whole;
                // returning null keeps the source unchanged.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    /**
     * 改变状态栏颜色
     */
    public void changeStatusBarBackground() {
        getWindow().setStatusBarColor(Color.BLACK);
    }

    /**
     * init
     */
    public void init() {
        // One client is shared by both save requests; it must exist before onclick can send
        // anything.
        client = new OkHttpClient();
    }

    /**
     * initView
     */
    public void initView() {
        tv_title = findViewById(R.id.tv_top);
        et_organization = findViewById(R.id.et_u_organization);
        et_contact_person = findViewById(R.id.et_contact_person);
        et_contact_tel = findViewById(R.id.et_contact_tel);
        et_pay_person = findViewById(R.id.et_pay_person);
        actv_pay_bank = findViewById(R.id.actv_pay_bank);
        et_pay_account = findViewById(R.id.et_pay_account);
        et_post_code = findViewById(R.id.et_post_code);
        checkBox = findViewById(R.id.cb);
        img_background = findViewById(R.id.img_background);
        btn_save = findViewById(R.id.btn_save);
        progressBar = findViewById(R.id.progressbar_circle);
    }

    /**
     * 设置CheckBox监听
     */
    public void setCheckBoxListen() {
        if (checkBox != null) {
            // After this, every checked change, including the one made by getIntentValue in edit
            // mode, rewrites isDefault.
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // isDefault is sent as the userform_bldefault value: "1" when checked, "0" otherwise.
            isDefault = "1";
        } else {
            isDefault = "0";
        }
    }

    /**
     * 接收上一个页面传递过来的值
     */
    public void getIntentValue() {
        // Mode selector; if absent, none of the branches below run and the form stays blank.
        // phoneNum stays null when its extra is missing and is later sent as the text "null"
        // through the "" + concatenation.
        intentValue = getIntent().getStringExtra("faming");
        if (getIntent().getStringExtra("账户手机号") != null) {
            phoneNum = getIntent().getStringExtra("账户手机号");
        }
        // Create mode only relabels the button; every field starts empty.
        if (intentValue != null && intentValue.equals("新建用户信息")) {
            if (btn_save != null) {
                btn_save.setText("创建");
            }
        } else if (intentValue != null && intentValue.equals("修改用户信息")) {
            if (btn_save != null) {
                btn_save.setText("修改");
            }
            if (et_organization != null && getIntent().getStringExtra("用户单位") != null) {
                et_organization.setText("" + getIntent().getStringExtra("用户单位"));
            }
            if (et_contact_person != null && getIntent().getStringExtra("联系人") != null) {
                et_contact_person.setText("" + getIntent().getStringExtra("联系人"));

            }
            if (et_contact_tel != null && getIntent().getStringExtra("联系电话") != null) {
                et_contact_tel.setText("" + getIntent().getStringExtra("联系电话"));
            }
            if (et_pay_person != null && getIntent().getStringExtra("付款人") != null) {
                et_pay_person.setText("" + getIntent().getStringExtra("付款人"));
            }
            if (actv_pay_bank != null && getIntent().getStringExtra("付款银行") != null) {
                actv_pay_bank.setText("" + getIntent().getStringExtra("付款银行"));

            }
            if (et_pay_account != null && getIntent().getStringExtra("付款账号") != null) {
                et_pay_account.setText("" + getIntent().getStringExtra("付款账号"));
            }
            // Any value other than "默认" unchecks the box; setChecked fires onCheckedChanged, so
            // isDefault becomes "1" or "0" to match.
            if (checkBox != null && getIntent().getStringExtra("设为默认账户") != null) {
                if (getIntent().getStringExtra("设为默认账户").equals("默认")) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            // user_code is set only in this edit branch and is the "code" value that
            // sendRequestSave2 sends.
            if (getIntent().getStringExtra("用户编码") != null) {
                user_code = "" + getIntent().getStringExtra("用户编码");
            }
            if (et_post_code != null && getIntent().getStringExtra("邮编") != null) {
                et_post_code.setText("" + getIntent().getStringExtra("邮编"));
            }
        } else if (intentValue != null && intentValue.equals("填充列表")) {
            if (getIntent().getStringExtra("公司名称") != null) {
                if (et_organization != null) {
                    et_organization.setText("" + getIntent().getStringExtra("公司名称"));
                }
            }
            if (getIntent().getStringExtra("联系人") != null) {
                if (et_contact_person != null) {
                    et_contact_person.setText("" + getIntent().getStringExtra("联系人"));
                }
            }
            if (getIntent().getStringExtra("联系方式") != null) {
                if (et_contact_tel != null) {
                    et_contact_tel.setText("" + getIntent().getStringExtra("联系方式"));
                }
            }
            if (getIntent().getStringExtra("付款人") != null) {
                if (et_pay_person != null) {
                    et_pay_person.setText("" + getIntent().getStringExtra("付款人"));
                }
            }
            if (getIntent().getStringExtra("付款银行") != null) {
                if (actv_pay_bank != null) {
                    actv_pay_bank.setText("" + getIntent().getStringExtra("付款银行"));
                }
            }
            if (getIntent().getStringExtra("付款账号") != null) {
                if (et_pay_account != null) {
                    et_pay_account.setText("" + getIntent().getStringExtra("付款账号"));
                }
            }
        } else if (intentValue != null && intentValue.equals("查看用户信息")) {
            // View mode hides and disables the save button, so onclick's save branch cannot run
            // here.
            if (btn_save != null) {
                btn_save.setText("查看");
                btn_save.setVisibility(View.INVISIBLE);
                btn_save.setEnabled(false);
            }
            // The background image is shown and given this activity's onTouch, which consumes its
            // touches.
            img_background.setVisibility(View.VISIBLE);
            img_background.setOnTouchListener(this);

            // A field is filled and disabled only when its extra is present; a missing extra
            // leaves that field empty and editable.
            if (et_organization != null && getIntent().getStringExtra("用户单位") != null) {
                et_organization.setText("" + getIntent().getStringExtra("用户单位"));
                et_organization.setEnabled(false);
            }
            if (et_contact_person != null && getIntent().getStringExtra("联系人") != null) {
                et_contact_person.setText("" + getIntent().getStringExtra("联系人"));
                et_contact_person.setEnabled(false);
            }
            if (et_contact_tel != null && getIntent().getStringExtra("联系电话") != null) {
                et_contact_tel.setText("" + getIntent().getStringExtra("联系电话"));
                et_contact_tel.setEnabled(false);
            }
            if (et_pay_person != null && getIntent().getStringExtra("付款人") != null) {
                et_pay_person.setText("" + getIntent().getStringExtra("付款人"));
                et_pay_person.setEnabled(false);
            }
            if (actv_pay_bank != null && getIntent().getStringExtra("付款银行") != null) {
                actv_pay_bank.setText("" + getIntent().getStringExtra("付款银行"));
                actv_pay_bank.setEnabled(false);
            }
            if (et_pay_account != null && getIntent().getStringExtra("付款账号") != null) {
                et_pay_account.setText("" + getIntent().getStringExtra("付款账号"));
                et_pay_account.setEnabled(false);
            }
            if (et_post_code != null && getIntent().getStringExtra("邮编") != null) {
                et_post_code.setText("" + getIntent().getStringExtra("邮编"));
                et_post_code.setEnabled(false);
            }
        }
    }

    /**
     * 设置点击
     *
     * @param view
     */
    public void onclick(View view) {
        // Dispatches on the id of the clicked view: the save button or the return area.
        switch (view.getId()) {
            case R.id.btn_save:
                if (btn_save != null) {
                    // The button is disabled and the spinner shown before validation; each failing
                    // check below turns them back. onResume relies on the spinner being visible to
                    // leave the button disabled while a request is in flight.
                    btn_save.setEnabled(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Checks run from the post code up to the organization and do not stop at the
                // first failure, so several toasts can be queued on one tap. For example, a post
                // code of "12345" has length 5 and gives "邮编格式不正确".
                if (TextUtils.isEmpty(et_post_code_inputValue)) {
                    Util.showText(NewCreateUserComActivity.this, "邮编不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (!TextUtils.isEmpty(et_post_code_inputValue) && et_post_code_inputValue.length() != 6) {
                    Util.showText(NewCreateUserComActivity.this, "邮编格式不正确");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                // Each check below follows the same pattern: a toast for the empty field, then the
                // button and spinner restored.
                if (TextUtils.isEmpty(et_pay_account_inputValue)) {
                    Util.showText(NewCreateUserComActivity.this, "付款账号不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(actv_pay_bank_inputValue)) {
                    Util.showText(NewCreateUserComActivity.this, "付款银行不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_pay_person_inputValue)) {
                    Util.showText(NewCreateUserComActivity.this, "付款人姓名不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (intentValue != null && intentValue.length() > 0 && intentValue.equals("修改用户信息")) {
                    if (TextUtils.isEmpty(et_contact_tel_inputValue)) {
                        Util.showText(NewCreateUserComActivity.this, "联系电话不能为空");
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(et_contact_tel_inputValue)) {
                        Util.showText(NewCreateUserComActivity.this, "联系电话不能为空");
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                if (TextUtils.isEmpty(et_contact_person_inputValue)) {
                    Util.showText(NewCreateUserComActivity.this, "联系人姓名不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                if (TextUtils.isEmpty(et_organization_inputValue)) {
                    Util.showText(NewCreateUserComActivity.this, "用户单位不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                // A request goes out only when all seven cached values are non-empty and the post
                // code is exactly 6 characters long. Create and prefill modes call
                // sendRequestSave, and edit mode calls sendRequestSave2.
                if (intentValue != null && intentValue.equals("修改用户信息")) {
                    if (!TextUtils.isEmpty(et_organization_inputValue) && !TextUtils.isEmpty(et_contact_person_inputValue)
                            && !TextUtils.isEmpty(et_contact_tel_inputValue) && !TextUtils.isEmpty(et_pay_person_inputValue)
                            && !TextUtils.isEmpty(actv_pay_bank_inputValue) && !TextUtils.isEmpty(et_pay_account_inputValue)
                            && !TextUtils.isEmpty(et_post_code_inputValue) && et_post_code_inputValue.length() == 6) {
                        if (intentValue != null && intentValue.equals("新建用户信息")) {
                            sendRequestSave("" + phoneNum);
                        } else if (intentValue != null && intentValue.equals("修改用户信息")) {
                            sendRequestSave2("" + phoneNum);
                        } else if (intentValue != null && intentValue.equals("填充列表")) {
                            sendRequestSave("" + phoneNum);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(et_organization_inputValue) && !TextUtils.isEmpty(et_contact_person_inputValue)
                            && !TextUtils.isEmpty(et_contact_tel_inputValue) && !TextUtils.isEmpty(et_pay_person_inputValue)
                            && !TextUtils.isEmpty(actv_pay_bank_inputValue) && !TextUtils.isEmpty(et_pay_account_inputValue)
                            && !TextUtils.isEmpty(et_post_code_inputValue) && et_post_code_inputValue.length() == 6) {
                        if (intentValue != null && intentValue.equals("新建用户信息")) {
                            sendRequestSave("" + phoneNum);
                        } else if (intentValue != null && intentValue.equals("修改用户信息")) {
                            sendRequestSave2("" + phoneNum);
                        }
                        else if (intentValue != null && intentValue.equals("填充列表")) {
                            sendRequestSave("" + phoneNum);
                        }
                    }
                }
                break;
            case R.id.rl_return:
                // The keyboard is hidden before finishing; no result code is set on this path, so
                // the caller gets the platform default.
                shutUpSoftKeyBoard();
                finish();
                break;
        }
    }

    /**
     * 新建用户发送请求
     */
    public void sendRequestSave(String phoneNum) {
        // Builds the create payload from the cached input values; each "" + turns a null into the
        // text "null" rather than omitting the key.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account_phonenum", "" + phoneNum);
            jsonObject.put("userform_company", "" + et_organization_inputValue);
            jsonObject.put("userform_postcode", "" + et_post_code_inputValue);
            jsonObject.put("userform_contact", "" + et_contact_person_inputValue);
            jsonObject.put("userform_contact_phonenum", "" + et_contact_tel_inputValue);
            // The userform_paying_account key carries the payer's name from et_pay_person, while
            // the account number goes under userform_paying_account_number.
            jsonObject.put("userform_paying_account", "" + et_pay_person_inputValue);
            jsonObject.put("userform_paying_bank", "" + actv_pay_bank_inputValue);
            jsonObject.put("userform_paying_account_number", "" + et_pay_account_inputValue);
            jsonObject.put("userform_bldefault", "" + isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The string body is encoded as UTF-8 by OkHttp because the media type names no charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/userform")
                .post(requestBody)
                .build();
        // enqueue returns at once and calls back on an OkHttp worker thread, so every view change
        // below is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure restores the button and spinner so the user can tap save
                // again.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(NewCreateUserComActivity.this, "保存失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status skips the parse and goes to the else branch, which reuses
                // onFailure.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so no separate close is needed
                    // on this path.
                    String responseString = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseString);
                        // getString throws when a key is absent, so a missing "status" or a
                        // missing "Msg" is treated like unparseable JSON; note the capital M in
                        // "Msg".
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewCreateUserComActivity.this, "保存失败，请重新请求");
                            }
                        });
                        return;
                    }
                    // Status "0" counts as success; any other value keeps the form open and shows
                    // the server's message.
                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                // The result code tells the caller which mode saved: 100 for
                                // create, 203 for prefill; any other mode finishes without setting
                                // one here.
                                if (intentValue != null && intentValue.equals("新建用户信息")) {
                                    setResult(100);
                                }else if (intentValue != null && intentValue.equals("填充列表")) {
                                    setResult(203);
                                }
                                // The button is left disabled on success because the activity is
                                // closing.
                                finish();
                                Util.showText(NewCreateUserComActivity.this, "" + msg);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewCreateUserComActivity.this, "" + msg);
                            }
                        });
                    }
                } else {
                    // The response is closed first, since its body was never read, and then routed
                    // through the same failure handling with a message such as "Unexpected code
                    // 500"; that message is not shown to the user.
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * 修改用户信息发送请求
     */
    public void sendRequestSave2(String phoneNum) {
        // Builds the update payload: the same userform keys as the create request plus "code" from
        // user_code, so edit mode depends on the "用户编码" extra.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "" + user_code);
            jsonObject.put("account_phonenum", "" + phoneNum);
            jsonObject.put("userform_company", "" + et_organization_inputValue);
            jsonObject.put("userform_postcode", "" + et_post_code_inputValue);
            jsonObject.put("userform_contact", "" + et_contact_person_inputValue);
            jsonObject.put("userform_contact_phonenum", "" + et_contact_tel_inputValue);
            jsonObject.put("userform_paying_account", "" + et_pay_person_inputValue);
            jsonObject.put("userform_paying_bank", "" + actv_pay_bank_inputValue);
            jsonObject.put("userform_paying_account_number", "" + et_pay_account_inputValue);
            jsonObject.put("userform_bldefault", "" + isDefault);
            // The addressform and invoiceform keys are always sent as empty strings.
            jsonObject.put("addressform_contact", "");
            jsonObject.put("addressform_contact_phonenum", "");
            jsonObject.put("addressform_bldefault", "");
            jsonObject.put("addressform_address_region", "");
            jsonObject.put("addressform_address_street", "");
            jsonObject.put("invoiceform_type", "");
            jsonObject.put("invoiceform_title", "");
            jsonObject.put("invoiceform_IDnum", "");
            jsonObject.put("invoiceform_contact_phonenum", "");
            jsonObject.put("invoiceform_account_bank", "");
            jsonObject.put("invoiceform_account_number", "");
            jsonObject.put("invoiceform_bldefault", "");
            jsonObject.put("invoiceform_address_region", "");
            jsonObject.put("invoiceform_address_street", "");
            jsonObject.put("invoiceform_mail_contact", "");
            jsonObject.put("invoiceform_mail_contact_phonenum", "");
            jsonObject.put("invoiceform_mail_address_region", "");
            jsonObject.put("invoiceform_mail_address_street", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/order/update")
                .post(requestBody)
                .build();
        // Same callback structure as sendRequestSave; only the success result code differs.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (btn_save != null) {
                            btn_save.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(NewCreateUserComActivity.this, "保存失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseString = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(responseString);
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewCreateUserComActivity.this, "保存失败，请重新请求");
                            }
                        });
                        return;
                    }
                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                // An update always reports result code 100 on success, the same
                                // code a create in create mode reports.
                                setResult(100);
                                finish();
                                Util.showText(NewCreateUserComActivity.this, "" + msg);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (btn_save != null) {
                                    btn_save.setEnabled(true);
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewCreateUserComActivity.this, "" + msg);
                            }
                        });
                    }
                } else {
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }



    /**
     * 初始化数据
     */
    public void initData() {
        //获取银行
        bankList = Util.getBanks(NewCreateUserComActivity.this);
        // Util.getBanks replaces the initial empty list; the null and size checks leave the bank
        // field without suggestions when nothing comes back.
        if (bankList != null && bankList.size() > 0) {
            // Passing a zero-length array lets toArray allocate one of exactly the list's size.
            data_bank = bankList.toArray(new String[]{});
            if (data_bank != null && data_bank.length > 0) {
                if (actv_pay_bank != null) {
                    // The adapter supplies drop-down suggestions from the bank list while the user
                    // types in actv_pay_bank.
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, data_bank);
                    actv_pay_bank.setAdapter(adapter);
                }
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    public void shutUpSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(NewCreateUserComActivity.this.INPUT_METHOD_SERVICE);
        // The decor view's token belongs to the whole window, so the keyboard is hidden whichever
        // field currently has focus.
        imm.hideSoftInputFromWindow(NewCreateUserComActivity.this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 设置选择框属性
     */
    public void setSelecor() {

    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    /**
     * 查看用户信息时拦截背景上的触摸
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch on img_background in view mode, so those events stop
        // at it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The button is re-enabled on every resume, including the first one right after onCreate,
        // unless a save is still in progress.
        if (btn_save != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
            btn_save.setEnabled(true);
        }
    }

    /**
     * 定时器处理
     */
    public void initTimerTwo() {
        // Timer runs its tasks on a background thread, which is why it only sends a message and
        // leaves view work to handlerTwo.
        timerTwo = new Timer();
        // A Handler built without a Looper binds to the creating thread's looper, here the main
        // thread, so handleMessage may read and change views.
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The snapshot is refreshed on every tick whatever the message, so onclick always
                // sees text at most about 10 ms old.
                et_organization_inputValue = et_organization.getText().toString();
                et_contact_person_inputValue = et_contact_person.getText().toString();
                et_contact_tel_inputValue = et_contact_tel.getText().toString();
                et_pay_person_inputValue = et_pay_person.getText().toString();
                actv_pay_bank_inputValue = actv_pay_bank.getText().toString();
                et_pay_account_inputValue = et_pay_account.getText().toString();
                et_post_code_inputValue = et_post_code.getText().toString();

                // Icon rule for each field: empty means no icon, non-empty and focused shows the
                // gray clear icon, and non-empty but unfocused hides it; so only the focused field
                // with text shows an X.
                if (TextUtils.isEmpty(et_organization_inputValue)) {
                    et_organization.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_organization_inputValue) && et_organization.isFocused()) {
                    et_organization.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_organization_inputValue) && !et_organization.isFocused()) {
                    et_organization.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_contact_person_inputValue)) {
                    et_contact_person.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_contact_person_inputValue) && et_contact_person.isFocused()) {
                    et_contact_person.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_contact_person_inputValue) && !et_contact_person.isFocused()) {
                    et_contact_person.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_contact_tel_inputValue)) {
                    et_contact_tel.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_contact_tel_inputValue) && et_contact_tel.isFocused()) {
                    et_contact_tel.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_contact_tel_inputValue) && !et_contact_tel.isFocused()) {
                    et_contact_tel.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_pay_person_inputValue)) {
                    et_pay_person.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_pay_person_inputValue) && et_pay_person.isFocused()) {
                    et_pay_person.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_pay_person_inputValue) && !et_pay_person.isFocused()) {
                    et_pay_person.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(actv_pay_bank_inputValue)) {
                    actv_pay_bank.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(actv_pay_bank_inputValue) && actv_pay_bank.isFocused()) {
                    actv_pay_bank.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(actv_pay_bank_inputValue) && !actv_pay_bank.isFocused()) {
                    actv_pay_bank.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_pay_account_inputValue)) {
                    et_pay_account.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_pay_account_inputValue) && et_pay_account.isFocused()) {
                    et_pay_account.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_pay_account_inputValue) && !et_pay_account.isFocused()) {
                    et_pay_account.setCompoundDrawables(null, null, null, null);
                }
                if (TextUtils.isEmpty(et_post_code_inputValue)) {
                    et_post_code.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_post_code_inputValue) && et_post_code.isFocused()) {
                    et_post_code.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_post_code_inputValue) && !et_post_code.isFocused()) {
                    et_post_code.setCompoundDrawables(null, null, null, null);
                }
            }
        };
    }

    /**
     * Holds no state of its own; each run just wakes handlerTwo.
     */
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            // The message's what value of 0 is never read; any message triggers a full refresh.
            handlerTwo.sendEmptyMessage(0);
        }
    }

    public void sendTimerTaskTwo() {
        // A delay of 0 and a period of 10 ms mean about 100 refreshes a second until onDestroy
        // cancels the timer.
        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);
    }

    /**
     * 默认银行
     */
    private String isDefault = "0";

    /**
     * 获取删除图标
     */
    @SuppressLint({"NewApi", "ResourceAsColor"})
    public void getDeleteDrawable() {
        // The getDrawable overload that takes a theme needs API 21, which the NewApi suppression
        // covers.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        // setCompoundDrawables draws nothing unless bounds are set; these bounds run from -5 to 35
        // horizontally and 0 to 35 vertically, giving a 40 by 35 pixel icon.
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    /**
     * 自定义控件EditText的点击事件
     */
    public void editTextOnTouchEvent(final EditText editText) {
        // The same listener shape is attached to all seven fields in onCreate.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is tested, so a drag or release in the icon area never clears the
                // field.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int viewWidth = editText.getWidth();
                    int viewHeight = editText.getHeight();
                    float eventX = event.getX();
                    float eventY = event.getY();

                    // Centers the tap box vertically: for a field 100 px high, top = (100 - 35) /
                    // 2 = 32, so y must fall between 32 and 67.
                    int top = (viewHeight - DELETE_PICTURE_HEIGHT_TWO) / 2;

                    // The horizontal box sits just left of the right padding: with width 600 and
                    // padding 20, x must be between 545 and 580. The test uses only this geometry,
                    // so a tap there clears the text whether or not the icon is drawn at that
                    // moment.
                    if (eventX >= (viewWidth - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight()) && eventX <= (viewWidth - editText.getPaddingRight())
                            && eventY >= top && eventY <= (top + DELETE_PICTURE_HEIGHT_TWO)) {
                        editText.setText("");
                    }
                    // The cursor is shown on every press, clear or not.
                    editText.setCursorVisible(true);
                }
                // Returning false lets the EditText go on with its own handling of the touch, such
                // as focusing and placing the cursor.
                return false;
            }
        });
    }

    /**
     * 销毁时停止定时器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(timerTwo!=null){
            // Cancelling stops future ticks; purge drops the cancelled task from the timer's
            // queue, and nulling the field keeps the cancel from being repeated.
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo=null;
        }
    }
}
