package leica.team.zfam.hxsales.util;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the order string of an Alipay app payment (method alipay.trade.app.pay, version 1.0):
 * the parameter map, its URL-encoded form and its RSA signature.
 */
public class OrderInfoUtil2_0 {

    /**
     * The parameters of one payment: app id, the order in biz_content (amount in yuan, order
     * code, the product name as subject, name and count as body), charset, method, sign type
     * (RSA2 or RSA), timestamp and version.
     */
    public static Map<String, String> buildOrderParamMap(String app_id, boolean rsa2, String totalMoney,
                                                         String order_code, String machi_name, int order_num) {
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("app_id", app_id);
        JSONObject biz = new JSONObject();
        try {
            biz.put("timeout_express", "30m");
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            biz.put("total_amount", totalMoney);
            biz.put("subject", machi_name);
            biz.put("body", machi_name + " x" + order_num);
            biz.put("out_trade_no", order_code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        keyValues.put("biz_content", biz.toString());
        keyValues.put("charset", "utf-8");
        keyValues.put("method", "alipay.trade.app.pay");
        keyValues.put("sign_type", rsa2 ? "RSA2" : "RSA");
        keyValues.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        keyValues.put("version", "1.0");
        return keyValues;
    }

    /**
     * The parameters as key=value pairs, values URL-encoded, joined by '&' in key order.
     */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append('&');
            }
            sb.append(buildKeyValue(keys.get(i), map.get(keys.get(i)), true));
        }
        return sb.toString();
    }

    /**
     * "sign=" and the URL-encoded Base64 signature of the unencoded key=value pairs in key order,
     * SHA256withRSA for RSA2, SHA1withRSA otherwise. A key that can't sign gives "sign=".
     */
    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder authInfo = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                authInfo.append('&');
            }
            authInfo.append(buildKeyValue(keys.get(i), map.get(keys.get(i)), false));
        }
        String oriSign = sign(authInfo.toString(), rsaKey, rsa2);
        try {
            return "sign=" + URLEncoder.encode(oriSign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "sign=";
        }
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        if (value == null) {
            value = "";
        }
        if (isEncode) {
            try {
                return key + "=" + URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return key + "=" + value;
            }
        }
        return key + "=" + value;
    }

    /**
     * Signs content with a PKCS#8 private key given in Base64; "" when the key is not one.
     */
    private static String sign(String content, String privateKey, boolean rsa2) {
        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
