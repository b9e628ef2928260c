/*
 * Plain stand-in for the Alipay SDK's PayTask (billing), written from this app's calls
 * (PayActivity: new PayTask(activity).payV2(orderInfo, true) on a worker thread). It only lets the
 * code run and can never pay: payV2 always answers "6001" (the user cancelled), with a result
 * whose alipay_trade_app_pay_response says the same (its other keys empty), so the caller takes
 * its "not paid" path. Nothing is contacted.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** Always unpaid: resultStatus "6001". */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String result;
        try {
            JSONObject response = new JSONObject();
            response.put("code", CANCELLED);
            response.put("msg", "user cancelled");
            response.put("out_trade_no", "");
            response.put("trade_no", "");
            response.put("seller_id", "");
            response.put("total_amount", "");
            response.put("timestamp", "");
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
}
