/*
 * Shows the details of one past order and checks with the server whether the account may still
 * apply for commission. onCreate runs in a fixed order: it styles the window, inflates the layout,
 * creates the HTTP client, binds the views and fills them from the Intent's string extras. It then
 * starts the asynchronous commission check, whose callback shows or hides the upload button on the
 * UI thread. Taps are routed through onclick by view id, which disables the tapped control.
 * onResume re-enables those controls when the user comes back from the screen that was opened.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.math.BigDecimal;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.util.Util;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//历史订单基础信息
public class HistoryOrderBaseInfoActivity extends Activity {

    private RelativeLayout rl_tucenOne;  //显示图片
    private TextView tv_history_machine_name;//仪器名称
    private TextView tv_single_price,tv_trade_no;//单价 订单编号
    private TextView tv_number,tv_seller_id;//商品数量 商家身份号
    private TextView tv_code;//订单编号
    private TextView tv_address_name;//联系人
    private TextView tv_address_message; //地址信息
    private ImageView iv_evidence_picture;//证据
    private ImageView iv_history_machine_icon;//仪器图片
    private TextView tv_order_time,tv_order_status_value;//下单时间 线下审核状态
    private TextView tv_pay_type_value;//付款方式
    private TextView tv_pay_time;//付款日期 付款时间
    private TextView tv_pay_code;//交易码
    private TextView tv_pay_account_code_value;//付款账号
    private TextView tv_commission_status_value,tv_order_real_money_value;//佣金状态 实付金额
    private TextView tv_upload_commission_info;//申请佣金
    private TextView tv_paper_head_value;//发票抬头
    private TextView tv_paper_addr_value,tv_paper_tax_code_value;//发票地址 纳税人识别号

    private RelativeLayout rl_order_status,rl_commission,rl_paper_info1,rl_paper_info;
    private  TextView tv_watch_evidence_picture;
    private Util util_instance;


    private LinearLayout ll_evidence_picture;

    private String imageUrl;
    /**
     * Written on the OkHttp callback thread and then read inside the runOnUiThread block that
     * follows, so the block sees the value parsed from that response.
     */
    private String status;
    /**
     * Holds the raw 佣金状态 extra; only the values "0", "1" and "2" change the displayed text.
     */
    private String commission_status;

    /**
     * Stays null when the 账户手机号 extra is absent; string concatenation then turns it into the text
     * "null" both in the request URL and in the extra passed on for the commission upload.
     */
    private String accountPhone;

    /**
     * Created in init; sendReqCheckUserCommissionInfo needs init to have run first, otherwise
     * newCall is called on null.
     */
    private OkHttpClient client;

    private Util utilInstance;

    /**
     * Sends a GET with the phone appended to the query string as-is and handles the reply on
     * OkHttp's background thread. A status of "0" hides the upload-commission button and "1" shows
     * it. Any other value leaves the button's current visibility unchanged. Network failure, a
     * non-2xx reply, unparseable JSON or a missing "status" key all show the same retry toast
     * instead.
     */
    public void sendReqCheckUserCommissionInfo(final String phone){

        Request request = new Request.Builder()
                //判断佣金状态
                .url("https://api.shop.example:1203/api/account/commission/check?account_phonenum="+phone)
                .get()
                .build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown from the main thread, hence the hop from the callback
                // thread.
                HistoryOrderBaseInfoActivity.this.runOnUiThread(new Runnable() {

                    public void run() {

                        Util.showText(HistoryOrderBaseInfoActivity.this,"检查佣金信息失败，请重新获取");
                        return;
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res;
                if (response.isSuccessful()) {
                    // The body is read into a string before the response is closed, because the
                    // body cannot be read after close.
                    res = response.body().string();
                    response.close();
                } else {
                    // Closed before returning so the connection is released even when the body is
                    // never read.
                    response.close();
                    HistoryOrderBaseInfoActivity.this.runOnUiThread(new Runnable() {

                        public void run() {

                            Util.showText(HistoryOrderBaseInfoActivity.this,"检查佣金信息失败，请重新获取");
                            return;
                        }
                    });
                    return;
                }

                try{
                    JSONObject jsonObject = new JSONObject(res);

                    // getString throws JSONException when the key is absent, which sends control
                    // to the catch block and its toast.
                    status = jsonObject.getString("status");

                    HistoryOrderBaseInfoActivity.this.runOnUiThread(new Runnable() {

                        public void run() {
                           //如果status为0的话，不可再提交审核了。按钮隐藏
                            //值为1是可以继续提交信息的
                          if(status!=null&&status.equals("0")) {
                              if(tv_upload_commission_info!=null) {
                                  tv_upload_commission_info.setVisibility(View.GONE);
                              }
                          } else if(status!=null&&status.equals("1")) {
                              if(tv_upload_commission_info!=null) {
                                  tv_upload_commission_info.setVisibility(View.VISIBLE);
                              }
                          }

                        }
                    });
                } catch (JSONException e){
                    e.printStackTrace();
                    response.close();
                    HistoryOrderBaseInfoActivity.this.runOnUiThread(new Runnable() {

                        public void run() {

                            Util.showText(HistoryOrderBaseInfoActivity.this,"检查佣金信息失败，请重新获取");
                            return;
                        }
                    });
                    return;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeStatusBarBackground();
        // requestWindowFeature must come before setContentView, which is why it sits here; Android
        // rejects window features requested after content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.history_order_base_info);
        // init and initView must run before getIntentValue and the request: the first needs
        // client, and the second leaves every view null. With null views, each guarded setText
        // silently does nothing.
        init();
        initView();
        util_instance = Util.getInstance();
        getIntentValue();
        // Runs last because it depends on accountPhone, which getIntentValue has just filled in.
        sendReqCheckUserCommissionInfo(""+accountPhone);
    }

    public void changeStatusBarBackground(){
        //状态栏设为黑色
        getWindow().setStatusBarColor(Color.BLACK);
    }

    public void init(){
        client = new OkHttpClient();
        utilInstance = Util.getInstance();
    }

    /**
     * Each display step checks both the extra and its view for null, so a missing extra leaves the
     * layout's default text in place. Later steps can overwrite earlier ones and hide or show
     * rows, so the order of the blocks matters.
     */
    public void getIntentValue(){
        if(getIntent().getStringExtra("账户手机号")!=null) {
            accountPhone = getIntent().getStringExtra("账户手机号");
        }

        if(getIntent().getStringExtra("仪器名称")!=null) {
            if(tv_history_machine_name!=null) {
                tv_history_machine_name.setText("" + getIntent().getStringExtra("仪器名称"));
            }
        }
        if(getIntent().getStringExtra("仪器图片")!=null) {
            if(iv_history_machine_icon!=null) {
                Glide.with(HistoryOrderBaseInfoActivity.this).load(getIntent().getStringExtra("仪器图片")).into(iv_history_machine_icon);
            }
        }
        if(getIntent().getStringExtra("单价")!=null) {
            if(tv_single_price!=null) {
                tv_single_price.setText("" + getIntent().getStringExtra("单价"));
            }
        }
        if(getIntent().getStringExtra("仪器订购数量")!=null) {
            if(tv_number!=null) {
                tv_number.setText("" + getIntent().getStringExtra("仪器订购数量"));
            }
        }

        //实付金额
        //仪器单价X仪器订购数量
        if(getIntent().getStringExtra("单价")!=null&&getIntent().getStringExtra("仪器订购数量")!=null) {
            if(tv_order_real_money_value!=null) {
                // Computes the paid amount as unit price times quantity with BigDecimal. For 单价
                // "12.5" and 数量 "3", BigDecimal.valueOf(12.5) times 3 gives scale 1, and
                // toPlainString yields "37.5" without exponent notation. A non-numeric price, or a
                // quantity such as "2.0", throws NumberFormatException here.
                tv_order_real_money_value.setText("" + BigDecimal.valueOf(Double.valueOf(getIntent().getStringExtra("单价"))).multiply(BigDecimal.valueOf(Integer.valueOf(getIntent().getStringExtra("仪器订购数量")))).toPlainString());
            }
        }


        if(getIntent().getStringExtra("订单编号")!=null) {
            if(tv_code!=null) {
                tv_code.setText("" + getIntent().getStringExtra("订单编号"));
            }
        }

        if(getIntent().getStringExtra("receiving_address")!=null&&tv_address_message!=null) {
            tv_address_message.setText(""+getIntent().getStringExtra("receiving_address"));
        }
        if(getIntent().getStringExtra("addressform_contact")!=null&& tv_address_name!=null) {
            tv_address_name.setText(""+getIntent().getStringExtra("addressform_contact"));
        }

        if(getIntent().getStringExtra("下单时间")!=null) {
            if(tv_order_time!=null) {
                tv_order_time.setText("" + getIntent().getStringExtra("下单时间"));
            }
        }

        if(getIntent().getStringExtra("付款方式")!=null) {
            // Besides null, an empty value and the literal text "null" are treated as absent, so
            // the pay-type field keeps its layout default.
            if(!TextUtils.isEmpty(getIntent().getStringExtra("付款方式"))&&!getIntent().getStringExtra("付款方式").equals("null")) {
                if(tv_pay_type_value!=null)
                {
                    tv_pay_type_value.setText("" + getIntent().getStringExtra("付款方式"));
                }
            }
        }

        if(getIntent().getStringExtra("线下转账凭证")!=null) {
            // Stored for onclick, which opens the voucher only when this is non-empty.
            imageUrl = getIntent().getStringExtra("线下转账凭证");
        }

        // Only the 对公转账 payment type shows the offline-audit row and the view-voucher link; every
        // other type, and a missing type, hides both. Inside, an audit status other than 0/1/2
        // leaves the status text unchanged.
        if(getIntent().getStringExtra("付款方式")!=null&&getIntent().getStringExtra("付款方式").equals("对公转账")) {
            if (rl_order_status!= null) {
                rl_order_status.setVisibility(View.VISIBLE);
            }
            //查看凭证
            if(tv_watch_evidence_picture!=null) {
                tv_watch_evidence_picture.setVisibility(View.VISIBLE);
            }

            if(getIntent().getStringExtra("线下审核状态")!=null)
            {
                //  status: 0 未审核 1审核通过 2审核拒绝
                if(getIntent().getStringExtra("线下审核状态").equals("0"))
                {
                    if(tv_order_status_value!=null) {
                        tv_order_status_value.setText("未审核");
                    }
                }
                else if(getIntent().getStringExtra("线下审核状态").equals("1"))
                {
                    if(tv_order_status_value!=null) {
                        tv_order_status_value.setText("审核通过");
                    }
                }
                else if(getIntent().getStringExtra("线下审核状态").equals("2"))
                {
                    if(tv_order_status_value!=null) {
                        tv_order_status_value.setText("审核拒绝");
                    }
                }
            }
        }
        else{
            if(rl_order_status!=null) {
                rl_order_status.setVisibility(View.GONE);
            }
            //查看凭证
            if(tv_watch_evidence_picture!=null) {
                tv_watch_evidence_picture.setVisibility(View.GONE);
            }
        }

        //佣金 是否同意
        if(getIntent().getStringExtra("佣金状态")!=null) {
            //佣金状态 (0审核中,1已审核,2已返佣金)
            commission_status = getIntent().getStringExtra("佣金状态");
            if(commission_status!=null&&commission_status.equals("0"))
            {
                if(tv_commission_status_value!=null) {
                    tv_commission_status_value.setText("佣金审核中");
                }
            }
            else if(commission_status!=null&&commission_status.equals("1"))
            {
                if(tv_commission_status_value!=null) {
                    tv_commission_status_value.setText("佣金已审核");
                }
            }
            else if(commission_status!=null&&commission_status.equals("2"))
            {
                if(tv_commission_status_value!=null) {
                    tv_commission_status_value.setText("已返佣金");
                }
            }
        }

        //付款账号
        if(getIntent().getStringExtra("付款账号")!=null)
        {
            if(tv_pay_account_code_value!=null) {
                tv_pay_account_code_value.setText("" + getIntent().getStringExtra("付款账号"));
            }
        }
        //付款日期
        if(getIntent().getStringExtra("付款日期")!=null) {
            // This may be overwritten below by 付款时间 when the 已付款 block runs, because both extras
            // write to the same view and the later one wins.
            if(tv_pay_time!=null) {
                tv_pay_time.setText("" + getIntent().getStringExtra("付款日期"));
            }
        }

        //发票地址
        if(getIntent().getStringExtra("发票地址")!=null)
        {
            if(tv_paper_addr_value!=null) {
                tv_paper_addr_value.setText("" + getIntent().getStringExtra("发票地址"));
            }
        }

        // Any non-null 已付款 value enables this block; its content is never compared.
        if(getIntent().getStringExtra("已付款")!=null) {
            //已付款 交易码 付款时间 订单编号 商家身份号
            if (getIntent().getStringExtra("交易码") != null) {
                if(tv_pay_code!=null) {
                    tv_pay_code.setText("" + getIntent().getStringExtra("交易码"));
                }
            }
            if (getIntent().getStringExtra("付款时间") != null) {
                if(tv_pay_time!=null) {
                    tv_pay_time.setText("" + getIntent().getStringExtra("付款时间"));
                }
            }
            // The same 订单编号 extra fills both tv_code above and tv_trade_no here.
            if (getIntent().getStringExtra("订单编号") != null) {
                if(tv_trade_no!=null) {
                    tv_trade_no.setText("" + getIntent().getStringExtra("订单编号"));
                }
            }
            if (getIntent().getStringExtra("商家身份号") != null) {
                if(tv_seller_id!=null) {
                    tv_seller_id.setText("" + getIntent().getStringExtra("商家身份号"));
                }
            }
        }

        //判断
        //个人会员关联公司
        if(getIntent().getStringExtra("判断")!=null&&getIntent().getStringExtra("判断").equals("个人会员关联公司"))
        {

            // Shows both invoice rows and hides the commission row. It fills the invoice header
            // and tax number with no null check on the extras, so a missing extra displays the
            // text "null".
            if(rl_paper_info1!=null) {
                rl_paper_info1.setVisibility(View.VISIBLE);
            }
            if(rl_paper_info!=null) {
                rl_paper_info.setVisibility(View.VISIBLE);
            }
            //不显示申请佣金
            if(rl_commission!=null) {
                rl_commission.setVisibility(View.GONE);
            }

            if(tv_paper_head_value!=null) {
                tv_paper_head_value.setText("" + getIntent().getStringExtra("发票抬头"));
            }

            if(tv_paper_tax_code_value!=null) {
                tv_paper_tax_code_value.setText("" + getIntent().getStringExtra("纳税人识别号"));
            }
        }
        //个人会员->开个人发票
        else if(getIntent().getStringExtra("判断")!=null&&getIntent().getStringExtra("判断").equals("个人会员开个人发票"))
        {
            // Hides both invoice rows and the commission row.
            if(rl_paper_info1!=null) {
                rl_paper_info1.setVisibility(View.GONE);
            }
            if(rl_paper_info!=null) {
                rl_paper_info.setVisibility(View.GONE);
            }
            if(rl_commission!=null) {
                rl_commission.setVisibility(View.GONE);
            }
        }
        //个人会员->不开个人发票
        else if(getIntent().getStringExtra("判断")!=null&&getIntent().getStringExtra("判断").equals("个人会员不开个人发票"))
        {
            // This is the only 判断 value that makes the commission row visible; it also shows the
            // invoice rows and fills their texts.
            if(rl_paper_info1!=null) {
                rl_paper_info1.setVisibility(View.VISIBLE);
            }
            if(rl_paper_info!=null) {
                rl_paper_info.setVisibility(View.VISIBLE);
            }
            if(rl_commission!=null) {
                rl_commission.setVisibility(View.VISIBLE);
            }

            if(tv_paper_head_value!=null) {
                tv_paper_head_value.setText("" + getIntent().getStringExtra("发票抬头"));
            }

            if(tv_paper_tax_code_value!=null) {
                tv_paper_tax_code_value.setText("" + getIntent().getStringExtra("纳税人识别号"));
            }
        }

        //公司会员
        else if(getIntent().getStringExtra("判断")!=null&&getIntent().getStringExtra("判断").equals("公司会员"))
        {
            // Shows the invoice rows but hides the commission row, like the 个人会员关联公司 case.
            if(rl_paper_info1!=null) {
                rl_paper_info1.setVisibility(View.VISIBLE);
            }
            if(rl_paper_info!=null) {
                rl_paper_info.setVisibility(View.VISIBLE);
            }
            if(rl_commission!=null) {
                rl_commission.setVisibility(View.GONE);
            }

            if(tv_paper_head_value!=null) {
                tv_paper_head_value.setText("" + getIntent().getStringExtra("发票抬头"));
            }

            if(tv_paper_tax_code_value!=null) {
                tv_paper_tax_code_value.setText("" + getIntent().getStringExtra("纳税人识别号"));
            }
        }

        //cart
        if(getIntent().getStringExtra("cart")!=null&&getIntent().getStringExtra("cart").equals("cart")) {
            //不需要显示申请佣金
            if(rl_commission!=null) {
                // Runs after the 判断 branches, so for cart orders it overrides any earlier decision
                // to show the commission row.
                rl_commission.setVisibility(View.GONE);
            }
        }
    }

    /**
     * findViewById returns null for an id not present in the inflated layout, which is why every
     * later use of these fields is null-checked.
     */
    public void initView(){
        rl_tucenOne = (RelativeLayout) findViewById(R.id.rl_tucenOne);
        tv_history_machine_name = (TextView) findViewById(R.id.tv_history_machine_name);
        tv_single_price = (TextView) findViewById(R.id.tv_price);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_code = (TextView) findViewById(R.id.tv_3333);
        tv_address_name = (TextView) findViewById(R.id.tv_address_name);
        tv_address_message = (TextView) findViewById(R.id.tv_address_message);
        tv_watch_evidence_picture = (TextView) findViewById(R.id.tv_watch_evidence_picture);
        ll_evidence_picture = (LinearLayout) findViewById(R.id.ll_evidence_picture);
        iv_evidence_picture = (ImageView) findViewById(R.id.iv_evidence_picture);

        iv_history_machine_icon = (ImageView) findViewById(R.id.iv_history_machine_icon);
        tv_order_time = (TextView) findViewById(R.id.tv_2122);

        rl_order_status = (RelativeLayout) findViewById(R.id.rl_order_status);
        tv_order_status_value = (TextView) findViewById(R.id.tv_order_status_value);

        tv_pay_type_value = (TextView) findViewById(R.id.tv_pay_type_value);
        tv_pay_account_code_value = (TextView) findViewById(R.id.tv_pay_account_code_value);

        tv_pay_time = (TextView) findViewById(R.id.tv_pay_date_value);
        tv_pay_code = (TextView) findViewById(R.id.tv_pay_code_value);
        tv_trade_no = (TextView) findViewById(R.id.tv_order_code2_value);
        tv_seller_id = (TextView) findViewById(R.id.tv_seller_id_value);

        //发票抬头
        tv_paper_head_value = (TextView) findViewById(R.id.tv_paper_info_1_head_value);
        //纳税人识别号
        tv_paper_tax_code_value = (TextView) findViewById(R.id.tv_paper_info_2_code_value);
        tv_paper_addr_value = (TextView) findViewById(R.id.tv_paper_addr_value);

        tv_order_real_money_value = (TextView) findViewById(R.id.tv_order_real_money_value);

        rl_commission = (RelativeLayout) findViewById(R.id.rl_commission);
        tv_commission_status_value = (TextView) findViewById(R.id.tv_commission_status_value);


        tv_upload_commission_info = (TextView) findViewById(R.id.tv_upload_commission_info);

        rl_paper_info1 = (RelativeLayout) findViewById(R.id.rl_paper_info1);
        rl_paper_info = (RelativeLayout) findViewById(R.id.rl_paper_info);


    }

    /**
     * Re-enables the controls that onclick disables on tap. Returning from PhotoActivity or
     * AppliCommissionInfoActivity resumes this activity, so a repeated tap works only after that.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //将按钮控件状态可以点击
        if(tv_upload_commission_info!=null) {
            tv_upload_commission_info.setEnabled(true);
        }

        if(tv_watch_evidence_picture!=null) {
            tv_watch_evidence_picture.setEnabled(true);
        }
        if(iv_evidence_picture!=null) {
            iv_evidence_picture.setEnabled(true);
        }
    }

    //点击事件的处理
    public void onclick( View view){
        // Switches on the tapped view's id; ids not listed fall through to default and do nothing.
        switch (view.getId()){
            case R.id.tv_watch_evidence_picture://查看凭证

                if(tv_watch_evidence_picture!=null) {
                    // Disabled before launching so a second tap cannot start another viewer. If
                    // imageUrl is empty, no activity starts and the link stays disabled until the
                    // next onResume.
                    tv_watch_evidence_picture.setEnabled(false);
                }
                if(iv_evidence_picture!=null) {
                    iv_evidence_picture.setEnabled(true);
                }

                if(imageUrl!=null&&imageUrl.length()>0)
                {
                    //跳转到查看大图
                    Intent intent = new Intent(HistoryOrderBaseInfoActivity.this,PhotoActivity.class);
                    intent.putExtra("url",imageUrl);//线下转账凭证
                    // flag 0 is passed unchanged to PhotoActivity; its meaning is defined there.
                    intent.putExtra("flag",0);
                    startActivity(intent);
                }

                break;
            case R.id.iv_evidence_picture://关闭图片

                if(iv_evidence_picture!=null) {
                    // Collapses the inline voucher picture and its container, shows rl_tucenOne
                    // again, and re-enables the view-voucher link so it can be used once more.
                    iv_evidence_picture.setEnabled(false);
                }
                if(iv_evidence_picture!=null) {
                    iv_evidence_picture.setVisibility(View.GONE);
                }
                if(ll_evidence_picture!=null) {
                    ll_evidence_picture.setVisibility(View.GONE);
                }
                if(rl_tucenOne!=null) {
                    rl_tucenOne.setVisibility(View.VISIBLE);
                }
                if(tv_watch_evidence_picture!=null) {
                    tv_watch_evidence_picture.setEnabled(true);
                }

                break;
            case R.id.rl_return:
                // Ends this activity and returns to the previous screen in the back stack.
                finish();
                break;
            case R.id.tv_upload_commission_info://上传佣金信息
                if(tv_upload_commission_info!=null) {
                    // Disabled until onResume so repeated taps cannot open several upload screens.
                    tv_upload_commission_info.setEnabled(false);
                }
                //跳转到上传界面
                Intent intent = new Intent(HistoryOrderBaseInfoActivity.this,AppliCommissionInfoActivity.class);
                // Forwards the same account phone, turned into a string, under the same extra key
                // this activity reads it from.
                intent.putExtra("账户手机号",""+accountPhone);
                startActivity(intent);

                break;
            default:
                break;
        }
    }
}
