package leica.team.zfam.hxsales.custom_view.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay payV2 call: resultStatus ("9000" paid, "8000" being processed,
 * "6001" cancelled...) and result (the JSON answer of the payment).
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * A null map, or missing keys, leave the fields null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
