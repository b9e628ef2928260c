/*
 * Plain stand-in for the MNScan QR scanner's MNScanCallback, written from this app's calls: told
 * the scan's result code (MNScanManager.RESULT_*) and an Intent carrying the text.
 */
package com.google.zxing.client.android.other;

import android.content.Intent;

public interface MNScanCallback {

    void onActivityResult(int resultCode, Intent data);
}
