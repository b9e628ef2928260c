/*
 * Lets the user create, edit or view one delivery address: receiver name, phone number, a
 * province/city/district region picked from a three-level picker, a street address and a
 * default-address flag. onCreate posts a message that makes a background thread parse a bundled
 * province JSON file into three index-aligned lists, and the region picker opens only after the
 * load-success message sets isLoaded. A Timer ticks every 10 ms and, through a main-thread
 * Handler, copies each field's text into the *_inputValue fields and shows a clear icon on the
 * focused non-empty field. The save click validates those copies, not the views, and builds the
 * request from them. Saving posts JSON with OkHttp to an add or an update endpoint, chosen by the
 * intent's mode extra; each request failure path re-enables the save button and hides the progress
 * bar, while success sets result 200 and finishes.
 */
package leica.team.zfam.hxsales.activity_base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.JsonBean;
import leica.team.zfam.hxsales.util.GetJsonDataUtil;
import leica.team.zfam.hxsales.util.JudgeUtil;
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

/**
 * Acts as the checkbox listener, so toggling the checkbox sets isDefault. It is also the touch
 * listener of the view-mode overlay, whose onTouch swallows every touch.
 */
public class NewCreateReceiverActivity extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener{
    private TextView tv_title, tv_select_city;
    private OkHttpClient client;
    private EditText et_receiver, et_more_addr, et_phone_num, et_select_city;
    /**
     * isDefault holds "0" or "1" and is sent as addressform_bldefault. status and msg are written
     * on the OkHttp callback thread and read later inside runOnUiThread runnables. addr_code is
     * filled only in edit mode, and phoneNum only when the previous screen passed the account
     * phone extra.
     */
    private String status, msg, intentValue, isDefault = "0", addr_code, phoneNum;
    private CheckBox checkBox;
    private Button btn_save;
    private ProgressBar progressBar;
    /**
     * Snapshots of the four fields, refreshed on every timer tick by handlerTwo. Validation and
     * both request bodies read these snapshots instead of the views. They stay null until the
     * first tick has run.
     */
    private String et_receiver_inputValue, et_more_addr_inputValue, et_phone_num_inputValue, et_select_city_inputValue;
    /**
     * Size in pixels of the clear icon. It sets the drawable's bounds and also the touch hit area
     * in editTextOnTouchEvent, so both places change together.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    private Drawable drawable_delete_two;
    private Timer timerTwo;
    private Handler handlerTwo;
    private FrameLayout img_background;
    private RelativeLayout rl_tuCen;

    /**
     * The three picker lists are index-aligned: options2Items.get(p) holds the city names of
     * province p, and options3Items.get(p).get(c) holds the area names of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private boolean isLoaded = false;
    private String mCurrentProvince, mCurrentCity, mCurrentDistrict;

    /**
     * Created during construction on the main thread, so its messages run on the UI thread. The
     * load message only starts a worker thread, which keeps file parsing off the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JudgeUtil.MSG_LOAD_DATA:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;
                case JudgeUtil.MSG_LOAD_SUCCESS:
                    // This is the only place isLoaded becomes true, and it gates showPickerView in
                    // onclick.
                    isLoaded = true;
                    break;
                case JudgeUtil.MSG_LOAD_FAILED:
                    Toast.makeText(NewCreateReceiverActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };


    /**
     * Runs on the worker thread started by MSG_LOAD_DATA and appends to options2Items and
     * options3Items. It finishes by posting MSG_LOAD_SUCCESS back to the main thread.
     */
    private void initJsonData() {//解析数据
        //  获取json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");

        // If parsing throws, parseData posts MSG_LOAD_FAILED but still returns the entries parsed
        // so far. This method then posts success anyway, so the picker opens with that partial or
        // empty data.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For each province, a city-name list and a matching list of area lists are built.
        // Example: a province with cities X (areas a, b) and Y (area c) adds [X, Y] to
        // options2Items and [[a, b], [c]] to options3Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCitylist().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCitylist().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getName();
                    city_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);

    }

    /**
     * Each array element is turned back into a string and mapped by Gson one at a time. Any
     * exception, such as a non-object element making optJSONObject return null, ends the loop. It
     * then posts the failure message and returns the entries already added.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_FAILED);
        }
        return detail;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the flag as the string "1" or "0" because it is sent as a string field in the
        // request JSON.
        if (isChecked) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_create_receiver);
        // The message is queued and only handled after onCreate returns, so the JSON loading
        // starts once the views are set up.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);//发送执行initdata的handler
        init();
        initView();
        // The listener is registered before getIntentValue, so when edit mode pre-checks the
        // checkbox from the extra, onCheckedChanged fires and isDefault becomes "1".
        setCheckBoxListen();
        getIntentValue();
        // The drawable must exist before the timer starts, because the timer's handler assigns it
        // to the fields.
        getDeleteDrawable();

        editTextOnTouchEvent(et_receiver);
        editTextOnTouchEvent(et_phone_num);
        editTextOnTouchEvent(et_more_addr);
        editTextOnTouchEvent(et_select_city);

        // initTimerTwo must come first: it creates handlerTwo, which every MyTimerTaskTwo run
        // posts to. Creating that handler here, on the main thread, makes the field checks run on
        // the UI thread.
        initTimerTwo();
        sendTimerTaskTwo();
    }

    public void changeStatusBarBackground(){
        Window _window = getWindow();
        // setStatusBarColor needs API 21 or higher.
        _window.setStatusBarColor(Color.BLACK);
    }

    public void init() {
        client = new OkHttpClient();
    }

    public void initView() {
        tv_title = findViewById(R.id.tv_top);
        img_background = findViewById(R.id.img_background);
        // Inflated without a parent and attached only in view mode. Its touch listener is this
        // activity's onTouch, which consumes every touch, so the overlay blocks taps on what it
        // covers.
        rl_tuCen = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tu_cen, null);
        rl_tuCen.setOnTouchListener(this);

        et_receiver = findViewById(R.id.et_receiver);
        et_phone_num = findViewById(R.id.et_phone);
        tv_select_city = findViewById(R.id.tv_select_city);
        et_select_city = findViewById(R.id.et_select_city);
        et_more_addr = findViewById(R.id.et_rec_addr);
        checkBox = findViewById(R.id.cb);
        btn_save = findViewById(R.id.btn_save);
        progressBar = findViewById(R.id.progressbar_circle);
    }

    public void setCheckBoxListen() {
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * The mode comes from the "faming" extra, and three values are recognised: create, edit and
     * view. Any other value, or none, leaves the button text from the layout and the fields empty,
     * and onclick then sends no request.
     */
    public void getIntentValue() {
        intentValue = getIntent().getStringExtra("faming");
        if (intentValue != null && intentValue.equals("新建地址")) {
            if (btn_save != null) {
                btn_save.setText("创建");
            }
        } else if (intentValue != null && intentValue.equals("修改地址")) {
            if (btn_save != null) {
                btn_save.setText("修改");
            }

            // Edit mode pre-fills each field only when both the view and its extra exist, so a
            // missing extra leaves that field empty.
            if (et_receiver != null && getIntent().getStringExtra("收货人") != null) {
                et_receiver.setText("" + getIntent().getStringExtra("收货人"));
            }

            if (et_phone_num != null && getIntent().getStringExtra("手机号码") != null) {
                et_phone_num.setText("" + getIntent().getStringExtra("手机号码"));
            }

            if (et_select_city != null && getIntent().getStringExtra("省市区地址") != null) {
                et_select_city.setText("" + getIntent().getStringExtra("省市区地址"));
            }

            if (et_more_addr != null && getIntent().getStringExtra("街道地址") != null) {
                et_more_addr.setText("" + getIntent().getStringExtra("街道地址"));
            }

            if (checkBox != null && getIntent().getStringExtra("设为默认地址") != null) {
                // Only the exact string "1" checks the box; setChecked goes through
                // onCheckedChanged, which keeps isDefault in step.
                if ((getIntent().getStringExtra("设为默认地址")).equals("1")) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            if (getIntent().getStringExtra("地址编码") != null) {
                // Sent as "code" by sendRequestSave2. If the extra is missing, addr_code stays
                // null and the "" + concatenation writes the text "null" into the body.
                addr_code = "" + getIntent().getStringExtra("地址编码");
            }
        } else if (intentValue != null && intentValue.equals("查看地址")) {
            if (btn_save != null) {
                btn_save.setText("查看");
                // Hiding and disabling the button means view mode never reaches the save branch of
                // onclick.
                btn_save.setVisibility(View.INVISIBLE);
                btn_save.setEnabled(false);
            }
            if (img_background != null) {
                //在背景上覆盖一层拦截点击的布局
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );

                if (rl_tuCen != null) {
                    rl_tuCen.setX(0);
                    rl_tuCen.setY(0);
                }
                // Inserting at index 1 puts the overlay after the frame's first child in drawing
                // order. It covers that child, while any later children stay drawn above it.
                img_background.addView(rl_tuCen, 1, layoutParams);
            }

            if (et_receiver != null && getIntent().getStringExtra("收货人") != null) {
                et_receiver.setText("" + getIntent().getStringExtra("收货人"));
                // View mode both fills and disables each field that has an extra, so even with the
                // overlay removed they could not be edited.
                et_receiver.setEnabled(false);
            }

            if (et_phone_num != null && getIntent().getStringExtra("手机号码") != null) {
                et_phone_num.setText("" + getIntent().getStringExtra("手机号码"));
                et_phone_num.setEnabled(false);
            }

            if (et_select_city != null && getIntent().getStringExtra("省市区地址") != null) {
                et_select_city.setText("" + getIntent().getStringExtra("省市区地址"));
                et_select_city.setEnabled(false);
            }

            if (et_more_addr != null && getIntent().getStringExtra("街道地址") != null) {
                et_more_addr.setText("" + getIntent().getStringExtra("街道地址"));
                et_more_addr.setEnabled(false);
            }
        }

        // Read in every mode. The save branch of onclick needs phoneNum to be non-null before it
        // sends either request.
        String str_phoneNum = getIntent().getStringExtra("账户手机号");//上一页传的
        if (str_phoneNum != null) {
            phoneNum = str_phoneNum;
        }
    }

    @SuppressLint("NonConstantResourceId")
    public void onclick(View view) {
        // Dispatches clicks by view id: back closes the screen, save validates and submits, and
        // the region row opens the picker.
        switch (view.getId()) {
            case R.id.rl_return:
                shutUpSoftKeyBoard();
                finish();
                break;

            case R.id.btn_save:
                // The button is disabled and the spinner shown before validation, which blocks
                // repeated taps. Each failed check below restores both.
                if (btn_save != null) {
                    btn_save.setEnabled(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Checks run in order (street, region, phone, receiver), and only the first empty
                // one is reported. They read the timer snapshots, which can be up to one tick
                // behind the views, and a snapshot still null before the first tick counts as
                // empty.
                if (TextUtils.isEmpty(et_more_addr_inputValue)) {
                    Util.showText(this, "详细地址不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    Util.showText(this, "省市区不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_phone_num_inputValue)) {
                    Util.showText(this, "手机号不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (TextUtils.isEmpty(et_receiver_inputValue)) {
                    Util.showText(this, "收货人姓名不能为空");
                    if (btn_save != null) {
                        btn_save.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (!TextUtils.isEmpty(et_receiver_inputValue) && !TextUtils.isEmpty(et_select_city_inputValue) &&
                        !TextUtils.isEmpty(et_phone_num_inputValue) && !TextUtils.isEmpty(et_receiver_inputValue
                ) && isDefault != null && phoneNum != null) {
                    // The mode picks the endpoint: create posts to the add endpoint, and edit
                    // posts to the update endpoint with addr_code.
                    if (intentValue != null && intentValue.equals("新建地址")) {
                        sendRequestSave("" + phoneNum);
                    } else if (intentValue != null && intentValue.equals("修改地址")) {
                        sendRequestSave2("" + phoneNum);
                    }
                }
                break;

            case R.id.tv_select_city:
                // The picker needs all three lists to be built. Until the success message arrives,
                // the user only gets a wait message.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
                }
                // Hides the keyboard so it does not stay open over the picker.
                shutUpSoftKeyBoard();
                break;
        }
    }

    private void showPickerView() {// 弹出选择器
        // The callback gets the selected index of each of the three columns. Empty lists fall back
        // to "" instead of indexing. Example: indices (0, 1, 0) select province 0, city 1 of that
        // province and area 0 of that city. Their names are joined with no separator into the
        // region field.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx =
                        options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                mCurrentProvince = tx;
                tx = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(options2) : "";
                mCurrentCity = tx;
                // The first guard tests options2Items, which works only because both lists are
                // filled in lockstep and so always have the same length.
                tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0
                        ? options3Items.get(options1).get(options2).get(options3) : "";

                mCurrentDistrict = tx;

                // The timer copies this text into et_select_city_inputValue, which is sent as
                // addressform_address_region.
                et_select_city.setText(mCurrentProvince + mCurrentCity + mCurrentDistrict);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables save on return to the screen unless the spinner is visible, which marks a
        // request still in flight.
        if (btn_save != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)) {
            btn_save.setEnabled(true);
        }


    }

    public void initTimerTwo() {
        timerTwo = new Timer();
        // Each tick refreshes all four snapshots, then sets the clear icon on every field by the
        // same rule.
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                et_receiver_inputValue = et_receiver.getText().toString();
                et_phone_num_inputValue = et_phone_num.getText().toString();
                et_more_addr_inputValue = et_more_addr.getText().toString();
                et_select_city_inputValue = et_select_city.getText().toString();


                //收货人姓名
                if (TextUtils.isEmpty(et_receiver_inputValue)) {
                    // Empty text never shows the icon; non-empty text shows it only while the
                    // field has focus. The same three-way rule repeats for the other three fields
                    // below.
                    et_receiver.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_receiver_inputValue) && et_receiver.isFocused()) {
                    et_receiver.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_receiver_inputValue) && !et_receiver.isFocused()) {
                    et_receiver.setCompoundDrawables(null, null, null, null);
                }

                //手机号码
                if (TextUtils.isEmpty(et_phone_num_inputValue)) {
                    et_phone_num.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_phone_num_inputValue) && et_phone_num.isFocused()) {
                    et_phone_num.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_phone_num_inputValue) && !et_phone_num.isFocused()) {
                    et_phone_num.setCompoundDrawables(null, null, null, null);
                }

                //省市区
                if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_select_city_inputValue) && et_select_city.isFocused()) {
                    et_select_city.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_select_city_inputValue) && !et_select_city.isFocused()) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                }

                //详细地址
                if (TextUtils.isEmpty(et_more_addr_inputValue)) {
                    et_more_addr.setCompoundDrawables(null, null, null, null);
                } else if (!TextUtils.isEmpty(et_more_addr_inputValue) && et_more_addr.isFocused()) {
                    et_more_addr.setCompoundDrawables(null, null, drawable_delete_two, null);
                } else if (!TextUtils.isEmpty(et_more_addr_inputValue) && !et_more_addr.isFocused()) {
                    et_more_addr.setCompoundDrawables(null, null, null, null);
                }

            }
        };
    }

    public void sendTimerTaskTwo() {
        // Starts at once and repeats every 10 ms, about 100 posts a second. The TimerTask runs on
        // the Timer's own thread, so it only posts a message and leaves view access to handlerTwo.
        timerTwo.schedule(new NewCreateReceiverActivity.MyTimerTaskTwo(), 0, 10);
    }

    public void getDeleteDrawable() {
        // The themed getDrawable overload needs API 21 or higher. The tint turns the icon gray.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());//删除按钮
        drawable_delete_two.setTint(Color.GRAY);
        // setCompoundDrawables uses these bounds as given: a box from x = -5 to 45 and y = 0 to
        // 45, so 50 by 45 pixels.
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    /**
     * Treats a 45-pixel square at the right edge, inside the right padding and centred vertically,
     * as the clear button. Example: width 600, height 120 and right padding 20 give x from 535 to
     * 580, beginY = 75 / 2 = 37 by integer division, and y from 37 to 82.
     */
    public void editTextOnTouchEvent(EditText et) {
        et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    int width = et.getWidth();
                    int height = et.getHeight();
                    float touchX = event.getX();
                    float touchY = event.getY();

                    int beginY = (height - DELETE_PICTURE_HEIGHT_TWO) / 2;//删除图标区域的上边界
                    if (touchX >= width - DELETE_PICTURE_HEIGHT_TWO - et.getPaddingRight() && touchX <= width - et.getPaddingRight() &&
                            touchY >= beginY && touchY <= beginY + DELETE_PICTURE_HEIGHT_TWO) {
                        // Clearing the text empties the field; on the next tick the timer sees
                        // empty text, removes the icon and updates the snapshot.
                        et.setText("");
                    }

                    et.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // places its cursor as usual.
                return false;
            }
        });
    }

    /**
     * Runs on the Timer thread and only posts an empty message, so all view work stays on
     * handlerTwo's UI thread.
     */
    public class MyTimerTaskTwo extends TimerTask {
        @Override
        public void run() {
            handlerTwo.sendEmptyMessage(0);
        }
    }

    /**
     * Builds the create request from the snapshot fields. The "" + prefix turns any null snapshot
     * into the text "null" rather than leaving the key out.
     */
    public void sendRequestSave(String phoneNum) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("account_phonenum", "" + phoneNum);
            jsonObject.put("addressform_contact", "" + et_receiver_inputValue);
            jsonObject.put("addressform_contact_phonenum", "" + et_phone_num_inputValue);
            jsonObject.put("addressform_address_region", "" + et_select_city_inputValue);
            jsonObject.put("addressform_address_street", "" + et_more_addr_inputValue);
            jsonObject.put("addressform_bldefault", "" + isDefault);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder().url("https://api.store.example:1203/api/order/addressform").post(body).build();
        // enqueue runs the callbacks on an OkHttp worker thread, so every UI change below goes
        // through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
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
                        Util.showText(NewCreateReceiverActivity.this, "保存失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response has its body closed and the UI restored without being read.
                if (!response.isSuccessful()) {
                    response.close();
                    resetSaveState("保存失败，请重新请求");
                    return;
                }
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it.
                    String responseText = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseText);
                        // A missing "status" or "Msg" key throws JSONException, which is handled
                        // like an unparsable reply.
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resetSaveState("保存失败，请重新请求");
                        return;
                    }

                    // Only status "0" counts as success: it hides the spinner and keyboard, sets
                    // result 200, finishes and shows the server's Msg. The button stays disabled
                    // because the screen is closing.
                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                setResult(200);
                                finish();
                                Util.showText(NewCreateReceiverActivity.this, "" + msg);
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
                                Util.showText(NewCreateReceiverActivity.this, "" + msg);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the update request: the address code, the account phone and the same five address
     * fields as the create request. Every userform_ and invoiceform_ key is sent as an empty
     * string.
     */
    public void sendRequestSave2(String phoneNum) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", "" + addr_code);
            jsonObject.put("account_phonenum", "" + phoneNum);

            //企业方面
            jsonObject.put("userform_company", "");
            jsonObject.put("userform_contact", "");
            jsonObject.put("userform_contact_phonenum", "");

            jsonObject.put("userform_paying_account", "");
            jsonObject.put("userform_paying_bank", "");
            jsonObject.put("userform_paying_account_number", "");
            jsonObject.put("userform_bldefault", "");

            jsonObject.put("addressform_contact", "" + et_receiver_inputValue);
            jsonObject.put("addressform_contact_phonenum", "" + et_phone_num_inputValue);
            jsonObject.put("addressform_address_region", "" + et_select_city_inputValue);
            jsonObject.put("addressform_address_street", "" + et_more_addr_inputValue);
            jsonObject.put("addressform_bldefault", "" + isDefault);

            //发票方面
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
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Request request = new Request.Builder().url("https://api.store.example:1203/api/order/update").post(body).build();
        // Handles the response the same way as sendRequestSave: network failure, non-2xx or
        // unparsable JSON restore the button, and status "0" sets result 200 and finishes.
        client.newCall(request).enqueue(new Callback() {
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
                        Util.showText(NewCreateReceiverActivity.this, "保存失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    resetSaveState("保存失败，请重新请求");
                    return;
                }
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    try {
                        JSONObject jsonObject1 = new JSONObject(responseText);
                        status = jsonObject1.getString("status");
                        msg = jsonObject1.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resetSaveState("保存失败，请重新请求");
                        return;
                    }

                    if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                setResult(200);
                                finish();
                                Util.showText(NewCreateReceiverActivity.this, "" + msg);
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
                                Util.showText(NewCreateReceiverActivity.this, "" + msg);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Shared by both requests for non-2xx and unparsable replies. It posts to the UI thread
     * because the OkHttp callbacks run on a worker thread.
     */
    private void resetSaveState(final String text) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (btn_save != null) {
                    btn_save.setEnabled(true);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                Util.showText(NewCreateReceiverActivity.this, text);
            }
        });
    }

    public void shutUpSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token so the keyboard closes whichever field has focus;
        // flag 0 means no extra hide conditions.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Used only by the view-mode overlay. Returning true consumes every touch, so nothing under
     * the overlay receives it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        //消耗掉点击事件
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止计时器
        if (timerTwo != null) {
            // cancel stops further ticks so handlerTwo gets no new messages after destruction,
            // purge drops the cancelled tasks, and nulling keeps the timer from being reused.
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }

        //移除所有handler消息
        if (mHandler != null) {
            // The null token removes every pending message, including a load-success or
            // load-failed message still queued.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
