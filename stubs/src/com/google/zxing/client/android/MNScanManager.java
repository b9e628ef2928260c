/*
 * Plain stand-in for the MNScan QR scanner's MNScanManager (a camera device), written from this
 * app's calls. It only lets the code run: no camera is opened. startScan reads the Java system
 * property "mnscan.result" at scan time (e.g. -Dmnscan.result=OHCode_A12, or System.setProperty
 * in a test) and, on the main thread, hands the callback either
 *   RESULT_SUCCESS (0) with that text under INTENT_KEY_RESULT_SUCCESS, when the property is set,
 *   or RESULT_CANCEL (2) with an empty Intent, as if the user closed the scanner, when it is not.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.client.android.other.MNScanCallback;

public class MNScanManager {

    /** The system property whose value is taken as the scanned text. */
    public static final String RESULT_PROPERTY = "mnscan.result";

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_CANCEL = 2;

    public static final String INTENT_KEY_RESULT_SUCCESS = "INTENT_KEY_RESULT_SUCCESS";
    public static final String INTENT_KEY_RESULT_ERROR = "INTENT_KEY_RESULT_ERROR";

    private MNScanManager() {
    }

    public static void startScan(Activity activity, final MNScanCallback callback) {
        final String text = System.getProperty(RESULT_PROPERTY);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                Intent data = new Intent();
                if (text != null) {
                    data.putExtra(INTENT_KEY_RESULT_SUCCESS, text);
                    callback.onActivityResult(RESULT_SUCCESS, data);
                } else {
                    callback.onActivityResult(RESULT_CANCEL, data);
                }
            }
        });
    }
}
