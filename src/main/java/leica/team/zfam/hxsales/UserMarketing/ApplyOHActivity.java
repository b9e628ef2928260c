/*
 * Collects and submits join details for the entry identified by the ohCode extra. It prefills the
 * form from the intent and from the server's stored join info, lets the user pick an industry from
 * a wheel panel filled by a second request, then validates and submits the form. resetIndustry
 * flips the panel's visibility when industry data arrives and when the user confirms or cancels,
 * and touching an editable field hides it. mCurrentType tracks the wheel's selection and is copied
 * into the industry field only on confirm.
 */
package leica.team.zfam.hxsales.UserMarketing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.IndustryModel;
import leica.team.zfam.hxsales.model.JoinInfoModel;
import leica.team.zfam.hxsales.model.OHParticpationModel;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApplyOHActivity extends Activity implements View.OnClickListener,View.OnTouchListener, OnWheelChangedListener {
    private ImageView img_close;
    private TextView tv_case_content;
    private TextView tv_industry_content;
    private TextView et_mobile_content;
    private EditText et_name_content;
    private EditText et_position_content;
    private EditText et_company_content;
    private Button btn_apply;

    private WheelView wv_industry;
    private LinearLayout ll_selector_industry;
    private TextView tv_cancel;
    private TextView tv_sure;

    /**
     * ohCode and joinType come from the intent and are only passed through to the join request.
     */
    private String ohCode;
    private String accountPhone;
    private String title;
    private String joinType;

    /**
     * Replaced by the server's list on each successful industry fetch; dataIndustryList is its
     * array copy, which the wheel displays and onChanged indexes.
     */
    private List<String> industryList = new ArrayList<>();
    private String[] dataIndustryList;
    /**
     * The wheel's current selection: set to the first item when data loads, updated on each
     * scroll, and written to the industry field only when the user taps sure.
     */
    private String mCurrentType;

    private String TAG = "HMall@ApplyOHActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_oh);
        setScreen();
        // initView must run before getIntentValue, which writes the title and account into views
        // that initView binds.
        initView();
        getIntentValue();
        getJoinInfo();
    }

    /**
     * Stretches the window to match the parent in both width and height, whatever size it would
     * otherwise get.
     */
    private void setScreen(){
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }

    private void initView(){
        img_close = findViewById(R.id.img_close);
        tv_case_content = findViewById(R.id.tv_case_content);
        tv_industry_content = findViewById(R.id.tv_industry_content);
        et_mobile_content = findViewById(R.id.et_mobile_content);
        et_name_content = findViewById(R.id.et_name_content);
        et_position_content = findViewById(R.id.et_position_content);
        et_company_content = findViewById(R.id.et_company_content);
        btn_apply = findViewById(R.id.btn_apply);

        ll_selector_industry = findViewById(R.id.ll_selector_industry);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        wv_industry = findViewById(R.id.wv_industry);

        // Touch listeners on the three editable fields let onTouch close the industry panel and
        // show the cursor.
        et_name_content.setOnTouchListener(this);
        et_position_content.setOnTouchListener(this);
        et_company_content.setOnTouchListener(this);

        img_close.setOnClickListener(this);
        tv_industry_content.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    private void getIntentValue(){
        accountPhone = getIntent().getStringExtra("accountPhone");
        title = getIntent().getStringExtra("title");
        ohCode = getIntent().getStringExtra("ohCode");
        joinType = getIntent().getStringExtra("joinType");
        // Only non-empty extras are written, so an empty or missing one leaves the layout's text
        // in place.
        if (!TextUtils.isEmpty(title)) {
            tv_case_content.setText(title);
        }
        if (!TextUtils.isEmpty(accountPhone)) {
            et_mobile_content.setText(accountPhone);
        }
    }

    private void getJoinInfo(){
        // Runs once on create with the intent's account; the dialog is closed in both callbacks.
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<JoinInfoModel> call = service.joinInfo(accountPhone);
        call.enqueue(new Callback<JoinInfoModel>() {
            @Override
            public void onResponse(Call<JoinInfoModel> call, Response<JoinInfoModel> response) {
                if(response!=null) {
                    WaitDialog.cancel();
                    // Only non-empty server values overwrite the form, so a blank stored value
                    // leaves the current text untouched.
                    if (response.body()!=null && response.body().getStatus()==0) {
                        if (!TextUtils.isEmpty(response.body().getData().getName())) {
                            et_name_content.setText(response.body().getData().getName());
                        }
                        if (!TextUtils.isEmpty(response.body().getData().getJobPosition())) {
                            et_position_content.setText(response.body().getData().getJobPosition());
                        }
                        if (!TextUtils.isEmpty(response.body().getData().getCompanyName())) {
                            et_company_content.setText(response.body().getData().getCompanyName());
                        }
                        if (!TextUtils.isEmpty(response.body().getData().getIndustry())) {
                            tv_industry_content.setText(response.body().getData().getIndustry());
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JoinInfoModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast toast = Toast.makeText(ApplyOHActivity.this,R.string.request_failure,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }

    /**
     * Fetched on every tap of the industry field rather than cached; on success it rebuilds the
     * wheel and flips the panel's visibility.
     */
    private void getJoinIndustry(){
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        retrofit2.Call<IndustryModel> call = service.joinIndustry();
        call.enqueue(new Callback<IndustryModel>() {
            @Override
            public void onResponse(Call<IndustryModel> call, Response<IndustryModel> response) {
                if(response!=null) {
                    WaitDialog.cancel();
                    if (response.body()!=null && response.body().getStatus()==0) {
                        // Overwrites the list and its array copy, sets the wheel to four visible
                        // rows, loads the data and toggles the panel; with the panel hidden, this
                        // opens it.
                        industryList = response.body().getData().getIndustryList();
                        dataIndustryList = industryList.toArray(new String[0]);
                        setSelecor(4);
                        initData(dataIndustryList);
                        resetIndustry();
                    }
                }
            }
            @Override
            public void onFailure(Call<IndustryModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast toast = Toast.makeText(ApplyOHActivity.this,R.string.request_failure,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }

    /**
     * 设置选择器参数
     *
     * 例：row=3 即显示3行
     */
    public void setSelecor(int row){
        // The row count sets how many wheel items are visible at once; the only call shown passes
        // 4.
        wv_industry.setVisibleItems(row);
        // Registers this activity so each scroll reaches onChanged and updates mCurrentType.
        wv_industry.addChangingListener(this);
    }

    /**
     * 设置行业数据
     */
    public void initData(String[] data){
        // A null or empty array leaves the wheel and mCurrentType as they were.
        if(data!=null && data.length>0){
            // Starts the selection at the first entry to match setCurrentItem(0), so confirming
            // without scrolling picks that entry.
            mCurrentType = data[0];
            ArrayWheelAdapter<String> adapter =
                    new ArrayWheelAdapter<String>(this, data);
            adapter.setTextSize(20);
            adapter.setTextColor(this.getColor(R.color.black));
            wv_industry.setViewAdapter(adapter);
            wv_industry.setCurrentItem(0);
        }
    }

    /**
     * 滚动监听
     * */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if(dataIndustryList!=null){
            // newValue indexes the same array given to the adapter, e.g. scrolling to index 2 of
            // {A, B, C} sets mCurrentType to C.
            mCurrentType = dataIndustryList[newValue];
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                shutUpSoftKeyBoard(v);
                finish();
                break;
            case R.id.btn_apply:
                shutUpSoftKeyBoard(v);
                // Every field must be non-empty, and only then is the mobile text checked for
                // exactly 11 characters, so a 10-character value shows the wrong-number prompt and
                // apply is not called.
                if (TextUtils.isEmpty(et_mobile_content.getText().toString()) || TextUtils.isEmpty(et_name_content.getText().toString())
                || TextUtils.isEmpty(et_position_content.getText().toString()) || TextUtils.isEmpty(et_company_content.getText().toString())
                        || TextUtils.isEmpty(tv_industry_content.getText().toString())){
                    Toast toast = Toast.makeText(this,"请补全所有信息",Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    if (et_mobile_content.getText().toString().length()!=11){
                        Toast toast = Toast.makeText(this,"手机号码不正确",Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }else {
                        apply();
                    }
                }
                break;
            case R.id.tv_industry_content:
                // Each tap closes the keyboard and fetches the industry list again.
                shutUpSoftKeyBoard(v);
                getJoinIndustry();
                break;
            case R.id.tv_cancel:
                // Cancel flips the panel without writing to the field; mCurrentType keeps the
                // wheel's last position.
                resetIndustry();
                break;
            case R.id.tv_sure:
                // Sure flips the panel and copies the wheel's current selection into the field.
                resetIndustry();
                tv_industry_content.setText(mCurrentType);
                break;
                default:
                    break;
        }
    }

    /**
     * Flips rather than sets: visible becomes gone, and anything else (gone or invisible) becomes
     * visible.
     */
    private void resetIndustry(){
        if (ll_selector_industry.getVisibility()==View.VISIBLE){
            ll_selector_industry.setVisibility(View.GONE);
        }else {
            ll_selector_industry.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 关闭键盘事件
     */
    public void shutUpSoftKeyBoard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void apply(){
        WaitDialog.show(this);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.shop.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore service = retrofit.create(ApiStore.class);
        // The account sent is the intent value in accountPhone, not the mobile view's text; the
        // other four values are read from the form at call time.
        retrofit2.Call<OHParticpationModel> call = service.joinOH(ohCode,accountPhone,joinType,et_name_content.getText().toString(),et_company_content.getText().toString(),
                et_position_content.getText().toString(),tv_industry_content.getText().toString());
        call.enqueue(new Callback<OHParticpationModel>() {
            @Override
            public void onResponse(Call<OHParticpationModel> call, Response<OHParticpationModel> response) {
                if(response!=null) {
                    WaitDialog.cancel();
                    // An empty body only closes the dialog, with no message.
                    if (response.body()==null) {
                        return;
                    }
                    // On status 0 the server's message is shown and the screen closes; otherwise
                    // the message is shown for longer and the form stays open.
                    if (response.body().getStatus()==0) {
                        Toast toast = Toast.makeText(ApplyOHActivity.this,response.body().getMsg(),Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                        finish();
                    }else {
                        Toast toast = Toast.makeText(ApplyOHActivity.this,response.body().getMsg(),Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER,0,0);
                        toast.show();
                    }
                }
            }
            @Override
            public void onFailure(Call<OHParticpationModel> call, Throwable t) {
                WaitDialog.cancel();
                Toast toast = Toast.makeText(ApplyOHActivity.this,R.string.request_failure,Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on one of the three editable fields hides the industry panel first.
        if (ll_selector_industry.getVisibility()==View.VISIBLE){
            ll_selector_industry.setVisibility(View.GONE);
        }
        switch(v.getId()) {
            case R.id.et_company_content:
                // The cursor is turned on at the press; later events of the gesture leave it as
                // is.
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    et_company_content.setCursorVisible(true);
                }
                break;
            case R.id.et_name_content:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    et_name_content.setCursorVisible(true);
                }
                break;
            case R.id.et_position_content:
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    et_position_content.setCursorVisible(true);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the EditText still handles it normally,
        // taking focus and placing the cursor.
        return false;
    }
}
