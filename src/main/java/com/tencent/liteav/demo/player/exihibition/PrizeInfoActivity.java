/*
 * Collects a prize winner's delivery details or, when postal delivery is switched off, shows a QR
 * code for collecting the prize. onCreate queues a message that starts a background parse of
 * province.json into three parallel lists for a province/city/district picker. The address field
 * opens that picker only after the success message sets isLoaded. The prize solution is chosen on
 * a WheelView fed by SolutionAdapter from a list passed in the Intent. The wheel, the post switch
 * and the contact switch keep SolutionId, isSwitchPost and isSwitchContact current, and the apply
 * button either validates the form and posts it with Retrofit or builds the QR code from the same
 * values.
 */
package com.tencent.liteav.demo.player.exihibition;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.tencent.liteav.demo.player.R;
import com.tencent.liteav.demo.player.model.HotelReserveModel;
import com.tencent.liteav.demo.player.model.JsonBean;
import com.tencent.liteav.demo.player.model.PrizeModel;
import com.tencent.liteav.demo.player.selector.OnWheelChangedListener;
import com.tencent.liteav.demo.player.selector.WheelView;
import com.tencent.liteav.demo.player.util.ApiStore;
import com.tencent.liteav.demo.player.util.CreateCode;
import com.tencent.liteav.demo.player.util.GetJsonDataUtil;
import com.tencent.liteav.demo.player.util.JudgeUtil;
import com.tencent.liteav.demo.player.util.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PrizeInfoActivity extends Activity implements View.OnClickListener, View.OnTouchListener, OnWheelChangedListener, CompoundButton.OnCheckedChangeListener {

    private WheelView wv_solution;
    private ImageView img_close, img_code;
    private TextView tv_tip, tv_like_case;
    private String accountPhone, accountName, mCurrentProvince, mCurrentCity, mCurrentDistrict;
    private String title, address;
    /**
     * Changed only by switch_post's listener. It chooses between posting the form and showing the
     * QR code, and it decides whether closing sets result code 2001.
     */
    private boolean isSwitchPost = true;
    /**
     * Sent as 1 or 0 both to the server and into the QR text; only switch_contact's listener sets
     * it.
     */
    private int isSwitchContact = 0; //是否同步联系人
    private EditText et_mobile_content, et_name_content, et_address_content, et_address_detailed;
    private Button btn_apply;
    private RelativeLayout rl_post, rl_get_code, rl_content, rl_tip;
    private Switch switch_post;
    private Switch switch_contact;
    /**
     * getIntentValue replaces this list with the Intent extra, which may be null; initSolutionData
     * checks for that.
     */
    private List<PrizeModel.DataBean.SolutionListBean> solutionListBeans = new ArrayList<>();
    private LinearLayout ll_solution;
    private TextView tv_address_content, tv_solution_cancel, tv_solution_sure;
    /**
     * Id and name of the solution currently under the wheel; both stay null when no solutions were
     * passed in.
     */
    private String SolutionId, SolutionCase;

    private final int TEXTSIZE = 17;
    /**
     * initJsonData fills these on a worker thread. options2Items.get(i) holds the city names of
     * province i, and options3Items.get(i).get(j) holds the district names of city j in province
     * i, so the picker's three indices address all three lists in step.
     */
    private List<JsonBean> options1Items = new ArrayList<>(); //一级
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//二级
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();//三级
    /**
     * Set on the main thread by MSG_LOAD_SUCCESS, which is sent only after initJsonData has
     * finished its loops; showPickerView is gated on it.
     */
    private boolean isLoaded = false;

    private String TAG = "HMall@PrizeInfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_info);
        setScreen();
        // The message is queued, not handled at once: it is processed after onCreate returns, and
        // the parse then runs on its own thread, so the screen appears without waiting for
        // province.json.
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_DATA);
        initView();
        // Must run before initSolutionData, which reads the list set here from the Intent.
        getIntentValue();
        setSelecor();
        initSolutionData();
    }

    /***
     * 设置窗口宽高铺满屏幕
     */
    private void setScreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    /**
     * Binds views and listeners. The four EditTexts get the touch listener only to show their
     * cursor. setChecked(false) on the contact switch calls onCheckedChanged only if the state
     * actually changes, and isSwitchContact already starts at 0.
     */
    private void initView() {
        img_close = (ImageView) findViewById(R.id.img_close);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_like_case = (TextView) findViewById(R.id.tv_like_case);
        tv_address_content = (TextView) findViewById(R.id.tv_address_content);
        et_mobile_content = (EditText) findViewById(R.id.et_mobile_content);
        et_name_content = (EditText) findViewById(R.id.et_name_content);
        et_address_content = (EditText) findViewById(R.id.et_address_content);
        et_address_detailed = (EditText) findViewById(R.id.et_address_detailed);
        rl_post = (RelativeLayout) findViewById(R.id.rl_post);
        rl_get_code = (RelativeLayout) findViewById(R.id.rl_get_code);
        rl_content = (RelativeLayout) findViewById(R.id.rl_content);
        rl_tip = (RelativeLayout) findViewById(R.id.rl_tip);
        switch_post = (Switch) findViewById(R.id.switch_post);
        switch_contact = (Switch) findViewById(R.id.switch_contact);
        img_code = (ImageView) findViewById(R.id.img_code);
        btn_apply = (Button) findViewById(R.id.btn_apply);
        ll_solution = (LinearLayout) findViewById(R.id.ll_solution);
        wv_solution = (WheelView) findViewById(R.id.wv_solution);
        tv_solution_sure = (TextView) findViewById(R.id.tv_solution_sure);
        tv_solution_cancel = (TextView) findViewById(R.id.tv_solution_cancel);

        et_name_content.setOnTouchListener(this);
        et_address_content.setOnTouchListener(this);
        et_address_detailed.setOnTouchListener(this);
        et_mobile_content.setOnTouchListener(this);

        img_close.setOnClickListener(this);
        tv_like_case.setOnClickListener(this);
        tv_address_content.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        tv_solution_sure.setOnClickListener(this);
        tv_solution_cancel.setOnClickListener(this);

        switch_post.setOnCheckedChangeListener(this);
        switch_contact.setOnCheckedChangeListener(this);

        switch_contact.setChecked(false);
    }

    /**
     * If the title, phone or name extra is missing or empty, the layout's own text stays in place.
     * The solution list extra is cast without a check and may be null.
     */
    private void getIntentValue() {
        accountPhone = getIntent().getStringExtra("accountId");
        accountName = getIntent().getStringExtra("accountName");
        title = getIntent().getStringExtra("title");
        solutionListBeans = (List<PrizeModel.DataBean.SolutionListBean>)getIntent().getSerializableExtra("solutionListBeans");
        if (!TextUtils.isEmpty(title)) {
            tv_tip.setText(title);
        }
        if (!TextUtils.isEmpty(accountPhone)) {
            et_mobile_content.setText(accountPhone);
        }
        if (!TextUtils.isEmpty(accountName)) {
            et_name_content.setText(accountName);
        }
        Log.d(TAG, " getIntentValue    title == " + title + "  accountPhone == " + accountPhone
                + "   accountName == " + accountName);
    }

    /**
     * Created as a field while the activity is built on the main thread, so it handles messages on
     * the main looper. The worker thread reports back through it instead of showing the toast or
     * setting isLoaded itself.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 解析地址json数据
                case JudgeUtil.MSG_LOAD_DATA:
                    // Parsing runs off the main thread. Each MSG_LOAD_DATA starts a new thread,
                    // and onCreate sends that message once.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;
                case JudgeUtil.MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
                // Sent from parseData. initJsonData still sends MSG_LOAD_SUCCESS afterwards, so
                // the picker can open with only the entries parsed before the error, possibly
                // none.
                case JudgeUtil.MSG_LOAD_FAILED:
                    Toast.makeText(PrizeInfoActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Flattens the parsed provinces into the three picker lists. Example: if the second province
     * has cities A and B, and B has districts X and Y, then options2Items.get(1) is [A, B] and
     * options3Items.get(1).get(1) is [X, Y]. The lists are appended to, not cleared, so this
     * relies on running once per activity.
     */
    private void initJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int j = 0; j < jsonBean.get(i).getCitylist().size(); j++) {
                String CityName = jsonBean.get(i).getCitylist().get(j).getName();
                CityList.add(CityName);
                ArrayList<String> City_AreaList = new ArrayList<>();
                for (int k = 0; k < jsonBean.get(i).getCitylist().get(j).getArealist().size(); k++) {
                    String AreaName = jsonBean.get(i).getCitylist().get(j).getArealist().get(k).getName();
                    City_AreaList.add(AreaName);
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);

        }
        mHandler.sendEmptyMessage(JudgeUtil.MSG_LOAD_SUCCESS);
    }

    /**
     * Converts the JSON array text into JsonBean objects with Gson, one element at a time. On any
     * exception it reports MSG_LOAD_FAILED and returns the beans added so far instead of throwing.
     */
    public ArrayList<JsonBean> parseData(String result) {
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

    /**
     * Shows seven rows and routes scroll changes to onChanged. It runs before initSolutionData
     * sets the adapter.
     */
    public void setSelecor() {
        wv_solution.setVisibleItems(7);// Number of items
        wv_solution.addChangingListener(this);
    }

    /**
     * With no solutions the wheel gets no adapter and SolutionId stays null. Otherwise the first
     * entry becomes the default, so confirming or applying without scrolling still has a choice.
     */
    private void initSolutionData() {
        if (solutionListBeans == null || solutionListBeans.size() == 0) {
            return;
        }
        SolutionAdapter solutionAdapter = new SolutionAdapter(this, solutionListBeans);
        solutionAdapter.setTextSize(TEXTSIZE);
        wv_solution.setViewAdapter(solutionAdapter);
        SolutionId = solutionListBeans.get(0).getSolutionId();
        SolutionCase = solutionListBeans.get(0).getName();
        wv_solution.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == wv_solution) {
            SolutionId = solutionListBeans.get(newValue).getSolutionId();
            SolutionCase = solutionListBeans.get(newValue).getName();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_close) {  //关闭
            shutUpSoftKeyBoard(view);
            // With postal delivery off, closing still reports result 2001, the same code a
            // successful apply sets.
            if (!isSwitchPost) {
                setResult(2001);
            }
            finish();
        } else if (id == R.id.tv_address_content) { //地址
            // The picker is not built until the background parse has reported success, so a tap
            // before then only shows a wait message.
            if (isLoaded) {
                showPickerView();
            } else {
                Toast.makeText(this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
            }
            shutUpSoftKeyBoard(view);
        } else if (id == R.id.btn_apply) {   //预约按钮
            shutUpSoftKeyBoard(view);
            if (isSwitchPost) {
                // Built before validation. The region text from the picker and the typed detail
                // are joined without a separator.
                address = et_address_content.getText().toString() + et_address_detailed.getText().toString();
                if (TextUtils.isEmpty(et_mobile_content.getText().toString()) || TextUtils.isEmpty(et_name_content.getText().toString())
                        || TextUtils.isEmpty(et_address_content.getText().toString()) || TextUtils.isEmpty(et_address_detailed.getText().toString())) {
                    Toast.makeText(this, "请补全信息", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the length is checked, and it must be exactly 11 characters; a 10-digit
                    // entry shows the error toast.
                    if (et_mobile_content.getText().toString().length() != 11) {
                        Toast.makeText(this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                    } else {
                        apply();
                    }
                }
            }else {
                // With postal delivery off no form is sent: the QR code is drawn and every other
                // section is hidden, leaving only rl_get_code visible.
                getPrizeQCode(); //获取二维码
                rl_get_code.setVisibility(View.VISIBLE);
                rl_post.setVisibility(View.GONE);
                rl_content.setVisibility(View.GONE);
                rl_tip.setVisibility(View.GONE);
                btn_apply.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_like_case) {   //意向案例
            shutUpSoftKeyBoard(view);
            if (ll_solution.getVisibility() == View.GONE) {
                ll_solution.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_solution_cancel) {
            if (ll_solution.getVisibility() == View.VISIBLE) {
                ll_solution.setVisibility(View.GONE);
            }
        } else if (id == R.id.tv_solution_sure) {
            if (ll_solution.getVisibility() == View.VISIBLE) {
                ll_solution.setVisibility(View.GONE);
            }
            // Copies the name last set by initSolutionData or onChanged; cancel leaves the label
            // unchanged.
            tv_like_case.setText(SolutionCase);
        }
    }

    /**
     * Builds a new picker on each tap. The select callback guards against empty lists and joins
     * province, city and district names without separators. For example, indices (0, 1, 2) give
     * the first province's name, then options2Items.get(0).get(1), then
     * options3Items.get(0).get(1).get(2).
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mCurrentProvince = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                mCurrentCity = options2Items.size() > 0 && options2Items.get(options1).size() > 0 ? options2Items.get(options1).get(options2) : "";
                mCurrentDistrict = options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(options2).size() > 0 ? options3Items.get(options1).get(options2).get(options3) : "";
                et_address_content.setText(mCurrentProvince + mCurrentCity + mCurrentDistrict);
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

    /**
     * Encodes underscore-joined text: the prefix OHPrize, the phone from the Intent (not the
     * edited field), the title, 0 or 1 for the contact switch, and SolutionId. StringBuilder
     * appends null values as the text null.
     */
    private void getPrizeQCode() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder = stringBuilder.append("OHPrize").append("_").append(accountPhone).append("_")
                .append(title).append("_").append(isSwitchContact).append("_").append(SolutionId);
        Bitmap bitmap = CreateCode.getMyQCode(stringBuilder.toString());
        img_code.setImageBitmap(bitmap);
    }

    /**
     * Hides the soft keyboard for the window that holds v; flag 0 requests no special hide
     * conditions.
     */
    public void shutUpSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Shows the wait dialog, then sends the form asynchronously. It sends both the account phone
     * from the Intent and the edited phone, along with the joined address, the title, the contact
     * flag and the chosen solution.
     */
    private void apply() {
        WaitDialog.show(PrizeInfoActivity.this);
        Log.d(TAG, " accountPhone == " + accountPhone + "   et_mobile_content.getText().toString() == " + et_mobile_content.getText().toString() +
                "   et_name_content.getText().toString() == " + et_name_content.getText().toString() + "  address == " + address
                + " title == " + title);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        Call<HotelReserveModel> call = apiStore.solutionExchange(accountPhone, et_mobile_content.getText().toString(),
                et_name_content.getText().toString(), address, title, isSwitchContact, SolutionId);
        // On Android, Retrofit delivers these callbacks on the main thread, so they can touch
        // views and finish the activity.
        call.enqueue(new Callback<HotelReserveModel>() {
            @Override
            public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                if (response != null) {
                    WaitDialog.cancel();
                    // Retrofit gives a null body for non-2xx replies, and such replies are shown
                    // as a failed request.
                    if (response.body() == null) {
                        Toast.makeText(PrizeInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Status 0 means success. Result 2001 is set before finish so the caller
                    // receives it, and the server's message is shown in both branches.
                    if (response.body().getStatus() == 0) {
                        setResult(2001);
                        finish();
                        Toast.makeText(PrizeInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PrizeInfoActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast.makeText(PrizeInfoActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        if (id == R.id.et_name_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_name_content.setCursorVisible(true);
            }
        } else if (id == R.id.et_mobile_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_mobile_content.setCursorVisible(true);
            }
        } else if (id == R.id.et_address_content) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_address_content.setCursorVisible(true);
            }
        } else if (id == R.id.et_address_detailed) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                et_address_detailed.setCursorVisible(true);
            }
        }
        return false;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == switch_post) {
            if (isChecked) {
                isSwitchPost = true;
                rl_get_code.setVisibility(View.GONE);
                rl_post.setVisibility(View.VISIBLE);
                rl_content.setVisibility(View.VISIBLE);
                btn_apply.setVisibility(View.VISIBLE);
                btn_apply.setText(getResources().getString(R.string.apply_post));
            } else {
                isSwitchPost = false;
                rl_get_code.setVisibility(View.GONE);
                rl_post.setVisibility(View.GONE);
                rl_content.setVisibility(View.GONE);
                btn_apply.setVisibility(View.VISIBLE);
                btn_apply.setText(getResources().getString(R.string.apply_code));
            }
        } else if (buttonView == switch_contact) {
            if (isChecked) {
                isSwitchContact = 1;
            }else {
                isSwitchContact = 0;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops messages still queued on the handler, such as a load result that arrives after
        // destroy. A parse thread that is already running is not stopped.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
