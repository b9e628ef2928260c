/*
 * Shows a full-screen form for requesting a gift, fills it in from a gift record fetched from the
 * server and from the stored phone number, and submits it after local checks. onCreate posts a
 * message to a main-thread Handler, which starts a worker thread that parses a
 * province/city/district JSON asset into three index-aligned nested lists. When parsing finishes,
 * a success message sets isLoaded, and that flag decides whether tapping the area field opens the
 * three-level picker. The picker writes the chosen names into the area field. Both network calls
 * show a WaitDialog and cancel it in their callbacks.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.GiftRecordModel;
import com.tencent.liteav.demo.player.model.HotelReserveModel;
import com.tencent.liteav.demo.player.model.JsonBean;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.CheckUtil;
import com.tencent.liteav.demo.player.util.GetJsonDataUtil;
import com.tencent.liteav.demo.player.util.JudgeUtil;
import com.tencent.liteav.demo.player.util.SPUtil;
import com.tencent.liteav.demo.player.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Serves as the click listener for the close icon, the area field and the apply button, and as the
 * touch listener for the editable fields, which only turns their cursor back on.
 */
public class ApplyGiftActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private Button btn_apply;
    private ImageView img_close;
    /**
     * et_mobile_content is declared as a TextView. It is filled from the stored phone number, and
     * the submit checks read it.
     */
    private TextView tv_case_content, et_mobile_content, tv_address_content;
    private EditText et_name_content, et_emile_content, et_company_content, et_address_content,
            et_address_detailed, et_remark_content;
    /**
     * Set only by the picker callback and used only to build the text of the area field.
     */
    private String mCurrentProvince,mCurrentCity, mCurrentDistrict;
    /**
     * Area text plus detailed address, recomputed on every tap of apply. It is not passed to
     * apply(), which sends the two parts separately.
     */
    private String address;
    /**
     * accountId and categoryId come from intent extras and are sent with both requests.
     * accountPhone is read through SPUtil under the key "phoneNum".
     */
    private String title, accountId, categoryId, accountPhone;
    private String TAG = "HMall@ApplyGiftActivity";
    // 省市区
    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Index-aligned with options1Items: options2Items.get(p) holds the city names of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(p).get(c) holds the district names of city c in province p.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items  = new ArrayList<>();
    /**
     * Written only from handleMessage, so it is read and written on the main thread.
     */
    private boolean isLoaded = false;
    /**
     * Fields are initialised during construction on the main thread, so this no-argument Handler
     * binds to the main looper. Messages posted from the parsing thread are therefore handled
     * where Toasts and flag updates are allowed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JudgeUtil.MSG_LOAD_DATA:
                    // Parsing runs off the main thread. The option lists are filled from this
                    // worker thread before the success message is posted.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();//子线程中解析省市区数据
                        }
                    }).start();
                    break;

                case JudgeUtil.MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                case JudgeUtil.MSG_LOAD_FAILED:
                    // Sent by parseData when its JSON parsing throws.
                    Toast.makeText(ApplyGiftActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_gift);
        setScreen();
        // The message is queued rather than handled inline. The parse thread starts only after
        // onCreate returns and the looper processes it.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);
        initView();
        getIntentValue();
        // Must come after initView and getIntentValue, because the callbacks write into the views
        // and the request sends accountId and categoryId read there.
        getGiftRecord();
    }

    /**
     * Resets the window size to MATCH_PARENT in both dimensions after the content view is set.
     */
    private void setScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initView() {
        img_close = findViewById(R.id.img_close);
        tv_case_content = findViewById(R.id.tv_case_content);
        tv_address_content = findViewById(R.id.tv_address_content);
        et_mobile_content = findViewById(R.id.et_mobile_content);
        et_name_content = findViewById(R.id.et_name_content);
        et_emile_content = findViewById(R.id.et_emile_content);
        et_company_content = findViewById(R.id.et_company_content);
        et_address_content = findViewById(R.id.et_address_content);
        et_address_detailed = findViewById(R.id.et_address_detailed);
        et_remark_content = findViewById(R.id.et_remark_content);
        btn_apply = findViewById(R.id.btn_apply);

        // Each touch listener only shows the cursor and returns false, so focus and the keyboard
        // behave as usual.
        et_name_content.setOnTouchListener(this);
        et_emile_content.setOnTouchListener(this);
        et_company_content.setOnTouchListener(this);
        et_address_content.setOnTouchListener(this);
        et_address_detailed.setOnTouchListener(this);
        et_remark_content.setOnTouchListener(this);

        img_close.setOnClickListener(this);
        tv_address_content.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
    }


    private void getIntentValue() {
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
        accountId = getIntent().getStringExtra("accountId");
        title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("categoryId");

        // Empty extras or preferences leave the layout's default text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_case_content.setText(title);
        }
        if (!TextUtils.isEmpty(accountPhone)) {
            et_mobile_content.setText(accountPhone);
        }
        Log.d(TAG," getIntentValue    title == " + title + "  accountId == " + accountId + "   categoryId == " + categoryId);
    }

    /**
     * Runs on the worker thread. For example, a province A with city X (districts d1, d2) and city
     * Y (no districts) appends [X, Y] to options2Items and [[d1, d2], []] to options3Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c=0; c<jsonBean.get(i).getCitylist().size(); c++){//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCitylist().get(c).getName();
                CityList.add(cityName);//添加城市

                ArrayList<String> AreaList = new ArrayList<>();
                for (int d=0; d<jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++){//该城市对应地区所有数据
                    String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getName();
                    AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // Posted after the loops finish, and that message is what sets isLoaded.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);
    }

    /**
     * Converts each element of the JSON array to a JsonBean with Gson. On any exception it stops,
     * posts MSG_LOAD_FAILED and returns only the entries parsed so far, which may be none.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i=0; i<data.length();i++){
                // For a non-object element, optJSONObject returns null, so toString throws and the
                // catch ends the loop.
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
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {
            shutUpSoftKeyBoard(view);//关闭键盘
            finish();
        } else if (id == R.id.tv_address_content) {
            // Until parsing completes, a toast asks the user to wait and the picker is not opened.
            if (isLoaded) {//省市区数据是否加载完成了（三级联动选择）
                showPickerView();
            } else {
                Toast.makeText(this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
            }
            shutUpSoftKeyBoard(view);//关闭键盘
        } else if (id == R.id.btn_apply) {
            shutUpSoftKeyBoard(view);//关闭键盘
            // Computed before validation, so it is updated even when a check fails.
            address = et_address_content.getText().toString() + et_address_detailed.getText().toString();
            // Checks run in order: the three required fields must be non-empty, then the phone
            // length, then the email format. The first failure shows a toast and nothing is sent.
            if (TextUtils.isEmpty(et_mobile_content.getText().toString()) ||
                    TextUtils.isEmpty(et_name_content.getText().toString()) || TextUtils.isEmpty(et_emile_content.getText().toString())) {
                Toast.makeText(this, "请补全必填信息", Toast.LENGTH_SHORT).show();
            } else if (et_mobile_content.getText().toString().length() != 11) {
                Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
            } else if (!CheckUtil.checkEmail(et_emile_content.getText().toString())) {
                Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            } else {
                apply();
            }
        }
    }

    private void showPickerView() {// 弹出选择器（省市区三级联动选择）
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ApplyGiftActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCurrentProvince = options1Items.size() > 0
                        ? options1Items.get(options1).getPickerViewText() : "";
                mCurrentCity = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";
                // The first condition tests options2Items, but the district lookup that follows
                // indexes options3Items.
                mCurrentDistrict  = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3) : "";
                // Replaces whatever the user typed in the area field.
                et_address_content.setText(mCurrentProvince + mCurrentCity + mCurrentDistrict);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // The three lists must stay index-aligned, because the picker links each level to the
        // position chosen at the level above.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * 关闭系统输入键盘
     * @param v 可以是对话框内的任意控件
     */
    public void shutUpSoftKeyBoard(View v) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Asks the server for an existing gift record for this account and category. A new Retrofit
     * instance is built per call, and the call runs asynchronously with callbacks on the main
     * thread, so the views can be set directly.
     */
    private void getGiftRecord(){
        WaitDialog.show(this);

        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")//设置服务器路径
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换库
                .build()
                .create(ApiStore.class)
                .giftRecord(accountId, categoryId)
                .enqueue(new retrofit2.Callback<GiftRecordModel>() {//回调方法
                    @Override
                    public void onResponse(Call<GiftRecordModel> call, Response<GiftRecordModel> response) {
                        //请求成功
                        if (response!=null){
                            // Inside the null check, so the dialog is cancelled only when a
                            // response object arrives.
                            WaitDialog.cancel();

                            // Only status 0 with a body overwrites name, email, company, area and
                            // detailed address. Any other status leaves the form as the user sees
                            // it.
                            if (response.body() != null && response.body().getStatus() == 0){
                                et_name_content.setText(response.body().getData().getGiftData().getName());
                                et_emile_content.setText(response.body().getData().getGiftData().getEmail());
                                et_company_content.setText(response.body().getData().getGiftData().getCompanyName());
                                et_address_content.setText(response.body().getData().getGiftData().getReceiveAddressArea());
                                et_address_detailed.setText(response.body().getData().getGiftData().getReceiveAddress());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GiftRecordModel> call, Throwable t) {
                        //请求失败
                        WaitDialog.cancel();
                        Toast.makeText(ApplyGiftActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*
     * 索取礼品
     * */
    private void apply() {
        // Sends the account and category IDs and the current text of the name, email, company,
        // area and detailed-address fields.
        WaitDialog.show(this);

        new Retrofit.Builder()
                .baseUrl("https://api.mall.example:1203")//设置服务器路径
                .addConverterFactory(GsonConverterFactory.create())//添加Gson转换库
                .build()
                .create(ApiStore.class)
                .getGift(accountId, categoryId, et_name_content.getText().toString(), et_emile_content.getText().toString(),
                        et_company_content.getText().toString(), et_address_content.getText().toString(),
                        et_address_detailed.getText().toString())
                .enqueue(new retrofit2.Callback<HotelReserveModel>() {//回调方法
                    @Override
                    public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                        //请求成功
                        if (response != null) {
                            WaitDialog.cancel();

                            // Retrofit leaves the body null for unsuccessful HTTP responses, which
                            // are reported here with the generic failure text.
                            if (response.body() == null) {
                                Toast.makeText(ApplyGiftActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                            } else if (response.body().getStatus() == 0) {
                                // On status 0, the activity closes and the server's message is
                                // still shown, because finish only schedules destruction.
                                finish();
                                Toast.makeText(ApplyGiftActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                // For a non-zero status, the server's message is shown and the
                                // form stays open so the user can retry.
                                Toast.makeText(ApplyGiftActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                        //请求失败
                        WaitDialog.cancel();
                        // Covers network errors and failures to convert the response.
                        Toast.makeText(ApplyGiftActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /*
     *  设置键盘监听事件
     * */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches on any view other than these six fall through unchanged.
        int id = view.getId();
        if (id == R.id.et_name_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_name_content.setCursorVisible(true);// 再次点击显示光标
            }
        } else if (id == R.id.et_emile_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_emile_content.setCursorVisible(true);// 再次点击显示光标
            }
        } else if (id == R.id.et_company_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_company_content.setCursorVisible(true);// 再次点击显示光标
            }
        } else if (id == R.id.et_address_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_address_content.setCursorVisible(true);// 再次点击显示光标
            }
        } else if (id == R.id.et_address_detailed) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_address_detailed.setCursorVisible(true);// 再次点击显示光标
            }
        } else if (id == R.id.et_remark_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_remark_content.setCursorVisible(true);// 再次点击显示光标
            }
        }
        // Returning false leaves the event unconsumed, so the EditText still gains focus and
        // handles the tap.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(mHandler!= null){
            // Passing null removes every pending message, so no queued load message is handled
            // after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
