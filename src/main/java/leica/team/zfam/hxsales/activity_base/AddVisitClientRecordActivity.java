/*
 * Collects a visit record in a form and posts it as JSON. onCreate starts the province data
 * loading through mHandler: message 1 runs initJsonData on a worker thread, which fills the three
 * parallel option lists and posts 2, and only then may the address picker open. Intent extras
 * supply the account phone, the model list that initData puts on the wheel and, in display mode,
 * the field texts, sale_code and check value. submit validates the fields, disables the save
 * button and shows the progress bar; the OkHttp callbacks in sendRequestAddVisitRecord then
 * restore the button or close the screen on the UI thread.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.BinDingModel;
import leica.team.zfam.hxsales.model.JsonBean;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.GetJsonDataUtil;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Url;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Form for adding or editing a customer visit record: the customer, its address (three-level
 * picker plus street), the contact, and the instrument model (wheel), count and date of the
 * planned purchase, saved as one JSON POST to Url.ADD_VISIT_CLIENT_URL. Started with the 展示
 * extra it shows an existing record (from SellListActivity), posts purpose "2" with its
 * sale_code, and is locked by an overlay when its check value is 1 or 2. A saved record closes
 * the screen with result code 200.
 */
public class AddVisitClientRecordActivity extends Activity implements OnWheelChangedListener, View.OnTouchListener, View.OnClickListener {

    /**
     * Its text becomes 返回 in display mode; the tap itself is handled on rl_return.
     */
    private TextView tv_return;
    private FrameLayout fl;
    /**
     * Full-screen overlay inflated in initView; attached only when the record is locked.
     */
    private RelativeLayout rl_tuCen;
    private EditText et_client_name;//客户名称
    private EditText et_select_city;//省市区地址
    private EditText et_more_street;//街道地址
    private EditText et_contact_person;//联系人
    private EditText et_contact_person_job;//联系人职务
    private EditText et_contact_tel;//联系人电话
    private TextView tv_visit_machi_type_value;//采购仪器型号
    private EditText et_purchase_count;//采购数量
    private TextView tv_purchase_date_value;//采购时间
    private LinearLayout ll_selector1;//选择仪器型号
    private WheelView wheelView;
    private Button btn_save;
    private ProgressBar progressBar;

    /**
     * One client, created in onCreate, reused for every save request.
     */
    private OkHttpClient client;
    /**
     * Stays null when the extra is absent. It is also the argument of getBinDingNumber and the
     * sale_action_uploader of every request.
     */
    private String accountPhone;//账户手机号
    /**
     * Read from SPUtil in onCreate; second choice for account_phonenum.
     */
    private String company_PhoneNumber;
    /**
     * Set asynchronously by getBinDingNumber; first choice for account_phonenum once it has
     * arrived.
     */
    private String BindingPhonenum;
    /**
     * Read from SPUtil; the value 1 makes onCreate fetch the binding number.
     */
    private int inBlackList;
    /**
     * Non-empty only in display mode; sendRequestAddVisitRecord then adds purpose and sale_code.
     */
    private String judge;//有值时为展示已有信息进入
    private String sale_code;//编号
    private String checkValue;//检查值
    /**
     * Written on the OkHttp thread in onResponse and read by the runnable it posts to the UI
     * thread.
     */
    private String status, msg;

    /**
     * Model names from the intent, without duplicates, in order of first occurrence.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * Array behind the wheel adapter; wheel positions in onChanged index into it. Stays null when
     * there are no models.
     */
    private String[] data;
    /**
     * The model under the wheel's centre; copied into the form only on 确定.
     */
    private String mCurrentBusinessType;

    /**
     * options1Items, options2Items and options3Items are parallel: index p is a province, [p][c]
     * its city, [p][c][d] that city's district.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only on the main thread, by message 2.
     */
    private boolean isLoaded = false;

    private String TAG = "HMall@AddVisitClientRecordActivity";

    /**
     * 1 starts parsing the province data on a worker thread, 2 marks it ready for the address
     * picker, 3 reports a parse failure.
     */
    private Handler mHandler = new Handler() {
        // The Handler is created on the main thread with its looper, so messages posted from the
        // parsing thread are handled on the main thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case JudgeUtil.MSG_LOAD_DATA:
                    // Parsing runs on a new thread so the main thread is not held while the
                    // province file is read and parsed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;
                case JudgeUtil.MSG_LOAD_SUCCESS:
                    // After this the three option lists are complete, so the address picker may be
                    // shown.
                    isLoaded = true;
                    break;
                // initJsonData still posts success after this, so the picker then opens with only
                // the provinces parsed before the error.
                case JudgeUtil.MSG_LOAD_FAILED:
                    Toast.makeText(AddVisitClientRecordActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.BLACK);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_visit_client_record);
        // Loading starts at once, so the data is most likely ready by the first address tap.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);

        company_PhoneNumber = SPUtil.getStringByKey(this, "company_PhoneNumber");
        client = new OkHttpClient();
        // initView must come before getIntentValue, which fills the views, and getIntentValue
        // before getBinDingNumber and initData, which need accountPhone and mList.
        initView();
        getIntentValue();
        // Only value 1 fetches the binding number; otherwise BindingPhonenum stays null and the
        // fallbacks apply.
        if (inBlackList == 1) {
            getBinDingNumber();
        }
        initData();
    }

    public void initView() {
        tv_return = (TextView) findViewById(R.id.tv_return);
        fl = (FrameLayout) findViewById(R.id.fl);
        // Inflated without a parent; getIntentValue adds it to fl to lock a reviewed record.
        rl_tuCen = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tu_cen, null);
        // Touches on the attached overlay go to onTouch, which consumes them.
        rl_tuCen.setOnTouchListener(this);

        et_client_name = (EditText) findViewById(R.id.et_client_name);
        et_select_city = (EditText) findViewById(R.id.et_select_city);
        et_more_street = (EditText) findViewById(R.id.et_rec_addr);
        et_contact_person = (EditText) findViewById(R.id.et_contact_man);
        et_contact_person_job = (EditText) findViewById(R.id.et_contact_man_job);
        et_contact_tel = (EditText) findViewById(R.id.et_contact_tel_1);
        tv_visit_machi_type_value = (TextView) findViewById(R.id.tv_visit_machi_type_value);
        et_purchase_count = (EditText) findViewById(R.id.et_purchase_count);
        tv_purchase_date_value = (TextView) findViewById(R.id.tv_purchase_date_value);
        ll_selector1 = (LinearLayout) findViewById(R.id.ll_selector_business_type);
        wheelView = (WheelView) findViewById(R.id.wv1);
        btn_save = (Button) findViewById(R.id.btn_submi);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);

        // Seven rows of the wheel show at once; each change is reported to onChanged.
        wheelView.setVisibleItems(7);
        wheelView.addChangingListener(this);

        // All these views share this activity as listener; onClick tells them apart by id.
        int[] clickable = {R.id.rl_return, R.id.tv_select_city, R.id.tv_visit_machi_type_value,
                R.id.tv_purchase_date_value, R.id.tv_cancel, R.id.tv_sure, R.id.btn_submi};
        for (int id : clickable) {
            findViewById(id).setOnClickListener(this);
        }
    }

    public void getIntentValue() {
        inBlackList = SPUtil.getIntegerByKey(this, "inBlackList");
        if (getIntent().getStringExtra("账户手机号") != null) {
            accountPhone = getIntent().getStringExtra("账户手机号");
        }
        // A missing extra leaves mList empty, and with it the wheel.
        ArrayList<String> mListPre = getIntent().getStringArrayListExtra("仪器型号集合");
        if (mListPre != null) {
            for (String model : mListPre) {
                // Duplicate model names are dropped, keeping the order of first occurrence.
                if (!mList.contains(model)) {
                    mList.add(model);
                }
            }
        }
        // Without 展示 this is a new record: judge stays null and the fields keep their layout text.
        if (getIntent().getStringExtra("展示") == null) {
            return;
        }
        judge = getIntent().getStringExtra("展示");
        tv_return.setText("返回");
        setTextFromExtra(et_client_name, "客户名称");
        setTextFromExtra(et_select_city, "省市区");
        setTextFromExtra(et_more_street, "街道");
        setTextFromExtra(et_contact_person, "联系人");
        setTextFromExtra(et_contact_person_job, "联系人职务");
        setTextFromExtra(et_contact_tel, "联系人电话");
        setTextFromExtra(tv_visit_machi_type_value, "型号");
        setTextFromExtra(et_purchase_count, "数量");
        setTextFromExtra(tv_purchase_date_value, "采购时间");
        sale_code = getIntent().getStringExtra("编码");
        checkValue = getIntent().getStringExtra("检查值");
        // Check values 1 and 2 (approved, rejected) lock the form: the overlay over fl's first
        // child consumes every touch.
        if ("1".equals(checkValue) || "2".equals(checkValue)) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Placed at the top-left of fl so that, with MATCH_PARENT, it covers the whole frame.
            rl_tuCen.setX(0);
            rl_tuCen.setY(0);
            // fl must already hold at least one child for index 1 to be valid.
            fl.addView(rl_tuCen, 1, params);
        }
    }

    /**
     * A missing extra leaves the view's current text as it is.
     */
    private void setTextFromExtra(TextView view, String key) {
        String value = getIntent().getStringExtra(key);
        if (value != null) {
            view.setText(value);
        }
    }

    /**
     * The model wheel starts on the middle entry, and mCurrentBusinessType matches it, so 确定
     * without scrolling takes that entry. Without models the wheel stays empty.
     */
    public void initData() {
        if (mList.size() > 0) {
            data = mList.toArray(new String[0]);
            // Example: with 5 models the middle index is 5 / 2 = 2, the third; with 4 it is also
            // 2, the third.
            mCurrentBusinessType = data[data.length / 2];
            ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, data);
            adapter.setTextSize(17);
            wheelView.setViewAdapter(adapter);
            wheelView.setCurrentItem(data.length / 2);
        }
    }

    /**
     * 获取BinDing号码. Until it answers, a save is filed under the company number or the
     * account phone.
     */
    private void getBinDingNumber() {
        // A new Retrofit instance is built on each call; only onCreate calls this method.
        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(Url.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore mApiStore = mRetrofit.create(ApiStore.class);
        retrofit2.Call<BinDingModel> call = mApiStore.getBinDingNumber(accountPhone);
        call.enqueue(new retrofit2.Callback<BinDingModel>() {
            @Override
            public void onResponse(retrofit2.Call<BinDingModel> call, retrofit2.Response<BinDingModel> response) {
                // Only a successful response with status 0 sets the number; anything else leaves
                // it null.
                if (response.isSuccessful() && response.body() != null && response.body().getStatus() == 0) {
                    BindingPhonenum = response.body().getBindingPhonenum();
                }
            }

            // A failure is ignored, so saves fall back to the company number or the account phone.
            @Override
            public void onFailure(retrofit2.Call<BinDingModel> call, Throwable t) {
            }
        });
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The guard keeps a change with no models loaded from indexing a null array.
        if (wheel == wheelView && data != null && data.length > 0) {
            mCurrentBusinessType = data[newValue];
        }
    }

    /**
     * Registered only on the rl_tuCen overlay: every touch is consumed with a notice.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Util.showText(this, "审核通过或驳回状态不能提交修改");
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_return://返回
                shutUpSoftKeyBoard();
                finish();
                break;
            case R.id.tv_visit_machi_type_value://选择仪器型号
                // Shows the wheel panel; 取消 and 确定 hide it again with INVISIBLE.
                ll_selector1.setVisibility(View.VISIBLE);
                shutUpSoftKeyBoard();
                break;
            case R.id.tv_cancel://选择文本操作的取消
                ll_selector1.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_sure://选择文本操作的确认
                ll_selector1.setVisibility(View.INVISIBLE);
                // Null only when there are no models; the shown text then stays as it is.
                if (mCurrentBusinessType != null) {
                    tv_visit_machi_type_value.setText(mCurrentBusinessType);
                }
                break;
            case R.id.tv_select_city://省市区地址
                // Before message 2 a tap only shows a notice; the user has to tap again later.
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
                }
                shutUpSoftKeyBoard();
                break;
            case R.id.tv_purchase_date_value://采购时间
                shutUpSoftKeyBoard();
                showDatePicker();
                break;
            case R.id.btn_submi://保存提交
                submit();
                break;
        }
    }

    /**
     * Checks the fields in form order and shows the first missing one; sends when all are there.
     */
    private void submit() {
        // The texts are read at the time of the tap, in form order, so the first empty field is
        // the one reported.
        String[][] checks = {
                {et_client_name.getText().toString(), "客户名称不能为空"},
                {et_select_city.getText().toString(), "省市区地址不能为空"},
                {et_more_street.getText().toString(), "街道等地址不能为空"},
                {et_contact_person.getText().toString(), "联系人不能为空"},
                {et_contact_person_job.getText().toString(), "联系人职务不能为空"},
                {et_contact_tel.getText().toString(), "联系人电话不能为空"},
                {tv_visit_machi_type_value.getText().toString(), "采购仪器型号不能为空"},
                {et_purchase_count.getText().toString(), "采购数量不能为空"},
                {tv_purchase_date_value.getText().toString(), "采购时间不能为空"}};
        for (String[] check : checks) {
            // trim makes a field holding only spaces count as empty.
            if (TextUtils.isEmpty(check[0].trim())) {
                Util.showText(this, check[1]);
                return;
            }
        }
        // Nothing is sent without the account phone.
        if (accountPhone == null) {
            return;
        }
        // The button stays disabled while the request is in flight, so a second tap cannot send
        // twice; restoreSaveButton enables it again.
        btn_save.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        sendRequestAddVisitRecord(accountPhone);
    }

    /**
     * account_phonenum is taken in this order: BindingPhonenum, company_PhoneNumber, userPhone;
     * an empty value or the text "null" counts as missing.
     */
    public void sendRequestAddVisitRecord(String userPhone) {
        JSONObject object = new JSONObject();
        // The upload time, taken from the device clock when the request is built.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        try {
            // Example: BindingPhonenum "null" and company_PhoneNumber "" both count as missing, so
            // userPhone is sent.
            if (!TextUtils.isEmpty(BindingPhonenum) && !BindingPhonenum.equals("null")) {
                object.put("account_phonenum", "" + BindingPhonenum);
            } else if (!TextUtils.isEmpty(company_PhoneNumber) && !company_PhoneNumber.equals("null")) {
                object.put("account_phonenum", "" + company_PhoneNumber);
            } else {
                object.put("account_phonenum", "" + userPhone);
            }
            // The uploader is always the phone passed in, whichever number the record is filed
            // under.
            object.put("sale_action_uploader", "" + userPhone);
            object.put("sale_action_date", date);
            object.put("visit_client_name", et_client_name.getText().toString());
            object.put("visit_client_address_region", et_select_city.getText().toString());
            object.put("visit_client_address_street", et_more_street.getText().toString());
            object.put("visit_client_contact", et_contact_person.getText().toString());
            object.put("visit_client_position", et_contact_person_job.getText().toString());
            object.put("visit_client_contact_phonenum", et_contact_tel.getText().toString());
            object.put("visit_purchase_instrumentmodel", tv_visit_machi_type_value.getText().toString());
            object.put("visit_purchase_count", et_purchase_count.getText().toString());
            object.put("visit_purchase_date", tv_purchase_date_value.getText().toString());
            // Display mode sends purpose 2 with the record's code; a new record sends neither key.
            if (judge != null && judge.length() > 0) {
                object.put("purpose", "2");
                object.put("sale_code", "" + sale_code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = new Request.Builder()
                .url(Url.BASE_URL + Url.ADD_VISIT_CLIENT_URL)
                .post(requestBody)
                .build();
        // OkHttp calls back on its own thread, so view changes go through runOnUiThread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        restoreSaveButton();
                        Util.showText(AddVisitClientRecordActivity.this, "保存失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException {
                // A non-2xx answer is closed and passed to onFailure, so the user sees the same
                // notice and the button comes back.
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                    return;
                }
                // The body can be read only once; string() reads all of it and closes it.
                String responseText = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    // getString throws when a key is missing, which leads to the catch below: the
                    // button returns, with no message.
                    status = jsonObject.getString("status");
                    msg = jsonObject.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            restoreSaveButton();
                        }
                    });
                    return;
                }
                // Status "0": saved; 200 goes back to the caller and the screen closes. Any other
                // status shows the server's Msg and lets the user try again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the text "0" counts as saved.
                        if (status.equals("0")) {
                            progressBar.setVisibility(View.INVISIBLE);
                            shutUpSoftKeyBoard();
                            setResult(200);
                            finish();
                        } else {
                            restoreSaveButton();
                        }
                        // Msg is shown in both cases, including just after finish.
                        Util.showText(AddVisitClientRecordActivity.this, "" + msg);
                    }
                });
            }
        });
    }

    /**
     * Undoes the state set by submit, so the user can save again.
     */
    private void restoreSaveButton() {
        btn_save.setEnabled(true);
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * The purchase date as yyyy-MM-dd, starting from the date shown or today.
     */
    private void showDatePicker() {
        // A fixed locale keeps the pattern parsing what it formats, whatever the device language.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // parse throws on text that does not match, an empty field for example, and the
            // calendar then stays on today.
            calendar.setTime(format.parse(tv_purchase_date_value.getText().toString()));
        } catch (Exception ignored) {
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // DatePicker months start at 0 like Calendar's, so the value is passed unchanged.
                chosen.set(year, month, dayOfMonth);
                tv_purchase_date_value.setText(format.format(chosen.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    // 写子线程中的操作,解析省市区数据
    private void initJsonData() {
        // parseData may return fewer provinces, or none, after an error.
        String provinceJson = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonbean = parseData(provinceJson);
        // For each province, its city names go into options2Items and, per city, the district
        // names into options3Items, at the same index as options1Items.
        for (JsonBean province : jsonbean) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            for (int c = 0; c < province.getCitylist().size(); c++) {
                cityList.add(province.getCitylist().get(c).getName());
                ArrayList<String> cityAreaList = new ArrayList<>();
                for (int d = 0; d < province.getCitylist().get(c).getArealist().size(); d++) {
                    cityAreaList.add(province.getCitylist().get(c).getArealist().get(d).getName());
                }
                provinceAreaList.add(cityAreaList);
            }
            options2Items.add(cityList);
            options3Items.add(provinceAreaList);
        }
        // The province list is assigned after the nested lists are filled; the main thread reads
        // them only after message 2.
        options1Items = jsonbean;
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the JSON array of provinces; on an error posts 3 and returns those parsed before it.
     */
    public ArrayList<JsonBean> parseData(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // A non-object element gives null from optJSONObject; the resulting exception ends
                // the loop in the catch.
                detail.add(gson.fromJson(array.optJSONObject(i).toString(), JsonBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 条件选择器: province, city and district joined without a separator.
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Each level falls back to an empty string; a province without cities gives just
                // the province name.
                String province = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                String city = options2Items.size() > 0 && options2Items.get(options1).size() > 0
                        ? options2Items.get(options1).get(option2) : "";
                String district = options3Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0
                        ? options3Items.get(options1).get(option2).get(options3) : "";
                et_select_city.setText(province + city + district);
            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists must stay parallel, or the picker's index lookups would not line up.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    public void shutUpSoftKeyBoard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the decor view's token, so the keyboard is hidden whichever field has focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible progress bar means a request is in flight, so the button stays disabled then.
        if (btn_save != null && progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            btn_save.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued, so none is handled after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
