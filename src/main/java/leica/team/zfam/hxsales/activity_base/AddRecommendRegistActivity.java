/*
 * Shows a form for recommending a new user for registration, optionally pre-filled from intent
 * extras, and posts it as JSON to the sales service. onCreate wires the views, reads extras and
 * shared preferences, may fetch a binding phone number, and starts a 10 ms timer. That timer's
 * handler copies the field text into the *_inputValue fields and toggles the clear icons. The save
 * click validates those cached values, then sendRequestRecommendRegister posts the form with
 * OkHttp and, on a status of "0", finishes with result code 200. Network callbacks run off the
 * main thread and reach the views only through runOnUiThread.
 */
package leica.team.zfam.hxsales.activity_base;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.data_model.BinDingModel;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements View.OnTouchListener (reached through TextView) so the activity itself can serve as
 * the touch handler of the inflated overlay rl_tuCen.
 */
public class AddRecommendRegistActivity extends Activity implements TextView.OnTouchListener{
    private OkHttpClient client;
    private TextView tv_title,tv_return;
    private RelativeLayout rl_tuCen;
    private FrameLayout fl;
    private EditText et_name,et_tel,et_id_card,et_company_phone;
    private Button btn_recomm_register;
    private ProgressBar progressBar;

    /**
     * company_PhoneNumber comes from shared preferences and accountPhone from an intent extra;
     * both feed the account_phonenum fallback chain, and accountPhone must be non-null for a
     * submit to go out.
     */
    private String company_PhoneNumber,accountPhone;
    /**
     * Snapshots of the field text refreshed by the timer handler; onclick validates these rather
     * than reading the EditTexts, so they can lag the screen by up to one 10 ms tick.
     */
    private String et_name_inputValue,et_tel_inputValue,et_id_card_inputValue,et_company_phone_inputValue;
    //综合 状态和信息
    private String status,msg;

    private Timer timerTwo;
    private Handler handlerTwo;
    private Drawable drawable_delete_two;
    /**
     * Edge length in pixels of the clear icon; getDeleteDrawable uses it for the drawable bounds
     * and editTextOnTouchEvent for the hit box, so the tap area matches the icon only while both
     * read this one value.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;

    private String judge;//有值时为展示已有信息进入
    /**
     * Set from extras only in display mode; sale_code is sent along with purpose 2, and a
     * checkValue of "1" or "2" lays the blocking overlay over the form.
     */
    private String checkValue,sale_code;
    /**
     * Read from shared preferences in getIntentValue; a value of 1 triggers the binding number
     * lookup in onCreate.
     */
    private int inBlackList;
    /**
     * Filled asynchronously by getBinDingNumber; when non-empty and not the text "null" it takes
     * first place for account_phonenum.
     */
    private String BindingPhonenum;

    private String TAG = "Store@AddRecommendRegistActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.add_recommend_regist);

        company_PhoneNumber =SPUtil.getStringByKey(AddRecommendRegistActivity.this,"company_PhoneNumber");
        // init must come before any request, and initView must run before getIntentValue, which
        // writes into the EditTexts and adds rl_tuCen to fl.
        init();
        initView();
        getIntentValue();
        if (inBlackList==1){
            getBinDingNumber();
        }
        // The drawable has to exist before the timer starts, because the handler passes it to
        // setCompoundDrawables.
        getDeleteDrawable();
        editTextOnTouchEvent(et_name);
        editTextOnTouchEvent(et_tel);
        // The company phone field gets no clear-on-touch behaviour.
        editTextOnTouchEvent(et_id_card);

        // initTimerTwo creates its Handler here on the main thread, so handleMessage runs on the
        // main thread and may touch views.
        initTimerTwo();
        sendTimerTaskTwo();

    }

    /**
     * Asks the service for the binding phone number of accountPhone. Only a successful HTTP
     * response whose body status is 0 stores it, and failures are ignored, so a submit made before
     * or without this result uses company_PhoneNumber or the user phone instead.
     */
    private void getBinDingNumber() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.sales-service.example:1203")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiStore apiStore = retrofit.create(ApiStore.class);
        retrofit2.Call<BinDingModel> bindingCall = apiStore.getBinDingNumber(accountPhone);
        bindingCall.enqueue(new retrofit2.Callback<BinDingModel>() {
            @Override
            public void onResponse(retrofit2.Call<BinDingModel> call, retrofit2.Response<BinDingModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus() == 0) {
                        BindingPhonenum =  response.body().getBindingPhonenum();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<BinDingModel> call, Throwable t) {
            }
        });
    }


    public void changeStatusBarBackground() {//修改状态栏颜色
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    public void init(){
        client = new OkHttpClient();
    }

    /**
     * Without the display extra only accountPhone and inBlackList are set and the form starts
     * empty; with it, the return label, the three fields, sale_code and checkValue are filled from
     * extras.
     */
    public void getIntentValue(){
        inBlackList = SPUtil.getIntegerByKey(AddRecommendRegistActivity.this,"inBlackList");
        if (getIntent().getStringExtra("账户手机号") != null){
            accountPhone = getIntent().getStringExtra("账户手机号");
        }
        if (getIntent().getStringExtra("展示") != null){
            judge = getIntent().getStringExtra("展示");
            if (tv_return != null){
                tv_return.setText("返回");
            }
            if (getIntent().getStringExtra("标题") != null){

            }
            if (getIntent().getStringExtra("姓名") != null){
                if (et_name != null){
                    et_name.setText(getIntent().getStringExtra("姓名"));
                }
            }
            if (getIntent().getStringExtra("手机号") != null){
                if (et_tel != null){
                    et_tel.setText(getIntent().getStringExtra("手机号"));
                }
            }
            if (getIntent().getStringExtra("身份证号") != null){
                if (et_id_card != null){
                    et_id_card.setText(getIntent().getStringExtra("身份证号"));
                }
            }
            if (getIntent().getStringExtra("编码") != null){
                sale_code = getIntent().getStringExtra("编码");
            }
            if (getIntent().getStringExtra("检查值") != null){
                checkValue = getIntent().getStringExtra("检查值");
            }
            // Values "1" and "2" are handled the same way: rl_tuCen is added to fl at index 1,
            // filling it, so it sits above the child at index 0 and its touch listener takes the
            // taps meant for the form. Any other value leaves the form editable.
            if (checkValue !=null && checkValue.equals("1")){
                if (fl != null){
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    if (rl_tuCen != null){
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }
                    fl.addView(rl_tuCen, 1, layoutParams);
                }
            }else if(checkValue !=null && checkValue.equals("2")){
                if (fl != null){
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    if (rl_tuCen != null){
                        rl_tuCen.setX(0);
                        rl_tuCen.setY(0);
                    }
                    fl.addView(rl_tuCen, 1, layoutParams);
                }
            }
        }
    }

    /**
     * Handles touches on the overlay; it shows a notice that approved or rejected records cannot
     * be resubmitted and returns true so the event goes no further.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Util.showText(AddRecommendRegistActivity.this,"审核通过或驳回状态不能提交修改");
        return true;
    }

    /**
     * 初始化 view 等组件
     */
    public void initView(){
        tv_title = (TextView)findViewById(R.id.tv_top);
        tv_return = (TextView)findViewById(R.id.tv_return);

        fl = (FrameLayout)findViewById(R.id.fl);
        rl_tuCen = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.tu_cen,null);
        rl_tuCen.setOnTouchListener(this);

        et_name = (EditText)findViewById(R.id.et_name);
        et_tel = (EditText)findViewById(R.id.et_tel);
        et_id_card = (EditText)findViewById(R.id.et_id_card);
        et_company_phone = (EditText)findViewById(R.id.et_company_phone);

        btn_recomm_register=(Button)findViewById(R.id.btn_save);
        progressBar=(ProgressBar)findViewById(R.id.progressbar_circle);
    }

    /**
     * No click listener is set on these views in this class; the method dispatches by view id to
     * the return area and the save button.
     */
    public void onclick(View view){
        switch (view.getId()){
            case R.id.rl_return:
                shutUpSoftKeyBoard();
                finish();
                break;
            case R.id.btn_save:
                // The button is disabled and the spinner shown before validation; each failing
                // branch below undoes both, and onResume treats a visible spinner as a request in
                // flight.
                if (btn_recomm_register != null){
                    btn_recomm_register.setEnabled(false);
                }
                if (progressBar != null){
                    progressBar.setVisibility(View.VISIBLE);
                }
                // Example: a cached phone of "1380000" has 7 characters, so the length message
                // shows and the send condition further down fails.
                if (TextUtils.isEmpty(et_tel_inputValue)){
                    Util.showText(AddRecommendRegistActivity.this,"手机号码不能为空");
                    if (btn_recomm_register != null){
                        btn_recomm_register.setEnabled(true);
                    }
                    if (progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }else if(!TextUtils.isEmpty(et_tel_inputValue) && (et_tel_inputValue.length() != 11)){
                    Util.showText(AddRecommendRegistActivity.this,getString(R.string.tel_false));
                    if (btn_recomm_register != null){
                        btn_recomm_register.setEnabled(true);
                    }
                    if (progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                // The name is checked independently of the phone, so an empty name together with a
                // bad phone gives two messages.
                if (TextUtils.isEmpty(et_name_inputValue)){
                    Util.showText(AddRecommendRegistActivity.this,"推荐用户姓名不能为空");
                    if (btn_recomm_register != null){
                        btn_recomm_register.setEnabled(true);
                    }
                    if (progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                // A request goes out only when the name is non-empty, the phone has exactly 11
                // characters and accountPhone is known; with valid input but no accountPhone the
                // failure message is shown instead.
                if (!TextUtils.isEmpty(et_name_inputValue) && !TextUtils.isEmpty(et_tel_inputValue) && et_tel_inputValue.length()==11 && accountPhone !=null){
                    sendRequestRecommendRegister(accountPhone+"");
                }else if (!TextUtils.isEmpty(et_name_inputValue) && !TextUtils.isEmpty(et_tel_inputValue) && et_tel_inputValue.length()==11){
                    resetSubmit("推荐注册失败，请重新请求");
                }
                break;
        }
    }

    /**
     * Builds the JSON body from the cached inputs and posts it; userPhone is recorded as the
     * uploader and is the last fallback for account_phonenum.
     */
    public void sendRequestRecommendRegister( final String userPhone){
        JSONObject json = new JSONObject();

        Date date = new Date();
        // Formats in the device's default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = simpleDateFormat.format(date);

        try {
            // Precedence is BindingPhonenum, then company_PhoneNumber, then userPhone; a stored
            // text of "null" counts as missing, just like an empty one.
            if (!TextUtils.isEmpty(BindingPhonenum) && !BindingPhonenum.equals("null")){
                json.put("account_phonenum", "" +BindingPhonenum);
            }else if(!TextUtils.isEmpty(company_PhoneNumber) && !company_PhoneNumber.equals("null")){
                json.put("account_phonenum", "" +company_PhoneNumber);
            }else{
                json.put("account_phonenum", ""+userPhone);
            }
            json.put("sale_action_uploader",""+userPhone);
            json.put("sale_action_date",""+nowTime);
            json.put("recommend_register_contact",""+et_name_inputValue);
            // The ID number is always sent empty; the id card field's text is not used in the
            // request.
            json.put("recommend_register_contact_IDnum","");
            json.put("recommend_register_contact_phonenum",""+et_tel_inputValue);
            // Display mode marks the request with purpose 2 and the sale_code from the extras; a
            // new recommendation sends neither key.
            if(judge !=null &&judge.length() >0 ){
                json.put("purpose","2");
                json.put("sale_code",""+sale_code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json");
        RequestBody requestBody = RequestBody.create(JSON, json.toString());
        Request request = new Request.Builder()
                .url("https://api.sales-service.example:1203/api/sale/recommendregister")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, which is why every view change below
        // goes through runOnUiThread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_recomm_register != null){
                            btn_recomm_register.setEnabled(true);
                        }
                        if (progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(AddRecommendRegistActivity.this, "推荐注册失败，请重新请求");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String body = response.body().string();
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                        // getString throws when status or Msg is absent. The callback then re-enables
                        // the button and returns.
                        status = jsonObject.getString("status");
                        msg = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        resetSubmit("推荐注册失败，请重新请求");
                        return;
                    }
                    // The button is left disabled on success because the activity finishes right
                    // after; the server's Msg is shown in both outcomes.
                    if (status.equals("0")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                shutUpSoftKeyBoard();
                                AddRecommendRegistActivity.this.setResult(200);
                                AddRecommendRegistActivity.this.finish();
                                Util.showText(AddRecommendRegistActivity.this, "" + msg);
                            }
                        });

                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_recomm_register != null){
                                    btn_recomm_register.setEnabled(true);
                                }
                                if (progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(AddRecommendRegistActivity.this, "" + msg);
                            }
                        });
                    }
                }else {
                    // Responses outside the 2xx range are closed without reading the body.
                    response.close();
                    resetSubmit("推荐注册失败，请重新请求");
                }
            }
        });
    }

    /**
     * Re-enables the button, hides the spinner and shows text on the main thread, so the network
     * callbacks can call it directly.
     */
    private void resetSubmit(final String text){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (btn_recomm_register != null){
                    btn_recomm_register.setEnabled(true);
                }
                if (progressBar != null){
                    progressBar.setVisibility(View.INVISIBLE);
                }
                Util.showText(AddRecommendRegistActivity.this, text);
            }
        });
    }

    //检查 输入框是否为空的定时器设定
    public void initTimerTwo(){
        timerTwo = new Timer();
        // A Handler built without a Looper binds to the calling thread's looper, which is the main
        // thread when called from onCreate.
        handlerTwo = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Keeps the cached input values current for onclick; the id card and company phone
                // values are captured too, but only name and phone get clear icons.
                et_name_inputValue = et_name.getText().toString();
                et_tel_inputValue = et_tel.getText().toString();
                et_id_card_inputValue = et_id_card.getText().toString();
                et_company_phone_inputValue = et_company_phone.getText().toString();

                // The clear icon shows only while the field has text and focus; in every other
                // case the right drawable is removed.
                if(TextUtils.isEmpty(et_name_inputValue)){//姓名为空
                    et_name.setCompoundDrawables(null,null,null,null);
                }else if(!TextUtils.isEmpty(et_name_inputValue) && et_name.isFocused()){
                    et_name.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if(!TextUtils.isEmpty(et_name_inputValue) && !et_name.isFocused()){
                    et_name.setCompoundDrawables(null,null,null,null);
                }

                if(TextUtils.isEmpty(et_tel_inputValue)){//手机号码为空
                    et_tel.setCompoundDrawables(null,null,null,null);
                }else if(!TextUtils.isEmpty(et_tel_inputValue) && et_tel.isFocused()){
                    et_tel.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else  if(!TextUtils.isEmpty(et_tel_inputValue) && !et_tel.isFocused()){
                    et_tel.setCompoundDrawables(null,null,null,null);
                }

            }
        };
    }

    public void sendTimerTaskTwo(){
        // Fires immediately and then every 10 ms, about 100 messages a second, until onDestroy
        // cancels the timer.
        timerTwo.schedule(new MyTimerTaskTwo(),0,10);
    }

    public class MyTimerTaskTwo extends TimerTask{
        @Override
        public void run() {
            // TimerTask runs on the Timer's own thread, so it only posts a message and leaves all
            // view work to handlerTwo.
            handlerTwo.sendEmptyMessage(0);
        }
    }

    public void getDeleteDrawable(){
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here: left -5
        // to 45 and top 0 to 45 give a 50 by 45 pixel icon.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two,AddRecommendRegistActivity.this.getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }

    /**
     * 输入框的点击
     * @param editText 那个输入框
     */
    public void editTextOnTouchEvent(final EditText editText){
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The hit box is an icon-sized square at the right edge, inside the padding and
                // centred vertically. Example: width 600, right padding 20 and height 120 give x
                // 535 to 580 and y 37 to 82, so a press at (550, 60) clears the text.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //x,y为组件中的坐标
                    int startX  = editText.getWidth() - DELETE_PICTURE_HEIGHT_TWO - editText.getPaddingRight();
                    int endX  = editText.getWidth() - editText.getPaddingRight();
                    int startY = (editText.getHeight()-DELETE_PICTURE_HEIGHT_TWO)/2;
                    int endY = startY+DELETE_PICTURE_HEIGHT_TWO;
                    float x = event.getX();
                    float y = event.getY();
                    if(x >=startX && x<=endX && y>=startY && y<=endY){
                        editText.setText("");
                    }
                    editText.setCursorVisible(true);
                }
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement work as normal.
                return false;
            }
        });
    }

    public void shutUpSoftKeyBoard(){
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible spinner marks a request in progress; the button is re-enabled only when none
        // is running.
        if (btn_recomm_register != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)){
            btn_recomm_register.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops new messages from being posted, so the handler no longer gets fresh
        // ticks after the activity is destroyed.
        if (timerTwo !=null){
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }
    }
}
