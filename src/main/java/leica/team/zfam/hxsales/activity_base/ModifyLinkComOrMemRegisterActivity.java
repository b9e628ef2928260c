/*
 * Collects a related company's contact, delivery, payment and invoice details and submits them to
 * a server, in a mode chosen by the "faming" intent extra. onCreate binds the views and fills them
 * from intent extras or from a fetched company list. It also starts a 10 ms timer whose handler
 * copies every field's text into the *_inputValue snapshots and toggles each field's clear icon. A
 * save click validates those snapshots, then checkCompany asks the server about the company name.
 * Depending on the mode and the reply, it chains into sendRequestMemCom,
 * sendRequestModifyLinkComInfo and sendRequestMem, which share status, message and id fields
 * between steps.
 */
package leica.team.zfam.hxsales.activity_base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.model.JsonBean;
import leica.team.zfam.hxsales.util.GetJsonDataUtil;
import leica.team.zfam.hxsales.util.JudgeUtil;
import leica.team.zfam.hxsales.util.SPUtil;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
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

/**
 * Implements View.OnTouchListener only so that initView can set it on ll_tucen. Its onTouch
 * consumes every event delivered there, so touches that land on ll_tucen while it is visible go no
 * further.
 */
public class ModifyLinkComOrMemRegisterActivity extends Activity implements View.OnTouchListener {
    private TextView tv_title;
    private EditText et_com_name;
    private EditText et_contact_person_name;
    private EditText et_contact_phone;
    /**
     * The payment bank field and actv_open_bank_two are AutoCompleteTextViews so that initBankData
     * can attach the bank names from Util.getBanks as suggestions. Their text is still free input
     * and is sent exactly as typed.
     */
    private AutoCompleteTextView actv_pay_bank_one;
    private EditText et_pay_account;
    private EditText et_email;
    private EditText et_rece_person;
    private EditText et_phone_numb;
    private TextView tv_select_city;
    private EditText et_select_city;
    private EditText et_rec_addr;
    private EditText et_paper_head;
    private EditText et_taxpaper_identi_num;
    /**
     * initView binds this field to the view with id et_rec_addr2. Its text is sent as
     * invoice_address_street in both the create and the update bodies, and it is filled from that
     * key in parseJsonLinkComList.
     */
    private EditText et_invoice_addr;
    private EditText et_pho;
    private AutoCompleteTextView actv_open_bank_two;
    private EditText et_open_account;
    private EditText et_post_code;
    private Button btn_save;
    private TextView tv_return;
    private LinearLayout ll_tucen;

    /**
     * Replaced in initBankData by whatever Util.getBanks returns. The empty list set here is only
     * the starting value.
     */
    private List<String> bankList = new ArrayList<>();

    /**
     * Set in initTimerTwo. The timer thread posts to handlerTwo every 10 ms, and handlerTwo runs
     * on the main thread because it is created during onCreate, so it may read and change views.
     * onDestroy cancels timerTwo.
     */
    private Timer timerTwo;
    private Handler handlerTwo;

    /**
     * Non-null only when the "编辑" extra is present. A non-empty value makes a successful
     * sendRequestMem finish with result code 26 instead of finishing without setting a result.
     */
    private String edit_judge;
    /**
     * When this is set and non-empty, parseJsonLinkComList fills the form only from the list entry
     * whose company_name equals it. When it is null or empty, every entry is applied in turn.
     */
    private String partner_company_name;

    /**
     * Snapshots of the field texts, rewritten on every handlerTwo tick. Validation in onclick, the
     * check query and the request bodies read these rather than the views, so they hold the text
     * as of the last tick. They are null until the first tick runs.
     */
    private String et_com_name_inputValue;
    private String et_contact_person_name_inputValue;
    private String et_contact_phone_inputValue;
    private String actv_pay_bank_one_inputValue;
    private String et_pay_account_inputValue;
    private String et_email_inputValue;
    private String et_rece_person_inputValue;
    private String et_phone_numb_inputValue;

    /**
     * Size in pixels of the clear icon. getDeleteDrawable uses it for the drawable bounds and
     * editTextOnTouchEvent uses it for the hit area at the right edge, so both move together when
     * it changes.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;
    private String et_select_city_inputValue;
    private String et_rec_addr_inputValue;
    private String et_paper_head_inputValue;
    private String et_taxpaper_identi_num_inputValue;
    private String et_invoice_addr_inputValue;
    private String et_pho_inputValue;
    private String actv_open_bank_two_inputValue;
    private String et_open_account_inputValue;
    private String et_post_code_inputValue;

    /**
     * A single drawable instance, set by getDeleteDrawable, that handlerTwo attaches as the right
     * compound drawable of whichever field currently qualifies. It must be set before the first
     * tick.
     */
    private Drawable drawable_delete_two;

    /**
     * A single client, created in init and used for every request here. onCreate calls init before
     * getIntentValue because getIntentValue can start a fetch.
     */
    private OkHttpClient client;

    /**
     * accountPhone comes from the "账户手机号" extra. It is sent as account_phonenum in the create,
     * update and application bodies, and it is the query value when fetching the company list.
     */
    private String accountPhone;
    private String accountType;
    private ProgressBar progressBar;

    /**
     * Kept as fields so that later steps of a callback can read them after parsing: jsonObject1 is
     * the last parsed reply of sendRequestMemCom, and array1 is the last "companylist" array.
     */
    private JSONObject jsonObject1;
    private JSONArray array1;

    /**
     * Field used as the loop index by parseJsonLinkComList. That loop runs on the main thread.
     */
    private int i;
    /**
     * Id returned by a successful create in sendRequestMemCom. In "申请" mode it is handed on to
     * sendRequestMem. It stays null until a create reply carries one.
     */
    private String related_id = null;

    /**
     * status is written both by sendRequestMemCom and by sendRequestModifyLinkComInfo, and each
     * reads it right after its own parse. msg is set only by sendRequestMemCom and is shown as
     * toast text when the status is "1".
     */
    private String status;
    private String msg;

    /**
     * status1 is set only by sendRequestMem. msg1 is set by sendRequestMem and by
     * sendRequestModifyLinkComInfo and is shown as toast text after either reply.
     */
    private String status1;
    private String msg1;
    /**
     * Id of the company being edited. It comes from the "关联公司编号" extra or from the entry applied
     * in parseJsonLinkComList. It is sent as related_id in the update, and as the related company
     * when the "修改关联公司" update chains into sendRequestMem.
     */
    private String related_id_get;

    /**
     * Rebound each time a dialog is built, to the buttons of whichever dialog was built last by
     * initAlertDialog or companyVIPMsg.
     */
    private Button btn_cancel;
    private Button btn_sure;

    /**
     * Set by checkCompany from the reply keys "Status" and "intOwner". companyStatus is also sent
     * back as bl_member_company, so the create and update bodies carry the value from the
     * preceding check.
     */
    private String companyStatus;
    private String companyOwner;

    /**
     * Holds the dialog built last. Its button listeners read this field, not a local variable, and
     * cancelling in initAlertDialog sets it back to null.
     */
    private Dialog dialog1;

    /**
     * Array form of bankList used to build the shared suggestion adapter.
     */
    private String[] data_bank;

    /**
     * Mode taken from the "faming" extra. getIntentValue and onclick handle "修改关联公司", "申请",
     * "新建关联公司" and "点击关联公司列表编辑". With any other value, or none, the layout's default texts stay
     * and onclick sends nothing after validation passes.
     */
    private String intentValue;

    /**
     * Picker data filled by initJsonData on a worker thread. options1Items holds the provinces,
     * options2Items[p] holds the city names of province p, and options3Items[p][c] holds the
     * district names of city c in province p. The three stay index-aligned because a single loop
     * builds them.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    //请求结果回调
    private static final int MSG_LOAD_DATA = 0x0001;
    /**
     * Handled by mHandler: MSG_LOAD_DATA starts the worker, MSG_LOAD_SUCCESS sets isLoaded, and
     * MSG_LOAD_FAILED only shows a toast.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Set on the main thread only after initJsonData has posted MSG_LOAD_SUCCESS. The
     * tv_select_city click opens the picker only while this is true, so the picker reads the lists
     * after the worker has finished writing them.
     */
    private boolean isLoaded = false;

    /**
     * Last picker choice per level. showPickerView joins the three into et_select_city's text.
     */
    private String mCurrentProvince;
    private String mCurrentCity;
    private String mCurrentDistrict;

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo event){
        String str = event.getmMsg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        setContentView(R.layout.modify_link_com_new);

        // Queued rather than run directly. mHandler handles the message on the main thread after
        // onCreate returns, and then starts a worker thread for initJsonData so that parsing the
        // asset stays off the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        //init
        init();
        //init
        initView();
        //get_value
        getIntentValue();
        //init bank
        initBankData();

        //init drawable
        getDeleteDrawable();
        //call touchListener method
        editTextOnTouchEvent(et_com_name);
        // The calls above depend on their order. init creates the client and initView binds the
        // views before getIntentValue writes into them or starts a fetch. initView also runs
        // before these listener calls, and getDeleteDrawable sizes the icon before the timer's
        // handler attaches it.
        editTextOnTouchEvent(et_contact_person_name);
        editTextOnTouchEvent(et_contact_phone);
        editTextOnTouchEvent(actv_pay_bank_one);
        editTextOnTouchEvent(et_select_city);
        editTextOnTouchEvent(et_pay_account);
        editTextOnTouchEvent(et_email);
        editTextOnTouchEvent(et_rece_person);
        editTextOnTouchEvent(et_phone_numb);
        editTextOnTouchEvent(et_rec_addr);
        editTextOnTouchEvent(et_paper_head);
        editTextOnTouchEvent(et_taxpaper_identi_num);
        editTextOnTouchEvent(et_invoice_addr);
        editTextOnTouchEvent(et_pho);
        editTextOnTouchEvent(actv_open_bank_two);
        editTextOnTouchEvent(et_open_account);
        editTextOnTouchEvent(et_post_code);

        //禁止输入空格
        setEditTextInhibitInputSpace(et_com_name);
        // Only the company name and the invoice title reject a typed space. The timer is started
        // last, once every view it reads and the icon it draws are ready.
        setEditTextInhibitInputSpace(et_paper_head);

        //init timer
        initTimerTwo();

        //send timerTask
        sendTimerTaskTwo();
    }

    /**
     * Installs a filter that drops inserted text only when the whole insertion is one space.
     * Typing a space gives source " " and returns "", so nothing is inserted. Pasting "a b" passes
     * unchanged because the whole inserted text is compared.
     */
    public static void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the proposed input as it is.
                if (source.equals(" ")) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces the field's filter array, so any filter set earlier, including one
        // from the layout, is no longer applied.
        editText.setFilters(new InputFilter[]{filter});
    }

    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * init
     */
    public void init() {
        // Default client settings are used for every call made through it.
        client=new OkHttpClient();
    }

    /**
     * init view
     */
    public void initView() {
        // Gets this activity as its touch listener, so touches that reach it are consumed.
        // getIntentValue decides whether it is shown.
        ll_tucen = (LinearLayout) findViewById(R.id.ll_tucen);
        ll_tucen.setOnTouchListener(this);

        tv_title = (TextView) findViewById(R.id.tv_top);
        tv_return = (TextView) findViewById(R.id.tv_return);
        et_com_name = (EditText) findViewById(R.id.et_com_name);
        et_contact_person_name = (EditText) findViewById(R.id.et_contact_person_name);
        et_contact_phone = (EditText) findViewById(R.id.et_contact_phone);
        actv_pay_bank_one = (AutoCompleteTextView) findViewById(R.id.actv_pay_bank_one);
        et_pay_account = findViewById(R.id.et_pay_account);
        et_email = findViewById(R.id.et_email);
        et_rece_person = (EditText) findViewById(R.id.et_rece_person);
        et_phone_numb = (EditText) findViewById(R.id.et_phone_numb);
        tv_select_city = (TextView) findViewById(R.id.tv_select_city);
        et_select_city = (EditText) findViewById(R.id.et_select_city);
        et_rec_addr = (EditText) findViewById(R.id.et_rec_addr);
        et_paper_head = (EditText) findViewById(R.id.et_paper_head);
        et_taxpaper_identi_num = findViewById(R.id.et_taxpaper_identi_num);
        et_invoice_addr = (EditText) findViewById(R.id.et_rec_addr2);
        et_pho = findViewById(R.id.et_pho);
        actv_open_bank_two = findViewById(R.id.actv_open_bank_two);
        et_open_account = findViewById(R.id.et_open_account);
        et_post_code = findViewById(R.id.et_post_code);

        btn_save = (Button) findViewById(R.id.btn_save);
        // Its visibility also works as a busy flag: onResume re-enables btn_save only when the bar
        // is not visible.
        progressBar = findViewById(R.id.progressbar_circle);
    }

    /**
     * 获取intent传递过来的所有值
     */
    public void getIntentValue() {
        // Reads the account and mode extras first, because both the mode branches and the fetch
        // below depend on them.
        accountPhone = getIntent().getStringExtra("账户手机号");
        accountType = getIntent().getStringExtra("账户类型");
        intentValue = getIntent().getStringExtra("faming");
        // "修改关联公司" locks the company name against editing and fills the form from the account's
        // fetched company list instead of from field extras.
        if (intentValue!=null&&intentValue.equals("修改关联公司")){
            if (ll_tucen!=null){
                ll_tucen.setVisibility(View.GONE);
            }

            if (tv_title!=null){
                tv_title.setText(R.string.appli_mem_com);
            }
            if (tv_return!=null){
                tv_return.setText("返回");
            }
            if (btn_save!=null){
                btn_save.setText("修改");
            }
            if (et_com_name!=null){
                et_com_name.setEnabled(false);
                et_com_name.setFocusable(false);
                et_com_name.setFocusableInTouchMode(false);
                et_com_name.setBackgroundResource(R.drawable.background_edit);
            }
            // The fetch is asynchronous, so the fields fill later on the main thread through
            // parseJsonLinkComList.
            if (accountPhone!=null){
                sendRequestGetLinkInfo(accountPhone+"");
            }
        }else if (intentValue!=null&&intentValue.equals("申请")){
            if (ll_tucen!=null){
                ll_tucen.setVisibility(View.GONE);
            }
            if (tv_title!=null)
                tv_title.setText(R.string.appli_mem_com);
            if (tv_return!=null)
            tv_return.setText("返回");
            if (btn_save!=null)
            btn_save.setText("申请");
        }else if (intentValue!=null&&intentValue.equals("新建关联公司")){
            if (ll_tucen!=null){
                ll_tucen.setVisibility(View.GONE);
            }
            if (tv_return!=null)
                tv_return.setText("返回");
            if (btn_save!=null)
            btn_save.setText("创建");
        }else if (intentValue!=null&&intentValue.equals("点击关联公司列表编辑")){
            // In list-edit mode, ll_tucen is shown only when the shared Util.selectJudge equals
            // "选择关联公司模板". Otherwise it is hidden.
            if (Util.selectJudge!=null&&Util.selectJudge.length()>0&&Util.selectJudge.equals("选择关联公司模板")){
                if (ll_tucen!=null){
                    ll_tucen.setVisibility(View.VISIBLE);
                }
            }else {
                if (ll_tucen!=null){
                    ll_tucen.setVisibility(View.GONE);
                }
            }
            if (tv_return!=null)
                tv_return.setText("返回");
            if (btn_save!=null)
            btn_save.setText("修改");

            // Each extra is copied only when present, so a missing key leaves that field as the
            // layout defines it. Appending "" does not change a non-null String.
            if (getIntent().getStringExtra("公司名称")!=null){
                if (et_com_name!=null){
                et_com_name.setText(getIntent().getStringExtra("公司名称")+"");
                }
            }
            if (getIntent().getStringExtra("联系人")!=null){
                if (et_contact_person_name!=null){
                et_contact_person_name.setText(getIntent().getStringExtra("联系人")+"");
                }
            }
            if (getIntent().getStringExtra("联系电话")!=null){
                if (et_contact_phone!=null){
                et_contact_phone.setText(getIntent().getStringExtra("联系电话")+"");
                }
            }
            if (getIntent().getStringExtra("付款银行")!=null){
                if (actv_pay_bank_one!=null){
                actv_pay_bank_one.setText(getIntent().getStringExtra("付款银行")+"");
                }
            }
            if (getIntent().getStringExtra("付款账号")!=null){
                if (et_pay_account!=null){
                et_pay_account.setText(getIntent().getStringExtra("付款账号")+"");
                }
            }
            if (getIntent().getStringExtra("邮箱")!=null){
                if (et_email!=null){
                et_email.setText(getIntent().getStringExtra("邮箱")+"");
                }
            }
            if (getIntent().getStringExtra("收货人")!=null){
                if (et_rece_person!=null){
                et_rece_person.setText(getIntent().getStringExtra("收货人")+"");
                }
            }
            if (getIntent().getStringExtra("手机号码")!=null){
                if (et_phone_numb!=null){
                et_phone_numb.setText(getIntent().getStringExtra("手机号码")+"");
                }
            }
            if (getIntent().getStringExtra("收货地址省市区")!=null){
                if (et_select_city!=null){
                et_select_city.setText(getIntent().getStringExtra("收货地址省市区")+"");
                }
            }
            if (getIntent().getStringExtra("收货地址街道")!=null){
                if (et_rec_addr!=null) {
                et_rec_addr.setText(getIntent().getStringExtra("收货地址街道") + "");
                }
            }
            if (getIntent().getStringExtra("发票抬头")!=null){
                if (et_paper_head!=null) {
                et_paper_head.setText(getIntent().getStringExtra("发票抬头") + "");
                }
            }
            if (getIntent().getStringExtra("纳税人识别号")!=null){
                if (et_taxpaper_identi_num!=null) {
                et_taxpaper_identi_num.setText(getIntent().getStringExtra("纳税人识别号") + "");
                }
            }
            if (getIntent().getStringExtra("发票地址")!=null){
                if (et_invoice_addr!=null) {
                et_invoice_addr.setText(getIntent().getStringExtra("发票地址") + "");
                }
            }
            if (getIntent().getStringExtra("电话")!=null){
                if (et_pho!=null) {
                et_pho.setText(getIntent().getStringExtra("电话") + "");
                }
            }
            if (getIntent().getStringExtra("开户银行")!=null){
                if (actv_open_bank_two!=null) {
                actv_open_bank_two.setText(getIntent().getStringExtra("开户银行") + "");
                }
            }
            if (getIntent().getStringExtra("开户账号")!=null){
                if (et_open_account!=null) {
                et_open_account.setText(getIntent().getStringExtra("开户账号") + "");
                }
            }
            // The company id arrives only as an extra in this mode and goes into related_id_get
            // for the later update body. No view shows it.
            if (getIntent().getStringExtra("关联公司编号")!=null){
                related_id_get=getIntent().getStringExtra("关联公司编号");
            }
            if (getIntent().getStringExtra("邮编号")!=null){
                if (et_post_code!=null) {
                    et_post_code.setText(getIntent().getStringExtra("邮编号") + "");
                }
            }
        }

        // Checked in every mode. It decides which list entry parseJsonLinkComList applies.
        if (getIntent().getStringExtra("合作伙伴公司名")!=null){
            partner_company_name = getIntent().getStringExtra("合作伙伴公司名");
        }

        // Checked after the mode branch and independently of it, so a present "编辑" extra shows
        // ll_tucen and hides btn_save and the progress bar whatever the mode. With accountPhone
        // set, it also fetches the company list to fill the form.
        if (getIntent()!=null&&getIntent().getStringExtra("编辑")!=null){
            edit_judge = getIntent().getStringExtra("编辑");
            if (ll_tucen!=null)
                ll_tucen.setVisibility(View.VISIBLE);
            if (getIntent()!=null&&getIntent().getStringExtra("公司信息")!=null){
                if (tv_title!=null)
                tv_title.setText("公司信息");
            }
            if (tv_return!=null)
                tv_return.setText("返回");
            if (btn_save!=null)
                btn_save.setVisibility(View.GONE);

            if (progressBar!=null)
            progressBar.setVisibility(View.GONE);

            if (accountPhone!=null){
                sendRequestGetLinkInfo(accountPhone+"");
            }
        }
    }

    /**
     * 解析省市区数据
     */
    private void initJsonData() {//解析数据
        // Runs on the worker thread started by mHandler. It reads "province.json" from the assets
        // through GetJsonDataUtil.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        // Returns an empty or partial list instead of null when parsing fails, so the loop below
        // still runs safely over what was read.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // For province i this builds one list of city names and one list of district lists.
        // options2Items.get(i).get(c) and options3Items.get(i).get(c) therefore describe the same
        // city. Example: a province with two cities that have 3 and 1 districts adds [c0, c1] and
        // [[d, d, d], [d]].
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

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

        // Posted after the lists are complete, even when parseData reported a failure and returned
        // an empty or partial list. The main thread then sets isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Created as a field initializer with the no-argument Handler constructor. The activity is
     * constructed on the main thread, so messages are handled there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The parse runs on a plain thread. Its only link back to the main thread is
                    // the MSG_LOAD_* messages it posts.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;

                case MSG_LOAD_SUCCESS:
                    // Written on the main thread, which is the only thread that reads it in
                    // onclick.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // Shown from the main thread even though parseData runs on the worker, because
                    // the failure arrives as a message.
                    Toast.makeText(ModifyLinkComOrMemRegisterActivity.this, "Parse Failed", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Parses the top-level JSON array, then maps each element separately with Gson. On any
     * exception it posts MSG_LOAD_FAILED and returns the entities parsed before the failure. An
     * unreadable file therefore gives an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object. The resulting
                // exception lands in the catch below and ends the loop.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Handles clicks by view id for the return area, the save button and the region field. Other
     * ids fall through without effect.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rl_return:
                shutUpSoftKeyBoard();
                finish();
                break;
            case R.id.btn_save:
                // Disabled first so that repeat taps are ignored while a submission is under way.
                // Every failed check below re-enables it. On the submitting paths, the network
                // callbacks, the dialog cancel button or onResume turn it back on.
                if (btn_save!=null)
                btn_save.setEnabled(false);
                // Checks run from the bottom of the form upward and stop at the first failure,
                // each showing one toast. They test the timer snapshots, not the views. Example:
                // with every field filled except the email, the form shows only the empty-email
                // toast.
                if (TextUtils.isEmpty(et_open_account_inputValue)) {
                    Util.showText(this, "开户账号不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(actv_open_bank_two_inputValue)) {
                    Util.showText(this, "开户银行不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_pho_inputValue)) {
                    Util.showText(this, "电话号码不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_invoice_addr_inputValue)) {
                    Util.showText(this, "发票地址不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_taxpaper_identi_num_inputValue)) {
                    Util.showText(this, "纳税人识别号不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_paper_head_inputValue)) {
                    Util.showText(this, "发票抬头不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_rec_addr_inputValue)) {
                    Util.showText(this, "详细地址不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    Util.showText(this, "省市区地址不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_phone_numb_inputValue)) {
                    Util.showText(this, "手机号码不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_rece_person_inputValue)) {
                    Util.showText(this, "收货人不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_pay_account_inputValue)) {
                    Util.showText(this, "付款账号不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else if (TextUtils.isEmpty(actv_pay_bank_one_inputValue)) {
                    Util.showText(this, "付款银行不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (TextUtils.isEmpty(et_email_inputValue)) {
                    Util.showText(this, "邮箱不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }else if (!TextUtils.isEmpty(et_email_inputValue)&&!Util.checkEmail(et_email_inputValue)){
                    Util.showText(this, "邮箱格式不正确");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else if (TextUtils.isEmpty(et_contact_phone_inputValue)) {
                    Util.showText(this, "联系电话不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else if (TextUtils.isEmpty(et_contact_person_name_inputValue)) {
                    Util.showText(this, "联系人不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else if (TextUtils.isEmpty(et_com_name_inputValue)) {
                    Util.showText(this, "公司名称不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else if (TextUtils.isEmpty(et_post_code_inputValue)) {
                    Util.showText(this, "邮编不能为空");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else if (!TextUtils.isEmpty(et_post_code_inputValue)&&et_post_code_inputValue.length()!=6) {
                    Util.showText(this, "邮编不正确");
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                } else {
                    // A passing form leads to a server check of the company name in every handled
                    // mode. "修改关联公司" first asks for confirmation through initAlertDialog.
                    if (intentValue!=null && intentValue.equals("申请")) {
                        if (progressBar!=null)
                        progressBar.setVisibility(View.VISIBLE);

                        // Only the "申请" path stores 1 under "NoticeRecord" before checking.
                        SPUtil.putIntegerContent(this, "NoticeRecord", 1);
                        checkCompany(intentValue);
                    } else if (intentValue!=null&&intentValue.equals("修改关联公司")) {
                        // The progress bar is not shown yet. The dialog's confirm button shows it
                        // before calling checkCompany.
                        initAlertDialog(intentValue);
                    } else if (intentValue!=null&&intentValue.equals("新建关联公司")) {
                        if (progressBar!=null)
                            progressBar.setVisibility(View.VISIBLE);
                        checkCompany(intentValue);
                    } else if (intentValue!=null&&intentValue.equals("点击关联公司列表编辑")) {
                        if (progressBar!=null)
                        progressBar.setVisibility(View.VISIBLE);
                        checkCompany(intentValue);
                    }
                }
                break;
            // Opens the picker only once isLoaded is true. Otherwise a toast asks the user to
            // wait. The keyboard is hidden either way.
            case R.id.tv_select_city:
                if (isLoaded) {
                    showPickerView();
                } else {
                    Toast.makeText(this, "数据加载中，请稍后", Toast.LENGTH_SHORT).show();
                }
                shutUpSoftKeyBoard();
                break;
        }
    }

    /**
     * Shows a three-level linked picker over the loaded lists. On selection it writes the chosen
     * province, city and district into et_select_city, and that text is later sent as
     * receiving_address_region.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                mCurrentProvince = tx;

                // An empty city list for the chosen province gives "" instead of an index error.
                tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(option2) : "";

                mCurrentCity = tx;

                // The district lookup is guarded the same way. An empty level contributes "" to
                // the joined text.
                tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0 ?
                        options3Items.get(options1).get(option2).get(options3) : "";

                mCurrentDistrict = tx;

                // Joined with no separator: "P", "C" and "D" give "PCD", and a province with no
                // cities gives just "P".
                String str = mCurrentProvince + mCurrentCity + mCurrentDistrict;

                et_select_city.setText(str);
            }
        }).setTitleText("").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        // The three lists must stay index-aligned for the picker to link its columns.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every event delivered to ll_tucen.
        return true;
    }

    /*创建公司账户的请求*/
    public void sendRequestMemCom() {
        // Builds the create body from the snapshots. company_paying_account and
        // invoice_address_region are always sent empty. Prefixing "" turns a null snapshot into
        // the text "null".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account_phonenum", "" + accountPhone);
            jsonObject.put("company_name", "" + et_com_name_inputValue);
            jsonObject.put("company_contact", "" + et_contact_person_name_inputValue);
            jsonObject.put("company_contact_phonenum", "" + et_contact_phone_inputValue);
            jsonObject.put("company_paying_account", "" + "");
            jsonObject.put("company_paying_account_bank", "" + actv_pay_bank_one_inputValue);
            jsonObject.put("company_paying_account_number", "" + et_pay_account_inputValue);
            jsonObject.put("receiving_contact", "" + et_rece_person_inputValue);
            jsonObject.put("receiving_contact_phonenum", "" + et_phone_numb_inputValue);
            jsonObject.put("receiving_address_region", "" + et_select_city_inputValue);
            jsonObject.put("receiving_address_street", "" + et_rec_addr_inputValue);
            jsonObject.put("invoice_title", "" + et_paper_head_inputValue);
            jsonObject.put("invoice_IDnum", "" + et_taxpaper_identi_num_inputValue);
            jsonObject.put("invoice_address_region", "" + "");
            jsonObject.put("invoice_address_street", "" + et_invoice_addr_inputValue);
            jsonObject.put("invoice_phonenum", "" + et_pho_inputValue);
            jsonObject.put("invoice_account_bank", "" + actv_open_bank_two_inputValue);
            jsonObject.put("invoice_account_number", "" + et_open_account_inputValue);
            jsonObject.put("invocie_postcode", "" + et_post_code_inputValue);
            // companyStatus comes from the checkCompany call that led here, so this body reflects
            // the latest check.
            jsonObject.put("bl_member_company", "" + companyStatus);
            // The email is read from the view at this moment rather than from the snapshot.
            jsonObject.put("email","" + et_email.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();

            // A body that cannot be built restores the button and progress bar and stops before
            // any request.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                    if (progressBar!=null)
                    progressBar.setVisibility(View.INVISIBLE);
                    Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                }
            });

            return;
        }

        // Sent as a JSON POST. enqueue runs the call on OkHttp's threads, so both callbacks go
        // through runOnUiThread for any view work.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        final Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/relatedcompany/new")
                .post(body)
                .build();

        // Each outcome below ends by either resetting the button and progress bar with a toast,
        // closing the screen, or handing off to sendRequestMem.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_save!=null)
                        btn_save.setEnabled(true);
                        if (progressBar!=null)
                        progressBar.setVisibility(View.INVISIBLE);
                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx reply is parsed. Its body is read once into data.
                if (response.isSuccessful()){
                    String data=response.body().string();

                    try {
                        jsonObject1 = new JSONObject(data);
                        status = jsonObject1.getString("status");
                        msg = jsonObject1.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                                if (btn_save!=null)
                                btn_save.setEnabled(true);

                                if (progressBar!=null)
                                    progressBar.setVisibility(View.INVISIBLE);
                            }
                        });
                        return;
                    }

                    // Status "1" shows the server's message, re-enables save and posts a sticky
                    // "vipRegister" event, but the screen stays open.
                    if (status!=null&&status.equals("1")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showText(ModifyLinkComOrMemRegisterActivity.this, ""+msg);
                                if (btn_save!=null)
                                btn_save.setEnabled(true);

                                if (progressBar!=null)
                                    progressBar.setVisibility(View.INVISIBLE);

                                // Posted sticky, so a subscriber that registers later still
                                // receives the event.
                                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));

                            }
                        });
                    }else if (status!=null&&status.equals("0")){
                        // Status "0" must carry related_id. A missing key throws and is reported
                        // as a failure.
                        try {
                            related_id = jsonObject1.getString("related_id");
                        } catch (JSONException e) {
                            e.printStackTrace();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");

                                    if (btn_save!=null)
                                        btn_save.setEnabled(true);

                                    if (progressBar!=null)
                                        progressBar.setVisibility(View.INVISIBLE);
                                }
                            });

                            return;
                        }

                        // The id is null only if the key was absent without throwing. That case
                        // shows the failure toast.
                        if (related_id!=null){
                            if (intentValue!=null&&intentValue.equals("申请")){
                                // In "申请" mode the new id goes straight into the application
                                // request while the progress bar stays visible.
                                sendRequestMem(related_id+"");
                            }else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBar!=null)
                                            progressBar.setVisibility(View.INVISIBLE);
                                        shutUpSoftKeyBoard();
                                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, "创建成功");
                                        // Other modes close the screen with result code 4 after
                                        // the create.
                                        setResult(4);
                                        finish();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                                    if (btn_save!=null)
                                        btn_save.setEnabled(true);
                                    if (progressBar!=null)
                                        progressBar.setVisibility(View.INVISIBLE);
                                }
                            });
                        }
                    }else {
                        // Any other status value, or a missing one, counts as a failure.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_save!=null)
                                    btn_save.setEnabled(true);

                                if (progressBar!=null)
                                    progressBar.setVisibility(View.INVISIBLE);
                                Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                            }
                        });
                    }
                }else {
                    // A non-2xx reply is closed without reading the body, and the user gets the
                    // failure toast.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                            if (btn_save!=null)
                                btn_save.setEnabled(true);
                            if (progressBar!=null)
                                progressBar.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
        });
    }

    /*申请会员的请求*/
    public void sendRequestMem(String related_id) {
        Date date_current = new Date();
        // Formats the device's local time as year-month-day hours:minutes:seconds, with a new
        // formatter for each call.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String current_time = format.format(date_current);

        JSONObject jsonObject = new JSONObject();
        // Applies with account_type "4" and links the given id as detail_related_company1. The
        // other detail fields are sent empty. A JSONException here is only logged, and the request
        // is still sent with whatever was put.
        try {
            jsonObject.put("detail_applicate_date", "" + current_time);
            jsonObject.put("account_phonenum", "" + accountPhone);
            jsonObject.put("detail_name", "" + "");
            jsonObject.put("account_type", "" + "4");
            jsonObject.put("detail_mail", "" + "");
            jsonObject.put("detail_business_type", "" + "");
            jsonObject.put("detail_recipient_account", "" + "");
            jsonObject.put("detail_recipient_account_number", "" + "");
            jsonObject.put("detail_recipient_bank", "" + "");
            jsonObject.put("detail_related_company1", "" + related_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        final Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/account/applicate")
                .post(body)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_save!=null)
                            btn_save.setEnabled(true);
                        if (progressBar!=null)
                        progressBar.setVisibility(View.INVISIBLE);
                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, "申请公司会员失败，请重新申请");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every failure in this callback ends in onFailure, so each shows the same toast
                // and resets the UI.
                if (response.isSuccessful()){
                    String data = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        status1 = jsonObject.getString("status");
                        msg1 = jsonObject.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed body is routed into onFailure, so it ends exactly like a
                        // network error.
                        onFailure(call, new IOException(e));
                        return;
                    }

                    // Status "0" hides the progress bar, posts the sticky "vipRegister" event,
                    // sets the shared JudgeUtil flag to 4 and closes the screen.
                    if (status1.equals("0")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (progressBar!=null)
                                progressBar.setVisibility(View.INVISIBLE);
                                EventBus.getDefault().postSticky(new EventInfo("vipRegister"));
                                // A value kept in a shared static, which other screens can read
                                // after this one closes.
                                JudgeUtil.judgeIsOrNotComMem = 4;

                                // Result code 26 is set only when the "编辑" extra was present and
                                // non-empty. finish only schedules the close, so the toast after
                                // it still appears.
                                if (edit_judge!=null&&edit_judge.length()>0){
                                    setResult(26);
                                    finish();
                                }else {
                                    finish();
                                }

                                Util.showText(ModifyLinkComOrMemRegisterActivity.this, ""+msg1);
                            }
                        });
                    }else {
                        // Other statuses re-enable save and show the server's own Msg text.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_save!=null)
                                    btn_save.setEnabled(true);

                                if (progressBar!=null)
                                    progressBar.setVisibility(View.INVISIBLE);
                                Util.showText(ModifyLinkComOrMemRegisterActivity.this, ""+msg1);
                            }
                        });
                    }
                }else {
                    response.close();
                    // A non-2xx code is wrapped as an IOException and handled by onFailure.
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /*获取关联公司的信息列表*/
    public void sendRequestGetLinkInfo(String accountPhone) {
        // Fetches every related company of the account. The phone number is appended to the query
        // string as it is, without encoding.
        Request request = new Request.Builder()
                .url("https://api.shop.example:1203/api/relatedcompany/list?account_phonenum="+accountPhone)
                .get()
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, getString(R.string.get_link_list_failed));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                    // The body is read before the response is closed. A non-2xx reply is closed
                    // with no message to the user.
                    if (response.isSuccessful()){
                        String data = response.body().string();
                        response.close();

                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A reply without a "companylist" array ends here silently and leaves
                            // the form unchanged.
                            array1 = jsonObject.getJSONArray("companylist");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                        //解析
                        parseJsonLinkComList(array1);
                    }else {
                        response.close();
                    }
            }
        });
    }

    /*解析关联公司的信息列表*/
    public void parseJsonLinkComList(final JSONArray jsonArray) {
        // The whole loop runs on the main thread because it writes to the views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a partner name, every entry fills the form in turn, so the last entry's
                // values and id remain. Example: with three entries, entry index 2 is what is
                // shown.
                for (i=0;i<jsonArray.length();i++){
                    try {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                        // With a partner name, only entries whose company_name equals it write to
                        // the form. If no entry matches, the form and related_id_get stay as they
                        // were.
                        if (partner_company_name!=null&&partner_company_name.length()>0){

                            // org.json's getString throws JSONException for an absent key, so any
                            // missing key in an entry ends up in the catch below.
                            if (jsonObject2.getString("company_name")!=null&&jsonObject2.getString("company_name").equals(partner_company_name)){
                                // The id is taken before the fields are set, so it is already
                                // updated if a later key turns out to be missing.
                                related_id_get=jsonObject2.getString("related_id");

                                {
                                        if (et_com_name!=null)
                                            et_com_name.setText(""+jsonObject2.getString("company_name"));
                                }

                                {
                                        if (et_contact_person_name!=null)
                                            et_contact_person_name.setText(""+jsonObject2.getString("company_contact"));
                                }

                                {
                                        if (et_contact_phone!=null)
                                            et_contact_phone.setText(""+jsonObject2.getString("company_contact_phonenum"));
                                }
                                {
                                        if (actv_pay_bank_one!=null)
                                            actv_pay_bank_one.setText(""+jsonObject2.getString("company_paying_account_bank"));
                                }
                                {
                                        if (et_pay_account!=null)
                                            et_pay_account.setText(""+jsonObject2.getString("company_paying_account_number"));
                                }
                                {
                                        if (et_email!=null)
                                            et_email.setText(""+jsonObject2.getString("email"));
                                }
                                {
                                        if (et_rece_person!=null)
                                            et_rece_person.setText(""+jsonObject2.getString("receiving_contact"));
                                }
                                {
                                        if (et_phone_numb!=null)
                                            et_phone_numb.setText(""+jsonObject2.getString("receiving_contact_phonenum"));
                                }
                                {
                                        if (et_select_city!=null)
                                            et_select_city.setText(""+jsonObject2.getString("receiving_address_region"));
                                }
                                {
                                        if (et_rec_addr!=null)
                                            et_rec_addr.setText(""+jsonObject2.getString("receiving_address_street"));
                                }
                                {
                                        if (et_paper_head!=null)
                                            et_paper_head.setText(""+jsonObject2.getString("invoice_title"));
                                }
                                {
                                        if (et_taxpaper_identi_num!=null)
                                            et_taxpaper_identi_num.setText(""+jsonObject2.getString("invoice_IDnum"));
                                }
                                {
                                        if (et_invoice_addr!=null)
                                            et_invoice_addr.setText(""+jsonObject2.getString("invoice_address_street"));
                                }
                                {
                                        if (et_pho!=null)
                                            et_pho.setText(""+jsonObject2.getString("invoice_phonenum"));
                                }
                                {
                                        if (actv_open_bank_two!=null)
                                            actv_open_bank_two.setText(""+jsonObject2.getString("invoice_account_bank"));
                                }
                                {
                                        if (et_open_account!=null)
                                            et_open_account.setText(""+jsonObject2.getString("invoice_account_number"));
                                }
                                {
                                        // The key is written as "invocie_postcode", the same
                                        // spelling used in the create and update bodies.
                                        if (et_post_code!=null)
                                            et_post_code.setText(""+jsonObject2.getString("invocie_postcode"));
                                }
                            }
                        }else {
                            // Applied unconditionally for each entry when no partner name is
                            // given.
                            related_id_get=jsonObject2.getString("related_id");

                            {
                                    if (et_com_name!=null)
                                        et_com_name.setText(""+jsonObject2.getString("company_name"));
                            }

                            {
                                    if (et_contact_person_name!=null)
                                        et_contact_person_name.setText(""+jsonObject2.getString("company_contact"));
                            }

                            {
                                    if (et_contact_phone!=null)
                                        et_contact_phone.setText(""+jsonObject2.getString("company_contact_phonenum"));
                            }
                            {
                                    if (actv_pay_bank_one!=null)
                                        actv_pay_bank_one.setText(""+jsonObject2.getString("company_paying_account_bank"));
                            }
                            {
                                    if (et_pay_account!=null)
                                        et_pay_account.setText(""+jsonObject2.getString("company_paying_account_number"));
                            }
                            {
                                    if (et_email!=null)
                                        et_email.setText(""+jsonObject2.getString("email"));
                            }
                            {
                                    if (et_rece_person!=null)
                                        et_rece_person.setText(""+jsonObject2.getString("receiving_contact"));
                            }
                            {
                                    if (et_phone_numb!=null)
                                        et_phone_numb.setText(""+jsonObject2.getString("receiving_contact_phonenum"));
                            }
                            {
                                if (et_select_city!=null)
                                    et_select_city.setText(""+jsonObject2.getString("receiving_address_region"));
                            }
                            {
                                    if (et_rec_addr!=null)
                                        et_rec_addr.setText(""+jsonObject2.getString("receiving_address_street"));
                            }
                            {
                                    if (et_paper_head!=null)
                                        et_paper_head.setText(""+jsonObject2.getString("invoice_title"));
                            }
                            {
                                    if (et_taxpaper_identi_num!=null)
                                        et_taxpaper_identi_num.setText(""+jsonObject2.getString("invoice_IDnum"));
                            }
                            {
                                    if (et_invoice_addr!=null)
                                        et_invoice_addr.setText(""+jsonObject2.getString("invoice_address_street"));
                            }
                            {
                                    if (et_pho!=null)
                                        et_pho.setText(""+jsonObject2.getString("invoice_phonenum"));
                            }
                            {
                                    if (actv_open_bank_two!=null)
                                        actv_open_bank_two.setText(""+jsonObject2.getString("invoice_account_bank"));
                            }
                            {
                                    if (et_open_account!=null)
                                        et_open_account.setText(""+jsonObject2.getString("invoice_account_number"));
                            }
                            {
                                    if (et_post_code!=null)
                                        et_post_code.setText(""+jsonObject2.getString("invocie_postcode"));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Stops at the first entry with a missing key. Values already written, by
                        // earlier entries or earlier in this entry, stay in the form.
                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, "解析关联公司信息列表失败");
                        return;
                    }
                }
            }
        });
    }

    /*编辑关联公司的信息列表*/
    public void sendRequestModifyLinkComInfo(String accountPhone) {
        // Builds the update body with the same keys as the create body plus related_id. A
        // JSONException here is only logged, and the request is still sent.
        JSONObject jsonObject3 = new JSONObject();

        try {
            jsonObject3.put("account_phonenum", "" + accountPhone);
            // related_id_get is either the extra, the entry applied from the fetched list, or
            // null, which is sent as "null".
            jsonObject3.put("related_id", "" + related_id_get);
            jsonObject3.put("company_name", "" + et_com_name_inputValue);
            jsonObject3.put("company_contact", "" + et_contact_person_name_inputValue);
            jsonObject3.put("company_contact_phonenum", "" + et_contact_phone_inputValue);
            jsonObject3.put("company_paying_account", "" + "");
            jsonObject3.put("company_paying_account_bank", "" + actv_pay_bank_one_inputValue);
            jsonObject3.put("company_paying_account_number", "" + et_pay_account_inputValue);
            jsonObject3.put("receiving_contact", "" + et_rece_person_inputValue);
            jsonObject3.put("receiving_contact_phonenum", "" + et_phone_numb_inputValue);
            jsonObject3.put("receiving_address_region", "" + et_select_city_inputValue);
            jsonObject3.put("receiving_address_street", "" + et_rec_addr_inputValue);
            jsonObject3.put("invoice_title", "" + et_paper_head_inputValue);
            jsonObject3.put("invoice_IDnum", "" + et_taxpaper_identi_num_inputValue);
            jsonObject3.put("invoice_address_region", "" + "");
            jsonObject3.put("invoice_address_street", "" + et_invoice_addr_inputValue);
            jsonObject3.put("invoice_phonenum", "" + et_pho_inputValue);
            jsonObject3.put("invoice_account_bank", "" + actv_open_bank_two_inputValue);
            jsonObject3.put("invoice_account_number", "" + et_open_account_inputValue);
            jsonObject3.put("invocie_postcode", "" + et_post_code_inputValue);
            jsonObject3.put("bl_member_company", "" + companyStatus);
            jsonObject3.put("email","" + et_email.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent as a JSON POST, with the callbacks running off the main thread like the other
        // requests.
        RequestBody body3 = RequestBody.create(MediaType.parse("application/json"), jsonObject3.toString());
        Request request1 = new Request.Builder()
                .url("https://api.shop.example:1203/api/relatedcompany/update")
                .post(body3)
                .build();
        client.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_save!=null)
                            btn_save.setEnabled(true);

                        if (progressBar!=null)
                            progressBar.setVisibility(View.INVISIBLE);

                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, "修改关联公司失败，请重新申请");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String data3 = response.body().string();

                    try {
                        JSONObject jsonObject3 = new JSONObject(data3);
                        // Writes the status field that sendRequestMemCom also uses. It is read
                        // immediately below, before any other reply can arrive from this chain.
                        status = jsonObject3.getString("status");
                        msg1 = jsonObject3.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                        return;
                    }

                    // Status "0" means the update was accepted. The path splits by mode.
                    if (status.equals("0")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // "修改关联公司" goes on to apply with the edited company's id. The
                                // progress bar stays visible until that call's callbacks hide it.
                                if (intentValue!=null&&intentValue.equals("修改关联公司")) {
                                    sendRequestMem("" + related_id_get);
                                } else {
                                    if (progressBar!=null)
                                        progressBar.setVisibility(View.INVISIBLE);
                                    shutUpSoftKeyBoard();
                                    Util.showText(ModifyLinkComOrMemRegisterActivity.this, ""+msg1);
                                    // Other modes close the screen with result code 6 after
                                    // showing the server message.
                                    setResult(6);
                                    finish();
                                }
                            }
                        });
                    }else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (btn_save!=null)
                                    btn_save.setEnabled(true);

                                if (progressBar!=null)
                                    progressBar.setVisibility(View.INVISIBLE);

                                // Non-zero statuses show a fixed failure text rather than the
                                // server's Msg.
                                Util.showText(ModifyLinkComOrMemRegisterActivity.this, "修改失败");
                            }
                        });
                    }
                }else {
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * 初始化银行信息
      */
    public void initBankData() {
        // The bank names come from Util.getBanks. Only a non-empty list leads to an adapter being
        // set.
        bankList = Util.getBanks(this);

        if (bankList!=null&&bankList.size()>0){
            data_bank = bankList.toArray(new String[]{});
            if (data_bank!=null&&data_bank.length>0){
                // A single ArrayAdapter with the platform's one-line dropdown layout serves both
                // bank fields.
                ArrayAdapter<String> arr_adapter = new ArrayAdapter<>(this,android.R.layout.simple_dropdown_item_1line,data_bank);
                if (actv_pay_bank_one!=null)
                actv_pay_bank_one.setAdapter(arr_adapter);

                if (actv_open_bank_two!=null)
                actv_open_bank_two.setAdapter(arr_adapter);
            }
        }
    }

    /**
     * 初始化alertdialog
     * @param intentValue 编辑内容
     */
    public void initAlertDialog(final String intentValue) {
        // Builds the confirmation dialog for the "修改关联公司" save. The custom layout is inflated
        // without a parent because the dialog window hosts it once set.
        View dialogView = LayoutInflater.from(ModifyLinkComOrMemRegisterActivity.this).inflate(R.layout.defined_dialog_layout, null);
        dialog1 = new AlertDialog.Builder(ModifyLinkComOrMemRegisterActivity.this).create();
        dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

            }
        });

        dialog1.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

            }
        });

        // Touching outside cannot dismiss the dialog, so only its two buttons end it.
        dialog1.setCanceledOnTouchOutside(false);

        // When Util.isLiving(this) is false, the method returns before show, so no window setup or
        // button listener is applied.
        if (!Util.isLiving(this))
            return;

        dialog1.show();
        // Set after show, because AlertDialog installs its own content when first shown, which
        // would replace a content view set earlier.
        dialog1.getWindow().setContentView(dialogView);

        // The LayoutParams only carry the converted size, 250 × 120 dp. At density 2 that gives
        // 500 × 240 px.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dip_to_px(ModifyLinkComOrMemRegisterActivity.this,250),dip_to_px(ModifyLinkComOrMemRegisterActivity.this,120));
        dialog1.getWindow().setLayout(layoutParams1.width,layoutParams1.height);
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background);
        dialog1.getWindow().setGravity(Gravity.CENTER);

        btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes the dialog only while Util.isShowing and Util.isLiving hold.
                // It then clears dialog1 and re-enables both the confirm button and save.
                if (Util.isShowing(dialog1)&&Util.isLiving(ModifyLinkComOrMemRegisterActivity.this)){
                dialog1.dismiss();
                dialog1=null;
                    if (btn_sure!=null)
                    btn_sure.setEnabled(true);
                    if (btn_save!=null)
                    btn_save.setEnabled(true);
                }
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming disables itself, closes the dialog, shows the progress bar and runs
                // the same check as the other modes. For this mode the check always leads to the
                // update.
                if (btn_sure!=null)
                btn_sure.setEnabled(false);
                if (Util.isShowing(dialog1))
                    dialog1.dismiss();
                if (progressBar!=null)
                progressBar.setVisibility(View.VISIBLE);
                checkCompany(intentValue);
            }
        });
    }

    /*检查公司是否已存在*/
    private void checkCompany(final String intentValue) {
        // addQueryParameter percent-encodes the company name snapshot, so "A B" is sent as A%20B.
        HttpUrl url = HttpUrl.parse("https://api.shop.example:1203/api/relatedcompany/check")
                .newBuilder()
                .addQueryParameter("strCompanyName", et_com_name_inputValue)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (btn_save!=null)
                            btn_save.setEnabled(true);
                        if (progressBar!=null)
                            progressBar.setVisibility(View.INVISIBLE);
                        Util.showText(ModifyLinkComOrMemRegisterActivity.this, "请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply or a failed parse goes to onFailure, which resets the UI and
                // shows the request-failed toast.
                if (response.isSuccessful()){
                    String data = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // "Status" decides the create and edit paths, and "intOwner" the apply
                        // path. If parsing fails, the check is reported as failed.
                        companyStatus = jsonObject.getString("Status");
                        companyOwner = jsonObject.getString("intOwner");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFailure(call, new IOException(e));
                        return;
                    }
                    // Progress and save are reset first. The branches that go on to a request show
                    // the progress bar again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar!=null)
                                progressBar.setVisibility(View.INVISIBLE);
                            if (btn_save!=null)
                                btn_save.setEnabled(true);

                            // New-company mode: Status "0" creates and "1" opens companyVIPMsg.
                            // Any other value stops here with save enabled.
                            if (intentValue!=null && intentValue.equals("新建关联公司")){
                                if (companyStatus!=null&&companyStatus.equals("0")){
                                    if (progressBar!=null)
                                        progressBar.setVisibility(View.VISIBLE);
                                    sendRequestMemCom();
                                }else if (companyStatus!=null&&companyStatus.equals("1")){
                                    companyVIPMsg(intentValue);
                                }
                            }else if (intentValue!=null && intentValue.equals("点击关联公司列表编辑")){
                                // List-edit mode follows the same Status rule, but "0" sends the
                                // update instead of the create.
                                if (companyStatus!=null&&companyStatus.equals("0")){
                                    if (progressBar!=null)
                                        progressBar.setVisibility(View.VISIBLE);
                                    sendRequestModifyLinkComInfo(accountPhone+"");
                                }else if (companyStatus!=null&&companyStatus.equals("1")){
                                    companyVIPMsg(intentValue);
                                }
                            }else if (intentValue!=null && intentValue.equals("申请")){
                                // Apply mode decides by intOwner instead of Status: "0" creates,
                                // "1" only shows a long toast, and any other value does nothing
                                // further.
                                if (companyOwner!=null&&companyOwner.equals("0")){
                                    if (progressBar!=null)
                                        progressBar.setVisibility(View.VISIBLE);
                                    // The result code 18 is set before the request starts, so it
                                    // stands even if the create later fails and the user leaves.
                                    setResult(18);
                                    sendRequestMemCom();
                                }else if (companyOwner!=null&&companyOwner.equals("1")){
                                    Toast.makeText(ModifyLinkComOrMemRegisterActivity.this, "该公司已经申请，请重新注册", Toast.LENGTH_LONG).show();

                                }
                            }else if (intentValue != null && intentValue.equals("修改关联公司")){
                                // Confirmed-modify mode sends the update whatever the check
                                // returned.
                                sendRequestModifyLinkComInfo(accountPhone+"");
                            }
                        }
                    });
                }else {
                    response.close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Dialog shown when the check returns Status "1" in the new-company or list-edit mode, sized
     * 250 × 140 dp. Confirming still sends the create or update, and cancelling only closes it,
     * with save already re-enabled by checkCompany.
     */
    private void companyVIPMsg(final String intentValue) {
        View dialogView = LayoutInflater.from(ModifyLinkComOrMemRegisterActivity.this).inflate(R.layout.company_dialog_layout, null);
        dialog1 = new AlertDialog.Builder(ModifyLinkComOrMemRegisterActivity.this).setMessage(R.string.dialog_content_show).create();

        dialog1.setCanceledOnTouchOutside(false);

        if (!Util.isLiving(this))
            return;

        // Shown before its content view is set, for the same reason as in initAlertDialog. It is
        // skipped entirely when Util.isLiving(this) is false.
        dialog1.show();
        dialog1.getWindow().setContentView(dialogView);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(dip_to_px(ModifyLinkComOrMemRegisterActivity.this,250),dip_to_px(ModifyLinkComOrMemRegisterActivity.this,140));
        dialog1.getWindow().setLayout(layoutParams1.width,layoutParams1.height);
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.defined_dialog_background);
        dialog1.getWindow().setGravity(Gravity.CENTER);

        btn_cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves dialog1 pointing at the closed dialog. Save was already re-enabled
                // when the check finished.
                if (Util.isShowing(dialog1)&&Util.isLiving(ModifyLinkComOrMemRegisterActivity.this))
                    dialog1.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming dismisses without the showing check, shows progress, then sends the
                // request that matches the mode.
                dialog1.dismiss();

                if (progressBar!=null)
                    progressBar.setVisibility(View.VISIBLE);

                if (intentValue!=null && intentValue.equals("新建关联公司")){
                    sendRequestMemCom();
                }else if (intentValue!=null && intentValue.equals("点击关联公司列表编辑")){
                    sendRequestModifyLinkComInfo(accountPhone+"");
                }else if (intentValue!=null && intentValue.equals("申请")){
                    sendRequestMemCom();
                }
            }
        });
    }

    public void initTimerTwo() {
        // A new Timer starts its own background thread. onDestroy cancels it.
        timerTwo = new Timer();
        // Created during onCreate on the main thread, so handleMessage runs there and can read and
        // change the views safely.
        handlerTwo = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick copies the text of all seventeen fields into the snapshots that
                // validation and the requests read.
                et_com_name_inputValue = et_com_name.getText().toString();
                et_contact_person_name_inputValue = et_contact_person_name.getText().toString();
                et_contact_phone_inputValue = et_contact_phone.getText().toString();
                actv_pay_bank_one_inputValue = actv_pay_bank_one.getText().toString();
                et_pay_account_inputValue = et_pay_account.getText().toString();
                et_email_inputValue = et_email.getText().toString();
                et_rece_person_inputValue = et_rece_person.getText().toString();
                et_phone_numb_inputValue = et_phone_numb.getText().toString();

                et_select_city_inputValue = et_select_city.getText().toString();
                et_rec_addr_inputValue = et_rec_addr.getText().toString();
                et_paper_head_inputValue = et_paper_head.getText().toString();
                et_taxpaper_identi_num_inputValue = et_taxpaper_identi_num.getText().toString();
                et_invoice_addr_inputValue = et_invoice_addr.getText().toString();
                et_pho_inputValue = et_pho.getText().toString();
                actv_open_bank_two_inputValue = actv_open_bank_two.getText().toString();
                et_open_account_inputValue = et_open_account.getText().toString();
                et_post_code_inputValue = et_post_code.getText().toString();

                /*公司名称*/
                if (TextUtils.isEmpty(et_com_name_inputValue)){
                    // For each field, the clear icon appears only when the text is non-empty and
                    // the field has focus. Empty or unfocused fields get no drawables. Example: a
                    // focused company name holding "A" shows the icon, and the next tick after
                    // focus moves away hides it.
                    et_com_name.setCompoundDrawables(null,null,null,null);
                }else if (!TextUtils.isEmpty(et_com_name_inputValue)&&et_com_name.isFocused()){
                    et_com_name.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_com_name_inputValue)&&!et_com_name.isFocused()){
                    et_com_name.setCompoundDrawables(null,null,null,null);
                }

                /*联系人*/
                if (TextUtils.isEmpty(et_contact_person_name_inputValue)){
                    et_contact_person_name.setCompoundDrawables(null,null,null,null);
                }else if (!TextUtils.isEmpty(et_contact_person_name_inputValue)&&et_contact_person_name.isFocused()){
                    et_contact_person_name.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_contact_person_name_inputValue)&&!et_contact_person_name.isFocused()){
                    et_contact_person_name.setCompoundDrawables(null,null,null,null);
                }

                /*联系电话*/
                if (TextUtils.isEmpty(et_contact_phone_inputValue)){
                    et_contact_phone.setCompoundDrawables(null,null,null,null);
                }else if (!TextUtils.isEmpty(et_contact_phone_inputValue)&&et_contact_phone.isFocused()){
                    et_contact_phone.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_contact_phone_inputValue)&&!et_contact_phone.isFocused()){
                    et_contact_phone.setCompoundDrawables(null,null,null,null);
                }

                /*付款银行*/
                if (TextUtils.isEmpty(actv_pay_bank_one_inputValue)){
                    actv_pay_bank_one.setCompoundDrawables(null,null,null,null);
                }else if (!TextUtils.isEmpty(actv_pay_bank_one_inputValue)&&actv_pay_bank_one.isFocused()){
                    actv_pay_bank_one.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(actv_pay_bank_one_inputValue)&&!actv_pay_bank_one.isFocused()){
                    actv_pay_bank_one.setCompoundDrawables(null,null,null,null);
                }

                /*付款账号*/
                if (TextUtils.isEmpty(et_pay_account_inputValue)) {
                    et_pay_account.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_pay_account_inputValue)&&et_pay_account.isFocused()){
                    et_pay_account.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_pay_account_inputValue)&&!et_pay_account.isFocused()){
                    et_pay_account.setCompoundDrawables(null,null,null,null);
                }

                /*邮箱*/
                if (TextUtils.isEmpty(et_email_inputValue)) {
                    et_email.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_email_inputValue)&&et_email.isFocused()){
                    et_email.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_email_inputValue)&&!et_email.isFocused()){
                    et_email.setCompoundDrawables(null,null,null,null);
                }

                /*收货人*/
                if (TextUtils.isEmpty(et_rece_person_inputValue)) {
                    et_rece_person.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_rece_person_inputValue)&&et_rece_person.isFocused()){
                    et_rece_person.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_rece_person_inputValue)&&!et_rece_person.isFocused()){
                    et_rece_person.setCompoundDrawables(null,null,null,null);
                }

                // The remaining fields follow the same three-way rule. A field added to the form
                // needs its own block here as well as a snapshot line above.
                if (TextUtils.isEmpty(et_phone_numb_inputValue)) {
                    et_phone_numb.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_phone_numb_inputValue)&&et_phone_numb.isFocused()){
                    et_phone_numb.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_phone_numb_inputValue)&&!et_phone_numb.isFocused()){
                    et_phone_numb.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_select_city_inputValue)) {
                    et_select_city.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_select_city_inputValue)&&et_select_city.isFocused()){
                    et_select_city.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_select_city_inputValue)&&!et_select_city.isFocused()){
                    et_select_city.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_rec_addr_inputValue)) {
                    et_rec_addr.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_rec_addr_inputValue)&&et_rec_addr.isFocused()){
                    et_rec_addr.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_rec_addr_inputValue)&&!et_rec_addr.isFocused()){
                    et_rec_addr.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_paper_head_inputValue)) {
                    et_paper_head.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_paper_head_inputValue)&&et_paper_head.isFocused()){
                    et_paper_head.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_paper_head_inputValue)&&!et_paper_head.isFocused()){
                    et_paper_head.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_taxpaper_identi_num_inputValue)) {
                    et_taxpaper_identi_num.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_taxpaper_identi_num_inputValue)&&et_taxpaper_identi_num.isFocused()){
                    et_taxpaper_identi_num.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_taxpaper_identi_num_inputValue)&&!et_taxpaper_identi_num.isFocused()){
                    et_taxpaper_identi_num.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_invoice_addr_inputValue)) {
                    et_invoice_addr.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_invoice_addr_inputValue)&&et_invoice_addr.isFocused()){
                    et_invoice_addr.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_invoice_addr_inputValue)&&!et_invoice_addr.isFocused()){
                    et_invoice_addr.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_pho_inputValue)) {
                    et_pho.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_pho_inputValue)&&et_pho.isFocused()){
                    et_pho.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_pho_inputValue)&&!et_pho.isFocused()){
                    et_pho.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(actv_open_bank_two_inputValue)) {
                    actv_open_bank_two.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(actv_open_bank_two_inputValue)&&actv_open_bank_two.isFocused()){
                    actv_open_bank_two.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(actv_open_bank_two_inputValue)&&!actv_open_bank_two.isFocused()){
                    actv_open_bank_two.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_open_account_inputValue)) {
                    et_open_account.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_open_account_inputValue)&&et_open_account.isFocused()){
                    et_open_account.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_open_account_inputValue)&&!et_open_account.isFocused()){
                    et_open_account.setCompoundDrawables(null,null,null,null);
                }

                if (TextUtils.isEmpty(et_post_code_inputValue)) {
                    et_post_code.setCompoundDrawables(null, null, null, null);
                }else if (!TextUtils.isEmpty(et_post_code_inputValue)&&et_post_code.isFocused()){
                    et_post_code.setCompoundDrawables(null,null,drawable_delete_two,null);
                }else if (!TextUtils.isEmpty(et_post_code_inputValue)&&!et_post_code.isFocused()){
                    et_post_code.setCompoundDrawables(null,null,null,null);
                }
            }
        };
    }

    //开始循环执行
    public void sendTimerTaskTwo() {
        // The first run is immediate, then runs repeat every 10 ms, each delay counted from the
        // previous run.
        timerTwo.schedule(new MyTimerTaskTwo(),0,10);
    }

    /**
     * Runs on the Timer's thread, so it only posts an empty message. All view access happens in
     * handlerTwo on the main thread.
     */
    public class MyTimerTaskTwo extends TimerTask{
        @Override
        public void run() {
            // Message code 0 is not checked by handlerTwo. Any message triggers a full refresh.
            handlerTwo.sendEmptyMessage(0);
        }
    }

    public void getDeleteDrawable() {
        // Loaded with the activity's theme so that theme attributes in the drawable resolve.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two,getTheme());
        drawable_delete_two.setTint(Color.GRAY);
        // setCompoundDrawables uses bounds that are already set, so without this the icon would
        // have no size. Left -5 to right 45 and top 0 to bottom 45 give a 50 × 45 px area.
        drawable_delete_two.setBounds(-5,0,DELETE_PICTURE_HEIGHT_TWO,DELETE_PICTURE_HEIGHT_TWO);
    }

    /*点击右侧删除图标时清空输入*/
    public void editTextOnTouchEvent(final EditText editText){
        // Adds clear-on-tap to one field. It is attached once per field in onCreate.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press is tested, so a drag that starts inside the box still
                // clears the text.
                if (event.getAction()==MotionEvent.ACTION_DOWN){
                    int width = editText.getWidth();
                    int height = editText.getHeight();
                    float x = event.getX();
                    float y = event.getY();
                    // The hit box is a 45 px square at the right edge inside the padding, centred
                    // vertically. Example: width 600, padding 20 and height 100 give x 535 to 580
                    // and y 27 to 72.
                    int left_delete = width-DELETE_PICTURE_HEIGHT_TWO-editText.getPaddingRight();
                    int right_delete = width-editText.getPaddingRight();
                    int top_delete = (height-DELETE_PICTURE_HEIGHT_TWO)/2;
                    int bottom_delete = top_delete+DELETE_PICTURE_HEIGHT_TWO;

                    // A press in the box clears the field even when no icon is drawn. The next
                    // tick then finds the text empty and removes the icon.
                    if (x>=left_delete&&x<=right_delete&&y>=top_delete&&y<=bottom_delete){
                        editText.setText("");
                    }
                    // The cursor is made visible on every press, whether or not the text was
                    // cleared.
                    editText.setCursorVisible(true);
                }
                // Returning false lets the EditText handle the touch as usual, including focus,
                // cursor and keyboard.
                return false;
            }
        });
    }

    /*隐藏软键盘*/
    public void shutUpSoftKeyBoard() {
        // The decor view's window token identifies this window, so the keyboard closes whichever
        // field holds focus.
        View decorView = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // Flag 0 asks for the keyboard to be hidden without extra conditions.
        imm.hideSoftInputFromWindow(decorView.getWindowToken(),0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the screen, save is re-enabled unless the progress bar is visible, which
        // marks a request still in progress.
        if (btn_save!=null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE))
            btn_save.setEnabled(true);
    }

    /**
     * dip转像素
     * @param context
     * @param dip
     * @return
     */
    public int dip_to_px(Context context,float dip){
        // The display density converts dp to px. Adding 0.5 before truncating rounds to the
        // nearest pixel: 120 dp at density 2.75 gives 330.5, which becomes 330.
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip*density+0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate. The sticky subscription ends here.
        EventBus.getDefault().unregister(this);
        if (timerTwo!=null){
            // cancel stops any further ticks, and purge removes cancelled tasks from the timer's
            // queue. The field is then cleared.
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo=null;
        }
        // Drops messages still queued for mHandler, such as a pending load result.
        if (mHandler!=null)
            mHandler.removeCallbacksAndMessages(null);
    }
}
