/*
 * Plain stand-in for the Alipay SDK's PayTask (billing), written from this app's calls
 * (PayActivity: new PayTask(activity).payV2(orderInfo, true) on a worker thread). It only lets the
 * code run and can never pay: payV2 always answers "6001" (the user cancelled), with a result
 * whose alipay_trade_app_pay_response says the same and carries the order's out_trade_no, so the
 * caller takes its "not paid" path. Nothing is contacted.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static final String CANCELLED = "6001";
    private static final Pattern OUT_TRADE_NO =
            Pattern.compile("\"out_trade_no\"\\s*:\\s*\"([^\"]*)\"");

    public PayTask(Activity activity) {
    }

    /** Always unpaid: resultStatus "6001". */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String result;
        try {
            JSONObject response = new JSONObject();
            response.put("code", CANCELLED);
            response.put("msg", "user cancelled");
            response.put("out_trade_no", outTradeNo(orderInfo));
            response.put("trade_no", "");
            response.put("seller_id", "");
            response.put("total_amount", "");
            response.put("timestamp",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            result = new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException e) {
            result = "";
        }
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", CANCELLED);
        answer.put("result", result);
        answer.put("memo", "用户取消");
        return answer;
    }

    private static String outTradeNo(String orderInfo) {
        if (orderInfo == null) {
            return "";
        }
        String text = orderInfo;
        try {
            text = URLDecoder.decode(orderInfo, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // keep the raw text
        }
        Matcher m = OUT_TRADE_NO.matcher(text);
        return m.find() ? m.group(1) : "";
    }
}
