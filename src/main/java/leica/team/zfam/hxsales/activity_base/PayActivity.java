/*
 * Android screen that receives an order through Intent extras, lets the user pick Alipay or WeChat
 * Pay or move to an offline-payment screen, and then starts the chosen payment. onCreate builds
 * the HTTP client and binds the views before it reads the extras, because getIntentValue writes
 * the product name and amount into those views and may post an invoice request right away. The pay
 * button passes the displayed amount to aliPay or payFromWeixin. Both do their SDK or network work
 * on a background thread and report back through mHandler, which runs on the main thread: it shows
 * toasts, re-enables the button and, after a successful Alipay result, opens PayResultActivity.
 * Child screens and the WeChat report callbacks close this screen with a result code chosen by
 * which re-buy or submit-order extra was present, and much of the order state is also copied into
 * static fields of Util and WXPayConstants.
 */
package leica.team.zfam.hxsales.activity_base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import leica.team.zfam.hxsales.R;
import leica.team.zfam.hxsales.activity_list.HistoryOrderActivity;
import leica.team.zfam.hxsales.custom_view.alipay.PayResult;
import leica.team.zfam.hxsales.model.EventInfo;
import leica.team.zfam.hxsales.util.OrderInfoUtil2_0;
import leica.team.zfam.hxsales.util.Util;
import leica.team.zfam.hxsales.weixin.HttpUtility;
import leica.team.zfam.hxsales.weixin.WXPayConstants;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面
 */
public class PayActivity extends Activity implements IWXAPIEventHandler {
    /*
     * Payment_Method: 支付宝  or  微信  or  支付宝支付  微信支付  银联支付
     * Order_Code: 重要的
     */

    public static PayActivity instance;
    /**
     * Quantity from the "仪器订购数量" extra. It stays 0 unless getIntentValue parses it, and it is
     * passed unchanged to aliPay and payFromWeixin.
     */
    private int order_num;
    /**
     * Markers from the re-buy extras. A non-empty personal value wins and gives result code 88;
     * otherwise a non-empty company value gives 99, and only then are judge (23) and the fallback
     * 2 tried.
     */
    private String com_reBuyJudge, personal_reBuyJudge;

    /**
     * Product name from the "仪器名称" extra. It goes to OrderInfoUtil2_0.buildOrderParamMap for
     * Alipay, and it arrives as the serialNum argument of payFromWeixin for WeChat.
     */
    private String machi_name;

    /**
     * Spinner shown at the start of a pay-button press. The button handler hides it again just
     * before calling aliPay or payFromWeixin, and mHandler also hides it on most result codes.
     */
    private ProgressBar progressBar;

    // 商户PID
    public static final String PID = "";
    /**
     * Alipay application id read from Util. If it arrives empty, aliPay shows a warning dialog and
     * closes the screen.
     */
    public static final String APPID = Util.ALI_PAY_APP_ID;

    // 商户私钥，pkcs8格式
    public static final String RSA_PRIVATE = "";
    /**
     * aliPay signs with RSA2 whenever this value is non-empty and falls back to RSA_PRIVATE only
     * when it is empty. If both are empty, no order is built.
     */
    public static final String RSA2_PRIVATE = Util.ALI_PAY_RSA2_PRIVATE;
    public static final String TARGET_ID = "";


    /**
     * Values stored in pay_type by onclick. The pay button calls aliPay for 1 and payFromWeixin
     * for 2, and does nothing for the initial 0.
     */
    private final int ALI_PAY = 1;
    private final int WEI_XIN_PAY = 2;

    private RelativeLayout rl_method_1, rl_method_2, rl_xian_xia;
    private ImageView iv_wei_xin_pay_select, iv_ali_pay_select;
    private TextView tv_order_baseInfo, tv_order_money;
    /*
     * 1:支付宝
     * 2:微信
     */
    private int pay_type;
    /**
     * Unit price re-serialised through Double, so "12" becomes "12.0", and also copied to
     * Util.WX_TOTAL_MONEY. The pay flow itself reads the amount from tv_order_money, not from this
     * field.
     */
    public String totalMoney;
    /**
     * Value of the "提交订单界面" extra. When it is non-empty and neither re-buy marker is, the screen
     * finishes with result code 23.
     */
    private String judge;
    /**
     * Order number from the "订单号" extra. It is sent as Order_Code to the server, used as the
     * WeChat out_trade_no and forwarded to PayResultActivity. aliPay and sendRequestOkPayWx take a
     * parameter with the same name that shadows this field.
     */
    public String order_code;
    private String account_phone, isOrNotOpenPersonalPaper, accountType, accountName;
    /**
     * Created in init() and shared by all three request methods. getIntentValue may already use it
     * through sendReqCreatePaper, so init must run first.
     */
    private OkHttpClient client;
    /**
     * Written on OkHttp worker threads by each request callback and read by the UI runnables those
     * callbacks post, so overlapping requests overwrite one another's values.
     */
    private String status, msg;
    /**
     * Filled by mHandler from the Alipay response and forwarded as extras to PayResultActivity.
     * The out_trade_no field here is separate from the local variable of the same name in wxPay.
     */
    private String code, timestamp, out_trade_no, trade_no, seller_id, Order_Type;

    /**
     * Reports an Alipay payment of order_code to the order server as a JSON POST of Order_Code and
     * Payment_Method, then parses Status and Msg from the reply into the shared fields.
     */
    public void sendRequestOkPay() {
        JSONObject object = new JSONObject();
        try {
            object.put("Order_Code", "" + order_code);
            // The label sent here is "支付宝支付". The WeChat report sends "微信支付", and
            // PayResultActivity is given "支付宝".
            object.put("Payment_Method", "支付宝支付");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        Request request = new Request.Builder().url("https://api.shop.example:1203/api/order/hmall/3rdpay")
                .post(requestBody)
                .build();

        // enqueue returns at once. Both callbacks run on an OkHttp background thread, which is why
        // every UI step is wrapped in runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                if (response.isSuccessful()) {
                                                    final String resData = "" + response.body().string();

                                                    try {
                                                        JSONObject json = new JSONObject(resData);
                                                        // getString throws JSONException when Status or Msg
                                                        // is absent, so in that case the callback returns
                                                        // without touching the UI.
                                                        status = json.getString("Status");
                                                        msg = json.getString("Msg");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        return;
                                                    }
                                                    if (status.equals("0")) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        });
                                                    } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // A non-2xx reply is not parsed. Closing it releases
                                                    // the connection back to the client.
                                                    response.close();
                                                }
                                            }
                                        }
        );
    }

    /**
     * Same report as sendRequestOkPay but for WeChat Pay. Every outcome except a non-2xx reply
     * ends the screen by setting a result code and calling finish on the UI thread, and only the
     * Status "0" path also toasts the server's Msg.
     */
    public void sendRequestOkPayWx(final String order_code) {
        JSONObject object = new JSONObject();
        try {
            object.put("Order_Code", "" + order_code);
            object.put("Payment_Method", "微信支付");
        } catch (JSONException e) {
            e.printStackTrace();
            // If a put() fails, the report counts as failed: the screen closes straight away and
            // no request is sent.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Result-code priority: a non-empty personal_reBuyJudge gives 88, else
                    // com_reBuyJudge gives 99, else judge gives 23, else 2. With personal "x" and
                    // judge "y" both set, 88 wins. The same chain is repeated in each callback
                    // below and in onActivityResult.
                    if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                        setResult(88);
                    } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                        setResult(99);
                    } else if (judge != null && judge.length() > 0) {
                        setResult(23);
                    } else {
                        setResult(2);
                    }

                    PayActivity.this.finish();
                }
            });
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        Request request = new Request.Builder().url("https://api.shop.example:1203/api/order/hmall/3rdpay")
                .post(requestBody)
                .build();

        // Callbacks arrive on an OkHttp worker thread, so setResult and finish are posted to the
        // UI thread.
        client.newCall(request).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                // A network failure still closes the screen with the
                                                // usual result code and shows no message to the
                                                // user.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                                                            setResult(88);
                                                        } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                                                            setResult(99);
                                                        } else if (judge != null && judge.length() > 0) {
                                                            setResult(23);
                                                        } else {
                                                            setResult(2);
                                                        }
                                                        PayActivity.this.finish();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                if (response.isSuccessful()) {
                                                    final String resData = "" + response.body().string();

                                                    try {
                                                        JSONObject json = new JSONObject(resData);
                                                        status = json.getString("Status");
                                                        msg = json.getString("Msg");
                                                    } catch (JSONException e) {
                                                        // Malformed JSON or a missing Status or Msg key also
                                                        // closes the screen. The return then stops the code
                                                        // below from reading status.
                                                        e.printStackTrace();

                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                                                                    setResult(88);
                                                                } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                                                                    setResult(99);
                                                                } else if (judge != null && judge.length() > 0) {
                                                                    setResult(23);
                                                                } else {
                                                                    setResult(2);
                                                                }
                                                                PayActivity.this.finish();
                                                            }
                                                        });
                                                        return;
                                                    }
                                                    // Status "0" is the only value that shows the server
                                                    // message before closing. Any other status closes
                                                    // the screen without a message.
                                                    if (status.equals("0")) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                                                                    setResult(88);
                                                                } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                                                                    setResult(99);
                                                                } else if (judge != null && judge.length() > 0) {
                                                                    setResult(23);
                                                                } else {
                                                                    setResult(2);
                                                                }

                                                                Toast.makeText(PayActivity.this, "" + msg, Toast.LENGTH_SHORT).show();

                                                                PayActivity.this.finish();
                                                            }
                                                        });
                                                    } else {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                                                                    setResult(88);
                                                                } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                                                                    setResult(99);
                                                                } else if (judge != null && judge.length() > 0) {
                                                                    setResult(23);
                                                                } else {
                                                                    setResult(2);
                                                                }

                                                                PayActivity.this.finish();
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // A non-2xx reply only releases the connection, and
                                                    // the screen stays open.
                                                    response.close();
                                                }
                                            }
                                        }
        );
    }

    /**
     * Posts an invoice form of type "普票" for the given phone number and title. Every other
     * address, bank and mail field is sent empty, with invoice type "1" and bldefault "0".
     * getIntentValue calls it for personal accounts that asked for an invoice.
     */
    public void sendReqCreatePaper(String account_phoneNum, String invoiceform_title) {
        JSONObject object = new JSONObject();
        try {
            object.put("account_phonenum", "" + account_phoneNum);
            object.put("invoiceform_type", "普票");
            object.put("invoiceform_title", "" + invoiceform_title);

            object.put("invoiceform_IDnum", "");
            object.put("invoiceform_address_region", "");
            object.put("invoiceform_address_street", "");
            object.put("invoiceform_contact_phonenum", "");
            object.put("invoiceform_account_bank", "");
            object.put("invoiceform_account_number", "");
            object.put("invoiceform_invocie_type", "1");

            object.put("invoiceform_mail_contact", "");
            object.put("invoiceform_mail_contact_phonenum", "");
            object.put("invoiceform_mail_address_region", "");
            object.put("invoiceform_mail_address_street", "");

            object.put("invoiceform_bldefault", "0");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        Request request = new Request.Builder().url("https://api.shop.example:1203/api/order/invoiceform")
                .post(requestBody)
                .build();

        // Network failures and non-2xx replies leave the UI untouched; the request runs while the
        // user is still on the pay screen.
        client.newCall(request).enqueue(new Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {

                                            }

                                            @Override
                                            public void onResponse(Call call, Response response) throws IOException {
                                                if (response.isSuccessful()) {
                                                    final String resData = "" + response.body().string();

                                                    try {
                                                        JSONObject json = new JSONObject(resData);
                                                        // This reply is read with a lowercase "status" key,
                                                        // unlike the pay reports. If that key or Msg is
                                                        // absent, getString throws and the callback returns.
                                                        status = json.getString("status");
                                                        msg = json.getString("Msg");
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        return;
                                                    }
                                                    if (status.equals("0")) {
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    response.close();
                                                }
                                            }
                                        }
        );
    }

    /**
     * Builds a signed Alipay order string on the device and hands it to the Alipay SDK on a new
     * thread. The parameters shadow the fields of the same names, so the caller decides the
     * amount, order number and product; the button handler passes the text of tv_order_money as
     * totalMoney. The outcome comes back to mHandler as an SDK_PAY_FLAG message.
     */
    public void aliPay(String mAliPayAppId, String RSA_PRIVATE, String RSA2_PRIVATE, final String totalMoney, final String order_code, String machi_name, int order_num) {
        // 订单
        if (TextUtils.isEmpty(mAliPayAppId)
                || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            // Missing app id, or both keys empty: a warning dialog appears whose button closes the
            // whole screen, and nothing is sent to Alipay.
            new AlertDialog.Builder(PayActivity.this)
                    .setTitle("警告").setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            PayActivity.this.finish();
                        }
                    }).show();
            return;
        }

        /**
         * 这里只是为了方便直接向商户展示支付宝的整个支付流程；所以Demo中加签过程直接放在客户端完成；
         * 真实App里，privateKey等数据严禁放在客户端，加签过程务必要放在服务端完成；
         * 防止商户私密数据泄露，造成不必要的资金损失，及面临各种安全风险；
         *
         * orderInfo的获取必须来自服务端；
         */
        boolean rsa2 = (RSA2_PRIVATE.length() > 0);
        // rsa2 is true whenever RSA2_PRIVATE is non-empty, so RSA2 is preferred when both keys are
        // set. The same flag goes into the parameter map and picks the key and the signing method
        // below, so all three stay consistent.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(mAliPayAppId, rsa2, totalMoney, order_code, machi_name, order_num);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // The final order string is the encoded parameters, then "&", then the sign part returned
        // by getSign, in that order.
        final String orderInfo = orderParam + "&" + sign;

        // PayTask.payV2 blocks until the Alipay flow finishes, so it must not run on the main
        // thread. This runnable runs it on its own thread instead.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // The second argument asks the SDK to show its own loading indicator. The returned
                // map holds the raw result fields that PayResult parses later.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result map travels as msg.obj and is cast back in mHandler under
                // SDK_PAY_FLAG. Sending it through mHandler moves the processing back to the main
                // thread, where views may be touched.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;

                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Message codes for mHandler: 1 carries an Alipay result and 2 is handled as a no-op. The
     * WeChat path uses 11 to 19, so the ranges do not clash.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    public Button btn_pay;
    /**
     * WeChat API handle, created on the first payFromWeixin call and reused afterwards. If it is
     * still null when wxPay is ready to send, wxPay sends message 12 instead of a request.
     */
    private IWXAPI api = null;


    /**
     * Sticky subscription: an EventInfo posted before this screen registered in onCreate is still
     * delivered at registration, and it is handled on the main thread. A "PAYRESULT" message
     * closes the screen; other messages are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(EventInfo eventInfo) {
        if (eventInfo.getmMsg().equals("PAYRESULT")) {
            finish();
        }
    }


    //发起微信支付
    private void payFromWeixin(final double price, final String message, final String serialNum, final int OrderNum) {
        // Prepares the WeChat API once, then runs wxPay on a new thread so that its synchronous
        // HTTP exchange stays off the main thread.
        try {
            if (api == null) {
                //要拷贝一份微信开放平台上的appid并覆盖这里的appid
                api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WX_APP_ID", false);
                api.registerApp("YOUR_WX_APP_ID");

                try {
                    // Lets the WeChat SDK process this screen's launch intent, with this activity
                    // as the callback handler. If that throws, message 12 reports a launch failure
                    // and no order is placed.
                    api.handleIntent(getIntent(), this);
                } catch (Exception e) {
                    e.printStackTrace();
                    PayActivity.this.mHandler.sendEmptyMessage(12);
                    return;
                }
            }

            // wxPay reports back only through mHandler messages, since it runs off the main
            // thread.
            new Thread(new Runnable() {
                public void run() {
                    wxPay(price, message, serialNum, OrderNum);
                }
            }).start();
        } catch (Exception e) {
        }
    }

    //微信支付方法
    private void wxPay(final double price, final String body, final String serialNum, final int OrderNum) {
        // Places a WeChat unified order and, if it succeeds, signs a second parameter set and
        // sends a PayReq through the WeChat app. Progress is reported only by messages: 12 when
        // api is null, and 14 when the order is rejected or any step throws.
        try {
            //产生随机字符串
            final String nonceStr = WXPayConstants.getRandomString();

            //字符串长度不能超过30个字符
            String attach = serialNum;
            // Text longer than 30 characters is cut to its first 30 and "..." is appended, so a
            // 40-character name becomes 33 characters. A null serialNum throws here and ends in
            // message 14.
            if (attach.length() > 30)
                attach = attach.substring(0, 30) + "...";
            // The order number comes from the order_code field, not from a parameter.
            String out_trade_no = order_code;//订单号码

            // Converts yuan to fen and rounds to absorb floating-point error: 19.99 * 100 is
            // 1998.9999999999998 as a double, Math.round gives 1999, and total_fee becomes "1999".
            String total_fee = Math.round(price * 100) + ""; //价格 单位是分所以要乘100

            //设置参数
            SortedMap<String, String> packageParams = new TreeMap<String, String>();
            // TreeMap keeps its keys in ascending order, so the parameters come out sorted
            // whenever they are signed or written to XML. body and attach both carry the possibly
            // shortened text.
            packageParams.put("appid", "YOUR_WX_APP_ID"); //应用ID
            packageParams.put("mch_id", "YOUR_WX_MCH_ID"); //微信支付商户号
            packageParams.put("nonce_str", nonceStr); //随机字符串
            packageParams.put("body", attach); //商品描述
            packageParams.put("attach", attach); //附加数据
            packageParams.put("out_trade_no", out_trade_no); //订单号
            packageParams.put("total_fee", total_fee); //总金额使用
            packageParams.put("spbill_create_ip", "192.168.0.1"); //本机ip
            packageParams.put("notify_url", "http://payresult.example/Notify/notify_url_wechat.aspx"); //回调地址
            packageParams.put("trade_type", "APP"); //交易类型

            // Static copies of the current trade number, fee and attach text. They remain after
            // this method returns and are overwritten by the next attempt.
            WXPayConstants.mWeixinTradeNo = out_trade_no;
            WXPayConstants.mWeixinTotalFee = total_fee;
            WXPayConstants.mWeixinAttach = attach;

            // The sign is computed over packageParams before the XML is built, and parseString2Xml
            // receives both.
            String sign = WXPayConstants.getSign(packageParams);//算摘要
            String xmlstring = WXPayConstants.parseString2Xml(packageParams, sign);//生成xml

            //开始请求下单
            String url = "https://api.mch.weixin.qq.com/pay/unifiedorder";
            String mDataError = HttpUtility.sendPost(url, new String(xmlstring.getBytes(), "utf-8"));
            // The reply XML is decoded into a map. Success needs return_code SUCCESS, return_msg
            // OK and result_code SUCCESS, compared ignoring case. A missing return_code or
            // return_msg makes get() return null and the comparison throws, which the outer catch
            // turns into message 14.
            Map<String, String> resultUnifiedOrder = WXPayConstants.decodeXml(mDataError);

            //成功的话
            if (resultUnifiedOrder.get("return_code").equalsIgnoreCase("SUCCESS") && resultUnifiedOrder.get("return_msg").equalsIgnoreCase("OK")
                    && "SUCCESS".equalsIgnoreCase(resultUnifiedOrder.get("result_code"))) {
                if (api != null) {
                    String appId = resultUnifiedOrder.get("appid");
                    String partnerId = resultUnifiedOrder.get("mch_id");
                    String prepayId = resultUnifiedOrder.get("prepay_id");
                    String nonceStr2 = resultUnifiedOrder.get("nonce_str");
                    // WeChat expects seconds, so the millisecond clock is divided by 1000:
                    // 1234567890123 becomes "1234567890".
                    String timeStamp = System.currentTimeMillis() / 1000 + "";
                    // When the reply leaves out appid or mch_id, the values sent in the order are
                    // used instead.
                    if (appId == null) appId = "YOUR_WX_APP_ID";
                    if (partnerId == null) partnerId = "YOUR_WX_MCH_ID";
                    // A second, separate signature: the PayReq is signed over these six keys, with
                    // the fixed package "Sign=WXPay", not over the unified-order fields.
                    SortedMap<String, String> signParams = new TreeMap<String, String>();
                    signParams.put("appid", appId);
                    signParams.put("partnerid", partnerId);
                    signParams.put("prepayid", prepayId);
                    signParams.put("noncestr", nonceStr2);
                    signParams.put("timestamp", timeStamp);
                    signParams.put("package", "Sign=WXPay");
                    // Prepay id and nonce are kept in static fields next to the trade data stored
                    // earlier.
                    WXPayConstants.mWeixinPrepayId = prepayId;
                    WXPayConstants.mWeixinNonceStr = nonceStr2;

                    // Each PayReq field is set to the same value that went into signParams under
                    // the matching key, so req.sign covers exactly what is sent.
                    PayReq req = new PayReq();
                    req.appId = appId;
                    req.partnerId = partnerId;
                    req.prepayId = prepayId;
                    req.nonceStr = nonceStr2;
                    req.timeStamp = timeStamp; //时间戳
                    req.packageValue = "Sign=WXPay";
                    req.sign = WXPayConstants.getSign(signParams);

                    try {
                        // sendReq hands the request to the WeChat app. Its exceptions are only
                        // logged, and no handler message is sent on this path.
                        api.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // api is null here, so a launch failure (12) is reported.
                    PayActivity.this.mHandler.sendEmptyMessage(12);
                }
            } else {
                PayActivity.this.mHandler.sendEmptyMessage(14);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PayActivity.this.mHandler.sendEmptyMessage(14);
        }
    }

    /**
     * Opens HistoryOrderActivity with the account phone (the text "null" if none was given) and
     * closes this screen without setting a result.
     */
    private void back() {
        Intent intent = new Intent(PayActivity.this, HistoryOrderActivity.class);
        intent.putExtra("账户手机号", "" + account_phone);
        startActivity(intent);
        PayActivity.this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeStatusBarBackground();

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pay);
        //注册
        EventBus.getDefault().register(this);

        // The EventBus registration above pairs with unregister in onDestroy. init creates the
        // OkHttp client that getIntentValue may use, and initData resets the WeChat result flag,
        // so both run before the extras are read.
        init();
        initData();

        getInstance();

        // initView must run before getIntentValue. getIntentValue writes the product name and
        // amount into the TextViews and skips them while they are still null, which would leave
        // both texts unset.
        initView();
        getIntentValue();

    }

    public void init() {
        client = new OkHttpClient();
    }

    public void initData() {
        Util.WX_PAY_RESULT = 2;//初始化非微信支付(2)情况，防止用户取消支付
    }

    /**
     * Publishes this screen in the static instance field. onDestroy clears it only if it still
     * points here, so destroying an older instance never clears a newer one.
     */
    public void getInstance() {
        if (instance != PayActivity.this) {
            instance = PayActivity.this;
        }
    }


    /**
     * Both child screens handled here close this one with the shared result-code chain when they
     * return their success code. Any other result leaves the user on this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 3 is PayResultActivity, started after a successful Alipay result; it must
            // return 4.
            case 3:
                if (resultCode == 4) {
                    if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                        setResult(88);
                    } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                        setResult(99);
                    } else if (judge != null && judge.length() > 0) {
                        setResult(23);
                    } else {
                        setResult(2);
                    }

                    finish();
                }
                break;
            // Request 11 is OffLinePayActivity, opened from the offline-payment row; it must
            // return 21.
            case 11:
                if (resultCode == 21) {
                    if (personal_reBuyJudge != null && personal_reBuyJudge.length() > 0) {
                        setResult(88);
                    } else if (com_reBuyJudge != null && com_reBuyJudge.length() > 0) {
                        setResult(99);
                    } else if (judge != null && judge.length() > 0) {
                        setResult(23);
                    } else {
                        setResult(2);
                    }

                    finish();
                }
                break;
            default:
                break;
        }
    }

    public void changeStatusBarBackground() {
        Window window = getWindow();
        window.setStatusBarColor(Color.BLACK);
    }

    /**
     * Copies the launch extras into fields, the two TextViews and static Util fields, and may
     * start an invoice request. Each extra is read only when present, except Util.paperCode and
     * Util.CurrentOrderRelatedComId, which are always overwritten.
     */
    public void getIntentValue() {

        if (getIntent().getStringExtra("仪器名称") != null) {
            machi_name = getIntent().getStringExtra("仪器名称");
            if (tv_order_baseInfo != null) {
                tv_order_baseInfo.setText("" + getIntent().getStringExtra("仪器名称"));
            }
        }

        // The amount is shown only when both the price and quantity extras are present. A price
        // that is not a number makes Double.valueOf throw NumberFormatException.
        if (getIntent().getStringExtra("单价") != null
                && getIntent().getStringExtra("仪器订购数量") != null) {
            totalMoney = String.valueOf(Double.valueOf(getIntent().getStringExtra("单价")));
            Util.WX_TOTAL_MONEY = totalMoney;

            if (tv_order_money != null
                    && getIntent().getStringExtra("仪器订购数量") != null
                    && !getIntent().getStringExtra("仪器订购数量").equals("")
                    && !getIntent().getStringExtra("仪器订购数量").equals("null")) {
                // A quantity of "3" gives order_num 3. A quantity of "" or "null" leaves order_num
                // at 0 and leaves tv_order_money unset, as does a null tv_order_money.
                order_num = Integer.valueOf(getIntent().getStringExtra("仪器订购数量"));
                // The amount shown, and later charged, is the "单价" extra formatted to two
                // decimals: "12" becomes "12.00" and "9.999" becomes "10.00".
                tv_order_money.setText(String.format("%.2f", Double.valueOf(getIntent().getStringExtra("单价"))));
            }
        }

        if (getIntent().getStringExtra("Order_Type") != null) {
            Order_Type = getIntent().getStringExtra("Order_Type");
        }

        // Also copied to the static Util.WX_ORDER_CODE.
        if (getIntent().getStringExtra("订单号") != null) {
            order_code = getIntent().getStringExtra("订单号");
            Util.WX_ORDER_CODE = order_code;
        }
        if (getIntent().getStringExtra("手机号") != null) {
            account_phone = getIntent().getStringExtra("手机号");
            Util.accountPhone = getIntent().getStringExtra("手机号");
        }

        if (getIntent().getStringExtra("提交订单界面") != null) {
            judge = getIntent().getStringExtra("提交订单界面");
        }

        if (getIntent().getStringExtra("个人会员再购买") != null) {
            personal_reBuyJudge = getIntent().getStringExtra("个人会员再购买");
        }

        if (getIntent().getStringExtra("公司会员再购买") != null) {
            com_reBuyJudge = getIntent().getStringExtra("公司会员再购买");
        }

        if (getIntent().getStringExtra("账户类型") != null) {
            accountType = getIntent().getStringExtra("账户类型");
            Util.accountType = getIntent().getStringExtra("账户类型");
        }

        // Reset to an empty string when the extra is absent, so an invoice number from an earlier
        // order does not carry over through the static field.
        if (getIntent().getStringExtra("发票号") != null) {
            Util.paperCode = getIntent().getStringExtra("发票号");
        } else {
            Util.paperCode = "";
        }

        if (getIntent().getStringExtra("账号名") != null) {
            accountName = getIntent().getStringExtra("账号名");
        }

        if (getIntent().getStringExtra("是否开个人发票") != null) {
            isOrNotOpenPersonalPaper = getIntent().getStringExtra("是否开个人发票");
        }

        // sendReqCreatePaper runs when accountType is "1" and isOrNotOpenPersonalPaper equals
        // "个人会员非关开发票". The only exception is a "点击支付" extra with the value "新判断"; both branches
        // apply the same inner test.
        if (getIntent().getStringExtra("点击支付") == null) {
            if (accountType != null) {
                if (accountType.equals("1")) {
                    if (isOrNotOpenPersonalPaper != null) {
                        if (isOrNotOpenPersonalPaper.equals("个人会员非关开发票")) {
                            sendReqCreatePaper("" + account_phone, "" + accountName);
                        }
                    }
                }
            }
        } else {
            if (getIntent().getStringExtra("点击支付") != null) {
                if (!getIntent().getStringExtra("点击支付").equals("新判断")) {
                    if (accountType != null) {
                        if (accountType.equals("1")) {
                            if (isOrNotOpenPersonalPaper != null) {
                                if (isOrNotOpenPersonalPaper.equals("个人会员非关开发票")) {
                                    sendReqCreatePaper("" + account_phone, "" + accountName);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the exact value "是" marks the order as linked to a company. Anything else,
        // including a missing extra, stores "没有".
        if (getIntent().getStringExtra("本订单是否有关联公司id") != null
                && (getIntent().getStringExtra("本订单是否有关联公司id")).equals("是")) {
            Util.CurrentOrderRelatedComId = "有";
        } else {
            Util.CurrentOrderRelatedComId = "没有";
        }

    }

    /**
     * Looks up the views and attaches click handlers to the offline row and the pay button. The
     * payment-method rows and icons are handled by onclick instead.
     */
    public void initView() {
        tv_order_baseInfo = (TextView) findViewById(R.id.tv_order_base_info_value);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money_value);

        iv_wei_xin_pay_select = (ImageView) findViewById(R.id.iv_select_wei_xin);
        iv_ali_pay_select = (ImageView) findViewById(R.id.iv_select_ali);

        rl_method_1 = (RelativeLayout) findViewById(R.id.rl_method_1);
        rl_method_2 = (RelativeLayout) findViewById(R.id.rl_method_2);

        rl_xian_xia = (RelativeLayout) findViewById(R.id.rl_method_3);

        btn_pay = (Button) findViewById(R.id.btn_pay);
        progressBar = (ProgressBar) findViewById(R.id.progressbar_circle);

        // Disables the row until onResume so a second tap cannot open another offline screen, then
        // forwards the order data. The amount and name are taken from the TextViews, not from the
        // fields.
        rl_xian_xia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rl_xian_xia != null) {
                    rl_xian_xia.setEnabled(false);
                }
                Intent intent = new Intent(PayActivity.this, OffLinePayActivity.class);
                intent.putExtra("手机号", "" + account_phone);
                intent.putExtra("订单号", "" + order_code);
                intent.putExtra("订单金额", "" + tv_order_money.getText().toString());
                intent.putExtra("仪器名称", "" + tv_order_baseInfo.getText());
                intent.putExtra("Order_Type", "" + Order_Type);
                startActivityForResult(intent, 11);
            }
        });

        // Checks the screen and starts the selected payment. Each failed check shows a toast and
        // re-enables the button, but the later checks still run. Payment starts only from the
        // final combined test, which needs non-empty name and amount texts and a selected method.
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_pay != null) {
                    btn_pay.setEnabled(false);
                }
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                /*
                 * 开始支付的条件
                 * 1、选择支付方式
                 * 2、显示订单金额和基本信息
                 *
                 */

                if (iv_ali_pay_select != null && !iv_ali_pay_select.isSelected()
                        && iv_wei_xin_pay_select != null && !iv_wei_xin_pay_select.isSelected()) {
                    // Neither icon is selected. The message is shown and the flow goes on to the
                    // other checks.
                    Util.showText(PayActivity.this, "请选择支付方式");
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (tv_order_money != null && tv_order_money.getText() == null) {
                    Util.showText(PayActivity.this, "订单金额不能为空");
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (tv_order_money != null
                        && tv_order_money.getText() != null
                        && tv_order_money.getText().length() == 0) {
                    Util.showText(PayActivity.this, "订单金额不能为空");
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }

                if (tv_order_baseInfo != null && tv_order_baseInfo.getText() == null) {
                    Util.showText(PayActivity.this, "订单详情不能为空");
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else if (tv_order_baseInfo != null && tv_order_baseInfo.getText() != null
                        && tv_order_baseInfo.getText().length() == 0) {
                    Util.showText(PayActivity.this, "订单详情不能为空");
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }
                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                }
                // The actual gate: both texts are non-empty and at least one icon is selected. The
                // button and spinner are reset before the call, so the spinner is hidden while the
                // payment flow runs.
                if (tv_order_baseInfo != null && tv_order_baseInfo.getText() != null
                        && tv_order_baseInfo.getText().length() > 0
                        && tv_order_money != null && tv_order_money.getText() != null
                        && tv_order_money.getText().length() > 0) {
                    if ((iv_ali_pay_select != null
                            && iv_ali_pay_select.isSelected()) || (iv_wei_xin_pay_select != null
                            && iv_wei_xin_pay_select.isSelected())) {
                        if (btn_pay != null) {
                            btn_pay.setEnabled(true);
                        }
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                        // pay_type holds the method last tapped in onclick. The amount passed is
                        // the displayed text, such as "12.00".
                        if (pay_type == 1) {
                            aliPay("" + APPID, RSA_PRIVATE, RSA2_PRIVATE, "" + tv_order_money.getText(), "" + order_code, "" + machi_name, order_num);

                        } else if (pay_type == 2) {
                            // The displayed text is parsed back to a double for the fen conversion
                            // in wxPay. machi_name, not the "微信支付" label, becomes the WeChat body
                            // and attach.
                            payFromWeixin(Double.valueOf("" + tv_order_money.getText()), "微信支付", machi_name, order_num);
                        }
                    }
                }

            }
        });
    }

    /**
     * Handles the back key on its down event by routing it through back(), which opens the order
     * history. Returning true consumes the event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    back();
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Click handler for the method rows, their icons and the return row. A method tap sets
     * pay_type and toggles that icon; selecting one icon clears the other, so at most one is ever
     * selected. pay_type is set even when the tap deselects: tapping the WeChat row twice leaves
     * pay_type 2 with neither icon selected, and the pay button then refuses to pay.
     */
    public void onclick(View view) {

        switch (view.getId()) {
            case R.id.rl_method_1:
                // rl_method_1 maps to WeChat Pay (2); rl_method_2 below maps to Alipay (1).
                pay_type = WEI_XIN_PAY;
                if (iv_wei_xin_pay_select != null && iv_wei_xin_pay_select.isSelected()) {
                    iv_wei_xin_pay_select.setSelected(false);
                    iv_wei_xin_pay_select.setImageResource(R.drawable.pay_unselect);
                } else {
                    if (iv_wei_xin_pay_select != null && !iv_wei_xin_pay_select.isSelected()) {
                        iv_wei_xin_pay_select.setSelected(true);
                        iv_wei_xin_pay_select.setImageResource(R.drawable.pay_select);
                        if (iv_ali_pay_select != null && iv_ali_pay_select.isSelected()) {
                            iv_ali_pay_select.setSelected(false);
                            iv_ali_pay_select.setImageResource(R.drawable.pay_unselect);
                        }
                    }
                }
                break;

            case R.id.rl_method_2:
                pay_type = ALI_PAY;
                if (iv_ali_pay_select != null && iv_ali_pay_select.isSelected()) {
                    iv_ali_pay_select.setSelected(false);
                    iv_ali_pay_select.setImageResource(R.drawable.pay_unselect);
                } else {
                    if (iv_ali_pay_select != null && !iv_ali_pay_select.isSelected()) {
                        iv_ali_pay_select.setSelected(true);
                        iv_ali_pay_select.setImageResource(R.drawable.pay_select);

                        if (iv_wei_xin_pay_select != null && iv_wei_xin_pay_select.isSelected()) {
                            iv_wei_xin_pay_select.setSelected(false);
                            iv_wei_xin_pay_select.setImageResource(R.drawable.pay_unselect);
                        }
                    }
                }
                break;

            // The return row behaves like the back key.
            case R.id.rl_return:
                back();
                break;
            // Tapping an icon repeats the logic of its row, so the row and the icon are
            // interchangeable.
            case R.id.iv_select_wei_xin:
                pay_type = WEI_XIN_PAY;
                if (iv_wei_xin_pay_select != null && iv_wei_xin_pay_select.isSelected()) {
                    iv_wei_xin_pay_select.setSelected(false);
                    iv_wei_xin_pay_select.setImageResource(R.drawable.pay_unselect);
                } else {
                    if (iv_wei_xin_pay_select != null && !iv_wei_xin_pay_select.isSelected()) {
                        iv_wei_xin_pay_select.setSelected(true);
                        iv_wei_xin_pay_select.setImageResource(R.drawable.pay_select);
                        if (iv_ali_pay_select != null && iv_ali_pay_select.isSelected()) {
                            iv_ali_pay_select.setSelected(false);
                            iv_ali_pay_select.setImageResource(R.drawable.pay_unselect);
                        }
                    }

                }
                break;

            case R.id.iv_select_ali:
                pay_type = ALI_PAY;
                if (iv_ali_pay_select != null && iv_ali_pay_select.isSelected()) {
                    iv_ali_pay_select.setSelected(false);
                    iv_ali_pay_select.setImageResource(R.drawable.pay_unselect);
                } else {
                    if (iv_ali_pay_select != null && !iv_ali_pay_select.isSelected()) {
                        iv_ali_pay_select.setSelected(true);
                        iv_ali_pay_select.setImageResource(R.drawable.pay_select);
                        if (iv_wei_xin_pay_select != null && iv_wei_xin_pay_select.isSelected()) {
                            iv_wei_xin_pay_select.setSelected(false);
                            iv_wei_xin_pay_select.setImageResource(R.drawable.pay_unselect);
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /**
     * 支付宝快捷支付回调及微信支付状态处理
     */
    private Handler mHandler = new Handler() {
        // mHandler is created in a field initializer while the activity is constructed on the main
        // thread. With no explicit Looper it binds to the main looper, so every case here may
        // touch views. It receives the Alipay result from aliPay's thread and the status codes
        // from the WeChat path.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the raw map from PayTask.payV2. PayResult splits it into resultStatus
                // and the result JSON.
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 支付宝regResult是一个json字符串，请自行转化为需要使用的烦发票值
                     **/
                    String regResult = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    try {
                        // Any JSON problem, such as an empty result or a missing
                        // alipay_trade_app_pay_response object or field, returns here before the
                        // status check and skips the toast and the button reset below.
                        JSONObject jsonObject = new JSONObject(regResult);
                        JSONObject regResult_tmp = jsonObject.getJSONObject("alipay_trade_app_pay_response");

                        code = regResult_tmp.getString("code");
                        timestamp = regResult_tmp.getString("timestamp");
                        out_trade_no = regResult_tmp.getString("out_trade_no");
                        trade_no = regResult_tmp.getString("trade_no");
                        seller_id = regResult_tmp.getString("seller_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // resultStatus "9000" is success. Any other value, including the pending
                        // "8000" mentioned below, is shown as a failure.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }

                        if (btn_pay != null) {
                            btn_pay.setEnabled(true);
                        }

                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Static marker set to 2 for an Alipay app payment before the result
                        // screen opens.
                        Util.JUDGE_PAY = 2;//支付宝App支付

                        // Opens the result screen with the Alipay response fields and the order
                        // data. It is started with request 3, so onActivityResult closes this
                        // screen when it returns 4.
                        Intent intent = new Intent(PayActivity.this, PayResultActivity.class);
                        intent.putExtra("交易码", "" + code);
                        intent.putExtra("付款时间", "" + timestamp);
                        intent.putExtra("订单编码号", "" + out_trade_no);
                        intent.putExtra("订单编号", "" + trade_no);
                        intent.putExtra("商家身份号", "" + seller_id);

                        intent.putExtra("订单金额", "" + tv_order_money.getText().toString());
                        intent.putExtra("账户手机号", "" + account_phone);
                        intent.putExtra("Order_Type", "" + Order_Type);
                        intent.putExtra("Payment_Method", "支付宝");
                        intent.putExtra("order_code",PayActivity.this.order_code);
                        startActivityForResult(intent, 3);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        // Failure path: only the button and spinner are restored, and the user
                        // stays on this screen to try again.
                        if (btn_pay != null) {
                            btn_pay.setEnabled(true);
                        }

                        if (progressBar != null) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    break;
                }
                //支付成功
                case 13:
                    // Codes 11 to 19 are WeChat status messages. mHandler is private, and the code
                    // here sends only 12 and 14, from payFromWeixin and wxPay.
                    Toast.makeText(PayActivity.this, "微信支付成功", Toast.LENGTH_LONG).show();

                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                //处理结果失败
                case 14:
                    Toast.makeText(PayActivity.this, "微信支付失败", Toast.LENGTH_LONG).show();

                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    break;
                //转入退款
                case 15:
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                    Toast.makeText(PayActivity.this, "微信转入退款", Toast.LENGTH_LONG).show();
                    break;
                //未支付
                case 16:
                    // Unlike the other codes, 16 and 19 re-enable the button but leave the spinner
                    // as it is.
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    Toast.makeText(PayActivity.this, "未支付", Toast.LENGTH_LONG).show();
                    break;
                //已关闭
                case 17:
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    Toast.makeText(PayActivity.this, "已关闭", Toast.LENGTH_LONG).show();
                    break;
                //已撤销（刷卡支付）
                case 18:
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    Toast.makeText(PayActivity.this, "已撤销（刷卡支付）", Toast.LENGTH_LONG).show();
                    break;
                //用户支付中
                case 19:
                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    Toast.makeText(PayActivity.this, "用户支付中", Toast.LENGTH_LONG).show();
                    break;
                //正常调起
                case 11:
                    Toast.makeText(PayActivity.this, "微信支付正常调起", Toast.LENGTH_LONG).show();

                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    break;
                //调起失败
                case 12:
                    // Sent when the WeChat SDK cannot process the launch intent, or when api is
                    // still null as wxPay reaches the payment request.
                    Toast.makeText(PayActivity.this, "微信支付调起失败", Toast.LENGTH_LONG).show();

                    if (btn_pay != null) {
                        btn_pay.setEnabled(true);
                    }

                    if (progressBar != null) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }

        ;
    };


    /**
     * Re-enables the controls that were disabled on tap, so returning from the offline screen or
     * the Alipay UI allows a new attempt. A WX_PAY_RESULT of 1 is turned back into the neutral 2.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (btn_pay != null) {
            btn_pay.setEnabled(true);
        }

        if (rl_xian_xia != null) {
            rl_xian_xia.setEnabled(true);
        }

        if (Util.WX_PAY_RESULT == 1) {
            Util.WX_PAY_RESULT = 2;
        }

    }

    /**
     * Balances the register call in onCreate, resets the static WeChat result flag, and clears
     * instance only when it still refers to this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Util.WX_PAY_RESULT = 2;
        if (instance == PayActivity.this) {
            instance = null;
        }
    }
}
