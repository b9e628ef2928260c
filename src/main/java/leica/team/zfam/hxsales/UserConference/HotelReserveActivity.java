/*
 * Collects check-in details for two occupants, A and B, of one room, prefills them from the server
 * and sends both back in one request. onCreate reads the intent extras, wires the views and then
 * loads the room's members. That response fills both halves, stores a concatenated snapshot in
 * allContent and only then attaches the text watchers, so the prefill does not start any phone
 * checks or company lookups. Sex, ID code and form values are chosen through one shared wheel
 * panel: Type records which field the wheel feeds, and tv_sure writes mCurrentType into it. Phone
 * fields are checked with the server, company fields get a suggestion popup, and back() compares a
 * fresh snapshot with allContent to decide whether to ask before leaving.
 */
package leica.team.zfam.hxsales.UserConference;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.adapter.NameAdapter;
import leica.team.zfam.hxsales.model.CodeModel;
import leica.team.zfam.hxsales.model.FormDataModel;
import leica.team.zfam.hxsales.model.HotelReserveModel;
import leica.team.zfam.hxsales.model.MemberCompanyModel;
import leica.team.zfam.hxsales.model.RoomMemberModel;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.ApiStore;
import leica.team.zfam.hxsales.util.CheckCodeUtil;
import leica.team.zfam.hxsales.util.ExitTipDialog;
import leica.team.zfam.hxsales.util.MyEditText;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.SoftKeyBoardListener;
import leica.team.zfam.hxsales.util.WaitDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *
 * 填写入住信息
 *
 * */
public class HotelReserveActivity extends AppCompatActivity implements View.OnClickListener, OnWheelChangedListener, View.OnFocusChangeListener, CompoundButton.OnCheckedChangeListener {
    /**
     * 软键盘占位
     * */
    private ImageView img_softKey;

    private RelativeLayout rl_back;

    private EditText et_recommend_company_a;
    private Switch switch_tour_a, switch_tour_b;//是否参加一日游
    /**
     * Read from the launch intent and, in this activity, sent only with the phone check in
     * checkMember.
     */
    private String memberInfoId;
    /**
     * Only the value 0 starts the timer and loads the clear icon for the ID fields; any other
     * value just labels the button as save, and timer, handler and drawable_delete stay null.
     */
    private int edit;//判断初始信息填写或者编辑状态，0为初始状态，1为编辑状态
    /**
     * Chooses which field the wheel panel currently writes into: 1/2 are sex A/B, 3/4 are ID code
     * A/B and 5/6 are form A/B. It must be set before the panel's options load, because onChanged
     * and the tv_sure branch both read it.
     */
    private int Type;
    private EditText et_user_name_a, et_user_name_b;
    private MyEditText et_user_mobile_a;
    private EditText et_user_mobile_b;
    //证件号
    private TextView et_user_id_a;
    private TextView et_user_id_b;
    private ListView lv_pup_name;
    private TextView etv_sex_a, etv_sex_b;
    private EditText et_recommend_position_a, et_recommend_position_b;
    private TextView etv_form_a, etv_form_b;
    private WheelView wheel_time;
    private Button btn_sure;
    private TextView tv_cancel, tv_sure;
    private RelativeLayout rl_time;
    private RelativeLayout ll_title;
    private String accountPhone;
    private EditText et_recommend_company_b;
    private int timeType;

    /**
     * Each is 1 when its switch is on and 0 when it is off. They are sent as ints by roomMember
     * and appended to both change-detection snapshots, so the snapshots always end in two flag
     * digits before the form texts.
     */
    private int OneDayTour1 = 0, OneDayTour2 = 0;

    /**
     * Replaced by getRoomMember; entries 0 and 1 are read as occupant A and occupant B.
     */
    private List<RoomMemberModel.DataBean.MemberInfoListBean> memberInfoListBeans = new ArrayList<>();
    private List<String> formDataModels = new ArrayList<>();
    /**
     * Array copy of formDataModels that serves as the wheel's options and is indexed by onChanged
     * for Type 5 and 6.
     */
    private String[] formDataList;
    /**
     * Wheel options for sex; index 0 is what initData preselects.
     */
    private String[] sexList = {"男", "女"};
    /**
     * ID code options copied from the codeList response and indexed by onChanged for Type 3 and 4.
     */
    private String[] dataCodeList;
    /**
     * Value the wheel currently points at. initData resets it to the first option, so confirming
     * without scrolling picks that first entry.
     */
    private String mCurrentType;
    /**
     * Suggestions from the latest successful company lookup, shared by the popup's adapter and its
     * click handler.
     */
    private List<String> keywordList = new ArrayList<>();
    private PopupWindow popupWindow;
    /**
     * Gate for company lookups in afterTextChanged. It is cleared when a suggestion is picked, so
     * the setText that applies the pick does not start another lookup. It is set again when the
     * popup is dismissed or a company field gains focus.
     */
    private boolean isKeyWord = true;
    private List<String> codeList = new ArrayList<>();

    /**
     * Snapshot of the prefilled fields taken after getRoomMember succeeds; it stays null if that
     * request fails. The ID fields are not part of it.
     */
    private String allContent;//原始页面数据
    private ExitTipDialog exitTipDialog;

    /**
     * Size in pixels used both for the clear icon's bounds and for the tap area tested in
     * editTextOnTouchEvent; the two must change together for taps to match the drawn icon.
     */
    private final int DELETE_PICTURE_HEIGHT = 45;    //删除图片大小

    private Drawable drawable_delete;

    /**
     * Background timer whose task only posts to handler. Handler is created on the main thread in
     * initVariable, so handleMessage runs there, which is required because views may only be
     * changed from the UI thread.
     */
    private Timer timer;//定时刷新证件号输入框的删除图标
    private Handler handler;

    private String TAG = "HMall@HotelReserveActivity";
    /**
     * Room whose members are loaded and saved; it defaults to 0 when the extra is absent.
     */
    private int RoomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: getInfo must run first because initView reads edit and getRoomMember
        // sends RoomId.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_reserve);
        getInfo();
        initView();
        getRoomMember();
    }

    private void getInfo() {
        // Missing "edit" or "RoomId" extras fall back to 0. accountPhone comes from stored
        // preferences under "phoneNum" and is sent with the company and ID code lookups.
        memberInfoId = getIntent().getStringExtra("memberInfoId");
        edit = getIntent().getIntExtra("edit", 0);//0,,,初始状态，信息填写;;;;   1,,,编辑状态
        RoomId = getIntent().getIntExtra("RoomId", 0);
        accountPhone = SPUtil.getStringByKey(this, "phoneNum");
        Log.d(TAG, "getInfo    memberInfoId == " + memberInfoId + "   accountPhone == " + accountPhone + " RoomId == " + RoomId);
    }

    private void initView() {

        // Binds every view, sends clicks, switch changes and focus changes to this activity, and
        // sets up the extra ID-field behaviour for the current mode.
        rl_back = findViewById(R.id.rl_back);
        img_softKey = findViewById(R.id.img_softKey);

        et_user_name_a = findViewById(R.id.et_user_name_a);
        et_user_mobile_a = findViewById(R.id.et_user_mobile_a);
        et_user_id_a = findViewById(R.id.et_user_id_a);
        et_recommend_company_a = findViewById(R.id.et_recommend_company_a);
        etv_sex_a = findViewById(R.id.etv_sex_a);
        et_recommend_position_a = findViewById(R.id.et_recommend_position_a);
        etv_sex_b = findViewById(R.id.etv_sex_b);
        et_user_name_b = findViewById(R.id.et_user_name_b);
        et_user_mobile_b = findViewById(R.id.et_user_mobile_b);
        et_user_id_b = findViewById(R.id.et_user_id_b);
        et_recommend_company_b = findViewById(R.id.et_recommend_company_b);
        et_recommend_position_b = findViewById(R.id.et_recommend_position_b);
        etv_form_a = findViewById(R.id.etv_form_a);
        etv_form_b = findViewById(R.id.etv_form_b);
        switch_tour_a = findViewById(R.id.switch_tour_a);
        switch_tour_b = findViewById(R.id.switch_tour_b);
        btn_sure = findViewById(R.id.btn_sure);
        rl_time = findViewById(R.id.rl_time);
        ll_title = findViewById(R.id.ll_title);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_sure = findViewById(R.id.tv_sure);
        wheel_time = findViewById(R.id.wheel_time);

        rl_back.setOnClickListener(this);
        etv_sex_a.setOnClickListener(this);
        etv_sex_b.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        ll_title.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        et_user_id_a.setOnClickListener(this);
        et_user_id_b.setOnClickListener(this);
        etv_form_a.setOnClickListener(this);
        etv_form_b.setOnClickListener(this);
        switch_tour_a.setOnCheckedChangeListener(this);
        switch_tour_b.setOnCheckedChangeListener(this);
        et_user_mobile_a.setOnFocusChangeListener(this);
        et_recommend_company_a.setOnFocusChangeListener(this);
        et_user_mobile_b.setOnFocusChangeListener(this);
        et_recommend_company_b.setOnFocusChangeListener(this);

        //软键盘监听
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);

        // initVariable must run before sendTimerTask because the task posts to handler. Loading
        // the drawable after scheduling is still in time: ticks are handled on the main thread
        // only after initView returns, and by then drawable_delete is set.
        if (edit == 0) {//初始状态
            btn_sure.setText(R.string.submit);
            initVariable();
            sendTimerTask();
            getDeleteDrawable();
        } else {
            btn_sure.setText(R.string.save_paper_edit);
        }

        // The touch handlers are attached in both modes, so tapping an ID field always opens the
        // code picker.
        editTextOnTouchEvent(et_user_id_a);
        editTextOnTouchEvent(et_user_id_b);

    }

    private void getDeleteDrawable() {
        // setBounds is required because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws with the drawable's own bounds. Here those bounds are x from -5 to 45 and
        // y from 0 to 45.
        drawable_delete = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());
        drawable_delete.setTint(Color.GRAY);
        drawable_delete.setBounds(-5, 0, DELETE_PICTURE_HEIGHT, DELETE_PICTURE_HEIGHT);
    }

    private void initVariable() {
        // Each message re-evaluates both ID fields: an empty field shows no right-hand drawable,
        // and a non-empty one shows the clear icon.
        timer = new Timer();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (TextUtils.isEmpty(et_user_id_a.getText().toString())) {
                    et_user_id_a.setCompoundDrawables(null, null, null, null);
                } else {
                    et_user_id_a.setCompoundDrawables(null, null, drawable_delete, null);
                }

                if (TextUtils.isEmpty(et_user_id_b.getText().toString())) {
                    et_user_id_b.setCompoundDrawables(null, null, null, null);
                } else {
                    et_user_id_b.setCompoundDrawables(null, null, drawable_delete, null);
                }

            }
        };

    }

    public void editTextOnTouchEvent(final TextView editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is examined. A tap inside a square of DELETE_PICTURE_HEIGHT
                // pixels next to the right padding, centred vertically, clears the field; any
                // other tap on an ID field opens the code picker.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    float eventX = event.getX();
                    float eventY = event.getY();
                    int eWidth = editText.getWidth();
                    int eHeight = editText.getHeight();

                    // Example: a field 120 px tall gives top = (120 - 45) / 2 = 37, so the
                    // vertical hit band is y 37 to 82.
                    int top = (eHeight - DELETE_PICTURE_HEIGHT) / 2;//在竖直方向上的位置


                    // Example: width 600 and right padding 20 give an x range of 535 to 580 for
                    // the clear tap.
                    if (eventX >= (eWidth - DELETE_PICTURE_HEIGHT - editText.getPaddingRight())
                            && eventX <= (eWidth - editText.getPaddingRight())
                            && (eventY >= top && eventY <= (top + DELETE_PICTURE_HEIGHT))) {
                        //如果条件达到，则认为是点击了删除图片
                        editText.setText("");
                    }else {
                        // The field is disabled until codeList's callback re-enables it, which
                        // blocks repeat taps while the request is pending. Type is set before the
                        // request so that the wheel knows its target when the options arrive.
                        if (editText == et_user_id_a) {
                            shutUpSoftKeyBoard(); // 关闭键盘
                            Type = 3;
                            et_user_id_a.setEnabled(false);
                            codeList();
                        } else if (editText == et_user_id_b) {
                            shutUpSoftKeyBoard(); // 关闭键盘,点击b时 ，key盘不能弹出
                            Type = 4;
                            et_user_id_b.setEnabled(false);
                            codeList();
                        }
                    }
                }
                // Returning false lets the view continue its own touch handling after this check.
                return false;
            }
        });
    }

    /**
     * 检查手机号码，1,入住信息A 2，入住信息B
     * */
    private void checkMember(String type, String value, int number) {

        // Asks the server whether a phone number is acceptable for this member record; number 1 or
        // 2 tells it which occupant slot is meant. Nothing is sent when checkDoubleClick returns
        // true, so closely spaced calls can drop a check.
        if (CheckCodeUtil.checkDoubleClick()) {
            return;
        }
        new Retrofit.Builder().baseUrl("https://api.shop.example:1203").
                addConverterFactory(GsonConverterFactory.create()).build().
                create(ApiStore.class).checkMember(type, value, memberInfoId, number).
                enqueue(new Callback<HotelReserveModel>() {
                    @Override
                    public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                        // Only a non-zero status is shown to the user, as a toast with the
                        // server's message; status 0 passes silently.
                        if (response != null) {
                            if (response.body() != null && response.body().getStatus() != 0) {
                                Toast.makeText(HotelReserveActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                        // Network failure gives a generic toast; the field keeps its text.
                        Toast.makeText(HotelReserveActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 填写单位获取联想
     *
     * @param keyWord 输入的单位关键字
     * @param type    "a" 入住信息-A    "b" 入住信息-B
     *                入住信息-A  入住信息-B 公用接口
     * */
    private void memberCompany(String keyWord, String type) {
        // Looks up company names matching keyWord for the account phone. type only decides which
        // field the popup anchors to and fills, and the same checkDoubleClick skip applies as in
        // checkMember.
        Log.d(TAG, "memberCompany    content == " + keyWord + "   type == " + type);
        if (CheckCodeUtil.checkDoubleClick()) {
            return;
        }

        new Retrofit.Builder().baseUrl("https://api.shop.example:1203").
                addConverterFactory(GsonConverterFactory.create()).build().
                create(ApiStore.class).memberCompany(accountPhone, keyWord).
                enqueue(new Callback<MemberCompanyModel>() {
                    @Override
                    public void onResponse(Call<MemberCompanyModel> call, Response<MemberCompanyModel> response) {
                        if (response != null) {
                            if (response.body() != null && response.body().getStatus() == 0) {
                                // On status 0 the result replaces keywordList. Any open popup is
                                // dismissed before a new one is built, so only one is on screen; a
                                // null or empty list just closes the open popup.
                                keywordList = response.body().getData().getCompanyList();
                                if (keywordList != null && keywordList.size() != 0) {

                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }

                                    showPopupWindow(type);

                                } else {
                                    if (popupWindow != null && popupWindow.isShowing()) {
                                        popupWindow.dismiss();
                                    }
                                }
                            }
                        }
                    }

                    // Failures are ignored without a message, leaving any open popup as it was.
                    @Override
                    public void onFailure(Call<MemberCompanyModel> call, Throwable t) {
                    }
                });
    }

    /**
     * Runs the task at once and then every 10 ms, so the clear icon follows the ID text without a
     * text listener. This needs initVariable to have created timer and handler first.
     */
    public void sendTimerTask(){
        //开始管理EditText的显示
        timer.schedule(new MyTimerTask(), 0, 10);
    }

    /**
     * Runs on the Timer's own thread, so it only posts an empty message and leaves the view work
     * to handler.
     */
    public class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from posting to handler. timer is null when edit was not
        // 0, hence the null check.
        super.onDestroy();
        // 停止刷新删除图标的定时器
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Maps each switch's state to 1 or 0 in its own flag; other buttons are ignored.
        if (compoundButton == switch_tour_a) {
            if (b) {
                OneDayTour1 = 1;
            } else {
                OneDayTour1 = 0;
            }
        }else if(compoundButton == switch_tour_b){
            if (b) {
                OneDayTour2 = 1;
            } else {
                OneDayTour2 = 0;
            }
        }
        Log.d(TAG, "  OneDayTour1 == " + OneDayTour1 + "   OneDayTour2 == " + OneDayTour2);
    }

    /**
     * PopupWindow
     * */
    private void showPopupWindow(final String type) {
        // Builds the suggestion dropdown for company field A or B. It dims the activity window
        // while open, and onDismiss restores full opacity and re-arms isKeyWord.
        Log.d("keyWord", "showPopupWindow    keywordList == " + keywordList.size());
        View view = LayoutInflater.from(this).inflate(R.layout.item_pup_name, null);
        // measure(0, 0) measures with unspecified limits, giving the content's natural size before
        // showing; that size is used to place B's popup above its field.
        view.measure(0, 0);
        //获取到父布局的测量后的宽和高
        int parentWidth = view.getMeasuredWidth();
        int parentHeight = view.getMeasuredHeight();

        // The focusable argument here is overridden by setFocusable(false) below, which keeps
        // focus and the keyboard on the edit text.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lv_pup_name = view.findViewById(R.id.lv_pup_name);
        NameAdapter nameAdapter = new NameAdapter(this, keywordList);
        lv_pup_name.setAdapter(nameAdapter);

        lv_pup_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cleared before setText so the watcher's lookup is skipped for the chosen name;
                // the cursor is then moved to the end of the inserted text.
                isKeyWord = false;
                if (type.equals("a")) {
                    et_recommend_company_a.setText(keywordList.get(i));
                    et_recommend_company_a.setSelection(keywordList.get(i).length()); // 光标移动到改变字符串的尾部
                } else {
                    et_recommend_company_b.setText(keywordList.get(i));
                    et_recommend_company_b.setSelection(keywordList.get(i).length()); // 光标移动到改变字符串的尾部
                }
                popupWindow.dismiss();
            }
        });
        //点击屏幕其他位置进行消失
        popupWindow.setTouchable(true);//设置PopupWindow可触摸
        popupWindow.setFocusable(false);//设置PopupWindow不获取焦点
        //设置可以点击外部消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);//设置模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//设置模式
        // 触摸拦截，仅记录日志
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "popupWindow  setTouchInterceptor  ");
                return false;
            }
        });
        // Sets the activity window's alpha to 0.4 while the popup shows; onDismiss sets it back to
        // 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;//设置透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        // A non-null background lets outside touches dismiss the popup on platform versions that
        // require one for that.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isKeyWord = true;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        // Popup A drops below its field. Popup B is placed above its field, centred horizontally
        // on it.
        if (type.equals("a")) {
            popupWindow.showAsDropDown(et_recommend_company_a);
        } else {

            // Example: field B at screen position (40, 900), 600 px wide, with content measured at
            // 300 x 200, gives x = 40 + 300 - 150 = 190 and y = 900 - 200 = 700.
            int[] location = new int[2];//获取在屏幕上的绝对坐标
            et_recommend_company_b.getLocationOnScreen(location);
            popupWindow.showAtLocation(et_recommend_company_b, Gravity.NO_GRAVITY,
                    location[0] + et_recommend_company_b.getWidth() / 2 - parentWidth / 2,
                    location[1] - parentHeight);

        }

    }

    //表单数据
    private void getFormData() {
        // Fetches the form options on every tap of a form field. On status 0 it sets three visible
        // rows, loads the options and toggles the panel. Type must already be 5 or 6.
        WaitDialog.show(HotelReserveActivity.this);
        new Retrofit.Builder().baseUrl("https://api.shop.example:1203").
                addConverterFactory(GsonConverterFactory.create()).build().
                create(ApiStore.class).formData().
                enqueue(new Callback<FormDataModel>() {
                    @Override
                    public void onResponse(Call<FormDataModel> call, Response<FormDataModel> response) {
                        if (response != null) {
                            WaitDialog.cancel();
                            if (response.body() != null && response.body().getStatus() == 0) {
                                formDataModels = response.body().getData();
                                formDataList = formDataModels.toArray(new String[0]);

                                setSelecor(3);
                                initData(formDataList);

                                // resetTime toggles rather than forcing the panel open, so the
                                // panel appears only if it was hidden.
                                resetTime();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FormDataModel> call, Throwable t) {
                        WaitDialog.cancel();
                        Toast.makeText(HotelReserveActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //获取入住信息共用接口，编辑态信息填写态
    private void getRoomMember() {
        // Loads both occupants for RoomId and copies each non-empty value into its field; an empty
        // server value leaves the field untouched. Entries 0 and 1 are read directly, so the list
        // must hold at least two members.
        WaitDialog.show(HotelReserveActivity.this);
        new Retrofit.Builder().baseUrl("https://api.shop.example:1203").
                addConverterFactory(GsonConverterFactory.create()).build().
                create(ApiStore.class).getRoomMemberV2(RoomId).
                enqueue(new Callback<RoomMemberModel>() {
                    @Override
                    public void onResponse(Call<RoomMemberModel> call, Response<RoomMemberModel> response) {
                        if (response != null) {
                            WaitDialog.cancel();
                            if (response.body() != null && response.body().getStatus() == 0) {
                                memberInfoListBeans = response.body().getData().getMemberInfoList();

                                if (!TextUtils.isEmpty(memberInfoListBeans.get(0).getName())) {//name
                                    et_user_name_a.setText(memberInfoListBeans.get(0).getName());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(0).getPhoneNumber())) {//PhoneNumber
                                    et_user_mobile_a.setText(memberInfoListBeans.get(0).getPhoneNumber());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(0).getCompanyName())) {//CompanyName
                                    et_recommend_company_a.setText(memberInfoListBeans.get(0).getCompanyName());
                                    // Moves the cursor to the end of the prefilled company name.
                                    et_recommend_company_a.setSelection(memberInfoListBeans.get(0).getCompanyName().length());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(0).getSex())) {//Sex
                                    etv_sex_a.setText(memberInfoListBeans.get(0).getSex());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(0).getPosition())) {//Position
                                    et_recommend_position_a.setText(memberInfoListBeans.get(0).getPosition());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(0).getForum())) {//Forum
                                    etv_form_a.setText(memberInfoListBeans.get(0).getForum());
                                }
                                // The flag is copied straight from the server; the switch is
                                // turned on for any non-zero value.
                                OneDayTour1 = memberInfoListBeans.get(0).getOneDayTour();
                                if (memberInfoListBeans.get(0).getOneDayTour() == 0) {
                                    switch_tour_a.setChecked(false);
                                } else {
                                    switch_tour_a.setChecked(true);
                                }


                                if (!TextUtils.isEmpty(memberInfoListBeans.get(1).getName())) {//name
                                    et_user_name_b.setText(memberInfoListBeans.get(1).getName());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(1).getPhoneNumber())) {//PhoneNumber
                                    et_user_mobile_b.setText(memberInfoListBeans.get(1).getPhoneNumber());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(1).getCompanyName())) {//CompanyName
                                    et_recommend_company_b.setText(memberInfoListBeans.get(1).getCompanyName());
                                    et_recommend_company_b.setSelection(memberInfoListBeans.get(1).getCompanyName().length());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(1).getSex())) {//Sex
                                    etv_sex_b.setText(memberInfoListBeans.get(1).getSex());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(1).getPosition())) {//Position
                                    et_recommend_position_b.setText(memberInfoListBeans.get(1).getPosition());
                                }
                                if (!TextUtils.isEmpty(memberInfoListBeans.get(1).getForum())) {//Forum
                                    etv_form_b.setText(memberInfoListBeans.get(1).getForum());
                                }
                                OneDayTour2 = memberInfoListBeans.get(1).getOneDayTour();
                                if (memberInfoListBeans.get(1).getOneDayTour() == 0) {
                                    switch_tour_b.setChecked(false);
                                } else {
                                    switch_tour_b.setChecked(true);
                                }

                                // Fields are joined without separators, in exactly the order
                                // back() uses. Moving text across a field boundary, for example
                                // "ab"+"c" into "a"+"bc", therefore gives the same string and
                                // counts as unchanged.
                                allContent = et_user_name_a.getText().toString() + et_user_mobile_a.getText().toString() +
                                        etv_sex_a.getText().toString() +
                                        et_recommend_company_a.getText().toString() + et_recommend_position_a.getText().toString() +
                                        et_user_name_b.getText().toString() + et_user_mobile_b.getText().toString() +
                                        etv_sex_b.getText().toString() +
                                        et_recommend_company_b.getText().toString() + et_recommend_position_b.getText().toString()
                                        + OneDayTour1 + OneDayTour2 + etv_form_a.getText().toString() + etv_form_b.getText().toString();

                                // Watchers are attached only here, after the prefill, and only
                                // when the load succeeds. Without them, phones are still checked
                                // on blur through the focus listener.
                                setOnClick();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RoomMemberModel> call, Throwable t) {
                        WaitDialog.cancel();
                        Toast.makeText(HotelReserveActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Attaches one watcher to each phone and company field. It runs once per successful
     * getRoomMember, which onCreate calls once; adding them again would duplicate every lookup.
     */
    private void setOnClick() {
        et_user_mobile_a.addTextChangedListener(new CustomTextWatcher(et_user_mobile_a));
        et_user_mobile_b.addTextChangedListener(new CustomTextWatcher(et_user_mobile_b));
        et_recommend_company_a.addTextChangedListener(new CustomTextWatcher(et_recommend_company_a));
        et_recommend_company_b.addTextChangedListener(new CustomTextWatcher(et_recommend_company_b));
    }

    // 定义一个自定义的 TextWatcher
    private class CustomTextWatcher implements TextWatcher {
        /**
         * The field this watcher belongs to; its id chooses the action in afterTextChanged.
         */
        private EditText mEditText;

        public CustomTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 可以在这里处理编辑框文本改变前的逻辑
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 可以在这里处理编辑框文本改变时的逻辑
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 可以在这里处理编辑框文本改变后的逻辑
            switch (mEditText.getId()) {
                // Phone checks start only above 10 characters. Typing the 11th digit gives length
                // 11 > 10 and sends one check, and every later edit that leaves more than 10
                // characters sends another.
                case R.id.et_user_mobile_a:
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 10) {
                        checkMember("PhoneNumber", s.toString(), 1);
                    }
                    break;
                case R.id.et_user_mobile_b:
                    if (!TextUtils.isEmpty(s.toString()) && s.toString().length() > 10) {
                        checkMember("PhoneNumber", s.toString(), 2);
                    }
                    break;
                // Every change, including one that empties the field, starts a lookup unless
                // isKeyWord was cleared by picking a suggestion.
                case R.id.et_recommend_company_a:
                    if (isKeyWord) {
                        memberCompany(s.toString(), "a");
                    }

                    break;
                case R.id.et_recommend_company_b:
                    if (isKeyWord) {
                        memberCompany(s.toString(), "b");
                    }
                    break;

            }

        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A non-empty phone field is checked when it loses focus, whatever its length. A company
        // field starts a lookup with its current text on gaining focus and closes the popup on
        // losing it.
        switch (v.getId()) {
            case R.id.et_user_mobile_a://手机号
                if (!TextUtils.isEmpty(et_user_mobile_a.getText().toString())) {
                    if (!hasFocus) {// 失去焦点了
                        checkMember("PhoneNumber", et_user_mobile_a.getText().toString(), 1);
                    }
                }
                break;
            case R.id.et_user_mobile_b://手机号
                if (!TextUtils.isEmpty(et_user_mobile_b.getText().toString())) {
                    if (!hasFocus) {
                        checkMember("PhoneNumber", et_user_mobile_b.getText().toString(), 2);
                    }
                }
                break;

            case R.id.et_recommend_company_a://单位
                if (hasFocus) {
                    isKeyWord = true;
                    memberCompany(et_recommend_company_a.getText().toString(), "a");
                    //获得焦点
                } else {
                    //失去焦点 ：
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;
            case R.id.et_recommend_company_b://单位
                if (hasFocus) {
                    isKeyWord = true;
                    memberCompany(et_recommend_company_b.getText().toString(), "b");
                    //获得焦点
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                break;

        }
    }

    //获取证件验证码
    private void codeList() {
        // Fetches ID code options for the account phone with an empty second argument. Both
        // callbacks re-enable the two ID fields disabled by the touch handler.
        WaitDialog.show(HotelReserveActivity.this);
        new Retrofit.Builder().baseUrl("https://api.shop.example:1203").
                addConverterFactory(GsonConverterFactory.create()).build().
                create(ApiStore.class).codeList(accountPhone, "").
                enqueue(new Callback<CodeModel>() {
                    @Override
                    public void onResponse(Call<CodeModel> call, Response<CodeModel> response) {//Call:代表的request;;Response:代表的response
                        if (response != null) {
                            WaitDialog.cancel();
                            et_user_id_a.setEnabled(true);
                            et_user_id_b.setEnabled(true);
                            if (response.body() != null && response.body().getStatus() == 0) {
                                // On status 0 with a non-empty list, the wheel gets four visible
                                // rows and the codes. A null or empty list leaves the panel
                                // untouched.
                                codeList = response.body().getData().getCodeList();
                                if (codeList != null && codeList.size() != 0) {
                                    dataCodeList = codeList.toArray(new String[0]);


                                    setSelecor(4);
                                    initData(dataCodeList);

                                    resetTime();
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<CodeModel> call, Throwable t) {
                        WaitDialog.cancel();
                        et_user_id_a.setEnabled(true);
                        et_user_id_b.setEnabled(true);
                        Toast.makeText(HotelReserveActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //创建/修改房间信息,房间总成员信息接口
    private void roomMember() {
        //去除输入的 证件号 中的空格
        et_user_id_a.setText(et_user_id_a.getText().toString().replaceAll(" ", ""));
        // Spaces are stripped first, then newlines, each with its own setText, so the request
        // below reads the cleaned text.
        et_user_id_a.setText(et_user_id_a.getText().toString().replaceAll("\n", ""));//去除换行符
        et_user_id_b.setText(et_user_id_b.getText().toString().replaceAll(" ", ""));
        et_user_id_b.setText(et_user_id_b.getText().toString().replaceAll("\n", ""));//去除换行符

        // btn_sure was disabled by the caller; every callback branch below re-enables it, so a
        // second submit is blocked only while the request is pending.
        WaitDialog.show(HotelReserveActivity.this);
        new Retrofit.Builder().baseUrl("https://api.shop.example:1203").
                addConverterFactory(GsonConverterFactory.create()).build().
                create(ApiStore.class).roomMemberV2(RoomId, et_user_name_a.getText().toString(),
                        et_user_mobile_a.getText().toString(),
                        et_user_id_a.getText().toString(),
                        et_recommend_company_a.getText().toString(),

                        et_user_name_b.getText().toString(),
                        et_user_mobile_b.getText().toString(),
                        et_user_id_b.getText().toString(),
                        et_recommend_company_b.getText().toString(),

                        etv_sex_a.getText().toString(),
                        etv_sex_b.getText().toString(),
                        et_recommend_position_a.getText().toString(),
                        et_recommend_position_b.getText().toString(),
                        OneDayTour1, OneDayTour2,
                        etv_form_a.getText().toString(), etv_form_b.getText().toString()
                ).
                enqueue(new Callback<HotelReserveModel>() {
                    @Override
                    public void onResponse(Call<HotelReserveModel> call, Response<HotelReserveModel> response) {
                        if (response != null) {
                            btn_sure.setEnabled(true);
                            // A null body gives the generic failure toast, and a non-zero status
                            // shows the server's message. In both cases the wait dialog is closed
                            // at once.
                            if (response.body() == null) {
                                WaitDialog.cancel();
                                Toast.makeText(HotelReserveActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                            } else if (response.body().getStatus() == 0) {
                                // On status 0 the message is toasted, a runnable is posted to
                                // close the wait dialog and finish after 800 ms, and finish() is
                                // also called directly.
                                Toast.makeText(HotelReserveActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // 延时800毫秒后关闭等待框并关闭这个activity
                                Handler handler = new Handler();
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        WaitDialog.cancel();
                                        finish();
                                    }
                                };
                                handler.postDelayed(runnable, 800);

                                finish();

                            } else {
                                WaitDialog.cancel();
                                Toast.makeText(HotelReserveActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotelReserveModel> call, Throwable t) {
                        btn_sure.setEnabled(true);
                        WaitDialog.cancel();
                        Toast.makeText(HotelReserveActivity.this, R.string.request_failure, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //列表数据选择器
    public void setSelecor(int items) {
        // Sets how many rows the shared wheel shows (2 for sex, 3 for forms, 4 for codes) and
        // registers this activity for its change events.
        wheel_time.setVisibleItems(items);// 设置显示行数
        wheel_time.addChangingListener(this);
    }

    //滑动选择器的监听事件
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // Maps the new index into the array that matches Type: 1 and 2 read sexList, 3 and 4
        // dataCodeList, 5 and 6 formDataList. For example, Type 2 with newValue 1 sets
        // mCurrentType to sexList[1].
        Log.d(TAG, "  newValue == " + newValue);
        switch (Type) {
            case 1:
            case 2://性别
                if (wheel == wheel_time) {
                    if(sexList != null) {
                        mCurrentType = sexList[newValue];
                        Log.d(TAG, " 12 mCurrentType == " + mCurrentType);
                    }
                }
                break;
            case 3:
            case 4://证件号
                if (wheel == wheel_time) {
                    if(dataCodeList != null) {
                        mCurrentType = dataCodeList[newValue];
                    }
                }
                break;
            case 5:
            case 6://表单数据
                if (wheel == wheel_time) {
                    if(formDataList != null) {
                        mCurrentType = formDataList[newValue];
                        Log.d(TAG, " 56 mCurrentType == " + mCurrentType);
                    }
                }
                break;
        }


    }

    //初始化数据
    public void initData(String[] options) {
        // Null options are ignored and the wheel keeps its previous content. Otherwise the first
        // option is preselected both in mCurrentType and on the wheel; for example,
        // initData(sexList) followed straight away by tv_sure writes sexList[0].
        if (options != null) {
            mCurrentType = options[0];
            // 设置滑动控件的数据适配器
            ArrayWheelAdapter<String> wheelAdapter = new ArrayWheelAdapter<>(this, options);
            wheelAdapter.setTextSize(16);
            wheelAdapter.setTextColor(getColor(R.color.black));
            wheel_time.setViewAdapter(wheelAdapter);
            // 设置当前显示的行
            wheel_time.setCurrentItem(0);
        }
    }

    @Override
    public void onClick(View view) {
        // Routes clicks. The sex pickers fill the wheel locally with no request, the form pickers
        // fetch from the server first, and tv_sure applies the wheel's value.
        switch (view.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.etv_sex_a://性别
                // Sex options are local, so the panel opens at once after the keyboard is hidden.
                setSelecor(2);
                Type = 1;
                initData(sexList);
                shutUpSoftKeyBoard(); // 关闭键盘
                resetTime();
                break;
            case R.id.etv_sex_b://性别
                setSelecor(2);
                Type = 2;
                initData(sexList);
                shutUpSoftKeyBoard(); // 关闭键盘
                resetTime();
                break;
            case R.id.etv_form_a:
                shutUpSoftKeyBoard(); // 关闭键盘
                Type = 5;
                getFormData();
                break;
            case R.id.etv_form_b:
                shutUpSoftKeyBoard(); // 关闭键盘
                Type = 6;
                getFormData();
                break;
            case R.id.btn_sure://底部确定提交按钮
                submit();
                break;
            // Tapping the panel's backdrop or cancel hides it without writing anything.
            case R.id.rl_time:
            case R.id.tv_cancel:
                rl_time.setVisibility(View.GONE);
                break;
            case R.id.tv_sure:
                // Writes the wheel's current value into the field chosen by Type.
                if (Type == 1) {//性别
                    etv_sex_a.setText(mCurrentType);
                } else if (Type == 2) {//性别
                    etv_sex_b.setText(mCurrentType);
                } else if (Type == 3) {//证件号
                    et_user_id_a.setText(mCurrentType);
                } else if (Type == 4) {//证件号
                    et_user_id_b.setText(mCurrentType);
                } else if (Type == 5) {//表单数据
                    etv_form_a.setText(mCurrentType);
                }else if (Type == 6) {//表单数据
                    etv_form_b.setText(mCurrentType);
                }

                rl_time.setVisibility(View.GONE);

                // A mismatch between the two sexes only shows a warning; submit does not check it.
                if (Type == 1 || Type == 2) {
                    // 判断 入住信息-A 与 入住信息-B 性别是否一致
                    if (!TextUtils.isEmpty(etv_sex_a.getText().toString()) && !TextUtils.isEmpty(etv_sex_b.getText().toString()) && !etv_sex_a.getText().toString().equals(etv_sex_b.getText().toString())) {
                        Toast.makeText(this, "入住信息-A 与 信息-B 性别不一致，请核对", Toast.LENGTH_LONG).show();
                    }
                }
                break;

        }
    }

    private void submit() {
        // Name and sex of A are required. If B's name, phone, company and position are all empty,
        // only A's phone is validated: it must be empty or 11 characters. If B's name and sex are
        // both present, each non-empty phone must be 11 characters. Anything else, for example B
        // with only a company filled in, asks for B to be completed.
        if (!TextUtils.isEmpty(et_user_name_a.getText().toString()) && !TextUtils.isEmpty(etv_sex_a.getText().toString())) {//姓名，性别A   必填

            if (TextUtils.isEmpty(et_user_name_b.getText().toString()) && TextUtils.isEmpty(et_user_mobile_b.getText().toString())
                    && TextUtils.isEmpty(et_recommend_company_b.getText().toString()) && TextUtils.isEmpty(et_recommend_position_b.getText().toString())){
                //  入住信息B 没有填写姓名、手机号、单位、职位
                if (TextUtils.isEmpty(et_user_mobile_a.getText().toString()) || et_user_mobile_a.getText().toString().length() == 11) {
                    // With B blank apart from an optional sex, an empty sex submits A directly,
                    // while a chosen sex first asks whether to submit A alone.
                    if (TextUtils.isEmpty(etv_sex_b.getText().toString())) {//入住信息B完全没有填写时，直接发送入住信息A
                        // Disabled before the request so a second tap cannot submit twice;
                        // roomMember's callbacks re-enable it.
                        btn_sure.setEnabled(false);
                        roomMember();
                    }else {
                        showInfoLackTip(); // 入住信息B只选了性别,提示 入住信息B没有填写人员信息是否提交？
                    }
                } else {
                    Toast.makeText(HotelReserveActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                }


            } else if (!TextUtils.isEmpty(et_user_name_b.getText().toString()) && !TextUtils.isEmpty(etv_sex_b.getText().toString())) {

                if ((!TextUtils.isEmpty(et_user_mobile_a.getText().toString()) && et_user_mobile_a.getText().toString().length() != 11) ||
                        (!TextUtils.isEmpty(et_user_mobile_b.getText().toString()) && et_user_mobile_b.getText().toString().length() != 11)) {
                    Toast.makeText(HotelReserveActivity.this, "手机号码不正确", Toast.LENGTH_SHORT).show();
                } else {
                    btn_sure.setEnabled(false);
                    roomMember();
                }

            } else {
                Toast.makeText(HotelReserveActivity.this, "请完整填写入住信息-B", Toast.LENGTH_SHORT).show();
            }

        }  else{
            Toast.makeText(HotelReserveActivity.this, "请完整填写入住信息-A", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     *
     * 提示：入住信息B没有填写人员信息，如确认提交，则您本次填写仅入住信息A有效？
     * */
    private void showInfoLackTip() {
        // Yes submits through roomMember with the button disabled, as in submit. No only closes
        // the dialog and keeps the page open.
        exitTipDialog = new ExitTipDialog(HotelReserveActivity.this, R.style.MyDialog);
        exitTipDialog.setMessage("入住信息B没有填写人员信息，如确认提交，则您本次填写仅入住信息A有效？");
        exitTipDialog.setYesOnclickListener("是", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                //点击了 是 继续走 提交接口，调用创建成员/修改房间成员/房间总成员接口
                btn_sure.setEnabled(false);
                roomMember();
            }
        });

        exitTipDialog.setNoOnclickListener("否", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
            }
        });

        exitTipDialog.show();
    }

    /**
     * 因为软键盘遮挡布局
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            // Sizes the spacer image to the keyboard height, so the layout gains that much room
            // and content can be scrolled above the keyboard.
            img_softKey.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = img_softKey.getLayoutParams();//获得布局参数
            layoutParams.height = height;//改变高度
            img_softKey.setLayoutParams(layoutParams);
        }

        @Override
        public void keyBoardHide(int height) {
            // Removing the spacer returns the layout to its normal height; the company popup is
            // closed as well.
            img_softKey.setVisibility(View.GONE);
            //关闭单位联想
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through back(); returning true consumes it so the system does not
        // close the activity by itself.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *
     * 返回按钮
     *
     * 内容未修改时直接回到上一层
     *
     * 内容有修改时弹框
     *
     *  提示：您修改后的信息尚未提交，是否现在提交？
     *
     *  是：提交
     *  否：不提交，关闭页面
     *
     * */
    private void back() {
        // Rebuilds the snapshot from the same fields, in the same order, as allContent.
        String contentEnd = et_user_name_a.getText().toString() + et_user_mobile_a.getText().toString() + etv_sex_a.getText().toString() +
                et_recommend_company_a.getText().toString() + et_recommend_position_a.getText().toString() +
                et_user_name_b.getText().toString() + et_user_mobile_b.getText().toString() + etv_sex_b.getText().toString() +
                et_recommend_company_b.getText().toString() + et_recommend_position_b.getText().toString()
                + OneDayTour1 + OneDayTour2 + etv_form_a.getText().toString() + etv_form_b.getText().toString();

        //前后内容都为空，或者都不为空但前后内容一样时，直接返回，不弹框
        if ((TextUtils.isEmpty(allContent) && TextUtils.isEmpty(contentEnd)) || (!TextUtils.isEmpty(allContent) && allContent.equals(contentEnd))){

            finish();

        }else {
            showTip();
        }
    }

    private void showTip() {
        // Yes runs submit's full validation, which may only toast and keep the page open. No
        // closes the page without saving.
        exitTipDialog = new ExitTipDialog(HotelReserveActivity.this, R.style.MyDialog);
        exitTipDialog.setMessage("您修改后的信息尚未提交，是否现在提交？");
        exitTipDialog.setYesOnclickListener("是", new ExitTipDialog.onYesOnclickListener() {
            @Override
            public void onYesOnclick() {
                exitTipDialog.dismiss();
                submit();
            }

        });

        exitTipDialog.setNoOnclickListener("否", new ExitTipDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                exitTipDialog.dismiss();
                //关闭本页面
                finish();
            }

        });

        exitTipDialog.show();

    }

    //关闭键盘
    public void shutUpSoftKeyBoard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever view in this
        // window has focus.
        InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
    }


    private void resetTime() {

        // Toggles the wheel panel: it hides the panel if it is visible and shows it otherwise.
        if (rl_time.getVisibility() == View.VISIBLE) {
            rl_time.setVisibility(View.GONE);
        } else {
            rl_time.setVisibility(View.VISIBLE);
        }
    }

    /*
     * 禁止输入空格和换行
     * */
    private InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the inserted text, and null keeps it. Only an insertion that is
            // exactly one space or one newline is dropped; a pasted string containing spaces
            // passes through.
            if (source.equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        }
    };

}
