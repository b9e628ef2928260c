/*
 * Drives one invoice form screen in three modes, chosen by the "faming" intent extra: add
 * ("添加发票"), edit ("修改发票") and read-only view ("查看发票"). In edit and view modes the other intent
 * extras prefill the fields and decide which layout groups show. A Timer fires every 10 ms and
 * posts to handlerTwo, which copies each field into the *_inputValue strings and shows or hides
 * the clear icons. The save click checks those copies and then posts JSON through OkHttp, to the
 * create endpoint in add mode or the update endpoint in edit mode. Province, city and district
 * lists load from an asset on a worker thread and feed a three-level picker.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.model.JsonBean;
import leica.team.zfam.hxsales.selector.OnWheelChangedListener;
import leica.team.zfam.hxsales.selector.WheelView;
import leica.team.zfam.hxsales.selector.adapters.ArrayWheelAdapter;
import leica.team.zfam.hxsales.util.GetJsonDataUtil;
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
 * The activity is its own listener three times over. As an OnWheelChangedListener it tracks the
 * paper-type wheel in mPaperType. As a checkbox listener it keeps isDefault in step with the
 * default checkbox. As a View.OnTouchListener it serves only rl_tuCen, whose touches it consumes
 * so the overlay can block the form in view mode.
 */
public class NewAddPaperActivity extends Activity implements OnWheelChangedListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener{

    private RelativeLayout rl_rec_addr;
    private TextView tv_title;
    private FrameLayout img_background;
    private RelativeLayout rl_tuCen;
    private RelativeLayout rl_paper_type;
    private TextView tv_paper_type_value;
    private EditText et_paper_head;
    private EditText et_taxpaper_identi_num1;
    private EditText et_addr_street_info;
    private EditText et_phone;
    private EditText et_open_bank;
    private EditText et_open_account;
    private EditText et_rece_man;
    private EditText et_tel_code;
    private RelativeLayout rl_rece_man_addr_fu;
    private TextView tv_select_addr_city2;
    private EditText et_select_city;
    private EditText et_addr_street_info2;
    /**
     * Holds "1" when the default checkbox is ticked and "0" otherwise. Both request builders send
     * it as "invoiceform_bldefault". It starts at "0", so a form saved without touching the
     * checkbox is sent as not default.
     */
    private String isDefault = "0";
    private CheckBox checkbox;
    private RelativeLayout rl_electronic_paper_rece_addr;
    private EditText et_electronic_paper_rece_addr;
    private Button btn_save;
    /**
     * Mode string from the "faming" extra. Save sends a request only when this is "添加发票" or
     * "修改发票". For null or any other value the button keeps its layout text and no request path is
     * reached.
     */
    private String intentValue;
    private ProgressBar progressBar;
    private LinearLayout ll_selector_paper_type;
    private WheelView wheelView_paper_type;
    /**
     * The three type labels shown in the wheel. A wheel index maps straight to a label, so the
     * order here decides which label each wheel row sends.
     */
    private String  [] data_paper_type;
    /**
     * The label under the wheel right now. It only reaches tv_paper_type_value, and so the rest of
     * the form, when the confirm view tv_sure_paper_type is clicked.
     */
    private String mPaperType;
    private TextView tv_surePaperType;
    private TextView tv_cancelPaperType;
    private RelativeLayout rl_open_account;
    private RelativeLayout rl_open_bank;
    private RelativeLayout rl_phone;
    /**
     * This and the next eleven strings are copies of the form fields, made by handlerTwo on every
     * timer tick. Validation and sendRequestSave read these copies rather than the views. They
     * stay null until the first tick has run, and after that they hold the text as of the most
     * recent tick handled on the main thread.
     */
    private String tv_paper_type_value_inputValue;
    private String et_paper_head_inputValue;
    private String et_taxpaper_identi_num1_inputValue;
    private String et_addr_street_info_inputValue;
    private String et_phone_inputValue;
    private String et_open_bank_inputValue;
    private String et_open_account_inputValue;
    private String et_rece_man_inputValue;
    private String et_tel_code_inputValue;
    private String et_select_city_inputValue;
    private String et_addr_street_info2_inputValue;
    private String et_electronic_paper_rece_addr_inputValue;
    /**
     * Invoice code from the "发票编码" extra. It is set only in edit mode and is sent as "code" by
     * sendRequestSave2.
     */
    private String paper_code;
    /**
     * Text size that initDataPaperType passes to the wheel adapter.
     */
    private final int TEXTSIZE = 17;
    /**
     * status and msg are written on the OkHttp callback thread and read later inside runOnUiThread
     * runnables. The last response parsed wins, because both save methods share these fields.
     */
    private String status;
    private String msg;
    /**
     * Taken from the "账户手机号" extra. Every dispatch condition in the save handler needs it to be
     * non-null, so without that extra no request is ever sent.
     */
    private String phoneNum;//当前用户账户手机号
    /**
     * Clear icon that handlerTwo puts on the right side of a focused, non-empty field. It is built
     * once in getDeleteDrawable and shared by all eleven EditTexts.
     */
    private Drawable drawable_delete_two;
    /**
     * Created in init(). Both save methods call client.newCall, so init must run before any save
     * click.
     */
    private OkHttpClient client;
    /**
     * timerTwo produces the ticks and handlerTwo handles them on the main thread. onDestroy
     * cancels the timer and sets timerTwo to null.
     */
    private Timer timerTwo;
    private Handler handlerTwo;
    /**
     * Pixel size used both for the icon bounds and for the touch hit box in editTextOnTouchEvent.
     * Changing it moves the tappable clear area along with the drawn icon.
     */
    private final int DELETE_PICTURE_HEIGHT_TWO = 45;

    /**
     * Builds the create request from the copied field values and posts it to the invoiceform
     * endpoint. Which invoice keys get real values depends on the copied type label, and the three
     * branches send invocie_type "1", "2" or "3". If the label matches none of them, those branch
     * keys are left out entirely. Every failure path re-enables btn_save, hides the spinner and
     * shows a toast. A server status of "0" finishes the activity with result code 300.
     */
    public void sendRequestSave(String phoneNum){
        JSONObject j = new JSONObject();
        try {
            //Phone number
            j.put("account_phonenum", ""+phoneNum);

            //发票类型
            j.put("invoiceform_type", ""+tv_paper_type_value_inputValue);

            //抬头
            j.put("invoiceform_title", ""+et_paper_head_inputValue);

            //纳税人号
            j.put("invoiceform_IDnum", ""+et_taxpaper_identi_num1_inputValue);

            // "普票" sends only the mailing region and street. The company address, phone and bank
            // keys go out as empty strings.
            if(tv_paper_type_value_inputValue != null && tv_paper_type_value_inputValue.length()>0 && tv_paper_type_value_inputValue.equals("普票")){

                j.put("invoiceform_address_region", "");

                j.put("invoiceform_address_street", "");

                j.put("invoiceform_contact_phonenum", "");

                j.put("invoiceform_account_bank", "");

                j.put("invoiceform_account_number", "");

                j.put("invoiceform_invocie_type", "1");

                //收货地址省市区（收货地址）
                j.put("invoiceform_mail_address_region", ""+et_select_city_inputValue);

                //收货地址街道（详细地址）
                j.put("invoiceform_mail_address_street", ""+et_addr_street_info2_inputValue);

            }else if(tv_paper_type_value_inputValue != null && tv_paper_type_value_inputValue.length()>0 && tv_paper_type_value_inputValue.equals("专票")){

                // "专票" adds the company street, phone, bank and account number. The company region
                // is still sent empty because the form has no field for it.
                j.put("invoiceform_address_region", "");

                j.put("invoiceform_address_street", ""+et_addr_street_info_inputValue);

                j.put("invoiceform_contact_phonenum", ""+et_phone_inputValue);

                j.put("invoiceform_account_bank", ""+et_open_bank_inputValue);

                j.put("invoiceform_account_number", ""+et_open_account_inputValue);

                j.put("invoiceform_invocie_type", "2");

                //收货地址省市区（收货地址）
                j.put("invoiceform_mail_address_region", ""+et_select_city_inputValue);

                //收货地址街道（详细地址）
                j.put("invoiceform_mail_address_street", ""+et_addr_street_info2_inputValue);

            }else if(tv_paper_type_value_inputValue != null && tv_paper_type_value_inputValue.length()>0 && tv_paper_type_value_inputValue.equals("电子发票")){

                // "电子发票" sends the email field as the mailing street and an empty mailing region.
                // The company and bank keys are sent empty.
                j.put("invoiceform_address_region", "");

                j.put("invoiceform_address_street", "");

                j.put("invoiceform_contact_phonenum", "");

                j.put("invoiceform_account_bank", "");

                j.put("invoiceform_account_number", "");

                j.put("invoiceform_invocie_type", "3");

                //收货地址省市区（收货地址）
                j.put("invoiceform_mail_address_region", "");

                //收货地址街道（详细地址）
                j.put("invoiceform_mail_address_street", ""+et_electronic_paper_rece_addr_inputValue);

            }

            //收货人
            j.put("invoiceform_mail_contact", ""+et_rece_man_inputValue);

            //收货人手机
            j.put("invoiceform_mail_contact_phonenum", ""+et_tel_code_inputValue);


            //是否设置为默认发票
            j.put("invoiceform_bldefault", ""+isDefault);

        }catch (JSONException e) {
            // If building the JSON fails, the same UI restore used for a network failure runs
            // here, so the user can tap save again. The method then returns before any request is
            // made.
            e.printStackTrace();
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    Util.showText(NewAddPaperActivity.this,"保存失败，请重新请求");
                }
            });
            return;
        }

        // The JSON text is sent as the body with an application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), j.toString());

        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/order/invoiceform")
                .post(body)
                .build();

        // newCall makes a single-use Call. A fresh one is built on every save click.
        Call call = client.newCall(request);

        // enqueue runs the request asynchronously. OkHttp calls both callback methods on a
        // background thread, which is why every view change below is wrapped in runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure( Call call, IOException e) {
                NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(btn_save != null){
                            btn_save.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        Util.showText(NewAddPaperActivity.this,"保存失败，请重新请求");
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // isSuccessful is true only for HTTP codes 200 to 299. Any other code goes to the
                // else branch.
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, so the body must not be read a
                    // second time.
                    String jsonSuccess = response.body().string();
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(jsonSuccess);
                        // getString throws if "status" or "Msg" is missing (the key names are
                        // case-sensitive). That throw sends the flow to the catch below, which
                        // shows the generic failure toast.
                        status = jo.getString("status");
                        msg = jo.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();

                        NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(btn_save != null){
                                    btn_save.setEnabled(true);
                                }
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewAddPaperActivity.this,"保存失败，请重新请求");
                            }
                        });

                        return;
                    }

					/*
						status == 0 成功
						不是0 即是失败
					 */
                    if(status.equals("0")){

                        // On success the button is not re-enabled, because the activity is
                        // finishing. The keyboard is hidden first so it does not stay open over
                        // the screen that takes over.
                        NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }

                                //成功即隐藏键盘
                                shutUpSoftKeyBoard();

                                // Result code 300 is what the launching activity receives on a
                                // successful create.
                                setResult(300);
                                finish();
                                Util.showText(NewAddPaperActivity.this,""+msg);
                            }
                        });

                    }else {
                        // A non-"0" status counts as a failure. The server's Msg is shown and the
                        // button is re-enabled.
                        NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(btn_save != null){
                                    btn_save.setEnabled(true);
                                }
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewAddPaperActivity.this,""+msg);
                            }
                        });

                    }
                }else {
                    // The unread body is closed to release the connection. The call is then passed
                    // to onFailure so the non-2xx case shares the same UI reset.
                    response.body().close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Builds the update request and posts it to the update endpoint. It sends paper_code as "code"
     * along with fixed empty userform_ and addressform_ keys. The type label is read from
     * tv_paper_type_value itself rather than from the timer copy. The three branches match the
     * create request's key choices. The callback handling matches sendRequestSave, including
     * result code 300 on status "0".
     */
    public void sendRequestSave2(String phoneNum){
        JSONObject j = new JSONObject();
        try {

            //发票code
            j.put("code", ""+paper_code);

            //Phone Num
            j.put("account_phonenum", ""+phoneNum);

            // These eight userform_ and addressform_ keys go out empty on every update.
            j.put("userform_company", "");
            j.put("userform_contact", "");
            j.put("userform_contact_phonenum", "");
            j.put("userform_paying_account", "");
            j.put("userform_paying_bank", "");
            j.put("userform_paying_account_number", "");
            j.put("userform_bldefault", "");

            j.put("addressform_contact", "");
            j.put("addressform_contact_phonenum", "");
            j.put("addressform_bldefault", "");
            j.put("addressform_address_region", "");
            j.put("addressform_address_street", "");

            //发票类型
            j.put("invoiceform_type", ""+tv_paper_type_value.getText());

            //抬头
            j.put("invoiceform_title", ""+et_paper_head_inputValue);

            //纳税人号
            j.put("invoiceform_IDnum", ""+et_taxpaper_identi_num1_inputValue);


            // The branch tests the live label text. A label changed by the wheel since the last
            // timer tick still picks the right branch here.
            if(tv_paper_type_value != null
                    && tv_paper_type_value.getText() != null
                    && tv_paper_type_value.getText().toString().equals("普票")){

                j.put("invoiceform_address_region", "");

                j.put("invoiceform_address_street", "");

                j.put("invoiceform_contact_phonenum", "");

                j.put("invoiceform_account_bank", "");

                j.put("invoiceform_account_number", "");

                j.put("invoiceform_invocie_type", "1");

                //收货地址省市区（收货地址）
                j.put("invoiceform_mail_address_region", ""+et_select_city_inputValue);

                //收货地址街道（详细地址）
                j.put("invoiceform_mail_address_street", ""+et_addr_street_info2_inputValue);

            }else if(tv_paper_type_value != null
                    && tv_paper_type_value.getText() != null
                    && tv_paper_type_value.getText().toString().equals("专票")){

                // For "专票" the company street, phone, bank and account come from the timer copies
                // of their fields.
                j.put("invoiceform_address_region", "");

                j.put("invoiceform_address_street", ""+et_addr_street_info_inputValue);

                j.put("invoiceform_contact_phonenum", ""+et_phone_inputValue);

                j.put("invoiceform_account_bank", ""+et_open_bank_inputValue);

                j.put("invoiceform_account_number", ""+et_open_account_inputValue);

                j.put("invoiceform_invocie_type", "2");

                //收货地址省市区（收货地址）
                j.put("invoiceform_mail_address_region", ""+et_select_city_inputValue);

                //收货地址街道（详细地址）
                j.put("invoiceform_mail_address_street", ""+et_addr_street_info2_inputValue);

            }else if(tv_paper_type_value != null
                    && tv_paper_type_value.getText() != null
                    && tv_paper_type_value.getText().toString().equals("电子发票")){

                // The electronic invoice case puts the email address into the mailing street key,
                // matching how edit mode prefills the email field from the "发票收货街道" extra.
                j.put("invoiceform_address_region", "");

                j.put("invoiceform_address_street", "");

                j.put("invoiceform_contact_phonenum", "");

                j.put("invoiceform_account_bank", "");

                j.put("invoiceform_account_number", "");

                j.put("invoiceform_invocie_type", "3");

                //收货地址省市区（收货地址）
                j.put("invoiceform_mail_address_region", "");

                //收货地址街道（详细地址）
                j.put("invoiceform_mail_address_street", ""+et_electronic_paper_rece_addr_inputValue);

            }



            //是否设置为默认发票
            j.put("invoiceform_bldefault", ""+isDefault);


            //收货人
            j.put("invoiceform_mail_contact", ""+et_rece_man_inputValue);

            //收货人手机
            j.put("invoiceform_mail_contact_phonenum", ""+et_tel_code_inputValue);


        }catch (JSONException e) {
            // A failure while building the JSON restores the save button and spinner and stops
            // before any request is sent.
            e.printStackTrace();
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    Util.showText(NewAddPaperActivity.this,"保存失败，请重新请求");
                }
            });
            return;
        }

        // The body is the JSON text with an application/json media type, the same as the create
        // request.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), j.toString());

        Request request = new Request.Builder()
                .url("https://api.mall.example:1203/api/order/update")
                .post(body)
                .build();

        Call call = client.newCall(request);

        // Callbacks arrive on an OkHttp worker thread. UI work is posted back with runOnUiThread.
        call.enqueue(new Callback() {

            @Override
            public void onFailure( Call call, IOException e) {
                NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(btn_save != null){
                            btn_save.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        Util.showText(NewAddPaperActivity.this,"保存失败，请重新请求");
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // A 2xx response is parsed for status and Msg. Anything else goes through
                // onFailure below.
                if (response.isSuccessful()) {
                    String jsonSuccess = response.body().string();
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(jsonSuccess);
                        // A missing "status" or "Msg" key throws and ends in the generic failure
                        // toast.
                        status = jo.getString("status");
                        msg = jo.getString("Msg");
                    } catch (JSONException e) {
                        e.printStackTrace();

                        NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(btn_save != null){
                                    btn_save.setEnabled(true);
                                }
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewAddPaperActivity.this,"保存失败，请重新请求");
                            }
                        });

                        return;
                    }

					/*
						status == 0 成功
						不是0 即是失败
					 */
                    if(status.equals("0")){

                        // Status "0": the spinner is hidden, the keyboard closed, result 300 set
                        // and the activity finished.
                        NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }

                                //成功即隐藏键盘
                                shutUpSoftKeyBoard();

                                setResult(300);
                                finish();
                                Util.showText(NewAddPaperActivity.this,""+msg);
                            }
                        });

                    }else {
                        // Any other status shows the server Msg and lets the user save again.
                        NewAddPaperActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(btn_save != null){
                                    btn_save.setEnabled(true);
                                }
                                if(progressBar != null){
                                    progressBar.setVisibility(View.INVISIBLE);
                                }
                                Util.showText(NewAddPaperActivity.this,""+msg);
                            }
                        });

                    }
                }else {
                    // Closing the unread body frees the connection before the failure path runs.
                    response.body().close();
                    onFailure(call, new IOException("Unexpected code " + response.code()));
                }
            }
        });
    }

    /**
     * Fills the paper-type wheel. The start index is length / 2 = 3 / 2 = 1, so the wheel and
     * mPaperType both begin on "专票". tv_paper_type_value is not changed here, so the form's type
     * label stays as the layout or edit-mode prefill set it. This needs wheelView_paper_type, so
     * it has to run after initView.
     */
    public void initDataPaperType(){

        data_paper_type = new String[]{"普票","专票","电子发票"};

        mPaperType = data_paper_type[data_paper_type.length / 2];

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(this, data_paper_type);

        adapter.setTextSize(TEXTSIZE);

        wheelView_paper_type.setViewAdapter(adapter);

        wheelView_paper_type.setCurrentItem(data_paper_type.length / 2);

        // Registers this activity so that onChanged follows each wheel move.
        wheelView_paper_type.addChangingListener(this);
    }

    /**
     * Only the paper-type wheel is handled. newValue is the new row index, so scrolling to row 2
     * sets mPaperType to "电子发票".
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if (wheel == wheelView_paper_type) {

            mPaperType = data_paper_type[newValue];

        }
    }

    /**
     * Also fires when getIntentValue calls setChecked during edit-mode prefill, because
     * setCheckBoxListen runs first in onCreate. That is how a stored default flag reaches
     * isDefault.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            isDefault = "1";
        }else{
            isDefault = "0";
        }
    }

    /**
     * The call order matters. requestWindowFeature must come before setContentView, and initView
     * must bind the views before any later step uses them. setCheckBoxListen runs before
     * getIntentValue so the prefilled checkbox updates isDefault. The drawable is loaded before
     * the timer starts because handlerTwo uses it on every tick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_add_paper);

        // Only queues a message. mHandler runs it on the main looper after onCreate returns, and
        // that starts the worker thread that loads the region data.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        init();
        initView();
        setCheckBoxListen();
        getIntentValue();

        //初始化发票类型数据
        initDataPaperType();

        //初始化删除按钮图片
        getDeleteDrawable();

        //editText 点击删除图标后直接清空EditText()
        editTextOnTouchEvent(et_paper_head);
        editTextOnTouchEvent(et_taxpaper_identi_num1);
        editTextOnTouchEvent(et_addr_street_info);
        editTextOnTouchEvent(et_phone);
        editTextOnTouchEvent(et_open_bank);
        editTextOnTouchEvent(et_open_account);
        editTextOnTouchEvent(et_rece_man);
        editTextOnTouchEvent(et_tel_code);
        editTextOnTouchEvent(et_addr_street_info2);
        editTextOnTouchEvent(et_select_city);
        editTextOnTouchEvent(et_electronic_paper_rece_addr);

        //禁止输入空格
        setEditTextInhibitInputSpace(et_paper_head);
        // 开启了一个无限循环的定时器，一直轮询 判断输入框有没有输入
        initTimerTwo();
        // Starts the 10 ms polling. It must come after initView, since every tick reads the bound
        // views.
        sendTimerTaskTwo();
    }

    /**
     * Installs a filter that drops an insertion whose source text is exactly one space; returning
     * null keeps any other input unchanged. setFilters replaces the whole filter array, so any
     * filters the EditText already had are gone afterwards. Of the form's fields, only
     * et_paper_head gets this filter.
     */
    public static void setEditTextInhibitInputSpace(EditText editText){
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")){
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }


    /**
     * Paints the status bar black for this window only.
     */
    public void changeStatusBarBackground(){
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * Creates the single OkHttpClient that both save methods share for their calls.
     */
    public void init(){
        client = new OkHttpClient();
    }

    /**
     * Binds every view the other methods use. rl_tuCen is inflated on its own and not attached
     * here. getIntentValue adds it to img_background only in view mode, and its touch listener is
     * this activity, whose onTouch consumes every event.
     */
    public void initView(){
        rl_rec_addr = (RelativeLayout)findViewById(R.id.rl_rec_addr);
        rl_phone = (RelativeLayout)findViewById(R.id.rl_phone);
        rl_open_account = (RelativeLayout)findViewById(R.id.rl_open_account);
        tv_title = (TextView)findViewById(R.id.tv_top);
        img_background = (FrameLayout)findViewById(R.id.img_background);
        rl_tuCen = (RelativeLayout)LayoutInflater.from(this).inflate(R.layout.tu_cen,null);
        rl_tuCen.setOnTouchListener(this);
        rl_paper_type = (RelativeLayout) findViewById(R.id.rl_paper_type);
        tv_paper_type_value = (TextView)findViewById(R.id.tv_paper_type_value);
        et_paper_head = (EditText)findViewById(R.id.et_paper_head);
        et_taxpaper_identi_num1 = (EditText)findViewById(R.id.et_taxpaper_identi_num1);
        // The company street field uses id et_rec_addr. The mailing street field
        // et_addr_street_info2 uses et_rec_addr2, so the two are easy to mix up.
        et_addr_street_info = (EditText)findViewById(R.id.et_rec_addr);
        et_phone = (EditText)findViewById(R.id.et_phone);
        rl_open_bank = (RelativeLayout)findViewById(R.id.rl_open_bank);
        et_open_bank = (EditText)findViewById(R.id.et_open_bank);
        et_open_account = (EditText)findViewById(R.id.et_open_account);
        et_rece_man = (EditText)findViewById(R.id.et_paper_rece_person);
        et_tel_code = (EditText)findViewById(R.id.et_paper_rece_phone);

        rl_rece_man_addr_fu = (RelativeLayout)findViewById(R.id.rl_rec_addr2);
        tv_select_addr_city2 = (TextView)findViewById(R.id.tv_select_city2);
        et_select_city = (EditText)findViewById(R.id.et_select_city);
        et_addr_street_info2 = (EditText)findViewById(R.id.et_rec_addr2);
        checkbox = (CheckBox)findViewById(R.id.cb);
        rl_electronic_paper_rece_addr = (RelativeLayout)findViewById(R.id.rl_electronic_paper_rece_addr);
        et_electronic_paper_rece_addr = (EditText)findViewById(R.id.et_electronic_paper_rece_addr);
        btn_save = (Button)findViewById(R.id.btn_save);
        progressBar = (ProgressBar)findViewById(R.id.progressbar_circle);
        ll_selector_paper_type = (LinearLayout)findViewById(R.id.ll_selector_paper_type);
        wheelView_paper_type = (WheelView)findViewById(R.id.wv_paper_type);
        tv_surePaperType = (TextView)findViewById(R.id.tv_sure_paper_type);
        tv_cancelPaperType = (TextView)findViewById(R.id.tv_cancel_paper_type);
    }



    /**
     * What mHandler dispatches on: start loading, loading finished, and parse failure.
     */
    private final static int MSG_LOAD_DATA = 0x0001;
    private final static int MSG_LOAD_SUCCESS = 0x0002;
    private final static int MSG_LOAD_FAILED = 0x0003;

    /**
     * Three parallel lists for the picker. options2Items.get(p) holds the city names of province
     * p, and options3Items.get(p).get(c) holds the district names of city c in province p. Index p
     * must mean the same province in all three lists.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Set to true only by MSG_LOAD_SUCCESS on the main thread. The city picker stays closed until
     * then.
     */
    private boolean isLoaded = false;

    private  String mCurrentProvince;
    private  String mCurrentCity;
    private  String mCurrentDistrict;


    /**
     * Created during construction on the main thread, so handleMessage runs there. isLoaded and
     * the toast are therefore touched only on the UI thread, even though the parsing runs on a
     * worker.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Asset reading and parsing happen on a new thread to keep them off the main
                    // thread. The worker reports back through MSG_LOAD_SUCCESS or MSG_LOAD_FAILED.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            initJsonData();
                        }
                    }).start();
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    Toast.makeText(NewAddPaperActivity.this,"Parse Failed",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Runs on the worker thread. It reads province.json from assets, parses it into JsonBean
     * objects and flattens them into the three picker lists. The city and district lists are
     * appended to, not cleared, so each run adds another full copy to them.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this,"province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        // The province level is the parsed list itself, so getPickerViewText is called on JsonBean
        // entries when the picker draws.
        options1Items = jsonBean;

        // Example: a province with two cities, where the first has districts a, b and c and the
        // second has d. That adds [c0, c1] to options2Items and [[a, b, c], [d]] to options3Items
        // at the same index.
        for (int i=0;i<jsonBean.size();i++){//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c=0; c<jsonBean.get(i).getCitylist().size(); c++){//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCitylist().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < jsonBean.get(i).getCitylist().get(c).getArealist().size(); d++) {//该城市对应地区所有数据

                    String AreaName = jsonBean.get(i).getCitylist().get(c).getArealist().get(d).getName();
                    City_AreaList.add(AreaName);//添加该城市所有地区数据

                }
                /**
                 * 添加地区数据
                 */
                Province_AreaList.add(City_AreaList);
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

        // Sent even after parseData has already posted MSG_LOAD_FAILED, because parseData returns
        // a list in both cases. isLoaded then becomes true with whatever was parsed before the
        // failure.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses the JSON array one element at a time with Gson. Any exception stops the loop, posts
     * MSG_LOAD_FAILED and returns the entries parsed before it, which is an empty list if the text
     * was not a JSON array.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an element that is not an object. Calling toString
                // on it then throws, and the catch below handles it.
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
     * Must run before getIntentValue so the edit-mode setChecked call reaches onCheckedChanged.
     */
    public void setCheckBoxListen(){
        if(checkbox != null){
            checkbox.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Reads the mode and prefills the form from intent extras. Each field is filled only when its
     * extra is present, so a missing extra leaves the layout's default text. The "发票类型" code "1",
     * "2" or "3" sets the type label and shows or hides the company and mailing groups, just as
     * confirming the wheel does. View mode also disables the filled fields and covers the form
     * with rl_tuCen. The account phone extra is read in every mode.
     */
    public void getIntentValue(){

        intentValue = getIntent().getStringExtra("faming");

        if(intentValue != null && intentValue.equals("添加发票")){

            // In add mode only the button text changes. The form stays empty and the type label
            // keeps its layout text until the user confirms a type.
            if(btn_save != null){
                btn_save.setText(R.string.save_paper);
            }

        }else if(intentValue != null && intentValue.equals("修改发票")){

            // In edit mode the button gets the edit text. All other fields come from extras whose
            // keys are the Chinese labels shown below.
            if(btn_save != null){
                btn_save.setText(R.string.save_paper_edit);
            }

            // 发票抬头
            if(et_paper_head != null){
                // Each prefill is guarded by its own extra, so a partial intent fills only the
                // fields it carries.
                if(getIntent().getStringExtra("发票抬头") != null){
                    et_paper_head.setText(""+getIntent().getStringExtra("发票抬头"));
                }
            }

            // 纳税人识别号
            if(et_taxpaper_identi_num1 != null){
                if(getIntent().getStringExtra("纳税人识别号") != null){
                    et_taxpaper_identi_num1.setText(""+getIntent().getStringExtra("纳税人识别号"));
                }
            }

            // 发票-地址-街道地址
            if(et_addr_street_info != null){
                if(getIntent().getStringExtra("街道地址") != null){
                    et_addr_street_info.setText(""+getIntent().getStringExtra("街道地址"));
                }
            }

            // 发票-电话
            if(et_phone != null){
                if(getIntent().getStringExtra("电话") != null){
                    et_phone.setText(""+getIntent().getStringExtra("电话"));
                }
            }

            // 开户银行
            if(et_open_bank != null){
                if(getIntent().getStringExtra("开户银行") != null){
                    et_open_bank.setText(""+getIntent().getStringExtra("开户银行"));
                }
            }

            // 开户账号
            if(et_open_account != null){
                if(getIntent().getStringExtra("开户账号") != null){
                    et_open_account.setText(""+getIntent().getStringExtra("开户账号"));
                }
            }

            // 发票-收货人
            if(et_rece_man != null){
                if(getIntent().getStringExtra("发票收货人") != null){
                    et_rece_man.setText(""+getIntent().getStringExtra("发票收货人"));
                }
            }

            // 发票-收货人手机
            if(et_tel_code != null){
                if(getIntent().getStringExtra("发票接收人手机") != null){
                    et_tel_code.setText(""+getIntent().getStringExtra("发票接收人手机"));
                }
            }

            //1 普票  2 专票  3 电子发票
            if(getIntent().getStringExtra("发票类型") != null){

                // Type code "1" is "普票". It hides the company address, phone, bank and account
                // rows, and shows the mailing address group.
                if(getIntent().getStringExtra("发票类型").equals("1")){

                    if(tv_paper_type_value != null){
                        tv_paper_type_value.setText("普票");
                    }

                    // 发票-收货地址-省市区地址
                    if(et_select_city != null){
                        if(getIntent().getStringExtra("发票收货省市区") != null){
                            et_select_city.setText(""+getIntent().getStringExtra("发票收货省市区"));
                        }
                    }

                    // 发票-收货地址-街道地址
                    if(et_addr_street_info2 != null){
                        if(getIntent().getStringExtra("发票收货街道") != null){
                            et_addr_street_info2.setText(""+getIntent().getStringExtra("发票收货街道"));
                        }
                    }

                    //显示和隐藏布局
                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.VISIBLE){
                        rl_rec_addr.setVisibility(View.GONE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.VISIBLE){
                        rl_phone.setVisibility(View.GONE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.VISIBLE){
                        rl_open_bank.setVisibility(View.GONE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.VISIBLE){
                        rl_open_account.setVisibility(View.GONE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.VISIBLE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.GONE);
                    }

                }else if(getIntent().getStringExtra("发票类型").equals("2")){

                    // Type code "2" is "专票". It shows all company rows plus the mailing group and
                    // hides the email row.
                    if(tv_paper_type_value != null){
                        tv_paper_type_value.setText("专票");
                    }

                    // 发票-收货地址-省市区地址
                    if(et_select_city != null){
                        if(getIntent().getStringExtra("发票收货省市区") != null){
                            et_select_city.setText(""+getIntent().getStringExtra("发票收货省市区"));
                        }
                    }

                    // 发票-收货地址-街道地址
                    if(et_addr_street_info2 != null){
                        if(getIntent().getStringExtra("发票收货街道") != null){
                            et_addr_street_info2.setText(""+getIntent().getStringExtra("发票收货街道"));
                        }
                    }

                    //显示和隐藏布局
                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.GONE){
                        rl_rec_addr.setVisibility(View.VISIBLE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.GONE){
                        rl_phone.setVisibility(View.VISIBLE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.GONE){
                        rl_open_bank.setVisibility(View.VISIBLE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.GONE){
                        rl_open_account.setVisibility(View.VISIBLE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.VISIBLE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.GONE);
                    }

                }else if(getIntent().getStringExtra("发票类型").equals("3")){

                    // Type code "3" is "电子发票". It hides the company rows and the mailing group and
                    // shows only the email row.
                    if(tv_paper_type_value != null){
                        tv_paper_type_value.setText("电子发票");
                    }

                    // 电子发票-邮箱地址
                    if(et_electronic_paper_rece_addr != null){
                        // The email field is filled from the same "发票收货街道" extra that holds the
                        // street for the other types, because the server stores the email in the
                        // mailing street key.
                        if(getIntent().getStringExtra("发票收货街道") != null){
                            et_electronic_paper_rece_addr.setText(""+getIntent().getStringExtra("发票收货街道"));
                        }
                    }

                    //显示和隐藏布局
                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.VISIBLE){
                        rl_rec_addr.setVisibility(View.GONE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.VISIBLE){
                        rl_phone.setVisibility(View.GONE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.VISIBLE){
                        rl_open_bank.setVisibility(View.GONE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.VISIBLE){
                        rl_open_account.setVisibility(View.GONE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.GONE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.VISIBLE);
                    }

                }

            }


            //是否默认发票
            if(checkbox != null){

                // The checkbox is ticked only for the exact string "1". Any other value clears it,
                // and onCheckedChanged copies the result into isDefault.
                if(getIntent().getStringExtra("设为默认发票") != null ){

                    if(getIntent().getStringExtra("设为默认发票").equals("1")){
                        checkbox.setChecked(true);
                    }else{
                        checkbox.setChecked(false);
                    }
                }

            }

            //发票编码
            if(getIntent().getStringExtra("发票编码") != null ){
                // paper_code is stored only when the extra exists. sendRequestSave2 later sends it
                // as "code".
                paper_code = ""+ getIntent().getStringExtra("发票编码");
            }

        }else if(intentValue != null && intentValue.equals("查看发票")){

            // In view mode the save button is hidden and disabled, so no save request can start
            // from this screen.
            if(btn_save != null){
                btn_save.setText("查看");
                btn_save.setVisibility(View.INVISIBLE);
                btn_save.setEnabled(false);
            }

            // Adds the overlay at child index 1, sized to match its parent. It sits above child 0
            // and takes touches through this activity's onTouch, which keeps the read-only form
            // from being edited.
            if(img_background != null){
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                if(rl_tuCen != null){
                    rl_tuCen.setX(0);
                    rl_tuCen.setY(0);
                }
                img_background.addView(rl_tuCen,1,layoutParams);
            }
            // 发票抬头
            if(et_paper_head != null){
                if(getIntent().getStringExtra("发票抬头") != null){
                    et_paper_head.setText(""+getIntent().getStringExtra("发票抬头"));
                    // In view mode a field is disabled only when its extra was present. A field
                    // with no extra stays enabled, but it is still under the overlay.
                    et_paper_head.setEnabled(false);
                }
            }

            // 纳税人识别号
            if(et_taxpaper_identi_num1 != null){
                if(getIntent().getStringExtra("纳税人识别号") != null){
                    et_taxpaper_identi_num1.setText(""+getIntent().getStringExtra("纳税人识别号"));
                    et_taxpaper_identi_num1.setEnabled(false);
                }
            }

            // 发票-地址-街道地址
            if(et_addr_street_info != null){
                if(getIntent().getStringExtra("街道地址") != null){
                    et_addr_street_info.setText(""+getIntent().getStringExtra("街道地址"));
                    et_addr_street_info.setEnabled(false);
                }
            }

            // 发票-电话
            if(et_phone != null){
                if(getIntent().getStringExtra("电话") != null){
                    et_phone.setText(""+getIntent().getStringExtra("电话"));
                    et_phone.setEnabled(false);
                }
            }

            // 开户银行
            if(et_open_bank != null){
                if(getIntent().getStringExtra("开户银行") != null){
                    et_open_bank.setText(""+getIntent().getStringExtra("开户银行"));
                    et_open_bank.setEnabled(false);
                }
            }

            // 开户账号
            if(et_open_account != null){
                if(getIntent().getStringExtra("开户账号") != null){
                    et_open_account.setText(""+getIntent().getStringExtra("开户账号"));
                    et_open_account.setEnabled(false);
                }
            }

            // 发票-收货人
            if(et_rece_man != null){
                if(getIntent().getStringExtra("发票收货人") != null){
                    et_rece_man.setText(""+getIntent().getStringExtra("发票收货人"));
                    et_rece_man.setEnabled(false);
                }
            }

            // 发票-收货人手机
            if(et_tel_code != null){
                if(getIntent().getStringExtra("发票接收人手机") != null){
                    et_tel_code.setText(""+getIntent().getStringExtra("发票接收人手机"));
                    et_tel_code.setEnabled(false);
                }
            }

            //1 普票  2 专票  3 电子发票
            if(getIntent().getStringExtra("发票类型") != null){

                // This repeats the edit-mode visibility rules for code "1", with the type label
                // and mailing street also disabled.
                if(getIntent().getStringExtra("发票类型").equals("1")){

                    if(tv_paper_type_value != null){
                        tv_paper_type_value.setText("普票");
                        tv_paper_type_value.setEnabled(false);
                    }

                    // 发票-收货地址-省市区地址
                    if(et_select_city != null){
                        if(getIntent().getStringExtra("发票收货省市区") != null){
                            et_select_city.setText(""+getIntent().getStringExtra("发票收货省市区"));
                        }
                    }

                    // 发票-收货地址-街道地址
                    if(et_addr_street_info2 != null){
                        if(getIntent().getStringExtra("发票收货街道") != null){
                            et_addr_street_info2.setText(""+getIntent().getStringExtra("发票收货街道"));
                            et_addr_street_info2.setEnabled(false);
                        }
                    }

                    //显示和隐藏布局
                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.VISIBLE){
                        rl_rec_addr.setVisibility(View.GONE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.VISIBLE){
                        rl_phone.setVisibility(View.GONE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.VISIBLE){
                        rl_open_bank.setVisibility(View.GONE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.VISIBLE){
                        rl_open_account.setVisibility(View.GONE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.VISIBLE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.GONE);
                    }

                }else if(getIntent().getStringExtra("发票类型").equals("2")){

                    // This repeats the edit-mode visibility rules for code "2" in read-only form.
                    if(tv_paper_type_value != null){
                        tv_paper_type_value.setText("专票");
                        tv_paper_type_value.setEnabled(false);
                    }

                    // 发票-收货地址-省市区地址
                    if(et_select_city != null){
                        if(getIntent().getStringExtra("发票收货省市区") != null){
                            et_select_city.setText(""+getIntent().getStringExtra("发票收货省市区"));
                        }
                    }

                    // 发票-收货地址-街道地址
                    if(et_addr_street_info2 != null){
                        if(getIntent().getStringExtra("发票收货街道") != null){
                            et_addr_street_info2.setText(""+getIntent().getStringExtra("发票收货街道"));
                            et_addr_street_info2.setEnabled(false);
                        }
                    }

                    //显示和隐藏布局
                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.GONE){
                        rl_rec_addr.setVisibility(View.VISIBLE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.GONE){
                        rl_phone.setVisibility(View.VISIBLE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.GONE){
                        rl_open_bank.setVisibility(View.VISIBLE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.GONE){
                        rl_open_account.setVisibility(View.VISIBLE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.VISIBLE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.GONE);
                    }

                }else if(getIntent().getStringExtra("发票类型").equals("3")){

                    // This repeats the edit-mode visibility rules for code "3" in read-only form.
                    if(tv_paper_type_value != null){
                        tv_paper_type_value.setText("电子发票");
                        tv_paper_type_value.setEnabled(false);
                    }

                    // 电子发票-邮箱地址
                    if(et_electronic_paper_rece_addr != null){
                        if(getIntent().getStringExtra("发票收货街道") != null){
                            et_electronic_paper_rece_addr.setText(""+getIntent().getStringExtra("发票收货街道"));
                            et_electronic_paper_rece_addr.setEnabled(false);
                        }
                    }

                    //显示和隐藏布局
                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.VISIBLE){
                        rl_rec_addr.setVisibility(View.GONE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.VISIBLE){
                        rl_phone.setVisibility(View.GONE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.VISIBLE){
                        rl_open_bank.setVisibility(View.GONE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.VISIBLE){
                        rl_open_account.setVisibility(View.GONE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.GONE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.VISIBLE);
                    }

                }

            }


        }


        //用户账户手机号
        String mobileAccount = getIntent().getStringExtra("账户手机号");
        // phoneNum is set only when the extra exists. Without it every save check below fails on
        // phoneNum != null.
        if(mobileAccount != null){
            phoneNum = mobileAccount;
        }


    }

    /**
     * Dispatches clicks by view id. This covers opening, cancelling and confirming the type
     * selector, going back, opening the city picker and saving.
     */
    public void onclick(View view) {
        switch (view.getId()) {

            case R.id.rl_paper_type:
                // The selector is shown only when it is INVISIBLE, and the keyboard is closed so
                // it does not cover the wheel.
                if(ll_selector_paper_type != null && ll_selector_paper_type.getVisibility() == View.INVISIBLE){
                    ll_selector_paper_type.setVisibility(View.VISIBLE);
                }
                shutUpSoftKeyBoard();
                break;
            // Cancel hides the selector but leaves the type label alone. mPaperType keeps the
            // wheel position for the next confirm.
            case R.id.tv_cancel_paper_type:
                if(ll_selector_paper_type != null && ll_selector_paper_type.getVisibility() == View.VISIBLE){
                    ll_selector_paper_type.setVisibility(View.INVISIBLE);
                }
                if(rl_paper_type != null){
                    rl_paper_type.setEnabled(true);
                }
                break;
            // Confirm copies mPaperType into the label, then shows or hides the company rows,
            // mailing group and email row to match the type. Example: confirming "电子发票" leaves
            // only the email row visible among the address groups.
            case R.id.tv_sure_paper_type:
                if(ll_selector_paper_type != null && ll_selector_paper_type.getVisibility() == View.VISIBLE){
                    ll_selector_paper_type.setVisibility(View.INVISIBLE);
                }
                if(tv_paper_type_value != null){
                    tv_paper_type_value.setText(""+mPaperType);
                }
                if(rl_paper_type != null){
                    rl_paper_type.setEnabled(true);
                }

                //根据发票类型动态显示或隐藏布局
                if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("专票")){

                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.GONE){
                        rl_rec_addr.setVisibility(View.VISIBLE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.GONE){
                        rl_phone.setVisibility(View.VISIBLE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.GONE){
                        rl_open_bank.setVisibility(View.VISIBLE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.GONE){
                        rl_open_account.setVisibility(View.VISIBLE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.VISIBLE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.GONE);
                    }

                }else if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("普票")){

                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.VISIBLE){
                        rl_rec_addr.setVisibility(View.GONE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.VISIBLE){
                        rl_phone.setVisibility(View.GONE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.VISIBLE){
                        rl_open_bank.setVisibility(View.GONE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.VISIBLE){
                        rl_open_account.setVisibility(View.GONE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.VISIBLE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.GONE);
                    }

                }else if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("电子发票")){

                    if(rl_rec_addr != null && rl_rec_addr.getVisibility() == View.VISIBLE){
                        rl_rec_addr.setVisibility(View.GONE);
                    }
                    if(rl_phone != null && rl_phone.getVisibility() == View.VISIBLE){
                        rl_phone.setVisibility(View.GONE);
                    }
                    if(rl_open_bank != null && rl_open_bank.getVisibility() == View.VISIBLE){
                        rl_open_bank.setVisibility(View.GONE);
                    }
                    if(rl_open_account != null && rl_open_account.getVisibility() == View.VISIBLE){
                        rl_open_account.setVisibility(View.GONE);
                    }
                    if(rl_rece_man_addr_fu != null){
                        rl_rece_man_addr_fu.setVisibility(View.GONE);
                    }
                    if(rl_electronic_paper_rece_addr != null){
                        rl_electronic_paper_rece_addr.setVisibility(View.VISIBLE);
                    }

                }

                break;
            // Back closes the keyboard and finishes without setting a result.
            case R.id.rl_return:
                shutUpSoftKeyBoard();
                finish();
                break;
            case R.id.tv_select_city2:
                // The type selector is hidden first so it does not sit over the picker.
                if(ll_selector_paper_type.getVisibility() == View.VISIBLE){
                    ll_selector_paper_type.setVisibility(View.INVISIBLE);
                }
                // The picker needs the three region lists. Until mHandler has set isLoaded it
                // shows a wait message instead.
                if(isLoaded){
                    showPickerView();
                }else{
                    Toast.makeText(this,"数据加载中，请稍后",Toast.LENGTH_SHORT).show();
                }
                shutUpSoftKeyBoard();
                break;

            // Save disables the button and shows the spinner, then runs a series of independent
            // checks on the timer copies. Each failed check shows its own toast and restores the
            // button. The request is sent only by the final type-specific block, which checks
            // every required field and phoneNum again. If all checks pass, the button stays
            // disabled until the network callback restores it or the activity finishes.
            case R.id.btn_save:
                //相应保存操作
                if(btn_save != null){
                    btn_save.setEnabled(false);//防止再次点击
                }

                if(progressBar != null){
                    progressBar.setVisibility(View.VISIBLE);
                }

                //发票类型为电子发票
                if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("电子发票")){

                    // For "电子发票" the email must be present and pass Util.checkEmail. The else-if
                    // reports only one of the two problems at a time.
                    if(TextUtils.isEmpty(et_electronic_paper_rece_addr_inputValue)){
                        Util.showText(this,"电子发票邮箱地址不能为空");
                        if(btn_save != null){
                            btn_save.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                    }else if(!TextUtils.isEmpty(et_electronic_paper_rece_addr_inputValue) &&  !Util.checkEmail(et_electronic_paper_rece_addr_inputValue)){
                        Util.showText(this,"电子发票邮箱格式不正确");
                        if(btn_save != null){
                            btn_save.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    //普票 或者 专票
                }else{
                    // This else also covers an empty label. For "普票" and "专票" both mailing fields
                    // are required, and each missing one gets its own toast.
                    if(TextUtils.isEmpty(et_addr_street_info2_inputValue)){
                        Util.showText(this,"发票接收街道等地址不能为空");
                        if(btn_save != null){
                            btn_save.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }

                    if(TextUtils.isEmpty(et_select_city_inputValue)){
                        Util.showText(this,"发票接收省市区地址不能为空");
                        if(btn_save != null){
                            btn_save.setEnabled(true);
                        }
                        if(progressBar != null){
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }

                }

                // The receiver phone and name are required for every type.
                if(TextUtils.isEmpty(et_tel_code_inputValue)){
                    Util.showText(this,"发票接收手机号码不能为空");
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if(TextUtils.isEmpty(et_rece_man_inputValue)){
                    Util.showText(this,"发票接收人不能为空");
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }


                //发票类型为专票
                if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("专票")){

                    //修改发票的时候
                    if(intentValue != null
                            && intentValue.length() > 0
                            && intentValue.equals("修改发票")){

                        if(TextUtils.isEmpty(et_open_account_inputValue)){
                            Util.showText(this,"开户账号不能为空");
                            if(btn_save != null){
                                btn_save.setEnabled(true);
                            }
                            if(progressBar != null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }else if(TextUtils.isEmpty(et_open_bank_inputValue)){
                            Util.showText(this,"开户银行不能为空");
                            if(btn_save != null){
                                btn_save.setEnabled(true);
                            }
                            if(progressBar != null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }else if(TextUtils.isEmpty(et_phone_inputValue)){
                            Util.showText(this,"电话不能为空");
                            if(btn_save != null){
                                btn_save.setEnabled(true);
                            }
                            if(progressBar != null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                    }else{
                        // Outside edit mode each of the three company fields is checked
                        // separately, so several toasts can appear from one click.
                        if(TextUtils.isEmpty(et_open_account_inputValue)){
                            Util.showText(this,"开户账号不能为空");
                            if(btn_save != null){
                                btn_save.setEnabled(true);
                            }
                            if(progressBar != null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                        if(TextUtils.isEmpty(et_open_bank_inputValue)){
                            Util.showText(this,"开户银行不能为空");
                            if(btn_save != null){
                                btn_save.setEnabled(true);
                            }
                            if(progressBar != null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }

                        if(TextUtils.isEmpty(et_phone_inputValue)){
                            Util.showText(this,"电话不能为空");
                            if(btn_save != null){
                                btn_save.setEnabled(true);
                            }
                            if(progressBar != null){
                                progressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                }

                // The taxpayer number and invoice title are required for every type.
                if(TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue)){
                    Util.showText(this,"纳税人识别号不能为空");
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if(TextUtils.isEmpty(et_paper_head_inputValue)){
                    Util.showText(this,"发票抬头不能为空");
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }


                // Uses the copied label, so a label set by the wheel less than one tick earlier
                // may still count as empty here.
                if(TextUtils.isEmpty(tv_paper_type_value_inputValue)){
                    Util.showText(this,"发票类型不能为空");
                    if(btn_save != null){
                        btn_save.setEnabled(true);
                    }
                    if(progressBar != null){
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }


                //发票类型为普票
                if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("普票")){
                    // "普票" needs the mailing region and street, the receiver, the taxpayer number,
                    // the title, the type and phoneNum. The company fields are not required. The
                    // mode then picks create or update.
                    if(!TextUtils.isEmpty(et_addr_street_info2_inputValue)
                            && !TextUtils.isEmpty(et_select_city_inputValue)
                            && !TextUtils.isEmpty(et_tel_code_inputValue)
                            && !TextUtils.isEmpty(et_rece_man_inputValue)
                            && !TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue)
                            && !TextUtils.isEmpty(et_paper_head_inputValue)
                            && !TextUtils.isEmpty(tv_paper_type_value_inputValue)
                            && phoneNum != null){

                        if(intentValue != null && intentValue.equals("添加发票")){// 添加发票 保存
                            sendRequestSave(""+phoneNum);
                        }else if(intentValue != null && intentValue.equals("修改发票")){// 修改发票 保存

                            sendRequestSave2(""+phoneNum);
                        }
                    }

                    //发票类型为专票
                }else if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("专票")){

                    // For "专票" the edit-mode and add-mode branches require the same ten fields
                    // plus phoneNum. Inside each branch, the mode again picks create or update.
                    if(intentValue != null && intentValue.length()>0 && intentValue.equals("修改发票")){
                        if(!TextUtils.isEmpty(et_addr_street_info2_inputValue)
                                && !TextUtils.isEmpty(et_select_city_inputValue)
                                && !TextUtils.isEmpty(et_tel_code_inputValue)
                                && !TextUtils.isEmpty(et_rece_man_inputValue)
                                && !TextUtils.isEmpty(et_open_account_inputValue)
                                && !TextUtils.isEmpty(et_open_bank_inputValue)
                                && !TextUtils.isEmpty(et_phone_inputValue)
                                && !TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue)
                                && !TextUtils.isEmpty(et_paper_head_inputValue)
                                && !TextUtils.isEmpty(tv_paper_type_value_inputValue)
                                && phoneNum != null){

                            if(intentValue != null && intentValue.equals("添加发票")){// 添加发票 保存
                                sendRequestSave(""+phoneNum);
                            }else if(intentValue != null && intentValue.equals("修改发票")){// 修改发票 保存
                                sendRequestSave2(""+phoneNum);
                            }

                        }

                    }else{
                        if(!TextUtils.isEmpty(et_addr_street_info2_inputValue)
                                && !TextUtils.isEmpty(et_select_city_inputValue)
                                && !TextUtils.isEmpty(et_tel_code_inputValue)
                                && !TextUtils.isEmpty(et_rece_man_inputValue)
                                && !TextUtils.isEmpty(et_open_account_inputValue)
                                && !TextUtils.isEmpty(et_open_bank_inputValue)
                                && !TextUtils.isEmpty(et_phone_inputValue)
                                && !TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue)
                                && !TextUtils.isEmpty(et_paper_head_inputValue)
                                && !TextUtils.isEmpty(tv_paper_type_value_inputValue)
                                && phoneNum != null){

                            if(intentValue != null && intentValue.equals("添加发票")){// 添加发票 保存
                                sendRequestSave(""+phoneNum);
                            }else if(intentValue != null && intentValue.equals("修改发票")){// 修改发票 保存
                                sendRequestSave2(""+phoneNum);
                            }

                        }

                    }


                    //发票类型为电子发票
                }else if(tv_paper_type_value != null
                        && tv_paper_type_value.getText() != null
                        && tv_paper_type_value.getText().toString().equals("电子发票")
                        && !TextUtils.isEmpty(et_electronic_paper_rece_addr_inputValue)
                        && Util.checkEmail(et_electronic_paper_rece_addr_inputValue)
                        && !TextUtils.isEmpty(et_tel_code_inputValue)
                        && !TextUtils.isEmpty(et_rece_man_inputValue)
                        && !TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue)
                        && !TextUtils.isEmpty(et_paper_head_inputValue)
                        && !TextUtils.isEmpty(tv_paper_type_value_inputValue)
                        && phoneNum != null){

                    // For "电子发票" the email check is part of the same condition, so a badly formed
                    // address never reaches a request.
                    if(intentValue != null && intentValue.equals("添加发票")){// 添加发票 保存
                        sendRequestSave(""+phoneNum);
                    }else if(intentValue != null && intentValue.equals("修改发票")){// 修改发票 保存
                        sendRequestSave2(""+phoneNum);
                    }
                }

                break;


        }
    }


    /**
     * 隐藏键盘
     *
     */

    public void shutUpSoftKeyBoard(){
        // Using the decor view's window token hides the keyboard no matter which field has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) NewAddPaperActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    //弹出 “省市区” 地址列表
    private void showPickerView() {// 弹出选择器
        // Builds a fresh three-level picker on each call. Its selection callback puts the chosen
        // names together into et_select_city, which the next timer tick copies into
        // et_select_city_inputValue.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mCurrentProvince = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";

                mCurrentCity = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                mCurrentDistrict = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1)
                                .get(options2).get(options3) : "";

                // The names are joined with no separator. For example, province "A", city "B" and
                // district "C" give "ABC" in the field.
                String tx = mCurrentProvince + mCurrentCity + mCurrentDistrict;

                et_select_city.setText(tx);
            }
        })

                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();


        // The three lists must keep the parallel index structure built in initJsonData, because
        // the picker reads level 2 and level 3 by the indices chosen above them.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    //定时器编写，判断输入框有没有输入内容

    public void initTimerTwo() {
        // The Timer runs on its own thread, but handlerTwo is created here on the main thread.
        // That lets every tick read and change views safely through handleMessage.
        timerTwo = new Timer();
        handlerTwo = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Copies all twelve form values. Each one is read with getText().toString(), and
                // this needs every view bound by initView.
                tv_paper_type_value_inputValue = tv_paper_type_value.getText().toString();
                et_paper_head_inputValue = et_paper_head.getText().toString();
                et_taxpaper_identi_num1_inputValue = et_taxpaper_identi_num1.getText().toString();
                et_addr_street_info_inputValue = et_addr_street_info.getText().toString();
                et_phone_inputValue = et_phone.getText().toString();
                et_open_bank_inputValue = et_open_bank.getText().toString();
                et_open_account_inputValue = et_open_account.getText().toString();
                et_rece_man_inputValue = et_rece_man.getText().toString();
                et_tel_code_inputValue = et_tel_code.getText().toString();
                et_select_city_inputValue = et_select_city.getText().toString();
                et_addr_street_info2_inputValue = et_addr_street_info2.getText().toString();
                et_electronic_paper_rece_addr_inputValue = et_electronic_paper_rece_addr.getText().toString();

                //发票抬头
                if(TextUtils.isEmpty(et_paper_head_inputValue)){
                    // The clear icon shows only while a field is both non-empty and focused.
                    // Emptying a field or moving focus away removes the icon on the next tick.
                    et_paper_head.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_paper_head_inputValue) && et_paper_head.isFocused()){
                    et_paper_head.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_paper_head_inputValue) && !et_paper_head.isFocused()){
                    et_paper_head.setCompoundDrawables(null, null,null, null);
                }

                //纳税人号
                if(TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue)){
                    et_taxpaper_identi_num1.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue) && et_taxpaper_identi_num1.isFocused()){
                    et_taxpaper_identi_num1.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_taxpaper_identi_num1_inputValue) && !et_taxpaper_identi_num1.isFocused()){
                    et_taxpaper_identi_num1.setCompoundDrawables(null, null,null, null);
                }

                //街道地址
                if(TextUtils.isEmpty(et_addr_street_info_inputValue)){
                    et_addr_street_info.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_addr_street_info_inputValue) && et_addr_street_info.isFocused()){
                    et_addr_street_info.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_addr_street_info_inputValue) && !et_addr_street_info.isFocused()){
                    et_addr_street_info.setCompoundDrawables(null, null,null, null);
                }

                //电话
                if(TextUtils.isEmpty(et_phone_inputValue)){
                    et_phone.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_phone_inputValue) && et_phone.isFocused()){
                    et_phone.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_phone_inputValue) && !et_phone.isFocused()){
                    et_phone.setCompoundDrawables(null, null,null, null);
                }

                //开户银行
                if(TextUtils.isEmpty(et_open_bank_inputValue)){
                    et_open_bank.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_open_bank_inputValue) && et_open_bank.isFocused()){
                    et_open_bank.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_open_bank_inputValue) && !et_open_bank.isFocused()){
                    et_open_bank.setCompoundDrawables(null, null,null, null);
                }

                //开户账号
                if(TextUtils.isEmpty(et_open_account_inputValue)){
                    et_open_account.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_open_account_inputValue) && et_open_account.isFocused()){
                    et_open_account.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_open_account_inputValue) && !et_open_account.isFocused()){
                    et_open_account.setCompoundDrawables(null, null,null, null);
                }

                //发票收货人
                if(TextUtils.isEmpty(et_rece_man_inputValue)){
                    et_rece_man.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_rece_man_inputValue) && et_rece_man.isFocused()){
                    et_rece_man.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_rece_man_inputValue) && !et_rece_man.isFocused()){
                    et_rece_man.setCompoundDrawables(null, null,null, null);
                }

                //手机号
                if(TextUtils.isEmpty(et_tel_code_inputValue)){
                    et_tel_code.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_tel_code_inputValue) && et_tel_code.isFocused()){
                    et_tel_code.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_tel_code_inputValue) && !et_tel_code.isFocused()){
                    et_tel_code.setCompoundDrawables(null, null,null, null);
                }

                //发票收货地址（省市区）
                if(TextUtils.isEmpty(et_select_city_inputValue)){
                    et_select_city.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_select_city_inputValue) && et_select_city.isFocused()){
                    et_select_city.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_select_city_inputValue) && !et_select_city.isFocused()){
                    et_select_city.setCompoundDrawables(null, null,null, null);
                }

                //发票收货地址（街道地址）
                if(TextUtils.isEmpty(et_addr_street_info2_inputValue)){
                    et_addr_street_info2.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_addr_street_info2_inputValue) && et_addr_street_info2.isFocused()){
                    et_addr_street_info2.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_addr_street_info2_inputValue) && !et_addr_street_info2.isFocused()){
                    et_addr_street_info2.setCompoundDrawables(null, null,null, null);
                }


                //电子邮箱购入收货（电子邮箱地址）
                if(TextUtils.isEmpty(et_electronic_paper_rece_addr_inputValue)){
                    et_electronic_paper_rece_addr.setCompoundDrawables(null, null,null, null);
                }else if(!TextUtils.isEmpty(et_electronic_paper_rece_addr_inputValue) && et_electronic_paper_rece_addr.isFocused()){
                    et_electronic_paper_rece_addr.setCompoundDrawables(null, null,drawable_delete_two, null);
                }else if(!TextUtils.isEmpty(et_electronic_paper_rece_addr_inputValue) && !et_electronic_paper_rece_addr.isFocused()){
                    et_electronic_paper_rece_addr.setCompoundDrawables(null, null,null, null);
                }

            }
        };
    }

    public void sendTimerTaskTwo() {
        // Runs with no delay and a 10 ms period, so about 100 messages a second go to handlerTwo
        // until onDestroy cancels the timer.
        timerTwo.schedule(new MyTimerTaskTwo(), 0, 10);
    }

    /**
     * Runs on the Timer thread and only posts message 0. All view work happens in handlerTwo.
     */
    public class MyTimerTaskTwo extends TimerTask {

        @Override
        public void run() {
            handlerTwo.sendEmptyMessage(0);
        }
    }

    //获取删除图片
    public void getDeleteDrawable() {
        // The icon is loaded with the activity theme and tinted gray. The tint also affects the
        // other fields because they all share this one drawable.
        drawable_delete_two = getResources().getDrawable(R.drawable.denglu_cha_two, getTheme());// 设置删除按钮的图片
        drawable_delete_two.setTint(Color.GRAY);
        // The bounds run from -5 to 45 across and 0 to 45 down, so the icon is drawn 50 wide and
        // 45 high.
        drawable_delete_two.setBounds(-5, 0, DELETE_PICTURE_HEIGHT_TWO, DELETE_PICTURE_HEIGHT_TWO);
    }


    //editText 点击删除图标后直接清空EditText
    public void editTextOnTouchEvent(final EditText editText) {


        // Clears the field when a press lands in the square where the clear icon sits. Every press
        // also restores the cursor, hides the type selector and re-enables the type row.
        editText.setOnTouchListener(new View.OnTouchListener() {//为editText添加触摸事件

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {//判断手指的状态
                    float eventX = event.getX();//获取触摸事件的X坐标
                    float eventY = event.getY();//获取触摸事件的Y坐标

                    int eventMaxX = editText.getWidth();//获取到文件框的宽度
                    // Example: a field 600 wide and 100 high with right padding 20. The hit box
                    // spans x from 535 to 580 and y from 27 to 72.
                    int eventMinX = eventMaxX - DELETE_PICTURE_HEIGHT_TWO;
                    int eventMinY = (editText.getHeight() - DELETE_PICTURE_HEIGHT_TWO) / 2;
                    int eventMaxY = eventMinY + DELETE_PICTURE_HEIGHT_TWO;


                    if (eventX < (eventMinX - editText.getPaddingRight()) || eventX > (eventMaxX - editText.getPaddingRight())) {
                    } else {
                        if (eventY < eventMinY || eventY > eventMaxY) {// 没有触摸在删除范围内
                        } else {
                            // This clears the text even if the icon is hidden at that moment,
                            // since the test uses only the touch position. The next tick then
                            // removes the icon.
                            editText.setText("");
                        }
                    }

                    editText.setCursorVisible(true);

                    //点击EditText 隐藏发票类型选择器
                    if(ll_selector_paper_type != null && ll_selector_paper_type.getVisibility() == View.VISIBLE){
                        ll_selector_paper_type.setVisibility(View.INVISIBLE);
                    }

                    if(rl_paper_type != null){
                        rl_paper_type.setEnabled(true);
                    }


                }
                // Returning false lets the EditText still handle the press, so focus and cursor
                // placement work as usual.
                return false;//返回false，不消费该事件
            }
        });

    }


    /**
     * When the screen returns, save is re-enabled unless the spinner is showing, so a request
     * still in progress keeps the button disabled. The type row is always re-enabled.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //防止按下后返回这一界面按钮失效
        if(btn_save != null && (progressBar == null || progressBar.getVisibility() != View.VISIBLE)){
            btn_save.setEnabled(true);
        }

        if(rl_paper_type != null){
            rl_paper_type.setEnabled(true);
        }

    }

    /**
     * Cancelling the timer stops any further ticks, and purge drops the cancelled task. Pending
     * mHandler messages are removed so a late region-load result does not run after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerTwo != null){
            timerTwo.cancel();
            timerTwo.purge();
            timerTwo = null;
        }

        if (mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Serves only the rl_tuCen overlay. Returning true consumes every touch so nothing under it
     * reacts in view mode.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
