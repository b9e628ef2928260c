package leica.team.zfam.hxsales.weixin;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;

/**
 * Signing and XML of the WeChat unified order (pay/unifiedorder), and the last order's values.
 */
public class WXPayConstants {

    /**
     * The merchant's API key signs the requests. It is the merchant's secret, so it is a
     * placeholder here, like the app id and merchant id in PayActivity.
     */
    public static final String API_KEY = "YOUR_WX_API_KEY";

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    //最近一次下单的值
    public static String mWeixinTradeNo;
    public static String mWeixinTotalFee;
    public static String mWeixinAttach;
    public static String mWeixinPrepayId;
    public static String mWeixinNonceStr;

    /**
     * 32 random letters and digits, the nonce_str of a request.
     */
    public static String getRandomString() {
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The MD5 signature, in upper-case hex, of the non-empty parameters (sign left out) as
     * key=value joined by '&' in key order, followed by "&key=" and the API key.
     */
    public static String getSign(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value != null && value.length() > 0 && !"sign".equals(entry.getKey()) && !"key".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(value).append('&');
            }
        }
        sb.append("key=").append(API_KEY);
        return md5(sb.toString()).toUpperCase();
    }

    /**
     * The parameters and the signature as the request XML: &lt;xml&gt;&lt;key&gt;value&lt;/key&gt;...
     * &lt;sign&gt;sign&lt;/sign&gt;&lt;/xml&gt;.
     */
    public static String parseString2Xml(SortedMap<String, String> params, String sign) {
        StringBuilder sb = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append('<').append(entry.getKey()).append('>')
                    .append(escape(entry.getValue()))
                    .append("</").append(entry.getKey()).append('>');
        }
        sb.append("<sign>").append(sign).append("</sign></xml>");
        return sb.toString();
    }

    /**
     * The elements under the root of an answer XML, by name. Empty for null or broken XML.
     */
    public static Map<String, String> decodeXml(String content) {
        Map<String, String> result = new HashMap<>();
        if (content == null) {
            return result;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && parser.getDepth() == 2) {
                    String name = parser.getName();
                    result.put(name, parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String escape(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
